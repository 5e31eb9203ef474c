/*
 * Holds the numbers for one dial indicator: a current value, a lower and upper limit, a threshold,
 * a type string and an int params. Each is stored and returned unchanged.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 仪表盘的参数：当前值、上下限与报警阈值。
 */
public class RoundIndicatorAttrs {

    private String type;
    private int params;
    /**
     * No ordering is enforced: curnum may fall outside minnum..maxnum, and threshold may fall
     * outside the range too. Any value still falls back to 0 when it is never set.
     */
    private int curnum;
    private int minnum;
    private int maxnum;
    private int threshold;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getParams() {
        return params;
    }

    public void setParams(int params) {
        this.params = params;
    }

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
