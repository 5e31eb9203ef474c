/*
 * Works like an area map over an image, but each unpressed area also carries an icon with its
 * photo count centered on it. The host Context must implement IShowPhoto and supplies the area
 * list once. whichRect stores the pressed area's id in status, and onDraw uses it to draw the
 * highlight. On a press, whichRect either shows a toast when the area has no photos or asks the
 * host, after 300 ms, to show them.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.model.bean.accept.HouseInformation;
import com.ellelor.dems.model.bean.offline.parse.PhotosRecord;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示照片数量的自定义区域类
 */
public class RecView2 extends AppCompatImageView {
    Paint mPaint = new Paint();
    Paint mPaint2 = new Paint();
    Paint mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String status = "";
    private List<HouseInformation> mAreaList;
    private final Context context;
    private final IShowPhoto iShowPhoto;
    private Canvas canvas;
    /**
     * Decoded once in the constructor and reused for every area on each draw.
     */
    private final Bitmap bitmapIcon;


    public RecView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Throws ClassCastException unless the Context implements IShowPhoto; the same host
        // supplies the area list on the next line, and only here.
        this.iShowPhoto = (IShowPhoto) context;
        mAreaList = iShowPhoto.creatRectList();
        bitmapIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.behalf_pic_no_empty_icon);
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
        //图标宽高
        int mWidth = bitmapIcon.getWidth();
        // The icon's pixel size is halved later so that its center lands on each rectangle's
        // center.
        int mHeight = bitmapIcon.getHeight();
        mPaint.setAntiAlias(true);//去除锯齿
        mPaint2.setAntiAlias(true);//去除锯齿
        mPaint.setStyle(Paint.Style.FILL);//设置画线方式
        mPaint2.setStyle(Paint.Style.STROKE);//设置画线方式
        mPaint2.setStrokeWidth(2);//边框宽度
        mPaint2.setColor(context.getResources().getColor(R.color.area_stroke));

        mPaint3.setTypeface(Typeface.DEFAULT);
        mPaint3.setStrokeWidth(2);
        //如果list集合中有信息,就遍历
        for (int i = 0; i < mAreaList.size(); i++) {
            //状态等于区域ID就是被点击
            if (status.equals(mAreaList.get(i).getId())) {
                // The pressed area gets only the blue fill and outline; its icon and count are
                // drawn again once status is cleared.
                mPaint.setColor(Color.parseColor("#0094ff"));
                float rectWidth = mAreaList.get(i).getWidth();//rect宽高
                float rectHight = mAreaList.get(i).getHeight();
                int x = (int) mAreaList.get(i).getOriginX();//地图坐标位置
                int y = (int) mAreaList.get(i).getOriginY();

                int x2 = (int) (x + rectWidth);
                int y2 = (int) (y + rectHight);
                canvas.drawRect(new Rect(x, y, x2, y2), mPaint);
                canvas.drawRect(new Rect(x, y, x2, y2), mPaint2);
            } else {
                // The fill follows the same rule as the plain area view: without records, a
                // nonzero stored count means uploaded; with records, a record matching the room id
                // does.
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

                // The number shown is always getPhotoNum, even when the fill color was chosen from
                // the record list.
                String text=mAreaList.get(i).getPhotoNum()+"";
                mPaint3.setTextSize(20);
                mPaint3.setColor(context.getResources().getColor(R.color.common_blue_color));
                //计算baseline
                Paint.FontMetricsInt fontMetrics = mPaint3.getFontMetricsInt();
                int baseline = (y2+y - fontMetrics.bottom - fontMetrics.top) / 2;
                //居中
                mPaint3.setTextAlign(Paint.Align.CENTER);


                // Fill, then outline, then icon, then text: each later step draws over the earlier
                // ones, so the count stays visible on top of the icon.
                canvas.drawRect(new Rect(x, y, x2, y2), mPaint);
                canvas.drawRect(new Rect(x, y, x2, y2), mPaint2);

                // x2 - rectWidth/2 is the rectangle's horizontal center, and the icon's half size
                // is subtracted with integer division. For x2=30, width 20.5 and a 15 px icon, the
                // left edge is 30 - 10.25 - 7 = 12.75.
                canvas.drawBitmap(bitmapIcon, x2-rectWidth/2.0f-mWidth/2, y2-rectHight/2.0f-mHeight/2, mPaint);
                // With Align.CENTER the text is centered horizontally on the rectangle, and the y
                // given is its baseline, so the digits sit just above the vertical center.
                canvas.drawText(text, x2-rectWidth/2.0f, y2-rectHight/2.0f, mPaint3);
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
        // Stops at the first non-null record whose room id matches; a null list or one with no
        // match gives false.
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

        // Only a true result on ACTION_DOWN brings the later MOVE and UP events of the gesture
        // here, so an empty list means no further touch tracking.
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
            // Inclusive bounds over all areas, so overlapping or edge-sharing areas each react to
            // one touch.
            if (x >= startX && x <= endX && y >= startY && y <= endY) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        //记录被点击区域的ID,表示已点击
                        status = mAreaList.get(i).getId();

                        // A press on an area with a zero count still sets status, so the area
                        // highlights, but it shows a toast instead of opening photos. The check
                        // uses getPhotoNum, not the record list.
                        if(mAreaList.get(i).getPhotoNum()==0){
                            AppContext.showTextToast("该区域暂无照片！");
                        }else{
                            final int finalI = i;
                            // showPhoto runs on this Timer's background thread after 300 ms with
                            // the list index, and the task then cancels its Timer.
                            final Timer timer1 = new Timer();
                            timer1.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    iShowPhoto.showPhoto(finalI);
                                    timer1.cancel();
                                }
                            }, 300);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // A move inside any area clears the highlight; a move outside every area
                        // leaves status unchanged.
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

        // The input must look like rgb(r, g, b): rgb(12, 34, 56) is cut to 12, 34, 56 and split on
        // comma-space into three parts, which must be integers for parseInt.
        String[] colorArray = str.split(", ");

        int r = Integer.parseInt(colorArray[0]);
        int g = Integer.parseInt(colorArray[1]);
        int b = Integer.parseInt(colorArray[2]);

        return Color.rgb(r, g, b);
    }
}
