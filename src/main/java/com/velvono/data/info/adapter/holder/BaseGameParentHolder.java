/*
 * Game holder for parent entries: it fills name and cover from the item's JSON, then defers to the
 * game item binding. That binding reads the same two keys again and also fills key, price and
 * name_exif.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velvono.util.JsonHelper;
import com.velvono.data.info.BaseGameInfo;

public final class BaseGameParentHolder extends BaseGameItemHolder {
    public BaseGameParentHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseGameInfo baseGameInfo) {
        JSONObject jSONObject = baseGameInfo.getMJSONObject();
        baseGameInfo.setName(JsonHelper.INSTANCE.getString(jSONObject, "name"));
        baseGameInfo.setCover(JsonHelper.INSTANCE.getString(jSONObject, "cover"));
        // By this point name and cover are already set from JSON; super.bind writes them again
        // from the same keys before the base bind.
        super.bind(baseGameInfo);
    }
}
