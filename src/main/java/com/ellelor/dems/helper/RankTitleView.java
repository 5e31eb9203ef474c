/*
 * Draws a three-part tab indicator. The view's width is split into thirds, and each third gets a
 * short line along the top edge, blue for the third at selectId and white for the others. A thin
 * gray line then runs across the full width just below. Callers choose the highlighted third
 * through setSelectId and then need the view redrawn.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class RankTitleView extends View {
    private Paint mPaint;
    private Canvas mCanvas;
    private int trisection;
    private int width,height;


    /**
     * Index of the highlighted third: 0 is left, 1 is middle and 2 is right, and it defaults to 0.
     * Any other value matches no case in onDraw, so only the blue left segment drawn before the
     * switch appears.
     */
    public int selectId;

    public int getSelectId() {
        return selectId;
    }

    /**
     * Only stores the index; nothing here invalidates the view, so the change shows at the next
     * onDraw.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public RankTitleView(Context context) {
        super(context);
    }

    public RankTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas=canvas;
        width = getWidth();//获取控件宽度
        height = getHeight();//获取控件高度

        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#1E8AE8"));
        // Integer division, then each segment is inset 80 px at both ends of its third: a 600 px
        // wide view gives 200, so the segments run 80–120, 280–320 and 480–520.
        trisection=width / 3;
        mPaint.setStrokeWidth(8);
        //绘制三个界面顶部的指示线
        mCanvas.drawLine(80,0,trisection-80,0,mPaint);

        switch (selectId){
            case 0:
                //绘制三个界面顶部的指示线
                mPaint.setColor(Color.parseColor("#1E8AE8"));
                mCanvas.drawLine(80,0,trisection-80,0,mPaint);

                mPaint.setColor(Color.WHITE);
                mCanvas.drawLine(trisection+80,0,trisection*2-80,0,mPaint);
                mCanvas.drawLine(trisection*2+80,0,trisection*3-80,0,mPaint);
                mCanvas.save();
                break;
            case 1:
                //绘制三个界面顶部的指示线
                mPaint.setColor(Color.parseColor("#1E8AE8"));
                mCanvas.drawLine(trisection+80,0,trisection*2-80,0,mPaint);

                mCanvas.save();
                mPaint.setColor(Color.WHITE);
                mCanvas.drawLine(80,0,trisection-80,0,mPaint);
                mCanvas.drawLine(trisection*2+80,0,trisection*3-80,0,mPaint);
                mCanvas.save();
                break;
            case 2:
                //绘制三个界面顶部的指示线
                mPaint.setColor(Color.parseColor("#1E8AE8"));
                mCanvas.drawLine(trisection*2+80,0,trisection*3-80,0,mPaint);

                mCanvas.save();
                mPaint.setColor(Color.WHITE);
                mCanvas.drawLine(trisection+80,0,trisection*2-80,0,mPaint);
                mCanvas.drawLine(80,0,trisection-80,0,mPaint);
                mCanvas.save();
                break;
        }


        // 绘制灰色的分隔线
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(1);


        // The top lines are stroked 8 px wide and centered on y=0, so their lower half reaches
        // y=4, where this 1 px gray separator lies along their bottom edge.
        mCanvas.drawLine(0,4,width,4,mPaint);
    }
}
