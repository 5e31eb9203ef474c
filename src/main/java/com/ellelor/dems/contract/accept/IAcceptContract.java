/*
 * Declares the Model-View-Presenter contracts for the acceptance screens: team inspection records,
 * quality acceptance, procedure spot checks, the one-household-one-file ledger and offline period
 * download. Each Presenter interface is bound by IBasePresenter to its matching View, and the View
 * callbacks mirror the Presenter requests by name, so a get, post, delete or upload call on a
 * Presenter is answered through the set callback of the same name. Several requests need ids that
 * come from an earlier answer. For example, the period list gives the projectPeriodId that the
 * part-tree and procedure-tree requests take.
 */
package com.ellelor.dems.contract.accept;

import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.offline.OfflineProjectInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.CheckRecordInfo;
import com.ellelor.dems.model.bean.accept.HiddenPhotoInfo;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.InpsectPostInfo;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.dems.model.bean.accept.OperationInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.UploadParam;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

/**
 * Groups the Presenter/View pairs as nested interfaces so that a screen and its presenter
 * implement two halves of one contract.
 */
public interface IAcceptContract {

    /**
     * Pages through team inspection records by passing the filter plus a page number, and
     * publishes or deletes single records. Delete takes only the record id.
     */
    interface TeamInspectPresenter extends IBasePresenter<TeamInspectView> {
        /**
         * getInspectPage(检查记录（分页--社会班组）)
         * @param accept
         */
        void getInspectPage(AcceptParamsInfo accept, int page);
        /**
         * postInspectInfo(发布）
         * @param post
         */
        void postInspectInfo(InpsectPostInfo post);
        /**
         * delInspectItem(删除）
         * @param id
         */
        void delInspectItem(String id);

    }

    /**
     * Receives one page of records as a CheckRecordInfo, while the publish and delete results come
     * back as plain strings rather than typed objects.
     */
    interface TeamInspectView extends IBaseView {
        /**
         * setInspectPage(检查记录（分页--社会班组）)
         * @param info
         */
        void setInspectPage(CheckRecordInfo info);
        /**
         * setPostInpsectInfo(发布)
         * @param info
         */
        void setPostInpsectInfo(String info);
        /**
         * setDelInspectCode(删除)
         * @param info
         */
        void setDelInspectCode(String info);
    }

    /**
     * Quality-acceptance requests. The two paged queries share AcceptParamsInfo plus a page
     * number. postQualityAcceptInfo takes an isForward flag and a type string beside the
     * parameters, and the image upload takes the attachment list itself.
     */
    interface QualityAcceptPresenter extends IBasePresenter<QualityAcceptView> {
        /**
         * getAcceptRecordPage(验收工作台（专业施工质量员--验收记录）)
         * @param accept
         * @param page
         */
        void getAcceptRecordPage(AcceptParamsInfo accept, int page);
        /**
         * getCommonQualityAcceptPage(项目经理验收(问题分页）)
         * @param page
         * @param param
         */
        void getCommonQualityAcceptPage(AcceptParamsInfo param, int page);
        /**
         * getQualityAcceptSupervisor(专业施工质量员获取监理人员)
         * @param acceptanceNoteId
         * @param batchId
         */
        void getQualityAcceptSupervisor(String acceptanceNoteId, String batchId);
        /**
         * postQualityAcceptInfo(八大员--验收或验收记录详情)
         * @param params
         * @param isForward  判断是上传还是提交
         */
        void postQualityAcceptInfo(AcceptanceParam params, boolean isForward, String type);
        /**
         * getQualityAcceptBatchDetail(查看批次详情)
         * @param params
         */
        void getQualityAcceptBatchDetail(AcceptPostInfo params);
        /**
         * getQualityAcceptDetail(查看详情)
         * @param acceptanceId
         */
        void getQualityAcceptDetail(String acceptanceId);
        /**
         * upLoadQualityAcceptImg(提交图片到服务器)
         * @param uploadParams
         */
        void upLoadQualityAcceptImg(List<AcceptanceAttach> uploadParams);
    }

    /**
     * setCommonQualityAcceptPage and setQualityAcceptSupervisor get a type string alongside the
     * result. The post result arrives as a code together with the acceptanceId, and the upload
     * answer is again a List of AcceptanceAttach.
     */
    interface QualityAcceptView extends IBaseView {
        /**
         * setAcceptRecordPage(验收工作台（专业施工质量员--验收记录）)
         * @param info
         */
        void setAcceptRecordPage(WorkBenchInfo info);
        /**
         * setCommonQualityAcceptPage(项目经理验收(问题分页）及工序验收问题分页)
         * @param info
         * @param type
         */
        void setCommonQualityAcceptPage(WorkBenchInfo info, String type);
        /**
         * setUpImgQualityAcceptList(提交图片)
         * @param info
         */
        void setUpImgQualityAcceptList(List<AcceptanceAttach> info);
        /**
         * setQualityAcceptSupervisor(专业施工质量员获取监理人员)
         * @param info
         */
        void setQualityAcceptSupervisor(List<SupervisorInfo> info, String type);
        /**
         * setPostQualityAcceptInfoCode(八大员--验收或验收记录详情)
         * @param acceptanceId
         */
        void setPostQualityAcceptInfoCode(String code, String acceptanceId);
        /**
         * setQualityAcceptBatchDetail(查看批次详情)
         * @param info
         */
        void setQualityAcceptBatchDetail(BatchInfo info);
        /**
         * setQualityAcceptDetail(查看详情)
         * @param info
         */
        void setQualityAcceptDetail(AcceptRecordInfo info);
    }

