/*
 * Starts JSWebViewFragment from its factory after a launch. Through Robolectric's WebView shadow
 * it checks the url the WebView was last asked to load, that JavaScript is enabled, and that the
 * user agent equals UserAgentConfig's value.
 */
package com.velvono.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velvono.AppHost;
import com.velvono.common.R;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.util.UserAgentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web query page made by its factory (the page is https: Robolectric's WebView records it, fetches nothing). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JSWebViewJobsTest {
    @Test
    public void loadsTheQueryPageWithScripts() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        FragmentHolder.startChildFragment(JSWebViewFragment.Companion.newInstance());
        host.settle(1500);
        // The js_webview id is taken from the common module's R, which is the one imported here.
        WebView web = host.top().findViewById(R.id.js_webview);
        assertTrue(web.isShown());
        assertEquals("https://yxzs.163.com/moba/webapp/combat/query", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The user agent is compared with the shared config value, so a change in UserAgentConfig
        // needs no change here.
        assertEquals(UserAgentConfig.Companion.getUserAgent(), web.getSettings().getUserAgentString());
    }
}
