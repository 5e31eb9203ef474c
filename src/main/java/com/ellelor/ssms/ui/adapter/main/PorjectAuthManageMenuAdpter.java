/*
 * Binds a list of HomePageEntity rows into item_project_menu views for a first-level menu, showing
 * each entry's privilege name, icon resource and a capped count badge. getView reuses recycled
 * views through a ViewHolder kept in the view tag. It marks any entry whose isTouch flag is set
 * with a grey background and the ivUp arrow. Tapping a row only forwards its position to the
 * listener given to setItemClickListener; the adapter never changes isTouch itself, so the
 * highlight moves only when the entries' flags change and the list is refreshed through setDatas
 * or notifyDataSetChanged(List).
 */
package com.ellelor.ssms.ui.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.ssms.R;

import java.util.List;

/**
 * 第一层菜单adapter for 主界面
 */
public class PorjectAuthManageMenuAdpter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes made to this list show up on the next refresh;
     * getCount needs it to be non-null.
     */
    private List<HomePageEntity> datas;
    private Context context;
    private LayoutInflater inflater;
    private int menuType;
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
     * Must be set before any row is tapped, because each row's click handler calls it without
     * checking for null.
     */
    private OnClickListenerImpl onClickListener;
    private int maxImages = 100;
    public void setItemClickListener(OnClickListenerImpl onclickListenerImpl) {
        this.onClickListener = onclickListenerImpl;
    }

    public PorjectAuthManageMenuAdpter(List<HomePageEntity> list, int menuType, Context context) {
        this.datas = list;
        this.context = context;
        this.menuType = menuType;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list and redraws every row; it has the same effect as
     * notifyDataSetChanged(List).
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
     * Returns null for every position, so entries are read through getDatas() rather than through
     * the adapter's item lookup.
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
     * Caches the row's child views so that a recycled row skips the findViewById calls; getView
     * stores it as the row view's tag.
     */
    public class ViewHolder {
        public final View root;
        public final TextView tvNum;
        public final ImageView menu_pic;
        public final TextView menu_name;
        public final RelativeLayout rlMenu;
        public ImageView ivUp;

        public ViewHolder(View root) {
            this.tvNum = (TextView) root.findViewById(R.id.tv_num);
            this.menu_pic = (ImageView) root.findViewById(R.id.menu_pic);
            this.menu_name = (TextView) root.findViewById(R.id.menu_name);
            this.rlMenu = (RelativeLayout) root.findViewById(R.id.rl_menu);
            this.ivUp = (ImageView) root.findViewById(R.id.ivUp);
            this.root = root;
        }
    }

    /**
     * setOnTouch receives the tapped row's position, whatever the parameter name suggests.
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
        // Inflates only when the list hands over no recycled view; otherwise it reuses the holder
        // saved in that view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (datas != null && position < datas.size()) {
            holder.menu_name.setText(datas.get(position).getOperatePrivilegesName());
            holder.menu_pic.setImageResource(datas.get(position).getIcon());
            // Values of zero or less hide the badge with GONE, which frees its space. Larger
            // values are capped at 99, so 150 shows "99" and 7 shows "7".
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
        // Both branches set the background and the arrow, so a recycled row never keeps the
        // highlight of the entry it showed before. INVISIBLE hides the arrow but keeps its space
        // in the layout.
        if (datas.get(position).isTouch()) {
            holder.rlMenu.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.ivUp.setVisibility(View.VISIBLE);
        } else {
            holder.rlMenu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.ivUp.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on every bind so that the captured position matches the entry
        // the recycled row now shows.
        holder.rlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.setOnTouch(position);
            }
        });

        return convertView;
    }

}
