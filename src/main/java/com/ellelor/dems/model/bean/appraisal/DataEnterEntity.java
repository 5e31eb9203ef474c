/*
 * Holds summary counts for one project period, identified by id and name. It has a room total, a
 * photo total, and a person total and a checked total for each of the zj, yf, jl, qt and jf
 * prefixes. Every count is a private int with a plain getter and setter.
 */
package com.ellelor.dems.model.bean.appraisal;

public class DataEnterEntity {
    private String id;
    private String periodName;
    /**
     * All counts are primitive ints, so a count that was never set reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int roomTotal;
    /**
     * Each prefix has a PersonTotal field and a CheckedTotal field, and nothing here checks one
     * against the other.
     */
    private int zjPersonTotal;
    private int zjCheckedTotal;
    private int yfPersonTotal;
    private int yfCheckedTotal;
    private int jlPersonTotal;
    private int jlCheckedTotal;
    private int qtPersonTotal;
    private int qtCheckedTotal;
    private int jfPersonTotal;
    private int jfCheckedTotal;
    /**
     * Stands alone rather than in a pair like the prefixed counts; values are stored as given, so
     * a negative count is kept as it is.
     */
    private int photoTotal;

    public int getJlCheckedTotal() {
        return jlCheckedTotal;
    }

    public void setJlCheckedTotal(int jlCheckedTotal) {
        this.jlCheckedTotal = jlCheckedTotal;
    }

    public int getJfPersonTotal() {
        return jfPersonTotal;
    }

    public void setJfPersonTotal(int jfPersonTotal) {
        this.jfPersonTotal = jfPersonTotal;
    }

    public int getYfPersonTotal() {
        return yfPersonTotal;
    }

    public void setYfPersonTotal(int yfPersonTotal) {
        this.yfPersonTotal = yfPersonTotal;
    }

    public int getYfCheckedTotal() {
        return yfCheckedTotal;
    }

    public void setYfCheckedTotal(int yfCheckedTotal) {
        this.yfCheckedTotal = yfCheckedTotal;
    }

    public int getQtCheckedTotal() {
        return qtCheckedTotal;
    }

    public void setQtCheckedTotal(int qtCheckedTotal) {
        this.qtCheckedTotal = qtCheckedTotal;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public int getRoomTotal() {
        return roomTotal;
    }

    public void setRoomTotal(int roomTotal) {
        this.roomTotal = roomTotal;
    }

    public int getJlPersonTotal() {
        return jlPersonTotal;
    }

    public void setJlPersonTotal(int jlPersonTotal) {
        this.jlPersonTotal = jlPersonTotal;
    }

    public int getQtPersonTotal() {
        return qtPersonTotal;
    }

    public void setQtPersonTotal(int qtPersonTotal) {
        this.qtPersonTotal = qtPersonTotal;
    }

    public int getZjPersonTotal() {
        return zjPersonTotal;
    }

    public void setZjPersonTotal(int zjPersonTotal) {
        this.zjPersonTotal = zjPersonTotal;
    }

    public int getPhotoTotal() {
        return photoTotal;
    }

    public void setPhotoTotal(int photoTotal) {
        this.photoTotal = photoTotal;
    }

    public int getJfCheckedTotal() {
        return jfCheckedTotal;
    }

    public void setJfCheckedTotal(int jfCheckedTotal) {
        this.jfCheckedTotal = jfCheckedTotal;
    }

    public int getZjCheckedTotal() {
        return zjCheckedTotal;
    }

    public void setZjCheckedTotal(int zjCheckedTotal) {
        this.zjCheckedTotal = zjCheckedTotal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
