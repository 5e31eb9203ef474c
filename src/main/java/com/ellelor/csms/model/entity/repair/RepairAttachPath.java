/*
 * Holds one picture record: its id, its path, a second path for saving, and an updataTime string,
 * all plain strings with no checks.
 */
package com.ellelor.csms.model.entity.repair;

public class RepairAttachPath { 
    private String attachPath;//图片路径  
    private String id; //图片id 
    private String saveAttachPath;//保存图片路径
    /**
     * updataTime has no format rule here; it is stored as the caller gives it.
     */
    private String updataTime;
    public String getSaveAttachPath() {
        return saveAttachPath;
    }
    public void setSaveAttachPath(String saveAttachPath) {
        this.saveAttachPath = saveAttachPath;
    }
    public String getAttachPath() {
        return attachPath;
    }
    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }
    public String getUpdataTime() {
        return updataTime;
    }
    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    } 
}
