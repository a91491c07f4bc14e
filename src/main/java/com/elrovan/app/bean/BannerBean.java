/*
 * Holds one banner entry as plain fields with getters and setters: an image URL string, an effect
 * id and a link string.
 */
package com.elrovan.app.bean;

public class BannerBean {
    private String imgUrl;
    private int imgEffectId;
    private String imgLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgEffectId() {
        return imgEffectId;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgEffectId(int imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }
}
