/*
 * Handles the result of one attachment upload. It appends the returned URL to the shared
 * uploadUrls, reports the new size through progress, and passes the same lists back to
 * CommentAPI.uploadPics. Each success therefore starts the next step of a chain, and a failure
 * ends it at onSocialCallBack.OnFail.
 */
package com.velvono.data.changyan

import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.AttachementResp
import com.zyyoona7.lib.logd
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

class NextPicUploader(
    val onSocialCallBack: OnSocialCallBack,
    val uploadUrls: ArrayList<String>,
    val path: AtomicReference<String?>,
    val progress: (Int) -> Unit,
    val filePaths: ArrayList<String>
) : CyanRequestListener<AttachementResp> {
    override fun onRequestFailed(e: CyanException?) {
        onSocialCallBack.OnFail(e?.error_msg ?: "")
    }

    override fun onRequestSucceeded(resp: AttachementResp?) {
        if (resp != null) {
            // Because uploadUrls is shared across the chain, its size counts the uploads finished
            // so far. A null response adds nothing and does not call uploadPics.
            uploadUrls.add(resp.url)
            logd("upload path succeed ${path.get()} ${resp.url}", LogTags.tag())
            progress.invoke(uploadUrls.size)

            CommentAPI.uploadPics(
                filePaths,
                onSocialCallBack,
                uploadUrls,
                progress
            )
        }
    }

}
