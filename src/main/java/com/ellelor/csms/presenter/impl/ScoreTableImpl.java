/*
 * Drives one score table: it loads the table from the server or from a stored SafetyScoreLocalInfo
 * row, submits it, and publishes a sign. Network calls go through ScoreTableInteractor with this
 * object as callback, and onHttpFinish routes each reply by URL substring, hiding the loading
 * indicator in each matched branch. The stored path answers at once, inside getScoreTable.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IScoreTableContract;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;
import com.ellelor.csms.model.entity.score.TableEntity;
import com.ellelor.csms.model.impl.ScoreTableInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: 安全评分评分项Presenter接口实现类
 */
public class ScoreTableImpl implements IScoreTableContract.ScoreTablePresenter, HttpCallback {
    /**
     * Set by onViewAttached, which must come first; hideLoading and the result methods are called
     * on it without a null check.
     */
    private IScoreTableContract.ScoreTableView mView;
    ScoreTableInteractor scoreTableInteractor = new ScoreTableInteractor();
    @Override
    public void onViewAttached(IScoreTableContract.ScoreTableView view) {
        this.mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // A successful reply hands the view the TableEntity that the HTTP layer already parsed.
        if(url.contains(AppConfig.GET_ACCEPTANCE_SCOREINFO_DATA_URL)){
            mView.hideLoading();
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                TableEntity table = (TableEntity) response.getResult();
                Gson gson = new Gson();
                String json = gson.toJson(table);
                mView.setScoreTable(table);
            } else {
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    AppContext.showToast(R.string.please_check_network);
                }else{
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.contains(AppConfig.GET_ADD_ACCEPTANCE_SCORERECORD_URL)|| url.contains(AppConfig.UPDATE_ACCEPTANCE_SCORE_RECORD_URL)){
            mView.hideLoading();
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                mView.setSubmitResult();
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    AppContext.showToast(R.string.please_check_network);
                }else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.contains(AppConfig.GET_SCORE_DO_SIGN_URL)){
            mView.hideLoading();
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                mView.setDoSignResult();
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    AppContext.showToast(R.string.please_check_network);
                }else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }
    }

    @Override
    public void getScoreTable(String scoreId, String type, boolean isLocal) {
        // When isLocal is false, the request goes out and the answer arrives in onHttpFinish.
        if(!isLocal){
            scoreTableInteractor.getScoreTable(scoreId, type, this);
        }else{
            // Loading is hidden at once because the stored answer needs no network round trip.
            mView.hideLoading();
            String userId = SharedPreferencesManager.getString("user_id");
            // This entity serves only as a match template: the query looks for rows with this
            // userId and scoreId.
            SafetyScoreLocalInfo formInfo = new SafetyScoreLocalInfo();
            formInfo.setUserId(userId);
            formInfo.setScoreId(scoreId);
            try {
                List<SafetyScoreLocalInfo> scoreLocalInfoList = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().queryForMatching(formInfo);
                // With no stored row, the view gets no table, only the hidden loading indicator.
                if(scoreLocalInfoList != null && scoreLocalInfoList.size() != 0){
                    // If several rows match, the first one returned is used.
                    SafetyScoreLocalInfo scoreLocalInfo = scoreLocalInfoList.get(0);
                    String scoreInfo = scoreLocalInfo.getScoreInfo();
                    Gson gson = new Gson();
                    TableEntity tableEntity = gson.fromJson(scoreInfo, TableEntity.class);
                    // The isUpdate flag lives in its own column rather than in the stored JSON, so
                    // it is copied onto the parsed table.
                    tableEntity.setIsUpdate(scoreLocalInfo.getIsUpdate());
                    mView.setScoreTable(tableEntity);
                }
            } catch (SQLException e) {
                // A failed query is only printed, and the view is left without a table.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void submitScoreTable(String scoreId, String content) {
        scoreTableInteractor.submitScoreTable(scoreId, content, this);
    }

    @Override
    public void publishUnitesign(String patrolId) {
        scoreTableInteractor.publishUnitesign(patrolId, this);
    }
}
