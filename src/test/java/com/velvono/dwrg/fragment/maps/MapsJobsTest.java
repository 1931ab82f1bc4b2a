package com.velvono.dwrg.fragment.maps;

import com.velvono.AppHost;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MapsJobsTest {
    private final AppHost host = new AppHost();

    @Test
    public void explore() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "18113");
        host.launch();
        FragmentHolder.startChildFragment(MapsViewPagerFragment.Companion.create());
        host.settle(3000);
        System.out.println(host.screenText());
        host.screenshot("/tmp/maps1.png");
        for (String s : System.getProperty("steps", "").split(";")) {
            if (s.isEmpty()) continue;
            System.out.println("> " + s);
            host.step(s);
            System.out.println(host.screenText());
        }
        host.screenshot("/tmp/maps2.png");
    }
}
