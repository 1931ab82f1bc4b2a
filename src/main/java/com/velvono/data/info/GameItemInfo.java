package com.velvono.data.info;

import b.e.b.j;
import b.g_2;

import com.velvono.data.info.base.IRole;

@g_2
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
        j.e(type, "<set-?>");
        this.type = type;

    }

}
