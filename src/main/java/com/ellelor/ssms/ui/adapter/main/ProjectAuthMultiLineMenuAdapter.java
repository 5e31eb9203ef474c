/*
 * Binds HomePageEntity rows into item_project_multiline_menu views, where each row has a header
 * (privilege name, icon, count badge) and a second-level grid that only touched rows show. When an
 * entry's isTouch flag is set, getView logs its sub-list as JSON, builds a new MainAuthMenuAdpter
 * over that entity's getList() and attaches it to the row's grid; other rows hide the grid. Row
 * taps only pass the position to a PorjectAuthManageMenuAdpter.OnClickListenerImpl. Opening a
 * different row therefore depends on the entries' isTouch flags changing and the list being
 * refreshed.
 */
package com.ellelor.ssms.ui.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.ssms.R;

import java.util.List;

/**
 * 主界面-可展示多级菜单
 */
public class ProjectAuthMultiLineMenuAdapter extends BaseAdapter {
    private List<HomePageEntity> datas;
    /**
     * Set only by the four-argument constructor; getView builds the second-level grid from each
     * entity's own getList() instead.
     */
    private List<HomePageEntity> mSecondDatas;
    private Context context;
    private LayoutInflater inflater;
    private int menuType;


    /**
     * Replaced with a new adapter each time a touched row is bound, so it holds only the grid
     * adapter built most recently.
     */
    private MainAuthMenuAdpter secondAdapter;
    int[] checkMenuIocn = {
            R.drawable.home_large_equipment_icon_01,
            R.drawable.home_large_equipment_icon_02,
            R.drawable.home_large_equipment_icon_03,
            R.drawable.home_large_equipment_icon_04
    };

    int[] examineMenuIocn = {
            R.drawable.home_examine_icon_01,//检查验收
            R.drawable.home_score_icon_01,//质量评分
            R.drawable.home_check_icon_01//安全评分
    };

    int[] scoreMenuIocn = {
            R.drawable.home_quality_icon_01,
            R.drawable.home_quality_icon_02,
            R.drawable.home_quality_icon_03,
            R.drawable.home_quality_icon_04
    };


    int[] wisdomMenuIocn = {
            R.drawable.home_wisdom_site_icon_01,
            R.drawable.home_wisdom_site_icon_02,
            R.drawable.home_wisdom_site_icon_03,
            R.drawable.home_wisdom_site_icon_05,
             R.drawable.home_wisdom_site_icon_04
    };

    int[] scheduleMenuIocn = {
            R.drawable.home_plan_management_icon_01,//进度仪表盘
            R.drawable.home_progress_icon_08,//进度信息上报
            R.drawable.home_progress_icon_09 //进度控制中心
    };

    int[] realnameMenuIocn = {
            R.drawable.home_labour_personnel_icon_01,//人员概况
            R.drawable.home_labour_check_work_attendance_icon_01,//考勤统计
            R.drawable.home_labour_wage_managementicon_01,//工资管理
            R.drawable.home_labour_more_01//更多
    };
    int[] documentMenuIcon = {
            R.drawable.home_data_management_icon_01,//图纸管理
            R.drawable.home_data_management_icon_01,//模型管理
            R.drawable.home_data_management_icon_01,//数据管理
            R.drawable.home_data_management_icon_01//影像资料
    };
    int[] equipmentMenuIcon = {
            R.drawable.home_equipment_overview_icon_01,
            R.drawable.home_equipment_manage_icon_01,
            R.drawable.home_equipment_personnel_icon_01,
            R.drawable.home_equipment_statistics_icon_01
    };
    int[] materialMenuIcon = {
            R.drawable.home_material_management_icon_01,//材料管理
            R.drawable.home_warehousing_management_icon_01,//入库管理
            R.drawable.home_out_stock_management_icon_01,//出库管理
            R.drawable.home_inventory_management_icon_01//库存管理
    };

    /**
     * Typed to the first-level adapter's interface, not to the nested OnClickListenerImpl declared
     * below. It must be set before a row is tapped, since the click handler calls it without a
     * null check.
     */
    private PorjectAuthManageMenuAdpter.OnClickListenerImpl onClickListener;
    private int maxImages = 100;
    public void setItemClickListener(PorjectAuthManageMenuAdpter.OnClickListenerImpl onclickListenerImpl) {
        this.onClickListener = onclickListenerImpl;
    }

