/*
 * Holds one material line as plain mutable state, each field a String with a public getter and
 * setter. The class declares no constructor, so Java's default no-argument constructor leaves
 * every field null until a setter runs. Nothing here parses, checks or derives values; quantities,
 * prices and flags keep whatever text was set.
 */
package com.ellelor.ssms.model.material.bean;

public class MaterialPostInfo {
	private String id;

    private String inboundStatus;  /* 验收状态*/
	
    private String inboundQuantity;  /* 入库数量*/

    private String isOutbound;
    
    private String userId;
    
    private String orderId;
    
    private String stocktakingTotalQuantity;
    
    private String materialId;
    
    /**
     * Kept as text like every other quantity here, so "3" and "3.0" are unequal values, and no
     * range or sign is enforced.
     */
    private String outboundQuantity; /* 我要出库数量 */
    
    private String materialUnitPrice;/*出库物资单价*/

    /**
     * Nothing multiplies materialUnitPrice by outboundQuantity: with a unit price of "2.5" and a
     * quantity of "4", this field stays null unless a caller sets it, for instance to "10".
     */
    private String totalPrice;
    
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInboundStatus() {
		return inboundStatus;
	}

	public void setInboundStatus(String inboundStatus) {
		this.inboundStatus = inboundStatus;
	}

	public String getInboundQuantity() {
		return inboundQuantity;
	}

	public void setInboundQuantity(String inboundQuantity) {
		this.inboundQuantity = inboundQuantity;
	}

	public String getIsOutbound() {
		return isOutbound;
	}

	public void setIsOutbound(String isOutbound) {
		this.isOutbound = isOutbound;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStocktakingTotalQuantity() {
		return stocktakingTotalQuantity;
	}

	public void setStocktakingTotalQuantity(String stocktakingTotalQuantity) {
		this.stocktakingTotalQuantity = stocktakingTotalQuantity;
	}

	public String getMaterialId() {
		return materialId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public String getOutboundQuantity() {
		return outboundQuantity;
	}

	public void setOutboundQuantity(String outboundQuantity) {
		this.outboundQuantity = outboundQuantity;
	}

	public String getMaterialUnitPrice() {
		return materialUnitPrice;
	}

	public void setMaterialUnitPrice(String materialUnitPrice) {
		this.materialUnitPrice = materialUnitPrice;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
}
