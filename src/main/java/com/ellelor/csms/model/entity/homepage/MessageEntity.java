/*
 * Holds the home page message summary as a flat set of properties that callers fill through
 * setters and read back through getters, with no logic in between. Each category is kept as a
 * String count, and many also have a time String and a content String; six more properties are
 * nested objects. Nothing here computes, checks or converts a value, so every getter returns
 * exactly what its setter last stored, and any field never set reads as null. The fields are
 * independent of each other, so calls can come in any order.
 */
package com.ellelor.csms.model.entity.homepage;

/**
 * 消息
 *
 */
public class MessageEntity {


    /**
     * Starts as null, so getTdsj returns null until setTdsj stores an object; the other nested
     * objects declared with = null behave the same way.
     */
    private Tdsj tdsj = null;

    /**
     * Counts are stored as Strings, not numbers, so nothing here parses them or checks their
     * range; a reader that needs arithmetic must convert, for example Integer.parseInt on "3"
     * gives 3, and must itself handle null or non-numeric text.
     */
    private String ydwds;//月度未读数
    private String sjjwds;//时间节未读数
    private String tdwds;//塔吊未读数

    /**
     * Returns the same reference that setYcsj stored, not a copy.
     */
    public Ycsj getYcsj() {
        return ycsj;
    }

