package com.elrovan.app.bean.fixImage;

/**
 * Sent inside a make request as "huoshanEffectReqVo".
 */
public class HuoshanEffectReqVo {
    private int targetAge;

    public void setTargetAge(int targetAge) {
        this.targetAge = targetAge;
    }
}
