// Stand-in for android.support.multidex.MultiDexApplication, shrunk as android.support.a.b_2 (support multidex,
// not served here): the Application base of MandiApp. One dex file here, so there is nothing to install.
package android.support.a;

import android.app.Application;

public class b_2 extends Application {
}
