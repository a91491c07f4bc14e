package com.elrovan.app.bean;

/**
 * One picked-from-gallery photo (size in KB), or the camera tile with an icon resource in img.
 */
public class MediaBean {
    public String path;
    public int size;
    public long dateTaken;
    public int img;
    public boolean isSelect;

    public MediaBean(String path, int size, long dateTaken) {
        this.path = path;
        this.size = size;
        this.dateTaken = dateTaken;
    }

    public MediaBean(String path, int img) {
        this.path = path;
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
