/*
 * Holds the result of one make request: a result image string, the id of the log entry it created,
 * and an optional list of per-face analysis results. Each face nests four score groups: beauty per
 * gender, smile value with its threshold, seven emotion scores and four skin scores. The nested
 * classes declare no setters or constructors, so their private fields stay at zero or null unless
 * reflection fills them.
 */
package com.elrovan.app.bean;

import java.util.List;

/**
 * A make result: img is the base64 result image, faces is filled only by face analysis.
 */
public class MakeBean {
    /**
     * Kept as an encoded string; nothing here decodes it into a bitmap.
     */
    private String img;
    private int userEffectLogId;
    /**
     * Null unless set, so callers must check it before iterating.
     */
    private List<FacesBean> faces;

    public String getImg() {
        return img;
    }

    public int getUserEffectLogId() {
        return userEffectLogId;
    }

    public List<FacesBean> getFaces() {
        return faces;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUserEffectLogId(int userEffectLogId) {
        this.userEffectLogId = userEffectLogId;
    }

    public void setFaces(List<FacesBean> faces) {
        this.faces = faces;
    }

    public static class FacesBean {
        private int age;
        /**
         * A free-form string rather than an enum, so any value passes through unchanged.
         */
        private String gender;
        private BeautyBean beauty;
        private SmileBean smile;
        private EmotionBean emotion;
        private SkinstatusBean skinstatus;

        public int getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public BeautyBean getBeauty() {
            return beauty;
        }

        public SmileBean getSmile() {
            return smile;
        }

        public EmotionBean getEmotion() {
            return emotion;
        }

        public SkinstatusBean getSkinstatus() {
            return skinstatus;
        }

        /**
         * Two separate scores, one per gender; the getter names keep the underscores of the field
         * names.
         */
        public static class BeautyBean {
            private double female_score;
            private double male_score;

            public double getFemale_score() {
                return female_score;
            }

            public double getMale_score() {
                return male_score;
            }
        }

        /**
         * Whether a face smiles can be judged by comparing value with threshold; this class does
         * not make that comparison itself.
         */
        public static class SmileBean {
            private double value;
            private double threshold;

            public double getValue() {
                return value;
            }

            public double getThreshold() {
                return threshold;
            }
        }

        /**
         * Seven independent doubles; nothing here normalises them or picks the largest one.
         */
        public static class EmotionBean {
            private double anger;
            private double disgust;
            private double fear;
            private double happiness;
            private double neutral;
            private double sadness;
            private double surprise;

            public double getAnger() {
                return anger;
            }

            public double getDisgust() {
                return disgust;
            }

            public double getFear() {
                return fear;
            }

            public double getHappiness() {
                return happiness;
            }

            public double getNeutral() {
                return neutral;
            }

            public double getSadness() {
                return sadness;
            }

            public double getSurprise() {
                return surprise;
            }
        }

        /**
         * Each score is a plain double that defaults to 0.0, and no range is enforced.
         */
        public static class SkinstatusBean {
            private double health;
            private double stain;
            private double acne;
            private double dark_circle;

            public double getHealth() {
                return health;
            }

            public double getStain() {
                return stain;
            }

            public double getAcne() {
                return acne;
            }

            public double getDark_circle() {
                return dark_circle;
            }
        }
    }
}
