// Stand-in for com.yuyh.library.imgsel.d.b_2 = config.ISListConfig of yuyh ImageSelector (shrunk), with its
// Builder a_2: ag needCrop, ah multiSelect, ai rememberSelected, aj needCamera, bo maxNum, bp statusBarColor,
// bq backResId, aW title, br titleColor, bs titleBgColor, bt btnTextColor, bu btnBgColor, g cropSize, nJ build.
package com.yuyh.library.imgsel.d;

import android.graphics.Color;

import java.io.Serializable;

public class b_2 implements Serializable {
    public boolean needCrop = false;
    public boolean multiSelect = true;
    public boolean rememberSelected = true;
    public boolean needCamera = true;
    public int maxNum = 9;
    public int statusBarColor = -1;
    public int backResId = -1;
    public String title = "Images";
    public int titleColor = Color.WHITE;
    public int titleBgColor = Color.parseColor("#3F51B5");
    public int btnTextColor = Color.WHITE;
    public int btnBgColor = Color.TRANSPARENT;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 500;
    public int outputY = 500;

    private b_2(a_2 builder) {
        this.needCrop = builder.needCrop;
        this.multiSelect = builder.multiSelect;
        this.rememberSelected = builder.rememberSelected;
        this.needCamera = builder.needCamera;
        this.maxNum = builder.maxNum;
        this.statusBarColor = builder.statusBarColor;
        this.backResId = builder.backResId;
        this.title = builder.title;
        this.titleColor = builder.titleColor;
        this.titleBgColor = builder.titleBgColor;
        this.btnTextColor = builder.btnTextColor;
        this.btnBgColor = builder.btnBgColor;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
    }

    public static class a_2 {
        private boolean needCrop = false;
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private boolean needCamera = true;
        private int maxNum = 9;
        private int statusBarColor = -1;
        private int backResId = -1;
        private String title = "Images";
        private int titleColor = Color.WHITE;
        private int titleBgColor = Color.parseColor("#3F51B5");
        private int btnTextColor = Color.WHITE;
        private int btnBgColor = Color.TRANSPARENT;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 500;
        private int outputY = 500;

        public a_2() {
        }

        /** needCrop */
        public a_2 ag(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /** multiSelect */
        public a_2 ah(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** rememberSelected */
        public a_2 ai(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        /** needCamera */
        public a_2 aj(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /** maxNum */
        public a_2 bo(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** statusBarColor */
        public a_2 bp(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        /** backResId */
        public a_2 bq(int backResId) {
            this.backResId = backResId;
            return this;
        }

        /** title */
        public a_2 aW(String title) {
            this.title = title;
            return this;
        }

        /** titleColor */
        public a_2 br(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** titleBgColor */
        public a_2 bs(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /** btnTextColor */
        public a_2 bt(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        /** btnBgColor */
        public a_2 bu(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        /** cropSize */
        public a_2 g(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        /** build */
        public b_2 nJ() {
            return new b_2(this);
        }
    }
}