    /**
     * Accepts null, which puts the field back to its starting value.
     */
    public void setYcsj(Ycsj ycsj) {
        this.ycsj = ycsj;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, so moving declarations
     * around changes nothing.
     */
    private Ycsj ycsj = null;

    /**
     * Not linked to ycsj in code: setting one never updates the other, so callers must keep a
     * count and its object in step themselves.
     */
    private String ycwds;//月测未读数

    public Ydsj getYdsj() {
        return ydsj;
    }

    /**
     * Like every setter here, it stores the argument as given, with no validation.
     */
    public void setYdsj(Ydsj ydsj) {
        this.ydsj = ydsj;
    }

    /**
     * Independent of ydwds above; filling the object does not fill the count.
     */
    private Ydsj ydsj = null;

    public String getSjjwds() {
        return sjjwds;
    }

    /**
     * No check ties this value to sjjsj, so a count can be set while the object stays null.
     */
    public void setSjjwds(String sjjwds) {
        this.sjjwds = sjjwds;
    }

    public Sjjsj getSjjsj() {
        return sjjsj;
    }

    public void setSjjsj(Sjjsj sjjsj) {
        this.sjjsj = sjjsj;
    }

    /**
     * Starts as null, like tdsj, until setSjjsj is called.
     */
    private Sjjsj sjjsj = null;

    /**
     * Pairs by name with spsj, but the two are separate fields that are never kept in step.
     */
    private String spwds;//视频未读数

    public String getSpwds() {
        return spwds;
    }

    public void setSpwds(String spwds) {
        this.spwds = spwds;
    }

    public Spsj getSpsj() {
        return spsj;
    }

    public void setSpsj(Spsj spsj) {
        this.spsj = spsj;
    }

    /**
     * Reads as null until setSpsj stores an object.
     */
    private Spsj spsj = null;

    public String getDbwds() {
        return dbwds;
    }

    /**
     * Stored as text like the other counts, so "0" and null are different values to any caller
     * that tests for absence.
     */
    public void setDbwds(String dbwds) {
        this.dbwds = dbwds;
    }

    public Dbsj getDbsj() {
        return dbsj;
    }

    /**
     * Stores the reference as passed; null clears it.
     */
    public void setDbsj(Dbsj dbsj) {
        this.dbsj = dbsj;
    }

    //代办未读数
    private String dbwds;
    //代办实体
    private Dbsj dbsj = null;

    /**
     * The getters for the unread counts return null for any category that no setter has filled.
     */
    public String getYcwds() {
        return ycwds;
    }

    public void setYcwds(String ycwds) {
        this.ycwds = ycwds;
    }

    public String getTdwds() {
        return tdwds;
    }

    public void setTdwds(String tdwds) {
        this.tdwds = tdwds;
    }

    public Tdsj getTdsj() {
        return tdsj;
    }

    public void setTdsj(Tdsj tdsj) {
        this.tdsj = tdsj;
    }

    /**
     * Returns the raw String as stored, with no default value substituted.
     */
    public String getYdwds() {
        return ydwds;
    }

    public void setYdwds(String ydwds) {
        this.ydwds = ydwds;
    }

    /**
     * 时间节数量
     */
    private String jhshCount;
    /**
     * 时间节时间
     */
    private String jhshTime;
    /**
     * 时间节内容
     */
    private String jhshContent;

    /**
     * 履约未评数量
     */
    private String ywsxCount;
    /**
     * 履约未评时间
     */
    private String ywsxTime;
    /**
     * 履约未评内容
     */
    private String ywsxContent;

    /**
     * 任务超时数量
     */
    private String rwksCount;
    /**
     * 任务超时时间
     */
    private String rwksTime;
    /**
     * 任务超时内容
     */
    private String rwksContent;
    /**
     * 任务完成数量
     */
    private String rwwcCount;
    /**
     * 任务完成时间
     */
    private String rwwcTime;
    /**
     * 任务完成内容
     */
    private String rwwcContent;
    /**
     * 质保数量
     */
    private String zbCount;
    /**
     * 质保时间
     */
    private String zbTime;
    /**
     * 质保内容
     */
    private String zbContent;
    /**
     * 月报数量
     */
    private String ybCount;
    /**
     * 月报时间
     */
    private String ybTime;
    /**
     * 月报内容
     */
    private String ybContent;

    /**
     * 立场板数量
     */
    private String lcbCount;
    /**
     * 立场板时间
     */
    private String lcbTime;
    /**
     * 立场板内容
     */
    private String lcbContent;

    /**
     * These accessors serve the Count/Time/Content triples declared above. Each field of a triple
     * is set on its own, so a triple can be partly filled, for example a count of "2" with a null
     * time and content.
     */
    public String getJhshCount() {
        return jhshCount;
    }

    public void setJhshCount(String jhshCount) {
        this.jhshCount = jhshCount;
    }

    public String getJhshTime() {
        return jhshTime;
    }

    public void setJhshTime(String jhshTime) {
        this.jhshTime = jhshTime;
    }

    public String getJhshContent() {
        return jhshContent;
    }

    public void setJhshContent(String jhshContent) {
        this.jhshContent = jhshContent;
    }

    /**
     * Reading a triple means three separate getter calls; there is no single call that returns the
     * group.
     */
    public String getYwsxCount() {
        return ywsxCount;
    }

    public void setYwsxCount(String ywsxCount) {
        this.ywsxCount = ywsxCount;
    }

    public String getYwsxTime() {
        return ywsxTime;
    }

    public void setYwsxTime(String ywsxTime) {
        this.ywsxTime = ywsxTime;
    }

    public String getYwsxContent() {
        return ywsxContent;
    }

    public void setYwsxContent(String ywsxContent) {
        this.ywsxContent = ywsxContent;
    }

    /**
     * Same pattern as the other triples, with no link between this triple's fields and any other
     * group.
     */
    public String getRwksCount() {
        return rwksCount;
    }

    public void setRwksCount(String rwksCount) {
        this.rwksCount = rwksCount;
    }

    public String getRwksTime() {
        return rwksTime;
    }

    public void setRwksTime(String rwksTime) {
        this.rwksTime = rwksTime;
    }

    public String getRwksContent() {
        return rwksContent;
    }

    public void setRwksContent(String rwksContent) {
        this.rwksContent = rwksContent;
    }

    public String getRwwcCount() {
        return rwwcCount;
    }

    public void setRwwcCount(String rwwcCount) {
        this.rwwcCount = rwwcCount;
    }

    public String getRwwcTime() {
        return rwwcTime;
    }

    public void setRwwcTime(String rwwcTime) {
        this.rwwcTime = rwwcTime;
    }

    public String getRwwcContent() {
        return rwwcContent;
    }

    public void setRwwcContent(String rwwcContent) {
        this.rwwcContent = rwwcContent;
    }

    /**
     * Time values are Strings, so no date parsing or format check happens here; callers must agree
     * on the format among themselves.
     */
    public String getZbCount() {
        return zbCount;
    }

    public void setZbCount(String zbCount) {
        this.zbCount = zbCount;
    }

    public String getZbTime() {
        return zbTime;
    }

    public void setZbTime(String zbTime) {
        this.zbTime = zbTime;
    }

    public String getZbContent() {
        return zbContent;
    }

    public void setZbContent(String zbContent) {
        this.zbContent = zbContent;
    }

    public String getYbCount() {
        return ybCount;
    }

    public void setYbCount(String ybCount) {
        this.ybCount = ybCount;
    }

    public String getYbTime() {
        return ybTime;
    }

    public void setYbTime(String ybTime) {
        this.ybTime = ybTime;
    }

    public String getYbContent() {
        return ybContent;
    }

    public void setYbContent(String ybContent) {
        this.ybContent = ybContent;
    }

    /**
     * Last of the triples declared together above; the groups further down follow the same getter
     * and setter pattern.
     */
    public String getLcbCount() {
        return lcbCount;
    }

    public void setLcbCount(String lcbCount) {
        this.lcbCount = lcbCount;
    }

    public String getLcbTime() {
        return lcbTime;
    }

    public void setLcbTime(String lcbTime) {
        this.lcbTime = lcbTime;
    }

    public String getLcbContent() {
        return lcbContent;
    }

    public void setLcbContent(String lcbContent) {
        this.lcbContent = lcbContent;
    }

    /**
     *物料周内体温异常
     */
    private String wlwdCount;//数量
    /**
     * Grouped with wlwdCount under the comment above even though its prefix is wl rather than
     * wlwd; each accessor follows its own field's name, so the getters are getWlwdCount, getWlTime
     * and getWlContent.
     */
    private String wlTime;
    private String wlContent;

    public String getWlwdCount() {
        return wlwdCount;
    }

    public void setWlwdCount(String wlwdCount) {
        this.wlwdCount = wlwdCount;
    }

    public String getWlTime() {
        return wlTime;
    }

    public void setWlTime(String wlTime) {
        this.wlTime = wlTime;
    }

    public String getWlContent() {
        return wlContent;
    }

    public void setWlContent(String wlContent) {
        this.wlContent = wlContent;
    }

    /**
     * This group uses Size rather than Count in its names, but it is still a String like every
     * other count.
     */
    private String laborMessageSize;//数量
    private String laborMessageTime;
    private String laborMessageContent;

    public String getLaborMessageContent() {
        return laborMessageContent;
    }

    public void setLaborMessageContent(String laborMessageContent) {
        this.laborMessageContent = laborMessageContent;
    }

    public String getLaborMessageSize() {
        return laborMessageSize;
    }

    public void setLaborMessageSize(String laborMessageSize) {
        this.laborMessageSize = laborMessageSize;
    }

    public String getLaborMessageTime() {
        return laborMessageTime;
    }

    public void setLaborMessageTime(String laborMessageTime) {
        this.laborMessageTime = laborMessageTime;
    }

    /**
     * A second pair with the same db prefix as dbwds and dbsj; writing dbCount never touches
     * dbwds, so code that fills one pair and reads the other gets null.
     */
    private String dbCount;
    private String dbMessage;

    public String getDbCount() {
        return dbCount;
    }

    public void setDbCount(String dbCount) {
        this.dbCount = dbCount;
    }

    public String getDbMessage() {
        return dbMessage;
    }

    public void setDbMessage(String dbMessage) {
        this.dbMessage = dbMessage;
    }

    /**
     * This group has a count and a message but, unlike the triples, no time field.
     */
    private String csCount;
    private String csMessage;

    public String getCsCount() {
        return csCount;
    }

    public void setCsCount(String csCount) {
        this.csCount = csCount;
    }

    public String getCsMessage() {
        return csMessage;
    }

    public void setCsMessage(String csMessage) {
        this.csMessage = csMessage;
    }

    /**
     * Five notification groups follow, each with a Size, a Content and a Time String; their
     * accessors further down come in a different order from these fields, which has no effect.
     */
    private String publicNotifySize;
    private String publicNotifyContent;
    private String publicNotifyTime;

    private String ccopyNotifySize;
    private String ccopyNotifyContent;
    private String ccopyNotifyTime;

    private String emergencyNotifySize;
    private String emergencyNotifyContent;
    private String emergencyNotifyTime;

    private String scoreNotifySize;
    private String scoreNotifyContent;
    private String scoreNotifyTime;

    private String warningNotifySize;
    private String warningNotifyContent;
    private String warningNotifyTime;

    /**
     * Stands alone and is set separately from each group's own Time field, so it can differ from
     * all of them.
     */
    private String pushTime;

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }


