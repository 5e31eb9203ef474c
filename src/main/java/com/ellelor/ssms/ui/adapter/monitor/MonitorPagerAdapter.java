/*
 * Supplies a ViewPager with one page per real-time monitoring record. instantiateItem builds each
 * page from a layout picked by the constructor's type code (0, 2, 3 or 4) and fills it from the
 * record and, for types 0 and 2, from the shared warning limits. The textviewTranfrom overloads
 * format each reading: they cut decimals, scale by 1000 or 100, and paint a value red when it
 * passes a limit or its alarm flag is "1". Taps on detail, bind and phone controls go to the
 * OnDetailClickListener with the page position and a box index. notifyDataSetChanged arms a
 * counter that makes getItemPosition answer POSITION_NONE for that many pages, so the pager
 * rebuilds pages instead of keeping old views.
 */
package com.ellelor.ssms.ui.adapter.monitor;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.smartMonitor.bean.BoxList;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorRealtime;
import com.ellelor.ssms.model.smartMonitor.bean.WraningRecord;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public class MonitorPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<MonitorRealtime> mDatas;
    /**
     * Picks both the layout and the fill branch in instantiateItem; 0, 2, 3 and 4 each have one.
     */
    private int mType;
    /**
     * Record of the page currently being built; each instantiateItem call overwrites it, so click
     * handlers that run later must not read it.
     */
    private MonitorRealtime mData;
    private int allSize;
    /**
     * Limits that types 0 and 2 compare readings against; it must be non-null when those types
     * build a page.
     */
    private MonitorCommonWarnValue mWarnValue;
    private ViewPager mViewPager;

    /**
     * Number of upcoming getItemPosition calls that still answer POSITION_NONE;
     * notifyDataSetChanged sets it to the item count.
     */
    private int mChildCount = 0;

    public MonitorPagerAdapter(Context context, List<MonitorRealtime> datas, int type, int size, MonitorCommonWarnValue warnValue) {
        mContext = context;
        mDatas = datas;
        mType = type;
        allSize = size;
        mWarnValue = warnValue;
    }

    /**
     * 详情与拨号点击回调接口
     */
    public interface OnDetailClickListener {
        /**
         * boxIndex is "0" for types 0, 2 and 3, and the box record's own index for type 4.
         */
        void onDetailClick(View view, int position, String boxIndex);

        /**
         * Every phone button in this adapter reports through this method, passing the phone of the
         * record or box shown on that control.
         */
        void toPhoneClick1(View view, int position, String empPhone);

        void toPhoneClick2(View view, int position, String empPhone);
    }


    private OnDetailClickListener onDetailClickListener;

    /**
     * Must be called before any page control is tapped, because the click handlers call the
     * listener without a null check.
     */
    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    /**
     * The counter is armed before super runs because super makes the ViewPager ask getItemPosition
     * about each page it holds; with 3 items, the next 3 calls answer POSITION_NONE, so each held
     * page is destroyed and rebuilt through instantiateItem.
     */
    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        TLog.log("childCount -->" + mChildCount);
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Uses up one unit of the counter for each page the pager asks about.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        TLog.log("monitorpageradapter --> " + 2);
        if (getCount() == 0) {
            // No data is left, so every page the pager still holds is stale; refreshing again
            // would only come back here.
            return POSITION_NONE;
        }
        // Once the counter is spent and data remains, notifyDataSetChanged re-arms the counter,
        // and the page gets PagerAdapter's default answer, POSITION_UNCHANGED.
        notifyDataSetChanged();
        return super.getItemPosition(object);
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Pages are keyed by their root view, which instantiateItem returns, so an identity comparison
     * matches a page to its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Kept in the field so every branch below reads the same record; see the note on mData
        // about click handlers.
        mData = mDatas.get(position);
        View view = null;
        // Only types 0, 2, 3 and 4 inflate a layout, and the lookups below need one of them.
        // Inflating with a null parent drops the layout root's XML layout params, so the pager's
        // own params apply when the view is added.
        if (mType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_dust_detail, null);
        } else if (mType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_power_detail, null);
        } else if (mType == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_crane_detail, null);
        } else if (mType == 4) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_elev_detail, null);
        }

        // Every layout is searched for these ids, and each type reuses them for its own readings.
        // Type 2, for instance, puts getRtLeakEleCurrent, getRtEnvTemp and getRtCabTemp in tvTsp,
        // tvPm10 and tvPm25, and plain text fields in tvWindspeed, tvDB and tvShidu.
        TextView tvSiteName = (TextView) view.findViewById(R.id.tvSiteName);
        TextView tvSiteProject = (TextView) view.findViewById(R.id.tvSiteProject);
        TextView tvDuijie = (TextView) view.findViewById(R.id.tvDuijie);
        TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        TextView tvUpdatetime = (TextView) view.findViewById(R.id.tvUpdatetime);
        TextView tvDetail = (TextView) view.findViewById(R.id.tvDetail);
        TextView tvTsp = (TextView) view.findViewById(R.id.tvTsp);
        TextView tvPm25 = (TextView) view.findViewById(R.id.tvPm25);
        TextView tvPm10 = (TextView) view.findViewById(R.id.tvPm10);
        TextView tvWindspeed = (TextView) view.findViewById(R.id.tvWindspeed);
        TextView tvWindDirect = (TextView) view.findViewById(R.id.tvWindDirect);
        TextView tvDB = (TextView) view.findViewById(R.id.tvDB);
        TextView tvTeamp = (TextView) view.findViewById(R.id.tvTeamp);
        TextView tvShidu = (TextView) view.findViewById(R.id.tvShidu);
        TextView tvKp = (TextView) view.findViewById(R.id.tvKp);

        // A non-null getDevName wins; otherwise getDeviceName is shown, even if it is null.
        if (mData.getDevName() != null) {
            tvSiteName.setText(mData.getDevName());
        } else {
            tvSiteName.setText(mData.getDeviceName());
        }

        tvSiteProject.setText(mData.getProjectName());
        // Only the exact string "1" counts as connected; null and any other value get the
        // not-connected label on the warning background.
        if (mData.getIsConnected() != null) {
            if (mData.getIsConnected().equals("1")) {
                tvDuijie.setText("已对接住建局");
                tvDuijie.setBackgroundResource(R.drawable.shape_status_tag);
            } else {
                tvDuijie.setText("未对接住建局");
                tvDuijie.setBackgroundResource(R.drawable.shape_status_warn);
            }
        } else {
            tvDuijie.setText("未对接住建局");
            tvDuijie.setBackgroundResource(R.drawable.shape_status_warn);
        }

        // Default report time. Types 0 and 2 and single-box type 4 overwrite it below with their
        // own time field; type 3 keeps it.
        if (mData.getrTime() != null) {
            tvUpdatetime.setText("上报时间：" + mData.getrTime());
        } else {
            tvUpdatetime.setText("上报时间：----");
        }

        if (mType == 0) {

            if (mData.getLastDataTime() != null) {
                tvUpdatetime.setText("上报时间：" + mData.getLastDataTime());
            } else {
                tvUpdatetime.setText("上报时间：----");
            }

            // Offline is checked first, so a record with both the offline and warning flags set to
            // "1" shows only the offline tag.
            if ("1".equals(mData.getIsOffline())) {
                tvStatus.setText("设备离线");
                tvStatus.setBackgroundResource(R.drawable.shape_status_offline);
            } else if ("1".equals(mData.getWarningStatus())) {
                tvStatus.setText("状态：报警");
                tvStatus.setBackgroundResource(R.drawable.shape_status_warn);
            } else {
                tvStatus.setText("状态：正常");
                tvStatus.setBackgroundResource(R.drawable.shape_status_tag);
            }

            // Each of these string readings must parse as a number, or the page cannot be built.
            textviewTranfrom(tvTsp, Float.parseFloat(mData.getTsp()), mWarnValue.getWarnTsp());
            textviewTranfrom(tvPm10, Float.parseFloat(mData.getPm10()), mWarnValue.getWarnPm10());
            textviewTranfrom(tvPm25, Float.parseFloat(mData.getPm25()), mWarnValue.getWarnPm25());
            // Modes 1 to 4 only drop the fraction, so a wind speed of "3.8" shows "3", and the
            // limit strings must parse as doubles too.
            textviewTranfrom(tvWindspeed, Double.valueOf(Double.parseDouble(mData.getWindSpeed())), Double.valueOf(Double.parseDouble(mWarnValue.getWarnWindSpeed())), 1);
            tvWindDirect.setText(mData.getWindDirectName());
            textviewTranfrom(tvDB, Double.valueOf(Double.parseDouble(mData.getNoiseLevel())), Double.valueOf(Double.parseDouble(mWarnValue.getWarnNoiseLevel())), 2);
            textviewTranfrom(tvTeamp, Double.valueOf(Double.parseDouble(mData.getTemp())), Double.valueOf(Double.parseDouble(mWarnValue.getWarnTemp())), 3);
            textviewTranfrom(tvShidu, Double.valueOf(Double.parseDouble(mData.getHumidity())), Double.valueOf(Double.parseDouble(mWarnValue.getWarnHumidity())), 4);
            // The pressure text must contain a '.'; the part before it is shown, so "101.3" gives
            // "101".
            tvKp.setText(mData.getPressure().substring(0, mData.getPressure().indexOf(".")));
            // Types 0, 2 and 3 pass box index "0" because their pages are not split into cages.
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetailClickListener.onDetailClick(v, position, "0");
                }
            });

        } else if (mType == 2) {

            if (mData.getRealTime() != null) {
                tvUpdatetime.setText("上报时间：" + mData.getRealTime());
            } else {
                tvUpdatetime.setText("上报时间：----");
            }

            if ("1".equals(mData.getIsOffline())) {
                tvStatus.setText("设备离线");
                tvStatus.setBackgroundResource(R.drawable.shape_status_offline);
            } else {
                // Type 2 reads getWarnType instead of the warning status: "0" is normal and any
                // other value, empty included, is a warning. The value must be non-null whenever
                // the device is online.
                if (mData.getWarnType().equals("0")) {
                    tvStatus.setText("状态：正常");
                    tvStatus.setBackgroundResource(R.drawable.shape_status_tag);
                } else {
                    tvStatus.setText("状态：报警");
                    tvStatus.setBackgroundResource(R.drawable.shape_status_warn);
                }
            }

            textviewTranfrom(tvTsp, Float.parseFloat(mData.getRtLeakEleCurrent()), mWarnValue.getWarnLeakEleCurrent());
            textviewTranfrom(tvPm10, Float.parseFloat(mData.getRtEnvTemp()), mWarnValue.getWarnEnvTemp());
            textviewTranfrom(tvPm25, Float.parseFloat(mData.getRtCabTemp()), mWarnValue.getWarnCabTemp());
            tvWindspeed.setText(mData.getDevTypeName());
            tvDB.setText(mData.getInstallAddrtype());
            tvShidu.setText(mData.getInstallAddress());
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetailClickListener.onDetailClick(v, position, "0");
                }
            });

        } else if (mType == 3) {

            if ("1".equals(mData.getIsOffline())) {
                tvStatus.setText("设备离线");
                tvStatus.setBackgroundResource(R.drawable.shape_status_offline);
            } else if ("1".equals(mData.getWarningStatus())) {
                tvStatus.setText("状态：报警");
                tvStatus.setBackgroundResource(R.drawable.shape_status_warn);
            } else {
                tvStatus.setText("状态：正常");
                tvStatus.setBackgroundResource(R.drawable.shape_status_tag);
            }

            RelativeLayout rlSingle = (RelativeLayout) view.findViewById(R.id.rlSingle);
            LinearLayout llNoBox = (LinearLayout) view.findViewById(R.id.llNoBox);
            LinearLayout llExistBox = (LinearLayout) view.findViewById(R.id.llExistBox);

            TextView tvRelate = (TextView) view.findViewById(R.id.tvRelate);
            TextView tvPerson = (TextView) view.findViewById(R.id.tvPerson);
            TextView tvWindDirect1 = (TextView) view.findViewById(R.id.tvWindDirect1);
            TextView tvTeamp1 = (TextView) view.findViewById(R.id.tvTeamp1);

            TextView tvTime1 = (TextView) view.findViewById(R.id.tvTime1);
            TextView tvTime2 = (TextView) view.findViewById(R.id.tvTime2);
            TextView tvTime3 = (TextView) view.findViewById(R.id.tvTime3);
            TextView tvCon1 = (TextView) view.findViewById(R.id.tvCon1);
            TextView tvCon2 = (TextView) view.findViewById(R.id.tvCon2);
            TextView tvCon3 = (TextView) view.findViewById(R.id.tvCon3);

            ImageView ivPerson = (ImageView) view.findViewById(R.id.ivPerson);

            // A bind count of exactly "0" swaps in the bind prompt and hides the status tag, and
            // the prompt reports box index "0"; any other count shows the live readings.
            if (mData.getBindCount().equals("0")) {
                llNoBox.setVisibility(View.VISIBLE);
                llExistBox.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvRelate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDetailClickListener.onDetailClick(v, position, "0");
                    }
                });
            } else {
                llNoBox.setVisibility(View.GONE);
                llExistBox.setVisibility(View.VISIBLE);

                tvPerson.setText("司机：" + mData.getEmpName());

                textviewTranfrom(tvTsp, mData.getHeight(), mData.getHeightAlarm());
                // Mode 5 shows the load in thousands and is red above getDeviceLoadCapacity,
                // unless that capacity is 0.
                textviewTranfrom(tvPm25, Double.valueOf(Double.parseDouble(mData.getWeight())), Double.valueOf(Double.parseDouble(mData.getDeviceLoadCapacity())), 5);
                // When getLj is "0", the moment is derived as weight times range: weight "2000"
                // with range 15 gives 30000.0, which mode 6 shows as "30". Any other getLj value
                // is shown directly, and mode 6 paints red only when getMomentAlarm parses to 1.
                if (mData.getLj().equals("0")) {
                    textviewTranfrom(tvPm10, Double.valueOf(Double.parseDouble(Float.parseFloat(mData.getWeight()) * mData.getrRange() + "")), Double.valueOf(Double.parseDouble(mData.getMomentAlarm())), 6);
                } else {
                    textviewTranfrom(tvPm10, Double.valueOf(Double.parseDouble(mData.getLj())), Double.valueOf(Double.parseDouble(mData.getMomentAlarm())), 6);
                }
                // The one-argument overload shows the ratio as a whole percentage, so "0.456"
                // becomes "46".
                textviewTranfrom(tvWindspeed, mData.getZzb());
                // Passing "0" as the flag means tvWindDirect, tvDB and tvTeamp are never painted
                // red. tvWindDirect1 and tvTeamp1 turn red when their alarm value is "1".
                textviewTranfrom(tvWindDirect, mData.getLjb(), "0");
                textviewTranfrom(tvWindDirect1, mData.getWindSpeed(), mData.getWindSpeedAlarm());
                textviewTranfrom(tvDB, mData.getMultiple(), "0");
                textviewTranfrom(tvTeamp, mData.getJd(), "0");
                textviewTranfrom(tvTeamp1, mData.getrRange() + "", mData.getMaxRangeAlarm());
                // Without a phone, the contact row is hidden, so its phone button cannot be
                // tapped.
                if (mData.getEmpPhone() == null) {
                    rlSingle.setVisibility(View.GONE);
                }

                ivPerson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the phone from mDatas by position rather than mData, because by
                        // tap time mData points at whichever page was built last.
                        onDetailClickListener.toPhoneClick1(v, position, mDatas.get(position).getEmpPhone());
                    }
                });

                // The record list must be non-null. At most the first three records are shown, and
                // rows past the list size keep the layout's default text.
                List<WraningRecord> mWraningRecord = mData.getWraningRecord();
                if (mWraningRecord.size() > 0) {
                    tvTime1.setText(mWraningRecord.get(0).getWarningTime());
                    tvCon1.setText(tranformWarnContent(mWraningRecord.get(0).getWarningType()));
                    if (mWraningRecord.size() > 1) {
                        tvTime2.setText(mWraningRecord.get(1).getWarningTime());
                        tvCon2.setText(tranformWarnContent(mWraningRecord.get(1).getWarningType()));
                    }
                    if (mWraningRecord.size() > 2) {
                        tvTime3.setText(mWraningRecord.get(2).getWarningTime());
                        tvCon3.setText(tranformWarnContent(mWraningRecord.get(2).getWarningType()));
                    }
                }

            }

        } else if (mType == 4) {

            if ("1".equals(mData.getIsOffline())) {
                tvStatus.setText("设备离线");
                tvStatus.setBackgroundResource(R.drawable.shape_status_offline);
            } else if ("1".equals(mData.getWarningStatus())) {
                tvStatus.setText("状态：报警");
                tvStatus.setBackgroundResource(R.drawable.shape_status_warn);
            } else {
                tvStatus.setText("状态：正常");
                tvStatus.setBackgroundResource(R.drawable.shape_status_tag);
            }

            RelativeLayout rlSingle = (RelativeLayout) view.findViewById(R.id.rlSingle);
            RelativeLayout rlDoubleLeft = (RelativeLayout) view.findViewById(R.id.rlDoubleLeft);
            RelativeLayout rlDoubleRight = (RelativeLayout) view.findViewById(R.id.rlDoubleRight);
            LinearLayout llNoBox = (LinearLayout) view.findViewById(R.id.llNoBox);
            TextView tvRelate = (TextView) view.findViewById(R.id.tvRelate);
            LinearLayout llNoBoxLeft = (LinearLayout) view.findViewById(R.id.llNoBoxLeft);
            LinearLayout llNoBoxRight = (LinearLayout) view.findViewById(R.id.llNoBoxRight);
            LinearLayout llExistBoxLeft = (LinearLayout) view.findViewById(R.id.llExistBoxLeft);
            LinearLayout llExistBoxRight = (LinearLayout) view.findViewById(R.id.llExistBoxRight);

            LinearLayout llOneBox = (LinearLayout) view.findViewById(R.id.llOne);
            LinearLayout llTwoBox = (LinearLayout) view.findViewById(R.id.llTwo);

            TextView tvRelateLeft = (TextView) view.findViewById(R.id.tvRelateLeft);
            TextView tvRelateRight = (TextView) view.findViewById(R.id.tvRelateRight);
            TextView tvPerson = (TextView) view.findViewById(R.id.tvPerson);

            TextView tvTime1 = (TextView) view.findViewById(R.id.tvTime1);
            TextView tvTime2 = (TextView) view.findViewById(R.id.tvTime2);
            TextView tvTime3 = (TextView) view.findViewById(R.id.tvTime3);
            TextView tvLoca1 = (TextView) view.findViewById(R.id.tvLoca1);
            TextView tvLoca2 = (TextView) view.findViewById(R.id.tvLoca2);
            TextView tvLoca3 = (TextView) view.findViewById(R.id.tvLoca3);
            TextView tvCon1 = (TextView) view.findViewById(R.id.tvCon1);
            TextView tvCon2 = (TextView) view.findViewById(R.id.tvCon2);
            TextView tvCon3 = (TextView) view.findViewById(R.id.tvCon3);

            TextView tvZz = (TextView) view.findViewById(R.id.tvZz);
            TextView tvZzb = (TextView) view.findViewById(R.id.tvZzb);
            TextView tvGd = (TextView) view.findViewById(R.id.tvGd);
            ImageView ivTel = (ImageView) view.findViewById(R.id.ivTel);

            TextView tvUpdatetime1 = (TextView) view.findViewById(R.id.tvUpdatetime1);
            TextView tvPerson1 = (TextView) view.findViewById(R.id.tvPerson1);
            ImageView ivTel1 = (ImageView) view.findViewById(R.id.ivTel1);
            TextView tvWindDirect1 = (TextView) view.findViewById(R.id.tvWindDirect1);

            TextView tvUpdatetime2 = (TextView) view.findViewById(R.id.tvUpdatetime2);
            TextView tvPerson2 = (TextView) view.findViewById(R.id.tvPerson2);
            ImageView ivTel2 = (ImageView) view.findViewById(R.id.ivTel2);
            TextView tvZz2 = (TextView) view.findViewById(R.id.tvZz2);
            TextView tvGd2 = (TextView) view.findViewById(R.id.tvGd2);
            TextView tvRightzz2 = (TextView) view.findViewById(R.id.tvRightzz2);

            // How the panels are shown depends on the box count. One box fills the single panel,
            // and two fill the left and right panels by index. A null list shows the single panel
            // unfilled, and any other size leaves panel visibility as the layout sets it.
            List<BoxList> boxList = mData.getBoxList();
            if (boxList != null) {
                if (boxList.size() == 1) {
                    llOneBox.setVisibility(View.VISIBLE);
                    llTwoBox.setVisibility(View.GONE);

                    final BoxList box = boxList.get(0);

                    if (box.getrTime() != null) {
                        tvUpdatetime.setText("上报时间：" + box.getrTime());
                    } else {
                        tvUpdatetime.setText("上报时间：----");
                    }

                    // An unbound single box replaces the single panel with the bind prompt, and
                    // the prompt reports this box's own index.
                    if (box.getBindCount().equals("0")) {
                        llNoBox.setVisibility(View.VISIBLE);
                        llOneBox.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.GONE);
                        tvRelate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDetailClickListener.onDetailClick(v, position, box.getDeviceBoxIndex());
                            }
                        });
                    } else {

                        llNoBox.setVisibility(View.GONE);
                        llOneBox.setVisibility(View.VISIBLE);

                        if (box.getEmpPhone() == null) {
                            rlSingle.setVisibility(View.GONE);
                        }

                        tvPerson.setText("司机:" + box.getEmpName());
                        textviewTranfrom(tvZz, Double.valueOf(Double.parseDouble(box.getWeight())), Double.valueOf(Double.parseDouble(box.getWeightAlarm())), 5);
                        textviewTranfrom(tvZzb, box.getZzb());
                        // The height text must contain a '.', and only its integer part is shown,
                        // so 23.7 gives "23".
                        tvGd.setText((box.getHeight() + "").substring(0, (box.getHeight() + "").indexOf(".")));

                        ivTel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDetailClickListener.toPhoneClick1(v, position, box.getEmpPhone());
                            }
                        });

                    }

                } else if (boxList.size() == 2) {

                    llOneBox.setVisibility(View.GONE);
                    llTwoBox.setVisibility(View.VISIBLE);

                    // Boxes are placed by index, not list order: "1" fills the left panel and "2"
                    // the right, and any other index is skipped. An unbound box on either side
                    // also hides the device's whole status tag.
                    for (int i = 0; i < boxList.size(); i++) {
                        final BoxList box = boxList.get(i);
                        if (box.getDeviceBoxIndex().equals("1")) {

                            if (box.getBindCount().equals("0")) {
                                llNoBoxLeft.setVisibility(View.VISIBLE);
                                llExistBoxLeft.setVisibility(View.GONE);
                                tvStatus.setVisibility(View.GONE);
                            } else {
                                llNoBoxLeft.setVisibility(View.GONE);
                                llExistBoxLeft.setVisibility(View.VISIBLE);

                                // Unlike the single-box case, the time is shown without the label
                                // prefix, and a null time leaves the view empty.
                                tvUpdatetime1.setText(box.getrTime());

                                if (box.getEmpPhone() == null) {
                                    rlDoubleLeft.setVisibility(View.GONE);
                                }

                                tvPerson1.setText("司机:" + box.getEmpName());
                                // Left and right cages are each checked against their own limit,
                                // getWeightAlarmL here and getWeightAlarmR on the right, both in
                                // mode 5.
                                textviewTranfrom(tvWindspeed, Double.valueOf(Double.parseDouble(box.getWeight())), Double.valueOf(Double.parseDouble(box.getWeightAlarmL())), 5);
                                tvWindDirect.setText((box.getHeight() + "").substring(0, (box.getHeight() + "").indexOf(".")));
                                textviewTranfrom(tvWindDirect1, box.getZzb());
                                ivTel1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onDetailClickListener.toPhoneClick1(v, position, box.getEmpPhone());
                                    }
                                });
                                tvRelateLeft.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onDetailClickListener.onDetailClick(v, position, box.getDeviceBoxIndex());
                                    }
                                });

                            }

                        } else if (box.getDeviceBoxIndex().equals("2")) {
                            if (box.getBindCount().equals("0")) {
                                llNoBoxRight.setVisibility(View.VISIBLE);
                                llExistBoxRight.setVisibility(View.GONE);
                                tvStatus.setVisibility(View.GONE);
                            } else {
                                llNoBoxRight.setVisibility(View.GONE);
                                llExistBoxRight.setVisibility(View.VISIBLE);

                                tvUpdatetime2.setText(box.getrTime());

                                if (box.getEmpPhone() == null) {
                                    rlDoubleRight.setVisibility(View.GONE);
                                }

                                tvPerson2.setText("司机:" + box.getEmpName());

                                textviewTranfrom(tvZz2, Double.valueOf(Double.parseDouble(box.getWeight())), Double.valueOf(Double.parseDouble(box.getWeightAlarmR())), 5);
                                textviewTranfrom(tvRightzz2, box.getZzb());
                                tvGd2.setText((box.getHeight() + "").substring(0, (box.getHeight() + "").indexOf(".")));

                                ivTel2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onDetailClickListener.toPhoneClick1(v, position, box.getEmpPhone());
                                    }
                                });

                                tvRelateRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onDetailClickListener.onDetailClick(v, position, box.getDeviceBoxIndex());
                                    }
                                });

                            }
                        }
                    }

                }
            } else {
                llOneBox.setVisibility(View.VISIBLE);
                llTwoBox.setVisibility(View.GONE);
            }


            // Unlike type 3, each warning row also names its cage: index "0" maps to the
            // single-cage label, "1" to left and any other value to right. Each record's index
            // must be non-null.
            List<WraningRecord> mWraningRecord = mData.getWraningRecord();
            if (mWraningRecord.size() > 0) {
                tvTime1.setText(mWraningRecord.get(0).getWarningTime());
                String boxIndex1 = mWraningRecord.get(0).getDeviceBoxIndex();
                String cageName1 = boxIndex1.equals("0") ? "单笼" : (boxIndex1.equals("1") ? "左笼" : "右笼");
                tvLoca1.setText(cageName1);
                tvCon1.setText(tranformWarnContent(mWraningRecord.get(0).getWarningType()));
                if (mWraningRecord.size() > 1) {
                    tvTime2.setText(mWraningRecord.get(1).getWarningTime());
                    tvCon2.setText(tranformWarnContent(mWraningRecord.get(1).getWarningType()));
                    String boxIndex2 = mWraningRecord.get(1).getDeviceBoxIndex();
                    String cageName2 = boxIndex2.equals("0") ? "单笼" : (boxIndex2.equals("1") ? "左笼" : "右笼");
                    tvLoca2.setText(cageName2);
                }
                if (mWraningRecord.size() > 2) {
                    tvTime3.setText(mWraningRecord.get(2).getWarningTime());
                    tvCon3.setText(tranformWarnContent(mWraningRecord.get(2).getWarningType()));
                    String boxIndex3 = mWraningRecord.get(2).getDeviceBoxIndex();
                    String cageName3 = boxIndex3.equals("0") ? "单笼" : (boxIndex3.equals("1") ? "左笼" : "右笼");
                    tvLoca3.setText(cageName3);
                }
            }

        }
        // The page is added here and removed in destroyItem, and the returned view is the key that
        // isViewFromObject compares.
        container.addView(view);
        return view;
    }

    /**
     * Removes the root view that instantiateItem added. The view is not kept, so revisiting the
     * page inflates a fresh one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Formats reading s1 against s2 according to mode. For every mode but 6, s1 is painted red
     * only when it exceeds s2 and s2 is not 0, so a limit of 0 disables the highlight. In mode 6,
     * s2 is a flag and only 1 paints red.
     */
    private void textviewTranfrom(TextView text, Double s1, Double s2, int mode) {

        // Colour is only ever set to red, never cleared; this holds up because every call targets
        // a view inflated just before.
        if (mode == 6) {
            if (s2 == 1) {
                text.setTextColor(Color.parseColor("#F85553"));
            }
        } else if (s1 > s2 && s2 != 0) {
            text.setTextColor(Color.parseColor("#F85553"));
        }

        // For finite values, Double text always holds a '.', so modes 1 to 4 all drop the fraction
        // by cutting at it: 12.7 gives "12" and -3.5 gives "-3".
        if (mode == 1) {
            text.setText((s1 + "").substring(0, (s1 + "").indexOf(".")));
        } else if (mode == 2) {
            text.setText((s1 + "").substring(0, (s1 + "").indexOf(".")));
        } else if (mode == 3) {
            text.setText((s1 + "").substring(0, (s1 + "").indexOf(".")));
        } else if (mode == 4) {
            text.setText((s1 + "").substring(0, (s1 + "").indexOf(".")));
        } else if (mode == 5) {

            // Scales by 1000 and keeps the integer part, and a "0" result is raised to "1" so a
            // small non-zero load does not read as zero: 2500 gives "2", 400 gives 0.4, cut to "0"
            // and shown as "1".
            String temp = "";
            if (s1 == 0) {
                text.setText("0");
            } else {
                if (isExistPoint(s1 / 1000 + "")) {
                    temp = (s1 / 1000 + "").substring(0, (s1 / 1000 + "").indexOf("."));
                } else {
                    temp = s1 / 1000 + "";
                }
                if (temp.equals("0")) {
                    TLog.log("temp1 -->" + temp);
                    text.setText("1");
                } else {
                    TLog.log("temp2 -->" + temp);
                    text.setText(temp);
                }
            }

        } else if (mode == 6) {
            // Truncates to int, then divides by 1000 in integer arithmetic: 30000.0 gives 30 and
            // 999.0 gives 0.
            text.setText(s1.intValue() / 1000 + "");
        }

    }

    private void textviewTranfrom(TextView text, String s1) {
        // indexOf takes a literal, so "\\." looks for a backslash followed by a dot, and an
        // ordinary decimal such as "0.456" takes the first branch: 45.6, rounded to "46". s1 must
        // parse as a float. DecimalFormat rounds half-even by default, so an exact 12.5 gives
        // "12".
        if (s1.indexOf("\\.") == -1) {
            Float ss = Float.parseFloat(s1) * 100;
            DecimalFormat decimalFormat = new DecimalFormat("0");//四舍五入取整
            String temp = decimalFormat.format(ss);//返回String类型
            text.setText(temp);
        } else {
            text.setText("0");
        }

    }

    private void textviewTranfrom(TextView text, String s1, String s2, String s3) {
        if ("1".equals(s2)) {
            text.setTextColor(Color.parseColor("#F85553"));
        }
        text.setText(s1 + " " + s3);
    }

    /**
     * Unlike the Double overload, any value above the limit turns red, even when the limit is 0.
     * Float text holds a '.' for finite values, so 85.6 shows "85".
     */
    private void textviewTranfrom(TextView text, float s1, float s2) {

        if (s1 > s2) {
            text.setTextColor(Color.parseColor("#F85553"));
        }
        if (!isExistPoint(s1 + "")) {
            text.setText(s1 + "");
        } else {
            text.setText((s1 + "").substring(0, (s1 + "").indexOf(".")));
        }
    }

    /**
     * For values whose alarm state arrives as a "1" flag. Text without a '.' is shown unchanged;
     * otherwise it is cut before the '.', so "12.5" gives "12" and "12" stays "12".
     */
    private void textviewTranfrom(TextView text, String s1, String s2) {
        if ("1".equals(s2)) {
            text.setTextColor(Color.parseColor("#F85553"));
        }
        if (!isExistPoint(s1)) {
            text.setText(s1);
        } else {
            text.setText(s1.substring(0, s1.indexOf(".")));
        }
    }

    /**
     * Unlisted codes, "7" among them, return an empty string, and codes "2" and "19" share a
     * label. A null code throws NullPointerException, as any switch on a null String does.
     */
    private String tranformWarnContent(String warnType) {
        String content = "";
        switch (warnType) {
            case "1":
                content = "力矩报警";
                break;
            case "2":
                content = "风速报警";
                break;
            case "3":
                content = "高度上限位报警";
                break;
            case "4":
                content = "幅度内限位报警";
                break;
            case "5":
                content = "幅度外限位报警";
                break;
            case "6":
                content = "顺时针回转限位报警";
                break;
            case "8":
                content = "倾角报警";
                break;
            case "9":
                content = "禁入区报警";
                break;
            case "10":
                content = "A类禁吊区域报警";
                break;
            case "11":
                content = "B类禁吊区域报警";
                break;
            case "12":
                content = "多机防撞报警";
                break;
            case "13":
                content = "人数报警";
                break;
            case "14":
                content = "载重报警";
                break;
            case "15":
                content = "速度报警";
                break;
            case "16":
                content = "高度报警";
                break;
            case "17":
                content = "倾角X报警";
                break;
            case "18":
                content = "倾角Y报警";
                break;
            case "19":
                content = "风速报警";
                break;
            case "20":
                content = "1号电机报警";
                break;
            case "21":
                content = "2号电机报警";
                break;
            case "22":
                content = "3号电机报警";
                break;
            case "23":
                content = "防冲顶报警";
                break;
            case "24":
                content = "防坠器报警";
                break;
            case "25":
                content = "下限位报警";
                break;
        }

        return content;
    }

    /**
     * Only the presence of '.' decides the result: "2.5" gives true and "25" gives false. The
     * printed text goes to standard output.
     */
    private boolean isExistPoint(String s1) {
        boolean hasPoint = true;
        Pattern pattern = Pattern.compile("-?[0-9]*.?[0-9]*");
        pattern.matcher(s1).matches();
        if (!s1.contains(".")) {
            System.out.print("数字");
            hasPoint = false;
        } else {
            System.out.print("不是数字");
            hasPoint = true;
        }

        return hasPoint;
    }
}
