// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.exception.CyanException: a failed request, with
// the public fields error_code and error_msg.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {
    public int error_code;
    public String error_msg;

    public CyanException() {
    }
}
