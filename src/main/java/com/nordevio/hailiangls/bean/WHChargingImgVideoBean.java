/*
 * The outer class carries no data; only the nested ImgVideoListDTO holds an id, an image URL and a
 * video URL, each exposed through a plain getter and setter.
 */
package com.nordevio.hailiangls.bean;

/**
 * 来电秀/充电 图片+视频
 */
public class WHChargingImgVideoBean {

    public static class ImgVideoListDTO {
        /**
         * All three fields are null until set.
         */
        private String id;
        private String imgUrl;
        private String videoUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
