/*
 * Turns an OnSocialCallBack outcome into an upload request. When OnSucceed fires, it uploads the
 * file at filePath through CySdk.INSTENCE.attachUpload and forwards the SDK's result to listener.
 * OnFail becomes a CyanException carrying the message.
 */
package com.velvono.data.changyan

import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.AttachementResp
import java.io.File

class PicUploader(private val listener: CyanRequestListener<AttachementResp>, private val filePath: String): OnSocialCallBack() {
    override fun OnFail(msg: String) {
        // Carries only msg, so the listener handles this on the same path as an SDK error.
        val e = CyanException()
        e.error_msg = msg
        listener.onRequestFailed(e)
    }

    override fun OnSucceed() {
        try {
            val file = File(filePath)
            CySdk.INSTENCE!!.attachUpload(file, object : CyanRequestListener<AttachementResp> {
                override fun onRequestFailed(e: CyanException) {
                    listener.onRequestFailed(e)
                }

                override fun onRequestSucceeded(attachementResp: AttachementResp) {
                    listener.onRequestSucceeded(attachementResp)
                }
            })

        } catch (cyanException: CyanException) {
            // A CyanException thrown straight out of attachUpload reaches the same onRequestFailed
            // as a failure reported later.
            listener.onRequestFailed(cyanException)
        }
    }

}
