/*
 * Carries one order record as mutable fields, one getter and one setter per field. It holds order
 * header data together with inbound, outbound and stocktaking data and a single material's name,
 * model and unit. There is no logic: each accessor reads or writes its field directly, and no
 * value is checked or derived. The list setters keep the caller's list itself, so later changes to
 * that list show through the getter. Java's default constructor leaves the String and List fields
 * null and the two float fields at 0.0f.
 */
package com.ellelor.ssms.model.material.bean;

import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.ssms.model.schedule.bean.PicEntity;

import java.util.List;

/**
 * 订单
 *
 */
public class OrderInfo {
	private String id; /*id */
    
    private String orderCode; /*订单号 Y*/
    
    private String orderTitle;  /*标题 Y*/
    
    private String contractCode;/*合同编码 Y*/
    
    /**
     * The id and name pairs in this class (creator, supplier, project, warehouse, business type,
     * updater) are set independently; nothing looks up one from the other or checks that they
     * match.
     */
    private String createUserId;/*创建人 Y*/
    
    private String createUserName;/*创建人名称 Y*/
    
    private String supplierId; /*供应商 Y*/
    
    private String supplierName;/*供应商名称 Y*/
    
    private String signType; /*签收后处理方式 Y*/
    
    /**
     * A primitive float, unlike the String quantities around it, so it can never be null: an order
     * whose count was never set reports 0.0f, the same as one whose count is truly zero.
     */
    private float totalNumber; /*签收总数量 Y*/
    
    /**
     * Also a float, which keeps about seven significant decimal digits, so an amount such as
     * 12345678.9 reads back as 12345679.0; the other totals in this class are Strings and keep
     * their text as given.
     */
    private float totalPrice; /*签收总订单金额 Y*/
    
    private String orderStatus; /*订单签收状态 Y*/
    
    private String inboundStatus; /*订单审核状态 Y*/
    
    private String projectId;
    
    private String projectName;
    
    /**
     * Dates and times in this class are plain Strings, so no format is imposed and comparing two
     * of them compares text, not time.
     */
    private String createTime; /* 订单日期 */
    
    private String destinationAddr; /* 目的地 */
    
    /**
     * The stocktaking, outbound and inbound totals are Strings, so any arithmetic on them needs
     * parsing by the caller, and no relation to totalNumber or totalPrice is kept here.
     */
    private String stocktakingTotalQuantity;  /*盘点总数量*/
    
    private String stocktakingTotalPrice;  /*盘点总金额*/

    private String relateDepartment;  /* 下达单位  Y*/

    private String outboundCode;  /* 出库编号*/

    private String outboundTitle;  /* 出库标题*/

    private String outboundTime;  /* 出库日期*/

    private String outboundType;  /* 出库处理方式*/
    
    private String outboundStatus;  /* 出库状态*/
    
    private String warehouseId;

    private String warehouseName;
    
    private String businessTypeId;
    
    private String businessTypeName;
    
    private String outboundTotalQuantity;/* 出库总数量*/
    
    private String outboundTotalPrice; /* 出库总金额*/
    
    private String orderSignType;  /* 订单授权标识*/
    
    /**
     * Holds MaterialInfo items, while the outstock request type holds MaterialPostInfo items under
     * the same name; Java generics make these two list types unassignable to each other.
     */
    private List<MaterialInfo> materialList;
    
    /**
     * Backed by two accessor pairs, getSignList/setSignList and getsignList/setsignList; both read
     * and write this one field, so a list set through either name is returned by both.
     */
    private List<SelectedSignInfo> signList;
    
    private String stocktakingCode; /* 盘点编号 */

    private String stocktakingTime;  /* 盘点日期*/
    
    private String stocktakingUserName;  /*创建人名称*/
    
    private String stocktakingUserId;  /*创建人ID*/
    
    private String stocktakingQuantity; /* 盘点数量*/
    
    /**
     * These material fields describe one material on the order record itself, apart from the items
     * held in materialList; nothing keeps them in step with that list.
     */
    private String materialName; /* 物资名称*/
    
    private String materialModel; /* 规格型号*/
    
