/*
 * Carries one outstock request as mutable String and List fields, each read and written directly
 * by its getter and setter with no checking or derivation. Besides outbound data it holds order,
 * inbound, stocktaking and sign data, an sdate/edate pair, a type value and four lists.
 * materialList holds MaterialPostInfo items, while imgList, signList and sendList hold PicEntity
 * items. Java's default constructor leaves every field null, and the list setters store the
 * caller's list itself rather than a copy.
 */
package com.ellelor.ssms.model.material.bean;

import com.ellelor.ssms.model.schedule.bean.PicEntity;

import java.util.List;

/**
 * 出库单
 *
 */
public class OutstockRequestInfo {
    private String id; /*出库 ID */
    
    private String outboundCode;  /*出库编码*/

    /**
     * orderId and orderCode are stored separately; nothing resolves the code from the id or checks
     * that they refer to the same order.
     */
    private String orderId;  /*订单ID*/

    private String orderCode;  /*订单编码*/

    private String warehouseId;
    
    private String inboundCode;  /*入库编码*/
    
    private String inboundTitle;  /*入库标题*/

    private String inboundTime; /*入库日期*/
    
    /**
     * Quantity and price totals in this class are Strings, so summing them needs parsing first:
     * "2" plus "3" by plain string concatenation gives "23".
     */
    private String inboundTotalQuantity;  /*入库数量*/

    private String inboundTotalPrice;  /*入库总价格*/
    
    private String businessTypeId;  /*作业类型*/

    private String supplierId;  /*供应商ID*/

    private String relateDepartment;  /* 下达单位  Y*/

    private String relateProjectId;  /* 下达机构  Y*/

    /**
     * sdate and edate are independent Strings; nothing checks their format or that sdate comes
     * before edate.
     */
    private String sdate;  /* 开始日期*/

    private String edate;  /* 结束日期*/
    
    /**
     * type is a separate field from inboundStatus, outboundStatus and signStatus; setting one does
     * not change the others.
     */
    private String type;  /* 审核状态*/

    private String outboundStatus;  /* 出库状态*/
    
    private String signStatus;
    
    /**
     * Kept separate from relateProjectId; neither is filled in from the other.
     */
    private String projectId; /* 成员访问项目id */
    
    private String inboundRemark; /*入库备注*/
    
    private String stocktakingTotalQuantity;
    
    private String materialId;
    
    private String materialName;
    
    private String inboundStatus;
    
    private String outboundTitle;  /* 出库标题*/

    private String outboundTime;  /* 出库日期*/

    private String outboundTotalQuantity;  /* 出库数量*/
    
    private String outboundTotalPrice;/*出库金额*/
    
    private String inboundVedio; /*入库视频*/
    
    /**
     * The stocktaking, inbound and outbound groups share no state; filling one group leaves the
     * others null.
     */
    private String stocktakingCode; /*盘点编号*/

    private String stocktakingTotalPrice;  /*盘点金额*/
    
    private String stocktakingRemark; /*盘点备注*/
    
    private String stocktakingTime;/*盘点时间*/
    
    private String outboundRemark;  /* 出库备注*/

    private String signRemark; /*签收备注*/
    
    private String contractCode; /*合同编号*/
    
    /**
     * Free text like the rest; no set of allowed message types is enforced, so a misspelled value
     * is stored as given.
     */
    private String messageType;/*消息类型（出库，盘点，入库）*/
    
    /**
     * Holds MaterialPostInfo elements, whose quantities and prices are also Strings, whereas the
     * order record's list of the same name holds MaterialInfo elements.
     */
    private List<MaterialPostInfo> materialList;
    
    private List<PicEntity> imgList;
    
    /**
     * signList and sendList hold PicEntity items here, while the order record's lists of the same
     * names hold SelectedSignInfo items, so the two types cannot pass these lists to each other
     * directly.
     */
    private List<PicEntity> signList;
    
    private List<PicEntity> sendList;
    
    /**
     * Declared ahead of the other accessors; its setter, setSendList, sits further down and stores
     * the given list unchanged.
     */
    public List<PicEntity> getSendList() {
		return sendList;
	}

    public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getInboundCode() {
		return inboundCode;
	}

