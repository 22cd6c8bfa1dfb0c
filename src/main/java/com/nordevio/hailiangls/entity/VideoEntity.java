/*
 * Mutable bean for one video, with a getter and setter per field. Every field starts as null
 * except position, which starts at 0. SettingEvent carries one of these, or null, next to its
 * type.
 */
package com.nordevio.hailiangls.entity;

/**
 * 视频
 */
public class VideoEntity {
    private String id;
    private String url;
    private String pvurl;
    private String nm;
    private String size;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPvurl() {
        return pvurl;
    }

    public void setPvurl(String pvurl) {
        this.pvurl = pvurl;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
