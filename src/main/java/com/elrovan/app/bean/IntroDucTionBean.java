/*
 * Holds one guide video's title, cover image and video URL as strings, each set and read as given
 * with no checks.
 */
package com.elrovan.app.bean;

/**
 * One guide video: introductionUrl is played, title and introductionImg are shown in the grid.
 */
public class IntroDucTionBean {
    private String title;
    private String introductionImg;
    /**
     * Never parsed or checked here, so a null or malformed value comes back exactly as stored.
     */
    private String introductionUrl;

    public String getTitle() {
        return title;
    }

    public String getIntroductionImg() {
        return introductionImg;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntroductionImg(String introductionImg) {
        this.introductionImg = introductionImg;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }
}
