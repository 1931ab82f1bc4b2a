/*
 * Holds shared request codes and key strings as static fields, with getters reached through
 * INSTANCE. The public fields are not final, so any code can reassign them and the getters then
 * return the new value. SEARCH_KEY and TOPIC_CHAT are private and can only be read from outside.
 */
package com.velvono.data;


public final class RequestCode {
    public static final RequestCode INSTANCE = new RequestCode();
    public static String NOTIFY_COMMENT_ID = "receive_comment_id";
    /**
     * The two image-pick codes are distinct, 1001 and 1000, so a result handler can tell an avatar
     * pick from a multi-image pick.
     */
    public static int PICK_AVATAR = 1001;
    public static int PICK_IMGS = 1000;
    private static int SEARCH_KEY = 2000;
    private static String TOPIC_CHAT = "chat";
    public static String TOPIC_SEARCH_KEY = "search_default";

    private RequestCode() {
    }

    public final String getNOTIFY_COMMENT_ID() {
        return NOTIFY_COMMENT_ID;
    }

    public final int getPICK_AVATAR() {
        return PICK_AVATAR;
    }

    public final int getPICK_IMGS() {
        return PICK_IMGS;
    }

    public final int getSEARCH_KEY() {
        return SEARCH_KEY;
    }

    public final String getTOPIC_CHAT() {
        return TOPIC_CHAT;
    }

    public final String getTOPIC_SEARCH_KEY() {
        return TOPIC_SEARCH_KEY;
    }
}
