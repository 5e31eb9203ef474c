/*
 * Represents a material either as a node in a nested tree or as a flat detail row, with one class
 * serving both roles. Tree shape comes from id, parentId, level and the child list, while
 * quantities and prices are float fields and the booleans hold display and selection state. The
 * six-argument constructor fills only name, level, id, parentId, hasChildren and expanded; every
 * other field keeps its default of null, 0 or false until a setter runs. Because the class is
 * Serializable, all its non-transient fields, including the child list, take part in its
 * serialized form.
 */
package com.ellelor.ssms.model.material.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物资（树节点或明细行）。树中 level 为层级，list 为下级；选择后 materialOutstockAmount 为本次数量。
 */
public class MaterialInfo implements Serializable {

    /**
     * Fixed at 1 so that serialized data still loads after a compatible field change; change it
     * only when old serialized instances should be rejected.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String parentId;
    private String parentName;
    /**
     * A second parent reference kept apart from parentId; nothing links the two, so setting one
     * leaves the other untouched.
     */
    private String specialParentId;
    private String materialId;
    private String materialName;
    private String materialModel;
    private String materialUnit;
    private String materialTypeId;
    private String materialTypeName;
    private String isOutbound;
    private String seq;
    private String useDate;
    private String usePlace;
    private String userId;
    private String userName;
    /**
     * Unlike the other quantities this one is a String, so it holds text as set and must be parsed
     * before any arithmetic.
     */
    private String inboundQuantity;
    /**
     * Quantities and prices are float, which keeps about seven significant digits, so a value of
     * 12345678.9 is stored as 12345679.0. totalPrice and totalQuantity are stored rather than
     * computed from unit prices and quantities, so they match those values only if the caller
     * keeps them in step.
     */
    private float materialQuantity;
    private float materialOutstockAmount;
    private float materialUnitPrice;
    private float totalPrice;
    private float totalQuantity;
    private float unitPrice;
    private float outboundQuantity;
    private float stocktakingQuantity;
    private float stocktakingTotalQuantity;
    /**
     * Set by the tree constructor or by setLevel; nothing checks it against the parent's level, so
     * a child is one level deeper than its parent only if the caller makes it so.
     */
    private int level;
    /**
     * hasChildren, leaf and node are independent flags and none is derived from list, so a node
     * with an empty or null list can still report hasChildren as true.
     */
    private boolean hasChildren;
    private boolean expanded;
    private boolean leaf;
    private boolean node;
    /**
     * select and selected are separate fields with separate accessors; updating one leaves the
     * other as it was.
     */
    private boolean select;
    private boolean selected;
    private boolean single;
    private boolean edit;
    /**
     * Children of the same type, which makes the structure recursive; it is null until set, so
     * code that walks the tree must handle null as well as an empty list.
     */
    private List<MaterialInfo> list;

    /**
     * Leaves every field at its default so that an instance can be filled through setters alone.
     */
    public MaterialInfo() {
    }

    /**
     * The parameter order differs from the field order, and id and parentId are adjacent Strings,
     * so swapping them still compiles; new MaterialInfo("Cement", 1, "a", "root", true, false)
     * yields id "a", parentId "root" and level 1.
     */
    public MaterialInfo(String name, int level, String id, String parentId, boolean hasChildren, boolean expanded) {
        this.name = name;
        this.level = level;
        this.id = id;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.expanded = expanded;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getSpecialParentId() {
        return specialParentId;
    }

    public void setSpecialParentId(String specialParentId) {
        this.specialParentId = specialParentId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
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

    public String getMaterialTypeId() {
        return materialTypeId;
    }

    public void setMaterialTypeId(String materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public String getIsOutbound() {
        return isOutbound;
    }

    public void setIsOutbound(String isOutbound) {
        this.isOutbound = isOutbound;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getUsePlace() {
        return usePlace;
    }

    public void setUsePlace(String usePlace) {
        this.usePlace = usePlace;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInboundQuantity() {
        return inboundQuantity;
    }

    public void setInboundQuantity(String inboundQuantity) {
        this.inboundQuantity = inboundQuantity;
    }

    public float getMaterialQuantity() {
        return materialQuantity;
    }

    public void setMaterialQuantity(float materialQuantity) {
        this.materialQuantity = materialQuantity;
    }

    public float getMaterialOutstockAmount() {
        return materialOutstockAmount;
    }

    public void setMaterialOutstockAmount(float materialOutstockAmount) {
        this.materialOutstockAmount = materialOutstockAmount;
    }

    public float getMaterialUnitPrice() {
        return materialUnitPrice;
    }

    public void setMaterialUnitPrice(float materialUnitPrice) {
        this.materialUnitPrice = materialUnitPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(float totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getOutboundQuantity() {
        return outboundQuantity;
    }

    public void setOutboundQuantity(float outboundQuantity) {
        this.outboundQuantity = outboundQuantity;
    }

    public float getStocktakingQuantity() {
        return stocktakingQuantity;
    }

    public void setStocktakingQuantity(float stocktakingQuantity) {
        this.stocktakingQuantity = stocktakingQuantity;
    }

    public float getStocktakingTotalQuantity() {
        return stocktakingTotalQuantity;
    }

    public void setStocktakingTotalQuantity(float stocktakingTotalQuantity) {
        this.stocktakingTotalQuantity = stocktakingTotalQuantity;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Putting the is prefix on a field already named hasChildren gives the getter isHasChildren,
     * which bean tools map back to the property hasChildren.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean isNode() {
        return node;
    }

    public void setNode(boolean node) {
        this.node = node;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Returns the stored list itself, so adding to it changes this node's children directly.
     */
    public List<MaterialInfo> getList() {
        return list;
    }

    public void setList(List<MaterialInfo> list) {
        this.list = list;
    }
}
