/*
 * Draws a percentage bar chart: ten horizontal grid lines, one bar per value in list with its
 * percentage text above it, and a name under each bar taken from mDatas. Bars and labels share one
 * horizontal stride of mSize plus one and a half mSize, so label i sits under the centre of bar i,
 * and both lists must line up by index. A touch on a bar records its index, reports the bar's top
 * centre to the listener, and redraws so that bar is outlined. The baseline is at 25/30 of the
 * height and the 100% line at 5/30, so a full bar spans two thirds of the view.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 单柱状图
 */
public class SingleChartView extends View {

    private Paint mPaint;
    private Rect mBound;
    private Paint mChartPaint;
    private Paint mStroke;
    /**
     * Index of the last bar hit by a touch; -1 until the first hit.
     */
    private int selectIndex = -1;
    private List<InspectorRate> mDatas;
    private Paint mPercent;
    /**
     * Callback for bar touches: receives the bar index, the x of the bar's centre and a y 15 px
     * above its top, in this view's coordinates.
     */
    public interface getNumberListener {
        public void getNumber(int currendId, int left, int top);
    }

    private getNumberListener listener;

    /**
     * mSize is the bar width, mStartWidth the x of the next name label's centre, mChartWidth the
     * left edge of the next bar; onDraw moves the last two right as it walks the items.
     */
    private int mSize;
    private int mStartWidth;
    private int mChartWidth;
    private List<Float> list = new ArrayList<>();
    /**
     * Holds the selected bar's index, with at most one entry, because each touch clears it before
     * adding.
     */
    private List<Integer> selectIndexRoles = new ArrayList<>();
    private int lineColor;
    private int selectColor;

    public SingleChartView(Context context) {
        this(context, null);
    }

