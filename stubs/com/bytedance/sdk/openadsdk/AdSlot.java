// Stand-in for Pangle's AdSlot: the request settings of one ad load.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    int width;
    int height;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * Drops the code id, which Pangle's real builder keeps for the request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
