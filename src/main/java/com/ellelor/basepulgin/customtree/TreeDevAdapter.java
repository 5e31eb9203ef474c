/*
 * Shows a list of monitoring devices as grid rows and opens a detail or live-video screen when a
 * row is tapped. The integer type passed to the constructor picks the layout branch for every row.
 * Types 0 and 2 fill three round gauges from sensor readings and the shared warning limits. Types
 * 3 and 4 derive gauge limits from each device's own height, moment or load capacity. Type 1 shows
 * a video preview instead of gauges. Each `getView` call first resets the row's visibility and
 * background, because rows are recycled, then binds the element at that position and attaches a
 * fresh click handler.
 */
package com.ellelor.basepulgin.customtree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.basepulgin.dashboard.RoundIndicatorView;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.RoundIndicatorAttrs;
import com.ellelor.ssms.ui.activity.monitoring.DustDetailActivity;
import com.ellelor.videogo.realplay.EZRealPlayActivity;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that binds each `Element` to a recycled row, using a `ViewHolder` stored as the
 * row's tag. It relies on `getCount` and `getView` only.
 */
public class TreeDevAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the owner makes to this list show up after the
     * adapter is notified of a data change.
     */
    private ArrayList<Element> elementsData;// 节点数据
    private Context mContext;
    /**
     * Selects both the row layout branch in `getView` and the screen opened on click. The values
     * handled are 0, 2, 3 and 4 for gauge rows and 1 for video rows.
     */
    private int mType;
    /**
     * Supplies the minimum, maximum and warning values for the gauges. It is read only when the
     * type is 0 or 2, so other types may pass a value that is never touched.
     */
    private MonitorCommonWarnValue mWarnValue;

    public TreeDevAdapter(Context context, ArrayList<Element> elements, int type,MonitorCommonWarnValue warnValue) {
        this.elementsData = elements;
        this.mContext = context;
        this.mType = type;
        this.mWarnValue = warnValue;
    }

    @Override
    public int getCount() {
        // The row count is the live list size, with no filtering.
        return elementsData.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers cannot fetch row data through the adapter. The click
        // handler reads the element from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new row. A recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_gv, null);
            holder.llItem = (LinearLayout)convertView.findViewById(R.id.llItem);
            holder.llOffline = (LinearLayout)convertView.findViewById(R.id.llOffline);
            holder.llOnline = (LinearLayout)convertView.findViewById(R.id.llOnline);
            holder.llNoblackbox = (LinearLayout) convertView.findViewById(R.id.llNoblackbox);
            holder.llOnlineVideo = (LinearLayout)convertView.findViewById(R.id.llOnlineVideo);
            holder.llId = (LinearLayout)convertView.findViewById(R.id.llId);
            // Saves the layout's original background of the id bar once, as a constant state, so
            // later binds can rebuild it after an offline row has painted the bar gray.
            holder.llIdBg = holder.llId.getBackground() == null ? null : holder.llId.getBackground().getConstantState();
            holder.ivVideoType = (ImageView) convertView.findViewById(R.id.ivVideoType);

            holder.rvPM25 =  (RoundIndicatorView)convertView.findViewById(R.id.rv1);
            holder.rvPM10 = (RoundIndicatorView)convertView.findViewById(R.id.rv2);
            holder.rvTsp = (RoundIndicatorView)convertView.findViewById(R.id.rv3);
            holder.tvID = (TextView)convertView.findViewById(R.id.tvID);
            holder.ivVideoBg = (ImageView) convertView.findViewById(R.id.ivVideoBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Element element = this.elementsData.get(position);
        // Restores a fresh copy of the original id bar background on every bind. Without this, a
        // recycled row that was once offline would keep the gray color even when it now shows an
        // online device.
        holder.llId.setBackgroundDrawable(holder.llIdBg == null ? null : holder.llIdBg.newDrawable());

        // For types 3 and 4, a bind count of 0 shows only the no-device panel. Otherwise the
        // offline flag chooses between the offline panel with a gray id bar and the gauge panel.
        if(mType == 3 || mType == 4){
            if(element.getBindCount() == 0){
                holder.llNoblackbox.setVisibility(View.VISIBLE);
                holder.llOnlineVideo.setVisibility(View.GONE);
                holder.llOnline.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.GONE);
            }else{
                holder.llNoblackbox.setVisibility(View.GONE);
                if(element.getIsOffline() == 1){
                    holder.llOnlineVideo.setVisibility(View.GONE);
                    holder.llOnline.setVisibility(View.GONE);
                    holder.llOffline.setVisibility(View.VISIBLE);
                    holder.llId.setBackgroundColor(Color.parseColor("#BBBBBB"));
                }else{
                    holder.llOffline.setVisibility(View.GONE);
                    holder.llOnlineVideo.setVisibility(View.GONE);
                    holder.llOnline.setVisibility(View.VISIBLE);
                }
            }

        }else {
            holder.llNoblackbox.setVisibility(View.GONE);
            TLog.log("video -->"+element.getId());
            // For every type other than 3 and 4, an offline flag of 1 shows the offline panel and
            // paints the id bar gray before any video or credential checks run.
            if(element.getIsOffline() == 1 ){
                holder.llOnlineVideo.setVisibility(View.GONE);
                holder.llOnline.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.VISIBLE);
                holder.llId.setBackgroundColor(Color.parseColor("#BBBBBB"));
            }else{
                holder.llOffline.setVisibility(View.GONE);
                // An online video row (type 1) that lacks any of app key, access token, channel
                // number or serial number is drawn exactly like an offline row, gray bar included.
                if(mType == 1 && (StringUtils.isEmpty(element.getAppkey()) || StringUtils.isEmpty(element.getAccessToken()) || StringUtils.isEmpty(element.getChannelNo()) || StringUtils.isEmpty(element.getMonitorSeriesNumber()))){
                    holder.llOnlineVideo.setVisibility(View.GONE);
                    holder.llOnline.setVisibility(View.GONE);
                    holder.llOffline.setVisibility(View.VISIBLE);
                    holder.llId.setBackgroundColor(Color.parseColor("#BBBBBB"));
                }else{
                    holder.llOffline.setVisibility(View.GONE);
                    // The video panel is made visible first and then hidden again for non-video
                    // types. The net result is the gauge panel for types 0, 2 and others, and the
                    // video panel for type 1.
                    holder.llOnlineVideo.setVisibility(View.VISIBLE);

                    if(mType != 1){
                        holder.llOnlineVideo.setVisibility(View.GONE);
                        holder.llOnline.setVisibility(View.VISIBLE);
                    }else{
                        // The preview image path is appended to the configured image base URL.
                        // With no path, any pending load for this recycled `ImageView` is canceled
                        // first so an earlier row's image cannot arrive later and overwrite the
                        // default background.
                        if(element.getMonitorRealPic() != null && element.getMonitorRealPic().length()>0){
                            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + element.getMonitorRealPic(), holder.ivVideoBg);
                        }else{
                            ImageLoader.getInstance().cancelDisplayTask(holder.ivVideoBg);
                            holder.ivVideoBg.setImageDrawable(null);
                            holder.ivVideoBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon_default_bg));
                        }
                        // A device type string equal to "1" picks the bolt icon. Any other value
                        // picks the other icon.
                        if(element.getMonitorDeviceType().equals("1")){
                            TLog.log("deviceType -->"+element.getMonitorDeviceType());
                            holder.ivVideoType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon_bolt));
                        }else{
                            holder.ivVideoType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon_ball_mill));
                        }
                        holder.llOnlineVideo.setVisibility(View.VISIBLE);
                        holder.llOnline.setVisibility(View.GONE);
                    }
                }
            }

        }
        // PM 2.5
        if(mType == 0){
            RoundIndicatorAttrs paramIndicator = new RoundIndicatorAttrs();
            paramIndicator.setType("pm25");
            paramIndicator.setParams(mType);
            // Readings and limits are cast to `int`, so fractions are truncated. For example, a
            // reading of 35.8 is shown as 35.
            paramIndicator.setCurnum((int)element.getPm25());
            paramIndicator.setMinnum((int)mWarnValue.getMinPm25());
            paramIndicator.setMaxnum((int)mWarnValue.getMaxPm25());
            paramIndicator.setThreshold((int)mWarnValue.getWarnPm25());
            holder.rvPM25.setParamsInfo(paramIndicator);
            holder.rvPM25.setCurrentNumAnim((int)element.getPm25());

            //PM 10
            RoundIndicatorAttrs paramIndicator1 = new RoundIndicatorAttrs();
            paramIndicator1.setType("pm10");
            paramIndicator1.setParams(mType);
            paramIndicator1.setCurnum((int)element.getPm10());
            paramIndicator1.setMinnum((int)mWarnValue.getMinPm10());
            paramIndicator1.setMaxnum((int)mWarnValue.getMaxPm10());
            paramIndicator1.setThreshold((int)mWarnValue.getWarnPm10());
            holder.rvPM10.setParamsInfo(paramIndicator1);
            holder.rvPM10.setCurrentNumAnim((int)element.getPm10());

            //TSP
            RoundIndicatorAttrs paramIndicator2 = new RoundIndicatorAttrs();
            paramIndicator2.setType("tsp");
            paramIndicator2.setParams(mType);
            paramIndicator2.setCurnum((int)element.getTsp());
            paramIndicator2.setMinnum((int)mWarnValue.getMinTsp());
            paramIndicator2.setMaxnum((int)mWarnValue.getMaxTsp());
            paramIndicator2.setThreshold((int)mWarnValue.getWarnTsp());
            holder.rvTsp.setParamsInfo(paramIndicator2);
            holder.rvTsp.setCurrentNumAnim((int)element.getTsp());
        }else if(mType == 2){
            // 漏电流
            RoundIndicatorAttrs paramIndicator = new RoundIndicatorAttrs();
            paramIndicator.setType("leapeletic");
            paramIndicator.setParams(mType);
            paramIndicator.setCurnum((int)element.getRtLeakEleCurrent());
            paramIndicator.setMinnum((int)mWarnValue.getMinLeakEleCurrent());
            paramIndicator.setMaxnum((int)mWarnValue.getMaxLeakEleCurrent());
            paramIndicator.setThreshold((int)mWarnValue.getWarnLeakEleCurrent());
            // Type 2 reuses the three gauge views named for dust readings to show leakage current,
            // cabinet temperature and ambient temperature.
            holder.rvPM25.setParamsInfo(paramIndicator);
            holder.rvPM25.setCurrentNumAnim((int)element.getRtLeakEleCurrent());

            // 箱体温度
            RoundIndicatorAttrs paramIndicator1 = new RoundIndicatorAttrs();
            paramIndicator1.setType("xjteamp");
            paramIndicator1.setParams(mType);
            paramIndicator1.setCurnum((int)element.getRtCabTemp());
            paramIndicator1.setMinnum((int)mWarnValue.getMinCabTemp());
            paramIndicator1.setMaxnum((int)mWarnValue.getMaxCabTemp());
            paramIndicator1.setThreshold((int)mWarnValue.getWarnCabTemp());
            holder.rvPM10.setParamsInfo(paramIndicator1);
            holder.rvPM10.setCurrentNumAnim((int)element.getRtCabTemp());

            //环境温度
            RoundIndicatorAttrs paramIndicator2 = new RoundIndicatorAttrs();
            paramIndicator2.setType("hjteamp");
            paramIndicator2.setParams(mType);
            paramIndicator2.setCurnum((int)element.getRtEnvTemp());
            paramIndicator2.setMinnum((int)mWarnValue.getMinEnvTemp());
            paramIndicator2.setMaxnum((int)mWarnValue.getMaxEnvTemp());
            paramIndicator2.setThreshold((int)mWarnValue.getWarnEnvTemp());
            holder.rvTsp.setParamsInfo(paramIndicator2);
            holder.rvTsp.setCurrentNumAnim((int)element.getRtEnvTemp());

        }else if (mType == 3){
            //塔吊高度
            RoundIndicatorAttrs paramIndicator = new RoundIndicatorAttrs();
            paramIndicator.setType("tdgd");
            paramIndicator.setParams(mType);
            // The gauge limit comes from the device itself rather than from the warning values:
            // the maximum is the device height and the threshold is 90% of it. For example, a
            // height of 50 gives a threshold of 45 and a maximum of 50.
            paramIndicator.setThreshold((int)(element.getDeviceHeight()*0.9));
            paramIndicator.setMaxnum((int)element.getDeviceHeight());
            holder.rvPM25.setParamsInfo(paramIndicator);
            // Any nonzero height below 1, negatives included, is shown as 1 instead of being
            // truncated to 0. For example, 0.4 shows 1 and 0 shows 0.
            if(element.getHeight() < 1 && element.getHeight() != 0){
                holder.rvPM25.setCurrentNum(1);
            }else {
                holder.rvPM25.setCurrentNum((int) (element.getHeight()));
            }

            // 塔吊力矩
            RoundIndicatorAttrs paramIndicator1 = new RoundIndicatorAttrs();
            paramIndicator1.setType("tdlj");
            paramIndicator1.setParams(mType);
            // The threshold is 90% of the device's rated moment. The current moment is computed
            // below as weight times range, with no stored moment value involved.
            paramIndicator1.setThreshold((int)(element.getDeviceMoment() * 0.9));
            paramIndicator1.setMaxnum((int)(element.getDeviceMoment()));
            holder.rvPM10.setParamsInfo(paramIndicator1);
            TLog.log("tdlj -->"+(element.getWeight() * element.getrRange()));
            // The same rule applies as for height: a nonzero product below 1 shows 1. For example,
            // weight 0.2 times range 3 gives 0.6, which shows as 1.
            if(element.getWeight() * element.getrRange() < 1 && element.getWeight() * element.getrRange() != 0){
                holder.rvPM10.setCurrentNum(1);
            }else{
                holder.rvPM10.setCurrentNum((int)(element.getWeight()*element.getrRange()));
            }

            // 塔吊重量
            RoundIndicatorAttrs paramIndicator2 = new RoundIndicatorAttrs();
            paramIndicator2.setType("tdzz");
            paramIndicator2.setParams(mType);
            // With a capacity of 0 the derived threshold would be 0, so a fixed threshold is used
            // instead. The maximum still becomes 0 on the next line.
            if(element.getDeviceLoadCapacity() == 0){
                paramIndicator2.setThreshold(30 * 9);
            }else {
                // Capacity is divided by 1000 before the 90% threshold is taken. For example, a
                // capacity of 3000 gives a maximum of 3 and a threshold of (int) 2.7, which is 2.
                paramIndicator2.setThreshold((int) ((element.getDeviceLoadCapacity() / 1000) * 0.9));
            }
            paramIndicator2.setMaxnum((int)(element.getDeviceLoadCapacity()/1000));
            holder.rvTsp.setParamsInfo(paramIndicator2);
            if(element.getWeight() < 1 && element.getWeight() != 0){
                holder.rvTsp.setCurrentNum(1);
            }else{
                holder.rvTsp.setCurrentNum((int)(element.getWeight()));
            }
        }else if(mType == 4){
            //升降机的高度
            RoundIndicatorAttrs paramIndicator = new RoundIndicatorAttrs();
            paramIndicator.setType("sjtgd");
            paramIndicator.setParams(mType);
            // Height is handled the same way as for type 3: the maximum is the device height and
            // the threshold is 90% of it.
            paramIndicator.setThreshold((int)(element.getDeviceHeight()*0.9));
            paramIndicator.setMaxnum((int)(element.getDeviceHeight()));
            holder.rvPM25.setParamsInfo(paramIndicator);
            if(element.getHeight() < 1 && element.getHeight() != 0){
                holder.rvPM25.setCurrentNum(1);
            }else {
                holder.rvPM25.setCurrentNum((int) (element.getHeight()));
            }

            // 升降机的重量
            RoundIndicatorAttrs paramIndicator1 = new RoundIndicatorAttrs();
            paramIndicator1.setType("sjtzz");
            paramIndicator1.setParams(mType);
            if(element.getDeviceLoadCapacity() == 0){
                paramIndicator1.setThreshold(30 * 9);
            }else {
                paramIndicator1.setThreshold((int) ((element.getDeviceLoadCapacity() / 1000) * 0.9));
            }
            // Capacity is cast to `int` first and then integer-divided by 1000. For example, 3000
            // becomes 3, and any capacity below 1000 gives a maximum of 0.
            paramIndicator1.setMaxnum((int)(element.getDeviceLoadCapacity())/1000);
            holder.rvPM10.setParamsInfo(paramIndicator1);
            if(element.getWeight() < 1 && element.getWeight() != 0){
                holder.rvPM10.setCurrentNum(1);
            }else {
                holder.rvPM10.setCurrentNum((int) (element.getWeight()));
            }

            // 升降机载重比
            RoundIndicatorAttrs paramIndicator2 = new RoundIndicatorAttrs();
            paramIndicator2.setType("sjtzzb");
            paramIndicator2.setParams(mType);
            // The ratio gauge has a fixed scale of 0 to 100, with the threshold at 90.
            paramIndicator2.setThreshold(90);
            paramIndicator2.setMaxnum(100);
            holder.rvTsp.setParamsInfo(paramIndicator2);
            if(element.getWeight() <= 0 || element.getDeviceLoadCapacity() == 0){
                holder.rvTsp.setCurrentNum(0);
            }else {
                // This is the load ratio as a percent of capacity divided by 1000. For example,
                // weight 1.5 with capacity 2000 gives 1.5 / 2 * 100 = 75. A weight of zero or less,
                // or a capacity of 0, always shows 0.
                holder.rvTsp.setCurrentNum((int) ((element.getWeight() / (element.getDeviceLoadCapacity() / 1000)) * 100));
            }
        }

        // When an id code is present, the label reads as "ID:", the code, two spaces and the
        // content text. Otherwise only the content text is shown.
        if(element.getIdCode() != null){
            holder.tvID.setText("ID:"+element.getIdCode()+"  "+element.getContentText());
        }else{
            holder.tvID.setText(element.getContentText());
        }
        // A new listener is attached on every bind so that a recycled row captures the current
        // element and position rather than those of the row it held before.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every non-video type opens the detail screen with the type, the element id, the
                // full id list and the tapped position.
                if(mType != 1){
                    List<String> list = new ArrayList<>();
                    list = element.getIds();
                    Intent intent = new Intent(mContext, DustDetailActivity.class);
                    intent.putExtra("type", mType);
                    intent.putExtra("id", element.getId());
                    // The id list must be an `ArrayList` at runtime. The cast throws
                    // `ClassCastException` for any other `List` implementation.
                    intent.putStringArrayListExtra("ids", (ArrayList<String>) list);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }else{
                    // 实时视频
                    EZDeviceInfo deviceInfo = new EZDeviceInfo();
                    // Device and camera info are built from the element's serial number, with
                    // status, encryption and video level set to fixed values instead of values
                    // read from the element.
                    deviceInfo.setDeviceSerial(element.getMonitorSeriesNumber());
                    deviceInfo.setStatus(1);
                    deviceInfo.setIsEncrypt(0);
                    EZCameraInfo cameraInfo = new EZCameraInfo();
                    // An empty channel number defaults to camera 1. A non-numeric one makes
                    // `Integer.parseInt` throw `NumberFormatException`.
                    if (!StringUtils.isEmpty(element.getChannelNo())) {
                        cameraInfo.setCameraNo(Integer.parseInt(element.getChannelNo()));
                    } else {
                        cameraInfo.setCameraNo(1);
                    }
                    cameraInfo.setDeviceSerial(element.getMonitorSeriesNumber());
                    cameraInfo.setVideoLevel(2);

                    // A missing app key or access token returns without opening anything, so the
                    // tap has no visible effect. Rows like this were already drawn as offline in
                    // `getView`.
                    if (StringUtils.isEmpty(element.getAppkey())) {
                        return;
                    }
                    if (StringUtils.isEmpty(element.getAccessToken())) {
                        return;
                    }

                    // The live-view screen gets the camera and device info under their fixed extra
                    // keys, plus the monitor id and the credentials as separate extras.
                    Intent intent = new Intent(mContext, EZRealPlayActivity.class);
                    intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                    intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                    intent.putExtra("monitorId", element.getId());
                    intent.putExtra("appKey", element.getAppkey());
                    intent.putExtra("accessToken", element.getAccessToken());
                    intent.putExtra("deviceSerial", element.getMonitorSeriesNumber());
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's view lookups so recycled rows skip `findViewById`. `llIdBg` stores the id
     * bar's original background and is rebuilt into a new drawable on every bind.
     */
    class ViewHolder {
        LinearLayout llItem;
        LinearLayout llOnline;
        LinearLayout llOffline;
        LinearLayout llNoblackbox;
        LinearLayout llOnlineVideo;
        TextView tvDevname;
        TextView tvID;
        ImageView iv;
        LinearLayout llId;
        Drawable.ConstantState llIdBg;
        RoundIndicatorView rvPM25;
        RoundIndicatorView rvPM10;
        RoundIndicatorView rvTsp;
        ImageView ivVideoBg;
        ImageView ivVideoType;

    }
}
