package com.elrovan.app.bean;

/**
 * Sent inside a make request as "txImgEffectReqVo".
 */
public class TxImgEffectReqVo {
    private String prompt;

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
