/*
 * Maps each role type to what a list needs to show and react to it: a layout resource and a
 * ViewHolder builder, both keyed by the type's integer viewType, plus click and long-click
 * handlers keyed by the type itself. The constructor fills these tables with built-in entries and
 * then passes the factory to RegisterAD. An adapter asks for a layout and a holder when it builds
 * a row, and sends taps through onClick or onLongClick. Registering the same type again replaces
 * its earlier entry.
 */
package com.velvono.data.info.adapter

import android.content.Context
import android.view.View
import com.velvono.ad.RegisterAD
import com.velvono.common.R
import com.velvono.data.info.AdInfo
import com.velvono.data.info.ImageInfo
import com.velvono.data.info.ParserInfo
import com.velvono.data.info.adapter.holder.AdMandiViewHolder
import com.velvono.data.info.adapter.holder.ArticleViewHolder
import com.velvono.data.info.adapter.holder.BigImageHolder
import com.velvono.data.info.adapter.holder.BlockTitleHolder
import com.velvono.data.info.adapter.holder.ButtonHolder
import com.velvono.data.info.adapter.holder.CommentViewHolder
import com.velvono.data.info.adapter.holder.ImageHolder
import com.velvono.data.info.adapter.holder.ReplyViewHolder
import com.velvono.data.info.adapter.holder.VideoViewHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.data.info.base.IRole.TYPE
import com.velvono.ui.FavAbleFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.picture.PicturesFragment
import com.velvono.util.ShareHelper
import com.zyyoona7.lib.browse
import com.zyyoona7.lib.logi
import com.zyyoona7.lib.logw

//角色具体功能注册工厂
class RoleFactory {
    /**
     * The layout table and the holder table share the Int key, so a viewType needs an entry in
     * both before a row can be built.
     */
    private val mLayoutMap = hashMapOf<Int, Int>()
    private val mHolderMap = hashMapOf<Int, (View) -> AbsViewHolder<IRole>>()
    /**
     * The click tables use the enum directly, so a type can be clickable without having a layout
     * or holder, as SETTING_STAR is here.
     */
    private val mClickMap = hashMapOf<IRole.TYPE, (IRole, Context, Int) -> Unit>()
    private val mLongClickMap = hashMapOf<IRole.TYPE, (IRole, Context, Int) -> Unit>()

    /**
     * The built-in entries go in first. Anything RegisterAD registers for the same key afterwards
     * overwrites them, because each regist call is a plain map put.
     */
    init {
        registHolders()
        registLayouts()
        registClicks()
        RegisterAD.register(this)
    }


    /**
     * 根据View的type创建对应的ViewHolder
     */
    fun createViewHolder(viewType: Int, itemView: View): AbsViewHolder<IRole> {
        // A missing type only logs a warning. The lookup then yields null, and casting that null
        // to AbsViewHolder throws.
        if (!mHolderMap.containsKey(viewType)) logw("Role factory no find holder $viewType")
        return mHolderMap[viewType]?.invoke(itemView) as AbsViewHolder<IRole>
    }

    /**
     * 根据View的type创建对应的Layout
     */
    fun getLayout(viewType: Int): Int {
        // As with holders, an unknown viewType logs a warning and then fails when the null result
        // is cast to Int.
        if (!mLayoutMap.containsKey(viewType)) logw("Role factory no find layout $viewType")
        return mLayoutMap[viewType] as Int
    }

    /**
     * apply returns the containsKey result unchanged and only adds an info log when no handler
     * exists.
     */
    fun clickAble(role: IRole): Boolean {
        return mClickMap.containsKey(role.type).apply { if (!this) logi("Role factory no find onclick ${role.type}") }
    }

    /**
     * This class registers no long-click handlers, so this returns false until registLongClick
     * adds one.
     */
    fun longClickAble(role: IRole): Boolean {
        return mLongClickMap.containsKey(role.type).apply { if (!this) logi("Role factory no find onlongclick ${role.type}") }
    }

    /**
     * clickAble logs the miss, and the safe call skips invocation when no handler is found.
     */
    fun onClick(role: IRole, context: Context, pos: Int) {
        if (clickAble(role)) mClickMap[role.type]?.invoke(role, context, pos)
    }

    fun onLongClick(role: IRole, context: Context, pos: Int) {
        if (longClickAble(role)) mLongClickMap[role.type]?.invoke(role, context, pos)
    }


    /**
     * Sets the holder, layout and click handler together, but a long-click handler still needs
     * registLongClick.
     */
    fun regist(type: IRole.TYPE, layoutRes: Int, createHolder: (View) -> AbsViewHolder<IRole>, onClick: ((IRole, Context, Int) -> Unit)) {
        registHolder(type, createHolder)
        registLayout(type, layoutRes)
        registClick(type, onClick)
    }

    fun registHolder(type: IRole.TYPE, createHolder: (View) -> AbsViewHolder<IRole>) {
        mHolderMap[type.viewType] = createHolder
    }

    /**
     * Unlike the other register methods, this returns the factory itself, so calls can be chained.
     */
    fun registLayout(type: IRole.TYPE, layoutRes: Int) = apply {
        mLayoutMap[type.viewType] = layoutRes
    }