	public void setInboundCode(String inboundCode) {
		this.inboundCode = inboundCode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getInboundTitle() {
		return inboundTitle;
	}

	public void setInboundTitle(String inboundTitle) {
		this.inboundTitle = inboundTitle;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getInboundTotalQuantity() {
		return inboundTotalQuantity;
	}

	public void setInboundTotalQuantity(String inboundTotalQuantity) {
		this.inboundTotalQuantity = inboundTotalQuantity;
	}

	public String getInboundTotalPrice() {
		return inboundTotalPrice;
	}

	public void setInboundTotalPrice(String inboundTotalPrice) {
		this.inboundTotalPrice = inboundTotalPrice;
	}

	public String getInboundTime() {
		return inboundTime;
	}

	public void setInboundTime(String inboundTime) {
		this.inboundTime = inboundTime;
	}

	public String getInboundRemark() {
		return inboundRemark;
	}

	public void setInboundRemark(String inboundRemark) {
		this.inboundRemark = inboundRemark;
	}

	public String getInboundVedio() {
		return inboundVedio;
	}

	public void setInboundVedio(String inboundVedio) {
		this.inboundVedio = inboundVedio;
	}

	public String getInboundStatus() {
		return inboundStatus;
	}

	public void setInboundStatus(String inboundStatus) {
		this.inboundStatus = inboundStatus;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	/**
	 * Returns the same list object that was set, or null when none was.
	 */
	public List<PicEntity> getImgList() {
		return imgList;
	}

	public void setImgList(List<PicEntity> imgList) {
		this.imgList = imgList;
	}

	public String getMaterialId() {
		return materialId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public String getStocktakingCode() {
		return stocktakingCode;
	}

	public void setStocktakingCode(String stocktakingCode) {
		this.stocktakingCode = stocktakingCode;
	}

	public String getStocktakingTotalQuantity() {
		return stocktakingTotalQuantity;
	}

	public void setStocktakingTotalQuantity(String stocktakingTotalQuantity) {
		this.stocktakingTotalQuantity = stocktakingTotalQuantity;
	}

	public String getStocktakingTotalPrice() {
		return stocktakingTotalPrice;
	}

	public void setStocktakingTotalPrice(String stocktakingTotalPrice) {
		this.stocktakingTotalPrice = stocktakingTotalPrice;
	}

	public String getStocktakingRemark() {
		return stocktakingRemark;
	}

	public void setStocktakingRemark(String stocktakingRemark) {
		this.stocktakingRemark = stocktakingRemark;
	}

	public String getStocktakingTime() {
		return stocktakingTime;
	}

	public void setStocktakingTime(String stocktakingTime) {
		this.stocktakingTime = stocktakingTime;
	}

	public String getSignRemark() {
		return signRemark;
	}

	public void setSignRemark(String signRemark) {
		this.signRemark = signRemark;
	}

	/**
	 * Returns null until setId runs, since no constructor assigns it.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSendList(List<PicEntity> sendList) {
		this.sendList = sendList;
	}

	public String getOutboundCode() {
		return outboundCode;
	}

	public void setOutboundCode(String outboundCode) {
		this.outboundCode = outboundCode;
	}


	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public String getType() {
		return type;
	}

	/**
	 * Accepts any text; the value is not compared against any list of statuses here.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getOutboundStatus() {
		return outboundStatus;
	}

	public void setOutboundStatus(String outboundStatus) {
		this.outboundStatus = outboundStatus;
	}

	public String getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getBusinessTypeId() {
		return businessTypeId;
	}

	public void setBusinessTypeId(String businessTypeId) {
		this.businessTypeId = businessTypeId;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getOutboundTime() {
		return outboundTime;
	}

	public void setOutboundTime(String outboundTime) {
		this.outboundTime = outboundTime;
	}

	public String getOutboundRemark() {
		return outboundRemark;
	}

	public void setOutboundRemark(String outboundRemark) {
		this.outboundRemark = outboundRemark;
	}

	public String getRelateProjectId() {
		return relateProjectId;
	}

	public void setRelateProjectId(String relateProjectId) {
		this.relateProjectId = relateProjectId;
	}

	public String getRelateDepartment() {
		return relateDepartment;
	}

	public void setRelateDepartment(String relateDepartment) {
		this.relateDepartment = relateDepartment;
	}

	public String getOutboundTitle() {
		return outboundTitle;
	}

	public void setOutboundTitle(String outboundTitle) {
		this.outboundTitle = outboundTitle;
	}

	public String getOutboundTotalPrice() {
		return outboundTotalPrice;
	}

	/**
	 * Not recomputed from materialList; the unit prices and quantities on the items have no effect
	 * on this value.
	 */
	public void setOutboundTotalPrice(String outboundTotalPrice) {
		this.outboundTotalPrice = outboundTotalPrice;
	}

	public String getOutboundTotalQuantity() {
		return outboundTotalQuantity;
	}

	/**
	 * Likewise independent of the items' outboundQuantity values: for items with "2" and "3" this
	 * stays whatever was set, not "5".
	 */
	public void setOutboundTotalQuantity(String outboundTotalQuantity) {
		this.outboundTotalQuantity = outboundTotalQuantity;
	}

	public List<MaterialPostInfo> getMaterialList() {
		return materialList;
	}

	/**
	 * Stores the list reference itself, so items added to it later are visible through
	 * getMaterialList, and passing null clears it.
	 */
	public void setMaterialList(List<MaterialPostInfo> materialList) {
		this.materialList = materialList;
	}

	public List<PicEntity> getSignList() {
		return signList;
	}

	/**
	 * Replaces signList only; sendList and imgList are untouched.
	 */
	public void setSignList(List<PicEntity> signList) {
		this.signList = signList;
	}
}
