package com.velvono.data.info;

public final class UserInfo {

    private String img;
    private String isv_id;
    private String name;
    private String exif;

    public UserInfo() {
        this.img = "";
        this.isv_id = "";
        this.name = "";
        this.exif = "";
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String str) {
        this.img = str;
    }

    public final String getExif() {
        return this.exif;
    }

    public final void setExif(String str) {
        this.exif = str;
    }

    public final String getIsv_id() {
        return this.isv_id;
    }

    public final void setIsv_id(String str) {
        this.isv_id = str;
    }
}
