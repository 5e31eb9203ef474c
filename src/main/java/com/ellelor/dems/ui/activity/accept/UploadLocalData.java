/*
 * Uploads locally saved acceptance inspection records and per-household photo archives to the
 * server one row at a time, chaining each step through asynchronous HTTP callbacks. After init
 * opens the regular or offline database, queryUpload reads the first acceptance row with its
 * dominant items, general items, check points and attachments, uploads any listed photos, then
 * posts the record; each successful post deletes that row and calls queryUpload again. When no
 * acceptance rows remain, it turns to the one-archive table: it uploads whole and branch photos,
 * then the household area data, deleting each row on success and repeating. Progress is kept in
 * instance fields of one shared instance, and the end of a run or a failure is announced through
 * an EventBus event.
 */
package com.ellelor.dems.ui.activity.accept;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.db.AcceptanceDatabase;
import com.ellelor.dems.db.AcceptanceOfflineDatabase;
import com.ellelor.dems.downloadDemsOffline.event.EventDemsMessage;
import com.ellelor.dems.model.bean.accept.AcceptanceAttachParam;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.dems.model.bean.accept.AcceptanceParams;
import com.ellelor.dems.model.bean.accept.AcceptancePointParam;
import com.ellelor.dems.model.bean.accept.DominantItemParam;
import com.ellelor.dems.model.bean.accept.GeneralItemParam;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.model.bean.accept.UploadParam;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own HttpCallback, so every request it sends returns to onHttpFinish, which tells the
 * requests apart by their tag.
 */
public class UploadLocalData implements HttpCallback {

    /**
     * Opened by init; every query and delete goes through it, so init must run before queryUpload
     * or isAcceptanced.
     */
    private AcceptanceDatabase acceptanceDatabase;

    /**
     * Eagerly created single instance; its fields carry upload state between callbacks and are
     * shared by every caller of getInstance.
     */
    public static UploadLocalData uploadLocalData = new UploadLocalData();
    /**
     * Holds the module type passed to init; the value "offline" selects the offline database and,
     * at the end of a run, clears the downloaded and picture folders.
     */
    private String dataBaseType;
    /**
     * Wrapper that receives the current record before each post.
     */
    AcceptanceParams acceptanceParams;
    /**
     * Current acceptance record assembled from the database; set to null once its post succeeds
     * and its rows are deleted.
     */
    AcceptanceParam acceptanceParam;
    /**
     * Upload tag that marks acceptance photos, so onHttpFinish can tell them from one-archive
     * photos, which carry "1" or "2".
     */
    private final String DEMS_ACCEPT_UPLOAD_TAG = "dems_accept_upload_tag";
    /**
     * Attachments for the current record: stored attach paths first, then server paths of newly
     * uploaded photos; cleared at the start of each queryUpload pass.
     */
    private List<AcceptanceAttachParam> acceptanceAttachList = new ArrayList<>();
    /**
     * Local paths of the current record's photos; its size is the number of successful uploads
     * needed before the record is posted.
     */
    private List<String> demsAcceptImgList = new ArrayList<>();
    private Context context;
    /**
     * Raw acceptanceType column of the current row; uploadData uses it to choose the endpoint and
     * the type sent.
     */
    private String mAcceptanceType;
    /**
     * Id of the current row as stored locally, kept apart from the id sent, so the local rows can
     * be deleted after a successful post.
     */
    String acceptanceId;
    String projectPeriodId;
    /**
     * Key of the current one-archive row; it is sent with the area data and used to delete that
     * row after success.
     */
    String householdAreaId;
    String roomId;
    /**
     * Server paths of uploaded whole photos (tag "1") here and branch photos (tag "2") below, for
     * the current one-archive row; both are cleared once its data is accepted.
     */
    private ArrayList<AcceptanceAttachParam> mWholeList = new ArrayList<>();
    private ArrayList<AcceptanceAttachParam> mBranchList = new ArrayList<>();
    private long mCurrentDataSize;
    private long mDataSize;
    private long mLastDataSize;
    /**
     * Parallel to upImgList: index i holds "1" or "2" for the photo at index i of upImgList, and
     * submitToWeb sends it as that upload's tag.
     */
    private List<String> upImgTagList = new ArrayList<>();
    /**
     * Local paths of the current one-archive row's photos.
     */
    private List<String> upImgList = new ArrayList<>();
    /**
     * Count of one-archive photo responses received so far, success or failure; reaching the size
     * of upImgList with a failure ends the run.
     */
    private int reqImgNum;
    /**
     * Rows handled in the current run, counting both acceptance and one-archive rows; a nonzero
     * value at the end means something was uploaded. E.g. two acceptance rows and one archive row
     * leave it at 3, which gives the success toast before it resets to 0.
     */
    int times = 0;
    /**
     * Count of acceptance photo responses received, success or failure, compared with the size of
     * demsAcceptImgList.
     */
    private int reqImgAcceptNum;
    /**
     * Server paths and tags of one-archive photos that uploaded successfully.
     */
    private List<OnehousefileInfo> sucImgList = new ArrayList<>();
    /**
     * Server paths of acceptance photos that uploaded successfully, in arrival order.
     */
    private List<String> sucAcceptImgList = new ArrayList<>();
    /**
     * Set false when an upload response is not a full success; together with the counters it
     * triggers the failure report.
     */
    private boolean upImgFlag = true;
    private boolean upAcceptImgFlag = true;
    /**
     * uploadTag of the latest upload response.
     */
    private String upTag = "";
    // 离线上传的期名，上传结束或失败时随事件发出
    private String mPeriodName;

