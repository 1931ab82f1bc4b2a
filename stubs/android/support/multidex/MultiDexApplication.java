// Stand-in for android.support.multidex.MultiDexApplication (support multidex, not served here): the Application
// base of MandiApp. One dex file here, so there is nothing to install.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
