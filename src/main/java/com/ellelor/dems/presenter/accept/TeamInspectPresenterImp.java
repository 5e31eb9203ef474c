/*
 * Presenter for team inspection records: posting a new record, paging the list and deleting an
 * item each go through TeamInspectInteractor with this object as callback. onHttpFinish matches
 * the reply URL against three endpoints. On status "0" the add and delete replies give the view
 * only the status text, while the page reply gives it the parsed CheckRecordInfo; any other status
 * shows the server message as a toast.
 */
package com.ellelor.dems.presenter.accept;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.CheckRecordInfo;
import com.ellelor.dems.model.bean.accept.InpsectPostInfo;
import com.ellelor.dems.model.interactor.accept.TeamInspectInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

public class TeamInspectPresenterImp implements IAcceptContract.TeamInspectPresenter,
		HttpCallback {
	private IAcceptContract.TeamInspectView mView = null;

	private TeamInspectInteractor teamInspectInteractor;

	public TeamInspectPresenterImp() {
		teamInspectInteractor = new TeamInspectInteractor();
	}

	@Override
	public void onViewAttached(IAcceptContract.TeamInspectView view) {
		this.mView = view;
	}

	@Override
	public void onViewDetached() {

	}

	@Override
	public void postInspectInfo(InpsectPostInfo inpsectPostInfo) {
		teamInspectInteractor.postInspectInfo(inpsectPostInfo, this);
	}

	@Override
	public void getInspectPage(AcceptParamsInfo offlineBody, int pageNumber) {
		// pageNumber is passed on as is; no bounds are checked here.
		teamInspectInteractor.getInspectPage(offlineBody, pageNumber, this);
	}

	@Override
	public void onHttpFinish(ServerResponse httpSResponse,
			Map<String, String> requestMap, String reqUrl) {
		// Status is turned into text by string concatenation, so a successful add always reports
		// "0" to the view.
		if (reqUrl.equals(AppConfig.ACCEPTANCENOTEADD_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				mView.setPostInpsectInfo("" + httpSResponse.getStatus());
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GETPAGEBYTEAM_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				CheckRecordInfo checkRecordInfo = (CheckRecordInfo) httpSResponse
						.getResult();
				mView.setInspectPage(checkRecordInfo);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.DEL_ACCEPTANCE)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				mView.setDelInspectCode("" + httpSResponse.getStatus());
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		}
	}

	@Override
	public void onDestroyed() {

	}

	@Override
	public void delInspectItem(String inspectItemId) {
		teamInspectInteractor.delInspectItem(inspectItemId, this);
	}

}
