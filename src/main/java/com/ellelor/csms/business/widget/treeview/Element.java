package com.ellelor.csms.business.widget.treeview;

/**
 * Row of the offline download tree (project, then its periods). The tree position and display
 * state come from the shared tree element; this adds what the download screen tracks per row: the
 * download address and account, tick state and counts for select-all, and download, upload and
 * update progress (0 to 100; -1 or 100 done, 99 not started).
 */
public class Element extends com.ellelor.basepulgin.customtree.Element {

    private String url;
    private String phone;
    private int length;
    private boolean selected;
    /**
     * Whether every child of this project row is ticked.
     */
    private boolean alltype;
    private int childrenNum;
    /**
     * How many children of this project row are ticked.
     */
    private int clickCount;
    private int downloaded;
    private int downProgress;
    private int upProgress;
    private int updateProgress;

    public Element(String contentText, int level, String id, String parentId, boolean hasChildren, boolean isExpanded) {
        super(contentText, level, id, parentId, hasChildren, isExpanded);
    }

    /**
     * Same as getParentId; NO_PARENT ("-1") for a top row.
     */
    public String getParendId() {
        return getParentId();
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAlltype() {
        return alltype;
    }

    public void setAlltype(boolean alltype) {
        this.alltype = alltype;
    }

    public int getChildrenNum() {
        return childrenNum;
    }

    public void setChildrenNum(int childrenNum) {
        this.childrenNum = childrenNum;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * 1 once the row's data is stored on the device.
     */
    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public int getDownProgress() {
        return downProgress;
    }

    public void setDownProgress(int downProgress) {
        this.downProgress = downProgress;
    }

    public int getUpProgress() {
        return upProgress;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }

    public int getUpdateProgress() {
        return updateProgress;
    }

    public void setUpdateProgress(int updateProgress) {
        this.updateProgress = updateProgress;
    }
}
