/*
 * Lists devices, one card per DeviceEntity. Each card shows the device name and code, its project,
 * the day's drivers taken from the keys of the user map, the attached attendance machines, and a
 * colored state label. onBindViewHolder builds the two text lines through addDriversList and
 * addRelateMachine. It then picks the state from the trouble flag first and the device status
 * second. Retired states grey out the whole card, which is why text colors are reset on every bind
 * before the choice. The list is replaced by reference through setmDatas.
 */
package com.ellelor.lems.ui.adapter.situation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.lems.model.equipment.entity.DeviceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectSituationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEAD = 0;

    private final LayoutInflater mInflater;

    /**
     * Held by reference. Null gives zero rows.
     */
    private List<DeviceEntity> mDatas;

    private DeviceEntity mDeviceEntity;
    private int mType;

    private Context mContext;

    private IOnClickLisenter listener;

    //运行状态-color
    private String running_color = "#A7CF5E";//绿色
    private String norun_color = "#5BC0EC";//蓝色
    private String runned_color = "#B38979";//棕色
    private String nouse_color = "#FDC25B";//黄色
    private String breaken_color = "#FF6A50";//红色

    /**
     * Labels for device status codes 0 through 4 in order, the same texts onBindViewHolder sets
     * for those codes.
     */
    private String run_status[] = {"安装中", "登记中", "使用中", "运行中", "已拆卸"};

    /**
     * Indices 0 to 3 color the installing, registering, in-use and running states, and index 5
     * colors the fault state. The values are resource ids, resolved through
     * getResources().getColor at bind time.
     */
    private int[] colors = {R.color.ringview1, R.color.ringview2, R.color.ringview3, R.color.ringview4, R.color.tab_tv_normal, R.color.ringview6};


    public ProjectSituationHistoryAdapter(Context context, List<DeviceEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setmDatas(List<DeviceEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = mInflater.inflate(R.layout.item_lems_project_situation_history, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DeviceEntity data = mDatas.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        List<String> driverList = new ArrayList<>();
        Map<String, Integer> userList = new HashMap<>();
        // The map's keys are the driver names. HashMap iteration order is unspecified, so the
        // names may appear in any order.
        userList = data.getUserList();
        //持卡人列表
        for (Map.Entry<String, Integer> entry : userList.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            driverList.add(key);
        }
        //持卡人列表
        myViewHolder.tvpresons.setText(addDriversList(driverList));
        //绑定设备信息
        myViewHolder.tvDivceInfo.setText(addRelateMachine(data.getAttendanceDeviceList()));

        // Name and code are joined with an underscore, so name "Crane" and code "A01" give
        // Crane_A01.
        myViewHolder.tvDeviceName.setText(data.getLargeDeviceName()+"_"+data.getLargeDeviceCode());
        myViewHolder.tvProjectName.setText("项目："+data.getProjectName());

        // Holders are reused, so these four views are reset to the dark default before the
        // branches below may grey them out.
        myViewHolder.tvDeviceName.setTextColor(Color.parseColor("#333333"));
        myViewHolder.tvpresons.setTextColor(Color.parseColor("#333333"));
        myViewHolder.tvDivceInfo.setTextColor(Color.parseColor("#333333"));
        myViewHolder.tvProjectName.setTextColor(Color.parseColor("#333333"));
        // The trouble flag is checked before the device status. "1" (fault) or "2" (scrapped) wins
        // even when a status code is set. Only when neither matches does status 0 to 4 pick the
        // label.
        if ("1".equals(data.getHasTrouble())) {
            myViewHolder.tvDeviceState.setText("故障");
            myViewHolder.tvDeviceState.setTextColor(mContext.getResources().getColor(colors[5]));
        } else if ("2".equals(data.getHasTrouble())) {
            // Scrapped devices grey the state label and all four text lines with #c8c8c8.
            myViewHolder.tvDeviceState.setText("已报废");
            myViewHolder.tvDeviceState.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvDeviceName.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvpresons.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvDivceInfo.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvProjectName.setTextColor(Color.parseColor("#c8c8c8"));
        } else if ("0".equals(data.getDeviceStatus())) {
            myViewHolder.tvDeviceState.setText("安装中");
            myViewHolder.tvDeviceState.setTextColor(mContext.getResources().getColor(colors[0]));
        } else if ("1".equals(data.getDeviceStatus())) {
            myViewHolder.tvDeviceState.setText("登记中");
            myViewHolder.tvDeviceState.setTextColor(mContext.getResources().getColor(colors[1]));
        } else if ("2".equals(data.getDeviceStatus())) {
            myViewHolder.tvDeviceState.setText("使用中");
            myViewHolder.tvDeviceState.setTextColor(mContext.getResources().getColor(colors[2]));
        } else if ("3".equals(data.getDeviceStatus())) {
            myViewHolder.tvDeviceState.setText("运行中");
            myViewHolder.tvDeviceState.setTextColor(mContext.getResources().getColor(colors[3]));
        } else if ("4".equals(data.getDeviceStatus())) {
            // Removed devices (status 4) get the same grey treatment as scrapped ones.
            myViewHolder.tvDeviceState.setText("已拆卸");
            myViewHolder.tvDeviceState.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvDeviceName.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvpresons.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvDivceInfo.setTextColor(Color.parseColor("#c8c8c8"));
            myViewHolder.tvProjectName.setTextColor(Color.parseColor("#c8c8c8"));
        }


    }

    //绑定设备信息
    private String addRelateMachine(List<String> data) {
        // Builds 考勤机： followed by each machine id and a space. For example, [M1, M2] gives "考勤机：M1
        // M2 ", and null or empty gives the prefix alone.
        StringBuffer contentStr = new StringBuffer();
        contentStr.append("考勤机：");
        if (data != null && data.size()>0) {
            for (int i = 0; i < data.size(); i++) {
                contentStr.append(data.get(i)+" ");
            }
        }
        return contentStr.toString();
    }
    //持卡人列表
    private String addDriversList(List<String> driverList) {
        LinearLayout content = new LinearLayout(mContext);
        ViewGroup.LayoutParams allParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(allParam);
        // Uses the same format as addRelateMachine with the driver prefix. Drivers [A, B] give
        // "当日上岗司机：A B ", and null or empty yields only the prefix.
        StringBuffer contentStr = new StringBuffer();
        contentStr.append("当日上岗司机：");
        if (driverList != null && driverList.size()>0) {
            for (int i = 0; i < driverList.size(); i++) {
                contentStr.append(driverList.get(i)+" ");
            }
        }

        return contentStr.toString();
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        public void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int position);

        public void setFeedbackClickLisenter(View btnView, int position);

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to VIEW_HEAD, which equals 0, so every row is its own type while all of
        // them inflate the same layout.
        return position == 0 ? VIEW_HEAD : position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvpresons;
        TextView tvDivceInfo;
        TextView tvDeviceName;
        TextView tvRelateDevice;
        TextView tvDeviceState;
        TextView tvProjectName;


        /**
         * Looks up the six text views once per holder. tvProjectName reads the tvdevicenum id.
         */
        public MyViewHolder(View view) {
            super(view);
            tvpresons = (TextView) view.findViewById(R.id.tvpersons);
            tvDivceInfo = (TextView) view.findViewById(R.id.tvdeviceinfo);
            tvDeviceName = (TextView) view.findViewById(R.id.tvDevName);
            tvRelateDevice = (TextView) view.findViewById(R.id.tvRelateDev);

            tvDeviceState = (TextView) view.findViewById(R.id.tvDevState);
            tvProjectName = (TextView) view.findViewById(R.id.tvdevicenum);

        }
    }


}
