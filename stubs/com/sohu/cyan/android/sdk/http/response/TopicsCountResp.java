// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.TopicsCountResp: the counts of
// several topics, keyed by topic id.
package com.sohu.cyan.android.sdk.http.response;

import java.util.HashMap;

public class TopicsCountResp {
    public HashMap<String, TopicCount> result = new HashMap<>();

    public static class TopicCount {
        public String sid;
        public int sum;
        public int comments;
        public int shares;
        public int likes;
        public int parts;
    }
}
