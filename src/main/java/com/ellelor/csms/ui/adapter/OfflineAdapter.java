/*
 * Lists offline data periods; each row shows the period name, a download progress bar with start
 * and pause controls, and an upload control. Starting or pausing a download sends an Intent
 * carrying the period to DownloadDemsService. offlineMap is keyed by row position and filled by
 * notifyDataSetChanged, and it lets each row start a download only once until it is paused.
 * Uploads go through UploadLocalData, and projectIdMapClick, keyed by period name, blocks repeat
 * uploads of a period until getDemsEventMessage receives UPLOAD_FINISHED for it.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.NetStateUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.ui.base.MyBaseAdapter;
import com.ellelor.dems.downloadDemsOffline.event.EventDemsMessage;
import com.ellelor.dems.downloadDemsOffline.services.DownloadDemsService;
import com.ellelor.dems.ui.activity.accept.QualityOfflineDownActivity;
import com.ellelor.dems.ui.activity.accept.UploadLocalData;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线包
 */
public class OfflineAdapter extends MyBaseAdapter {
    private final Context context;
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    //下载包
    public Map<Integer, Boolean> offlineMap = new HashMap<>();

    //上传到服务器
    private HashMap<String, String> projectIdMapClick = new HashMap<>();

    public OfflineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Adds a true entry for every position that has none and keeps existing false entries;
        // with three periods the first call yields {0:true, 1:true, 2:true}. The download handler
        // unboxes offlineMap.get(position), so this must run after the data is set and before the
        // first download tap.
        for (int i = 0; i < _data.size(); i++) {
            if (offlineMap.get(i) == null) {
                offlineMap.put(i, true);
            }
        }
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // A fresh row is inflated on every call and convertView is not reused, so no state from an
        // earlier row can carry into this one.
        view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_dems_offline_dowload, null);
        ViewHolder viewHolder = new ViewHolder(view);

        if (_data != null && _data.size() > 0) {

            // Each element of _data is cast to OfflinePeriodInfo; any other type fails the cast.
            final OfflinePeriodInfo periodBean = (OfflinePeriodInfo) _data.get(position);

            viewHolder.tvProject.setText(periodBean.getPeriodName());
            // The finished amount as a whole percentage of the length, truncated: 250 of 1000
            // gives 25, and 999 of 1000 gives 99.
            int percentage = (int) ((float) periodBean.getFinished() * 1.0f / periodBean.getLength() * 100.0f);


            // Progress is set only for a known length; a zero length leaves the bar at its layout
            // default.
            if (periodBean.getLength() != 0) {
                viewHolder.progressBarDownload.setProgress(percentage);
            }

            // A partial download shows the button as resume and hides the upload pause control.
            if (percentage > 0 && percentage < 100) {
                viewHolder.tvDownload.setVisibility(View.VISIBLE);
                viewHolder.tvPauseUpload.setVisibility(View.GONE);
                viewHolder.tvDownload.setText("继续");
                viewHolder.tvDownload.setTextColor(context.getResources().getColor(R.color.off_line_pause));
            }
            // A complete download shows the button as update, empties the bar, and shifts the
            // download area 86dp from the right edge to make room for the upload area, which now
            // becomes visible.
            if (percentage == 100) {
                viewHolder.tvDownload.setVisibility(View.VISIBLE);
                viewHolder.tvPauseUpload.setVisibility(View.GONE);
                viewHolder.tvDownload.setText("更新");
                viewHolder.progressBarDownload.setProgress(0);
                viewHolder.tvDownload.setTextColor(context.getResources().getColor(R.color.common_blue_color));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.rlDownload.getLayoutParams();
                params.setMargins(0, 0, dp2px(86), 0);//4个参数按顺序分别是左上右下
                viewHolder.rlDownload.setLayoutParams(params);
                viewHolder.rlUpload.setVisibility(View.VISIBLE);
            }

            // The network check runs first, so a tap while offline changes nothing. After that, a
            // row may start its download only while its offlineMap entry is true. The first start
            // flips the entry to false, so repeated taps send ACTION_START once until pause sets
            // it back to true.
            viewHolder.tvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断网路,无网络提示
                    if (judgeInternet()) return;
                    //判断这个期数是否执行过下载
                    if (offlineMap.get(position)) {
                        //点击下载，后 改状态为 取反
                        offlineMap.put(position, false);
                        //存储当前的position
                        periodBean.setPosition(position);
                        // 开启后台下载服务
                        Intent intent = new Intent(context, DownloadDemsService.class);
                        // The period handed to the service now carries its row position, set just
                        // above.
                        intent.setAction("ACTION_START");
                        intent.putExtra("PeriodBean", periodBean);
                        context.startService(intent);
                    }
                }
            });
            viewHolder.tvPauseDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is reset before the network check, so a row can start again later
                    // even when no pause was sent for lack of a network.
                    offlineMap.put(position, true);
                    //判断网路,无网络提示
                    if (judgeInternet()) return;
                    Intent intent = new Intent(context, DownloadDemsService.class);
                    intent.setAction("ACTION_PAUSE");
                    intent.putExtra("PeriodBean", periodBean);
                    context.startService(intent);
                }
            });

            //上传数据
            viewHolder.tvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断网路,无网络提示
                    if (judgeInternet()) return;
                    TLog.log("com.ellelor.dems upload --> 1 " + projectIdMapClick.get(periodBean.getPeriodName()) + "---" + periodBean.getPeriodName());
                    //未记录或等于1时才能点击
                    if (projectIdMapClick.get(periodBean.getPeriodName()) == null || projectIdMapClick.get(periodBean.getPeriodName()).equals("1")) {
                        projectIdMapClick.put(periodBean.getPeriodName(), "0");
                        TLog.log("com.ellelor.dems upload --> 2");
                        // init runs before queryUpload so that the shared instance is set up with
                        // this context, the mode string and the period name.
                        UploadLocalData.getInstance().init(context, "offline", periodBean.getPeriodName());
                        UploadLocalData.getInstance().queryUpload();
                    } else {
                        TLog.log("com.ellelor.dems upload --> 3");
                    }
                }
            });
        }
        return view;
    }

    /**
     * 监听上传事件，把该期数重新标记为可点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDemsEventMessage(EventDemsMessage demsMessage) {
        // Only UPLOAD_FINISHED re-enables the upload. The event object must be the same period name
        // string used as the key in projectIdMapClick. This handler receives events only while the
        // adapter is registered on EventBus.
        if (demsMessage.getType() == QualityOfflineDownActivity.UPLOAD_FINISHED) {
            String projectId = (String) demsMessage.getObject();
            // Marking the period 1 rather than removing it passes the same check in the upload
            // handler.
            projectIdMapClick.put(projectId, "1");
        }
    }

    /**
     * 判断是否有网络，wifi或流量
     */
    private boolean judgeInternet() {
        // Returns true when there is no connection, after showing a toast, so callers return early
        // on true.
        if (!NetStateUtil.isNetworkConnected(context)) {
            AppContext.showToast("网络未连接，请先连接网络！");
            return true;
        }
        return false;
    }

    private int dp2px(int dp) {
        // Multiplies dp by the display density and truncates the result: 86dp at density 2.0 gives
        // 172px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Looks up the row's download and upload controls once for each inflated row.
     */
    public class ViewHolder {
        //期数
        private final TextView tvProject;
        //下载状态
        private final RelativeLayout rlDownload;
        private final TextView tvDownload;
        private final TextView tvPauseDownload;
        private final ProgressBar progressBarDownload;
        //上传状态
        private final RelativeLayout rlUpload;
        private final TextView tvUpload;
        private final TextView tvPauseUpload;
        private final ProgressBar progressBarUpload;

        public ViewHolder(View rootView) {
            //期数
            tvProject = (TextView) rootView.findViewById(R.id.tv_period_title);
            //下载状态
            rlDownload = (RelativeLayout) rootView.findViewById(R.id.rl_offline_download);
            tvDownload = (TextView) rootView.findViewById(R.id.tv_download_click);
            tvPauseDownload = (TextView) rootView.findViewById(R.id.tv_pause_click);
            progressBarDownload = (ProgressBar) rootView.findViewById(R.id.progressBar);
            //上传状态
            rlUpload = (RelativeLayout) rootView.findViewById(R.id.rl_offline_upload);
            tvUpload = (TextView) rootView.findViewById(R.id.tv_upload_click);
            tvPauseUpload = (TextView) rootView.findViewById(R.id.tv_pause_upload_click);
            progressBarUpload = (ProgressBar) rootView.findViewById(R.id.progressBarUpload);
            rootView.setTag(this);
        }
    }
}
