/*
 * Mutable holder for four user strings (image, isv_id, name, exif), each read and written through
 * a plain getter and setter pair.
 */
package com.velvono.data.info;

public final class UserInfo {

    private String img;
    private String isv_id;
    private String name;
    private String exif;

    /**
     * Every field starts as an empty string, so getters return "" rather than null until a setter
     * stores something else, null included.
     */
    public UserInfo() {
        this.img = "";
        this.isv_id = "";
        this.name = "";
        this.exif = "";
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final String getExif() {
        return this.exif;
    }

    public final void setExif(String exif) {
        this.exif = exif;
    }

    public final String getIsv_id() {
        return this.isv_id;
    }

    public final void setIsv_id(String isv_id) {
        this.isv_id = isv_id;
    }
}
