package com.elrovan.app.bean;

/**
 * trademsg is the order string handed to the payment SDK.
 */
public class OderBean {
    private String trademsg;

    public String getTrademsg() {
        return trademsg;
    }

    public void setTrademsg(String trademsg) {
        this.trademsg = trademsg;
    }
}
