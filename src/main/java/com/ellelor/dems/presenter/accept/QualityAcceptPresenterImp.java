/*
 * Presenter for quality acceptance screens: list pages, record and batch details, image uploads,
 * submissions and supervisor lookup. Each request method forwards to QualityAcceptInteractor with
 * this object as callback, and onHttpFinish picks a branch by comparing the request URL with
 * AppConfig endpoints, casts the result to that endpoint's type and passes it to the view, or
 * toasts the server message when status is not "0". Some branches also read values from the
 * reply's request tag map, such as the accept type or a new batch id. Image uploads count
 * per-image replies in shared fields until the whole batch is answered.
 */
package com.ellelor.dems.presenter.accept;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.dems.model.interactor.accept.QualityAcceptInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QualityAcceptPresenterImp implements IAcceptContract.QualityAcceptPresenter,
		HttpCallback {
	private IAcceptContract.QualityAcceptView mView = null;
	/**
	 * Attachments built from successful upload replies, each with its returned path and attach
	 * type; emptied after delivery or failure.
	 */
	private List<AcceptanceAttach> sucImgList = new ArrayList<AcceptanceAttach>();
	/**
	 * Upload replies counted in the current batch, including failures; compared with the pending
	 * list size.
	 */
	private int reqImgNum = 0;
	/**
	 * Cleared by any failed or empty upload reply; set back to true after the failure toast.
	 */
	private boolean upImgFlag = true;

	private QualityAcceptInteractor qualityAcceptInteractor;

	public QualityAcceptPresenterImp() {
		qualityAcceptInteractor = new QualityAcceptInteractor();
	}

	@Override
	public void onViewAttached(IAcceptContract.QualityAcceptView view) {
		this.mView = view;
	}

	@Override
	public void onViewDetached() {

	}

	@Override
	public void getCommonQualityAcceptPage(AcceptParamsInfo acceptParamsInfo,
			int currentPage) {
		qualityAcceptInteractor.getCommonQualityAcceptPage(acceptParamsInfo, currentPage,
				this);
	}
	
	@Override
	public void getQualityAcceptDetail(String acceptId) {
		qualityAcceptInteractor.getQualityAcceptDetail(acceptId, this);
	}
	
	@Override
	public void getQualityAcceptBatchDetail(AcceptPostInfo acceptPostInfo) {
		qualityAcceptInteractor.getQualityAcceptBatchDetail(acceptPostInfo, this);
	}

	@Override
	public void upLoadQualityAcceptImg(List<AcceptanceAttach> acceptanceAttachs) {
		qualityAcceptInteractor.upLoadQualityAcceptImg(acceptanceAttachs, this);
	}

	@Override
	public void postQualityAcceptInfo(AcceptanceParam acceptanceParam, boolean isExistBatch, String batchReason) {
		qualityAcceptInteractor.postQualityAcceptInfo(acceptanceParam, isExistBatch, batchReason, this);
	}
	
	@Override
	public void getQualityAcceptSupervisor(String acceptanceNoteId, String batchId) {
		qualityAcceptInteractor.getQualityAcceptSupervisor(acceptanceNoteId, batchId, this);
	}

	@Override
	public void getAcceptRecordPage(AcceptParamsInfo acceptParamsInfo, int currentPage) {
		qualityAcceptInteractor.getAcceptRecordPage(acceptParamsInfo, currentPage, this);
	}

	@Override
	public void onHttpFinish(ServerResponse httpSResponse,
			Map<String, String> requestMap, String reqUrl) {
		if (reqUrl.equals(AppConfig.GET_PAGEBYSTATUS_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				WorkBenchInfo workBenchInfo = (WorkBenchInfo) httpSResponse
						.getResult();

				Map<String, Object> tagMap = httpSResponse.getRequestTagMap();
				Iterator<String> tagKeys = tagMap.keySet().iterator();
				// Defaults to "0" when the request carries no "type" tag; the value goes to the
				// view along with the page.
				String acceptType = "0";
				while (tagKeys.hasNext()) {
					String tagKey = tagKeys.next();
					if (tagKey.equals("type")) {
						acceptType = (String) tagMap.get(tagKey);
					}
				}
				mView.setCommonQualityAcceptPage(workBenchInfo, acceptType);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GET_ACCEPTANCE_RECORD_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				AcceptRecordInfo acceptRecordInfo = (AcceptRecordInfo) httpSResponse
						.getResult();
				mView.setQualityAcceptDetail(acceptRecordInfo);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GET_BATCH_INFO_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				BatchInfo batchInfo = (BatchInfo) httpSResponse.getResult();
				mView.setQualityAcceptBatchDetail(batchInfo);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.WEBSERVICE_URL+AppConfig.IMG_UPLOAD_URL)) {
			List<AcceptanceAttach> upImgList = qualityAcceptInteractor
					.getUpImgList();
			synchronized (httpSResponse) {
				if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
					// Counted before the result is checked, so a null result still advances the
					// count while clearing upImgFlag.
					this.reqImgNum++;
					if (httpSResponse.getResult() != null) {
						String postResult = (String) httpSResponse.getResult();
						Map<String, Object> tagMap = httpSResponse
								.getRequestTagMap();
						Iterator<String> tagKeys = tagMap.keySet().iterator();
						// Reset to "0" for each reply, so an image whose request lacks an
						// "acceptType" tag is stored with type "0".
						String acceptType = "0";
						while (tagKeys.hasNext()) {
							String tagKey = tagKeys.next();
							if (tagKey.equals("acceptType")) {
								acceptType = (String) tagMap.get(tagKey);
							}
							// Logs once per tag key, not once per image.
							TLog.log("wait upload image list type 2-->" + acceptType);
						}

						AcceptanceAttach acceptanceAttach = new AcceptanceAttach();
						acceptanceAttach.setAttachPath(postResult);
						acceptanceAttach.setAttachType(acceptType);
						this.sucImgList.add(acceptanceAttach);

						// Example: with two attachments queued, the second successful reply makes
						// both sizes 2; the view receives the list, which is then cleared in
						// place, and the count returns to 0.
						if (upImgList.size() == this.sucImgList.size()) {
							mView.setUpImgQualityAcceptList(this.sucImgList);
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

			// Fires only when the count has reached the batch size and some reply failed. Example:
			// two queued, the first fails and the second succeeds, giving count 2 and flag false,
			// so the toast shows and every counter resets.
			if (upImgList.size() == reqImgNum && !this.upImgFlag) {
				AppContext.showToast("操作失败，图片上传未成功");
				this.reqImgNum = 0;
				this.sucImgList.clear();
				this.upImgFlag = true;
				return;
			}
		} else if (reqUrl.equals(AppConfig.COMMIT_NEW_ACCEPTANCE_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				String code = "" + httpSResponse.getStatus();
				mView.setPostQualityAcceptInfoCode(code, "");
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.COMMIT_ACCEPTANCE_URL)) {
			// On this commit the returned BatchInfo's id is passed to the view together with the
			// status.
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				BatchInfo batchInfo = (BatchInfo) httpSResponse.getResult();
				String newBatchId = batchInfo.getId();
				
				String code = "" + httpSResponse.getStatus();
				mView.setPostQualityAcceptInfoCode(code, newBatchId);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GET_SUPERVISOR_URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				List dataSource = (List) httpSResponse
						.getResult();

				Map<String, Object> tagMap = httpSResponse.getRequestTagMap();
				Iterator<String> tagKeys = tagMap.keySet().iterator();
				// Stays empty when the request did not carry a "newBatchId" tag.
				String newBatchId = "";
				while (tagKeys.hasNext()) {
					String tagKey = tagKeys.next();
					if (tagKey.equals("newBatchId")) {
						newBatchId = (String) tagMap.get(tagKey);
					}
				}

				mView.setQualityAcceptSupervisor(dataSource, newBatchId);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		} else if (reqUrl.equals(AppConfig.GET_QUALITY_ACCEPT_RECORD__URL)) {
			if (StringUtils.equals("" + httpSResponse.getStatus(), "0")) {
				// Record pages use WorkBenchInfo, the same result type as the status page in the
				// first branch.
				WorkBenchInfo batchInfo = (WorkBenchInfo) httpSResponse.getResult();
				mView.setAcceptRecordPage(batchInfo);
			} else {
				AppContext.showToast(httpSResponse.getMessage());
			}
		}
	}

	@Override
	public void onDestroyed() {

	}

}
