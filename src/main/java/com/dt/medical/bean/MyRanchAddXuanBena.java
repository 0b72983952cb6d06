package com.dt.medical.bean;

/**
 * A choice of a picker list: id and text.
 */
public class MyRanchAddXuanBena {

    private int id;
    private String content;

    public MyRanchAddXuanBena(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
