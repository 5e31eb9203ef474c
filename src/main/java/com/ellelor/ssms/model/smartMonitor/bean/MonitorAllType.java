/*
 * Pairs an option id with its display name. The only constructor takes both values, so an instance
 * cannot be created empty. The setters can still change either value afterwards.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

/**
 * 监控设备类型或安装环境的选项。
 */
public class MonitorAllType {

    private String id;
    private String name;

    public MonitorAllType(String id, String name) {
        this.id = id;
        this.name = name;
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
}
