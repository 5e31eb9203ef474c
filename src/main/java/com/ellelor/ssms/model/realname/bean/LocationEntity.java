/*
 * Describes one location record for a project: latitude, longitude and radius kept as strings,
 * plus a moveTag string and a delete flag. Nothing here parses or range-checks these values, so a
 * latitude of "abc" is stored as it is.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 电子围栏的一个点。
 */
public class LocationEntity {

    private String id;
    private String projectId;
    private String latitude;
    private String longitude;
    /**
     * The radius is text like the coordinates, so its unit and numeric form depend on the source,
     * and "50" and "50.0" compare unequal as strings.
     */
    private String radius;
    private String moveTag;
    /**
     * Defaults to false, so a point built without calling setDelete reads as not flagged.
     */
    private boolean delete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getMoveTag() {
        return moveTag;
    }

    public void setMoveTag(String moveTag) {
        this.moveTag = moveTag;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
