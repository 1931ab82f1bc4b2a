package com.velvono;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {
    @Test
    public void resourcesLoad() {
        assertEquals("第五人格助手", RuntimeEnvironment.getApplication().getString(com.velvono.dwrg.R.string.app_name));
    }
}