    public SingleChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MyChartView1, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Any attribute index other than these two only brings the view to the front.
            switch (attr) {
                case 4:
                    //选中颜色
                    selectColor = a.getColor(attr, Color.BLACK);
                    break;
                case 6:
                    //线条颜色
                    lineColor = a.getColor(attr, Color.BLACK);
                    break;
                default:
                    bringToFront();
                    break;
            }
        }
        a.recycle();
        // 初始化画笔
        if (selectIndexRoles.size() != 0) {
            selectIndexRoles.clear();
        }
        init();
    }


    /**
     * Values are percentages, where 100 fills up to the top grid line; by the bar formula a value
     * above 100 reaches above it. The x offsets are reset before the redraw.
     */
    public void setList(List<Float> list) {
        this.list = list;
        mSize = dp2px(24);
        mStartWidth = mSize / 2 + dp2px(15);
        mChartWidth = dp2px(15);
        invalidate();
    }

    /**
     * Takes both spec sizes as the measured size whatever their mode, so wrap_content gets the
     * full size the parent offers.
     */
    @Override
    protected void onMeasure(int wi, int he) {
        super.onMeasure(wi, he);
       int w = MeasureSpec.getSize(wi);
        int h = MeasureSpec.getSize(he);
        setMeasuredDimension(w, h);
    }

    private int mWidth;
    private int mHeight;

    /**
     * Runs at the start of every onDraw. It reloads the size and resets both x offsets, because
     * the drawing loops move them right per item and would otherwise start where the last pass
     * ended.
     */
    private void initView() {
        mWidth = getWidth();
        mHeight = getHeight();

        mSize = dp2px(24);
        mStartWidth = mSize / 2 + dp2px(15);
        mChartWidth = dp2px(15);
    }

    private void init() {
        //刻度以及值画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBound = new Rect();
        //图画笔
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);

        //百分比文字画笔
        mPercent = new Paint();
        mPercent.setAntiAlias(true);

        //选中边框
        mStroke = new Paint();
        mStroke.setAntiAlias(true);
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setStrokeWidth(3);
        mStroke.setColor(Color.parseColor("#333333"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            mSize = dp2px(24);
            mStartWidth = mSize / 2 + dp2px(15);
            mChartWidth = dp2px(15);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initView();

        mPaint.setColor(lineColor);
        //画横向的表格线
        for (int i = 0; i <= 10; i++) {
            mPaint.setTextSize(dp2px(11));
            // Lines are a tenth of two thirds of the height apart, in integer arithmetic; with
            // mHeight 300 they fall at y 250, 230, … 50.
            canvas.drawLine(0, mHeight * 25 / 30 - (mHeight * 2 / 3 * i / 10), mWidth,
                    mHeight * 25 / 30 - (mHeight * 2 / 3 * i / 10), mPaint);
        }
        //画底部名称
        if(mDatas!=null){
            List<String> name = new ArrayList<>();
            // Exactly one label per data row, so row i names bar i.
            for (int i = 0; i < mDatas.size(); i++) {
                // A user name wins over a corporate name. Entries with neither get an empty
                // label, so they still take a label slot.
                if (mDatas.get(i).getUserName()!=null) {
                    name.add(mDatas.get(i).getUserName());
                }else if(mDatas.get(i).getCorporateName()!=null){
                    name.add(mDatas.get(i).getCorporateName());
                }else {
                    name.add("");
                }
            }
            if (name.size()!=0) {
                for (int i = 0; i < name.size(); i++) {
                    mPaint.setTextSize(dp2px(11));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.getTextBounds((i + 1) + "月", 0,
                            String.valueOf(i).length(), mBound);
                    // The selected column's name is drawn in dark grey. selectIndexRoles still
                    // holds the index here because only the bar loop below clears it.
                    if (selectIndexRoles.contains(i)) {
                        mPaint.setColor(Color.parseColor("#333333"));
                    } else {
                        mPaint.setColor(lineColor);
                    }
                    String text;
                    // Names longer than four characters are cut to four plus "..", so "ABCDEFG"
                    // shows as "ABCD..".
                    if (name.get(i).length() <= 4) {
                        text = name.get(i);
                    } else {
                        text = name.get(i).substring(0, 4) + "..";
                    }
                    canvas.drawText(text, mStartWidth, mHeight * 25 / 30 + mBound.height() * 2, mPaint);
                    // The stride is 2.5 × mSize. At density 1, mSize is 24, so label centres fall
                    // at 27, 87, 147 ….
                    mStartWidth = mStartWidth + mSize + mSize * 3 / 2;
                }
            }
            //画柱状图
            for (int i = 0; i < list.size(); i++) {
                mPercent.setTextSize(dp2px(8));
                mPercent.setTextAlign(Paint.Align.CENTER);
                DecimalFormat df = new DecimalFormat("#.#");
                // "#.#" keeps at most one decimal, so 87.5 prints "87.5" and 100 prints "100".
                String text = df.format(list.get(i));
                // The bar top is two thirds of the height scaled by (100 − value)/100, measured
                // down from the 5/30 line. With mHeight 300 and value 50 that is 200 × 50 / 100 +
                // 50 = 150, and the text baseline is 10 px higher at 140.
                canvas.drawText(text + "%",
                        mChartWidth + mSize / 2, mHeight * 2 / 3 * (100 - list.get(i)) / 100 + mHeight * 5 / 30 - 10, mPercent);
                mChartPaint.setStyle(Paint.Style.FILL);
                // A value that formats to "0" has a zero-height bar, so a stroke along the
                // baseline marks its place.
                if (StringUtils.equals(text, "0")) {
                    canvas.drawLine(mChartWidth, mHeight * 25 / 30,
                            mChartWidth + mSize, mHeight * 25 / 30, mStroke);
                }
                //画线框
                if (selectIndexRoles.contains(i)) {
                    canvas.drawRect(mChartWidth,
                            mHeight * 2 / 3 * (100 - list.get(i)) / 100 + mHeight * 5 / 30,
                            mChartWidth + mSize, mHeight * 25 / 30,
                            mStroke);
                    // Clearing here means the outline is drawn on this pass only; a later redraw
                    // without a new touch shows no outline.
                    selectIndexRoles.clear();
                }
                //画矩形
                mChartPaint.setColor(selectColor);
                canvas.drawRect(mChartWidth,
                        mHeight * 2 / 3 * (100 - list.get(i)) / 100 + mHeight * 5 / 30,
                        mChartWidth + mSize, mHeight * 25 / 30,
                        mChartPaint);
                // Uses the same stride as the labels, so bar i stays centred over label i.
                mChartWidth = mChartWidth + mSize + mSize * 3 / 2;
            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Bar edges are recomputed with the same start and stride as onDraw, using mHeight and
            // mSize from the last draw. A touch before the first draw therefore tests against zero
            // sizes.
            int rawStartWidth = dp2px(15);
            int rawBottomHeight = mHeight * 25 / 30;
            for (int i = 0; i < list.size(); i++) {
                int rawEndWidth = rawStartWidth + mSize;
                int rawTopHeight = (int) (mHeight * 2 / 3 * (100 - list.get(i)) / 100 + mHeight * 5 / 30);
                if (x >= rawStartWidth && x <= rawEndWidth && y >= rawTopHeight && y <= rawBottomHeight) {
                    //x  y   i先要暂存  选中状态
                    selectIndex = i;
                    // The listener must be set before any bar is touched, since it is called
                    // without a check. The reported point is the bar's centre x, 15 px above its
                    // top.
                    listener.getNumber(selectIndex, rawEndWidth - mSize / 2, rawTopHeight - 15);
                    selectIndexRoles.clear();
                    selectIndexRoles.add(selectIndex);
                    invalidate();
                }
                rawStartWidth = rawStartWidth + mSize + mSize * 3 / 2;
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Supplies the label names. Bars are drawn inside the same non-null check, so with null only
     * the grid lines appear.
     */
    public void setMdatas(List<InspectorRate> mDatas) {
        this.mDatas = mDatas;
        invalidate();
    }

    public void setListener(getNumberListener listener) {
        this.listener = listener;
    }

    /**
     * Converts dp to whole pixels by truncation, e.g. 15 dp at density 1.5 gives 22.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Takes effect at the next draw; no redraw is requested.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }
}
