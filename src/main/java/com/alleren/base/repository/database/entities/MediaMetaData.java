package com.alleren.base.repository.database.entities;

/**
 * Row of table "mediametadatas", size and length of a downloaded media file; the server sends it in the same shape.
 */
public class MediaMetaData {

    private String localFileLocation;
    private String mimeType;
    private Integer width;
    private Integer height;
    private Integer rotation;
    private Long duration;

    public MediaMetaData() {
    }

    public MediaMetaData(String localFileLocation, String mimeType, Integer width, Integer height, Integer rotation, Long duration) {
        this.localFileLocation = localFileLocation;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.duration = duration;
    }

    public String getLocalFileLocation() {
        return localFileLocation;
    }

    public void setLocalFileLocation(String localFileLocation) {
        this.localFileLocation = localFileLocation;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getRotation() {
        return rotation;
    }

    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
