/*
 * Holds a construction team with its id, name, one procedure id and a list of procedure ids, and
 * can be passed in an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * four fields in the same order, or values land in the wrong field.
 */
package com.ellelor.csms.model.entity.acceptance;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 施工班组。procedureIds 为该班组负责的工序。
 */
public class ProjectTeamInfo implements Parcelable {

    private String id;
    private String teamName;
    private String procedureId;
    private List<String> procedureIds;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public ProjectTeamInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public List<String> getProcedureIds() {
        return procedureIds;
    }

    public void setProcedureIds(List<String> procedureIds) {
        this.procedureIds = procedureIds;
    }

    protected ProjectTeamInfo(Parcel in) {
        id = in.readString();
        teamName = in.readString();
        procedureId = in.readString();
        // createStringArrayList pairs with writeStringList, and a null list written out reads back
        // as null.
        procedureIds = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(teamName);
        dest.writeString(procedureId);
        dest.writeStringList(procedureIds);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR to rebuild single objects and
     * arrays.
     */
    public static final Creator<ProjectTeamInfo> CREATOR = new Creator<ProjectTeamInfo>() {
        @Override
        public ProjectTeamInfo createFromParcel(Parcel in) {
            return new ProjectTeamInfo(in);
        }

        @Override
        public ProjectTeamInfo[] newArray(int size) {
            return new ProjectTeamInfo[size];
        }
    };
}
