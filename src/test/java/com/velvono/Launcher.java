package com.velvono;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app the way a phone's launcher does, with Robolectric as the host (see {@link AppHost}), prints
 * what the screen shows and saves a screenshot.
 * Usage: Launcher SCREENSHOT.png [STEP ...], a step being click:TEXT, clickid:ID_NAME[#N], touch:ID_NAME[#N],
 * type:TEXT, typeid:ID_NAME[#N]=TEXT, item:N, swipe:left|right|up|down, pull, back or wait:MILLIS (see README).
 */
public class Launcher {
    public static void main(String[] args) {
        // JUnitCore.runClasses takes no arguments, so the steps reach the test class as one
        // newline-joined system property.
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when every test passed; each failure's trace goes to stderr
        // first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
