package com.elrovan.app.bean.fixImage;

/**
 * Sent inside a make request as "faceEffectReqVo": slider values, a filter id, or the base64
 * template image of a two-image make.
 */
public class FaceEffectReqVo {
    private int whitening;
    private int smoothing;
    private int thinface;
    private int shrinkFace;
    private int enlargeEye;
    private int filterTypeId;
    private String templateBase64;

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }

    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public void setThinface(int thinface) {
        this.thinface = thinface;
    }

    public void setShrinkFace(int shrinkFace) {
        this.shrinkFace = shrinkFace;
    }

    public void setEnlargeEye(int enlargeEye) {
        this.enlargeEye = enlargeEye;
    }

    public void setFilterTypeId(int filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public void setTemplateBase64(String templateBase64) {
        this.templateBase64 = templateBase64;
    }
}
