/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.ViewPortHandler): holds the
 * chart's zoom and pan as a Matrix (x/y scale at least 1, panning kept within the zoomed content).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final float[] mValues = new float[9];
    private float mContentWidth;
    private float mContentHeight;

    public void setContentSize(float width, float height) {
        mContentWidth = width;
        mContentHeight = height;
        limit();
    }

    /** Takes the given zoom/pan matrix, keeps it within limits and redraws the chart if asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limit();
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /**
     * Only keeps scale at no less than 1 and panning within the content size; the library's
     * viewport also applies settable minimum and maximum zoom, content offsets and drag offsets.
     */
    private void limit() {
        mMatrixTouch.getValues(mValues);
        float scaleX = Math.max(1f, mValues[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, mValues[Matrix.MSCALE_Y]);
        float maxTransX = mContentWidth * (scaleX - 1f);
        float maxTransY = mContentHeight * (scaleY - 1f);
        mValues[Matrix.MSCALE_X] = scaleX;
        mValues[Matrix.MSCALE_Y] = scaleY;
        mValues[Matrix.MTRANS_X] = Math.min(0f, Math.max(mValues[Matrix.MTRANS_X], -maxTransX));
        mValues[Matrix.MTRANS_Y] = Math.min(0f, Math.max(mValues[Matrix.MTRANS_Y], -maxTransY));
        mValues[Matrix.MSKEW_X] = 0;
        mValues[Matrix.MSKEW_Y] = 0;
        mMatrixTouch.setValues(mValues);
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_Y];
    }

    public float getTransX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }

    public float getTransY() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_Y];
    }
}
