/*
 * Shows a household chart image for one region and overlays tappable rectangles for one of three
 * area categories, each of which opens UploadHiddenPicsActivity for that area. setView reads the
 * intent extras and calls getChartDatas. In offline mode that method loads the chart JSON and
 * image from the download folder; otherwise it asks the presenter, whose result arrives in
 * setHousefiles. Both paths end in refreshView, which scales area coordinates to the visible
 * height and builds the three area lists, and in drawHouseChart, which sizes mFrameLayout to the
 * same scaled size as the chart background. The category buttons choose which list drawSingleAreas
 * turns into buttons, and an "area_upload_images" bus message repeats the whole load so photo
 * counts refresh.
 */
package com.ellelor.dems.ui.activity.accept;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DensityUtil;
import com.ellelor.csms.business.common.utils.FileUtils;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.helper.IShowPhoto;
import com.ellelor.dems.helper.RecView;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChart;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.HouseInformation;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.presenter.accept.OnehouseOnfilePresenterImp;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 户型单位图
 */
public class QualityHiddenPicsActivity extends
        BasePresenterActivity<IAcceptContract.OnehouseOnefilePresenter, IAcceptContract.OnehouseOnefileView> implements
        IAcceptContract.OnehouseOnefileView, View.OnClickListener, IShowPhoto {

    /**
     * Chart image view; refreshView resizes it to the visible height, and both load paths set its
     * bitmap.
     */
    private RecView mRecView;
    private View houseChartView;
    /**
     * Integer density from TDevice, so a fractional density such as 2.75 becomes 2.
     */
    private int density;
    private RelativeLayout rlPhoto;
    private FrameLayout mFrameLayout;
    private LinearLayout mLineHouseChart;
    /**
     * Region id from the intent; it is sent to the presenter online and copied into every area as
     * its roomId.
     */
    private String mRegionId;
    /**
     * mRegionName is shown in the location text and sent as locationName; mPeriodName names the
     * offline download folder and chart file, and is passed on as periodName.
     */
    private String mRegionName,mPeriodName;
    private TextView mTvLocation;
    private ImageView ivWifiOnOff;
    private LinearLayout mIvFloorslab, mIvWall, mIvCeiling;
    /**
     * Set only in setHousefiles from the online chart data; mBgPic is the full image URL built
     * from AppConfig.IMAGE_FONT_URL.
     */
    private float mBgWidth;
    private float mBgHeight;
    private String mBgPic;
    // 房屋部位标识
    private String mUpType;
    /**
     * Areas for the three categories, rebuilt by refreshView with coordinates already scaled to
     * screen pixels; they stay null until the first refreshView, which the click methods check
     * for.
     */
    private List<HouseInformation> mLbAreaList;
    private List<HouseInformation> mQtAreaList;
    private List<HouseInformation> mDpAreaList;
    private boolean mCheckerStatus;
    private String mHouseholdChartId;
    private String mNetworkState;
    /**
     * Current chart, either the matching offline entry or the presenter's result; refreshView and
     * the drawHouseChart callback read its image size and area lists.
     */
    private HouseChartInfo mDatas;
    /**
     * Shared by the displayImage calls in drawHouseChart and setHousefiles.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.color.white) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.color.white) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.color.white) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
            .cacheOnDisc(false)// 设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565)//大幅减少内存占用
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
    private List<HouseInformation> mAreaList = new ArrayList<HouseInformation>();//显示的点
    /**
     * Added to each area's originY and height in refreshView; nothing in this class changes it
     * from 0.
     */
    private int mOffset = 0;
    /**
     * Chart image height divided by visible height, set by refreshView; dividing image coordinates
     * by it gives screen pixels.
     */
    private float scale = 1.0f;
    /**
     * Selected category code, "lb", "qt" or "dp", and "" until the user picks one; it is also sent
     * as the "mode" extra to UploadHiddenPicsActivity.
     */
    private String mAreaType = "";
    /**
     * "offline" selects local files; any other value, including null, takes the presenter path.
     * The value is passed on as the "type" extra.
     */
    private String mMode;
    /**
     * Registered in setView and unregistered in onDestroy.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private Bitmap offlineBitmap = null;
    /**
     * URI last passed to ImageLoader in drawHouseChart.
     */
    private String householdChartUrl = "";//户型图url
    /**
     * Shared by the area-button touch handler and showPhoto(int), so one 1000 ms window covers
     * both ways of opening an area.
     */
    private long lastClickTime = 0;//点击时间上锁
    //防止快速点击的时间间隔  ms
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private String mPostId;

    /**
     * The presenter's getHousefiles result comes back through setHousefiles.
     */
    @Override
    protected IAcceptContract.OnehouseOnefilePresenter createPresenter() {
        return new OnehouseOnfilePresenterImp();
    }

    @Override
    public void setView() {
        houseChartView = View.inflate(this, R.layout.act_dems_quality_hidden_summary, null);
        setContentView(houseChartView);
        // Pairs with unregister in onDestroy so that excuteAction only receives messages while
        // this activity is alive.
        mBasicBus.register(this);
        density = (int) TDevice.getDensity(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.upload_hide_photo_title);

        mMode = getIntent().getExtras().getString("mode");//获取是在线还是离线

        // Only offline mode needs the chart id; the online request is keyed by regionId instead.
        if ("offline".equals(mMode)) {
            mHouseholdChartId = getIntent().getExtras().getString("householdChartId");
        }
        mRegionId = getIntent().getExtras().getString("regionId");
        mRegionName = getIntent().getExtras().getString("regionName");
        mPeriodName = getIntent().getExtras().getString("periodName");
        mNetworkState = SharedPreferencesManager.getString("dems_networkstate");

        ivWifiOnOff = (ImageView) findViewById(R.id.iv_wifi_onff);
        ivWifiOnOff.setVisibility(View.GONE);
        mTvLocation = (TextView) findViewById(R.id.tv_detail_location);
        mTvLocation.setText(mRegionName);
        mIvFloorslab = (LinearLayout) findViewById(R.id.iv_floorslab);
        mIvWall = (LinearLayout) findViewById(R.id.iv_wall);
        mIvCeiling = (LinearLayout) findViewById(R.id.iv_ceiling);
        mRecView = (RecView) findViewById(R.id.div_build);
        rlPhoto = (RelativeLayout) findViewById(R.id.rl_photo);
        mFrameLayout = (FrameLayout) findViewById(R.id.fl_housechart);//覆盖图，上面是按钮
        mLineHouseChart = (LinearLayout) findViewById(R.id.ll_housechart);
        mPostId = SharedPreferencesManager.getString("postid");
        SharedPreferencesManager.getString("user_id");
        //获取户型单位图的image
        getChartDatas();
    }

    /**
     * Bus subscriber. The only action handled is "area_upload_images", which reloads the chart so
     * button colours reflect new photo counts, while refreshView restores the selected category.
     */
    @Subscribe
    public void excuteAction(String action){
        if("area_upload_images".equals(action)){
            getChartDatas();//刷新户型图
        }
    }

    /**
     * Loads the chart in the mode chosen in setView. Offline, it parses the saved chart list,
     * picks the entry whose id equals mHouseholdChartId, finds its image by file name and runs
     * refreshView and drawHouseChart directly. Online, it only sends the request, and
     * setHousefiles continues once the result arrives.
     */
    private void getChartDatas() {
        //判断离线或者在线模式
        if ("offline".equals(mMode)) {
            if ( StringUtils.isEmpty(mHouseholdChartId)) {
                AppContext.showToast("没有户型图信息");
            } else {
                // The chart list is a text file named period name plus SysCode.OFF_HOUSECHART
                // inside that period's download folder.
                String houseCharts = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath+mPeriodName,
                        mPeriodName+ SysCode.OFF_HOUSECHART);
                Gson gson = new Gson();
                // TypeToken keeps the generic element type, so Gson builds HouseChartInfo objects
                // rather than maps.
                List<HouseChartInfo> lists = gson.fromJson(houseCharts,new TypeToken<ArrayList<HouseChartInfo>>(){}.getType());
                // Linear search in which the first entry with a matching id wins. If none matches,
                // mDatas keeps its earlier value, which is null on the first load.
                for( int m = 0; m < lists.size();m++){

                    if(lists.get(m).getId().equals(mHouseholdChartId)){
                        mDatas = lists.get(m);
                        break;
                    }
                }
                if(mDatas != null){
                    // Chart images for the period sit in a fixed subfolder of the period's
                    // download folder, one file per household name.
                    String path = ConfigPath.downLoadDemsPath+mPeriodName+File.separator+"户型图片"+File.separator;
                    File file = new File(path);
                    File[] files = file.listFiles();
                    Bitmap bitmap = null;
                    // file is reused as the loop variable; after a break it holds the matched
                    // image, whose path drawHouseChart later receives.
                    file = null;
                    TLog.log("offline household img -->"+mDatas.getImageWidth());
                    for(int m = 0 ; m < files.length;m++){
                        file = files[m];
                        String name = file.getName();
                        // Drops the last four characters to remove an extension before comparing
                        // with the household name, e.g. "A1.png" gives "A1".
                        String attName = name.substring(0,name.length()-4);
                        if(mDatas.getHouseholdName().equals(attName)){
                            // The match is decoded twice, once for display and once into
                            // offlineBitmap.
                            bitmap = BitmapFactory.decodeFile(file+"");
                            offlineBitmap = BitmapFactory.decodeFile(file+"");
                            break;
                        }
                    }
                    // bitmap stays null when no file name matched or decoding failed.
                    if(bitmap == null){
                        AppContext.showToast("没有户型图信息");
                    }else{
                        mRecView.setImageBitmap(bitmap);
                        // refreshView sizes mRecView and builds the area lists; drawHouseChart
                        // then loads the same file as mFrameLayout's background.
                        refreshView(bitmap);
                        try {
                            drawHouseChart(file.getPath(),mDatas.getImageWidth(),mDatas.getImageHeight());
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    AppContext.showToast("没有户型图信息");
                }
            }
        } else {
            hideLoading();//请求前隐藏loading
            // The result arrives asynchronously in setHousefiles.
            getPresenter().getHousefiles(mRegionId);
        }
    }

    //绘制户型图图片
    private void drawHouseChart(final String finalImgUrl,final float imageWidth,final float imageHeight) throws MalformedURLException {
        // The Thread object serves only as a Runnable here: runOnUiThread calls its run() on the
        // main thread, and no new thread is started.
        runOnUiThread(new Thread(){
            @Override
            public void run() {
                if(!(mNetworkState.equals(SysCode.NETWORKSTATE_OFF))){
                    householdChartUrl = finalImgUrl;
                }else {
                    householdChartUrl = "file://"+finalImgUrl;
                }
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(householdChartUrl, mRecView, mOption,new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ((RecView)view).setImageBitmap(loadedImage);
                        //设置可视化部分的高度
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        int width = outMetrics.widthPixels;
                        // This matches the height refreshView gives mRecView, since both subtract
                        // 271 dp and the status bar from the screen height.
                        int height = getVisiableHouseChartHeight();
                        // WRAP_CONTENT is only a placeholder; both width and height are
                        // overwritten below.
                        FrameLayout.LayoutParams chartParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,height);
                        // Width equals height times imageWidth/imageHeight. Example: visible
                        // height 1035 and an 800×1000 chart give width 828; on a 1080-pixel-wide
                        // screen the left margin is (1080-828)/2 = 126, which centres the frame.
                        chartParams.width = (int) (height * getHouseChartImgScale(mDatas.getImageWidth(), mDatas.getImageHeight()));
                        chartParams.height = height;
                        chartParams.setMargins((width-chartParams.width)/2,0,0,0);
                        mFrameLayout.setLayoutParams(chartParams);

                        // The frame background is the chart bitmap, so the buttons drawSingleAreas
                        // adds to this frame appear over the chart at their scaled coordinates.
                        final BitmapDrawable drawable = new BitmapDrawable(loadedImage); //加载进来
                        mFrameLayout.setBackgroundDrawable(drawable);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        });
    }
    /**
     * 获取户型图可视化部分高度
     * */
    private int getVisiableHouseChartHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // height2 (114 dp + 157 dp) equals the 271 dp subtracted below and appears only in the log
        // line.
        int height2 = DensityUtil.dp2px(114) + DensityUtil.dp2px(157);  //获取上下按钮高度
        float density = getResources().getDisplayMetrics().density;
        // Example: a 1920 px screen with density 3.0 and a 72 px status bar gives 1920 - (813 +
        // 72) = 1035.
        height = height - ((int)(271 * density + TDevice.getStatusBarHeight(QualityHiddenPicsActivity.this))) ;
        TLog.log("visiableHeight-->"+outMetrics.heightPixels+"-->"+density+"-->"+height2+"-->"+height);
        return height;

    }

    /**
     * Replaces all children of mFrameLayout with one ImageButton per area, positioned by left and
     * top margins at the area's scaled origin and sized to its scaled width and height. Removing
     * the old children first keeps buttons from different categories from piling up; the frame's
     * chart background is not affected.
     */
    private void drawSingleAreas(List<HouseInformation> lbAreaList) {
        mFrameLayout.removeAllViews();
        for (int i = 0; i < lbAreaList.size(); i++) {
            final HouseInformation lbInfo = lbAreaList.get(i);
            ImageButton rect = new ImageButton(QualityHiddenPicsActivity.this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) lbInfo.getWidth(),
                    (int) lbInfo.getHeight());
            params.width = (int) lbInfo.getWidth();
            params.height = (int) lbInfo.getHeight();
            params.setMargins((int) lbInfo.getOriginX(), (int) lbInfo.getOriginY(), 0, 0);
            // The background shape shows whether the area already has photos.
            if (lbInfo.getPhotoNum() > 0) {
                rect.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.shape_house_uploaded_photo));
            } else {
                rect.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.shape_house_no_upload_photo));
            }
            rect.setLayoutParams(params);
            // A touch listener rather than a click listener: the upload screen starts on
            // ACTION_DOWN, subject to the shared debounce.
            rect.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //防止快速点击
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Example: a second press 600 ms after an accepted one fails 600 > 1000
                        // and is ignored; lastClickTime only advances when a press is accepted.
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;

                            // id and roomId identify the area, mode carries the category code and
                            // type carries the online or offline mode.
                            Intent intent = new Intent(QualityHiddenPicsActivity.this, UploadHiddenPicsActivity.class);
                            intent.putExtra("id", lbInfo.getId());
                            intent.putExtra("roomId", lbInfo.getRoomId());
                            intent.putExtra("locationName", mRegionName);
                            intent.putExtra("photoNum", lbInfo.getPhotoNum());
                            intent.putExtra("mode", mAreaType);
                            intent.putExtra("type", mMode);
                            intent.putExtra("periodName", mPeriodName);
                            startActivity(intent);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE
                            || event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    }
                    // Returning false leaves the event unconsumed, so the button's own touch
                    // handling still runs.
                    return false;
                }
            });
            mFrameLayout.addView(rect);
        }
    }

    /**
     * Fits the chart to the visible height and converts each area's stored rectangle into screen
     * pixels. Because mRecView gets width imageWidth / scale, it ends up the same size
     * drawHouseChart gives mFrameLayout, which keeps the buttons aligned with the background. Each
     * area's geometry is parsed from its JSON householdAreaInformation, and all three category
     * lists are built by the same steps.
     */
    private void refreshView(Bitmap bitmap) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // Same formula as getVisiableHouseChartHeight.
        int height = outMetrics.heightPixels - ((int) (271 * getResources().getDisplayMetrics().density + TDevice
                .getStatusBarHeight(QualityHiddenPicsActivity.this)));
        float bHeight = mDatas.getImageHeight();
        float bWidth = mDatas.getImageWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecView.getLayoutParams();
        // scale是bitmap的高度除以可显示区域的高度
        scale = bHeight / height;
        // Example: a 1600×2070 chart with visible height 1035 gives scale 2.0, so mRecView becomes
        // 800 wide and 1035 high.
        params.width = (int) (bWidth / scale);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.height = height;
        mRecView.setLayoutParams(params);
        List<HouseChart> lbList = mDatas.getLbHouseholdChartAreaList();
        // The list is replaced rather than appended to, so a reload from the bus leaves no stale
        // areas.
        mLbAreaList = new ArrayList<>();
        for (int i = 0; i < lbList.size(); i++) {
            Gson gson = new Gson();
            HouseInformation houseInformation = gson.fromJson(lbList.get(i).getHouseholdAreaInformation(),
                    HouseInformation.class);
            houseInformation.setId(lbList.get(i).getId());
            // Example with scale 2.0: originX 400 becomes 200 and width 300 becomes 150; mOffset
            // is added to both originY and height.
            houseInformation.setOriginX(houseInformation.getOriginX() / scale);
            houseInformation.setOriginY(houseInformation.getOriginY() / scale + mOffset);
            houseInformation.setWidth(houseInformation.getWidth() / scale);
            houseInformation.setHeight(houseInformation.getHeight() / scale + mOffset);
            // Every area gets the region id, which is later sent as the roomId extra.
            houseInformation.setRoomId(mRegionId);
            houseInformation.setPhotoNum(lbList.get(i).getPhotoNum());
            // The record list is copied only when present, so a null list keeps whatever the
            // parsed JSON held.
            if(lbList.get(i).getPhotosRecordList() != null){
                houseInformation.setPhotosRecordList(lbList.get(i).getPhotosRecordList());
            }
            mLbAreaList.add(houseInformation);
        }
        // Same conversion for the "qt" category.
        List<HouseChart> qtList = mDatas.getQtHouseholdChartAreaList();
        mQtAreaList = new ArrayList<>();
        for (int i = 0; i < qtList.size(); i++) {
            Gson gson = new Gson();
            HouseInformation houseInformation = gson.fromJson(qtList.get(i).getHouseholdAreaInformation(),
                    HouseInformation.class);
            houseInformation.setId(qtList.get(i).getId());
            houseInformation.setOriginX(houseInformation.getOriginX() / scale);
            houseInformation.setOriginY(houseInformation.getOriginY() / scale + mOffset);
            houseInformation.setWidth(houseInformation.getWidth() / scale);
            houseInformation.setHeight(houseInformation.getHeight() / scale + mOffset);
            houseInformation.setRoomId(mRegionId);
            houseInformation.setPhotoNum(qtList.get(i).getPhotoNum());
            if(qtList.get(i).getPhotosRecordList() != null){
                houseInformation.setPhotosRecordList(qtList.get(i).getPhotosRecordList());
            }
            mQtAreaList.add(houseInformation);
        }
        // Same conversion for the "dp" category.
        List<HouseChart> dpList = mDatas.getDpHouseholdChartAreaList();
        mDpAreaList = new ArrayList<>();
        for (int i = 0; i < dpList.size(); i++) {
            Gson gson = new Gson();
            HouseInformation houseInformation = gson.fromJson(dpList.get(i).getHouseholdAreaInformation(),
                    HouseInformation.class);
            houseInformation.setId(dpList.get(i).getId());
            houseInformation.setOriginX(houseInformation.getOriginX() / scale);
            houseInformation.setOriginY(houseInformation.getOriginY() / scale + mOffset);
            houseInformation.setWidth(houseInformation.getWidth() / scale);
            houseInformation.setHeight(houseInformation.getHeight() / scale + mOffset);
            houseInformation.setRoomId(mRegionId);
            houseInformation.setPhotoNum(dpList.get(i).getPhotoNum());
            if(dpList.get(i).getPhotosRecordList() != null){
                houseInformation.setPhotosRecordList(dpList.get(i).getPhotosRecordList());
            }
            mDpAreaList.add(houseInformation);
        }
        // Redraws whichever category was last chosen, so a reload from the bus event keeps the
        // current floor, wall or ceiling view. When mAreaType is still "", no buttons are drawn until
        // the user picks one.
        if ("lb".equals(mAreaType)) {
            clickLb();
        } else if ("qt".equals(mAreaType)) {
            clickQt();
        } else if ("dp".equals(mAreaType)) {
            clickDp();
        }
    }

    @Override
    public void setListener() {
        mIvFloorslab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mAreaType is set before drawing so refreshView() can restore this category after a
                // reload.
                mAreaType = "lb";
                clickLb();
            }
        });
        mIvWall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAreaType = "qt";
                clickQt();
            }
        });
        mIvCeiling.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAreaType = "dp";
                clickDp();
            }
        });
        // rlPhoto only checks that a category is selected and shows a toast otherwise; with one
        // selected, a click does nothing further.
        rlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mIvFloorslab.isSelected() || mIvCeiling.isSelected() || mIvWall.isSelected()) {
                } else {
                    AppContext.showTextToast("请选择项目类型！");
                    return;
                }
            }
        });
    }

    /**
     * Marks this category as selected and the other two as unselected, then draws its areas. With
     * no list yet (before refreshView) or an empty one, it shows a toast and returns without
     * touching mFrameLayout's children.
     */
    private void clickLb() {
        mIvFloorslab.setSelected(true);
        mIvWall.setSelected(false);
        mIvCeiling.setSelected(false);
        if (mLbAreaList == null || mLbAreaList.size() == 0) {
            AppContext.showToast("没有该区域信息！");
            return;
        } else {
            drawSingleAreas(mLbAreaList);
        }
    }

    /**
     * Same as clickLb, but for mQtAreaList and the mIvWall button.
     */
    private void clickQt() {
        mIvWall.setSelected(true);
        mIvFloorslab.setSelected(false);
        mIvCeiling.setSelected(false);
        if (mQtAreaList == null || mQtAreaList.size() == 0) {
            AppContext.showToast("没有该区域信息！");
            return;
        } else {
            drawSingleAreas(mQtAreaList);
        }

    }

    /**
     * Same as clickLb, but for mDpAreaList and the mIvCeiling button.
     */
    private void clickDp() {
        mIvCeiling.setSelected(true);
        mIvFloorslab.setSelected(false);
        mIvWall.setSelected(false);
        if (mDpAreaList == null || mDpAreaList.size() == 0) {
            AppContext.showToast("没有该区域信息！");
            return;
        } else {
            drawSingleAreas(mDpAreaList);
        }

    }

    @Override
    public void showPhoto() {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * These view callbacks have empty bodies; on this screen the presenter's data arrives only
     * through setHousefiles.
     */
    @Override
    public void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> periodList) {

    }

    @Override
    public void setHouseHiddenPics(HidePhotosInfo hidePhotosInfo) {

    }

    @Override
    public void setUpImgOnehousefileList(List<OnehousefileInfo> lists) {

    }

    @Override
    public void setOnehousefileInfoCode(String code) {

    }


    @Override
    public void setDelHouseHiddenPics(String msg) {

    }

    @Override
    public void setQualityCheckerPartTree(List<Building> buildingList) {

    }

    /**
     * Returns the mAreaList instance itself, not a copy, so callers share the same list that
     * showPhoto(int) indexes into.
     */
    @Override
    public List<HouseInformation> creatRectList() {
        return mAreaList;
    }

    /**
     * 显示户型点击
     */
    @Override
    public void showPhoto(int position) {
        //防止快速点击
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // position indexes mAreaList; the method uses the same debounce field and the same extras
        // as the touch handler in drawSingleAreas.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;

            Intent intent = new Intent(QualityHiddenPicsActivity.this, UploadHiddenPicsActivity.class);
            intent.putExtra("id", mAreaList.get(position).getId());
            intent.putExtra("roomId", mAreaList.get(position).getRoomId());
            intent.putExtra("locationName", mRegionName);
            intent.putExtra("photoNum", mAreaList.get(position).getPhotoNum());
            intent.putExtra("mode", mAreaType);
            intent.putExtra("type", mMode);
            intent.putExtra("periodName", mPeriodName);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the bus no longer delivers excuteAction to this activity.
        mBasicBus.unregister(this);
    }

    /**
     * Presenter callback for the online request. A non-null result becomes mDatas and its chart
     * image is loaded into mRecView; on completion, refreshView and drawHouseChart run with the
     * same URL before the loading indicator is hidden. A null result only hides the indicator.
     */
    @Override
    public void setHousefiles(HouseChartInfo datas) {
        if (datas != null) {
            mDatas = datas;
            // The relative image path is appended to AppConfig.IMAGE_FONT_URL to form the full
            // URL.
            mBgPic = AppConfig.IMAGE_FONT_URL + mDatas.getUnitChartImagePath();
            mBgWidth = mDatas.getImageWidth();
            mBgHeight = mDatas.getImageHeight();
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(mBgPic, mRecView, mOption, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ((RecView) view).setImageBitmap(loadedImage);
                    // This runs inside the load callback, so refreshView only happens after the
                    // image arrives; a failed or cancelled load leaves the chart and area lists as
                    // they were.
                    refreshView(loadedImage);
                    try {
                        drawHouseChart(mBgPic,mBgWidth,mBgHeight);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    hideLoading();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

        }else{
            hideLoading();
        }

    }
    /**
     * Width-to-height ratio, e.g. 800 and 1000 give 0.8. This is float division, so a zero height
     * yields Infinity or NaN instead of throwing.
     */
    private float getHouseChartImgScale(float imgWidth,final  float imgHeight){
        float scale = 1.0f;
        scale = imgWidth/ imgHeight;
        return scale;
    }
}