    fun registClick(type: IRole.TYPE, onClick: ((IRole, Context, Int) -> Unit)) {
        mClickMap[type] = onClick
    }

    fun registLongClick(type: IRole.TYPE, onClick: ((IRole, Context, Int) -> Unit)) {
        mLongClickMap[type] = onClick
    }


    protected fun registHolders() {
        //图文
        registHolder(TYPE.BIGPICTURE) { BigImageHolder(it) as AbsViewHolder<IRole> }
        registHolder(TYPE.PICTURE) { ImageHolder(it) as AbsViewHolder<IRole> }
        //视频
        registHolder(TYPE.VIDEO) { VideoViewHolder(it) }
        //网页
        registHolder(TYPE.ARTICLE) { ArticleViewHolder(it) as AbsViewHolder<IRole> }
        //广告
        registHolder(TYPE.MANDI_AD) { AdMandiViewHolder(it) }
        //标题
        registHolder(TYPE.TITLE) { BlockTitleHolder(it) as AbsViewHolder<IRole> }
        //分类
        registHolder(TYPE.FILTER, FilterHolderCreator)
        //按钮
        registHolder(TYPE.BUTTON, ButtonHolderCreator)
        //公告
        registHolder(TYPE.LOOP_NEWS, PlayLoopHolderCreator)
        //评论
        registHolder(TYPE.COMMENT) { CommentViewHolder(it) as AbsViewHolder<IRole> }
        // The see-all row reuses ButtonHolder but gets its own layout below.
        registHolder(TYPE.COMMENT_SEE_ALL) { ButtonHolder(it) }
        // REPLY, SEND and RECEIVE keep separate viewTypes but share ReplyViewHolder and the
        // item_comment_rich layout.
        registHolder(TYPE.REPLY) { ReplyViewHolder(it) as AbsViewHolder<IRole> }
        registHolder(TYPE.SEND) { ReplyViewHolder(it) as AbsViewHolder<IRole> }
        registHolder(TYPE.RECEIVE) { ReplyViewHolder(it) as AbsViewHolder<IRole> }
    }

    protected fun registLayouts() {
        //图文
        registLayout(TYPE.BIGPICTURE, R.layout.item_image_big)
        // Holder and layout are chosen independently. PICTURE shares the rich comment layout, and
        // ARTICLE shares item_video.
        registLayout(TYPE.PICTURE, R.layout.item_comment_rich)
        //视频
        registLayout(TYPE.VIDEO, R.layout.item_video)
        registLayout(TYPE.ARTICLE, R.layout.item_video)
        //广告
        registLayout(TYPE.MANDI_AD, R.layout.item_mandi_ad)
        //标题
        registLayout(TYPE.TITLE, R.layout.item_title)
        //bar标题
        registLayout(TYPE.FILTER, R.layout.item_filter)
        //按钮
        registLayout(TYPE.BUTTON, R.layout.item_button)
        //公告
        registLayout(TYPE.LOOP_NEWS, R.layout.item_loop_news)
        //评论
        registLayout(TYPE.COMMENT, R.layout.item_comment_rich)
        registLayout(TYPE.COMMENT_SEE_ALL, R.layout.item_comment_see_all)
        registLayout(TYPE.REPLY, R.layout.item_comment_rich)
        registLayout(TYPE.SEND, R.layout.item_comment_rich)
        registLayout(TYPE.RECEIVE, R.layout.item_comment_rich)
    }

    /**
     * The MANDI_AD handler assumes each such role is an AdInfo and opens its mBrowserUrl with
     * browse and the flag true. For BIGPICTURE, an ImageInfo opens the gallery at role.pos, and
     * any other role opens a single picture from cover. VIDEO, ARTICLE and PICTURE all wrap the
     * role in ParserInfo and open FavAbleFragment, ignoring the context and position.
     */
    protected fun registClicks() {
        //广告
        registClick(TYPE.MANDI_AD) { role, context, pos -> context.browse((role as AdInfo).mBrowserUrl, true) }
        //图片
        registClick(TYPE.BIGPICTURE) { role, _, _ ->
            if (role is ImageInfo) FragmentHolder.startChildFragment(PicturesFragment.create(role.imgs, pos = role.pos))
            else FragmentHolder.startChildFragment(PicturesFragment.createForUrl(role.cover))
        }
        //视频
        registClick(TYPE.VIDEO) { role, _, _ -> FragmentHolder.startChildFragment(FavAbleFragment.newInstance(ParserInfo().init(role))) }
        //文章
        registClick(TYPE.ARTICLE) { role, _, _ -> FragmentHolder.startChildFragment(FavAbleFragment.newInstance(ParserInfo().init(role))) }
        //图集
        registClick(TYPE.PICTURE) { role, _, _ -> FragmentHolder.startChildFragment(FavAbleFragment.newInstance(ParserInfo().init(role))) }

        // Uses only the context. No holder or layout is registered for this type in this class.
        registClick(TYPE.SETTING_STAR) { _, context, _ -> ShareHelper.showShareFragment(context) }
    }
}