    private UploadLocalData() {
    }

    public static UploadLocalData getInstance() {
        return uploadLocalData;
    }

    /**
     * 初始化数据库
     */
    public void init(Context cxt, String uploadModuleType) {
        // The value "offline" opens the offline database; any other value opens the regular
        // acceptance database.
        dataBaseType = uploadModuleType;
        if (StringUtils.equals(uploadModuleType, "offline")) {
            acceptanceDatabase = new AcceptanceOfflineDatabase(cxt);
        } else {
            acceptanceDatabase = new AcceptanceDatabase(cxt);
        }
        acceptanceDatabase.open();
        context = cxt;
    }

    /**
     * Same as the two-argument form, but the offline database is opened with provinceId, and the
     * same value is kept as mPeriodName for the events.
     */
    public void init(Context cxt, String dataBaseType, String provinceId) {
        this.dataBaseType = dataBaseType;
        mPeriodName = provinceId;
        if (StringUtils.equals(dataBaseType, "offline")) {
            acceptanceDatabase = new AcceptanceOfflineDatabase(cxt, provinceId);
        } else {
            acceptanceDatabase = new AcceptanceDatabase(cxt);
        }
        acceptanceDatabase.open();
        context = cxt;
    }

    /**
     * Entry point of a run and the step repeated after each successful acceptance post; it handles
     * only the first row of table_acceptanceparam, so rows leave the table one by one as they are
     * deleted on success.
     */
    public void queryUpload() {
        try {
            Cursor cursor = acceptanceDatabase.queryAll("table_acceptanceparam");
            TLog.log("com.ellelor db  cursor accept -->" + cursor.getCount());
            // An empty acceptance table moves straight on to the one-archive stage, which also
            // ends the run when that table is empty.
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                uploadOneArchivesImages();
                return;
            }

            // Counted before the upload, so the end of the run can tell whether any row was
            // handled.
            times = times + 1;

            cursor.moveToFirst();
            acceptanceParams = new AcceptanceParams();
            acceptanceParam = new AcceptanceParam();
            // Cleared here because each row's attachments are rebuilt from its own attach rows
            // plus freshly uploaded photos.
            acceptanceAttachList.clear();
            acceptanceParam.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            acceptanceParam.setTotalCheckScore(cursor.getString(cursor.getColumnIndex("totalCheckScore")));
            acceptanceParam.setEligibleRate(cursor.getString(cursor.getColumnIndex("eligibleRate")));
            acceptanceParam.setTotalCheckResult(cursor.getString(cursor.getColumnIndex("totalCheckResult")));
            acceptanceParam.setGeneralItemCheckScore(cursor.getString(cursor.getColumnIndex("generalItemCheckScore")));
            acceptanceParam.setGeneralItemCheckResult(cursor.getString(cursor.getColumnIndex("generalItemCheckResult")));
            acceptanceParam.setDominantItemCheckResult(cursor.getString(cursor.getColumnIndex("dominantItemCheckResult")));
            acceptanceParam.setConstructionTeamId(cursor.getString(cursor.getColumnIndex("constructionTeamId")));
            acceptanceParam.setContractingProId(cursor.getString(cursor.getColumnIndex("contractingProId")));
            acceptanceParam.setSupervisorCompanyId(cursor.getString(cursor.getColumnIndex("supervisorCompanyId")));
            acceptanceParam.setBatchNo(cursor.getInt(cursor.getColumnIndex("batchNo")));
            acceptanceParam.setNfy(cursor.getString(cursor.getColumnIndex("nty")));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            // Gson skips null fields by default, so these columns are replaced with empty strings
            // to keep their keys in the posted JSON.
            acceptanceParam.setProjectPeriodId(cursor.getString(cursor.getColumnIndex("projectPeriodId")) == null?"":cursor.getString(cursor.getColumnIndex("projectPeriodId")));
            projectPeriodId = acceptanceParam.getProjectPeriodId();
            acceptanceParam.setProcedureId(cursor.getString(cursor.getColumnIndex("procedureId")) == null?"":cursor.getString(cursor.getColumnIndex("procedureId")));
            acceptanceParam.setRegionType(cursor.getString(cursor.getColumnIndex("regionType")) == null?"":cursor.getString(cursor.getColumnIndex("regionType")));
            acceptanceParam.setRegionId(cursor.getString(cursor.getColumnIndex("regionId"))== null?"":cursor.getString(cursor.getColumnIndex("regionId")));
            acceptanceParam.setInspectorRole(cursor.getString(cursor.getColumnIndex("inspectorRole"))!=null?cursor.getString(cursor.getColumnIndex("inspectorRole")): "");
            acceptanceParam.setId(cursor.getString(cursor.getColumnIndex("id")));
            mAcceptanceType = cursor.getString(cursor.getColumnIndex("acceptanceType"));

            // Child rows are all looked up by the record id, and each list is set on the record
            // even when it is empty.
            Cursor dominantItemCursor = acceptanceDatabase
                    .query("table_dominantitemparam", acceptanceParam.getId());
            List<DominantItemParam> dominantItemList = new ArrayList<DominantItemParam>();
            if (dominantItemCursor != null && dominantItemCursor.getCount() > 0) {
                dominantItemCursor.moveToFirst();
                while (!dominantItemCursor.isAfterLast()) {
                    DominantItemParam itemParam = new DominantItemParam();
                    itemParam.setDominantItemId(dominantItemCursor.getString(dominantItemCursor
                            .getColumnIndex("dominantItemId")));
                    itemParam.setEligible(dominantItemCursor.getString(dominantItemCursor
                            .getColumnIndex("eligible")));
                    itemParam.setIsSelected(dominantItemCursor.getString(dominantItemCursor
                            .getColumnIndex("isSelected")));
                    dominantItemList.add(itemParam);
                    dominantItemCursor.moveToNext();
                }
            }
            if (dominantItemCursor != null) {
                dominantItemCursor.close();
            }
            acceptanceParam.setAcceptanceDominantItem(dominantItemList);

            Cursor generalItemCursor = acceptanceDatabase
                    .query("table_generalitemparam", acceptanceParam.getId());
            List<GeneralItemParam> generalItemList = new ArrayList<GeneralItemParam>();
            if (generalItemCursor != null && generalItemCursor.getCount() > 0) {
                generalItemCursor.moveToFirst();
                while (!generalItemCursor.isAfterLast()) {
                    GeneralItemParam itemParam = new GeneralItemParam();
                    itemParam.setEligible(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("eligible")));
                    itemParam.setMinPassRatio(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("minPassRatio")));
                    itemParam.setScore(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("score")));
                    itemParam.setEligibleRate(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("eligibleRate")));
                    itemParam.setCheckPointSize(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("checkPointSize")));
                    itemParam.setCheckPointMaxDiff(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("checkPointMaxDiff")));
                    itemParam.setGeneralItemId(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("generalItemId")));
                    itemParam.setUnit(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("unit")));
                    itemParam.setIsSelected(generalItemCursor.getString(generalItemCursor
                            .getColumnIndex("isSelected")));

                    // Check points are nested per general item and looked up by both the record id
                    // and the general item id.
                    Cursor acceptancePointCursor = acceptanceDatabase
                            .query("table_acceptancepointparam", acceptanceParam.getId(), itemParam.getGeneralItemId());
                    List<AcceptancePointParam> acceptancePointParamList = new ArrayList<AcceptancePointParam>();
                    if (acceptancePointCursor != null && acceptancePointCursor.getCount() > 0) {
                        acceptancePointCursor.moveToFirst();
                        while (!acceptancePointCursor.isAfterLast()) {
                            AcceptancePointParam acceptancePoint = new AcceptancePointParam();
                            acceptancePoint.setRealVal(acceptancePointCursor.getString(acceptancePointCursor
                                    .getColumnIndex("realVal")));
                            acceptancePoint.setDeviationVal(acceptancePointCursor.getString(acceptancePointCursor
                                    .getColumnIndex("deviationVal")));
                            acceptancePoint.setCheckedResult(acceptancePointCursor.getString(acceptancePointCursor
                                    .getColumnIndex("checkedResult")));
                            acceptancePoint.setOrderNo(acceptancePointCursor.getString(acceptancePointCursor
                                    .getColumnIndex("orderNo")));

                            acceptancePointParamList.add(acceptancePoint);
                            acceptancePointCursor.moveToNext();
                        }
                    }
                    if (acceptancePointCursor != null) {
                        acceptancePointCursor.close();
                    }

                    itemParam.setAcceptancePoint(acceptancePointParamList);
                    generalItemList.add(itemParam);
                    generalItemCursor.moveToNext();
                }
            }
            if (generalItemCursor != null) {
                generalItemCursor.close();
            }
            acceptanceParam.setAcceptanceGeneralItem(generalItemList);

            // Attach rows already saved with the record; their paths are kept as they are, and new
            // photo uploads add to this list in onHttpFinish.
            Cursor acceptanceAttachCursor = acceptanceDatabase
                    .query("table_acceptanceattachparam", acceptanceParam.getId());
            List<AcceptanceAttachParam> acceptanceAttachParamList = new ArrayList<AcceptanceAttachParam>();
            if (acceptanceAttachCursor != null && acceptanceAttachCursor.getCount() > 0) {
                acceptanceAttachCursor.moveToFirst();
                while (!acceptanceAttachCursor.isAfterLast()) {
                    AcceptanceAttachParam acceptanceAttachParam = new AcceptanceAttachParam();
                    acceptanceAttachParam.setAttachPath(acceptanceAttachCursor.getString(acceptanceAttachCursor
                            .getColumnIndex("attachPath")));
                    acceptanceAttachParamList.add(acceptanceAttachParam);

                    acceptanceAttachCursor.moveToNext();
                }
            }
            if (acceptanceAttachCursor != null) {
                acceptanceAttachCursor.close();
            }
            acceptanceAttachList.addAll(acceptanceAttachParamList);

            // Read before the cursor is closed; the urls column holds comma-separated local photo
            // paths and decides whether photos go up before the record.
            uploadPhoto(cursor.getString(cursor.getColumnIndex("urls")));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            postUploadEvent(QualityOfflineDownActivity.UPLOAD_FIALED);
        }
    }

    /**
     * 上传结束发 8805（离线页按期名放开上传按钮），失败发 8806
     */
    private void postUploadEvent(int type) {
        // mPeriodName is only set by the three-argument init; after the two-argument form it keeps
        // whatever value it had.
        EventBus.getDefault().post(new EventDemsMessage(type, mPeriodName));
    }

    /**
     * 验房是否已经添加
     */
    public boolean isAcceptanced(String inspect_item_id) {
        List<String> acceptancedList = new ArrayList<String>();
        // Scans every acceptance row and returns true on the first whose id equals the given id;
        // an empty or missing table gives false.
        Cursor cursor = acceptanceDatabase.queryAll("table_acceptanceparam");
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            //验收id是否相同
            if (StringUtils.equals(inspect_item_id, cursor.getString(cursor.getColumnIndex("id")))) {
                cursor.close();
                return true;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return false;
    }

    /**
     * 上传图片
     *
     * @param imageUrlStr
     */
    private void uploadPhoto(String imageUrlStr) {
        TLog.log("com.ellelor  accept img upload" + imageUrlStr);
        // With no photo paths, the record goes straight to uploadData; otherwise it is posted only
        // from onHttpFinish, once every listed photo has uploaded.
        if (StringUtils.isEmpty(imageUrlStr)) {
            // 提交成功后按它删除本地行，否则同一行会被反复上传
            acceptanceId = acceptanceParam.getId();
            // Ids starting with "abc" are sent as an empty id, while acceptanceId above still
            // holds the original for the local delete.
            if ((acceptanceParam.getId() != null) && acceptanceParam.getId().startsWith("abc")) {
                acceptanceParam.setId("");
            }
            acceptanceParam.setAcceptanceAttach(acceptanceAttachList);
            acceptanceParams.setParams(acceptanceParam);
            uploadData();
            return;
        }
        // E.g. "a.jpg,b.jpg" gives two paths, two entries in demsAcceptImgList and two upload
        // requests.
        String[] imageUrl = imageUrlStr.split(",");
        // Reset so that responses are counted per record.
        reqImgAcceptNum = 0;
        File[] files = new File[imageUrl.length];
        for (int j = 0; j < imageUrl.length; j++) {
            demsAcceptImgList.add(imageUrl[j]);
        }
        for (int i = 0; i < imageUrl.length; i++) {
            final File file = new File(imageUrl[i]);
            // Size is checked in whole kilobytes by integer division: a 307,200-byte file gives
            // 300 and is sent as is, while a 308,224-byte file gives 301 and is compressed first.
            if (file.exists() && file.length() / 1024 > 300) {
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String, Object> files_ = new HashMap<String, Object>();
            files_.put("file", file);
            Map<String, Object> pares = new HashMap<String, Object>();
            pares.put("uploadTag", DEMS_ACCEPT_UPLOAD_TAG);
            // Each photo is sent as its own asynchronous request with the acceptance tag, and each
            // result comes back through onHttpFinish.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(files_).setTagMap(pares)
                    .setMethodType("FILEUP").setClz(String.class)
                    .build().sendAsyncHttpRequest(this);
        }
    }

    /**
     * 上传验房信息
     */
    private void uploadData() {
        String accUrl = null;

//        是否是新增验收
        if (StringUtils.equals(mAcceptanceType, "add_new_acceptance")) {
            accUrl = AppConfig.COMMIT_NEW_ACCEPTANCE_URL;
            acceptanceParam.setAcceptanceType("0");
        } else {
            accUrl = AppConfig.COMMIT_ACCEPTANCE_URL;
            // 材料验收存的是 "2"
            acceptanceParam.setAcceptanceType(StringUtils.equals(mAcceptanceType, "2") ? "2" : "0");
        }
        Map<String, String> acceptanceUploadMap = new HashMap<String, String>();
        // The whole record, with its items, points and attachments, is sent as one JSON string
        // under "params", and the chosen URL becomes the tag of the response.
        acceptanceUploadMap.put("params", new Gson().toJson(acceptanceParam));

        HttpInvoker.createBuilder(accUrl).setParams(acceptanceUploadMap).setMethodType("POST")
                .setClz(String.class).build().sendAsyncHttpRequest(this);
    }

    /**
     * Second stage of a run: it handles the first row of table_one_archives and, when the table is
     * empty, ends the run with the finished event.
     */
    private void uploadOneArchivesImages() {
        Cursor cursor = acceptanceDatabase
                .queryAll("table_one_archives");
        TLog.log("com.ellelor db cursor onehouse -->" + cursor.getCount());
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            // The finished event is posted whether or not any row was uploaded.
            postUploadEvent(QualityOfflineDownActivity.UPLOAD_FINISHED);

            // times tells a run that uploaded something from one that found nothing; only offline
            // runs clear the local image folders and report an empty run.
            if (times != 0) {
                times = 0;
                if (StringUtils.equals(dataBaseType, "offline")) {
                    CommonUtil.getInstance().deleteDir(ConfigPath.downloadImagePath);
                    CommonUtil.getInstance().deleteDir(AppConfig.PICTURE_PATH);
                    AppContext.showToast(R.string.upload_offline_data_success);
                } else {
                    AppContext.showToast("上传数据成功！");
                }
            } else {
                if (StringUtils.equals(dataBaseType, "offline")) {
                    AppContext.showToast(R.string.no_offline_data_upload);
                }
            }
            return;
        }
        else {
            times = times + 1;
            cursor.moveToFirst();

            roomId = cursor.getString(cursor.getColumnIndex("roomId"));//户门牌
            householdAreaId = cursor.getString(cursor.getColumnIndex("householdAreaId"));//ID
            String wholeImages = cursor.getString(cursor.getColumnIndex("wholeImages"));//整体照
            String branchImages = cursor.getString(cursor.getColumnIndex("branchImages"));//分部照
            cursor.close();

            String[] wholeImgss = null;
            String[] branchImgss = null;
            // An empty column yields no array; otherwise splitting on commas gives one path per
            // photo, e.g. "x.jpg,y.jpg" gives two.
            if (!"".equals(wholeImages)) {
                wholeImgss = wholeImages.split(",");
            }

            if (!"".equals(branchImages)) {
                branchImgss = branchImages.split(",");
            }

            int wholeImageCount = 0;
            int branchImageCount = 0;
            if (wholeImgss != null) {
                wholeImageCount = wholeImgss.length;
            }

            if (branchImgss != null) {
                branchImageCount = branchImgss.length;
            }

            // With no images in either column, the row is submitted with empty photo lists and
            // no upload round trip.
            if (wholeImageCount + branchImageCount == 0) {
                sumitAreaData();
                return;
            }

            // The tag list is rebuilt per row; tags "1" and "2" mark whole and branch photos,
            // added in that order alongside upImgList.
            upImgTagList.clear();
            reqImgNum = 0;
            File[] files = new File[wholeImageCount + branchImageCount];

            if (wholeImgss != null && wholeImgss.length > 0) {

                for (int i = 0; i < wholeImgss.length; i++) {
                    if (wholeImgss[i] != null) {
                        String imgPath = wholeImgss[i];
                        upImgTagList.add("1");
                        upImgList.add(imgPath);
                    }
                }
            }

            if (branchImgss != null && branchImgss.length > 0) {
                for (int i = 0; i < branchImgss.length; i++) {
                    if (branchImgss[i] != null) {
                        String imgPath = branchImgss[i];
                        upImgTagList.add("2");
                        upImgList.add(imgPath);
                    }
                }
            }
            // The row's data is submitted later from onHttpFinish, once every photo in upImgList
            // has uploaded.
            submitToWeb(upImgList, upImgTagList);
        }

    }

    /**
     * Returns the live field rather than a copy, so callers see it change as uploads finish and
     * clear it.
     */
    public List<String> getUpImgList() {
        return upImgList;
    }


    /**
     * 选择一房一档图片上传
     */
    private void submitToWeb(List<String> upImgList, List<String> tags) {
        TLog.log("com.ellelor onhouse img upload" + upImgList + "---" + tags);
        // Kept as the field because onHttpFinish compares its size with the count of successful
        // uploads.
        this.upImgList = upImgList;
        for (int i = 0; i < upImgList.size(); i++) {
            final File file = new File(upImgList.get(i));
            // Same size rule as for acceptance photos: above 300 whole kilobytes the file is
            // compressed before upload.
            if (file.exists() && file.length() / 1024 > 300) {
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String, Object> files_ = new HashMap<String, Object>();
            files_.put("file", file);
            Map<String, Object> pares = new HashMap<String, Object>();
            // The tag comes back in the response's request tag map, which is how onHttpFinish
            // files the result as a whole or branch photo.
            pares.put("uploadTag", tags.get(i));
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(files_)
                    .setTagMap(pares).setMethodType("FILEUP").setClz(String.class).build()
                    .sendAsyncHttpRequest(this);
        }
    }

    /**
     * 提交验房主体部位信息
     */
    private void sumitAreaData() {
        try {
            // Sends the household area with the server paths collected in mWholeList and
            // mBranchList; with no photos both lists are empty.
            UploadParam uploadParam = new UploadParam();
            uploadParam.setHouseholdAreaId(householdAreaId);

            uploadParam.setRoomId(roomId);
            uploadParam.setZtPhotos(mWholeList);
            uploadParam.setFbPhotos(mBranchList);

            Map<String, String> uploadMap = new HashMap<String, String>();
            uploadMap.put("params", new Gson().toJson(uploadParam));

            HttpInvoker.createBuilder(AppConfig.ADD_HIDDEN_PHOTOS_URL).setParams(uploadMap).setMethodType("POST")
                    .setClz(String.class).build().sendAsyncHttpRequest(this);

        } catch (Exception e) {
            // Only a failure while building or sending the request lands here; it shows a toast
            // but posts no failure event.
            e.printStackTrace();
            AppContext.showToast(R.string.failed_commit_acceptance_images);
        }
    }

    /**
     * Single callback for every request; the tag is compared with the URL strings the requests
     * were built with, and each branch drives the next step of the run.
     */
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String tag) {

        if (tag.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            synchronized (response){
                // Success is a status of 0, compared as text.
                if (StringUtils.equals("" + response.getStatus(), "0")) {
                    if (response.getResult() != null) {
                        String path = (String) response.getResult();
                        Map<String, Object> tagMap = response.getRequestTagMap();
                        // Takes uploadTag from the request's tag map; if the key is absent, upTag
                        // keeps the value from the previous response.
                        for (String key : tagMap.keySet()) {
                            if (key.equals("uploadTag")) {
                                upTag = (String) tagMap.get(key);
                            }
                        }

                        // Acceptance photos and one-archive photos share this callback and are
                        // told apart only by the tag.
                        if (upTag.equals(DEMS_ACCEPT_UPLOAD_TAG)) {
                            reqImgAcceptNum = reqImgAcceptNum + 1;
                            sucAcceptImgList.add(path);
                            TLog.log("com.ellelor accept dems imgs tag-->"+DEMS_ACCEPT_UPLOAD_TAG);
                        }else {
                            reqImgNum = reqImgNum + 1;
                            OnehousefileInfo upLoadSucImg = new OnehousefileInfo();
                            upLoadSucImg.setImgPath(path);
                            upLoadSucImg.setImgTag(upTag);
                            sucImgList.add(upLoadSucImg);
                            TLog.log("com.ellelor onhouse dems imgs tag-->"+upTag);
                        }

                        TLog.log("com.ellelor accept dems imgs -->"+demsAcceptImgList.size() + " --- " + sucAcceptImgList.size());
                        // All acceptance photos are in when the success count equals the number of
                        // listed paths and is not zero. E.g. with three paths, the third success
                        // adds three attachments after the stored ones and posts the record, while
                        // the first two fall through.
                        if (demsAcceptImgList.size() == sucAcceptImgList.size() && sucAcceptImgList.size()!=0) {
                            for (int i = 0; i < sucAcceptImgList.size(); i++) {
                                AcceptanceAttachParam acceptanceAttachParam = new AcceptanceAttachParam();
                                acceptanceAttachParam.setAttachPath(sucAcceptImgList.get(i));
                                acceptanceAttachList.add(acceptanceAttachParam);

                            }

                            sucAcceptImgList.clear();
                            demsAcceptImgList.clear();
                            reqImgAcceptNum = 0;
                            acceptanceParam.setAcceptanceAttach(acceptanceAttachList);
                            // Same id handling as in uploadPhoto: the stored id is kept for
                            // deletion and an "abc" id is sent as empty.
                            acceptanceId = acceptanceParam.getId();
                            if ((acceptanceParam.getId() != null) && acceptanceParam.getId().startsWith("abc")) {
                                acceptanceParam.setId("");
                            }
                            acceptanceParams.setParams(acceptanceParam);
                            uploadData();

                            // Returns so this response is not also checked against the one-archive
                            // batch.
                            return;
                        }else {
                            // Reached while acceptance uploads are still pending, or when this
                            // response belonged to the one-archive batch.
                            upAcceptImgFlag = false;
                        }


                        TLog.log("com.ellelor onehouse dems imgs -->"+upImgList.size() + " --- " + sucImgList.size());
                        // Once every one-archive photo has succeeded, the paths are split by tag
                        // into whole and branch lists and the area data is submitted; e.g. tags 1,
                        // 1, 2 give two whole photos and one branch photo.
                        if (upImgList.size() == sucImgList.size() && sucImgList.size() != 0) {
                            for (int j = 0; j < sucImgList.size(); j++) {

                                if (sucImgList.get(j).getImgTag().equals("1")) {

                                    AcceptanceAttachParam wholeImage = new AcceptanceAttachParam();
                                    wholeImage.setAttachPath(sucImgList.get(j).getImgPath());
                                    mWholeList.add(wholeImage);
                                }else  if (sucImgList.get(j).getImgTag().equals("2")) {

                                    AcceptanceAttachParam branchImage = new AcceptanceAttachParam();
                                    branchImage.setAttachPath(sucImgList.get(j).getImgPath());
                                    mBranchList.add(branchImage);
                                }
                            }
                            // Cleared before the submit so that the failure checks below see an
                            // empty batch.
                            sucImgList.clear();
                            upImgList.clear();
                            reqImgNum = 0;
                            sumitAreaData();
                        }
                    } else {
                        // A success status without a result only marks the one-archive batch as
                        // failed.
                        upImgFlag = false;

                    }
                } else {
                    // A failed response advances both counts, since the tag is not read here, and
                    // marks both batches as failed.
                    reqImgNum = reqImgNum + 1;
                    reqImgAcceptNum = reqImgAcceptNum + 1;
                    upImgFlag = false;
                    upAcceptImgFlag = false;
                }
            }


            // When every one-archive response is in and any of them failed, the run stops with a
            // toast and the failure event; the batch is dropped while the row stays in the table.
            if (upImgList.size() != 0 && upImgList.size() == reqImgNum && ! upImgFlag) {
                AppContext.showToast("操作失败，图片上传未成功");
                postUploadEvent(QualityOfflineDownActivity.UPLOAD_FIALED);
                reqImgNum = 0;
                sucImgList.clear();
                upImgList.clear();
                return;
            }

            // Same rule for the acceptance batch: the record is not posted and its rows remain.
            if (demsAcceptImgList.size() != 0 && demsAcceptImgList.size() == reqImgAcceptNum && !upAcceptImgFlag) {
                AppContext.showToast("操作失败，图片上传未成功");
                postUploadEvent(QualityOfflineDownActivity.UPLOAD_FIALED);
                reqImgAcceptNum = 0;
                sucAcceptImgList.clear();
                demsAcceptImgList.clear();
                return;
            }


        } else if (tag.equals(AppConfig.ADD_HIDDEN_PHOTOS_URL)) {

            // On success the archive row is deleted by householdAreaId and the next row is
            // handled; on failure the run ends with the server's message and the failure event.
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                acceptanceDatabase.deleteOneArchives("table_one_archives", householdAreaId);
                roomId = "";
                householdAreaId = "";
                mWholeList.clear();
                mBranchList.clear();

                uploadOneArchivesImages();
            } else {
                AppContext.showToast(response.getMessage());
                postUploadEvent(QualityOfflineDownActivity.UPLOAD_FIALED);
            }
        } else if (tag.equals(AppConfig.COMMIT_NEW_ACCEPTANCE_URL)) {

            // On success the record and each of its child tables are deleted by the stored id,
            // each failed delete shows its own toast, and queryUpload moves on to the next row; a
            // failed post ends the run.
            if (StringUtils.equals("" + response.getStatus(), "0")) {

                if (!acceptanceDatabase.deleteById("table_acceptanceparam", acceptanceId)) {
                    AppContext.showToast("删除验收数据失败");
                }
                if (!acceptanceDatabase.delete("table_dominantitemparam", acceptanceId)) {
                    AppContext.showToast("删除主控数据失败");
                }
                if (!acceptanceDatabase.delete("table_generalitemparam", acceptanceId)) {
                    AppContext.showToast("删除一般数据失败");
                }
                if (!acceptanceDatabase.delete("table_acceptancepointparam", acceptanceId)) {
                    AppContext.showToast("删除验收点数据失败");
                }
                acceptanceId = "";
                // Cleared so that the next pass starts from a fresh record.
                acceptanceParam = null;
                queryUpload();
            } else {
                AppContext.showToast(response.getMessage());
                postUploadEvent(QualityOfflineDownActivity.UPLOAD_FIALED);
            }

        } else if (tag.equals(AppConfig.COMMIT_ACCEPTANCE_URL)) {

            // Handled the same way as a new-acceptance post: the stored rows are deleted, then the
            // next row is processed.
            if (StringUtils.equals("" + response.getStatus(), "0")) {

                if (!acceptanceDatabase.deleteById("table_acceptanceparam", acceptanceId)) {
                    AppContext.showToast("删除验收数据失败");
                }
                if (!acceptanceDatabase.delete("table_dominantitemparam", acceptanceId)) {
                    AppContext.showToast("删除主控数据失败");
                }
                if (!acceptanceDatabase.delete("table_generalitemparam", acceptanceId)) {
                    AppContext.showToast("删除一般数据失败");
                }
                if (!acceptanceDatabase.delete("table_acceptancepointparam", acceptanceId)) {
                    AppContext.showToast("删除验收点数据失败");
                }
                acceptanceId = "";
                acceptanceParam = null;
                queryUpload();
            } else {
                AppContext.showToast(response.getMessage());
                postUploadEvent(QualityOfflineDownActivity.UPLOAD_FIALED);
            }
        }
    }

}
