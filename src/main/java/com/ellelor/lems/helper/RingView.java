/*
 * Extends View to draw a fixed-size ring chart. The constructor copies one entry of each map into
 * private lists and sets a stroke-only paint. onMeasure requests a square of SIZE_DP. onDraw fits
 * a circle to the smaller side and lays the arcs end to end.
 */
package com.ellelor.lems.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ellelor.csms.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * lems 设备状态环形图。颜色和占比从两张表里按 "项目名_设备类型id" 取出，按下标一一对应：
 * 颜色是颜色资源id，占比是百分数，从12点钟方向顺时针依次画。表里没有这一项时画一圈灰色。
 */
public class RingView extends View {

    private static final int SIZE_DP = 90;
    private static final int STROKE_DP = 14;

    private final List<Integer> mColors = new ArrayList<>();
    private final List<Float> mRates = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RingView(Context context, Map<String, List<Integer>> colorMap, Map<String, List<Float>> rateMap, Object id, String projectName) {
        super(context);
        // For example, projectName "A" with id 3 gives the key "A_3", and a null projectName gives
        // "null_3".
        String key = projectName + "_" + id;
        List<Integer> colors = colorMap == null ? null : colorMap.get(key);
        List<Float> rates = rateMap == null ? null : rateMap.get(key);
        // Colours must be non-empty because onDraw takes an index modulo their count. An empty
        // rate list passes this check and draws nothing.
        if (colors != null && rates != null && !colors.isEmpty()) {
            mColors.addAll(colors);
            mRates.addAll(rates);
        } else {
            // One entry of 100 becomes a single 360 degree sweep in onDraw, closing the ring.
            mColors.add(R.color.colorgray3);
            mRates.add(100f);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DeviceStautsView.dip2px(context, STROKE_DP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DeviceStautsView.dip2px(getContext(), SIZE_DP);
        // resolveSize uses the parent's exact size, caps the dp size at an at-most limit, and
        // otherwise keeps the dp size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the thick
        // ring inside the view. The square is anchored at the top-left corner.
        float half = mPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        mOval.set(half, half, side - half, side - half);
        float start = -90;
        for (int i = 0; i < mRates.size(); i++) {
            // Example: rates 25 and 75 give sweeps of 90 and 270, drawn from -90 to 0 and then
            // from 0 to 270. Rates that sum to more than 100 run past a full turn and overlap
            // earlier arcs.
            float sweep = mRates.get(i) * 360 / 100;
            // Zero or negative rates are skipped and do not move the start angle.
            if (sweep <= 0) {
                continue;
            }
            // The modulo reuses colours when there are fewer colours than rates; with 2 colours
            // and 3 rates, the third arc gets colour 0. Each entry is a resource id, resolved to a
            // colour here.
            mPaint.setColor(ContextCompat.getColor(getContext(), mColors.get(i % mColors.size())));
            canvas.drawArc(mOval, start, sweep, false, mPaint);
            start += sweep;
        }
    }
}
