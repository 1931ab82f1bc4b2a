/*
 * Read-only data that a list item shows: title, subtitle, code and position.
 */
package com.velvono.ui.base;


/**
 * @Description : 显示项目信息
 **/
public interface ItemInfo {

    String getTitle();

    String getSubtitle();

    String getCode();

    int getPosition();

}
