/*
 * Shows one region's household floor-plan image and places tappable rectangles over it for
 * hidden-work photo areas, which come in three categories picked with radio buttons. setView reads
 * the region id and name from the intent extras and asks the presenter for the chart. The
 * presenter answers through setHousefiles, which loads the image, sizes the chart views to the
 * free height and turns each category's area JSON into on-screen rectangles kept in three lists.
 * Picking a radio button redraws the overlay frame from the matching list. Tapping an area that
 * has photos asks the presenter for them, and setHouseHiddenPics opens the collected URLs in a
 * zoom viewer.
 */
package com.ellelor.dems.ui.activity.reportreforms;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.helper.IShowPhoto;
import com.ellelor.dems.helper.RecView2;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChart;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.HouseInformation;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.model.bean.accept.PhotosInfo;
import com.ellelor.dems.presenter.accept.OnehouseOnfilePresenterImp;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view the presenter calls back and as the IShowPhoto source; the presenter comes
 * from createPresenter and is reached through getPresenter.
 */
public class OnehouseFilesHiddenActivity extends BasePresenterActivity<IAcceptContract.OnehouseOnefilePresenter, IAcceptContract.OnehouseOnefileView> implements IAcceptContract.OnehouseOnefileView, View.OnClickListener, IShowPhoto {

    private RadioGroup mRadioGroup;
    private RadioButton mRbLb;
    private RadioButton mRbQt;
    private RadioButton mRbDp;
    private FrameLayout mFrameLayout;
    private int mOffset = 0;//图片偏移值
    private float scale = 1.0f;//图片的缩放比例
    private int density;
    private RecView2 mRecView2;
    /**
     * Returned by creatRectList and indexed by showPhoto(int), so any position passed to showPhoto
     * must be valid for whatever this list holds at that moment.
     */
    private List<HouseInformation> mAreaList = new ArrayList<>();
    private String mRegionId;
    private LinearLayout mLineHouseChart;
    private String mRegionName;
    private TextView mTvLocation;
    /**
     * The three category lists are rebuilt on each chart load in setHousefiles, with coordinates
     * already scaled to the overlay's pixels; they stay null until the first image finishes
     * loading, and the radio listener treats null the same as empty.
     */
    private List<HouseInformation> mDpAreaList;
    private List<HouseInformation> mQtAreaList;
    private List<HouseInformation> mLbAreaList;
    private View houseChartView;

    @Override
    protected IAcceptContract.OnehouseOnefilePresenter createPresenter() {
        return new OnehouseOnfilePresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_onehousefiles_hidden_pics);
        setTitle(AppContext.mResource.getString(R.string.hiddenphoto));
        mRecView2 = (RecView2) findViewById(R.id.div_build);
        // getExtras() returns null when the intent carries no extras, so this activity must be
        // started with regionId and regionName extras or this line throws.
        mRegionId = getIntent().getExtras().getString("regionId");
        mRegionName = getIntent().getExtras().getString("regionName");

