// Stand-in for the Pangle ad SDK's AdSlot: what one ad request asks for. The stand-in reads the code
// id (which decides the answer) and the express view width; the other settings are accepted and unused.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final float expressViewWidth;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        expressViewWidth = b.expressViewWidth;
    }

    public String getCodeId() {
        return codeId;
    }

    /** Width in dp the express view may take; 0 or less: the container's width. */
    float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public static class Builder {
        private String codeId;
        private float expressViewWidth;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** A placeholder opens no link: accepted and unused. */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /** Every load answers with one ad: accepted and unused. */
        public Builder setAdCount(int count) {
            return this;
        }

        /** A placeholder has no image: accepted and unused. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /** Width and height in dp; a height of 0 lets the view take the height it needs. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            return this;
        }

        /** A placeholder looks the same either way: accepted and unused. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
