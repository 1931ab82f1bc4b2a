package com.velvono.ui.base;

import b.g_2;

/**
 * @Description : 显示项目信息
 **/
@g_2
public interface ItemInfo {

    String getTitle();

    String getSubtitle();

    String getCode();

    int getPosition();

}
