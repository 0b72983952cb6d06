package com.dt.medical.garden.views.model;

/**
 * One energy drop of the garden: id, text such as "12g", seconds left before it can be picked.
 */
public class WaterModel {

    private int id;
    private String content;
    private long timeSeconds;

    public WaterModel(int id, String content, long timeSeconds) {
        this.id = id;
        this.content = content;
        this.timeSeconds = timeSeconds;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }
}
