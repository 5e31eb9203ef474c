/*
 * Holds one inspection platform as an id and a display name, both plain strings that stay null
 * until set.
 */
package com.ellelor.csms.model.entity.Inspector;

/**
 * 巡检平台。
 */
public class PlatformEntity {

    private String id;
    private String platformName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
