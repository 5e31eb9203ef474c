/*
 * Holds one string roomId, null until set; it has no other fields.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 户型图区域的拍照记录
 */
public class PhotosRecord {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
