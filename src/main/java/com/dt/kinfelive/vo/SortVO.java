/*
 * Describes a sort or category entry by id, URL and title, with fsortid and fsorttitle holding a
 * second id and title alongside it. Two constructors cover the short and full forms, and setters
 * allow later changes.
 */
package com.dt.kinfelive.vo;

public class SortVO {
    private int sortid;

    /**
     * As a primitive int this is 0 when not given, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int  fsortid;

    private String sorturl;
    private String sorttitle;
    private String fsorttitle;

    public SortVO() {
    }

    /**
     * Short form: fsortid stays 0 and fsorttitle stays null.
     */
    public SortVO(int sortid, String sorturl, String sorttitle) {
        this.sortid = sortid;
        this.sorturl = sorturl;
        this.sorttitle = sorttitle;
    }

    public SortVO(int sortid, int fsortid, String sorturl, String sorttitle, String fsorttitle) {
        this.sortid = sortid;
        this.fsortid = fsortid;
        this.sorturl = sorturl;
        this.sorttitle = sorttitle;
        this.fsorttitle = fsorttitle;
    }

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public int getFsortid() {
        return fsortid;
    }

    public void setFsortid(int fsortid) {
        this.fsortid = fsortid;
    }

    public String getSorturl() {
        return sorturl;
    }

    public void setSorturl(String sorturl) {
        this.sorturl = sorturl;
    }

    public String getSorttitle() {
        return sorttitle;
    }

    public void setSorttitle(String sorttitle) {
        this.sorttitle = sorttitle;
    }

    public String getFsorttitle() {
        return fsorttitle;
    }

    public void setFsorttitle(String fsorttitle) {
        this.fsorttitle = fsorttitle;
    }
}