        mTvLocation = (TextView)findViewById(R.id.tv_detail_location);
        mTvLocation.setText(mRegionName);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_house_part);
        mRbLb = (RadioButton) findViewById(R.id.rb_lb);
        mRbQt = (RadioButton) findViewById(R.id.rb_qt);
        mRbDp = (RadioButton) findViewById(R.id.rb_dp);
        mFrameLayout = (FrameLayout) findViewById(R.id.fl_housechart);
        mLineHouseChart = (LinearLayout) findViewById(R.id.ll_housechart);
        // The request comes last, after every view is found, because the setHousefiles callback
        // uses mRecView2, mFrameLayout and mRegionId.
        getPresenter().getHousefiles(mRegionId);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Presenter callback with the chart data; a null info does nothing, so any area lists from an
     * earlier load stay in place.
     */
    @Override
    public void setHousefiles(final HouseChartInfo info) {
        if(null != info){
            // The URL is the image host prefix joined with the chart's relative path; mOption is a
            // field initialised before any method runs, so it is ready here even though it is
            // declared below.
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + info.getUnitChartImagePath(), mRecView2, mOption, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                    try {
                        // Sizes mFrameLayout to the same visible height and loads the same image
                        // again as its background, so the buttons that drawSingleAreas adds sit
                        // over a copy of the chart that lines up with mRecView2.
                        drawHouseChart(AppConfig.IMAGE_FONT_URL + info.getUnitChartImagePath(), info.getImageWidth(), info.getImageHeight());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    ((RecView2) view).setImageBitmap(bitmap);
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    float statusBarHeight = TDevice.getStatusBarHeight(OnehouseFilesHiddenActivity.this);
                    // Free height is the screen height minus 276 dp of other UI and the status
                    // bar; for example a 1920 px screen at density 3.0 with a 72 px status bar
                    // gives 1920 − (828 + 72) = 1020 px.
                    int screenHeight = dm.heightPixels - (int) (276 * getResources().getDisplayMetrics().density + statusBarHeight);
                    float bitmapHeight = info.getImageHeight();
                    float bitmapWidth = info.getImageWidth();

                    //设置户型结构图的高度为屏幕高度
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mRecView2.getLayoutParams();
                    // Factor from original image pixels to on-screen pixels, fitting the chart's height to
                    // the space left. For example, a 1200 px tall image in 600 px of space gives
                    // 2.0, so an 800 px wide image is shown 400 px wide.
                    scale = bitmapHeight / screenHeight;
                    params2.width = (int) ((bitmapWidth) / scale);
                    // -1 is the value RelativeLayout uses for a true rule, so the chart is centred
                    // in its parent.
                    params2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    // The height fills the free space and the width above keeps the image's aspect
                    // ratio, so an 800×1200 image in 1020 px is shown 680 px wide.
                    params2.height = screenHeight;
                    mRecView2.setLayoutParams(params2);

                    //解析 lb 区域数据
                    List<HouseChart> lbList = info.getLbHouseholdChartAreaList();
                    // For each record, the householdAreaInformation JSON string is parsed with
                    // Gson, and the id, photo count and current region id are copied onto it.
                    // Position and size are divided by scale; with scale 2.0, an area at originX
                    // 300 and width 200 becomes 150 and 100 on screen.
                    mLbAreaList = new ArrayList<>();
                    for (int i = 0; i < lbList.size(); i++) {
                        HouseInformation houseInformation = new Gson().fromJson(lbList.get(i).getHouseholdAreaInformation(), HouseInformation.class);
                        houseInformation.setId(lbList.get(i).getId());
                        houseInformation.setOriginX(houseInformation.getOriginX() / scale);
                        houseInformation.setOriginY(houseInformation.getOriginY() / scale + mOffset);
                        houseInformation.setWidth(houseInformation.getWidth() / scale);
                        houseInformation.setHeight(houseInformation.getHeight() / scale + mOffset);
                        houseInformation.setRoomId(mRegionId);
                        houseInformation.setPhotoNum(lbList.get(i).getPhotoNum());
                        mLbAreaList.add(houseInformation);
                    }

                    //解析 qt 区域数据
                    List<HouseChart> qtList = info.getQtHouseholdChartAreaList();
                    // Same conversion as the lb loop, applied to the qt records.
                    mQtAreaList = new ArrayList<>();
                    for (int i = 0; i < qtList.size(); i++) {
                        HouseInformation houseInformation = new Gson().fromJson(qtList.get(i).getHouseholdAreaInformation(), HouseInformation.class);
                        houseInformation.setId(qtList.get(i).getId());
                        houseInformation.setOriginX(houseInformation.getOriginX() / scale);
                        houseInformation.setOriginY(houseInformation.getOriginY() / scale + mOffset);
                        houseInformation.setWidth(houseInformation.getWidth() / scale);
                        houseInformation.setHeight(houseInformation.getHeight() / scale + mOffset);
                        houseInformation.setRoomId(mRegionId);
                        houseInformation.setPhotoNum(qtList.get(i).getPhotoNum());
                        mQtAreaList.add(houseInformation);
                    }

                    //解析 dp 区域数据
                    List<HouseChart> dpList = info.getDpHouseholdChartAreaList();
                    // Same conversion again for the dp records, which the rb_dp button shows.
                    mDpAreaList = new ArrayList<>();
                    for (int i = 0; i < dpList.size(); i++) {
                        HouseInformation houseInformation = new Gson().fromJson(dpList.get(i).getHouseholdAreaInformation(), HouseInformation.class);
                        houseInformation.setId(dpList.get(i).getId());
                        houseInformation.setOriginX(houseInformation.getOriginX() / scale);
                        houseInformation.setOriginY(houseInformation.getOriginY() / scale + mOffset);
                        houseInformation.setWidth(houseInformation.getWidth() / scale);
                        houseInformation.setHeight(houseInformation.getHeight() / scale + mOffset);
                        houseInformation.setRoomId(mRegionId);
                        houseInformation.setPhotoNum(dpList.get(i).getPhotoNum());
                        mDpAreaList.add(houseInformation);
                    }


                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }
    }

    /**
     * White placeholders are shown while loading, for an empty URL and on failure; bitmaps are
     * cached in memory only, decoded as RGB_565 to halve memory per pixel, and scaled exactly to
     * the view.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showStubImage(R.color.white)
            .showImageForEmptyUri(R.color.white)
            .showImageOnFail(R.color.white).cacheInMemory(true)
            .cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    @Override
    public void setListener() {
        // Tapping the chart before any category is checked only shows a prompt; once one is
        // checked, this click does nothing.
        mRecView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mRbLb.isChecked() && !mRbQt.isChecked() && !mRbDp.isChecked()){
                    AppContext.showToast("请选择项目类型！");
                }
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case clears the overlay and shows a toast when its list is null (chart not
                // loaded yet) or empty, and returns early; otherwise it redraws the overlay from
                // that list.
                switch (checkedId){
                    case R.id.rb_dp:
                        if(null == mDpAreaList || mDpAreaList.size() == 0){
                            mFrameLayout.removeAllViews();
                            AppContext.showToast("没有该区域信息！");
                            return;
                        }
                        drawSingleAreas(mDpAreaList);
                        break;
                    case R.id.rb_lb:
                        if(null == mLbAreaList || mLbAreaList.size() == 0){
                            mFrameLayout.removeAllViews();
                            AppContext.showToast("没有该区域信息！");
                            return;
                        }
                        drawSingleAreas(mLbAreaList);
                        break;
                    case R.id.rb_qt:
                        if(null == mQtAreaList || mQtAreaList.size() == 0){
                            mFrameLayout.removeAllViews();
                            AppContext.showToast("没有该区域信息！");
                            return;
                        }
                        drawSingleAreas(mQtAreaList);
                        break;
                }
            }
        });
    }

    /**
     * Clears the frame, then adds three views per area: a button covering the rectangle, plus an
     * icon and a photo-count label, each 60×60 px at the same spot. The spot is tvLeft = originX +
     * width/2 − 30 and tvTop = originY + height/2 − 60. For originX 150, width 100, originY 40 and
     * height 80, this gives 170 and 20, so the square is centred horizontally and its bottom edge
     * (20 + 60 = 80) sits at the rectangle's vertical centre.
     */
    private void drawSingleAreas(List<HouseInformation> areaList) {
        mFrameLayout.removeAllViews();
        //加载新的区域数据
        for (int i = 0; i < areaList.size(); i++) {
            final HouseInformation lbInfo = areaList.get(i);
            ImageButton button = new ImageButton(OnehouseFilesHiddenActivity.this);
            ImageView imgLogo = new ImageView(this);
            TextView numTv = new TextView(this);
            int tvLeft = (int) lbInfo.getOriginX() + (int) lbInfo.getWidth() / 2 - 30;
            int tvTop = (int) lbInfo.getOriginY() + (int) lbInfo.getHeight() / 2 - 60;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) lbInfo.getWidth(), (int) lbInfo.getHeight());
            params.width = (int) lbInfo.getWidth();
            params.height = (int) lbInfo.getHeight();
            // Children of a FrameLayout with no gravity set are placed at the top-left, so these
            // margins act as absolute x and y inside the overlay.
            params.setMargins((int) lbInfo.getOriginX(), (int) lbInfo.getOriginY(), 0, 0);
            // The background only marks whether photos exist: one shape for a positive count and
            // another for zero or less.
            if(lbInfo.getPhotoNum() > 0){
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_house_uploaded_photo));
            }else {
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_house_no_upload_photo));
            }
            button.setLayoutParams(params);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(60, 60);
            params1.setMargins(tvLeft, tvTop, 0, 0);
            imgLogo.setLayoutParams(params1);
            imgLogo.setImageResource(R.drawable.behalf_pic_no_empty_icon);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(60, 60);
            params2.setMargins(tvLeft, tvTop, 0, 0);
            if(lbInfo.getPhotoNum() > 0){
                numTv.setText(lbInfo.getPhotoNum() + "");
            }else {
                numTv.setText("0");
            }
            numTv.setTextSize(10);
            numTv.setGravity(Gravity.CENTER);
            numTv.setLayoutParams(params2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only areas with photos send a request; the photos arrive later through
                    // setHouseHiddenPics, keyed by this area's id and region id.
                    if(lbInfo.getPhotoNum() > 0){
                        getPresenter().getHouseHiddenPics(lbInfo.getId(),lbInfo.getRoomId());
                    }else {
                        AppContext.showToast("没有该区域图片！");
                    }

                }
            });
            // Later children are drawn on top, so the icon and label cover the button; ImageView
            // and TextView are not clickable by default, so taps on them still reach the button.
            mFrameLayout.addView(button);
            mFrameLayout.addView(imgLogo);
            mFrameLayout.addView(numTv);

        }
    }

    @Override
    public void setUpImgOnehousefileList(List<OnehousefileInfo> niList) {

    }

    @Override
    public void setOnehousefileInfoCode(String result) {

    }

    private List<String> mImages = new ArrayList<>();
    @Override
    public void setHouseHiddenPics(HidePhotosInfo photosInfo) {
        // Cleared on each call so repeated taps don't pile up URLs; zt photos go first and fb
        // photos after, and the viewer opens at index 0.
        mImages.clear();
        if(null != photosInfo){
            List<PhotosInfo> ztPhotos = photosInfo.getZtPhotos();
            List<PhotosInfo> fbPhotos = photosInfo.getFbPhotos();
            if(null != ztPhotos && ztPhotos.size() != 0){
                for (int i = 0; i < ztPhotos.size(); i++) {
                    mImages.add(AppConfig.IMAGE_FONT_URL + ztPhotos.get(i).getAttachPath());
                }
            }
            if(null != fbPhotos && fbPhotos.size() != 0){
                for (int i = 0; i < fbPhotos.size(); i++) {
                    mImages.add(AppConfig.IMAGE_FONT_URL + fbPhotos.get(i).getAttachPath());
                }
            }
            // Reached for any non-null info, so if both photo lists are null or empty the viewer
            // still opens, with an empty list.
            PictureZoomActivity.actionStartUrl(OnehouseFilesHiddenActivity.this, mImages, 0);
        }

    }

    @Override
    public void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> projectTreeMultiInfos) {

    }

    @Override
    public void setQualityCheckerPartTree(List<Building> buildings) {

    }

    @Override
    public void setDelHouseHiddenPics(String result) {

    }

    @Override
    public List<HouseInformation> creatRectList() {
        return mAreaList;
    }

    @Override
    public void showPhoto() {

    }

    @Override
    public void showPhoto(int pos) {
        // The position indexes mAreaList directly, and the photos come back through
        // setHouseHiddenPics like a button tap.
        getPresenter().getHouseHiddenPics(mAreaList.get(pos).getId(), mAreaList.get(pos).getRoomId());
    }

    /**
     * The Thread object is only used as a Runnable: runOnUiThread calls its run method and no new
     * thread is started.
     */
    private void drawHouseChart(final String finalImgUrl, final float finalImgWidth, final float finalImgHeight) throws MalformedURLException {

        runOnUiThread(new Thread(){
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = getVisiableHouseChartHeight();
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenHeight);
                float houseChartImgScale = getHouseChartImgScale(finalImgWidth,finalImgHeight);
                // Frame width is the visible height times the width-to-height ratio; an 800×1200
                // image at 1020 px gives 680 px, the same width mRecView2 gets, so the overlay and
                // the chart line up.
                params1.width = (int)(screenHeight * houseChartImgScale);
                params1.height = screenHeight;
                // The left margin centres the frame; on a 1080 px wide screen, (1080 − 680) / 2 =
                // 200 px.
                params1.setMargins((screenWidth - params1.width) / 2,0,0,0);
                mFrameLayout.setLayoutParams(params1);
                // Loads the chart bitmap without a target view; when it completes, the bitmap
                // becomes the frame's background behind the area buttons.
                ImageLoader.getInstance().loadImage(finalImgUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mFrameLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    }
                });
            }
        });
    }

    private float getHouseChartImgScale(float finalImgWidth,float finalImgHeight){
        // Width over height in float; a zero height gives Infinity, or NaN when the width is also
        // zero, rather than throwing.
        float scale = finalImgWidth/finalImgHeight;
        return scale;
    }

    /**
     * 获取当前item视图可视高度
     * @return
     */
    private int getVisiableHouseChartHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕宽高
        int screenWidth = dm.widthPixels;//单位px
        float statusBarHeight = TDevice.getStatusBarHeight(OnehouseFilesHiddenActivity.this);
        // This uses 276 dp of other UI, so the frame holding the area buttons is sized from the
        // same height as the one used for mRecView2.
        int screenHeight = dm.heightPixels - (int) (276 * getResources().getDisplayMetrics().density + statusBarHeight);

        return screenHeight;
    }
}
