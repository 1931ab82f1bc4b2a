package com.velvono.data.changyan

object CommentAPIUploadPicsClosure : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
