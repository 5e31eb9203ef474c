/*
 * Draws a bar chart with MyChartView1 from a list of ReportformRate entries, and shows a popup
 * with an entry's rates when a bar is tapped. The constructor inflates nothing. refreshRecView
 * must be called before anything shows, and each call replaces the whole content, widens the chart
 * to fit every entry, then feeds it colors and values. Rates arrive as fractions and are shown as
 * percentages. The popup view llChart is reused across taps: each tap removes the previous popup
 * before adding a new one.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HistogramView extends LinearLayout {
    public List<ReportformRate> mData;
    private MyChartView1 myChartView;
    private Context mContext;
    /**
     * Popup currently shown over the chart; it stays null until the first tap.
     */
    private LinearLayout llChart;
    private RelativeLayout relativeLayout;
    /**
     * Interleaved values, two per entry: qualified rate then review rate, each multiplied by 100.
     */
    private List<Float> chartList;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }




    /**
     * Each call rebuilds everything: removeAllViews drops the previously inflated layout before
     * the new one is added, so repeated calls do not stack charts. data must not be null, since
     * initWidth reads its size.
     */
    public void refreshRecView(final List<ReportformRate> data) {
        mData = data;
        View view = inflate(mContext, R.layout.view_histogram, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();
        addView(view, layoutParams);
        //实例化
        myChartView = (MyChartView1) findViewById(R.id.my_chart_view);
        RelativeLayout.LayoutParams relativeLayoutParam = (RelativeLayout.LayoutParams) myChartView.getLayoutParams();
        // The width grows with the entry count, as worked out in initWidth.
        relativeLayoutParam.width = initWidth(mData);
        myChartView.setLayoutParams(relativeLayoutParam);

        initChatView();
        postInvalidate();
    }


    /**
     * Each entry takes three 20dp units plus 5 px, with 40dp on the left and 20dp on the right. At
     * density 2 an entry is 125 px, so 10 entries give 80 + 1250 + 40 = 1370 px, which beats a
     * 1080 px screen and is used. With 2 entries the 330 px result is raised to the screen width,
     * and an empty list also yields the screen width.
     */
    private int initWidth(List<ReportformRate> data) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        int bodyChartWidth = dp2px(20) * 3 + 5; //图表宽度
        int leftWidth = dp2px(40);
        int rightWidth = dp2px(20);
        int realWidth = leftWidth + (bodyChartWidth * data.size()) + rightWidth;
        if (realWidth < width) {
            realWidth = width;
        }
        return realWidth;
    }

    private void initChatView() {
        //数据设置
        myChartView.setMdatas(mData);
        myChartView.setLefrColorBottom(ContextCompat.getColor(mContext, R.color.leftColorBottom));
        myChartView.setLeftColor(ContextCompat.getColor(mContext, R.color.left_color));
        myChartView.setRightColor(ContextCompat.getColor(mContext, R.color.right_color));
        myChartView.setRightColorBottom(ContextCompat.getColor(mContext, R.color.rightColor));
        myChartView.setSelectLeftColor(ContextCompat.getColor(mContext, R.color.left_color));
        myChartView.setSelectRightColor(ContextCompat.getColor(mContext, R.color.right_color));
        myChartView.setLineColor(ContextCompat.getColor(mContext, R.color.txt_gray_shallow));

        chartList = new ArrayList<Float>();
        // This container hosts the tap popup, which is positioned inside it with margins.
        relativeLayout = (RelativeLayout) findViewById(R.id.linearLayout);
        relativeLayout.removeView(llChart);

        List<Float> chartsZhi = new ArrayList<>();
        List<Float> chartShouru = new ArrayList<>();
        // For entry i, index 2i of chartList gets the qualified rate and 2i+1 gets the review
        // rate. For example, rates 0.9 and 0.2 become 90.0 and then 20.0.
        for (int i = 0; i < mData.size(); i++) {
            chartsZhi.add(mData.get(i).getReviewRate() * 100f);
            chartShouru.add(mData.get(i).getQualifiedRate() * 100f);
        }
        for (int i = 0; i < mData.size(); i++) {
            chartList.add(chartShouru.get(i));
            chartList.add(chartsZhi.get(i));
        }
        myChartView.setList(chartList); //整体数据


        //柱状图点击事件
        myChartView.setListener(new MyChartView1.getNumberListener() {
            @Override
            public void getNumber(int position, int x, int y) {
                relativeLayout.removeView(llChart);
                llChart = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.test_layout_shouru_zhichu, null);
                TextView tvPeriodName = (TextView) llChart.findViewById(R.id.tv_PeriodName);
                TextView tv_QualifiedRate = (TextView) llChart.findViewById(R.id.tv_QualifiedRate);
                TextView tv_ReviewRate = (TextView) llChart.findViewById(R.id.tv_ReviewRate);
                LinearLayout ll_kuang = (LinearLayout) llChart.findViewById(R.id.ll_kuang);
                if (null != mData) {

                    // The label falls back from period name to corporate name to team name; if all
                    // three are null, the layout's default text stays.
                    if (mData.get(position).getPeriodName() != null) {
                        tvPeriodName.setText(mData.get(position).getPeriodName());
                    } else if (mData.get(position).getCorporateName() != null) {
                        tvPeriodName.setText(mData.get(position).getCorporateName());
                    } else if (mData.get(position).getTeamName() != null) {
                        tvPeriodName.setText(mData.get(position).getTeamName());
                    }
                    // The pattern '#.#' keeps at most one decimal and drops a trailing zero, so
                    // 0.8567 shows as 85.7% and 0.5 as 50%.
                    DecimalFormat df = new DecimalFormat("#.#");
                    tv_QualifiedRate.setText("合格率：" + df.format(mData.get(position).getQualifiedRate() * 100) + "%");
                    tv_ReviewRate.setText("复验率：" + df.format(mData.get(position).getReviewRate() * 100) + "%");
                    // Passing 0, 0 (UNSPECIFIED specs) gives the popup's natural size, which is
                    // needed to centre it before it has been laid out.
                    llChart.measure(0, 0);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Example: a popup 200 px wide at x = 60 would start at -40, so it is pinned
                    // to 0 and gets the kuang1 background; at x = 300 the left margin is 200.
                    if ((x - llChart.getMeasuredWidth() / 2)<0){
                        layoutParams.leftMargin = 0;
                        ll_kuang.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.kuang1));
                    }else{
                        layoutParams.leftMargin = x - llChart.getMeasuredWidth() / 2;
                        ll_kuang.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.kuang));
                    }
                    // Subtracting the height puts the popup above the tap point; a negative result
                    // is pinned to the top edge.
                    if ((y - llChart.getMeasuredHeight()<0)){
                        layoutParams.topMargin = 0;
                    }else{
                        layoutParams.topMargin = y - llChart.getMeasuredHeight();
                    }
                    llChart.setLayoutParams(layoutParams);

                }
                relativeLayout.addView(llChart);
            }
        });
    }


    /**
     * The cast truncates rather than rounds: 20dp at density 1.33 is 26.6, which becomes 26 px.
     */
    private int dp2px(int value) {
        return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
