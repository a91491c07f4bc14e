/*
 * Data holders for two lists: pollingImgVos, whose entries describe images with a link, type codes
 * and an effect id, and vipPriceVos, whose entries describe priced options with display strings, a
 * sort order, tags and flags. All three classes are only fields with getters and setters. Both
 * lists are stored and returned by reference, not copied, and stay null until set. Unset fields in
 * the entries default to null, 0 or false.
 */
package com.elrovan.app.bean;

import java.util.List;

public class VipBean {

    private List<PollingImgVosBean> pollingImgVos;
    private List<VipPriceVosBean> vipPriceVos;

    public List<PollingImgVosBean> getPollingImgVos() {
        return pollingImgVos;
    }

    public List<VipPriceVosBean> getVipPriceVos() {
        return vipPriceVos;
    }

    public void setPollingImgVos(List<PollingImgVosBean> pollingImgVos) {
        this.pollingImgVos = pollingImgVos;
    }

    public void setVipPriceVos(List<VipPriceVosBean> vipPriceVos) {
        this.vipPriceVos = vipPriceVos;
    }

    /**
     * imgType and jumpType are plain ints; nothing in this class limits their values.
     */
    public static class PollingImgVosBean {
        private int imgEffectId;
        private String imgLink;
        private int imgType;
        private String imgUrl;
        private int jumpType;

        public int getImgEffectId() {
            return imgEffectId;
        }

        public String getImgLink() {
            return imgLink;
        }

        public int getImgType() {
            return imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setImgEffectId(int imgEffectId) {
            this.imgEffectId = imgEffectId;
        }

        public void setImgLink(String imgLink) {
            this.imgLink = imgLink;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }
    }

    /**
     * Mixes numeric and text forms: originalPrice is an int kept next to originalPriceString,
     * while price exists only as a String, so any arithmetic on price needs parsing first.
     */
    public static class VipPriceVosBean {
        private String descDetails;
        private int id;
        private boolean isWithdrawal;
        /**
         * isWxPay, isZfbPay and vipName are declared as Object, so they hold whatever value is
         * assigned and need a runtime type check before use.
         */
        private Object isWxPay;
        private Object isZfbPay;
        private int originalPrice;
        private String originalPriceString;
        private String price;
        /**
         * Only stored here; this class never sorts anything by it.
         */
        private int sortId;
        private String tags;
        private String timeString;
        private Object vipName;
        /**
         * Defaults to false; its setter is named setSelect, not setIsSelect.
         */
        private boolean isSelect;
        private int vipTime;

        public String getDescDetails() {
            return descDetails;
        }

        public int getId() {
            return id;
        }

        public Object getIsWxPay() {
            return isWxPay;
        }

        public Object getIsZfbPay() {
            return isZfbPay;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public String getOriginalPriceString() {
            return originalPriceString;
        }

        public String getPrice() {
            return price;
        }

        public int getSortId() {
            return sortId;
        }

        public String getTags() {
            return tags;
        }

        public String getTimeString() {
            return timeString;
        }

        public Object getVipName() {
            return vipName;
        }

        public int getVipTime() {
            return vipTime;
        }

        /**
         * isIsWithdrawal and isWithdrawal both read the same field, and setIsWithdrawal and
         * setWithdrawal both write it, so either pair reaches one value.
         */
        public boolean isIsWithdrawal() {
            return isWithdrawal;
        }


        public boolean isSelect() {
            return isSelect;
        }

        public boolean isWithdrawal() {
            return isWithdrawal;
        }

        public void setDescDetails(String descDetails) {
            this.descDetails = descDetails;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsWithdrawal(boolean isWithdrawal) {
            this.isWithdrawal = isWithdrawal;
        }

        public void setIsWxPay(Object isWxPay) {
            this.isWxPay = isWxPay;
        }

        public void setIsZfbPay(Object isZfbPay) {
            this.isZfbPay = isZfbPay;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setOriginalPriceString(String originalPriceString) {
            this.originalPriceString = originalPriceString;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTimeString(String timeString) {
            this.timeString = timeString;
        }

        public void setVipName(Object vipName) {
            this.vipName = vipName;
        }

        public void setVipTime(int vipTime) {
            this.vipTime = vipTime;
        }

        public void setWithdrawal(boolean withdrawal) {
            isWithdrawal = withdrawal;
        }
    }
}
