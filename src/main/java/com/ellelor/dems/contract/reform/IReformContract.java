/*
 * Declares the Model-View-Presenter contracts for the rectification screens. OnefilesPresenter and
 * OnefilesView add nothing to their base interfaces. The real-measure pair moves from the yearly
 * acceptance record of a project, to procedure records for one type code, to the detail of one
 * record id.
 */
package com.ellelor.dems.contract.reform;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.dems.model.bean.reform.AcceptanceRecordModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordDetailInfoModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordInfoModel;

import java.util.List;

public interface IReformContract {

    /**
     * Declares no methods of its own; it only binds IBasePresenter to OnefilesView.
     */
    interface OnefilesPresenter extends IBasePresenter<OnefilesView> {

    }

    interface OnefilesView extends IBaseView {

    }

    /**
     * Both record queries are keyed by projectId, the first narrowed by year and the second by
     * typeCode, and the detail query takes a single record id.
     */
    interface RealMeasurePresenter extends IBasePresenter<RealMeasureView> {
        //Measure(获取不同楼栋户型阶段验收数据)
        void getRealMeasureRecord(String projectId,String year);

        //Measure(获取验收记录【不同阶段下验收记录,包括结构，部位，验收单元，工序】)
        void getRealMeasureProcedureRecord(String projectId,String typeCode);

        //Measure(获取详细信息)
        void getRealMeasureProcedureDetail(String id);
    }

    /**
     * The two record callbacks receive lists, while the detail callback receives one
     * RegionAcceptanceRecordDetailInfoModel.
     */
    interface RealMeasureView extends IBaseView {
        //Measure(获取不同楼栋户型阶段验收数据)
        void setRealMeasureRecord(List<AcceptanceRecordModel> recordModel);

        //Measure(获取验收记录【不同阶段下验收记录,包括结构，部位，验收单元，工序】)
        void setRealMeasureProcedureRecord(List<RegionAcceptanceRecordInfoModel> procedureModel);

        //Measure(获取详细信息)
        void setRealMeasureProcedureDetail(RegionAcceptanceRecordDetailInfoModel detailModel);
    }

}