    /**
     * Emergency group accessors; like the others, they return null until set.
     */
    public String getEmergencyNotifySize() {
        return emergencyNotifySize;
    }

    public void setEmergencyNotifySize(String emergencyNotifySize) {
        this.emergencyNotifySize = emergencyNotifySize;
    }

    public String getEmergencyNotifyContent() {
        return emergencyNotifyContent;
    }

    public void setEmergencyNotifyContent(String emergencyNotifyContent) {
        this.emergencyNotifyContent = emergencyNotifyContent;
    }

    public String getEmergencyNotifyTime() {
        return emergencyNotifyTime;
    }

    public void setEmergencyNotifyTime(String emergencyNotifyTime) {
        this.emergencyNotifyTime = emergencyNotifyTime;
    }


    /**
     * The ccopy group follows the same Size/Content/Time pattern, with no link to any other group.
     */
    public String getCcopyNotifySize() {
        return ccopyNotifySize;
    }

    public void setCcopyNotifySize(String ccopyNotifySize) {
        this.ccopyNotifySize = ccopyNotifySize;
    }

    public String getCcopyNotifyContent() {
        return ccopyNotifyContent;
    }

    public void setCcopyNotifyContent(String ccopyNotifyContent) {
        this.ccopyNotifyContent = ccopyNotifyContent;
    }

