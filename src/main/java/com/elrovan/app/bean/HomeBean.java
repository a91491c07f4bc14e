/*
 * Plain data holders for a list of image effects: HomeBean wraps one ImgEffectTypeVoBean plus its
 * own isType int, the wrapped bean carries a banner title and a list of ImgEffectVosBean entries,
 * and each entry describes one effect with image strings, ids, a numeric range and several type
 * codes. Every class is only fields with getters and setters; the one piece of behaviour is the
 * item type an entry reports through MultiItemEntity for a multi-type list adapter. Unset
 * reference fields stay null and unset ints stay 0, so readers must allow for both.
 */
package com.elrovan.app.bean;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top-level holder; its isType is a field separate from each entry's isType, and only the entries'
 * value feeds getItemType.
 */
public class HomeBean {
    /**
     * Null until setImgEffectTypeVo is called, so getImgEffectTypeVo can return null.
     */
    private ImgEffectTypeVoBean imgEffectTypeVo;
    private int isType;

    public ImgEffectTypeVoBean getImgEffectTypeVo() {
        return imgEffectTypeVo;
    }

    public int getIsType() {
        return isType;
    }

    public void setImgEffectTypeVo(ImgEffectTypeVoBean imgEffectTypeVo) {
        this.imgEffectTypeVo = imgEffectTypeVo;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    /**
     * Groups a banner title with the entries under it.
     */
    public static class ImgEffectTypeVoBean {
        private String bannerTitle;
        /**
         * Stored as handed in, with no copy, so changes made through the list returned by
         * getImgEffectVos show up in this bean; null until set.
         */
        private List<ImgEffectVosBean> imgEffectVos;

        public String getBannerTitle() {
            return bannerTitle;
        }

        public List<ImgEffectVosBean> getImgEffectVos() {
            return imgEffectVos;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public void setImgEffectVos(List<ImgEffectVosBean> imgEffectVos) {
            this.imgEffectVos = imgEffectVos;
        }

        /**
         * One effect entry; implementing MultiItemEntity lets a multi-type adapter choose a layout
         * per entry from getItemType.
         */
        public static class ImgEffectVosBean implements MultiItemEntity {
            private String apiKey;
            private String bannerImg;
            private String effectImgNew;
            private String effectImgOld;
            /**
             * These three fields are declared as Object, so they hold whatever value is assigned
             * and callers must check the runtime type before casting.
             */
            private Object imgEffectDescVos;
            /**
             * Defaults to 0 when never set, which callers cannot tell apart from a real id of 0.
             */
            private int imgEffectId;
            private Object imgEffectSkuVos;
            private Object introductionVo;
            private int isType;
            /**
             * maxVal and minVal are stored independently, with no check that minVal is at most
             * maxVal.
             */
            private int maxVal;
            private int minVal;
            private int operateType;
            private int skuType;
            private String tag;
            private String title;
            private String titleImg;

            public String getApiKey() {
                return apiKey;
            }

            public String getBannerImg() {
                return bannerImg;
            }

            public String getEffectImgNew() {
                return effectImgNew;
            }

            public String getEffectImgOld() {
                return effectImgOld;
            }

            public Object getImgEffectDescVos() {
                return imgEffectDescVos;
            }

            public int getImgEffectId() {
                return imgEffectId;
            }

            public Object getImgEffectSkuVos() {
                return imgEffectSkuVos;
            }

            public Object getIntroductionVo() {
                return introductionVo;
            }

            public int getIsType() {
                return isType;
            }

            /**
             * The item type is the same isType value, so setIsType also changes the type this
             * entry reports through MultiItemEntity.
             */
            @Override
            public int getItemType() {
                return getIsType();
            }

            public int getMaxVal() {
                return maxVal;
            }

            public int getMinVal() {
                return minVal;
            }

            public int getOperateType() {
                return operateType;
            }

            public int getSkuType() {
                return skuType;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public void setApiKey(String apiKey) {
                this.apiKey = apiKey;
            }

            public void setBannerImg(String bannerImg) {
                this.bannerImg = bannerImg;
            }

            public void setEffectImgNew(String effectImgNew) {
                this.effectImgNew = effectImgNew;
            }

            public void setEffectImgOld(String effectImgOld) {
                this.effectImgOld = effectImgOld;
            }

            public void setImgEffectDescVos(Object imgEffectDescVos) {
                this.imgEffectDescVos = imgEffectDescVos;
            }

            public void setImgEffectId(int imgEffectId) {
                this.imgEffectId = imgEffectId;
            }

            public void setImgEffectSkuVos(Object imgEffectSkuVos) {
                this.imgEffectSkuVos = imgEffectSkuVos;
            }

            public void setIntroductionVo(Object introductionVo) {
                this.introductionVo = introductionVo;
            }

            public void setIsType(int isType) {
                this.isType = isType;
            }

            public void setMaxVal(int maxVal) {
                this.maxVal = maxVal;
            }

            public void setMinVal(int minVal) {
                this.minVal = minVal;
            }

            public void setOperateType(int operateType) {
                this.operateType = operateType;
            }

            public void setSkuType(int skuType) {
                this.skuType = skuType;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleImg(String titleImg) {
                this.titleImg = titleImg;
            }
        }
    }
}
