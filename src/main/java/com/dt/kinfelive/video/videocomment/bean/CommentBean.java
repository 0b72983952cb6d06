/*
 * Wraps a comment list response as data.list; each getter returns its field as stored, null when
 * never filled.
 */
package com.dt.kinfelive.video.videocomment.bean;

import java.util.List;

/**
 * Comments of a video: data.list.
 */
public class CommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CommentDetailBean> list;

        public List<CommentDetailBean> getList() {
            return list;
        }
    }
}
