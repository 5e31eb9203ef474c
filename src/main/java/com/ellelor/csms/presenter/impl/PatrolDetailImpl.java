/*
 * Presenter for a patrol (safety check) detail screen. Depending on the "check_networkstate"
 * preference, it either reads and writes cached ORMLite rows, whose JSON is decoded with Gson or
 * JsonUtils, or forwards the request to the interactor with itself as the HTTP callback. Network
 * results come back through onHttpFinish, which picks a branch by request URL and calls the
 * matching view method. Offline edits rewrite the cached SafetyCheckLocalInfo row for a checkId
 * and set its isUpdate flag to "1". Successful acceptance or problem submissions delete that
 * cached row. Results are pushed to the view, so onViewAttached must run before any request.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IPatrolDetailContract;
import com.ellelor.csms.model.IPatrolDetailInteractor;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckContent;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectRegion;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.patroldetail.PushRes;
import com.ellelor.csms.model.entity.runninginspect.PatrolTreeMutiInfo;
import com.ellelor.csms.model.impl.PatrolDetailInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PatrolDetailImpl implements IPatrolDetailContract.Presenter, HttpCallback {
    private IPatrolDetailInteractor patrolDetailInteractor;
    private IPatrolDetailContract.View mView;
    /**
     * Holds the first problem whose image upload failed. It is not cleared afterwards, so only
     * that first failure shows the server's toast, while each failure still calls submitFail.
     */
    private LiveProblem failProbelm = null;
    /**
     * Reused for scene-image upload results. It is cleared before each result is added, so the
     * view receives a one-element list per response.
     */
    private List<String> successImgs = new ArrayList<>();
    private List<String> sucImgList = new ArrayList<>();

    public PatrolDetailImpl() {
        patrolDetailInteractor = new PatrolDetailInteractor();
    }

    @Override
    public void onViewAttached(IPatrolDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }


    /**
     * Branches are tested in order with String.contains, so the first URL fragment found in the
     * request URL wins; the inspect-region branch alone needs an exact match with the full URL.
     * Success means the status rendered as text equals "0". For example, status 0 gives "0" and
     * the success path, while STATUS_NETWORK_ERROR gets its own callback where one exists.
     */
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        if (url.contains(AppConfig.GET_PATROL_TYPE_TREE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List<PatrolTreeMutiInfo> list = (List<PatrolTreeMutiInfo>) response.getResult();
                mView.setPatrolTypes(list);
            } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                mView.setPatrolTypesInternetError();
            } else {
                mView.setPatrolTypesError();
                AppContext.showToast(response.getMessage());
            }
        } else if (url.contains(AppConfig.PATROLDETAIL_URL)) {
            // Failures of the detail request reuse the patrol-type error callbacks.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                PatrolDetailInfo patrolDetailInfo = (PatrolDetailInfo) response.getResult();
                mView.setPatrolInfo(patrolDetailInfo);
            } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                mView.setPatrolTypesInternetError();
            } else {
                mView.setPatrolTypesError();
                AppContext.showToast(response.getMessage());
            }
        } else if (url.contains(AppConfig.ADD_ACCEPTANCERECORD_URL)) {//提交验收
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
                //删除缓存数据
                String checkId = "";
                // The checkId is read from the tag map attached to the request; the loop keeps the
                // value stored under the key "checkId".
                Map<String, Object> mapList = response.getRequestTagMap();
                for (String str : mapList.keySet()) {
                    if (str.equals("checkId"))
                        checkId = (String) mapList.get(str);
                }
                try {
                    // Removes the cached local copy of this check. A SQLException is only logged,
                    // and the view is still told the submit succeeded.
                    DeleteBuilder builder = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().deleteBuilder();
                    builder.where().eq("checkId", checkId);
                    builder.delete();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mView.submitSucces();
            } else {
                mView.submitFail();
            }
        } else if (url.contains(AppConfig.DOSIGN_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
                mView.submitSucces();
            } else {
                AppContext.showToast(response.getMessage());
                mView.submitFail();
            }
        } else if (url.contains(AppConfig.IMG_UPLOAD_URL)) {//图片上传到服务器
            // A LiveProblem under the tag key "probelm" marks a per-problem image upload. Without
            // it the response is treated as a scene-image upload.
            LiveProblem problem = null;
            Map<String, Object> mapList = response.getRequestTagMap();
            for (String key : mapList.keySet()) {
                if (key.equals("probelm"))
                    problem = (LiveProblem) mapList.get(key);
            }
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                if (problem != null) {
                    if (response.getResult() != null)
                        synchronized (response.getResult()) {
                            // The uploaded path string is handed to the view together with its
                            // problem, so the view can attach it to that problem.
                            String str = (String) response.getResult();
                            mView.setProblemAttachArray(problem, str);
                        }
                } else {
                    successImgs.clear();
                    String str = (String) response.getResult();
                    successImgs.add(str);
                    mView.setUploadSceneImagesSuccess(successImgs);
                }
            } else {
                if (problem != null) {
                    // Only the first failing problem shows a toast, because failProbelm stays set
                    // after that.
                    if (failProbelm == null) {
                        failProbelm = problem;
                        AppContext.showToast(response.getMessage());
                    }
                    mView.submitFail();
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        } else if (url.contains(AppConfig.ADD_ACCEPTANCEPROBLEM_URL)) {//添加问题
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                String checkId = "";
                //删除缓存数据
                Map<String, Object> mapList = response.getRequestTagMap();
                for (String str : mapList.keySet()) {
                    if (str.equals("checkId"))
                        checkId = (String) mapList.get(str);
                }
                try {
                    DeleteBuilder builder = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().deleteBuilder();
                    builder.where().eq("checkId", checkId);
                    builder.delete();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // The server returns a PushRes for the new problem. The server message is shown as
                // a toast below on both success and failure.
                PushRes pushRes = (PushRes) response.getResult();
                mView.setProblemId(pushRes);
            } else {
                mView.submitFail();
            }
            AppContext.showToast(response.getMessage());

        } else if (url.contains(AppConfig.GET_PATROL_TEAM_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List<PatrolTeamEntity> clnList = (List<PatrolTeamEntity>) response.getResult();
                mView.setTeamUserList(clnList);

            } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                mView.setPatrolTeamInternetError();
            } else {
                mView.setPatrolTeamError();
                AppContext.showToast(response.getMessage());
            }

        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_REGION_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List<Building> result = (List<Building>) response.getResult();
                mView.setInspectPart(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }

    }

    /**
     * Offline, the patrol type tree comes from the JSON in the first cached CheckContent row. An
     * empty table or a SQL error is reported as a network error. Online, the result arrives in the
     * GET_PATROL_TYPE_TREE_URL branch of onHttpFinish.
     */
    @Override
    public void getPatrolTypes() {
        if (StringUtils.equals(SharedPreferencesManager.getString("check_networkstate"), SysCode.NETWORKSTATE_OFF)) {
            try {
                List<CheckContent> list = SimpleDao.Factory.create(CheckContent.class).getDao().queryForAll();
                if (list != null && list.size() != 0) {
                    List<PatrolTreeMutiInfo> cslist = new Gson().fromJson(list.get(0).getCheckContentTree(),
                            new TypeToken<List<PatrolTreeMutiInfo>>() {
                            }.getType());
                    mView.setPatrolTypes(cslist);
                } else {
                    mView.setPatrolTypesInternetError();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                mView.setPatrolTypesInternetError();
            }
        } else {
            patrolDetailInteractor.getPatrolTypes(this);
        }
    }

    /**
     * Offline, CheckTeamInfo rows are found with queryForMatching on a prototype that has only
     * projectPeriodId set. The first row's teamInfo JSON is decoded into team members. Every
     * offline path hides the loading indicator; online, the response goes through the
     * GET_PATROL_TEAM_URL branch.
     */
    @Override
    public void getTeamUserList(String projectPeriodId) {
        if (StringUtils.equals(SharedPreferencesManager.getString("check_networkstate"), SysCode.NETWORKSTATE_OFF)) {
            CheckTeamInfo info = new CheckTeamInfo();
            info.setProjectPeriodId(projectPeriodId);
            try {
                List<CheckTeamInfo> list = SimpleDao.Factory.create(CheckTeamInfo.class).getDao().queryForMatching(info);
                if (list != null && list.size() != 0) {
                    List<PatrolTeamEntity> teamlist = new Gson().fromJson(list.get(0).getTeamInfo(),
                            new TypeToken<List<PatrolTeamEntity>>() {
                            }.getType());
                    mView.setTeamUserList(teamlist);
                    mView.hideLoading();
                } else {
                    mView.setPatrolTeamInternetError();
                    mView.hideLoading();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                mView.setPatrolTeamInternetError();
                mView.hideLoading();
            }
        } else {
            patrolDetailInteractor.getTeamUserList(projectPeriodId, this);
        }
    }

    /**
     * Reads the cache first, whatever the network setting, and asks the server only when no row
     * exists for this checkId. A SQLException is only logged and the view gets nothing.
     */
    @Override
    public void getPatroldetail(String checkId) {
        try {
            List<SafetyCheckLocalInfo> list = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryBuilder().where().eq("checkId", checkId).query();
            if (list != null && list.size() > 0) {
                PatrolDetailInfo info = JsonUtils.json2bean(list.get(0).getCheckInfo(), PatrolDetailInfo.class);
                List<LiveProblem> problemList = info.getReformOrder().getProblemList();
                if (problemList != null && problemList.size() > 0) {
                    // An explicit Iterator is used so problems can be removed during the loop
                    // without a ConcurrentModificationException. For example, problems [A with
                    // isSealed "1", B with isSealed null] reach the view as [B].
                    Iterator<LiveProblem> iterator = problemList.iterator();
                    while (iterator.hasNext()) {
                        LiveProblem problem = iterator.next();
                        //删除 已经封堵的问题
                        if (!StringUtils.isEmpty(problem.getIsSealed()) && problem.getIsSealed().equals("1")) {
                            iterator.remove();
                        }
                    }
                }
                mView.setPatrolInfo(info);
            } else {
                patrolDetailInteractor.requsetPatrolDetail(checkId, this);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a problem softly: the cached problem with the same id as the first entry of
     * patrolDetailInfo's problem list gets isSealed "1". Both JSON columns are then rewritten. A
     * cached row for the check and at least one problem in the argument are required, or get(0)
     * throws.
     */
    @Override
    public void delLiveProblem(PatrolDetailInfo patrolDetailInfo) {
        try {
            List<SafetyCheckLocalInfo> list = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryBuilder().where().eq("checkId", patrolDetailInfo.getId()).query();
            PatrolDetailInfo info = JsonUtils.json2bean(list.get(0).getCheckInfo(), PatrolDetailInfo.class);
            LiveProblem delProblem = patrolDetailInfo.getProblemList().get(0);
            List<LiveProblem> problemList = info.getReformOrder().getProblemList();
            // The list belongs to the parsed reform order and is changed in place, so the sealed
            // flag is already part of info before it is serialized.
            for (LiveProblem problem : problemList) {
                //将要删除的问题标记为已封堵
                if (!StringUtils.isEmpty(problem.getId()) && problem.getId().equals(delProblem.getId())) {
                    problem.setIsSealed("1");
                }
            }
            info.setProblemList(problemList);
            list.get(0).setCheckSubmitInfo(JsonUtils.bean2Json(info));
            list.get(0).setCheckInfo(JsonUtils.bean2Json(info));
            list.get(0).setIsUpdate("1");
            SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().update(list.get(0));
            mView.submitSucces();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, the submitted data is merged into the cached check. The reform standards, reform
     * user and deadline replace cached values only when non-empty. Begin time, submit flag and
     * remark are always overwritten. Online, the problems' attachment lists are removed and the
     * object is sent through the interactor.
     */
    @Override
    public void submitPatroldetail(PatrolDetailInfo patrolDetailInfo) {
        if (StringUtils.equals(SharedPreferencesManager.getString("check_networkstate"), SysCode.NETWORKSTATE_OFF)) {
            try {
                List<SafetyCheckLocalInfo> list = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryBuilder().where().eq("checkId", patrolDetailInfo.getId()).query();
                PatrolDetailInfo info = JsonUtils.json2bean(list.get(0).getCheckInfo(), PatrolDetailInfo.class);
                if (!StringUtils.isEmpty(patrolDetailInfo.getReformStandards())) {
                    info.getReformOrder().setReformStandards(patrolDetailInfo.getReformStandards());
                }
                if (!StringUtils.isEmpty(patrolDetailInfo.getReformUserId())) {
                    info.getReformOrder().setReformUserId(patrolDetailInfo.getReformUserId());
                }
                if (!StringUtils.isEmpty(patrolDetailInfo.getReformUserName())) {
                    info.getReformOrder().setReformUserName(patrolDetailInfo.getReformUserName());
                }
                info.setCheckBeginTime(patrolDetailInfo.getCheckBeginTime());
                info.setIsSubmit(patrolDetailInfo.getIsSubmit());
                info.setRemark(patrolDetailInfo.getRemark());
                if (!StringUtils.isEmpty(patrolDetailInfo.getReformLastTime())) {
                    info.getReformOrder().setReformLastTime(patrolDetailInfo.getReformLastTime());
                }

                // The new problem list is the submitted problems followed by the cached sealed
                // ones, so soft-deleted problems stay in the cache. For example, submitted [P1,
                // P2] with cached [P1, S sealed] gives [P1, P2, S]. If the cached reform order has
                // no list, the submitted list is stored as is.
                List<LiveProblem> problemlist = new ArrayList<>();
                if (info.getReformOrder().getProblemList() != null) {
                    for (LiveProblem liveProblem : patrolDetailInfo.getProblemList()) {
                        problemlist.add(liveProblem);
                    }
                    List<LiveProblem> problems = info.getReformOrder().getProblemList();
                    for (LiveProblem problem : problems) {
                        if (problem.getIsSealed() != null && problem.getIsSealed().equals("1")) {
                            problemlist.add(problem);
                        }
                    }
                    // Sets the merged list on the caller's object too, so checkSubmitInfo below
                    // also contains the sealed problems.
                    patrolDetailInfo.setProblemList(problemlist);
                    info.getReformOrder().setProblemList(problemlist);
                } else {
                    info.getReformOrder().setProblemList(patrolDetailInfo.getProblemList());
                }
                info.setAcceptanceStatusId(patrolDetailInfo.getAcceptanceStatusId());

                // checkInfo stores the merged cached view, checkSubmitInfo stores the submitted
                // object, and the row's status copies the acceptance status.
                list.get(0).setCheckInfo(JsonUtils.bean2Json(info));
                list.get(0).setCheckSubmitInfo(JsonUtils.bean2Json(patrolDetailInfo));
                list.get(0).setCheckStatusId(patrolDetailInfo.getAcceptanceStatusId());
                list.get(0).setIsUpdate("1");
                SimpleDao.Factory.create(SafetyCheckLocalInfo.class).insertOrUpdate(list.get(0));
                AppContext.showToast("保存成功");
                mView.submitSucces();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            // Clears attachList on the caller's own problem objects before sending, so the
            // attachment objects are not in the request.
            for (LiveProblem liveProblem : patrolDetailInfo.getProblemList()) {
                liveProblem.setAttachList(null);
            }
            patrolDetailInteractor.submitPatroldetail(patrolDetailInfo, this);
        }

    }

    @Override
    public void addCheckProblem(PatrolDetailInfo info) {
        patrolDetailInteractor.addCheckProblem(info, this);
    }

    @Override
    public void doSign(String members) {
        patrolDetailInteractor.doSign(members, this);
    }

    //上传一个问题的图片
    @Override
    public void upLoadProblemImg(LiveProblem probelm) {
        // Rebuilds attachArray from attachList. A path carrying the IMAGE_FONT_URL prefix counts
        // as already on the server: with the prefix removed, it is added once if no local file
        // exists at that path. When counts differ, paths without the prefix are queued for upload.
        // For example, [prefix+"a.jpg" with no local file, "/sdcard/b.jpg"] gives attachArray
        // ["a.jpg"], 1 ≠ 2, so "/sdcard/b.jpg" is uploaded.
        List<String> upImgList = new ArrayList<>();
        if (probelm.getAttachList() != null && probelm.getAttachList().size() > 0) {
            // getAttachArray must be non-null here and at the log line below, even when attachList
            // is empty.
            probelm.getAttachArray().clear();
            for (AttachPic pic : probelm.getAttachList()) {
                if (pic.getAttachPath() != null && pic.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                    if (!new File(pic.getAttachPath().replace(AppConfig.IMAGE_FONT_URL, "")).exists()) {
                        if (!probelm.getAttachArray().contains(pic.getAttachPath().replace(AppConfig.IMAGE_FONT_URL, "")))
                            probelm.getAttachArray().add(pic.getAttachPath().replace(AppConfig.IMAGE_FONT_URL, ""));
                    }
                }
            }
            if (probelm.getAttachArray().size() != probelm.getAttachList().size()) {
                for (AttachPic pic : probelm.getAttachList()) {
                    if (pic.getAttachPath() != null && !pic.getAttachPath().contains(AppConfig.IMAGE_FONT_URL))
                        upImgList.add(pic.getAttachPath());
                }
            }
        }
        TLog.log("  probelm.getAttachArray()  == " + probelm.getAttachArray().size() + "upImgList == " + upImgList.size());
        // When nothing needs uploading, the view is called right away with a null path instead of
        // waiting for a response.
        if (upImgList.size() > 0) {
            patrolDetailInteractor.upLoadProblemImg(probelm, upImgList, this);
        } else {
            synchronized (probelm) {
                mView.setProblemAttachArray(probelm, null);
            }
        }
    }

    /**
     * Offline, the checkId argument is used as the projectPeriodId of the ProjectRegion prototype.
     * An empty result only hides loading and sends no buildings. A SQL error reports a team
     * network error without hiding loading.
     */
    @Override
    public void getInspectPart(String checkId) {
        if (StringUtils.equals(SharedPreferencesManager.getString("check_networkstate"), SysCode.NETWORKSTATE_OFF)) {
            ProjectRegion info = new ProjectRegion();
            info.setProjectPeriodId(checkId);
            try {
                List<ProjectRegion> list = SimpleDao.Factory.create(ProjectRegion.class).getDao().queryForMatching(info);
                if (list != null && list.size() != 0) {
                    List<Building> buildings = new Gson().fromJson(list.get(0).getProjectRegion(),
                            new TypeToken<List<Building>>() {
                            }.getType());
                    mView.hideLoading();
                    mView.setInspectPart(buildings);
                } else {
                    mView.hideLoading();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                mView.setPatrolTeamInternetError();
            }
        } else {
            patrolDetailInteractor.getInspectPart(checkId, this);
        }
    }

    /**
     * Responses come back through the IMG_UPLOAD_URL branch of onHttpFinish. The scene-image path
     * there is taken when the request tag map holds no problem.
     */
    @Override
    public void uploadSceneImages(List<String> imgs) {
        patrolDetailInteractor.uploadSceneImages(imgs, this);
    }

}
