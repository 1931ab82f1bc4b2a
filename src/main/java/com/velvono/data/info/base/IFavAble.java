/*
 * Requires implementers to supply a String key through getFavKey.
 */
package com.velvono.data.info.base;

public interface IFavAble {

    String getFavKey();
}
