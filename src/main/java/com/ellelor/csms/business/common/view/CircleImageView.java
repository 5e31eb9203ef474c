/*
 * Draws the image as a centre-cropped disc with an optional ring around it. onDraw asks toBitmap
 * for a bitmap of the current drawable, then scales and translates it with mShaderMatrix into a
 * BitmapShader so that the shorter bitmap side spans the circle's diameter. The diameter is the
 * shorter side of the padded content area. The disc is filled first, inset by the border width,
 * and the ring is stroked over the outer band. Non-bitmap drawables are rendered once and kept in
 * the mRenderedDrawable/mRenderedBitmap pair until a different drawable is shown.
 */
package com.ellelor.csms.business.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ellelor.csms.R;

/**
 * ImageView that draws its image centre-cropped into a circle, with an optional ring
 * (civ_border_width / civ_border_color). Any drawable works; non-bitmap drawables are rendered to
 * a bitmap first.
 */
public class CircleImageView extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * Ring thickness in px from civ_border_width; 0, the default, draws no ring and leaves the
     * disc at full size.
     */
    private int mBorderWidth;
    /**
     * Together with mRenderedBitmap, this caches the last non-bitmap drawable rendered by
     * toBitmap; it is reused only while getDrawable returns this same instance.
     */
    private Drawable mRenderedDrawable;
    private Bitmap mRenderedBitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the one-argument constructor is used; the TypedArray then yields the
        // defaults, width 0 and white.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.WHITE));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, which is why onDraw places the ring half a border width
        // inside the edge.
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or with no drawable, nothing is drawn, not even the ring.
        if (bitmap == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // Example: a 120x100 content area with a 400x200 bitmap gives diameter 100, scale 100/200
        // = 0.5, so the bitmap becomes 200x100. With cx 60 and cy 50, it is translated by (-40, 0)
        // and covers x -40 to 160 around a circle spanning x 10 to 110.
        float diameter = Math.min(contentWidth, contentHeight);
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // Centre-crop: the shorter bitmap side fills the circle.
        float scale = diameter / Math.min(bitmap.getWidth(), bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP stretches the edge pixels. The shader is rebuilt on each draw because the bitmap
        // or view size may have changed.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        // With diameter 100 and border 4, the disc has radius 46 and the ring is centred at 48,
        // covering 46 to 50. The ring meets the disc's edge and ends at the content bounds.
        canvas.drawCircle(cx, cy, diameter / 2f - mBorderWidth, mBitmapPaint);
        if (mBorderWidth > 0) {
            canvas.drawCircle(cx, cy, (diameter - mBorderWidth) / 2f, mBorderPaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Bitmap drawables are used directly, with no copy and no caching.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The rendered copy is kept while the same drawable is shown, so a redraw does not
        // allocate a new bitmap.
        if (drawable == mRenderedDrawable && mRenderedBitmap != null) {
            return mRenderedBitmap;
        }
        // Colour and shape drawables have no size of their own; they take the view's size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // A sizeless drawable before layout has nothing to render into, so onDraw skips drawing.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        mRenderedDrawable = drawable;
        mRenderedBitmap = bitmap;
        return bitmap;
    }
}
