/*
 * Supplies person lists to the change-person view. Online requests go through
 * ChangePersonListInteractor with this class as callback, and onHttpFinish routes each response by
 * which configured path the URL contains. When the caller passes a network state other than
 * "line", the list is read from local tables instead, using the first stored row's JSON for the
 * given project period. Failures reach the view through one of its error setters.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IChangePersonListContract;
import com.ellelor.csms.model.entity.acceptance.AlreadyPersonEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.offline.safetyaccept.SignUser;
import com.ellelor.csms.model.entity.offline.safetyscore.OrderUser;
import com.ellelor.csms.model.impl.ChangePersonListInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 人员列表：在线时请求接口，离线时读取本地数据库
 */
public class ChangePersonListPresenterImpl implements IChangePersonListContract.ChangePersonListPresenter, HttpCallback {
    /**
     * Set by onViewAttached; every callback uses it directly, so the view must be attached before
     * any request is made.
     */
    IChangePersonListContract.ChangePersonListView mView;
    ChangePersonListInteractor listInteractor = null;
    public ChangePersonListPresenterImpl() {
        listInteractor = new ChangePersonListInteractor();
    }

    //    在activity中find到presenterImp对象后，调用viewAttached 将view传入persenter
    @Override
    public void onViewAttached(IChangePersonListContract.ChangePersonListView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        //获取一般人员,获取通知人员list,获取抄送人列表
        if (url.contains(AppConfig.GET_SIGN_USER_LIST) || url.contains(AppConfig.GET_NOTICE_PERSON_LIST_URL)
                || url.contains(AppConfig.GET_COPY_PERSON_LIST_URL) ||url.contains(AppConfig.GET_PLAN_AUDIT_PERSON)) {
            // Four person-list endpoints share this handling. Status 0 with a non-null result
            // feeds setContractData, and a network error calls setContractInternetError. Any other
            // status calls setContractError and shows the server message; a successful null result
            // makes no view call.
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                if(response.getResult() != null) {
                    List personInfoEntities = (List) response.getResult();
                    mView.setContractData(personInfoEntities);
                }
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setContractInternetError();                    
                } else {
                    mView.setContractError();
                    AppContext.showToast(response.getMessage());
                }
            }
        //获取已通知人列表
        } else if (url.contains(AppConfig.GET_SELECTED_SIGN_LIST)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                if(response.getResult() != null) {
                    // The selected-sign response carries a single AlreadyPersonEntity rather than
                    // a list.
                    AlreadyPersonEntity alreadyPersonEntity = (AlreadyPersonEntity) response.getResult();
                    mView.setAlreadyData(alreadyPersonEntity);
                }
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setAlreadyInternetError();
                } else {
                    mView.setAlreadyError();
                    AppContext.showToast(response.getMessage());
                }
            }
        } else if (url.contains(AppConfig.ADD_SIGNUSER_LIST)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Add or delete success carries no data; the view only receives the signal.
                mView.setAddDelResult();
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setAddDelInternetError();
                } else {
                    mView.setAddDelError();
                    AppContext.showToast(response.getMessage());
                }
            }
        } else if (url.contains(AppConfig.GET_REPAIR_TOTAL_TEAM_URL)) {
            // These remaining endpoints skip the status check and pass on any non-null result; a
            // null result makes no view call.
            if(response.getResult() != null) {
                List contractUsers = (List) response.getResult();
                mView.setContractData(contractUsers);
            }
        } else if (url.contains(AppConfig.REALNAME_ATTENDANCE_USERS_BY_PROJECT_URL)) {
            if(response.getResult() != null) {
                List contractUsers = (List) response.getResult();
                mView.setContractData(contractUsers);
            }
        } else if (url.contains(AppConfig.GET_LEMS_EQUIPMENT_BIND_WORK_MECHINE_PERSONS)) {
            if(response.getResult() != null) {
                List contractUsers = (List) response.getResult();
                mView.setContractData(contractUsers);
            }
        }  else if (url.contains(AppConfig.GET_PROCESS_APPROVAL_PERSON_LIST)) {
            if(response.getResult() != null) {
                List contractUsers = (List) response.getResult();
                mView.setContractData(contractUsers);
            }
        }
    }

    @Override
    public void getChangePersonList(String type, String id, String projectPeriodId, String networkState) {

        if (networkState != null) {
            // Any non-null state other than "line" reads local tables; null falls through to the
            // network request.
            if (!StringUtils.equals(networkState, "line")) {
                SignUser signUser = new SignUser();
                signUser.setProjectPeriodId(projectPeriodId);

                List<SignUser> signUsers = null;
                try {
                    // The id "order_user" selects the OrderUser table, and each row is wrapped as
                    // a SignUser so both branches share the parsing below.
                    if (StringUtils.equals(id, "order_user")) {
                        // 整改人员：离线包把它们存在 tb_orderuser
                        SimpleDao<OrderUser, Integer> orderDao = SimpleDao.Factory.create(OrderUser.class);
                        signUsers = new ArrayList<>();
                        for (OrderUser orderUser : orderDao.getDao().queryForEq("projectPeriodId", projectPeriodId)) {
                            signUsers.add(new SignUser(orderUser.getProjectPeriodId(), orderUser.getSignUserInfo()));
                        }
                    } else {
                    SimpleDao<SignUser, Integer> simpleDao = SimpleDao.Factory.create(SignUser.class);
                    // Matches SignUser rows on projectPeriodId only, the one field set on the
                    // template.
                    signUsers = simpleDao.getDao().queryForMatching(signUser);
                    }
                    if (signUsers != null){
                        if (signUsers.size() == 0){
                            mView.setContractError();
                        }else{
                        // Only the first row is used; its signUserInfo is a JSON array of
                        // PersonInfoEntity.
                        String signUserInfo = signUsers.get(0).getSignUserInfo();
                            List<PersonInfoEntity> personInfoEntities = new Gson().fromJson(signUserInfo, new TypeToken<List<PersonInfoEntity>>(){}.getType());
                            mView.setContractData(personInfoEntities);
                        }
                    } else {
                        mView.setContractError();
                    }
                    // The local path returns here, so no server request follows, even after an
                    // error.
                    return;
                } catch (SQLException e) {
                    e.printStackTrace();
                    mView.setContractError();
                    return;
                }
            }
        }
        listInteractor.getChangePersonList(type, id, this);
    }

    @Override
    public void getAlreadyPersonList(String params) {
        // Delegates with this class as callback, so the reply is handled in onHttpFinish.
        listInteractor.getAlreadyPersonList(params,this);
    }

    @Override
    public void requestAddDel(String data) {
        // Same callback flow: the interactor sends the data and the outcome arrives in
        // onHttpFinish.
        listInteractor.requestAddDel(data, this);
    }

    //    View解绑时调用
    @Override
    public void onViewDetached() {

    }
}
