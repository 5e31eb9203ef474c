/*
 * Fetches a period list for the attached view: getQualityPeriodList asks
 * QualityOfflineDownInteractor with this presenter as callback, and onHttpFinish passes the list
 * from the GET_PROJECTDETAIL_LIST_URL reply to the view, or toasts the server message when status
 * is not "0". Replies for any other URL are ignored.
 */
package com.ellelor.dems.presenter.accept;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.interactor.accept.QualityOfflineDownInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

public class QualityOfflineDownPresenterImp implements
		IAcceptContract.QualityOfflineDownPresenter, HttpCallback {
	private IAcceptContract.QualityOfflineDownView mView = null;

	private QualityOfflineDownInteractor qualityOfflineDownInteractor;

	public QualityOfflineDownPresenterImp() {
		qualityOfflineDownInteractor = new QualityOfflineDownInteractor();
	}

	@Override
	public void onViewAttached(IAcceptContract.QualityOfflineDownView view) {
		this.mView = view;
	}

	@Override
	public void onViewDetached() {

	}

	@Override
	public void getQualityPeriodList() {
		qualityOfflineDownInteractor.getQualityPeriodList(this);
	}

	@Override
	public void onHttpFinish(ServerResponse httpSResponse,
			Map<String, String> requestMap, String reqUrl) {
		// The view must be attached before this reply arrives, because the success path calls
		// mView directly.
		if (reqUrl.equals(AppConfig.GET_PROJECTDETAIL_LIST_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse
						.getResult();
				mView.setQualityPeriodList(dataSource);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		}
	}

	@Override
	public void onDestroyed() {

	}

}
