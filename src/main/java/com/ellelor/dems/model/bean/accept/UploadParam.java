/*
 * Bundles a household area id and a room id with two lists of AcceptanceAttachParam, ztPhotos and
 * fbPhotos, for an upload.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.ArrayList;
import java.util.List;

public class UploadParam {
    private String householdAreaId;
    private String roomId;
    private ArrayList<AcceptanceAttachParam> ztPhotos;
    private ArrayList<AcceptanceAttachParam> fbPhotos;

    public String getHouseholdAreaId() {
        return householdAreaId;
    }

    public void setHouseholdAreaId(String householdAreaId) {
        this.householdAreaId = householdAreaId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the stored ArrayList itself, typed as List, so edits made through the result change
     * this bean; it is null if never set.
     */
    public List<AcceptanceAttachParam> getZtPhotos() {
        return ztPhotos;
    }

    /**
     * Takes an ArrayList rather than a List, so callers holding another List type must copy it
     * first.
     */
    public void setZtPhotos(ArrayList<AcceptanceAttachParam> ztPhotos) {
        this.ztPhotos = ztPhotos;
    }

    public List<AcceptanceAttachParam> getFbPhotos() {
        return fbPhotos;
    }

    public void setFbPhotos(ArrayList<AcceptanceAttachParam> fbPhotos) {
        this.fbPhotos = fbPhotos;
    }
}
