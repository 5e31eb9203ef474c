/*
 * Draws a percentage chart of paired bars and lets the user pick one pair by tapping. onDraw lays
 * grid lines and, for every two values of list, a left and right gradient bar with its percent
 * label and the item name; onTouchEvent tests a tap against the same geometry from itemStart,
 * barWidth, barTop and barBottom, stores selectIndex, tells the listener and redraws. Colors come
 * from styled attributes and setters; data comes from setList and setMdatas, which both redraw.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ellelor.csms.R;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 双柱状图：每项两根柱（list 中第 2i、2i+1 个百分数，0–100），左柱自上而下由 leftColor 渐变到
 * lefrColorBottom，右柱由 rightColor 渐变到 rightColorBottom；被点中的一项用选中颜色。
 * 名称取自 mDatas 的期名、公司名或班组名。各项占 3 个柱宽加 5px，左边留 40dp（与 HistogramView 算宽度一致）。
 */
public class MyChartView1 extends View {

    /**
     * 点中一项时回调：项的下标、两柱中线的 x、较高一柱顶部上方 15px 的 y
     */
    public interface getNumberListener {
        void getNumber(int position, int x, int y);
    }

    private int leftColor;
    private int lefrColorBottom;
    private int rightColor;
    private int rightColorBottom;
    private int selectLeftColor;
    private int selectRightColor;
    private int lineColor;

    /**
     * Two values per item; an odd count leaves the last item with only its left bar. setList
     * stores the caller's list itself.
     */
    private List<Float> list = new ArrayList<>();
    private List<ReportformRate> mDatas;
    private getNumberListener listener;
    /**
     * -1 selects nothing; it is not reset when new data arrives, so an old index can stay
     * highlighted.
     */
    private int selectIndex = -1;

    /**
     * mPaint draws grid lines and text; mChartPaint fills bars and gets a new gradient shader for
     * each bar.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyChartView1(Context context) {
        this(context, null);
    }

    public MyChartView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChartView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView1, defStyleAttr, 0);
        // Attributes left out of the layout read as color 0, which is fully transparent.
        leftColor = a.getColor(R.styleable.MyChartView1_leftColor, 0);
        lefrColorBottom = a.getColor(R.styleable.MyChartView1_leftColorBottom, 0);
        rightColor = a.getColor(R.styleable.MyChartView1_rightColor, 0);
        rightColorBottom = a.getColor(R.styleable.MyChartView1_rightColorBottom, 0);
        selectLeftColor = a.getColor(R.styleable.MyChartView1_selectLeftColor, 0);
        selectRightColor = a.getColor(R.styleable.MyChartView1_selectRightColor, 0);
        lineColor = a.getColor(R.styleable.MyChartView1_xyLineColor, 0);
        a.recycle();
        mChartPaint.setStyle(Paint.Style.FILL);
    }

    private int barWidth() {
        return dp2px(20);
    }

    private int itemStart(int item) {
        // At density 2 a bar is 40 px, so items start every 125 px from 80 px: 80, 205, 330; the
        // right bar ends 80 px in, leaving a 45 px gap.
        return dp2px(40) + item * (barWidth() * 3 + 5);
    }

    /** 柱底在高度的 25/30 处，100% 的柱高为高度的 2/3 */
    private float barTop(float percent) {
        int h = getHeight();
        // With height 300, 100 % gives top 50 and 0 % gives 250, equal to barBottom, so a zero bar
        // has no height.
        return h * 2f / 3f * (100 - percent) / 100 + h * 5f / 30f;
    }

