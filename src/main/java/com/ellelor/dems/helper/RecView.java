/*
 * Draws rectangular areas over an image and reports which one is tapped. The area list comes once
 * from the hosting Context, which must implement IShowPhoto. onDraw fills each rectangle according
 * to its state and outlines it. onTouchEvent hands each touch to whichRect, which records the
 * pressed area's id in status and, on a press, asks the host to show that area's photos after 300
 * ms. onDraw reads status to paint the pressed area blue, so touch handling and drawing share that
 * field across invalidate calls.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.dems.model.bean.accept.HouseInformation;
import com.ellelor.dems.model.bean.offline.parse.PhotosRecord;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义区域类
 */
public class RecView extends AppCompatImageView {
    Paint mPaint = new Paint();
    Paint mPaint2 = new Paint();
    /**
     * Id of the area under the current press; set on ACTION_DOWN and cleared by a MOVE or UP that
     * lands inside an area.
     */
    private String status = "";
    private List<HouseInformation> mAreaList;
    private final Context context;
    private final IShowPhoto iShowPhoto;
    private Canvas canvas;

    public RecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The cast throws ClassCastException unless the Context implements IShowPhoto, so this
        // view can only be inflated inside such a host.
        this.iShowPhoto = (IShowPhoto) context;
        // The list is fetched only here; refreshRecView just redraws, so later changes appear only
        // if they are made in this same list.
        mAreaList = iShowPhoto.creatRectList();
    }

    /**
     * 更新view
     */
    public void refreshRecView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        mPaint.setAntiAlias(true);//去除锯齿
        mPaint2.setAntiAlias(true);//去除锯齿
        mPaint.setStyle(Paint.Style.FILL);//设置画线方式
        mPaint2.setStyle(Paint.Style.STROKE);//设置画线方式
        mPaint2.setStrokeWidth(2);//边框宽度
        mPaint2.setColor(context.getResources().getColor(R.color.area_stroke));
        //如果list集合中有信息,就遍历
        for (int i = 0; i < mAreaList.size(); i++) {
            //状态等于区域ID就是被点击
            if (status.equals(mAreaList.get(i).getId())) {
                // The pressed check comes first, so the fixed blue fill wins over every
                // photo-state color.
                mPaint.setColor(Color.parseColor("#0094ff"));
                float rectWidth = mAreaList.get(i).getWidth();//rect宽高
                float rectHight = mAreaList.get(i).getHeight();
                int x = (int) mAreaList.get(i).getOriginX();//地图坐标位置
                int y = (int) mAreaList.get(i).getOriginY();

                // Origins are truncated before the size is added, then the sum is truncated again:
                // origin 10.7 and width 20.5 give x=10 and x2=(int)30.5=30.
                int x2 = (int) (x + rectWidth);
                int y2 = (int) (y + rectHight);
                canvas.drawRect(new Rect(x, y, x2, y2), mPaint);
                // The same rectangle is drawn twice: first filled with mPaint, then outlined in
                // the area_stroke color by mPaint2.
                canvas.drawRect(new Rect(x, y, x2, y2), mPaint2);
            } else {
                // With no record list, the stored photo count decides: zero keeps the area's own
                // color and any other count takes the uploaded fill. With a record list, the
                // uploaded fill is used only when some record matches the area's room id.
                if (mAreaList.get(i).getPhotosRecordList() == null) {
                    if (mAreaList.get(i).getPhotoNum() == 0) {
                        mPaint.setColor(transInt(mAreaList.get(i).getColor()));
                    } else {
                        mPaint.setColor(context.getResources().getColor(R.color.area_fill_uploaded));
                    }
                } else {
                    boolean isUploadPhoto = isUploadPhoto(mAreaList.get(i).getPhotosRecordList(), mAreaList.get(i).getRoomId());
                    if (!isUploadPhoto) {
                        mPaint.setColor(transInt(mAreaList.get(i).getColor()));
                    } else {
                        mPaint.setColor(context.getResources().getColor(R.color.area_fill_uploaded));
                    }
                }

                float rectWidth = mAreaList.get(i).getWidth();//rect宽高
                float rectHight = mAreaList.get(i).getHeight();
                int x = (int) mAreaList.get(i).getOriginX();//地图坐标位置
                int y = (int) mAreaList.get(i).getOriginY();

                int x2 = (int) (x + rectWidth);
                int y2 = (int) (y + rectHight);

                canvas.drawRect(new Rect(x, y, x2, y2), mPaint);
                canvas.drawRect(new Rect(x, y, x2, y2), mPaint2);
            }
        }
    }

    /**
     * 根据集合和区域ID判断是否已拍照
     */
    private boolean isUploadPhoto(List<PhotosRecord> photosRecordList, String id) {
        if (photosRecordList == null) {
            return false;
        }
        // Returns true at the first non-null record whose room id equals id under
        // StringUtils.equals; null entries are skipped, and an empty list gives false.
        for (int i = 0; i < photosRecordList.size(); i++) {
            PhotosRecord photosRecord = photosRecordList.get(i);
            if (photosRecord != null) {
                if (StringUtils.equals(photosRecord.getRoomId(), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获得坐标点 传到whichRect判断是否在集合区间
        whichRect(event.getX(), event.getY(), event);
        //更新view
        invalidate();

        // Returning true on ACTION_DOWN makes Android deliver the MOVE and UP events of the same
        // gesture, so with an empty area list the view stops receiving the gesture after its first
        // event.
        return mAreaList != null && mAreaList.size() != 0;
    }

    /**
     * 判断触点落在哪个区域
     */
    private void whichRect(float x, float y, MotionEvent event) {//已知坐标获取colorarea的状态值
        for (int i = 0; i < mAreaList.size(); i++) {
            int startX = (int) mAreaList.get(i).getOriginX();
            int startY = (int) mAreaList.get(i).getOriginY();
            int endX = (int) (mAreaList.get(i).getWidth() + startX);
            int endY = (int) (mAreaList.get(i).getHeight() + startY);
            // Bounds are inclusive and every area is tested, so a point on a shared edge or inside
            // overlapping areas matches each of them, and on a press it schedules one showPhoto
            // per match.
            if (x >= startX && x <= endX && y >= startY && y <= endY) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        //记录被点击区域的ID,表示已点击
                        status = mAreaList.get(i).getId();
                        final int finalI = i;
                        // The task runs on the Timer's own background thread after 300 ms, passing
                        // the index into mAreaList. It then cancels its Timer, so the thread ends
                        // after one run.
                        final Timer timer1 = new Timer();
                        timer1.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                iShowPhoto.showPhoto(finalI);
                                timer1.cancel();
                            }
                        }, 300);

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // A move inside any area drops the highlight, so dragging a pressed finger
                        // turns the blue fill off; a move outside every area leaves status as it
                        // was.
                        status = "";
                        break;
                    case MotionEvent.ACTION_UP:
                        //当手指触屏松开时,清空状态,未点击
                        status = "";
                        break;
                }
            }
        }
    }

    /**
     * RGB颜色字符串转颜色值
     */
    private int transInt(String colorStr) {
        // A null color falls back to pure green.
        if (colorStr == null) {
            return Color.rgb(0, 255, 0);
        }

        // 假定colorStr为rgb(255, 255, 255)
        String str = colorStr.substring(4, colorStr.length() - 1);

        // Expects colorStr in the form rgb(r, g, b): substring(4, length-1) strips the prefix and
        // the closing parenthesis, so rgb(12, 34, 56) becomes 12, 34, 56, and this split on
        // comma-space yields three numbers for parseInt.
        String[] colorArray = str.split(", ");

        int r = Integer.parseInt(colorArray[0]);
        int g = Integer.parseInt(colorArray[1]);
        int b = Integer.parseInt(colorArray[2]);

        return Color.rgb(r, g, b);
    }
}