    private String materialUnit; /* 单位*/
    
    private String inboundCode; /* 入库编号 */

    private String inboundTime;  /* 入库日期*/
    
    private String inboundTitle;  /* 入库标题*/
    
    private String inboundTotalQuantity; /* 入库总数量*/
    
    /**
     * Stored independently of totalQuantity and inboundTotalQuantity; no remaining amount is
     * computed from them here, so any consistency among the three is left to callers.
     */
    private String lastInboundQuantity; /* 可入库数量*/
    
    private String totalQuantity; /* 物资数量*/

    private String inboundTotalPrice;  /* 入库总金额*/
   
    private String inboundRemark;  /* 入库备注*/

    private String inboundVedio;  /* 视频*/
    
    /**
     * The list object passed to setImgList is stored as is, so images added to it afterwards
     * appear through getImgList without another set call.
     */
    private List<PicEntity> imgList;  /* 图片*/
    
    private String inboundType;
    
    /**
     * Kept as text; this class never increments or orders a sequence value.
     */
    private String inboundTimes;  /* 入库序号*/
    
    private String updateUserId;/*修改人 Y*/
    
    private String updateUserName;/*修改人名称 Y*/
    
    /**
     * Has the same element type as signList but is a separate field with a single accessor pair,
     * so setting one list leaves the other unchanged.
     */
    private List<SelectedSignInfo> sendList;
    
	public String getInboundType() {
		return inboundType;
	}

	public void setInboundType(String inboundType) {
		this.inboundType = inboundType;
	}

	public String getInboundTimes() {
		return inboundTimes;
	}

	public void setInboundTimes(String inboundTimes) {
		this.inboundTimes = inboundTimes;
	}

	public List<PicEntity> getImgList() {
		return imgList;
	}

	public String getInboundVedio() {
		return inboundVedio;
	}

	public void setInboundVedio(String inboundVedio) {
		this.inboundVedio = inboundVedio;
	}

	public void setImgList(List<PicEntity> imgList) {
		this.imgList = imgList;
	}

	public String getInboundRemark() {
		return inboundRemark;
	}

