/*
 * Describes one rectangular area on a unit chart: position and size, the image dimensions stored
 * with them, a color string, and the photos attached to the area.
 */
package com.ellelor.dems.model.bean.accept;

import com.ellelor.dems.model.bean.offline.parse.PhotosRecord;

import java.util.List;

/**
 * 户型图上的一个区域（householdAreaInformation 的内容）
 */
public class HouseInformation {
    private String id;
    /**
     * roomId ties the area to a room by id only; no room object is held here.
     */
    private String roomId;
    /**
     * The color is text, so it has to be parsed into a color int before Android drawing calls can
     * use it.
     */
    private String color;//rgb(r, g, b)
    /**
     * Origin, width and height are floats; this class applies no scaling between them and imgWidth
     * or imgHeight.
     */
    private float originX;
    private float originY;
    private float width;
    private float height;
    private float imgWidth;
    private float imgHeight;
    /**
     * photoNum is stored separately from photosRecordList, and nothing here keeps it equal to the
     * list size.
     */
    private int photoNum;
    private List<PhotosRecord> photosRecordList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getOriginX() {
        return originX;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void setOriginY(float originY) {
        this.originY = originY;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(float imgWidth) {
        this.imgWidth = imgWidth;
    }

    public float getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(float imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public List<PhotosRecord> getPhotosRecordList() {
        return photosRecordList;
    }

    public void setPhotosRecordList(List<PhotosRecord> photosRecordList) {
        this.photosRecordList = photosRecordList;
    }
}
