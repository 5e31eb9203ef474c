/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.TabletTransformer): pages tilt
 *
 * away around their vertical axis while they slide, shifted so their tilted edges still meet.
 */
package com.youth.banner.transformer;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

public class TabletTransformer extends ABaseTransformer {

    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private final float[] point = new float[2];

    @Override
    protected void onTransform(View view, float position) {
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        float width = view.getWidth();
        float height = view.getHeight();
        view.setTranslationX(offsetForRotation(rotation, width, height));
        view.setPivotX(width * 0.5f);
        view.setPivotY(0);
        view.setRotationY(rotation);
    }

    /** How far the page's outer edge moves in when it is turned by the given degrees. */
    private float offsetForRotation(float degrees, float width, float height) {
        matrix.reset();
        camera.save();
        camera.rotateY(Math.abs(degrees));
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-width * 0.5f, -height * 0.5f);
        matrix.postTranslate(width * 0.5f, height * 0.5f);
        point[0] = width;
        point[1] = height;
        matrix.mapPoints(point);
        return (width - point[0]) * (degrees > 0.0f ? 1.0f : -1.0f);
    }
}
