/*
 * Hosts a SingleChartView in an inflated layout, feeds it percentages from InspectorRate rows and
 * shows a popup above the touched bar. Each call to refreshRecView rebuilds the child views,
 * widens the chart so every item gets its own slot, then sets data, colours and the touch
 * listener. When type is "quality" the conform rate is charted, shown as 100% when outside 0–1;
 * any other type charts the qualified rate. The popup lives in the layout's RelativeLayout and is
 * replaced on every touch.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*单柱状图
*/
public class SingleHistogramView extends LinearLayout {
    private Context mContext;
    private SingleChartView mSingleView;
    private RelativeLayout relativeLayout;
    private LinearLayout llChart;
    private List<Float> chartList;
    private List<InspectorRate> mData;
    /**
     * Chooses which rate is charted; compared against "quality".
     */
    private String type;

    public SingleHistogramView(Context context) {
        this(context, null);
    }

    public SingleHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }

    /**
     * mData must be non-null, because initWidth reads its size. Each call discards the previous
     * chart and popup by removing all children before adding a freshly inflated layout.
     */
    public void refreshRecView(List<InspectorRate> mData,String type) {
        this.type = type;
        this.mData = mData;
        View view = View.inflate(mContext, R.layout.view_single_histogram, null);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOrientation(VERTICAL);
        removeAllViews();
        addView(view, params);
        mSingleView = (SingleChartView) findViewById(R.id.my_single_chart_view);
        // The chart's parent in the inflated layout is a RelativeLayout, so its params are cast to
        // that type.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSingleView.getLayoutParams();
        layoutParams.width = initWidth(mData);
        mSingleView.setLayoutParams(layoutParams);
        initChatView();
        postInvalidate();
    }

    /**
     * 设置view宽度，保证每个名称都能够正常显示
     */
    private int initWidth(List<InspectorRate> list) {
        int screenWidth = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        int defauleWidht = dp2px(24);
        int margin = dp2px(55);
        int textSize = defauleWidht * 5;
        // Each item takes 120 dp / 2 = 60 dp, which matches the chart's stride of 2.5 × 24 dp,
        // plus a 55 dp margin. At density 1, ten items need 55 + 600 = 655 px. The screen width is
        // the minimum, so a few items still fill the screen.
        int endWidth = (margin + textSize * list.size() / 2);
        if (endWidth < screenWidth) {
            return screenWidth;
        } else {
            return endWidth;
        }
    }

    /**
     * 初始化chartview
     */
    private void initChatView() {
        mSingleView.setMdatas(mData);
        mSingleView.setLineColor(ContextCompat.getColor(mContext, R.color.txt_gray_shallow));
        mSingleView.setSelectColor(ContextCompat.getColor(mContext, R.color.left_color));
        chartList = new ArrayList<>();
        relativeLayout = (RelativeLayout) findViewById(R.id.linearLayout);
        // Drops any popup left from an earlier data set.
        relativeLayout.removeView(llChart);
        List<Float> list = new ArrayList<>();
        if(StringUtils.equals(type,"quality")){
            for (int i = 0; i < mData.size(); i++) {
                // Rates in 0–1 become percentages, e.g. 0.873 becomes 87.3; values outside that
                // range show as a full 100% bar.
                if (mData.get(i).getConformRate()>=0&&mData.get(i).getConformRate()<=1) {
                    list.add(mData.get(i).getConformRate() * 100);
                }else {
                    list.add(100f);
                }
            }
        }else{
            for (int i = 0; i < mData.size(); i++) {
                // Not clamped, so a rate above 1 draws a bar above the 100% line.
                list.add(mData.get(i).getQualifiedRate() * 100);
            }
        }
        mSingleView.setList(list);
        mSingleView.setListener(new SingleChartView.getNumberListener() {
            @Override
            public void getNumber(final int currendId, int left, int top) {
                // Only one popup exists at a time: the previous one is removed before a new one is
                // inflated.
                relativeLayout.removeView(llChart);
                llChart = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.test_layout_shouru_zhichu, null);
                TextView zhichu = (TextView) llChart.findViewById(R.id.tv_PeriodName);
                TextView shouru = (TextView) llChart.findViewById(R.id.tv_QualifiedRate);//合格率或者符合率
                LinearLayout tv_2 = (LinearLayout) llChart.findViewById(R.id.ll_kuang);
                llChart.findViewById(R.id.tv_ReviewRate).setVisibility(GONE);
                if (mData!=null){
                    // Same name choice as the chart labels. A row with neither name keeps the
                    // layout's default text.
                    if (mData.get(currendId).getUserName() != null) {
                        zhichu.setText(mData.get(currendId).getUserName());
                    } else if (mData.get(currendId).getCorporateName() != null) {
                        zhichu.setText(mData.get(currendId).getCorporateName());
                    }
                    DecimalFormat df = new DecimalFormat("#.#");
                    if (StringUtils.equals(type, "quality")) {
                        float rate = mData.get(currendId).getConformRate();
                        // Applies the same range check as the bars, so the popup and its bar show
                        // the same value.
                        shouru.setText("符合率：" + df.format(rate>=0&&rate<=1?rate * 100:100) + "%");
                    }else{
                        shouru.setText("合格率：" + df.format(mData.get(currendId).getQualifiedRate() * 100) + "%");
                    }
                }
                // Measuring with two zero specs (UNSPECIFIED) gives the popup's natural size,
                // which is needed to centre it before layout.
                llChart.measure(0, 0);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Centres the popup on the bar. If that would start left of 0, it is pinned at 0
                // and gets a different background; e.g. left 40 with a 120 px popup gives −20, so
                // the margin is 0.
                if (left - llChart.getMeasuredWidth() / 2 < 0) {
                    lp.leftMargin = 0;
                    tv_2.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.kuang1));
                } else {
                    lp.leftMargin = left - llChart.getMeasuredWidth() / 2;
                    tv_2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.kuang));
                }
                // Places the popup's bottom at the given top, which is 15 px above the bar.
                lp.topMargin = top - llChart.getMeasuredHeight();
                llChart.setLayoutParams(lp);
                relativeLayout.addView(llChart);
            }
        });
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
