/*
 * Tests how RoleFactory maps IRole types to layouts, view holders and click handlers. A new
 * factory starts with defaults, such as the VIDEO and TITLE layouts and default clicks for videos,
 * pictures and the star setting. registLayout and registClick chain, and they change only the
 * factory they are called on. The second test launches the app through AppHost, with ServedSite
 * serving the site/archive folder. It then fires default clicks on the real Activity and checks
 * which fragment is opened.
 */
package com.velvono.data.info.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvono.AppHost;
import com.velvono.ServedSite;
import com.velvono.common.R;
import com.velvono.data.info.BaseGameInfo;
import com.velvono.data.info.GameItemInfo;
import com.velvono.data.info.ImageInfo;
import com.velvono.data.info.ParserInfo;
import com.velvono.data.info.VideoInfo;
import com.velvono.data.info.adapter.holder.BigImageHolder;
import com.velvono.data.info.adapter.holder.BlockTitleHolder;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.picture.PicturesFragment;
import com.velvono.ui.fragment.share.ShareFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** RoleFactory: what each factory registers by itself, what a screen registers on top, and the default clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArchiveRoleFactoryTest {
    /**
     * Before each test the rule serves the folder and points the JVM's HTTP proxy at it, and
     * afterwards it restores the proxy setting.
     */
    @Rule
    public final ServedSite site = new ServedSite("/site/archive");

    @Test
    public void defaultsAreRegisteredAndAScreensRegistrationsTakeOverInItsFactoryOnly() {
        Context ctx = RuntimeEnvironment.getApplication();
        RoleFactory factory = new RoleFactory();
        assertEquals(R.layout.item_video, factory.getLayout(IRole.TYPE.VIDEO.getViewType()));
        assertEquals(R.layout.item_title, factory.getLayout(IRole.TYPE.TITLE.getViewType()));
        // createViewHolder chooses the holder class from the view type alone.
        Object holder = factory.createViewHolder(IRole.TYPE.TITLE.getViewType(), LayoutInflater.from(ctx).inflate(R.layout.item_title, null));
        assertTrue(holder instanceof BlockTitleHolder);
        // The PICTURE holder is given item_comment_rich, and binding an empty ImageInfo sets its
        // image view's width to MATCH_PARENT.
        AbsViewHolder<IRole> picture = factory.createViewHolder(IRole.TYPE.PICTURE.getViewType(), LayoutInflater.from(ctx).inflate(R.layout.item_comment_rich, null));
        picture.bind(new ImageInfo());
        assertEquals("a picture fills its parent's width", ViewGroup.LayoutParams.MATCH_PARENT, picture.getMImgView().getLayoutParams().width);

        GameItemInfo item = new GameItemInfo();
        // GAME_ITEM has no default click, so clickAble is false and onClick returns without doing
        // anything.
        assertFalse(factory.clickAble(item));
        factory.onClick(item, ctx, 0); // nothing registered: nothing happens
        final List<Integer> clicks = new ArrayList<>();
        // registLayout returns the factory, so registClick chains onto it. The handler receives
        // the role, context and position, and returns Unit for the Kotlin function type.
        factory.registLayout(IRole.TYPE.GAME_ITEM, R.layout.item_game)
                .registClick(IRole.TYPE.GAME_ITEM, (role, c, pos) -> { clicks.add(pos); return Unit.INSTANCE; });
        assertEquals(R.layout.item_game, factory.getLayout(IRole.TYPE.GAME_ITEM.getViewType()));
        factory.onClick(item, ctx, 4);
        assertEquals(Arrays.asList(4), clicks);

        VideoInfo video = new VideoInfo();
        // Registering VIDEO replaces its default handler. The negated position tells this
        // handler's calls apart in the shared list.
        factory.registClick(IRole.TYPE.VIDEO, (role, c, pos) -> { clicks.add(-pos); return Unit.INSTANCE; });
        factory.onClick(video, ctx, 2);
        assertEquals("the screen's click replaces the default", Arrays.asList(4, -2), clicks);
        assertFalse("another factory keeps its own", new RoleFactory().clickAble(item));
    }

    /**
     * Returns true if any fragment, at any depth of child fragment managers, is an instance of
     * type.
     */
    private static boolean holds(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) || holds(f.getChildFragmentManager().getFragments(), type)) return true;
        }
        return false;
    }

    @Test
    public void defaultClicksOpenTheReaderPagePicturesAndSupportScreen() throws Exception {
        // launch() starts the full app on a real Activity. Each settle(1500) gives an opened
        // screen time to appear, and step("back") closes it so the next click starts from the same
        // screen.
        AppHost host = new AppHost();
        Activity activity = host.launch();
        RoleFactory factory = new RoleFactory();

        VideoInfo video = new VideoInfo();
        video.setName("视频");
        video.setUrl("http://www.toutiao.com/a7001/");
        // The default video click opens a FavAbleFragment whose arguments carry a ParserInfo with
        // the video's url and type.
        factory.onClick(video, activity, 0);
        host.settle(1500);
        Object top = ((SupportActivity) activity).getTopFragment();
        assertTrue(top instanceof FavAbleFragment);
        ParserInfo opened = (ParserInfo) ((Fragment) top).getArguments().getSerializable(FavAbleFragment.argInfoKey);
        assertEquals("http://www.toutiao.com/a7001/", opened.getTopicUrl());
        assertEquals(IRole.TYPE.VIDEO, opened.getType());
        host.step("back");

        // getBigImageInfos builds one ImageInfo per URL. Clicking the second opens
        // PicturesFragment on it, and the screen then shows "2 / 2".
        ImageInfo second = BigImageHolder.Companion.getBigImageInfos(new ArrayList<>(Arrays.asList("img/a.png", "img/b.png")), 6).get(1);
        factory.onClick(second, activity, 1);
        host.settle(1500);
        assertTrue(((SupportActivity) activity).getTopFragment() instanceof PicturesFragment);
        assertTrue(host.screenText(), host.screenText().contains("2 / 2"));
        host.step("back");

        // A SETTING_STAR role opens a ShareFragment, which holds() finds at whatever depth it
        // sits.
        BaseGameInfo star = new BaseGameInfo();
        star.setType(IRole.TYPE.SETTING_STAR);
        factory.onClick(star, activity, 0);
        host.settle(1500);
        assertTrue(holds(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), ShareFragment.class));
    }
}
