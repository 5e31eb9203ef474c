/*
 * Describes one project period that can be downloaded for offline use, together with its download
 * URL and progress. It can be written with Java serialization, and the progress fields are plain
 * ints that this class neither updates nor checks.
 */
package com.ellelor.csms.model.entity.offline;

import java.io.Serializable;

/**
 * 可离线下载的项目分期，同时记录下载地址、文件长度与已下载长度。
 */
public class OfflinePeriodInfo implements Serializable {

    /**
     * Keeping this fixed lets saved objects load again after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String periodName;
    private String url;
    private String phone;
    /**
     * length and finished are ints, so sizes above 2147483647 do not fit; with length 2048 and
     * finished 512, a quarter is done.
     */
    private int length;
    private int finished;
    /**
     * position and childPosition are plain ints, default 0, with no range check here.
     */
    private int position;
    private int childPosition;
    /**
     * dataType is an int whose values are not checked here.
     */
    private int dataType;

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

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
