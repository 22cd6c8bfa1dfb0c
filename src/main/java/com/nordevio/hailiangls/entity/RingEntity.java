/*
 * Mutable bean for one ring, with a getter and setter per field. Fields start as null, except
 * listencount and position, which start at 0. EntityExt turns it into a MusicItem using id, title,
 * singer, audiourl, imgurl and duration; the other fields are carried but not read there.
 */
package com.nordevio.hailiangls.entity;

/**
 * 铃声
 */
public class RingEntity {
    /**
     * Boxed, so it may be null; EntityExt then writes the music id as the text "null".
     */
    private Long id;
    private String title;
    private String audiourl;
    /**
     * Seconds as text. EntityExt multiplies it by 1000 for the player, so "30" gives 30000; text
     * that is not a whole number gives 0.
     */
    private String duration;
    private int listencount;
    private String aword;
    private String icon;
    private String mp3sz;
    private String imgurl;
    private String charge;
    private String singer;
    private int position;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getListencount() {
        return listencount;
    }

    public void setListencount(int listencount) {
        this.listencount = listencount;
    }

    public String getAword() {
        return aword;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMp3sz() {
        return mp3sz;
    }

    public void setMp3sz(String mp3sz) {
        this.mp3sz = mp3sz;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
