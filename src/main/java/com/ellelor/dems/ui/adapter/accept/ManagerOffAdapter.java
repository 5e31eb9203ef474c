/*
 * Lists offline periods, with a download and an upload control on each row. Progress is derived
 * from finished and length. Start and pause taps send ACTION_START or ACTION_PAUSE intents,
 * carrying the period, to DownloadDemsService. Upload taps go to the UploadLocalData singleton.
 * The static offManagerMap, keyed by period id, allows a start only while the entry is true.
 * notifyDataSetChanged seeds new ids as true, start sets the entry to false and pause sets it back
 * to true. projectIdMapClick, keyed by period name, blocks a second upload until
 * getDemsEventMessage receives UPLOAD_FINISHED. That only happens if this adapter is registered
 * with EventBus.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommUtil;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerOffAdapter extends MyBaseAdapter {
    private final Context context;
    /**
     * Static, so start permission is shared by every instance and outlives any one list. true
     * means a start tap is allowed for that period id.
     */
    public static Map<String, Boolean> offManagerMap = new HashMap<>();
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public ManagerOffAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        List<OfflinePeriodInfo> periodInfoList = _data;

        for (int i = 0; i < periodInfoList.size(); i++) {
            if (offManagerMap.get(periodInfoList.get(i).getId()) == null) {
                offManagerMap.put(periodInfoList.get(i).getId(), true);
            }
        }
    }

    /**
     * Keyed by period name. A null entry (never uploaded) or "1" (finished) allows an upload; "0"
     * means one is in progress.
     */
    private HashMap<String, String> projectIdMapClick = new HashMap<>();

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, with no recycling. Each row therefore starts from
        // the layout defaults, and only the states set below change it.
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_manager_off_line_child, null);
        ViewHolder holder = new ViewHolder(convertView);
        if (_data != null && _data.size() > 0) {//判断list集合是否有值，有的话显示
            final OfflinePeriodInfo periodBean = (OfflinePeriodInfo) _data.get(position);
            String periodName = periodBean.getPeriodName();
            holder.tvPeriod.setText(periodName);
            // Float math keeps the ratio from truncating to zero. For example, finished 30 and
            // length 120 give 30/120*100 = 25.
            int progress = (int) (periodBean.getFinished() * 1.0f / periodBean.getLength() * 100);
            if (periodBean.getLength() != 0) {
                holder.progressBarDownload.setProgress(progress);
            }
            //用户点击继续下载或者暂停状态，直接显示下载进度
            if (progress > 0 && progress < 100) {
                holder.tvDownload.setVisibility(View.VISIBLE);
                holder.tvPauseUpload.setVisibility(View.GONE);
                holder.tvDownload.setText("继续");
            }
            //如果数据下载完成则显示 更新按钮以及上传按钮
            if (progress == 100) {
                holder.tvDownload.setVisibility(View.VISIBLE);
                holder.tvPauseUpload.setVisibility(View.GONE);
                holder.tvDownload.setText("更新");
                holder.tvDownload.setTextColor(context.getResources().getColor(R.color.common_blue_color));
                holder.progressBarDownload.setProgress(0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rlDownload.getLayoutParams();
                lp.setMargins(0, 0, CommUtil.dp2px(context, 86), 0);
                holder.rlDownload.setLayoutParams(lp);
                holder.rlUpload.setVisibility(View.VISIBLE);
            }
            //开始下载
            holder.tvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (judgeInternet()) {
                        return;
                    }
                    // Unboxes the map entry, so the period id must have been seeded by
                    // notifyDataSetChanged.
                    if (offManagerMap.get(periodBean.getId())) {
                        offManagerMap.put(periodBean.getId(), false);
                        periodBean.setChildPosition(position);
                        Intent intent = new Intent(context, DownloadDemsService.class);
                        intent.setAction("ACTION_START");
                        intent.putExtra("PeriodBean", periodBean);
                        context.startService(intent);
                    }
                }
            });
            holder.tvPauseDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is reset before the network check, so the next start tap is
                    // allowed even when this pause never reached the service.
                    offManagerMap.put(periodBean.getId(), true);
                    if (judgeInternet()) {
                        return;
                    }
                    Intent intent = new Intent(context, DownloadDemsService.class);
                    intent.setAction("ACTION_PAUSE");
                    intent.putExtra("PeriodBean", periodBean);
                    context.startService(intent);
                }
            });
            //上传数据
            holder.tvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (judgeInternet()) {
                        return;
                    }
                    TLog.log("com.ellelor.dems upload --> 1 " + projectIdMapClick.get(periodBean.getPeriodName()) + "---" + periodBean.getPeriodName());
                    // Marks the upload as in progress ("0") before starting it, so further taps
                    // only log until the finished event resets the entry.
                    if (projectIdMapClick.get(periodBean.getPeriodName()) == null || projectIdMapClick.get(periodBean.getPeriodName()).equals("1")) {
                        projectIdMapClick.put(periodBean.getPeriodName(), "0");
                        TLog.log("com.ellelor.dems upload --> 2");
                        // init must come before queryUpload, because it sets up the singleton with
                        // this context, the "offline" mode and the period name.
                        UploadLocalData.getInstance().init(context, "offline", periodBean.getPeriodName());
                        UploadLocalData.getInstance().queryUpload();
                    } else {
                        TLog.log("com.ellelor.dems upload --> 3");
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * 接收结构体上传设置事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDemsEventMessage(EventDemsMessage eventMessage) {
        // Only UPLOAD_FINISHED is handled. The event object is used as the key, so it must be the
        // same period name string that the upload tap used, or uploads stay blocked.
        switch (eventMessage.getType()) {
            case QualityOfflineDownActivity.UPLOAD_FINISHED:
                String periodId = (String) eventMessage.getObject();
                projectIdMapClick.put(periodId, "1");
                break;
        }
    }

    /**
     * 判读网络
     */
    private boolean judgeInternet() {
        // Returns true when there is no network, after showing a toast; callers return early on
        // true.
        if (!NetStateUtil.isNetworkConnected(context)) {
            AppContext.showToast("网络未连接，请先连接网络！");
            return true;
        }
        return false;
    }

    public class ViewHolder {
        private final TextView tvUpload;
        private final TextView tvPauseUpload;
        private final ProgressBar progressBarUpload;
        private final TextView tvPeriod;
        private final RelativeLayout rlDownload;
        private final TextView tvDownload;
        private final TextView tvPauseDownload;
        private final ProgressBar progressBarDownload;
        private final RelativeLayout rlUpload;

        public ViewHolder(View view) {
            tvPeriod = (TextView) view.findViewById(R.id.tv_period_title);
            rlDownload = (RelativeLayout) view.findViewById(R.id.rl_offline_download);
            tvDownload = (TextView) view.findViewById(R.id.tv_download_click);
            tvPauseDownload = (TextView) view.findViewById(R.id.tv_pause_click);
            progressBarDownload = (ProgressBar) view.findViewById(R.id.progressBar);
            rlUpload = (RelativeLayout) view.findViewById(R.id.rl_offline_upload);
            tvUpload = (TextView) view.findViewById(R.id.tv_upload_click);
            tvPauseUpload = (TextView) view.findViewById(R.id.tv_pause_upload_click);
            progressBarUpload = (ProgressBar) view.findViewById(R.id.progressBarUpload);

        }
    }
}