    public String getCcopyNotifyTime() {
        return ccopyNotifyTime;
    }

    public void setCcopyNotifyTime(String ccopyNotifyTime) {
        this.ccopyNotifyTime = ccopyNotifyTime;
    }


    /**
     * The public group is filled independently; setting its Size does not set its Content or Time.
     */
    public String getPublicNotifySize() {
        return publicNotifySize;
    }

    public void setPublicNotifySize(String publicNotifySize) {
        this.publicNotifySize = publicNotifySize;
    }

    public String getPublicNotifyContent() {
        return publicNotifyContent;
    }

    public void setPublicNotifyContent(String publicNotifyContent) {
        this.publicNotifyContent = publicNotifyContent;
    }

    public String getPublicNotifyTime() {
        return publicNotifyTime;
    }

    public void setPublicNotifyTime(String publicNotifyTime) {
        this.publicNotifyTime = publicNotifyTime;
    }


    /**
     * The score group stores each value as text, with no parsing.
     */
    public String getScoreNotifySize() {
        return scoreNotifySize;
    }

    public void setScoreNotifySize(String scoreNotifySize) {
        this.scoreNotifySize = scoreNotifySize;
    }

    public String getScoreNotifyContent() {
        return scoreNotifyContent;
    }

    public void setScoreNotifyContent(String scoreNotifyContent) {
        this.scoreNotifyContent = scoreNotifyContent;
    }

    public String getScoreNotifyTime() {
        return scoreNotifyTime;
    }

    public void setScoreNotifyTime(String scoreNotifyTime) {
        this.scoreNotifyTime = scoreNotifyTime;
    }


    /**
     * The warning group is the last one; its three fields are also set one at a time.
     */
    public String getWarningNotifySize() {
        return warningNotifySize;
    }

    public void setWarningNotifySize(String warningNotifySize) {
        this.warningNotifySize = warningNotifySize;
    }

    public String getWarningNotifyContent() {
        return warningNotifyContent;
    }

    public void setWarningNotifyContent(String warningNotifyContent) {
        this.warningNotifyContent = warningNotifyContent;
    }

    public String getWarningNotifyTime() {
        return warningNotifyTime;
    }

    /**
     * Stores the value as passed, with no check against warningNotifySize or pushTime.
     */
    public void setWarningNotifyTime(String warningNotifyTime) {
        this.warningNotifyTime = warningNotifyTime;
    }

}
