/*
 * Holds one update check's answer: a numeric version, a display string, a force flag stored as an
 * int, a release-notes string and a download URL, all set and read without checks.
 */
package com.elrovan.app.bean;

/**
 * Update info: version is compared with the installed version code, versionCode is the name shown.
 */
public class UpdateBean {
    private int version;
    private String versionCode;
    /**
     * An int flag rather than a boolean; this class does not decide which values mean a forced
     * update.
     */
    private int isForce;
    private String appendInformation;
    private String fileUrl;

    public int getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getAppendInformation() {
        return appendInformation;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setAppendInformation(String appendInformation) {
        this.appendInformation = appendInformation;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
