/*
 * Declares six view/presenter pairs for material management: material tree, orders, stock-in,
 * stock-out, stocktaking and material messages. Each presenter extends IBasePresenter typed to its
 * own view and returns void, so results reach the caller only through that view's callbacks. Paged
 * requests take a request object plus an int curr page number. Several pairs reuse OrderInfo for a
 * single record and OutstockPageEntity for pages.
 */
package com.ellelor.ssms.contract.material;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OrderPageEntity;
import com.ellelor.ssms.model.material.bean.OrderRequestInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

import java.util.List;

/**
 * 材料管理
 */
public interface IMaterialContract {

    //view接口
    interface MaterialView extends IBaseView {
        void setMaterialTreeSuccess(List<MaterialInfo> materialInfos);
    }

    //presenter接口
    interface MaterialPresenter extends IBasePresenter<MaterialView> {
        void getMaterialTree(MaterialRequestInfo request);
    }

    //view接口
    interface OrderView extends IBaseView {
        void setOrderPageSuccess(OrderPageEntity OrderPageEntity);
        void setOrderDetailSuccess(OrderInfo OrderInfo);
        void setAuditOrderSuccess(String result);
        void setCancelOrderSuccess(String result);
    }

    //presenter接口
    interface OrderPresenter extends IBasePresenter<OrderView> {
        /**
         * curr is the page number sent along with the order filter.
         */
        void getOrderPage(OrderRequestInfo request, int curr);
        void getOrderDetail(String kid);
        void auditOrder(OrderRequestInfo request);
        void cancelOrder(String kid);
    }

    //view接口
    interface InstockView extends IBaseView {
        void setInstockUnitsignPageSuccess(OutstockPageEntity OutstockPageEntity);
        void setInstockTemporaryPageSuccess(OutstockPageEntity OutstockPageEntity);
        void setInstockSuccess(OrderInfo OrderInfo);
        /**
         * Receives a kid string after an order is turned into stock-in; the order's detail comes
         * separately as OrderInfo through setOrderToInstockDetail.
         */
        void setOrderToInstockSuccess(String kid);
        void setOrderToInstockDetail(OrderInfo OrderInfo);
        /**
         * Takes one path string, although uploadCommonFiles sends a list of paths with a type.
         */
        void setCommonUploadSuccess(String path);
        void setAddInstockInfoSuccess(String msg);
        void setSignInstockSuccess(String msg);
    }

    //presenter接口
    interface InstockPresenter extends IBasePresenter<InstockView> {
        /**
         * type goes with the whole path list, so one call uploads files of a single kind.
         */
        void uploadCommonFiles(List<String> imgPaths, String type);
        void signInstock(OutstockRequestInfo request);
        /**
         * Two stock-in listings, Unitsign and Temporary, take the same request and curr arguments,
         * and each delivers an OutstockPageEntity to its own callback.
         */
        void getInstockUnitsignPage(OutstockRequestInfo request, int curr);
        void getInstockTemporaryPage(OutstockRequestInfo request, int curr);
        void addIntstockInfo(OutstockRequestInfo request);
        void getInstockDetail(String kid);
        void setOrderToInstock(String kid);
        void getOrderToInstockDetail(String kid);
    }

    //view接口
    interface OutstockView extends IBaseView {
        /**
         * Stock-out mirrors orders: paged list, OrderInfo detail, add, audit and cancel, with
         * cancel keyed by kid alone.
         */
        void setOutstockPageSuccess(OutstockPageEntity OutstockPageEntity);
        void setOutstockSuccess(OrderInfo OrderInfo);
        void setAddOutstockInfoSuccess(String msg);
        void setAuditOutstockSuccess(String msg);
        void setCancelOutstockSuccess(String msg);
    }

    //presenter接口
    interface OutstockPresenter extends IBasePresenter<OutstockView> {
        void getOutstockPage(OutstockRequestInfo request, int curr);
        void getOutstockDetail(String kid);
        void addOutstockInfo(OutstockRequestInfo request);
        void auditOutstock(OutstockRequestInfo request);
        void cancelOutstock(String kid);
    }



    //view接口
    interface TakestockView extends IBaseView {
        void setTakestockSuccess(OrderInfo OrderInfo);
        void setMaterialListSuccess(List<MaterialInfo> materials);
        /**
         * Record and profit-loss listings both come back as OutstockPageEntity, while the material
         * list is plain MaterialInfo.
         */
        void setTakestockRecordPageSuccess(OutstockPageEntity OutstockPageEntity);
        void setTakestockProlitLossSuccess(OutstockPageEntity OutstockPageEntity);
        void setAddTakestockInfoSuccess(String msg);
    }

    //presenter接口
    interface TakestockPresenter extends IBasePresenter<TakestockView> {
        void getTakestockDetail(String kid);
        /**
         * Reuses MaterialRequestInfo from the tree pair, but the result goes to
         * setMaterialListSuccess on this view.
         */
        void getMaterialList(MaterialRequestInfo request);
        void getTakestockRecordPage(OutstockRequestInfo request, int curr);
        void getTakestockProlitLossPage(OutstockRequestInfo request, int curr);
        void addTakestockInfo(OutstockRequestInfo request);
    }

    //view接口
    interface MsgView extends IBaseView {
        void setMaterialMessageDetail(WorkRemindInfo infoEntity);
        void setMaterialMessageList(NoticeListEntity listEntity);
    }

    //presenter接口
    interface MsgPresenter extends IBasePresenter<MsgView> {
        void getMaterialMessageDetail(String kid);
        /**
         * int type is passed along with the stock request filter.
         */
        void getMaterialMessageList(OutstockRequestInfo requestInfo, int type);
    }
}
