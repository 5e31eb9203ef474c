/*
 * A custom Android View that draws a gauge: a faint background arc, a coloured progress arc whose
 * length tracks currentNum, and a centre block with an icon, the current value, a type label and
 * the threshold. Values are first loaded through setParamsInfo, either directly or through the
 * setCurrentNum property that setCurrentNumAnim animates. Each change then leads to onDraw, which
 * moves the origin to the gauge centre and draws drawRound, drawIndicator and drawCenterText in
 * that order, so the progress arc is painted over the track. setParamsInfo must run before the
 * first draw, because drawCenterText calls rvType.equals and a null rvType throws a
 * NullPointerException.
 */
package com.ellelor.basepulgin.dashboard;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.ssms.model.smartMonitor.bean.RoundIndicatorAttrs;

/**
 * 圆形百分比进度条
 * RoundIndicator
 */
public class RoundIndicatorView extends View {
    //外圆画笔
    private Paint paint;
    private Paint paint_2;
    private Paint paint_3;
    private Paint paint_4;
    private Paint paint_label;
    private Paint paint_top;

    //最多刻度
    private int maxNum;
    private int minNum;
    private int currentNum = 0;
    /**
     * Angles in degrees, as drawArc uses them: clockwise from the three o'clock direction. With
     * the defaults of 140 and 260, the arc runs from 140° to 400° (that is, 40°), leaving an 100°
     * gap at the bottom.
     */
    private int sweepAngle, startAngle;
    /**
     * sweepOutWidth is the stroke width of both the track and the progress arc, so the two overlap
     * exactly.
     */
    private int sweepInWidth, sweepOutWidth;
    /**
     * Set in onMeasure; onDraw uses mWidth for both translate offsets, so the gauge centre sits at
     * (w/2, w/2) in the top part of a taller view.
     */
    private int mWidth, mHeight;
    private int radius;

    private String[] text = {"较差", "中等", "良好", "优秀", "极好"};
    private int[] indicatorColor = {0xACCD1B, 0xACCD1B, 0x5254F8, 0x5254F8};
    private Context context;
    private String rvType;
    /**
     * Picks the normal progress colour in drawIndicator; only 0, 2, 3 and 4 are mapped.
     */
    private int params;
    /**
     * At or above this raw value the arc turns to the warning colour; the number is also drawn as
     * text near the top right.
     */
    private int threshold;

    public int getCurrentNum() {
        return currentNum;
    }

