/*
 * Loads people for the change-publish view: online through ChangePublishInteractor with this class
 * as callback, and offline from local tables when the stored "check_networkstate" equals
 * SysCode.NETWORKSTATE_OFF. Offline, userType 1 takes the check users from a saved patrol check,
 * and any other userType takes the stored sign-user list for a project period. Both offline
 * branches end in setPersons or setPersonsError.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IChangePublishContract;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.offline.safetyaccept.SignUser;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.patroldetail.CheckUser;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.model.impl.ChangePublishInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取人员列表：在线时请求接口，离线时读取本地数据库
 */
public class ChangePublishImpl implements IChangePublishContract.ChangePublishPresenter, HttpCallback {
    /**
     * Set by onViewAttached; the view must be attached before getPersons or requestInspect is
     * called.
     */
    IChangePublishContract.ChangePublishView mView;
    ChangePublishInteractor changePublishInteractor = new ChangePublishInteractor();

    @Override
    public void onDestroyed() {
    }

//    在activity中find到presenterImp对象后，调用viewAttached 将view传入presenter
    @Override
    public void onViewAttached(IChangePublishContract.ChangePublishView view) {
        mView = view;
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // The patrol URL must match exactly, base address included, whereas the notice-person
        // branch only needs its path to appear in the URL.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_CHANGE_PATROL_URL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                PublishPsEntity publishPsEntity = (PublishPsEntity) response.getResult();
                // Only the check-user list of the PublishPsEntity is passed on, and a null list is
                // reported as an error.
                List<PersonInfoEntity> personInfoEntities = publishPsEntity.getCheckUserList();
                if(personInfoEntities!=null){
                    mView.setPersons(personInfoEntities);
                }else{
                    mView.setPersonsError();
                }
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setPersonsInternetError();
                } else {
                    mView.setPersonsError();
                    AppContext.showToast(response.getMessage());
                }
            }
        } else if (url.contains(AppConfig.GET_NOTICE_PERSON_LIST_URL)) {//获取抄送/通知人
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Status 0 with a null result makes no view call.
                if (response.getResult() != null) {
                    List personInfoEntities = (List) response.getResult();
                    mView.setPersons(personInfoEntities);
                }
            }else{
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setPersonsInternetError();
                } else {
                    mView.setPersonsError();
                    AppContext.showToast(response.getMessage());
                }
            }
        }
    }

    @Override
    public void getPersons(String type, int userType) {
        String networkState = SharedPreferencesManager.getString("check_networkstate");
        // Only the exact off value selects the local path; a missing or any other value falls
        // through to the server request.
        if (networkState != null) {
            if (StringUtils.equals(networkState, SysCode.NETWORKSTATE_OFF)) {
                try {
                    if(userType==1){
                        // For userType 1, the type argument is a check id, used to find the saved
                        // check.
                        SimpleDao<SafetyCheckLocalInfo, Integer> simpleDao = SimpleDao.Factory.create(SafetyCheckLocalInfo.class);
                        List<SafetyCheckLocalInfo> safetyCheckLocalInfoList = simpleDao.getDao().queryBuilder().
                                where().eq("checkId", type).query();
                        // No saved check means no people, so the method returns before any
                        // parsing.
                        if (safetyCheckLocalInfoList.isEmpty()) {
                            mView.setPersonsError();
                            return;
                        }
                        SafetyCheckLocalInfo safetyCheckLocalInfo = safetyCheckLocalInfoList.get(0);
                        String checkInfo = safetyCheckLocalInfo.getCheckInfo();
                        // The saved checkInfo JSON is a full PatrolDetailInfo; only its check
                        // users are used.
                        PatrolDetailInfo patrolDetailInfo = JsonUtils.json2bean(checkInfo,  PatrolDetailInfo.class);
                        List<CheckUser> checkInfoEntityList = patrolDetailInfo.getCheckUserList();
                        List<PersonInfoEntity> personInfoEntityList= new ArrayList<PersonInfoEntity>();
                        for(CheckUser checkUser : checkInfoEntityList){
                            PersonInfoEntity personInfoEntity = new PersonInfoEntity();
                            // signId maps to rid and the other fields are copied by name, giving
                            // the same shape as the online list.
                            personInfoEntity.setRid(checkUser.getSignId());
                            personInfoEntity.setId(checkUser.getId());
                            personInfoEntity.setUserName(checkUser.getUserName());
                            personInfoEntity.setImg(checkUser.getImg());
                            personInfoEntity.setImgColur(checkUser.getImgColur());
                            personInfoEntityList.add(personInfoEntity);
                        }
                        mView.setPersons(personInfoEntityList);
                    }else{
                        SignUser signUser = new SignUser();
                        // For any other userType, the type argument is a project period id.
                        signUser.setProjectPeriodId(type);
                        List<SignUser> signUsers = null;
                        try {
                            SimpleDao<SignUser, Integer> simpleDao = SimpleDao.Factory.create(SignUser.class);
                            signUsers = simpleDao.getDao().queryForMatching(signUser);
                            if (signUsers != null) {
                                if(signUsers.size()!=0){
                                    // Only the first matching row is used; it holds a JSON array
                                    // of PersonInfoEntity.
                                    String signUserInfo = signUsers.get(0).getSignUserInfo();
                                    List<PersonInfoEntity> personInfoEntities = new Gson().fromJson(signUserInfo, new TypeToken<List<PersonInfoEntity>>() {
                                    }.getType());
                                    mView.setPersons(personInfoEntities);
                                }else{
                                    mView.setPersonsError();
                                }

                            } else {
                                mView.setPersonsError();
                            }
                        } catch (SQLException e) {
                            // This inner catch handles errors on the sign-user path, while the
                            // outer one handles the check path.
                            e.printStackTrace();
                            mView.setPersonsError();
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    mView.setPersonsError();
                }
                // The offline path returns here in every case, so no server request follows.
                return;
            }
        }
        // The answer arrives asynchronously in onHttpFinish.
        changePublishInteractor.getPersons(type, userType, this);
    }

    @Override
    public void requestInspect(String inspectId) {
        // Delegates with this class as callback, so any reply returns through onHttpFinish.
        changePublishInteractor.requestInspect(inspectId, this);
    }

    //    View解绑时调用
    @Override
    public void onViewDetached() {

    }
}
