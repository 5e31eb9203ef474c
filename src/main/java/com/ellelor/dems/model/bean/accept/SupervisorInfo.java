/*
 * Holds a person's id and real name and implements Android's Parcelable, so the object can be
 * flattened into a Parcel and rebuilt from one.
 */
package com.ellelor.dems.model.bean.accept;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 监理人员，经 Intent 以 Parcelable 列表传给选择页面
 */
public class SupervisorInfo implements Parcelable {
    private String id;
    private String realName;

    public SupervisorInfo() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, id then realName; swapping
     * either side would mix up the two values.
     */
    protected SupervisorInfo(Parcel in) {
        id = in.readString();
        realName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances and arrays when
     * unparceling.
     */
    public static final Creator<SupervisorInfo> CREATOR = new Creator<SupervisorInfo>() {
        @Override
        public SupervisorInfo createFromParcel(Parcel in) {
            return new SupervisorInfo(in);
        }

        @Override
        public SupervisorInfo[] newArray(int size) {
            return new SupervisorInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
