/*
 * Lets a user place, resize, move and delete circular fence points for one project on a Baidu map,
 * then saves them to the server. On start it loads the project's stored points, converts them from
 * WGS-84 to the map's GCJ-02 coordinates, and draws each one as a marker with a circle. Taps on
 * the map add draggable markers with a default radius. locationLists holds the points that get
 * saved, longMapLocation finds a point by its "longitude-latitude" key, and markerIdMapRadius
 * holds each marker id's radius; the marker, drag and popup handlers keep these three in step.
 * Both the load and the save requests report back through onHttpFinish, which tells them apart by
 * URL.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.ellelor.basepulgin.gps.Gps;
import com.ellelor.basepulgin.gps.PositionUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.LocationEntity;
import com.ellelor.ssms.model.realname.bean.LocationRequestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen class that passes itself as the HttpCallback of each request, so both the load and the
 * save responses arrive in onHttpFinish.
 */
public class LocationSettingActivity extends BaseActivity implements HttpCallback {

    private static final String TAG = "LocationSettingActivity";
    /**
     * Joins longitude and latitude into a lookup key, so 114.02 and 22.54 give "114.02-22.54". A
     * lookup matches only when the double-to-text output is identical character for character.
     */
    private static final String CONNECT_TAG = "-";
    private static final String REGISTER_FAILED_DIR = Environment.getExternalStorageDirectory()
            + "/SSMS/Face/peopleFailed/";
    /**
     * Registered with mLocClient in setView and receives a fix about once a second while the
     * client runs.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.location_icon_self);
    private String projectId;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private SensorManager mSensorManager;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LatLng currentPt;
    private float direction;
    private String touchType;
    private float mCurrentAccracy;
    private MyLocationData locData;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Latest fix from the location listener, in the coordinate type that setView configures.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    private InfoWindow mInfoWindow;
    private PopupWindow mPopupWindow;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    Button requestLocButton;
    /**
     * 下面的属性是百度SDK获取位置的属性
     */
    // 定位相关
    LocationClient mLocClient;
    /**
     * Cleared on the first fix, so the camera centers on the device only once and later fixes
     * leave the user's panning alone.
     */
    boolean isFirstLoc = true; // 是否首次定位

