/*
 * Binds HomePageEntity rows into menu tiles whose icon comes from a fixed drawable array chosen by
 * the adapter's menuType, not from the entity. menuType, set once at construction, also picks the
 * row layout. Each array is indexed by row position, so the list order has to match that array's
 * icon order. Each row shows the entry's home title and a capped count badge, greys the background
 * of entries flagged isTouch, and forwards taps to the listener as row positions.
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
 * 主界面-按菜单类型展示图标的菜单
 */
public class ProjectMenuAdpter extends BaseAdapter {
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

    /**
     * Used for menuType 1; it holds three icons, so that type can show at most three rows.
     */
    int[] examineMenuIocn = {
            R.drawable.home_examine_icon_01,//检查验收
            R.drawable.home_score_icon_01,//质量评分
            R.drawable.home_check_icon_01//安全评分
    };

    /**
     * Used for menuType 3.
     */
    int[] scoreMenuIocn = {
            R.drawable.home_quality_icon_01,
            R.drawable.home_quality_icon_02,
            R.drawable.home_quality_icon_03,
            R.drawable.home_quality_icon_04
    };


    /**
     * Used for menuType 4; positions 3 and 4 get icon_05 and icon_04, in that order.
     */
    int[] wisdomMenuIocn = {
            R.drawable.home_wisdom_site_icon_01,
            R.drawable.home_wisdom_site_icon_02,
            R.drawable.home_wisdom_site_icon_03,
            R.drawable.home_wisdom_site_icon_05,
             R.drawable.home_wisdom_site_icon_04
    };

    /**
     * Used for menuType 5; three icons.
     */
    int[] scheduleMenuIocn = {
            R.drawable.home_plan_management_icon_01,//进度仪表盘
            R.drawable.home_progress_icon_08,//进度信息上报
            R.drawable.home_progress_icon_09 //进度控制中心
    };

    /**
     * Used for menuType 6.
     */
    int[] realnameMenuIocn = {
            R.drawable.home_labour_personnel_icon_01,//人员概况
            R.drawable.home_labour_check_work_attendance_icon_01,//考勤统计
            R.drawable.home_labour_wage_managementicon_01,//工资管理
            R.drawable.home_labour_more_01//更多
    };
    /**
     * Used for menuType 7, which only ever reads index 0; all four entries are the same drawable.
     */
    int[] documentMenuIcon = {
            R.drawable.home_data_management_icon_01,//图纸管理
            R.drawable.home_data_management_icon_01,//模型管理
            R.drawable.home_data_management_icon_01,//数据管理
            R.drawable.home_data_management_icon_01//影像资料
    };
    /**
     * Used for menuType 2.
     */
    int[] equipmentMenuIcon = {
            R.drawable.home_equipment_overview_icon_01,
            R.drawable.home_equipment_manage_icon_01,
            R.drawable.home_equipment_personnel_icon_01,
            R.drawable.home_equipment_statistics_icon_01
    };
    /**
     * Used for menuType 8.
     */
    int[] materialMenuIcon = {
            R.drawable.home_material_management_icon_01,//材料管理
            R.drawable.home_warehousing_management_icon_01,//入库管理
            R.drawable.home_out_stock_management_icon_01,//出库管理
            R.drawable.home_inventory_management_icon_01//库存管理
    };

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnClickListenerImpl onClickListener;
    private int maxImages = 100;
    public void setItemClickListener(OnClickListenerImpl onclickListenerImpl) {
        this.onClickListener = onclickListenerImpl;
    }

    /**
     * menuType is set only here, so the layout choice and the icon array stay the same for the
     * adapter's whole life.
     */
    public ProjectMenuAdpter(List<HomePageEntity> list, int menuType, Context context) {
        this.datas = list;
        this.context = context;
        this.menuType = menuType;
        this.inflater = LayoutInflater.from(context);
    }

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
     * Returns null for every position; entries are read through getDatas().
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
     * Unlike the other two menu adapters, this holder has no arrow view, so a touched row is
     * marked by its background alone.
     */
    public class ViewHolder {
        public final View root;
        public final TextView tvNum;
        public final ImageView menu_pic;
        public final TextView menu_name;
        public final RelativeLayout rlMenu;

        public ViewHolder(View root) {
            this.tvNum = (TextView) root.findViewById(R.id.tv_num);
            this.menu_pic = (ImageView) root.findViewById(R.id.menu_pic);
            this.menu_name = (TextView) root.findViewById(R.id.menu_name);
            this.rlMenu = (RelativeLayout) root.findViewById(R.id.rl_menu);
            this.root = root;
        }
    }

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
            // Types 1, 2, 5, 6, 7 and 8 use item_project_menu; any other value, including 3 and 4,
            // uses item_project_menu_temp. Because menuType never changes, a recycled view always
            // has the layout this branch would pick.
            if (menuType == 5 || menuType == 1 || menuType == 6 || menuType == 7 || menuType == 2 || menuType == 8) {
                convertView = inflater.inflate(R.layout.item_project_menu, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_project_menu_temp, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (datas != null && position < datas.size()) {
            // Uses getHomeTitle, whereas the two privilege-based adapters show
            // getOperatePrivilegesName.
            holder.menu_name.setText(datas.get(position).getHomeTitle());
            // The icon is looked up by position, so the list must not be longer than the array for
            // its type. For example, with menuType 5 (three icons) a fourth entry throws
            // ArrayIndexOutOfBoundsException at position 3. A menuType that matches no branch sets
            // no icon and leaves the layout's own image.
            if (menuType == 1) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(examineMenuIocn[position]));
            } else if (menuType == 6) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(realnameMenuIocn[position]));
            } else if (menuType == 2) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(equipmentMenuIcon[position]));
            } else if (menuType == 3) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(scoreMenuIocn[position]));
            } else if (menuType == 4) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(wisdomMenuIocn[position]));
            } else if (menuType == 5) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(scheduleMenuIocn[position]));
            } else if (menuType == 7) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(documentMenuIcon[0]));
            } else if (menuType == 8) {
                holder.menu_pic.setImageDrawable(context.getResources().getDrawable(materialMenuIcon[position]));
            }

            // Values of zero or less hide the badge; larger values show but are capped at 99, so
            // 120 shows "99".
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
        // Both branches set the background, so a recycled row drops the grey of the entry it
        // showed before.
        if (datas.get(position).isTouch()) {
            holder.rlMenu.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            holder.rlMenu.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
