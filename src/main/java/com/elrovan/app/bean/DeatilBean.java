/*
 * Holds the detail of one image effect as mutable fields: an id and key, before and after sample
 * image strings, a size string, a count, and two nested lists, the description lines and the SKU
 * groups. Each list is returned and replaced as a whole reference.
 */
package com.elrovan.app.bean;

import com.elrovan.app.bean.fixImage.ImgEffectDescVosBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;

/**
 * Effect detail. apiKey drives the make flow; freeNum is the caller's remaining free makes.
 */
public class DeatilBean {
    private int imgEffectId;
    private String apiKey;
    private String effectImgNew;
    private String effectImgOld;
    /**
     * Kept as the string given; nothing here parses it into dimensions.
     */
    private String imgSize;
    /**
     * An int, so it reads 0 when it was never set.
     */
    private int freeNum;
    private List<ImgEffectDescVosBean> imgEffectDescVos;
    /**
     * Each top-level entry is a group; its selectable options sit in that entry's own nested list.
     */
    private List<ImgEffectSkuVosBean> imgEffectSkuVos;

    public int getImgEffectId() {
        return imgEffectId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEffectImgNew() {
        return effectImgNew;
    }

    public String getEffectImgOld() {
        return effectImgOld;
    }

    public String getImgSize() {
        return imgSize;
    }

    public int getFreeNum() {
        return freeNum;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean; it is null until
     * set.
     */
    public List<ImgEffectDescVosBean> getImgEffectDescVos() {
        return imgEffectDescVos;
    }

    public List<ImgEffectSkuVosBean> getImgEffectSkuVos() {
        return imgEffectSkuVos;
    }

    public void setImgEffectId(int imgEffectId) {
        this.imgEffectId = imgEffectId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEffectImgNew(String effectImgNew) {
        this.effectImgNew = effectImgNew;
    }

    public void setEffectImgOld(String effectImgOld) {
        this.effectImgOld = effectImgOld;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public void setImgEffectDescVos(List<ImgEffectDescVosBean> imgEffectDescVos) {
        this.imgEffectDescVos = imgEffectDescVos;
    }

    public void setImgEffectSkuVos(List<ImgEffectSkuVosBean> imgEffectSkuVos) {
        this.imgEffectSkuVos = imgEffectSkuVos;
    }
}
