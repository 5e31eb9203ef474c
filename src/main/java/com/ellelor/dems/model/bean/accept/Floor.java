/*
 * Describes one floor and nests the rooms on it.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

/**
 * 楼层，含该层的户
 */
public class Floor {
    private String id;
    /**
     * The floor's own label is held in roomName.
     */
    private String roomName;
    /**
     * isComplete is a string flag, null when never set; rooms is likewise null until set.
     */
    private String isComplete;
    private List<Room> rooms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }
}
