package com.ellelor.csms.business.widget.selectdialog;

import java.io.Serializable;

/**
 * One option of a SelectorDialog level. tag "finish" marks an option that has no next level, so
 * the dialog does not ask for one; isPlatform carries the source's hide flag along with the option.
 */
public class SelectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TAG_FINISH = "finish";

    private String id;
    private String name;
    private int isPlatform;
    private String tag;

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

    public int getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