    public ProjectAuthMultiLineMenuAdapter(List<HomePageEntity> list, int menuType, Context context) {
        this.datas = list;
        this.context = context;
        this.menuType = menuType;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Works like the three-argument constructor but also keeps listSecond in mSecondDatas.
     */
    public ProjectAuthMultiLineMenuAdapter(List<HomePageEntity> list, List<HomePageEntity> listSecond, int menuType, Context context) {
        this.datas = list;
        this.mSecondDatas = listSecond;
        this.context = context;
        this.menuType = menuType;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and redraws all rows, which rebuilds the grid of every
     * touched row.
     */
    public void setDatas(List<HomePageEntity> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public List<HomePageEntity> getDatas() {
        return this.datas;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns null for every position; entries are read through getDatas() instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Beyond the header views, also caches the second-level grid and its container llSecondMenu,
     * so expanding a recycled row needs no fresh lookups.
     */
    public class ViewHolder {
        public final View root;
        public final TextView tvNum;
        public final ImageView menu_pic;
        public final TextView menu_name;
        public final RelativeLayout rlMenu;
        public ImageView ivUp;
        public MyGridView gvQuality;
        public LinearLayout llSecondMenu;

        public ViewHolder(View root) {
            this.tvNum = (TextView) root.findViewById(R.id.tv_num);
            this.menu_pic = (ImageView) root.findViewById(R.id.menu_pic);
            this.menu_name = (TextView) root.findViewById(R.id.menu_name);
            this.rlMenu = (RelativeLayout) root.findViewById(R.id.rl_menu);
            this.ivUp = (ImageView) root.findViewById(R.id.ivUp);
            this.gvQuality = (MyGridView) root.findViewById(R.id.gv_acceptmenusecond);
            this.llSecondMenu = (LinearLayout) root.findViewById(R.id.llSecondMenu);
            this.root = root;
        }
    }

    /**
     * setItemClickListener does not accept this type; it takes
     * PorjectAuthManageMenuAdpter.OnClickListenerImpl.
     */
    public interface OnClickListenerImpl {
        void setOnTouch(int type);
    }

    public void notifyDataSetChanged(List<HomePageEntity> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_multiline_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (datas != null && position < datas.size()) {
            holder.menu_name.setText(datas.get(position).getOperatePrivilegesName());
            holder.menu_pic.setImageResource(datas.get(position).getIcon());
            // Values of zero or less hide the badge. Larger values show but are capped at 99, so
            // 250 shows "99" and 12 shows "12".
            int homeNum = datas.get(position).getHomeNum();
            if (homeNum > 0) {

                if (homeNum > 99) {
                    homeNum = 99;
                }

                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvNum.setText(homeNum + "");
            } else {
                holder.tvNum.setVisibility(View.GONE);
            }
        }
        // Both branches set the background, the arrow and the grid visibility, so a recycled row
        // that was expanded collapses when it is bound to an untouched entry. Here the untouched
        // arrow is GONE, which frees its space, unlike the first-level adapter.
        if (datas.get(position).isTouch()) {
            TLog.log("qualityMainList 3-->" + new Gson().toJson(datas.get(position).getList()));
            holder.rlMenu.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.ivUp.setVisibility(View.VISIBLE);
            holder.llSecondMenu.setVisibility(View.VISIBLE);
            // A fresh adapter is made on every bind of a touched row, so the grid always reflects
            // that entity's current sub-list rather than one built earlier for a different entry.
            secondAdapter = new MainAuthMenuAdpter(datas.get(position).getList(), "", context);
            holder.gvQuality.setAdapter(secondAdapter);
            secondAdapter.notifyDataSetChanged();
        } else {
            holder.rlMenu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.ivUp.setVisibility(View.GONE);
            holder.llSecondMenu.setVisibility(View.GONE);
        }
        // Re-attached on every bind so that the captured position matches the entry the recycled
        // row now shows.
        holder.rlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.setOnTouch(position);
            }
        });

        return convertView;
    }

}
