/*
 * Mutable record for one vertically merged table cell: a string field named mcotnet, an x and y
 * position, an int sameTime and int maxCol and maxRow bounds.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 表格中纵向合并的单元格
 */
public class VerticalInfoEntity {
    private String mcotnet;
    /**
     * All five ints default to 0, so an entity that is never positioned reports cell 0,0 and zero
     * bounds.
     */
    private int pointX;
    private int pointY;
    private int sameTime;
    private int maxCol;
    private int maxRow;

    public String getMcotnet() {
        return mcotnet;
    }

    public void setMcotnet(String mcotnet) {
        this.mcotnet = mcotnet;
    }

    public int getPointX() {
        return pointX;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }

    public int getSameTime() {
        return sameTime;
    }

    public void setSameTime(int sameTime) {
        this.sameTime = sameTime;
    }

    public int getMaxCol() {
        return maxCol;
    }

    public void setMaxCol(int maxCol) {
        this.maxCol = maxCol;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }
}
