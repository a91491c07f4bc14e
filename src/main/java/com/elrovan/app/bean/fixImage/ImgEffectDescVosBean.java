package com.elrovan.app.bean.fixImage;

/**
 * One line of an effect description; isTitle 1 marks a heading.
 */
public class ImgEffectDescVosBean {
    private int isTitle;
    private String descDetails;

    public int getIsTitle() {
        return isTitle;
    }

    public String getDescDetails() {
        return descDetails;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    public void setDescDetails(String descDetails) {
        this.descDetails = descDetails;
    }
}
