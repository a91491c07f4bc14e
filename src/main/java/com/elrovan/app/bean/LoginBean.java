/*
 * Holds one user's account record as mutable fields: an auth token, phone, nickname, avatar URL, a
 * guide counter, a membership flag and an expiry string. The class only stores these values and
 * applies no checks to them.
 */
package com.elrovan.app.bean;

/**
 * The user record sent by login and user info; it is stored whole as the login info.
 */
public class LoginBean {
    private String token;
    private String userPhone;
    private String nickName;
    private String headImg;
    /**
     * Defaults to 0 when it was never set.
     */
    private int completeGuideNum;
    /**
     * A boolean that defaults to false; its accessors are isMember and setMember.
     */
    private boolean isMember;
    /**
     * Kept as a string; nothing here compares it against the clock, so membership state comes only
     * from the flag above.
     */
    private String memberExpirationTime;

    public String getToken() {
        return token;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getCompleteGuideNum() {
        return completeGuideNum;
    }

    public boolean isMember() {
        return isMember;
    }

    public String getMemberExpirationTime() {
        return memberExpirationTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setCompleteGuideNum(int completeGuideNum) {
        this.completeGuideNum = completeGuideNum;
    }

    public void setMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void setMemberExpirationTime(String memberExpirationTime) {
        this.memberExpirationTime = memberExpirationTime;
    }
}