    private float barBottom() {
        return getHeight() * 25f / 30f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mPaint.setColor(lineColor);
        // Eleven lines, one per 10 %, from barBottom up to the 100 % level; height 300 puts them
        // at 250, 230 and so on through 50.
        for (int i = 0; i <= 10; i++) {
            float y = h * 25f / 30f - h * 2f / 3f * i / 10f;
            canvas.drawLine(0, y, w, y, mPaint);
        }
        // One optional decimal: 66.67 prints as 66.7 and 50.0 as 50.
        DecimalFormat df = new DecimalFormat("#.#");
        mPaint.setTextAlign(Paint.Align.CENTER);
        int bar = barWidth();
        // Stops once i*2 reaches the size: 5 values give items 0, 1 and 2, the last with a left
        // bar only.
        for (int i = 0; i * 2 < list.size(); i++) {
            int x = itemStart(i);
            boolean selected = i == selectIndex;
            // A selected item gets its select color at both ends of the gradient, so it draws as a
            // flat fill.
            drawBar(canvas, x, list.get(i * 2), selected ? selectLeftColor : leftColor,
                    selected ? selectLeftColor : lefrColorBottom, df);
            if (i * 2 + 1 < list.size()) {
                drawBar(canvas, x + bar, list.get(i * 2 + 1), selected ? selectRightColor : rightColor,
                        selected ? selectRightColor : rightColorBottom, df);
            }
            String name = name(i);
            if (name != null) {
                mPaint.setColor(lineColor);
                mPaint.setTextSize(dp2px(11));
                if (name.length() > 4) {
                    name = name.substring(0, 4) + "..";
                }
                // Centered at x + bar, the seam between the two bars, 15 dp below the bar bottoms.
                canvas.drawText(name, x + bar, barBottom() + dp2px(15), mPaint);
            }
        }
    }

    /**
     * Fills from the percent height down to barBottom and writes the value 10 px above the bar top
     * in 8 dp text; a value over 100 rises above the top grid line.
     */
    private void drawBar(Canvas canvas, int x, float percent, int top, int bottom, DecimalFormat df) {
        float y = barTop(percent);
        mChartPaint.setShader(new LinearGradient(x, y, x, barBottom(), top, bottom, Shader.TileMode.CLAMP));
        canvas.drawRect(x, y, x + barWidth(), barBottom(), mChartPaint);
        mPaint.setColor(lineColor);
        mPaint.setTextSize(dp2px(8));
        canvas.drawText(df.format(percent) + "%", x + barWidth() / 2f, y - 10, mPaint);
    }

    /**
     * Uses the first non-null of period, corporate and team name; returns null, so no label, when
     * mDatas is missing or shorter than the item index.
     */
    private String name(int i) {
        if (mDatas == null || i >= mDatas.size()) {
            return null;
        }
        ReportformRate rate = mDatas.get(i);
        if (rate.getPeriodName() != null) {
            return rate.getPeriodName();
        }
        if (rate.getCorporateName() != null) {
            return rate.getCorporateName();
        }
        return rate.getTeamName();
    }

    /**
     * Only ACTION_DOWN is tested. The hit box spans both bars and runs from the taller bar's top
     * to barBottom, so a tap above a short bar beside a tall one still hits. The listener gets the
     * seam x and 15 px above that top. Returning true consumes every event; a miss keeps the old
     * selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            for (int i = 0; i * 2 < list.size(); i++) {
                int left = itemStart(i);
                int right = left + barWidth() * 2;
                float top = barTop(list.get(i * 2));
                if (i * 2 + 1 < list.size()) {
                    top = Math.min(top, barTop(list.get(i * 2 + 1)));
                }
                if (x >= left && x <= right && y >= top && y <= barBottom()) {
                    selectIndex = i;
                    if (listener != null) {
                        listener.getNumber(i, left + barWidth(), (int) top - 15);
                    }
                    invalidate();
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Truncates toward zero, so fractional pixels are dropped.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setList(List<Float> list) {
        this.list = list;
        invalidate();
    }

    public void setMdatas(List<ReportformRate> mDatas) {
        this.mDatas = mDatas;
        invalidate();
    }

    public void setListener(getNumberListener listener) {
        this.listener = listener;
    }

    /**
     * The color setters do not redraw; new colors show on the next invalidate.
     */
    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public void setLefrColorBottom(int lefrColorBottom) {
        this.lefrColorBottom = lefrColorBottom;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public void setRightColorBottom(int rightColorBottom) {
        this.rightColorBottom = rightColorBottom;
    }

    public void setSelectLeftColor(int selectLeftColor) {
        this.selectLeftColor = selectLeftColor;
    }

    public void setSelectRightColor(int selectRightColor) {
        this.selectRightColor = selectRightColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
}
