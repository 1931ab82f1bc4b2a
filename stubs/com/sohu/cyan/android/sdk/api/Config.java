// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.api.Config: the options given to register
// (the defaults suit the in-process service).
package com.sohu.cyan.android.sdk.api;

public class Config {
    public Config() {
    }
}
