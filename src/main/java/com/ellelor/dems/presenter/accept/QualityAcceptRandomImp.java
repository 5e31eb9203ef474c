/*
 * Presenter for the random-check acceptance screen. Each request method hands the call to
 * QualityAcceptRandomInteractor with itself as callback, and onHttpFinish sends the returned list
 * to the view setter for that endpoint. Four endpoints are matched by URL: the batch list, the
 * region tree, the procedure tree and the project periods; any other URL is ignored. On a status
 * other than "0" the server message is shown as a toast instead and the view is not called.
 * Results are passed on as raw Lists without checking their element type.
 */
package com.ellelor.dems.presenter.accept;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.interactor.accept.QualityAcceptRandomInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

public class QualityAcceptRandomImp implements IAcceptContract.QualityAcceptRandomPresenter,
		HttpCallback {
	private IAcceptContract.QualityAcceptRandomView mView = null;

	private QualityAcceptRandomInteractor qualityAcceptRandomInteractor;

	public QualityAcceptRandomImp() {
		qualityAcceptRandomInteractor = new QualityAcceptRandomInteractor();
	}

	@Override
	public void onViewAttached(IAcceptContract.QualityAcceptRandomView view) {
		this.mView = view;
	}

	/**
	 * mView is left set here, so replies that arrive after detaching still reach the last attached
	 * view.
	 */
	@Override
	public void onViewDetached() {

	}

	@Override
	public void getQualityAcceptRandomList(AcceptPostInfo acceptPostInfo) {
		qualityAcceptRandomInteractor.getQualityAcceptRandomList(acceptPostInfo, this);
	}

	@Override
	public void onHttpFinish(ServerResponse httpSResponse,
			Map<String, String> requestMap, String reqUrl) {
		// URLs are compared as bare AppConfig constants with equals on reqUrl, so a null reqUrl
		// throws before any branch runs.
		if (reqUrl.equals(AppConfig.ALLACCEPTANCE_BATCH_BYUSER_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse.getResult();
				mView.setQualityAcceptRandomList(dataSource);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GETREGIONSTREE_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse.getResult();
				mView.setQualityCheckerPartTree(dataSource);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GET_PROCEDUREINFO_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse.getResult();
				mView.setQualityCheckerProcedureTree(dataSource);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.PROJECTPERIOD_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse.getResult();
				mView.setQualityCheckerPeriods(dataSource);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		}
	}

	@Override
	public void onDestroyed() {

	}

	@Override
	public void getQualityCheckerPartTree(String projectPeriodId) {
		qualityAcceptRandomInteractor.getQualityCheckerPartTree(projectPeriodId, this);
	}

	/**
	 * Both regionType and procedureCategory go along with projectPeriodId. The tree arrives later through
	 * setQualityCheckerProcedureTree.
	 */
	@Override
	public void getQualityCheckerProcedureTree(String projectPeriodId,
			String regionType, String procedureCategory) {
		qualityAcceptRandomInteractor.getQualityCheckerProcedureTree(projectPeriodId, regionType, procedureCategory, this);
	}

	@Override
	public void getQualityCheckerPeriods() {
		qualityAcceptRandomInteractor.getQualityCheckerPeriods(this);
	}

}