	public void setInboundRemark(String inboundRemark) {
		this.inboundRemark = inboundRemark;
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

	public String getInboundCode() {
		return inboundCode;
	}

	public void setInboundCode(String inboundCode) {
		this.inboundCode = inboundCode;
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

	public String getInboundTotalQuantity() {
		return inboundTotalQuantity;
	}

	public void setInboundTotalQuantity(String inboundTotalQuantity) {
		this.inboundTotalQuantity = inboundTotalQuantity;
	}

	public String getLastInboundQuantity() {
		return lastInboundQuantity;
	}

	public void setLastInboundQuantity(String lastInboundQuantity) {
		this.lastInboundQuantity = lastInboundQuantity;
	}

	public String getTotalQuantity() {
		return totalQuantity;
	}

	public String getStocktakingQuantity() {
		return stocktakingQuantity;
	}

	public void setStocktakingQuantity(String stocktakingQuantity) {
		this.stocktakingQuantity = stocktakingQuantity;
	}

	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getMaterialModel() {
		return materialModel;
	}

	public void setMaterialModel(String materialModel) {
		this.materialModel = materialModel;
	}

	public String getMaterialUnit() {
		return materialUnit;
	}

	public void setMaterialUnit(String materialUnit) {
		this.materialUnit = materialUnit;
	}

	public String getStocktakingCode() {
		return stocktakingCode;
	}

	public void setStocktakingCode(String stocktakingCode) {
		this.stocktakingCode = stocktakingCode;
	}

	public String getStocktakingTime() {
		return stocktakingTime;
	}

	public void setStocktakingTime(String stocktakingTime) {
		this.stocktakingTime = stocktakingTime;
	}

	public String getStocktakingUserName() {
		return stocktakingUserName;
	}

	public void setStocktakingUserName(String stocktakingUserName) {
		this.stocktakingUserName = stocktakingUserName;
	}

	public String getStocktakingUserId() {
		return stocktakingUserId;
	}

	public void setStocktakingUserId(String stocktakingUserId) {
		this.stocktakingUserId = stocktakingUserId;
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

	public String getRelateDepartment() {
		return relateDepartment;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public String getUpdateUserName() {
		return updateUserName;
	}

	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	public void setRelateDepartment(String relateDepartment) {
		this.relateDepartment = relateDepartment;
	}

	public List<SelectedSignInfo> getSignList() {
		return signList;
	}

	public void setSignList(List<SelectedSignInfo> signList) {
		this.signList = signList;
	}

	public List<SelectedSignInfo> getSendList() {
		return sendList;
	}

	public void setSendList(List<SelectedSignInfo> sendList) {
		this.sendList = sendList;
	}

	public String getOutboundCode() {
		return outboundCode;
	}

	public void setOutboundCode(String outboundCode) {
		this.outboundCode = outboundCode;
	}

	public String getOutboundType() {
		return outboundType;
	}

	public void setOutboundType(String outboundType) {
		this.outboundType = outboundType;
	}

	public String getOutboundStatus() {
		return outboundStatus;
	}

	public void setOutboundStatus(String outboundStatus) {
		this.outboundStatus = outboundStatus;
	}

	public String getInboundTitle() {
		return inboundTitle;
	}

	public void setInboundTitle(String inboundTitle) {
		this.inboundTitle = inboundTitle;
	}

	public String getOutboundTitle() {
		return outboundTitle;
	}

	public void setOutboundTitle(String outboundTitle) {
		this.outboundTitle = outboundTitle;
	}

	public String getOutboundTime() {
		return outboundTime;
	}

	public void setOutboundTime(String outboundTime) {
		this.outboundTime = outboundTime;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getBusinessTypeName() {
		return businessTypeName;
	}

	public void setBusinessTypeName(String businessTypeName) {
		this.businessTypeName = businessTypeName;
	}

	public String getOutboundTotalQuantity() {
		return outboundTotalQuantity;
	}

	public void setOutboundTotalQuantity(String outboundTotalQuantity) {
		this.outboundTotalQuantity = outboundTotalQuantity;
	}

	public String getOutboundTotalPrice() {
		return outboundTotalPrice;
	}

	public void setOutboundTotalPrice(String outboundTotalPrice) {
		this.outboundTotalPrice = outboundTotalPrice;
	}

	public String getOrderSignType() {
		return orderSignType;
	}

	public void setOrderSignType(String orderSignType) {
		this.orderSignType = orderSignType;
	}

	/**
	 * Returns the stored reference, so a caller that adds items changes this order's list; the
	 * result is null when no list was set.
	 */
	public List<MaterialInfo> getMaterialList() {
		return materialList;
	}

	public void setMaterialList(List<MaterialInfo> materialList) {
		this.materialList = materialList;
	}

	/**
	 * A second getter for signList that returns exactly what getSignList returns.
	 */
	public List<SelectedSignInfo> getsignList() {
		return signList;
	}

	/**
	 * Overwrites the same field as setSignList, so whichever of the two setters runs last decides
	 * the list.
	 */
	public void setsignList(List<SelectedSignInfo> signList) {
		this.signList = signList;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	/**
	 * Reads signStatus, which is declared below its accessors; Java allows fields anywhere in the
	 * class body, and the value is null until set.
	 */
	public String getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	private String signStatus; /*签收状态 Y*/

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public float getTotalNumber() {
		return totalNumber;
	}

	/**
	 * Accepts any float, including negative values, NaN and infinity; nothing here rejects them.
	 */
	public void setTotalNumber(float totalNumber) {
		this.totalNumber = totalNumber;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	/**
	 * Like setTotalNumber, stores the float unchecked; a caller holding a double must narrow it,
	 * for example (float) 19.99, which keeps the float nearest to 19.99.
	 */
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getInboundStatus() {
		return inboundStatus;
	}

	public void setInboundStatus(String inboundStatus) {
		this.inboundStatus = inboundStatus;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDestinationAddr() {
		return destinationAddr;
	}

	public void setDestinationAddr(String destinationAddr) {
		this.destinationAddr = destinationAddr;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

}