    /**
     * Spot-check requests run from broad to narrow. The periods call takes no argument, the part
     * tree takes a projectPeriodId, and the procedure tree further narrows by regionType and
     * procedureCategory.
     */
    interface QualityAcceptRandomPresenter extends IBasePresenter<QualityAcceptRandomView> {
        /**
         * getQualityAcceptRandomList(工序抽查)
         * @param param
         */
        void getQualityAcceptRandomList(AcceptPostInfo param);
        /**
         * getQualityCheckerPeriods(获取质量检查员检查阶段)
         */
        void getQualityCheckerPeriods();
        /**
         * getQualityCheckerPartTree(获取部位详情)
         */
        void getQualityCheckerPartTree(String projectPeriodId);
        /**
         * getQualityCheckerProcedureTree(获取工序的树形结构)
         * @param projectPeriodId
         * @param regionType
         * @param procedureCategory
         */
        void getQualityCheckerProcedureTree(String projectPeriodId, String regionType, String procedureCategory);

    }

    /**
     * Each answer is a plain List: ProjectTreeMultiInfo for periods, Building for parts and
     * PrcessInfo for procedures.
     */
    interface QualityAcceptRandomView extends IBaseView {
        /**
         * setQualityAcceptRandomList(工序抽查)
         * @param info
         */
        void setQualityAcceptRandomList(List<OperationInfo> info);
        /**
         * setQualityCheckerPeriods(质量检查员--检查阶段)
         * @param info
         */
        void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> info);
        /**
         * setQualityCheckerPartTree(获取部位详情)
         * @param info
         */
        void setQualityCheckerPartTree(List<Building> info);
        /**
         * setQualityCheckerProcedureTree(获取工序的树形结构)
         * @param info
         */
        void setQualityCheckerProcedureTree(List<PrcessInfo> info);
    }
    /**
     * Ledger requests reuse the period and part-tree steps, then load the house chart by regionId.
     * Images are uploaded as two string lists, files and names, before postOnehousefileInfo
     * submits the UploadParam. Hidden photos are fetched by householdAreaId plus roomId and
     * deleted by passing a HiddenPhotoInfo.
     */
    interface OnehouseOnefilePresenter extends IBasePresenter<OnehouseOnefileView>{
        /**
         * 验收台台账一户一档获取检查阶段
         */
        void getQualityCheckerPeriods();
        /**
         * 验收台台账一户一档获取部位
         */
        void getQualityCheckerPartTree(String projectPeriodId);
        /**
         * 验收台台账一户一档获取户型
         */
        void getHousefiles(String regionId);
        /**
         * 验收台台账一户一档上传图片
         */
        void upLoadOnehousefileImg(List<String> files, List<String> names);
        /**
         * 验收台台账一户一档提交
         */
        void postOnehousefileInfo(UploadParam params);
        /**
         * 获取隐显蔽照片
         */
        void getHouseHiddenPics(String householdAreaId, String roomId);
        /**
         * 删除隐显蔽照片
         */
        void delHouseHiddenPics(HiddenPhotoInfo params);
    }

    /**
     * The upload answer is a list of OnehousefileInfo, while the submit and delete results come
     * back only as string codes.
     */
    interface OnehouseOnefileView extends IBaseView{

        /**
         * 验收台台账一户一档获取检查阶段
         */
        void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> infos);
        /**
         * 验收台台账一户一档获取部位
         */
        void setQualityCheckerPartTree(List<Building> infos);
        /**
         * 验收台台账一户一档获取户型
         */
        void setHousefiles(HouseChartInfo chartInfo);

        /**
         * 验收台台账一户一档上传图片
         */
        void setUpImgOnehousefileList(List<OnehousefileInfo> files);

        /**
         * 验收台台账一户一档提交
         */
        void setOnehousefileInfoCode(String code);
        /**
         * 获取隐显蔽照片
         */
        void setHouseHiddenPics(HidePhotosInfo code);

        /**
         * 删除隐显蔽照片
         */
        void setDelHouseHiddenPics(String code);
        
    }
    /**
     * The only request takes no argument and fetches the quality planning periods for offline
     * download.
     */
    interface QualityOfflineDownPresenter extends IBasePresenter<QualityOfflineDownView> {
        /*
         * getQualityPeriodList(质量规划阶段)
         */
        void getQualityPeriodList();
    }

    /**
     * Receives the periods as OfflineProjectInfo objects rather than the ProjectTreeMultiInfo used
     * by the online screens.
     */
    interface QualityOfflineDownView extends IBaseView {
        /*
         * setQualityPeriodList(质量规划阶段)
         */
        void setQualityPeriodList(List<OfflineProjectInfo> periodList);
    }
}
