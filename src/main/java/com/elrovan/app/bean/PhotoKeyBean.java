package com.elrovan.app.bean;

/**
 * One photo folder (its path) in the folder strip, with its checked state.
 */
public class PhotoKeyBean {
    private String path;
    private boolean check;

    public PhotoKeyBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
