/*
 * Models the history list in two levels. The outer list holds day groups, each with a date string
 * and its own list of log entries. Each entry carries an id, before and after image strings, a
 * status number and a selection flag. The flag changes only through setSelect and is false on a
 * new object.
 */
package com.elrovan.app.bean;

import java.util.List;

/**
 * History page: one RecordsBean per day, each holding that day's make records.
 */
public class HistoryBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static, so a day group can be created without an enclosing HistoryBean.
     */
    public static class RecordsBean {
        /**
         * Kept as the string it was set to; this class does no date parsing or ordering.
         */
        private String crDate;
        private List<UserEffectLogVoBean> userEffectLogVo;

        public String getCrDate() {
            return crDate;
        }

        /**
         * Returns the list reference itself, or null if it was never set.
         */
        public List<UserEffectLogVoBean> getUserEffectLogVo() {
            return userEffectLogVo;
        }

        public void setCrDate(String crDate) {
            this.crDate = crDate;
        }

        public void setUserEffectLogVo(List<UserEffectLogVoBean> userEffectLogVo) {
            this.userEffectLogVo = userEffectLogVo;
        }

        /**
         * statusType: 0 done, 1 making, 2 failed. isSelect is client-side selection state.
         */
        public static class UserEffectLogVoBean {
            private int id;
            private String effectImgNew;
            private String effectImgOld;
            /**
             * Stored as a raw int; nothing here checks that it is 0, 1 or 2.
             */
            private int statusType;
            /**
             * Defaults to false; its accessor pair is isSelect and setSelect.
             */
            private boolean isSelect;

            public int getId() {
                return id;
            }

            public String getEffectImgNew() {
                return effectImgNew;
            }

            public String getEffectImgOld() {
                return effectImgOld;
            }

            public int getStatusType() {
                return statusType;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEffectImgNew(String effectImgNew) {
                this.effectImgNew = effectImgNew;
            }

            public void setEffectImgOld(String effectImgOld) {
                this.effectImgOld = effectImgOld;
            }

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
