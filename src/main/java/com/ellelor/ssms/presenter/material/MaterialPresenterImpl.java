/*
 * Loads the material tree through a MaterialInteractor. When the tree URL replies with status "0",
 * it passes the result to the view as an untyped List, and other statuses toast the server
 * message. Any other reply URL is ignored.
 */
package com.ellelor.ssms.presenter.material;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;
import com.ellelor.ssms.model.material.interactor.MaterialInteractor;

import java.util.List;
import java.util.Map;

public class MaterialPresenterImpl implements IMaterialContract.MaterialPresenter, HttpCallback {

    private IMaterialContract.MaterialView mView = null;
    private MaterialInteractor materialInteractor = new MaterialInteractor();

    @Override
    public void getMaterialTree(MaterialRequestInfo requestInfo) {
        materialInteractor.getMaterialTree(requestInfo, this);
    }

    @Override
    public void onViewAttached(IMaterialContract.MaterialView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        if (url.equals(AppConfig.GET_MATERIAL_MATERIAL_TREE_URL)) {// 材料树
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The raw List carries no element type, so its elements are not type-checked at
                // this point. A status of 0 reaches this line, while a status of 1 goes to the
                // toast.
                List treeList = (List) response.getResult();
                mView.setMaterialTreeSuccess(treeList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