    /**
     * ObjectAnimator in setCurrentNumAnim finds this setter, and getCurrentNum, through the
     * property name "currentNum", so renaming them breaks the animation; invalidate makes each
     * animation frame redraw.
     */
    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        initAttr(attrs);
        initPaint();
    }

    /**
     * Does not invalidate, so a redraw only happens on the next layout, invalidate or
     * setCurrentNum call.
     */
    public void setParamsInfo(RoundIndicatorAttrs roundIndicatorAttrs) {
        rvType = roundIndicatorAttrs.getType();
        params = roundIndicatorAttrs.getParams();
        currentNum = roundIndicatorAttrs.getCurnum();
        minNum = roundIndicatorAttrs.getMinnum();
        // maxNum holds the span of the range, not its top: min 20 and max 120 store maxNum = 100,
        // which drawIndicator then measures offsets against.
        maxNum = roundIndicatorAttrs.getMaxnum() - roundIndicatorAttrs.getMinnum();
        threshold = roundIndicatorAttrs.getThreshold();
        TLog.log("RoundIndicatorAttrs -->" + rvType + "<-->" + params + "<-->" + currentNum + "<-->" + maxNum + "<-->" + threshold);
    }

    public void setCurrentNumAnim(int tempNum) {
        //动画时长让用户有在确定数值后的一个等待过程
        //并且根据当前值与目标之间的差值大小，来设置动画时长，是档次表现更明显
        float v = Math.abs(tempNum - currentNum);
        // The duration scales with the share of the range being crossed: with maxNum 500, going
        // from 0 to 250 gives radio 0.5 and 500 + 750 = 1250 ms; the 2000 ms cap only takes effect
        // when the jump exceeds the whole span.
        float radio = v / maxNum;
        //基础动画时长0.5s+与差值成正比的时长
        float duration = 0.5f * 1000f + radio * 1500f;
        // With a single value, ofInt reads the start value from getCurrentNum and animates to
        // tempNum.
        ObjectAnimator anim = ObjectAnimator.ofInt(this, "currentNum", tempNum);
        anim.setDuration((long) Math.min(duration, 2000));// 动画时长
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (int) valueAnimator.getAnimatedValue();
                calculateColor(currentValue);
            }
        });
        anim.start();
    }

    /*
    设置当前值所对应的颜色值
     */
    private int calculateColor(int cNum) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // The range is split at its integer midpoint: the lower half blends the first colour into
        // the middle colour, and the upper half blends the middle colour into the last. For
        // example, maxNum 500 and cNum 125 give fraction 125 / 250 = 0.5. cNum is not offset by
        // minNum here.
        if (cNum <= maxNum / 2) {
            float fraction = cNum / (float) (maxNum / 2);
            return (int) argbEvaluator.evaluate(fraction, 0xFFFF6347, 0xFFFF8C00);
        } else {
            float fraction = (cNum - maxNum / 2) / (float) (maxNum / 2);
            return (int) argbEvaluator.evaluate(fraction, 0xFFFF8C00, 0xFF00CED1);
        }
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.paint_nofill));//颜色稍微浅一点

        paint_2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_label = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_top = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundIndicatorView);
        // Indices 0, 1 and 2 are positions in the R.styleable.RoundIndicatorView array, in
        // declaration order, with defaults of 500, 140° and 260°.
        maxNum = typedArray.getInt(0, 500);
        startAngle = typedArray.getInt(1, 140);//控制起点
        sweepAngle = typedArray.getInt(2, 260);//控制长度
        sweepInWidth = dp2px(2);
        sweepOutWidth = dp2px(4);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an EXACTLY spec is honoured; AT_MOST and UNSPECIFIED both fall back to a fixed size
        // of 300dp by 400dp, even when that exceeds the parent's limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = dp2px(300);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = dp2px(400);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arcs are drawn 10dp outside this radius. For example, a 400px-wide view at density 1
        // gives radius 100, so the arcs have radius 110 around (200, 200).
        radius = getMeasuredWidth() / 4;//设置半径
        canvas.save();
        // From here on, every coordinate is relative to the gauge centre; the icon and text
        // offsets below are raw pixels, not dp.
        canvas.translate(mWidth / 2, mWidth / 2);
        //绘制外圆
        drawRound(canvas);
        //绘制进度圆弧
        drawIndicator(canvas);
        //绘制文字
        drawCenterText(canvas);
        canvas.restore();
    }

    private void drawCenterText(Canvas canvas) {
        canvas.save();
        paint_4.setStyle(Paint.Style.FILL);
        paint_4.setTextSize(dp2px(10));
        paint_4.setColor(getResources().getColor(R.color.black));
        Bitmap bitmap_pm25 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_dust_list_pm25);
        Bitmap bitmap_pm10 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_dust_list_pm10);
        Bitmap bitmap_tsp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_dust_list_tsp);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_list_small_icon);
        Bitmap bitmap_leapeletic = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_electricity_list_01);
        Bitmap bitmap_temp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_electricity_list_02);
        Bitmap bitmap_tdgd = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_tower_crane_list_01);
        Bitmap bitmap_tdlj = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_tower_crane_list_02);
        Bitmap bitmap_tdzz = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_tower_crane_list_03);
        Bitmap bitmap_sjtgd = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_tower_crane_list_01);
        Bitmap bitmap_sjtzz = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_tower_crane_list_03);
        Bitmap bitmap_sjtzzb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_elevator_list_02);

        // This small icon is drawn at (60, -40) for every type, beside the threshold text.
        canvas.drawBitmap(bitmap, 60, -40, null);
        String text = "";
        //抬头文案
        if (rvType.equals("pm25")) {
            text = "PM2.5";
            canvas.drawBitmap(bitmap_pm25, -16, -50, null);
        } else if (rvType.equals("pm10")) {
            text = "PM10";
            canvas.drawBitmap(bitmap_pm10, -16, -50, null);
        } else if (rvType.equals("tsp")) {
            text = "TSP";
            canvas.drawBitmap(bitmap_tsp, -16, -50, null);
        } else if (rvType.equals("leapeletic")) {
            canvas.drawBitmap(bitmap_leapeletic, -16, -50, null);
            text = "漏电电流";
        } else if (rvType.equals("xjteamp")) {
            canvas.drawBitmap(bitmap_temp, -16, -50, null);
            text = "线圈温度";
        } else if (rvType.equals("hjteamp")) {
            canvas.drawBitmap(bitmap_temp, -16, -50, null);
            text = "环境温度";
        } else if (rvType.equals("tdgd")) {
            text = "高度";
            canvas.drawBitmap(bitmap_tdgd, -16, -50, null);
        } else if (rvType.equals("tdlj")) {
            text = "力矩";
            canvas.drawBitmap(bitmap_tdlj, -16, -50, null);
        } else if (rvType.equals("tdzz")) {
            text = "载重";
            canvas.drawBitmap(bitmap_tdzz, -16, -50, null);
        } else if (rvType.equals("sjtgd")) {
            text = "高度";
            canvas.drawBitmap(bitmap_sjtgd, -16, -50, null);
        } else if (rvType.equals("sjtzz")) {
            text = "载重";
            canvas.drawBitmap(bitmap_sjtzz, -16, -50, null);
        } else if (rvType.equals("sjtzzb")) {
            text = "载重比";
            canvas.drawBitmap(bitmap_sjtzzb, -16, -50, null);
        }

        float textwidth = paint_4.measureText(currentNum + "");
        // Subtracting half the measured width centres the value horizontally; its baseline sits
        // 40px below the centre.
        canvas.drawText(currentNum + "", -textwidth / 2, 40, paint_4);

        paint_label.setStyle(Paint.Style.FILL);
        paint_label.setColor(getResources().getColor(R.color.main_text_color_deep_gray));
        paint_label.setTextSize(dp2px(8));
        Rect bounds = new Rect();
        paint_label.getTextBounds(text, 0, text.length(), bounds);
        // Centres the label by its bounds width and places its baseline one text height plus 70px
        // below the centre, under the value.
        canvas.drawText(text, -bounds.width() / 2, bounds.height() + 70, paint_label);

        paint_top.setStyle(Paint.Style.FILL);
        paint_top.setColor(getResources().getColor(R.color.main_text_color_deep_gray));
        paint_top.setTextSize(dp2px(6));
        canvas.drawText(threshold + "", 70, -50, paint_top);
        canvas.restore();
    }

    /**
     * 绘制外圆弧
     *
     * @param canvas
     */
    private void drawIndicator(Canvas canvas) {
        canvas.save();
        int x = 0;
        // Values below minNum clamp to an empty arc and values past the span to the full sweep.
        // For example, with min 20, span 100, sweep 260 and current 70, the offset is 50 and the
        // arc is 130°.
        int offsetNum = Math.max(0, currentNum - minNum);
        if (offsetNum <= maxNum) {
            x = (int) (sweepAngle * ((float) offsetNum / (float) maxNum));
        } else {
            x = sweepAngle;
        }

        //arc是圆弧，里面分别穿四个值。分别是左，上，右，下的坐标
        int padding = dp2px(10);
        RectF rectF = new RectF(-radius - padding, -radius - padding, radius + padding, radius + padding);
        //画笔
        paint_3.setStyle(Paint.Style.STROKE);
        // The threshold is checked against the raw currentNum and takes priority over params. For
        // any params outside 0, 2, 3 and 4, paint_3 keeps the colour it had on the previous draw,
        // which is initially the Paint default.
        if (currentNum >= threshold) {
            paint_3.setColor(getResources().getColor(R.color.warn_status));
        } else {
            // 按监测类型选择进度颜色
            if (params == 0) {
                paint_3.setColor(getResources().getColor(R.color.normal_status));
            } else if (params == 2) {
                paint_3.setColor(getResources().getColor(R.color.yd_status));
            } else if (params == 3) {
                paint_3.setColor(getResources().getColor(R.color.td_status));
            } else if (params == 4) {
                paint_3.setColor(getResources().getColor(R.color.sjt_status));
            }
        }
        // SOLID draws the stroke opaque and adds a blur halo only outside it.
        paint_3.setMaskFilter(new BlurMaskFilter(dp2px(4), BlurMaskFilter.Blur.SOLID));//设置阴影在外
        paint_3.setStrokeWidth(sweepOutWidth);
        canvas.drawArc(rectF, startAngle, x, false, paint_3);
        canvas.restore();
    }

    /**
     * Draws str centred horizontally, 15dp below the top of the circle, then switches the paint
     * back to STROKE, because it changes the style of a paint passed in by the caller.
     */
    private void drawText(Canvas canvas, String str, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sp2px(8));
        float textWidth = paint.measureText(str);
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);//精确测量
        canvas.drawText(str, -textWidth / 2, -radius + dp2px(15), paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /*
    绘制外部背景扇形
     */
    private void drawRound(Canvas canvas) {

        canvas.save();
        // Alpha 40 of 255 makes the track faint under the progress arc; it is set on each draw
        // after the colour set in initPaint.
        paint.setAlpha(40);
        paint.setStrokeWidth(sweepOutWidth);
        int padding = dp2px(10);
        //外圆
        canvas.drawArc(new RectF(-radius - padding, -radius - padding, radius + padding, radius + padding), startAngle, sweepAngle, false, paint);
        canvas.restore();
    }

    /**
     * sp、pix之间的转换
     *
     * @param sp
     * @return
     */
    protected int sp2px(int sp) {
        // SP scales with both the display density and the user's font scale, and DIP only with
        // density; the casts truncate fractions.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getResources().getDisplayMetrics());
    }

    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    public static DisplayMetrics getScreenMetrics(Context context) {
        WindowManager WM = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills a new DisplayMetrics from the window manager's default display and returns it; the
        // method is static and uses none of the view's state.
        WM.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;

    }
}
