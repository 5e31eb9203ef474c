/*
 * Drives the repair detail screen: each request goes through RepairDetailInteractorImpl with this
 * object as callback, and onHttpFinish routes each reply by URL to the attached view. Detail and
 * team data are read from local ORMLite tables instead of the server when the
 * "repair_networkstate" preference equals "repair_networkstate_off". Image uploads are tracked
 * across callbacks in shared fields that count replies and collect returned URLs, and UploadImages
 * resets the failure flag before a batch is sent. onViewAttached must run before any request,
 * because every result is pushed straight to mView.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IRepairDetailContract;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairTeamInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.csms.model.impl.RepairDetailInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepairDetailPresenterImpl implements IRepairDetailContract.RepairDetailPresenter, HttpCallback {

    /**
     * Set only by onViewAttached; onViewDetached leaves it as is, so replies that arrive later
     * still go to the last attached view.
     */
    private IRepairDetailContract.RepairDetailView mView = null;
    private RepairDetailInteractorImpl mRepairDetailInteractorImpl = null;
    /**
     * URLs returned by successful image uploads, in reply order; cleared once all images succeed
     * or once a batch ends with a failure.
     */
    private List<String> successImgs = new ArrayList<String>();
    /**
     * Counts image-upload replies in the current batch, successful or not, and is reset to 0 when
     * the batch ends.
     */
    private int reqImgNum = 0;
    /**
     * Stays true until a reply in the batch fails or has no result; only UploadImages sets it back
     * to true.
     */
    private boolean upImgFlag = true;

    public RepairDetailPresenterImpl() {
        mRepairDetailInteractorImpl = new RepairDetailInteractorImpl();
    }

    @Override
    public void onViewAttached(IRepairDetailContract.RepairDetailView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void getRepairDetail(String reformProblemId) {
        // A missing preference fails the null check and takes the network path below.
        String networkState = SharedPreferencesManager.getString("repair_networkstate");

        if(networkState!=null&&StringUtils.equals(networkState, "repair_networkstate_off")){
            // 查看本地离线数据
            Dao<RepairLocalInfo,Integer> dao = null;
            try {
                dao = SimpleDao.Factory.create(RepairLocalInfo.class).getDao();
                QueryBuilder<RepairLocalInfo, Integer> queryBuilder = dao.queryBuilder();
                queryBuilder.where().eq("reformProblemId", reformProblemId);
                List<RepairLocalInfo> localInfos = queryBuilder.query();

                // When no local row matches the id, the view gets no callback at all.
                if(localInfos!=null && localInfos.size()>0) {
                    String repairLoacalInfo = localInfos.get(0).getRepairLoacalInfo();
                    RepairEntity repair = JsonUtils.json2bean(repairLoacalInfo, RepairEntity.class);
                    mView.setRepairDetail(repair);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else{
            // The reply comes back through onHttpFinish in the GET_REPAIR_DETAIL_URL branch.
            mRepairDetailInteractorImpl.getRepairDetail(reformProblemId,this);
        }
    }

    @Override
    public void UploadImages(List<String> imgs) {
        // Reset before sending, so a failure from the previous batch does not mark this batch as
        // failed.
        upImgFlag = true;
        mRepairDetailInteractorImpl.UploadImages(imgs, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> parameters, String url) {
        // This is an exact URL match, while the image and team branches below also accept URLs
        // that only contain the configured path.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_REPAIR_DETAIL_URL)) {
            if (StringUtils.equals("" + response.getStatus(),"0")) {
                String problemRepairId="";
                // Recovers the problem id from the request parameters; without an "id" key the
                // local lookup runs with an empty string.
                for(String str:parameters.keySet()){
                    if(StringUtils.equals(str,"id")){
                        problemRepairId = parameters.get(str);
                        break;
                    }
                }

                // 查看离线操作数据
                Dao<RepairLocalInfo,Integer> dao = null;
                List<RepairLocalInfo> localInfos = null;
                RepairEntity repair = null;
                try {
                    dao = SimpleDao.Factory.create(RepairLocalInfo.class).getDao();
                    localInfos = dao.queryBuilder().where().eq("reformProblemId", problemRepairId).query();

                    if(localInfos!=null && localInfos.size()>0) {
                        String offlineOperate = localInfos.get(0).getOfflineOperate();

                        // A local row with offlineOperate "1" takes precedence, and the server
                        // result is discarded for this reply.
                        if(StringUtils.equals(offlineOperate,"1")){ // 已有离线操作，使用本地数据
                            String repairLoacalInfo = localInfos.get(0).getRepairLoacalInfo();
                            repair = JsonUtils.json2bean(repairLoacalInfo, RepairEntity.class);
                            mView.setRepairDetail(repair);
                            return;
                        }
                    }
                } catch (SQLException e) {
                    // A database error falls through, and the view gets the server result instead.
                    e.printStackTrace();
                }


                repair = (RepairEntity) response.getResult();
                mView.setRepairDetail(repair);
            } else {
                // Network errors show no toast here; other non-zero statuses show the server
                // message.
                if(response.getStatus()!=ServerResponse.STATUS_NETWORK_ERROR){
                    AppContext.showToast(response.getMessage());
                }
            }
        }
        else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.POST_REPAIR_INFO_URL)) {
            // The status is forwarded as a string on success and on failure alike, and the view
            // decides what to do with it.
            mView.getRepairInfoSuccess("" + response.getStatus());
        }
        else if(url.contains(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)){
            List<String> uploadImgs = mRepairDetailInteractorImpl.getUploadImgs();
            synchronized (response) {
                if(StringUtils.equals("" + response.getStatus(), "0")){
                    reqImgNum++;
                    if(response.getResult()!=null){
                        String urlstr = (String) response.getResult();
                        successImgs.add(urlstr);
                        // Completion is measured against the interactor's list of images sent;
                        // with 3 images the view gets the URL list on the third success, after
                        // which the list and the counter are reset.
                        if(uploadImgs.size()==successImgs.size()){
                            mView.setUploadImagesSuccess(successImgs);
                            successImgs.clear();
                            reqImgNum = 0;
                        }
                    }else{
                        // A zero status with no result counts as a failure; reqImgNum was already
                        // incremented above.
                        upImgFlag=false;
                    }
                } else {
                    reqImgNum++;
                    upImgFlag = false;
                }

                // Fires only once every reply is in and at least one failed: with 3 images, 2
                // successes and 1 failure give reqImgNum 3 and upImgFlag false, so the collected
                // URLs are dropped.
                if (uploadImgs.size() == reqImgNum && !upImgFlag) {
                    AppContext.showToast("操作失败，图片上传未成功");
                    mView.hideLoading();
                    reqImgNum = 0;
                    successImgs.clear();
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.POST_RECHECK_INFO_URL)){
            mView.getRecheckInfoSuccess("" + response.getStatus());
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.POST_REFRESH_INFO_URL)){
            mView.getRefreshReformSuccess("" + response.getStatus());
        }else if(url.contains(AppConfig.GET_PATROL_TEAM_URL)){
            if (StringUtils.equals("" + response.getStatus(),"0")) {
                // Unchecked cast; it relies on the interactor having parsed the team list into
                // PatrolTeamEntity objects.
                List<PatrolTeamEntity> result = (List<PatrolTeamEntity>)response.getResult();
                mView.setTeamInfo(result);
            }
        }
    }

    @Override
    public void postRepairInfo(RepairReqInfo info) {
        mRepairDetailInteractorImpl.postRepairInfo(info,this);
    }

    @Override
    public void postRecheckInfo(RepairReqInfo info) {
        mRepairDetailInteractorImpl.postRecheckInfo(info,this);
    }

    @Override
    public void postRerefreshReform(RepairReqInfo info) {
        mRepairDetailInteractorImpl.postRerefreshReform(info,this);
    }

    // 离线时查看本地班组数据，否则从服务器获取
    @Override
    public void getTeamInfo(String projectPeriodId) {
        // Any other preference value, including a missing one, goes to the server and is answered
        // in onHttpFinish.
        if (!StringUtils.equals(SharedPreferencesManager.getString("repair_networkstate"), "repair_networkstate_off")) {
            mRepairDetailInteractorImpl.getTeamInfo(projectPeriodId, this);
            return;
        }
        RepairTeamInfo teamInfo = new RepairTeamInfo();
        teamInfo.setProjectPeriodId(projectPeriodId);
        Dao<RepairTeamInfo,Integer> dao = null;
        try {
            dao = SimpleDao.Factory.create(RepairTeamInfo.class).getDao();
            // queryForMatching filters on the non-default fields of teamInfo, here only
            // projectPeriodId, and only the first match is used.
            List<RepairTeamInfo> teaminfos = dao.queryForMatching(teamInfo);
            if(teaminfos==null||teaminfos.size()==0) return;
            // The stored team column holds a JSON array, parsed with a TypeToken so that Gson
            // builds PatrolTeamEntity elements instead of generic maps.
            List<PatrolTeamEntity> teams = new Gson().fromJson(teaminfos.get(0).getTeamInfo(),new TypeToken<List<PatrolTeamEntity>>() {}.getType());
            mView.setTeamInfo(teams);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
