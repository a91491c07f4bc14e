package com.elrovan.app.bean;

import java.util.List;

/**
 * A titled group of effects for the "more" lists.
 */
public class MoreBean {
    private String bannerTitle;
    private List<ImgEffectVosBean> imgEffectVos;

    public String getBannerTitle() {
        return bannerTitle;
    }

    public List<ImgEffectVosBean> getImgEffectVos() {
        return imgEffectVos;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setImgEffectVos(List<ImgEffectVosBean> imgEffectVos) {
        this.imgEffectVos = imgEffectVos;
    }

    public static class ImgEffectVosBean {
        private int imgEffectId;
        private String title;
        private String bannerImg;

        public int getImgEffectId() {
            return imgEffectId;
        }

        public String getTitle() {
            return title;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setImgEffectId(int imgEffectId) {
            this.imgEffectId = imgEffectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }
    }
}
