/*
 * Loads a topic tab with two independent requests. On page 0, topic entries read from the app
 * config JSON are sent to CommentAPI.loadTopics. When that succeeds they are shown at position 0
 * between a topic title and a chat title. On every page, comments are fetched with appId and
 * appKey and page + 1, then shown. Only the comment callback calls done, so a failed topic request
 * shows a message but does not change what done reports. The two callbacks may arrive in either
 * order.
 */
package com.velvono.ui.fragment.tab_topic

import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.TopicInfo
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts
import com.velvono.util.JsonHelper

class TopicPresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo {

    companion object {
        /**
         * This is shared by all instances and never reassigned here. It is the JSON key that holds
         * the topic array in the config.
         */
        private var topicType: String = "topics"

        fun getTopicTypeName() = TopicPresenter.topicType

    }

    private var commentsTotalCount = 0
    private var appId = ""
    private var appKey = ""
    private var sourceId = ""

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setAppKey(appKey: String) {
        this.appKey = appKey
    }

    override fun load(done: (success: Boolean) -> (Unit)) {
        super.load(done)

        loadTopicList(done)

        val callBack = object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                val view = getMView()
                view?.showMessage(msg)
                done(false)
            }

            @SuppressWarnings("unchecked")
            override fun OnSucceed() {
                val view = getMView()
                view?.showRoles(mComments as ArrayList<IRole>)
                setCommentsTotalCount(mCommentsTotalCount)
                done(true)
            }
        }
        CommentAPI.getComments(getTitle(), getSubtitle(), getCode(), getPage() + 1, callBack)
    }

    fun setCommentsTotalCount(mCommentsTotalCount: Int) {
        this.commentsTotalCount = mCommentsTotalCount
    }

    override fun getTitle(): String {
        return appId
    }

    override fun getSubtitle(): String {
        return appKey
    }

    override fun getCode(): String {
        return sourceId
    }

    override fun getPosition(): Int {
        return commentsTotalCount
    }


    /**
     * 加载最新专题
     */
    fun loadTopicList(done: (success: Boolean) -> (Unit)) {
        // Later pages skip both the config parsing and the topic request.
        if (getPage() != 0) return
        val topicsCallBack = object : OnSocialCallBack() {

            override fun OnFail(msg: String) {
                val view = getMView()
                // This does not call done, because the comment request decides success.
                view?.showMessage(msg)
            }

            @SuppressWarnings("unchecked")
            override fun OnSucceed() {
                val roleInfos = ArrayList<IRole>()

                roleInfos.addAll(mComments)

                // After these inserts the order is [topic title, topics…, chat title]. Two topics
                // give four items.
                var role = BlockTitleInfo()
                role.name = Res.str(R.string.title_topic)
                roleInfos.add(0, role)

                role = BlockTitleInfo()
                role.name = Res.str(R.string.title_chat)
                roleInfos.add(role)

                val view = getMView()
                view?.showRoleAt(roleInfos, 0)

            }
        }
        // The config value is parsed for the array stored under getTopicTypeName().
        val topic = GlobeSetting.CONFIGU_APP.value()

        val values = JsonHelper.getArray(topic, getTopicTypeName())

        val topicInfos = ArrayList<CommentInfo>()
        for (i in 0 until values.size) {
            val json = values.getJSONObject(i)
            val info = TopicInfo()
            info.type = IRole.TYPE.TOPIC

            // Each topic gets span 3. A lone topic gets span 6, twice the width it would have in a
            // list of two or more.
            info.layoutSpanSize = 3
            if (values.size == 1) {
                info.layoutSpanSize = 6
            }
            info.setMPublishKey(JsonHelper.getString(json, "publish_key"))
            info.name = JsonHelper.getString(json, "title")
            info.topicKey = JsonHelper.getString(json, "key")
            // topicTitle copies the config "title", and content is left empty.
            info.topicTitle = info.name
            info.content = ""
            info.cover = JsonHelper.getString(json, "img")
            topicInfos.add(info)
        }
        // The TopicInfo objects are passed as CommentInfo. Results come back through
        // topicsCallBack.
        CommentAPI.loadTopics(topicInfos, topicsCallBack)
    }
}
