/*
 * Turns one downloaded offline JSON payload for a project period into local database rows and
 * cached image files. dataProcess picks one of three parsers by loginType. Each parser rebuilds
 * typed lists from the payload with Gson, rewrites each non-empty attachment path to a file under
 * ConfigPath.downLoadPath plus the period name, fetches images not yet on disk through getImage,
 * and stores records as serialized JSON through SimpleDao. Before a row is written, it is looked
 * up by a key column so that the id of an earlier row is reused. The check and score parsers set
 * mUserId first, and the create helpers they call last read it.
 */
package com.ellelor.csms.business.common.downloaoffline.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptFormInfo;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptOffLineData;
import com.ellelor.csms.model.entity.offline.safetyaccept.CompanyInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SignUser;
import com.ellelor.csms.model.entity.offline.safetyaccept.TeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.AssignLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckContent;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckOffLineData;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectRegion;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectTree;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.OrderUser;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.ScoreOffLineData;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.score.TableEntity;
import com.ellelor.csms.model.entity.score.TableLarItemEntity;
import com.ellelor.csms.model.entity.score.TableMidItemEntity;
import com.ellelor.csms.model.entity.score.TableSmaItemEntity;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lazily created shared object. Its HTTP client and mUserId are kept across calls, and because
 * dataProcess is synchronized on it, one payload's processing never interleaves with another's.
 */
public class OfflineDataProcess {

    private static OfflineDataProcess sInstance;
    /**
     * Built on the first getImage call and reused for every later download.
     */
    private OkHttpClient client;
    /**
     * Login user id read from shared preferences at the start of the check and score parsers. The
     * project tree, assign and repair helpers and isProblemExistLocat read it, so they rely on one
     * of those parsers having set it first. The acceptance parser keeps its own local copy and
     * does not change this field.
     */
    private String mUserId;

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls still end up with one object; every later call returns that same object.
     */
    public static OfflineDataProcess getInstance() {
        synchronized (OfflineDataProcess.class) {
            if (sInstance == null)
                sInstance = new OfflineDataProcess();
            return sInstance;
        }
    }


