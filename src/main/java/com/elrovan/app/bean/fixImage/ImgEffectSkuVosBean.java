/*
 * Uses one class for both levels of the SKU tree, and a node's own imgEffectSkuVos list holds its
 * children. Fields are read and replaced as whole values, with no validation or copying.
 */
package com.elrovan.app.bean.fixImage;

import java.util.List;

/**
 * A SKU group or option; groups hold their options in imgEffectSkuVos. maxVal and minVal are
 * numeric strings or empty. isSelect is client-side selection state.
 */
public class ImgEffectSkuVosBean {
    private int id;
    private String skuName;
    private String skuImg;
    /**
     * Strings, so a caller must parse them and handle the empty case before using them as numbers;
     * for example, Integer.parseInt("") throws.
     */
    private String maxVal;
    private String minVal;
    /**
     * Returned and replaced by reference, and null on a node where it was never set.
     */
    private List<ImgEffectSkuVosBean> imgEffectSkuVos;
    /**
     * Defaults to false on every new instance.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public String getMaxVal() {
        return maxVal;
    }

    public String getMinVal() {
        return minVal;
    }

    public List<ImgEffectSkuVosBean> getImgEffectSkuVos() {
        return imgEffectSkuVos;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    public void setMinVal(String minVal) {
        this.minVal = minVal;
    }

    public void setImgEffectSkuVos(List<ImgEffectSkuVosBean> imgEffectSkuVos) {
        this.imgEffectSkuVos = imgEffectSkuVos;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
