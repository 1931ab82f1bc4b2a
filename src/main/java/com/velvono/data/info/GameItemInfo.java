/*
 * Game entry whose role type starts as GAME_ITEM and can be replaced through setType, which throws
 * on a null type.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.base.IRole;

public class GameItemInfo extends BaseGameInfo {
    private IRole.TYPE type;

    public GameItemInfo() {
        type = IRole.TYPE.GAME_ITEM;
    }

    @Override
    public IRole.TYPE getType() {
        return this.type;
    }

    @Override
    public void setType(IRole.TYPE type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;

    }

}