    /**
     * Used for points whose isDelete() is true, which includes every point tapped in on this
     * screen; normalIcon is used for the rest.
     */
    BitmapDescriptor setUpIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_icon_set_up);
    BitmapDescriptor normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_icon_nor);

    /**
     * 添加marker的点击数
     */
    private int clickAddNum = 1;
    /**
     * Point lookup keyed by "longitude-latitude" (see CONNECT_TAG). It is filled when a marker is
     * added, dragged or redrawn, and the marker popup reads it to find the point under a clicked
     * marker.
     */
    private Map<String, LocationEntity> longMapLocation = new HashMap<String, LocationEntity>();
    /**
     * Written with the same key and bean as longMapLocation whenever a point is tapped in.
     */
    private Map<String, LocationEntity> seqMapLocation = new HashMap<String, LocationEntity>();

    /**
     * Radius text per marker id. It is seeded with defaultRaduis when a marker is added, updated
     * by the popup's confirm button, and read on drag end so that a moved point keeps its radius.
     */
    private Map<String, String> markerIdMapRadius = new HashMap<String, String>();

    //----pop 点击参数---------
    private double longTemp;
    /**
     * Position and lookup key of the marker whose popup is open; the popup buttons read longMapKey
     * after the click handler has returned.
     */
    private double latuTemp;
    private String longMapKey;


    /**
     * 地理围栏点位列表
     */
    private List<LocationEntity> locationLists = new ArrayList<LocationEntity>();


    private LocationEntity moveMarkerTag = new LocationEntity();

    /**
     * 0 圆形
     * 1 多边形
     */
    private String electricFenceType = "0";

    /**
     * Double-submit guard: the first tap on Save sets it, and the save response in onHttpFinish
     * clears it, so further taps do nothing until the server answers.
     */
    private boolean isCanSubmmit = false;

    /**
     * 初始默认半径
     */
    private String defaultRaduis = "50";


    /**
     * Options of the most recently tapped-in marker; updateMapState rebuilds them for every new
     * point.
     */
    private MarkerOptions newMarkerOptions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen in order: title and buttons first, then the map and location client, then
     * the map listeners and zoom that need mBaiduMap, and last the request for stored points,
     * whose response draws onto the prepared map.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_realname_location_setting);

        // Sent with both the load and save requests; getStringExtra gives null when the caller did
        // not put this extra.
        projectId = getIntent().getStringExtra("projectId");

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("项目地图设置");

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView btnMod = (TextView) findViewById(R.id.tv_mod_btn);
        btnMod.setText("保存");
        btnMod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // See isCanSubmmit; only the first tap before a response sends anything.
                if (!isCanSubmmit) {
                    isCanSubmmit = true;
                    saveLocationsByProjectId();
                }
            }
        });

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        mBaiduMap.showMapPoi(true);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Clearing this means the drawable loaded in the field initializer is not passed to the
        // location layer.
        mCurrentMarker = null;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));
        // The map works in GCJ-02. That is why loaded points are converted from WGS-84 in
        // onHttpFinish and saved points are converted back in saveLocationsByProjectId.
        SDKInitializer.setCoordType(CoordType.GCJ02);
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Request a location fix every 1000 ms.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        initListener();
        perfomZoom();

        // Loads existing fence points; onHttpFinish converts and draws them.
        getLocationsByProject();
    }

    /**
     * Converts every point in locationLists from GCJ-02 to WGS-84 and posts them with projectId
     * and the fence type. The converted entities carry only latitude, longitude and radius, so
     * ids, move tags and delete flags are not sent.
     */
    private void saveLocationsByProjectId() {

        List<LocationEntity> genLocationEntities = new ArrayList<>();

        if (null != locationLists && locationLists.size() > 0) {

            for (int i = 0; i < locationLists.size(); i++) {
                LocationEntity locationBean = new LocationEntity();
                // Coordinates are stored as text and parsed here, so a point holding non-numeric
                // text throws NumberFormatException.
                Gps converted = PositionUtil.gcj_To_Gps84(Double.parseDouble(locationLists.get(i).getLatitude()), Double.parseDouble(locationLists.get(i).getLongitude()));
                locationBean.setLatitude(converted.getWgLat() + "");
                locationBean.setLongitude(converted.getWgLon() + "");
                locationBean.setRadius(locationLists.get(i).getRadius());
                genLocationEntities.add(locationBean);
            }

        }

        LocationRequestInfo param = new LocationRequestInfo();
        param.setProjectId(projectId);
        param.setAreaType(electricFenceType);
        // genLocationEntities is empty only when locationLists is empty, so the else branch sends
        // an empty list.
        if (genLocationEntities.size() > 0) {
            param.setList(genLocationEntities);
        } else {
            param.setList(locationLists);
        }

        TLog.log("LocationRequestInfo before -->" + new Gson().toJson(locationLists));
        TLog.log("LocationRequestInfo after -->" + new Gson().toJson(genLocationEntities));

        Map<String, String> params = new HashMap<String, String>();
        // The whole request object is serialized by Gson into a single "params" form field.
        params.put("params", new Gson().toJson(param));

        // For this URL onHttpFinish reads only the status and message, so the body is kept as a
        // String.
        HttpInvoker.createBuilder(AppConfig.REALNAME_LOCATION_ADD_URL)
                .setParams(params).setMethodType("POST")
                .setClz(String.class).build().sendAsyncHttpRequest(LocationSettingActivity.this);
    }

    /**
     * Asks the server for the project's points of the current fence type. The result is requested
     * as LocationEntity[] and handled in onHttpFinish under REALNAME_LOCATION_GET_URL.
     */
    private void getLocationsByProject() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", projectId);
        params.put("areaType", electricFenceType);
        HttpInvoker.createBuilder(AppConfig.REALNAME_LOCATION_GET_URL)
                .setParams(params).setMethodType("POST")
                .setClz(LocationEntity[].class).build().sendAsyncHttpRequest(LocationSettingActivity.this);
    }

    /**
     * 缩放地图到18级
     */
    private void perfomZoom() {
        // The zoom level is parsed from a constant string, so the catch branch runs only if that
        // text is changed to something non-numeric.
        try {
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(Float
                    .parseFloat("18"));
            mBaiduMap.animateMapStatus(u);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的缩放级别", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 监听地图上的各种动作
     */
    private void initListener() {
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            // A plain tap stores the point and advances clickAddNum, which becomes the new
            // marker's id. The counter starts at 1, so the first added marker gets id "2", the
            // next "3", and so on.
            public void onMapClick(LatLng point) {
                touchType = "单击地图";
                // 获取经纬度
                currentPt = point;
                clickAddNum++;
                updateMapState();
            }

            // A POI tap adds a marker at the POI's position by the same path as a plain tap.
            public boolean onMapPoiClick(MapPoi poi) {
                touchType = "单击POI点";
                currentPt = poi.getPosition();
                clickAddNum++;
                updateMapState();
                return false;
            }
        });

        // A long press adds a marker exactly like a plain tap.
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            public void onMapLongClick(LatLng point) {
                touchType = "长按";
                currentPt = point;
                clickAddNum++;
                updateMapState();
            }
        });

        // A double tap also adds a marker, so a double tap runs this path in addition to whatever
        // the plain-tap listener does.
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            public void onMapDoubleClick(LatLng point) {
                touchType = "双击";
                currentPt = point;
                clickAddNum++;
                updateMapState();
            }
        });

        // 设置地图状态改变监听者
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });

        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            public void onMarkerDrag(Marker marker) {
                //拖拽中

            }

            // Rebuilds the point from the marker's id, its radius in markerIdMapRadius and its new
            // position. It then appends the point to locationLists and indexes it under the new
            // position's key. Because onMarkerDragStart removed the old list entry, the list gets
            // a replacement rather than a duplicate; the entry under the old key in
            // longMapLocation is left in place.
            public void onMarkerDragEnd(Marker marker) {

                //拖拽结束
                TLog.log("LocationSettingActivity结束移动--marker", marker.getPosition().longitude + " , " + marker.getPosition().latitude);

                // Reads the "id" from the marker's extra-info bundle; markers added by
                // updateMapState carry this bundle.
                String markerId = marker.getExtraInfo().getString("id");
                String radius = markerIdMapRadius.get(markerId);
                LocationEntity locationBean = new LocationEntity();
                locationBean.setId(markerId);
                locationBean.setRadius(radius);
                locationBean.setLongitude(marker.getPosition().longitude + "");
                locationBean.setLatitude(marker.getPosition().latitude + "");

                longMapLocation.put(marker.getPosition().longitude + CONNECT_TAG + marker.getPosition().latitude, locationBean);

                locationLists.add(locationBean);

            }

            // Removes the list entry with the dragged marker's id so that drag end can append the
            // moved one. Only the first match is removed, and the break right after remove stops
            // the for-each before it goes on over the changed list.
            public void onMarkerDragStart(Marker marker) {
                //拖拽开始
                Bundle bundle = marker.getExtraInfo();

                String markerId = bundle.getString("id");
                String radius = markerIdMapRadius.get(markerId);

                TLog.log("LocationSettingActivity开始移动--marker", marker.getPosition().longitude + " , " + marker.getPosition().latitude + " , " + bundle.get("id") + " , " + bundle.get("radius"));

                for (LocationEntity locationBean : locationLists) {
                    if (markerId.equals(locationBean.getId())) {
                        locationLists.remove(locationBean);
                        break;
                    }
                }

            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                // A fresh popup view is inflated for each marker click, and the listeners below
                // close over it and over this marker.
                View contentView = LayoutInflater.from(LocationSettingActivity.this).inflate(R.layout.item_marker_pop, null);
                TextView tvTitle = (TextView) contentView.findViewById(R.id.tvPoptitle);
                TextView tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);
                TextView tvSure = (TextView) contentView.findViewById(R.id.tvSure);
                ImageView ivDelete = (ImageView) contentView.findViewById(R.id.ivDelete);

                final EditText etRadius = (EditText) contentView.findViewById(R.id.etRadius);

                // Kept in fields because the delete and confirm buttons read the clicked position
                // and key after this method returns.
                longTemp = marker.getPosition().longitude;
                latuTemp = marker.getPosition().latitude;
                longMapKey = longTemp + CONNECT_TAG + latuTemp;
                // Prefills the radius only when the marker's exact position is a known key.
                if (null != longMapLocation.get(longMapKey)) {
                    etRadius.setText("" + longMapLocation.get(longMapKey).getRadius());
                }


                // The close icon only hides the popup and changes no data.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mBaiduMap.hideInfoWindow();

                    }
                });

                // Removes the marker, its lookup entry, and the list entry at the same
                // coordinates. removeCircle then redraws all remaining points, which clears every
                // overlay on the map first.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        marker.remove();

                        if (null != longMapLocation.get(longMapKey)) {

                            longMapLocation.put(longMapKey, null);
                            longMapLocation.remove(longMapKey);
                        }

                        removeCircle(marker.getPosition().longitude, marker.getPosition().latitude);

                        mBaiduMap.hideInfoWindow();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only emptiness is checked here; showCircleGraphicsLocations later parses
                        // the radius with Integer.parseInt.
                        if (StringUtils.isEmpty(etRadius.getText().toString())) {
                            AppContext.showToast("请输入半径");
                            return;
                        }

                        LocationEntity bean = null;

                        // A point without an id gets the current clickAddNum as its move tag, and
                        // any other point gets its own id, so id "3" gives move tag "3".
                        if (null != longMapLocation.get(longMapKey) && StringUtils.isEmpty(longMapLocation.get(longMapKey).getId())) {
                            longMapLocation.get(longMapKey).setMoveTag("" + clickAddNum);
                        } else {
                            longMapLocation.get(longMapKey).setMoveTag(longMapLocation.get(longMapKey).getId());
                        }

                        String markerId = longMapLocation.get(longMapKey).getId();

                        // Records the radius against the marker id so a later drag keeps it, then
                        // copies it onto the list entry that has the same id.
                        markerIdMapRadius.put(markerId, etRadius.getText().toString());
                        for (int i = 0; i < locationLists.size(); i++) {

                            bean = locationLists.get(i);
                            if (markerId.equals(bean.getId())) {
                                bean.setRadius(etRadius.getText().toString());
                                break;
                            }
                        }

                        // Puts the bean from the loop back under the clicked position's key.
                        longMapLocation.put(longMapKey, bean);


                        mBaiduMap.hideInfoWindow();
                    }
                });


                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        LatLng ll = marker.getPosition();
                        LatLng llNew = new LatLng(ll.latitude + 0.005,
                                ll.longitude + 0.005);
                        marker.setPosition(llNew);
                        mBaiduMap.hideInfoWindow();
                    }
                };
                LatLng ll = marker.getPosition();
                // Anchors the popup at the marker's position with a y offset of 1.
                mInfoWindow = new InfoWindow(contentView, ll, 1);
                mBaiduMap.showInfoWindow(mInfoWindow);

                TLog.log("click marker -->" + marker.getPosition());

                return true;
            }
        });


    }

    /**
     * Removes the first list entry whose longitude and latitude text equals String.valueOf of the
     * given doubles, then redraws what remains. The match works because entries store coordinates
     * in that same form, written with double + "" in updateMapState, on drag end and after
     * loading.
     */
    private void removeCircle(double longData,double latData){

        TLog.log("remove before locationLists -->" + new Gson().toJson(locationLists));

        for (int i = 0; i < locationLists.size(); i++) {
            LocationEntity bean = locationLists.get(i);
            if (String.valueOf(longData).equals(bean.getLongitude()) && String.valueOf(latData).equals(bean.getLatitude())) {
                locationLists.remove(bean);
                break;
            }
        }

        TLog.log("remove after locationLists -->" + new Gson().toJson(locationLists));

        showCircleGraphicsLocations(locationLists);

    }

    /**
     * 在点击的位置添加可拖动的marker并记录点位
     */
    private void updateMapState() {
        // Adds a draggable marker at currentPt, with id clickAddNum and the default radius, and
        // records the point in both lookup maps and in locationLists.
        TLog.log("LocationSettingActivityupdateState", touchType);
        String curType = "";
        if (currentPt == null) {
            curType = "";
        } else {
            curType = String
                    .format(touchType + ",当前经度： %f 当前纬度：%f",
                            currentPt.longitude,
                            currentPt.latitude);

            // A tap at a position that already has a point under the exact same key adds nothing.
            if (null != longMapLocation.get(currentPt.longitude + CONNECT_TAG + currentPt.latitude)) {
                return;
            }

            newMarkerOptions = new MarkerOptions().position(currentPt)
                    .icon(setUpIcon).zIndex(9).draggable(true);
            Bundle bundle = new Bundle();

            // Ids come from clickAddNum, which the click, POI, long-press and double-click
            // handlers advance before calling here.
            bundle.putString("id", clickAddNum + "");
            // The bundle travels with the marker so the drag and click handlers can recover its
            // id.
            bundle.putString("radius", defaultRaduis);

            newMarkerOptions.extraInfo(bundle);
            markerIdMapRadius.put(clickAddNum + "", defaultRaduis);

            newMarkerOptions.animateType(MarkerOptions.MarkerAnimateType.none);

            LocationEntity bean = new LocationEntity();

            bean.setLatitude(currentPt.latitude + "");
            bean.setLongitude(currentPt.longitude + "");
            bean.setId(clickAddNum + "");
            bean.setRadius(defaultRaduis);
            // Flags the point as added on this screen; showCircleGraphicsLocations draws such
            // points with setUpIcon and a hidden circle.
            bean.setDelete(true);

            longMapLocation.put(currentPt.longitude + CONNECT_TAG + currentPt.latitude, bean);

            seqMapLocation.put(currentPt.longitude + CONNECT_TAG + currentPt.latitude, bean);

            locationLists.add(bean);

            TLog.log("LocationSettingActivity点击生成点位", new Gson().toJson(bean));
            TLog.log("LocationSettingActivity点击生成点位-map", new Gson().toJson(longMapLocation.get(currentPt.longitude +CONNECT_TAG + currentPt.latitude)));

            // The marker is added without clearing the map, so existing overlays stay until the
            // next full redraw.
            mBaiduMap.addOverlay(newMarkerOptions);

        }
        curType = curType + "\n";
        MapStatus ms = mBaiduMap.getMapStatus();
        curType = curType
                + String.format("zoom=%.1f rotate=%d overlook=%d",
                ms.zoom, (int) ms.rotate, (int) ms.overlook);
    }


    /**
     * Collects points across calls to setPointToLineToPlane; nothing here clears it.
     */
    private List<LatLng> points = new ArrayList<LatLng>();

    /**
     * Appends the bean's point and, from the second point on, draws a polyline through all points
     * so far. Each call adds a new line on top of the earlier ones, so the third call draws points
     * 1 to 3 over the line already drawn through points 1 and 2.
     */
    private void setPointToLineToPlane(LocationEntity bean) {
        // 收集要连线的点集合
        LatLng point = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
        points.add(point);

        if (points.size() < 2) {
            return;
        }
        // 构建折线的Option对象

        OverlayOptions polylineOption = new PolylineOptions().width(5)
                .color(accuracyCircleStrokeColor).points(points);
        // 在地图上添加折线图层
        mBaiduMap.addOverlay(polylineOption);

    }

    /**
     * Switches between the normal and satellite map for the clicked view, and only when it ends up
     * checked. The view must be a RadioButton or the cast throws.
     */
    public void setMapMode(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.normal:
                if (checked)
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                break;
            case R.id.statellite:
                if (checked)
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
        }
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    /**
     * The MapView must get the activity's pause and resume calls to pause and resume its own
     * rendering.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops location updates before the map is destroyed. Setting mMapView to null makes the
     * listener's guard drop any fix that arrives afterwards.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Ignores empty fixes and any fix that arrives after onDestroy.
            if (location == null || mMapView == null) {
                return;
            }

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();

            // 火星坐标转地球坐标
            Gps converted = PositionUtil.gcj_To_Gps84(location.getLatitude(), location.getLongitude());

            // Shows the raw fix with a fixed accuracy of 10 instead of mCurrentAccracy, and a
            // direction that stays 0.
            locData = new MyLocationData.Builder()
                    .accuracy(10)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);

            TLog.log("经度 -->" + mCurrentLon + " >------< " + mCurrentLat + " >------< " + mCurrentAccracy + " >------< " + SDKInitializer.getCoordType());

            // Logs the distance between the fix and its WGS-84 conversion.
            TLog.log("经度 误差 -->" + DistanceUtil.getDistance(new LatLng(mCurrentLat, mCurrentLon), new LatLng(converted.getWgLat(), converted.getWgLon())));

            // Only the first fix moves the camera, centering on the device at zoom 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Dispatches on httpFlag, which carries the URL the request was built with.
     */
    @Override
    public void onHttpFinish(ServerResponse resObject, Map<String, String> paramsMap, String httpFlag) {

        if (httpFlag.equals(AppConfig.REALNAME_LOCATION_ADD_URL)) {

            // Any save response re-enables Save, whether or not it succeeded.
            isCanSubmmit = false;

            // Status "0" is treated as success for both requests; on success the screen closes.
            if(StringUtils.equals(resObject.getStatus()+"","0")){

                AppContext.showToast("操作完成");
                finish();
            }else {

                AppContext.showToast(resObject.getMessage());
            }

        } else if(httpFlag.equals(AppConfig.REALNAME_LOCATION_GET_URL)){

            if(StringUtils.equals(resObject.getStatus()+"","0")){

                // Each point is converted from WGS-84 to GCJ-02 in place, given its id as move
                // tag, and appended to locationLists before everything is drawn at once.
                List<LocationEntity> serverLocations = (List<LocationEntity>)resObject.getResult();

                for(int i=0;i<serverLocations.size();i++){

                    LocationEntity ll = serverLocations.get(i);
                    ll.setMoveTag(serverLocations.get(i).getId());
                    Gps converted = PositionUtil.gps84_To_Gcj02(Double.parseDouble(ll.getLatitude()), Double.parseDouble(ll.getLongitude()));
                    ll.setLatitude(converted.getWgLat()+"");
                    ll.setLongitude(converted.getWgLon()+"");

                    ll.setRadius(ll.getRadius());
                    ll.setProjectId(ll.getProjectId());

                    locationLists.add(ll);

                }

                showCircleGraphicsLocations(locationLists);

            }else {

                AppContext.showToast(resObject.getMessage());
            }

        }
    }

    /**
     * Clears every overlay and draws one circle and one marker per point, re-indexing each point
     * in longMapLocation under its current key. Points with isDelete() false get normalIcon and a
     * visible circle; flagged points get setUpIcon and a hidden circle. Markers built here carry
     * no extra-info bundle and are not set draggable.
     */
    private void showCircleGraphicsLocations(List<LocationEntity> serverLocations) {

        if (null == serverLocations && serverLocations.size() == 0) {
            return;
        }

        mBaiduMap.clear();

        // 创建一个点
        LatLng circlePoint = new LatLng(22.543480427018338, 114.02436173791493);
        List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

        List<LatLng> ppoints = new ArrayList<LatLng>();

        for (int i = 0; i < serverLocations.size(); i++) {

            LocationEntity bean = serverLocations.get(i);
            double axis_lat = Double.parseDouble(bean.getLatitude());
            double axis_lon = Double.parseDouble(bean.getLongitude());
            LatLng ll = new LatLng(axis_lat, axis_lon);

            MarkerOptions newMarkerOptions;
            CircleOptions circleOptions;


            if (!bean.isDelete()) {
                newMarkerOptions = new MarkerOptions().position(ll)
                        .icon(normalIcon);

                // The radius is parsed with Integer.parseInt, so text such as "50" works but
                // "50.5" throws.
                circleOptions = new CircleOptions().center(ll)
                        .radius(Integer.parseInt(bean.getRadius()))
                        .fillColor(Color.argb(20, 0, 112, 250))
                        .stroke(new Stroke(3, Color.parseColor("#4F7AAE")))
                        .visible(true);
            } else {

                newMarkerOptions = new MarkerOptions().position(ll)
                        .icon(setUpIcon);

                circleOptions = new CircleOptions().center(ll)
                        .radius(Integer.parseInt(bean.getRadius()))
                        .fillColor(Color.argb(20, 0, 112, 250))
                        .stroke(new Stroke(3, Color.parseColor("#4F7AAE")))
                        .visible(false);
            }

            longMapLocation.put(bean.getLongitude() + CONNECT_TAG + bean.getLatitude(), bean);

            // The circle goes in before its marker, so each pair is added circle first.
            overlayOptions.add(circleOptions);

            overlayOptions.add(newMarkerOptions);

        }

        // All overlays are added in one call after the loop.
        mBaiduMap.addOverlays(overlayOptions);

    }

    /**
     * Clears the map and draws one polygon through all points in list order, so the order of the
     * list determines the shape's outline.
     */
    private void showPolygonGraphicsLocations(List<LocationEntity> serverLocations) {

        if (null == serverLocations && serverLocations.size() == 0) {
            return;
        }

        mBaiduMap.clear();

        List<LatLng> polylineOption = new ArrayList<LatLng>();

        for (int i = 0; i < serverLocations.size(); i++) {

            LocationEntity bean = serverLocations.get(i);
            double axis_lat = Double.parseDouble(bean.getLatitude());
            double axis_lon = Double.parseDouble(bean.getLongitude());

            polylineOption.add(new LatLng(axis_lat, axis_lon));

        }

        OverlayOptions polygOption = new PolygonOptions().points(polylineOption).fillColor(0xAAFFFF00)
                .stroke(new Stroke(5, accuracyCircleStrokeColor));
        mBaiduMap.addOverlay(polygOption);


    }

}