    /**
     * Downloads one image and writes it to path, blocking the calling thread because it uses
     * execute(). The body is decoded as a Bitmap, and bytes that do not decode give null, so
     * nothing is written. path must contain File.separator: "/dl/P1/pics/b.jpg" splits into
     * directory "/dl/P1/pics" and file name "b.jpg". An IOException is printed and swallowed, so
     * the caller moves on to its next attachment.
     */
    private void getImage(final String imgurl, String path, final Callback callback) {
        if (client == null) {
            client = new OkHttpClient();
        }

        // The target path is attached to the request as its tag, which is how the callback below
        // learns where to save a response.
        Request request = new Request.Builder().url(imgurl).tag(path).build();

        try {
            Response response = client.newCall(request).execute();
            byte[] image = response.body().bytes();
            Bitmap savePhoto = BitmapFactory.decodeByteArray(image, 0, image.length);

            if (savePhoto != null) {
                String dotDirpath = path.substring(0, path.lastIndexOf(File.separator));
                String filename = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
                CommUtil.getInstance().saveBitmap(savePhoto, dotDirpath, filename);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Response handler that repeats getImage's decode-and-save steps, but takes the save path from
     * the request tag rather than from a parameter.
     */
    Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String path = (String) response.request().tag();
            byte[] image = response.body().bytes();
            Bitmap savePhoto = BitmapFactory.decodeByteArray(image, 0, image.length);

            if (savePhoto != null) {
                String dotDirpath = path.substring(0, path.lastIndexOf(File.separator));
                String filename = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
                CommUtil.getInstance().saveBitmap(savePhoto, dotDirpath, filename);
            }
        }
    };

    /**
     * 数据处理
     * @param s
     */
    public synchronized void dataProcess(OfflinePeriodInfo periodInfo, String s, int loginType){

        //验收离线
        if(loginType == 0){
           // loginType 0 runs the acceptance parser, 1 the check parser and 2 the score parser;
           // any other value returns without writing anything.
           acceptdataOfflineProcess(periodInfo, s);
        }

        //巡检离线
        if(loginType == 1){
           checkdataOfflineProcess(periodInfo, s);
        }
        //评分离线
        if(loginType == 2){
            scoredataOfflineProcess(periodInfo, s);
        }
    }

    /**
     * 验收离线数据处理
     * @param periodInfo
     * @param s
     */
    private void acceptdataOfflineProcess(OfflinePeriodInfo periodInfo, String s){
        // For each acceptance batch, this rewrites attachment paths to local files, clears
        // signature images and upserts one SafetyAcceptInfo row keyed by batchId. Afterwards it
        // upserts the company, team and signer rows for the period, keyed by projectPeriodId. The
        // user id is read into a local variable, so mUserId is left untouched on this path.
        AcceptOffLineData data = JsonUtils.json2bean(s, AcceptOffLineData.class);
        String userId = SharedPreferencesManager.getString("user_id");
        //序列化: 对象转Json
        TLog.log("BufferedReader=" + JsonUtils.bean2Json(data.getAcceptanceList()));

        //验收相关表
        if(data.getAcceptanceList() == null){
            // With no acceptance list the method returns before any company, team or signer row is
            // written.
            return;
        }
        Gson gson = new Gson();
        // Round-trips the list through JSON so that Gson builds SafetyAcceptFormInfo objects from
        // whatever element type the payload bean holds; the TypeToken supplies the generic list
        // type that Gson needs.
        List<SafetyAcceptFormInfo> acceptanceList = gson.fromJson(JsonUtils.bean2Json(data.getAcceptanceList()),new TypeToken<List<SafetyAcceptFormInfo>>(){}.getType());
        for(final SafetyAcceptFormInfo acceptInfo : acceptanceList){
            List<AcceptanceAttach> attachList = acceptInfo.getAcceptanceAttach();
            for(final AcceptanceAttach attachBean : attachList){
                //当前重新获取所有的本地图片
                final String  attachPath = attachBean.getAttachPath();
                if(StringUtils.isEmpty(attachPath)){
                    continue;
                }

                String imgUrl = AppConfig.IMAGE_FONT_URL + attachPath;
                //保存在本地的地址=缓存参数
                String txtPath = ConfigPath.downLoadPath+periodInfo.getPeriodName()+ File.separator+"\u79bb\u7ebf\u9a8c\u6536\u56fe\u7247"+File.separator;
                // The stored path is relative to the image server. For "upload/a/b.jpg" the URL is
                // IMAGE_FONT_URL + "upload/a/b.jpg", and only the part after the last "/" is kept,
                // so the local file is the period's acceptance image folder plus "b.jpg".
                String backimgpath = txtPath + imgUrl.substring(imgUrl.lastIndexOf("/")+1);

                // After this swap, attachPath holds the local file and saveAttachPath holds the
                // full server URL, so the stored JSON carries both.
                attachBean.setAttachPath(backimgpath);
                attachBean.setSaveAttachPath(imgUrl);

                //判断本地是否存在
                File file = new File(backimgpath);
                // Files already on disk are not fetched again, so running the download a second
                // time only fetches images that are still missing.
                if(!file.exists()){
                    this.getImage(imgUrl, backimgpath, callback); //不存在则下载保存到本地
                }
            }

            // Non-empty signature images are nulled before the batch is serialized, while blank
            // values stay as they were. oldPersons is then set to the same cleared list.
            List<SelectedSignInfo> signList = acceptInfo.getSelectedSignList();
            if(signList != null){
                for(SelectedSignInfo signInfo : signList){
                    if(!StringUtils.isEmpty(signInfo.getImg()))
                        signInfo.setImg(null);
                }
            }
            //保存用户选择
            if(acceptInfo.getSelectedSignList() != null)
                acceptInfo.setOldPersons(acceptInfo.getSelectedSignList());

            try {
                // batchId is the server id of the batch. When the lookup below finds an earlier
                // row for that id, its id is copied over so that insertOrUpdate addresses that
                // row; otherwise the id stays unset.
                SafetyAcceptInfo acceptInfoDB = new SafetyAcceptInfo();
                acceptInfoDB.setUserId(userId);
                acceptInfoDB.setBatchStatusId(acceptInfo.getBatchStatusId());
                acceptInfoDB.setBatchId(acceptInfo.getId());
                acceptInfoDB.setAcceptInfo(JsonUtils.bean2Json(acceptInfo));

                //根据批次id查找本地对应的验收信息
                List<SafetyAcceptInfo> acceptInfoList = SimpleDao.Factory.create(SafetyAcceptInfo.class).getDao().queryForEq("batchId",acceptInfo.getId());
                if(acceptInfoList != null && acceptInfoList.size() != 0)
                    acceptInfoDB.setId(acceptInfoList.get(0).getId());

                SimpleDao.Factory.create(SafetyAcceptInfo.class).insertOrUpdate(acceptInfoDB);
            } catch (SQLException e) {
                // An SQLException ends the batch loop, so later batches are skipped, but the
                // company, team and signer rows below are still written.
                break;
            }
        }

        // Company and team data are stored as one row per period, each holding the whole list as
        // JSON. If the lookup throws, the exception is printed, and the object is still saved
        // further down, but without the period id and JSON that would have been set after the
        // query.
        CompanyInfo companyInfo = new CompanyInfo();
        try {
            //查找本地是否存在
            List<CompanyInfo> countList = SimpleDao.Factory.create(CompanyInfo.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
            if(countList != null && countList.size() != 0)
                companyInfo.setId(countList.get(0).getId());

            companyInfo.setProjectPeriodId(periodInfo.getId());
            companyInfo.setCompanyInfo(JsonUtils.bean2Json(data.getCompanyList()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        TeamInfo teamInfo = new TeamInfo();
        try {
            //查找本地是否存在
            List<TeamInfo> countList = SimpleDao.Factory.create(TeamInfo.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
            if(countList != null && countList.size() != 0)
                teamInfo.setId(countList.get(0).getId());

            teamInfo.setProjectPeriodId(periodInfo.getId());
            teamInfo.setTeamInfo(JsonUtils.bean2Json(data.getTeamList()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Both writes sit outside the try blocks, so they run even after a failed lookup.
        SimpleDao.Factory.create(CompanyInfo.class).insertOrUpdate(companyInfo);
        SimpleDao.Factory.create(TeamInfo.class).insertOrUpdate(teamInfo);

        //用户id
        Gson usergson = new Gson();
        // The user list gets the same Gson round trip, and each non-empty img is nulled before the
        // list is stored as the period's SignUser row.
        List<PersonInfoEntity> userlist = usergson.fromJson(JsonUtils.bean2Json(data.getUserList()),new TypeToken<List<PersonInfoEntity>>(){}.getType());
        for(PersonInfoEntity signInfo : userlist){
            if(!StringUtils.isEmpty(signInfo.getImg()))
                signInfo.setImg(null);
        }

        // Unlike the company and team rows, the period id and JSON are set before the lookup, so a
        // failed lookup still saves the full data, only without a reused id.
        SignUser signInfo = new SignUser();
        signInfo.setProjectPeriodId(periodInfo.getId());
        signInfo.setSignUserInfo(JsonUtils.bean2Json(userlist));
        try {
            //查找本地是否存在
            List<SignUser> countList = SimpleDao.Factory.create(SignUser.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
            if(countList != null && countList.size() != 0)
                signInfo.setId(countList.get(0).getId());

        } catch (SQLException e) {
            e.printStackTrace();
        }
        SimpleDao.Factory.create(SignUser.class).insertOrUpdate(signInfo);
    }

    /**
     * 巡检离线数据处理
     * @param periodInfo
     * @param s
     */
    private void checkdataOfflineProcess(OfflinePeriodInfo periodInfo, String s){

        // Parses the check payload and records the login user in mUserId, which the helpers called
        // at the end depend on. The Gson round trips below turn payload sections into typed lists:
        // check items come from the acceptance result, while repair problems, team users, assign
        // orders and the project tree come from the repair result.
        CheckOffLineData data = JsonUtils.json2bean(s, CheckOffLineData.class);
        mUserId = SharedPreferencesManager.getString("user_id");

        //巡检相关表
        Gson checkgson = new Gson();
        List<PatrolDetailInfo> checkList = checkgson.fromJson(JsonUtils.bean2Json(data.getAcceptanceResult().getAcceptanceList()),new TypeToken<List<PatrolDetailInfo>>(){}.getType());

        //整改相关表
        Gson repairgson = new Gson();
        List<RepairEntity> reformProblemList = repairgson.fromJson(JsonUtils.bean2Json(data.getRepairResult().getReformProblemList()),new TypeToken<List<RepairEntity>>(){}.getType());

        //整改小单人员
        Gson teamUsergson = new Gson();
        List<PatrolTeamEntity> teamUserlist = teamUsergson.fromJson(JsonUtils.bean2Json(data.getRepairResult().getTeamUserList()),new TypeToken<List<PatrolTeamEntity>>(){}.getType());

        //指定整改大单
        Gson assigngson = new Gson();
        List<AssignEntity> needPerfectOrderList = assigngson.fromJson(JsonUtils.bean2Json(data.getRepairResult().getNeedPerfectOrderList()),new TypeToken<List<AssignEntity>>(){}.getType());


        //项目树
        Gson projectTreegson = new Gson();
        List<ProjectTreeMultiInfo> projectTreeList = projectTreegson.fromJson(JsonUtils.bean2Json(data.getRepairResult().getProjectTree()),new TypeToken<List<ProjectTreeMultiInfo>>(){}.getType());


        TLog.log("BufferedReader1="+JsonUtils.bean2Json(reformProblemList));
        TLog.log("BufferedReader1="+JsonUtils.bean2Json(teamUserlist));
        TLog.log("BufferedReader1="+JsonUtils.bean2Json(needPerfectOrderList));
        TLog.log("BufferedReader1="+JsonUtils.bean2Json(projectTreeList));

        // Each check item has its problem images cached and gets a SafetyCheckLocalInfo row keyed
        // by checkId. Only items with a reform order that has problems with attachments lead to
        // any download.
        for(PatrolDetailInfo patrolDetailInfo : checkList){

            //巡检项有整改单时下载其问题图片
            if(patrolDetailInfo.getReformOrder() != null){
                List<LiveProblem>  liveProblemList = patrolDetailInfo.getReformOrder().getProblemList();
                if(liveProblemList != null && liveProblemList.size() > 0){

                    for(LiveProblem problemBean : liveProblemList){
                        List<AttachPic> attachList = problemBean.getAttachList();
                        if(attachList == null || attachList.size() == 0){
                            continue;
                        }

                        for(final AttachPic attBean : attachList){

                            //当前重新获取所有的本地图片
                            final String  attachPath = attBean.getAttachPath();

                            if(StringUtils.isEmpty(attachPath)){
                                continue;
                            }

                            // The original server path is added to attachArray before attachPath
                            // is replaced, so the problem keeps both. Each problem's images go
                            // into a subfolder named after the problem id.
                            problemBean.getAttachArray().add(attachPath);
                            String imgUrl = AppConfig.IMAGE_FONT_URL + attBean.getAttachPath();
                            //保存在本地的地址=缓存参数
                            String txtPath = ConfigPath.downLoadPath+periodInfo.getPeriodName()+ File.separator+"\u79bb\u7ebf\u5de1\u68c0\u56fe\u7247"+File.separator+problemBean.getId()+File.separator;
                            String backimgpath = txtPath + imgUrl.substring(imgUrl.lastIndexOf("/")+1);
                            attBean.setAttachPath(backimgpath);

                            //判断本地是否存在
                            File file = new File(backimgpath);
                            if(!file.exists()){
                                this.getImage(imgUrl, backimgpath, callback); //不存在则下载保存到本地
                            }

                        }
                    }
                }
            }

            try {

                //根据巡检id查找本地对应的巡检信息
                List<SafetyCheckLocalInfo> checkLocalList = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryForEq("checkId", patrolDetailInfo.getId());

                SafetyCheckLocalInfo safetyCheckLocal = new SafetyCheckLocalInfo();

                if(checkLocalList != null && checkLocalList.size() > 0){
                    safetyCheckLocal.setId(checkLocalList.get(0).getId());

                    // Merges with the stored copy. Server problems whose id is not already in the
                    // local list are appended to it, and the merged local list then replaces the
                    // server's list. Example: local ids {A, B} and server ids {B, C} give {A, B,
                    // C}, with A and B in their local form. The merge only runs when both sides
                    // have a reform order with a problem list.
                    PatrolDetailInfo checklocalInfo = JsonUtils.json2bean(checkLocalList.get(0).getCheckInfo(), PatrolDetailInfo.class);
                    if(patrolDetailInfo.getReformOrder() != null && patrolDetailInfo.getReformOrder().getProblemList() != null
                            && checklocalInfo.getReformOrder() != null && checklocalInfo.getReformOrder().getProblemList() != null){
                        for(LiveProblem problemBean : patrolDetailInfo.getReformOrder().getProblemList()){
                            if(!isProblemExistLocat(problemBean, checklocalInfo.getReformOrder().getProblemList()))
                                checklocalInfo.getReformOrder().getProblemList().add(problemBean);
                        }
                        patrolDetailInfo.getReformOrder().setProblemList(checklocalInfo.getReformOrder().getProblemList());
                    }

                    // When the login user created the check, the local remark, reform standards
                    // and begin time win over the server values; for any other creator, the server
                    // values are stored.
                    if(mUserId.equals(patrolDetailInfo.getCheckCreateUserId())){
                        patrolDetailInfo.setRemark(checklocalInfo.getRemark());
                        patrolDetailInfo.setReformStandards(checklocalInfo.getReformStandards());
                        patrolDetailInfo.setCheckBeginTime(checklocalInfo.getCheckBeginTime());
                    }

                    // The local isUpdate flag, check status and old check status are kept from the
                    // existing row, while the pending submit info is reset to an empty string.
                    safetyCheckLocal.setIsUpdate(checkLocalList.get(0).getIsUpdate());
                    safetyCheckLocal.setCheckStatusId(checkLocalList.get(0).getCheckStatusId());
                    safetyCheckLocal.setOldCheckStatusId(checkLocalList.get(0).getOldCheckStatusId());
                    safetyCheckLocal.setCheckSubmitInfo("");            //清除本地提交的信息

                }else{

                    // First time this check is seen: isUpdate starts at "0", and both the current
                    // and the old status take the server's acceptance status.
                    safetyCheckLocal.setIsUpdate("0");
                    safetyCheckLocal.setCheckSubmitInfo("");            //清除本地提交的信息
                    safetyCheckLocal.setCheckStatusId(patrolDetailInfo.getAcceptanceStatusId());
                    safetyCheckLocal.setOldCheckStatusId(patrolDetailInfo.getAcceptanceStatusId());
                }

                safetyCheckLocal.setCheckId(patrolDetailInfo.getId());
                safetyCheckLocal.setCheckUserId(patrolDetailInfo.getCheckCreateUserId());
                safetyCheckLocal.setUserId(mUserId); //登录人的id
                safetyCheckLocal.setProjectPeriodId(periodInfo.getId());
                // The whole item is stored as JSON, including the rewritten local image paths and
                // the merged problem list.
                safetyCheckLocal.setCheckInfo(JsonUtils.bean2Json(patrolDetailInfo));

                SimpleDao.Factory.create(SafetyCheckLocalInfo.class).insertOrUpdate(safetyCheckLocal);

            } catch (SQLException e) {
                // An SQLException on one item ends the loop, so the remaining items and this
                // item's period rows are skipped; the helper calls after the loop still run.
                break;
            }

            // The content tree, team list, signer list and region tree are period rows keyed by
            // projectPeriodId but built inside the item loop. They are rewritten with the same
            // data once per item and not written at all when checkList is empty.
            CheckContent checkContent = new CheckContent();
            try {
                //查找本地是否存在
                List<CheckContent> countList = SimpleDao.Factory.create(CheckContent.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
                if(countList != null && countList.size() != 0)
                    checkContent.setId(countList.get(0).getId());

                checkContent.setProjectPeriodId(periodInfo.getId());
                // When the lookup throws, the period id and tree are left unset, yet the object is
                // still saved by the call outside the try.
                checkContent.setCheckContentTree(JsonUtils.bean2Json(data.getAcceptanceResult().getTableTree()));
            } catch (SQLException e) {
                e.printStackTrace();

            }
            SimpleDao.Factory.create(CheckContent.class).insertOrUpdate(checkContent);

            CheckTeamInfo teamInfo = new CheckTeamInfo();
            try {
                //查找本地是否存在
                List<CheckTeamInfo> countList = SimpleDao.Factory.create(CheckTeamInfo.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
                if(countList != null && countList.size() != 0)
                    teamInfo.setId(countList.get(0).getId());

                teamInfo.setProjectPeriodId(periodInfo.getId());
                teamInfo.setTeamInfo(JsonUtils.bean2Json(data.getAcceptanceResult().getTeamUserList()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
            SimpleDao.Factory.create(CheckTeamInfo.class).insertOrUpdate(teamInfo);

            //用户id
            Gson gson = new Gson();
            // Signer images are nulled as in the acceptance parser before the list is stored in
            // the period's SignUser row.
            List<PersonInfoEntity> userlist = gson.fromJson(JsonUtils.bean2Json(data.getAcceptanceResult().getUserList()),new TypeToken<List<PersonInfoEntity>>(){}.getType());
            for(PersonInfoEntity signInfo : userlist){
                if(!StringUtils.isEmpty(signInfo.getImg()))
                    signInfo.setImg(null);
            }

            SignUser signInfo = new SignUser();
            signInfo.setProjectPeriodId(periodInfo.getId());
            signInfo.setSignUserInfo(JsonUtils.bean2Json(userlist));

            try {
                //查找本地是否存在
                List<SignUser> countList = SimpleDao.Factory.create(SignUser.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
                if(countList != null && countList.size() != 0)
                    signInfo.setId(countList.get(0).getId());

            } catch (SQLException e) {
                e.printStackTrace();
            }
            SimpleDao.Factory.create(SignUser.class).insertOrUpdate(signInfo);


            Gson gsonregion = new Gson();
            // The region tree gets a Gson round trip as a list of Building and is stored as JSON
            // in one ProjectRegion row per period.
            List<Building> projectRegionTree =  gsonregion.fromJson(JsonUtils.bean2Json(data.getAcceptanceResult().getProjectRegionTree()),new TypeToken<List<Building>>(){}.getType());
            ProjectRegion regionTree = new ProjectRegion();
            regionTree.setProjectPeriodId(periodInfo.getId());
            regionTree.setProjectRegion(JsonUtils.bean2Json(projectRegionTree));

            try {
                //查找本地是否存在
                List<ProjectRegion> countList = SimpleDao.Factory.create(ProjectRegion.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
                if(countList != null && countList.size() != 0)
                    regionTree.setId(countList.get(0).getId());

            } catch (SQLException e) {
                e.printStackTrace();
            }
            SimpleDao.Factory.create(ProjectRegion.class).insertOrUpdate(regionTree);

        }

        //默认是巡检的指定整改
        createAssginListTable(periodInfo, needPerfectOrderList, "0");

        //创建班组在本地
        createRepairTeamTable(periodInfo, teamUserlist);

        //创建整改详单在本地
        createRepairListTable(periodInfo, reformProblemList, "0");

        //将项目树进行保存
        createProjectTreeTable(periodInfo, projectTreeList);
    }

    /**
     * 评分离线数据处理
     * @param periodInfo
     * @param s
     */
    private void scoredataOfflineProcess(OfflinePeriodInfo periodInfo, String s){

        // Parses the score payload and sets mUserId. Tables come from the acceptance result, while
        // repair problems, team users, assign orders and the project tree come from the reform
        // result. Each table's items are walked from large to medium to small, and a null list at
        // any level is skipped.
        ScoreOffLineData data = JsonUtils.json2bean(s, ScoreOffLineData.class);

        mUserId = SharedPreferencesManager.getString("user_id");
        //集合表
        Gson checkgson = new Gson();
        List<TableEntity> tableList = checkgson.fromJson(JsonUtils.bean2Json(data.getAcceptanceResult().getAcceptanceList()),new TypeToken<List<TableEntity>>(){}.getType());

        Gson repairgson = new Gson();
        List<RepairEntity> reformProblemList = repairgson.fromJson(JsonUtils.bean2Json(data.getReformResult().getReformProblemList()),new TypeToken<List<RepairEntity>>(){}.getType());

        //整改小单人员
        Gson teamUsergson = new Gson();
        List<PatrolTeamEntity> teamUserlist = teamUsergson.fromJson(JsonUtils.bean2Json(data.getReformResult().getTeamUserList()),new TypeToken<List<PatrolTeamEntity>>(){}.getType());

        //指定整改大单
        Gson assigngson = new Gson();
        List<AssignEntity> needPerfectOrderList = assigngson.fromJson(JsonUtils.bean2Json(data.getReformResult().getNeedPerfectOrderList()),new TypeToken<List<AssignEntity>>(){}.getType());

        //项目树
        Gson projectTreegson = new Gson();
        List<ProjectTreeMultiInfo> projectTreeList = projectTreegson.fromJson(JsonUtils.bean2Json(data.getReformResult().getProjectTree()),new TypeToken<List<ProjectTreeMultiInfo>>(){}.getType());

        TLog.log("BufferedReader1="+JsonUtils.bean2Json(reformProblemList));
        TLog.log("BufferedReader1="+JsonUtils.bean2Json(teamUserlist));
        TLog.log("BufferedReader1="+JsonUtils.bean2Json(needPerfectOrderList));
        TLog.log("BufferedReader1="+JsonUtils.bean2Json(projectTreeList));

        for(TableEntity tableBean : tableList){
            if(tableBean.getUserTableList() != null){
                List<TableLarItemEntity> larItemList = tableBean.getUserTableList();
                for(TableLarItemEntity larBean : larItemList){
                    if(larBean.getItemTypeList() == null)
                        continue;
                    List<TableMidItemEntity> midList = larBean.getItemTypeList();

                    for(TableMidItemEntity midBean : midList){

                        if(midBean.getItemList() == null)
                            continue;

                        List<TableSmaItemEntity> smaList = midBean.getItemList();
                        for(TableSmaItemEntity smaBean : smaList){

                            List<AttachPic> attachList = smaBean.getAttachList();
                            if(attachList == null || attachList.size() == 0){
                                continue;
                            }

                            for(final AttachPic attBean : attachList){

                                if(StringUtils.isEmpty(attBean.getAttachPath()))
                                    continue;

                                //当前重新获取所有的本地图片
                                String imgUrl = AppConfig.IMAGE_FONT_URL + attBean.getAttachPath();
                                // A path that already contains IMAGE_FONT_URL is used unchanged
                                // rather than prefixed again. So IMAGE_FONT_URL + "x/c.jpg" is
                                // kept as is, while "x/c.jpg" gets the prefix; either way the file
                                // name is "c.jpg".
                                if(attBean.getAttachPath().contains(AppConfig.IMAGE_FONT_URL))
                                    imgUrl = attBean.getAttachPath();

                                // onlineImg keeps the original attachPath before it is replaced by
                                // the local file, which sits in a folder named after the small
                                // item id.
                                attBean.setOnlineImg(attBean.getAttachPath());

                                //保存在本地的地址=缓存参数
                                String txtPath = ConfigPath.downLoadPath+periodInfo.getPeriodName()+ File.separator+"\u79bb\u7ebf\u8bc4\u5206\u56fe\u7247"+File.separator+smaBean.getId()+File.separator;
                                String backimgpath = txtPath + imgUrl.substring(imgUrl.lastIndexOf("/")+1);
                                attBean.setAttachPath(backimgpath);

                                //判断本地是否存在
                                File file = new File(backimgpath);
                                if(!file.exists()){
                                    // Logs the table title and URL only for images that actually
                                    // need downloading.
                                    TLog.log("TableEntity  ="+tableBean.getAcceptanceTitle()+",imgurl:"+imgUrl);
                                    this.getImage(imgUrl, backimgpath, callback); //不存在则下载保存到本地
                                }

                            }
                        }
                    }
                }
            }

            try {

                //根据评分id查找本地对应的评分信息
                List<SafetyScoreLocalInfo> alllocalList = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().queryForEq("scoreId", tableBean.getId());

                SafetyScoreLocalInfo localInfo = new SafetyScoreLocalInfo();
                // Existing score rows keep their isUpdate flag and status, while new rows start
                // with isUpdate "0" and the server's acceptance status. The submit info is cleared
                // in both cases.
                if(alllocalList != null && alllocalList.size() > 0){
                    localInfo.setId(alllocalList.get(0).getId());

                    localInfo.setIsUpdate(alllocalList.get(0).getIsUpdate());
                    localInfo.setScoreStatusId(alllocalList.get(0).getScoreStatusId());
                    localInfo.setScoreSubmitInfo("");            //清除本地提交的信息
                }else{
                    localInfo.setIsUpdate("0");
                    localInfo.setScoreSubmitInfo("");            //清除本地提交的信息
                    localInfo.setScoreStatusId(tableBean.getAcceptanceStatusId());
                }

                localInfo.setScoreId(tableBean.getId());
                localInfo.setScoreUserId(tableBean.getCheckCreateUserId());
                localInfo.setUserId(mUserId); //登录人的id
                localInfo.setProjectPeriodId(periodInfo.getId());
                localInfo.setScoreInfo(JsonUtils.bean2Json(tableBean));

                SimpleDao.Factory.create(SafetyScoreLocalInfo.class).insertOrUpdate(localInfo);

            } catch (SQLException e) {
                // An SQLException ends the table loop, skipping the remaining tables and this
                // table's period rows.
                break;
            }

            // Here the team row is filled from the reform result's team users, whereas the check
            // parser fills the same CheckTeamInfo table from its acceptance result. As in the
            // check parser, these period rows are rebuilt once per table.
            CheckTeamInfo teamInfo = new CheckTeamInfo();
            try {
                //查找本地是否存在
                List<CheckTeamInfo> countList = SimpleDao.Factory.create(CheckTeamInfo.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
                if(countList != null && countList.size() != 0)
                    teamInfo.setId(countList.get(0).getId());

                teamInfo.setProjectPeriodId(periodInfo.getId());
                teamInfo.setTeamInfo(JsonUtils.bean2Json(data.getReformResult().getTeamUserList()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
            SimpleDao.Factory.create(CheckTeamInfo.class).insertOrUpdate(teamInfo);

            //用户id
            Gson gson = new Gson();
            List<PersonInfoEntity> userlist = gson.fromJson(JsonUtils.bean2Json(data.getAcceptanceResult().getUserList()),new TypeToken<List<PersonInfoEntity>>(){}.getType());
            for(PersonInfoEntity signInfo : userlist){
                if(!StringUtils.isEmpty(signInfo.getImg()))
                    signInfo.setImg(null);
            }

            SignUser signInfo = new SignUser();
            signInfo.setProjectPeriodId(periodInfo.getId());
            signInfo.setSignUserInfo(JsonUtils.bean2Json(userlist));

            try {
                //查找本地是否存在
                List<SignUser> countList = SimpleDao.Factory.create(SignUser.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
                if(countList != null && countList.size() != 0)
                    signInfo.setId(countList.get(0).getId());

            } catch (SQLException e) {
                e.printStackTrace();
            }
            SimpleDao.Factory.create(SignUser.class).insertOrUpdate(signInfo);

            //保存整改人员
            OrderUser reformSignInfo = new OrderUser();
            // OrderUser receives the same cleared user list JSON as SignUser, kept in its own
            // table with one row per period.
            reformSignInfo.setProjectPeriodId(periodInfo.getId());
            reformSignInfo.setSignUserInfo(JsonUtils.bean2Json(userlist));
            try {
                //查找本地是否存在
                List<OrderUser> reformList = SimpleDao.Factory.create(OrderUser.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
                if(reformList != null && reformList.size() != 0)
                    reformSignInfo.setId(reformList.get(0).getId());

            } catch (SQLException e) {
                e.printStackTrace();
            }
            SimpleDao.Factory.create(OrderUser.class).insertOrUpdate(reformSignInfo);
        }

        // Type "1" marks the assign and repair rows as coming from the score parser, where the
        // check parser passes "0". The repair team and project tree writes are the same for both
        // parsers.
        createAssginListTable(periodInfo, needPerfectOrderList, "1");
        createRepairTeamTable(periodInfo, teamUserlist);
        createRepairListTable(periodInfo, reformProblemList, "1");

        //将项目树进行保存
        createProjectTreeTable(periodInfo, projectTreeList);
    }

    /**
     * 将项目树进行保存
     * @param periodInfo
     * @param projectTreeList
     */
    private void createProjectTreeTable(OfflinePeriodInfo periodInfo, List<ProjectTreeMultiInfo> projectTreeList) {
        // The project tree row is keyed by mUserId rather than by the period, so each user has one
        // tree row, replaced by whichever period was processed last. A failed lookup skips the
        // save, because the write is inside the try.
        ProjectTree projectTreeInfo = new ProjectTree();
        try {
            //查找本地是否存在
            List<ProjectTree> countList = SimpleDao.Factory.create(ProjectTree.class).getDao().queryForEq("userId",mUserId);
            if(countList != null && countList.size() > 0)
                projectTreeInfo.setId(countList.get(0).getId());

            projectTreeInfo.setUserId(mUserId);
            projectTreeInfo.setProjectTreeInfo(JsonUtils.bean2Json(projectTreeList));

            SimpleDao.Factory.create(ProjectTree.class).insertOrUpdate(projectTreeInfo);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定整改大单进行保存，并下载其中的问题图片
     * @param periodInfo
     * @param needPerfectOrderList
     * @param type -- 0:巡检 1：评分
     */
    private void createAssginListTable(OfflinePeriodInfo periodInfo, List<AssignEntity> needPerfectOrderList, String type) {

        // For each assign order, problem images are cached in the period's assign image folder,
        // and one AssignLocalInfo row keyed by assignProblemId is upserted with the order as JSON.
        // Orders with no problems are skipped and get no row. The try wraps the whole loop, so one
        // SQLException stops all remaining orders.
        try {

            //指定整改获取之后---保存数据库
            for(AssignEntity assignBean : needPerfectOrderList){

                List<RepairEntity> reformProblemList = assignBean.getProblemList();
                if(reformProblemList == null || reformProblemList.size() == 0){
                    continue;
                }

                for(RepairEntity repairBean : reformProblemList){

                    //问题的图片
                    List<AttachPic> attachpicList = repairBean.getProblemPicList();
                    if(attachpicList == null || attachpicList.size() == 0){
                        continue;
                    }

                    //下载问题描述的
                    for(final AttachPic attBean : attachpicList){
                        //当前重新获取所有的本地图片
                        final String  attachPath = attBean.getAttachPath();

                        if(StringUtils.isEmpty(attachPath)){
                            continue;
                        }

                        String imgUrl = AppConfig.IMAGE_FONT_URL + attBean.getAttachPath();

                        //保存在本地的地址=缓存参数
                        String txtPath = ConfigPath.downLoadPath+periodInfo.getPeriodName()+ File.separator+"\u79bb\u7ebf\u6574\u6539\u5927\u5355\u56fe\u7247"+File.separator;
                        String backimgpath = txtPath + imgUrl.substring(imgUrl.lastIndexOf("/")+1);
                        attBean.setAttachPath(backimgpath);
                        //判断本地是否存在
                        File file = new File(backimgpath);
                        if(!file.exists()){
                            this.getImage(imgUrl, backimgpath, callback); //不存在则下载保存到本地
                        }

                    }

                    //将修改后的问题图片列表重新赋值
                    repairBean.setProblemPicList(attachpicList);
                }

                // The problem objects were changed in place, so this sets the same list back
                // before the order is serialized.
                assignBean.setProblemList(reformProblemList);


                AssignLocalInfo assignLocalInfo = new AssignLocalInfo();
                //根据指定整改id查找本地对应的指定整改信息
                List<AssignLocalInfo> assignList = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryForEq("assignProblemId", assignBean.getId());
                if(assignList != null && assignList.size() > 0)
                    assignLocalInfo.setId(assignList.get(0).getId());

                assignLocalInfo.setUserId(mUserId);
                assignLocalInfo.setAssignProblemId(assignBean.getId());
                assignLocalInfo.setReformOrderCode(assignBean.getReformOrderCode());
                assignLocalInfo.setProjectId(assignBean.getProjectId());
                assignLocalInfo.setPerfectStatus(assignBean.getPerfectStatus()); //整改状态
                // The time column takes the order's check begin time, and the type argument
                // records which parser produced the order.
                assignLocalInfo.setTime(assignBean.getCheckBeginTime());
                assignLocalInfo.setAssignType(type);  //当前 指定整改是巡检发起来的呢，还是评分发起来的呢--类型
                assignLocalInfo.setAssignLoacalInfo(JsonUtils.bean2Json(assignBean));

                //保存在本地
                SimpleDao.Factory.create(AssignLocalInfo.class).insertOrUpdate(assignLocalInfo);

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * 将详单进行保存，并下载其中的问题图片
     * @param periodInfo
     * @param reformProblemList
     * @param type -- 0:巡检 1：评分
     */
    private void createRepairListTable(OfflinePeriodInfo periodInfo, List<RepairEntity> reformProblemList, String type) {

        // reformProblemList must not be null, because its size is logged first. For each problem,
        // the problem pictures and the reform pictures are cached in one shared folder for the
        // period, and then a RepairLocalInfo row keyed by reformProblemId is upserted. One
        // SQLException stops the remaining problems.
        TLog.log("reformProblemList -->"+reformProblemList.size());
        try {

            //整改的小单--保存在本地
            for(RepairEntity repairBean : reformProblemList){
                //问题的描述图片和整改图片
                List<AttachPic> attachpicList = repairBean.getProblemPicList();

                List<AttachPic> probelmList = repairBean.getReformPicList();

                //下载问题描述的
                if(attachpicList != null && attachpicList.size() > 0){
                    for(final AttachPic attBean : attachpicList){
                        //当前重新获取所有的本地图片
                        final String  attachPath = attBean.getAttachPath();

                        if(StringUtils.isEmpty(attachPath)){
                            continue;
                        }

                        String imgUrl = AppConfig.IMAGE_FONT_URL + attBean.getAttachPath();
                        //保存在本地的地址=缓存参数
                        String txtPath = ConfigPath.downLoadPath+periodInfo.getPeriodName()+ File.separator+"\u79bb\u7ebf\u6574\u6539\u5c0f\u5355\u56fe\u7247"+File.separator;
                        String backimgpath = txtPath + imgUrl.substring(imgUrl.lastIndexOf("/")+1);
                        attBean.setAttachPath(backimgpath);
                        //判断本地是否存在
                        File file = new File(backimgpath);
                        if(!file.exists()){
                            this.getImage(imgUrl, backimgpath, callback); //不存在则下载保存到本地
                        }
                    }
                    //将修改后的问题图片----重新赋值
                    repairBean.setProblemPicList(attachpicList);
                }

                //下载问题整改的
                if(probelmList != null && probelmList.size() > 0){
                    for(final AttachPic attBean : probelmList){
                        //当前重新获取所有的本地图片
                        final String  attachPath = attBean.getAttachPath();

                        if(StringUtils.isEmpty(attachPath)){
                            continue;
                        }

                        String imgUrl = AppConfig.IMAGE_FONT_URL + attBean.getAttachPath();
                        //保存在本地的地址=缓存参数
                        String txtPath = ConfigPath.downLoadPath+periodInfo.getPeriodName()+ File.separator+"\u79bb\u7ebf\u6574\u6539\u5c0f\u5355\u56fe\u7247"+File.separator;
                        String backimgpath = txtPath + imgUrl.substring(imgUrl.lastIndexOf("/")+1);
                        // Reform pictures use the same folder and naming as problem pictures, so a
                        // file name already saved from the first list is seen as present and not
                        // fetched again.
                        attBean.setAttachPath(backimgpath);
                        //判断本地是否存在
                        File file = new File(backimgpath);
                        if(!file.exists()){
                            this.getImage(imgUrl, backimgpath, callback); //不存在则下载保存到本地
                        }
                    }
                    //将修改后的整改图片----重新赋值
                    repairBean.setReformPicList(probelmList);
                }

                RepairLocalInfo repairLocalInfo = new RepairLocalInfo();
                //首先根据id获取本地对应的信息
                List<RepairLocalInfo> repairList = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryForEq("reformProblemId", repairBean.getId());
                if(repairList != null && repairList.size() > 0)
                    repairLocalInfo.setId(repairList.get(0).getId());


                repairLocalInfo.setUserId(mUserId);
                repairLocalInfo.setReformProblemId(repairBean.getId());
                repairLocalInfo.setProblemCode(repairBean.getProblemCode());
                repairLocalInfo.setProjectId(repairBean.getProjectId());
                repairLocalInfo.setRepairType(type);
                String status = repairBean.getReformStatus();
                repairLocalInfo.setReformStatus(status);

                // The stored time depends on the status code: "37" or "38" store reformLastTime,
                // "39" stores refromCheckTime, and any other code leaves the time unset.
                if(StringUtils.equals(status, "37") || StringUtils.equals(status, "38")){
                    repairLocalInfo.setTime(repairBean.getReformLastTime());
                }else if(StringUtils.equals(status, "39")){
                    repairLocalInfo.setTime(repairBean.getRefromCheckTime());
                }
                // Only the id is copied from an existing row, so the offline operation flag and
                // the other columns are set again here on every download.
                repairLocalInfo.setOfflineOperate("0");                             //当前是没有操作状态
                repairLocalInfo.setRepairLoacalInfo(JsonUtils.bean2Json(repairBean));

                //保存在本地
                SimpleDao.Factory.create(RepairLocalInfo.class).insertOrUpdate(repairLocalInfo);

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 将班组进行整合的表
     * @param periodInfo
     * @param teamUserlist
     */
    private void createRepairTeamTable(OfflinePeriodInfo periodInfo, List<PatrolTeamEntity> teamUserlist) {
        // Keeps one RepairTeamInfo row per period holding the team list JSON. A failed lookup
        // skips the save, because the write is inside the try.
        RepairTeamInfo teamInfo = new RepairTeamInfo();
        try {
            //查找本地是否存在
            List<RepairTeamInfo> countList = SimpleDao.Factory.create(RepairTeamInfo.class).getDao().queryForEq("projectPeriodId",periodInfo.getId());
            if(countList != null && countList.size() != 0)
                teamInfo.setId(countList.get(0).getId());

            teamInfo.setProjectPeriodId(periodInfo.getId());
            teamInfo.setTeamInfo(JsonUtils.bean2Json(teamUserlist));
            SimpleDao.Factory.create(RepairTeamInfo.class).insertOrUpdate(teamInfo);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true as soon as an entry in problemList has an id equal to the problem's id, and
     * false for an empty list or no match. The check parser uses it to decide which server
     * problems to append to the stored list.
     */
    public boolean isProblemExistLocat(LiveProblem problem, List<LiveProblem> problemList){

        for(LiveProblem bean : problemList){
            if(bean.getId().equals(problem.getId())){
                mUserId.equals(problem.getCheckUserId());
                return true;
            }
        }

        return false;
    }

}
