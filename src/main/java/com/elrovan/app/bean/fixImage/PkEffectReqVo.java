package com.elrovan.app.bean.fixImage;

/**
 * Sent inside a make request as "pkEffectReqVo"; each id is null until chosen.
 */
public class PkEffectReqVo {
    private String bgColor;
    private String dressId;
    private String sizeId;

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDressId(String dressId) {
        this.dressId = dressId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }
}
