/*
 * Presenter for the household file screen. Each request method forwards to
 * OnehouseOnefileInteractor with itself as callback, and onHttpFinish routes each reply by
 * comparing the request URL with AppConfig endpoints, then passes the cast result to the attached
 * view or shows the server message as a toast. Image upload is the one stateful path: a reply
 * arrives per image, and sucImgList, reqImgNum and upImgFlag count replies until the whole batch
 * is answered. onViewAttached must run before any reply arrives, because success branches call
 * mView directly.
 */
package com.ellelor.dems.presenter.accept;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.HiddenPhotoInfo;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.model.bean.accept.UploadParam;
import com.ellelor.dems.model.interactor.accept.OnehouseOnefileInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OnehouseOnfilePresenterImp implements IAcceptContract.OnehouseOnefilePresenter,
		HttpCallback {
	private IAcceptContract.OnehouseOnefileView mView = null;
	/**
	 * Paths returned by successful uploads, each paired with the current upload tag; handed to the
	 * view and cleared once its size matches the interactor's upload list.
	 */
	private List<OnehousefileInfo> sucImgList = new ArrayList<OnehousefileInfo>();
	/**
	 * Upload replies seen in the current batch, successes and failures alike; compared with the
	 * upload list size to spot the last reply.
	 */
	private int reqImgNum = 0;
	/**
	 * Stays true until any upload reply fails or succeeds with a null result; set back to true
	 * after the failure toast.
	 */
	private boolean upImgFlag = true;
	/**
	 * Last uploadTag read from a reply's request tag map; a reply without that tag reuses the
	 * value from the previous one.
	 */
	private String upTag = "";

	private OnehouseOnefileInteractor onehouseOnefileInteractor;

	public OnehouseOnfilePresenterImp() {
		onehouseOnefileInteractor = new OnehouseOnefileInteractor();
	}

	@Override
	public void onViewAttached(IAcceptContract.OnehouseOnefileView view) {
		this.mView = view;
	}

	@Override
	public void onViewDetached() {

	}

	/**
	 * Only starts the uploads; the outcome comes back one reply per image through onHttpFinish.
	 */
	@Override
	public void upLoadOnehousefileImg(List<String> pathImgs, List<String> picTypes) {
		onehouseOnefileInteractor.upLoadOnehousefileImg(pathImgs, picTypes, this);
	}

	@Override
	public void getHousefiles(String regionId) {
		onehouseOnefileInteractor.getHousefiles(regionId, this);
	}

	@Override
	public void getHouseHiddenPics(String householdAreaId, String roomId) {
		onehouseOnefileInteractor.getHouseHiddenPics(householdAreaId, roomId, this);
	}

	@Override
	public void postOnehousefileInfo(UploadParam uploadParam) {
		onehouseOnefileInteractor.postOnehousefileInfo(uploadParam, this);
	}

	@Override
	public void getQualityCheckerPeriods() {
		onehouseOnefileInteractor.getQualityCheckerPeriods(this);
	}

	@Override
	public void getQualityCheckerPartTree(String projectPeriodId) {
		onehouseOnefileInteractor.getQualityCheckerPartTree(projectPeriodId, this);
	}

	@Override
	public void delHouseHiddenPics(HiddenPhotoInfo hiddenPhotoInfo) {
		onehouseOnefileInteractor.delHouseHiddenPics(hiddenPhotoInfo, this);
	}

	@Override
	public void onHttpFinish(ServerResponse httpSResponse,
			Map<String, String> requestMap, String reqUrl) {
		// The upload endpoint is matched as WEBSERVICE_URL plus IMG_UPLOAD_URL, while the other
		// endpoints below are compared as the bare constant.
		if (reqUrl.equals(AppConfig.WEBSERVICE_URL+AppConfig.IMG_UPLOAD_URL)) {
			List<String> upImgList = onehouseOnefileInteractor.getUpImgList();
			synchronized (httpSResponse) {
				if (StringUtils.equals(""+httpSResponse.getStatus(), "0")) {
					// Counted before the result is checked, so a success with a null result still
					// advances the count while clearing upImgFlag.
					this.reqImgNum++;
					if (httpSResponse.getResult() != null) {
						String postResult = (String) httpSResponse.getResult();
						Map<String, Object> tagMap = httpSResponse.getRequestTagMap();
						Iterator<String> tagKeys = tagMap.keySet().iterator();
						while (tagKeys.hasNext()) {
							String tagKey = tagKeys.next();
							if (tagKey.equals("uploadTag")) {
								this.upTag = (String) tagMap.get(tagKey);
							}
						}
						
						OnehousefileInfo info = new OnehousefileInfo();
						info.setImgPath(postResult);
						info.setImgTag(this.upTag);
						this.sucImgList.add(info);
						
						// Example: with three images queued, the third successful reply makes both
						// sizes 3, so the view gets the list and the counters reset; the same list
						// object is cleared right after the view call.
						if (upImgList.size() == this.sucImgList.size()) {
							mView.setUpImgOnehousefileList(this.sucImgList);
							this.sucImgList.clear();
							this.reqImgNum = 0;
						}
					} else {
						this.upImgFlag = false;
					}
				} else {
					this.reqImgNum++;
					this.upImgFlag = false;
				}
			}
			
			// Checked after every upload reply: once the count equals the queued images and any
			// reply failed, a toast is shown and all counters reset. Example: three images, the
			// second fails; after the third reply reqImgNum is 3 but sucImgList holds 2, so the
			// view is never called and the toast appears.
			if (upImgList.size() == reqImgNum && !this.upImgFlag) {
				AppContext.showToast("操作失败，图片上传未成功");
				this.reqImgNum = 0;
				this.sucImgList.clear();
				this.upImgFlag = true;
				return;
			}
		} else if (reqUrl.equals(AppConfig.HOUSEHOLD_CHART_URL)) {
			if (StringUtils.equals(""+httpSResponse.getStatus(), "0")) {
				HouseChartInfo chartInfo = (HouseChartInfo) httpSResponse.getResult();
				mView.setHousefiles(chartInfo);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GET_HIDDEN_PHOTOS_URL)) {
			if (StringUtils.equals(""+httpSResponse.getStatus(), "0")) {
				HidePhotosInfo photosInfo = (HidePhotosInfo) httpSResponse.getResult();
				mView.setHouseHiddenPics(photosInfo);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.ADD_HIDDEN_PHOTOS_URL)) {
			if (StringUtils.equals(""+httpSResponse.getStatus(), "0")) {
				// Add and delete replies give the view the status text itself, which on this
				// branch is always "0".
				String code = ""+httpSResponse.getStatus();
				mView.setOnehousefileInfoCode(code);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GETREGIONSTREE_BYUSER_URL)) {
			if (StringUtils.equals(""+httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse.getResult();
				mView.setQualityCheckerPartTree(dataSource);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.PROJECTPERIOD_URL)) {
			if (StringUtils.equals(""+httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse.getResult();
				mView.setQualityCheckerPeriods(dataSource);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.DELETE_HIDE_PHOTO_URL)) {
			if (StringUtils.equals(""+httpSResponse.getStatus(), "0")) {
				String code = ""+httpSResponse.getStatus();
				mView.setDelHouseHiddenPics(code);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		}
	}

	@Override
	public void onDestroyed() {

	}

}
