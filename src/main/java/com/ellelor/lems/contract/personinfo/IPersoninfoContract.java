/*
 * Pairs a person-info presenter with its view. Presenter methods query personnel, rent cards and
 * project periods, change or approve person records and upload images, and each result comes back
 * on the view, with writes reported as a String code.
 */
package com.ellelor.lems.contract.personinfo;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.PersonInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;

import java.util.List;

public interface IPersoninfoContract {
    /**
     * Receives the results of PersonInfoPresenter's requests, matched by the trailing comments on
     * each pair.
     */
    interface  PersonInfoView extends IBaseView{
        void setProjectPeriodList(List<ProjectPeroidInfo> data);//获取项目阶段列表
        void setPersonSuccess(PersonInfo data);//人员分页 个人查询
        void setAduitPersonInfoSuccess(String code);//超管 修改信息状态 审批人员
        void setModPersonInfoSuccess(String code);//修改人员信息
        void setAddPersonInfoSuccess(String code);//添加人员信息
        void setDocumentPicSuccess(String code);//上传人员图像
        void setRentInfoList(List<RentCardEntity> data);
        void setCommonPersonInfoDetail(PersonEntity data);
    }

    interface PersonInfoPresenter extends IBasePresenter<PersonInfoView>{
        void getProjectPeriodList();//获取项目阶段列表
        /**
         * curPage selects the page alongside the filter in requestPersonInfo. Both the paged list
         * and single lookups return one PersonInfo through setPersonSuccess.
         */
        void getPersonPage(RequestPersonInfo requestPersonInfo, int curPage);//人员分页 个人查询
        /**
         * Answers through setCommonPersonInfoDetail with a single PersonEntity.
         */
        void getCommonPeronInfoDetail(RequestPersonInfo requestPersonInfo);
        void postAduitPersonInfo(RequestPersonInfo requestPersonInfo);//超管 修改信息状态 审批人员
        void postModPersonInfo(RequestPersonInfo requestPersonInfo);//修改人员信息
        void postAddPersonInfo(RequestPersonInfo requestPersonInfo);//添加人员信息
        /**
         * Takes image paths as strings, and the outcome arrives as a code at
         * setDocumentPicSuccess.
         */
        void uploadDocumentPic(List<String> data);//上传图片
        /**
         * Takes no arguments, and the rent card list arrives at setRentInfoList.
         */
        void getRentCardinfoList();

    }
}
