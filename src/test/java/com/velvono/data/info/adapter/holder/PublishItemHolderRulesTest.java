/*
 * Binds PublishItemHolder to the make_share template and walks its checks in order. getErrorMsg
 * reports the first unmet rule: the length of the first text block, then the picked items, then
 * the image once mImageError is set. It returns "" when the form is complete. getPostJson then
 * assembles the posted JSON from the block values and the given image list.
 */
package com.velvono.data.info.adapter.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvono.common.R;
import com.velvono.data.info.PublishItemInfo;
import com.velvono.data.info.SimpleRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The publish form's checks on the shipped "make_share" template: text lengths, picked items, the image, the posted JSON. */
@RunWith(RobolectricTestRunner.class)
public class PublishItemHolderRulesTest {
    @Test
    public void formChecksAndPostedJson() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PublishItemHolder holder = new PublishItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_publish, null));
        PublishItemInfo info = PublishItemInfo.Companion.newInstance("make_share");
        holder.bind(info);
        // Block 0 is a text field. The empty field and "ABC", which is below the 4-character
        // minimum, both give the same fill-in message.
        EditText code = holder.getMBlockDelegates().get(0).getMEdit();
        assertEquals(" 请填写邀请码", holder.getErrorMsg(""));
        code.setText("ABC"); // min 4
        assertEquals(" 请填写邀请码", holder.getErrorMsg(""));
        code.setText("ABCDEFGHIJKLMNOPQRST"); // max 16
        // Text longer than 16 characters is cut to its first 16 as it is set, and a valid code
        // moves the check on to the picker rule.
        assertEquals("ABCDEFGHIJKLMNOP", code.getText().toString());
        assertEquals("至少选一个角色", holder.getErrorMsg(""));
        SimpleRoleInfo role = new SimpleRoleInfo();
        role.setKey("ch_mercenary");
        role.setName("佣兵");
        // Block 2 is the item picker, and one picked role clears the last remaining rule.
        holder.getMBlockDelegates().get(2).addPickedItems(role);
        assertEquals("", holder.getErrorMsg(""));
        info.setMImageError("请选一张截图"); // a template that asks for an image: refused until one is given
        assertEquals("请选一张截图", holder.getErrorMsg(""));
        // The argument to getErrorMsg is the chosen image, and passing a path satisfies the image
        // rule.
        assertEquals("", holder.getErrorMsg("file:///shot.png"));

        JSONArray imgs = new JSONArray();
        imgs.add("file:///shot.png");
        // Blocks keep their template positions in the JSON. Block 0's text goes to des and block
        // 2's picked keys to items. The template's title also serves as getPostContent.
        JSONObject posted = JSONObject.parseObject(holder.getPostJson(imgs));
        assertEquals("开黑/分享邀请码", posted.getString("title"));
        assertEquals("ABCDEFGHIJKLMNOP", posted.getJSONArray("blocks").getJSONObject(0).getString("des"));
        assertEquals("ch_mercenary", posted.getJSONArray("blocks").getJSONObject(2).getJSONArray("items").getString(0));
        assertEquals("file:///shot.png", posted.getJSONArray("imgs").getString(0));
        assertEquals("开黑/分享邀请码", holder.getPostContent());
    }
}
