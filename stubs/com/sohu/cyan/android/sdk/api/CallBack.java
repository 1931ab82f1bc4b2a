// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.api.CallBack: the result of setAccountInfo.
package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CallBack {
    void success();

    void error(CyanException e);
}
