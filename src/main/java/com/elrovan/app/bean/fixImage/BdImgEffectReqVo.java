package com.elrovan.app.bean.fixImage;

/**
 * Sent inside a make request as "bdImgEffectReqVo".
 */
public class BdImgEffectReqVo {
    private int imgEffectSkuId;
    private int option;

    public void setImgEffectSkuId(int imgEffectSkuId) {
        this.imgEffectSkuId = imgEffectSkuId;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
