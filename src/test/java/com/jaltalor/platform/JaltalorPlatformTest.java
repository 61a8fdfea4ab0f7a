/*
 * Drives the audio platform end to end in data mode: the channel list, the channel home fragment,
 * pages opened by taps, album detail, batch play addresses and the channel list cache. A page is
 * reached by finding a label, tapping its nearest clickable ancestor and replaying the started
 * intent into a JumpProxyActivity. await polls until the asynchronous loads land. The tall window
 * lets list views lay out more of the home's rows. State in JaltalorPlatform, the session and the
 * account api is static, so it is shared by every test in the JVM.
 */
package com.jaltalor.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.sdk.AlbumCore;
import com.jaltalor.platform.sdk.XmlyAlbum;
import com.jaltalor.platform.sdk.XmlyAudioUrl;
import com.jaltalor.platform.sdk.XmlyPage;
import com.jaltalor.platform.sdk.XmlyResource;
import com.jaltalor.platform.sdk.XmlyTrack;
import com.jaltalor.platform.sdk.burl.GetBurl;
import com.jaltalor.platform.sdk.channel.IChannel;
import com.jaltalor.platform.ui.PageTestSupport;
import com.jaltalor.platform.ui.activity.BabyProfileActivity;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.ui.activity.UserProfileActivity;
import com.jaltalor.platform.ui.search.SearchFragment;
import com.jaltalor.platform.user.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class JaltalorPlatformTest {
    private Application app;

    @Before
    public void installed() {
        app = RuntimeEnvironment.getApplication();
        PageTestSupport.bindPlayer();
        // In data mode an album tap goes to the host's album detail callback, and the album tap
        // test depends on that.
        JaltalorPlatform.setSDKMode(JaltalorPlatform.SDKMode.Data);
    }

    /**
     * Collects the text of every visible TextView, depth first and in child order. A hidden group
     * hides its whole subtree, so its labels are skipped. Buttons and EditTexts are TextViews, so
     * they are included.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /**
     * The channel home of a fresh channel list, shown in an activity.
     */
    private Fragment openHome(List<IChannel.ChannelPage> pages) {
        // Cached answers are ignored, so both the returned fragment and the pages come from the
        // network answer.
        final List<IChannel.ChannelPage> fresh = new ArrayList<>();
        JaltalorPlatform.queryChannelList(new IChannel.ChannelListCallback() {
            @Override
            public void onSuccess(IChannel.ChannelPage page, IChannel.ChannelPage[] channelPages, boolean isFromCache, boolean isEqualCache) {
                if (!isFromCache) {
                    fresh.add(page);
                    // pages receives the fresh answer's channel pages, which is why
                    // channelListGivesTheChannelHomeShowingItsCards can count them.
                    pages.addAll(Arrays.asList(channelPages));
                }
            }

            @Override
            public void onFailure(Exception e) {
                fail(e.toString());
            }
        });
        await(() -> !fresh.isEmpty());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = fresh.get(0).getFragment();
        // commitNow attaches the fragment synchronously, so getView is not null when the await
        // below first checks it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Blocks until 热门推荐 is visible, so callers get a home whose content has loaded.
        await(() -> texts(home.getView()).contains("热门推荐"));
        return home;
    }

    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. Unlike
        // texts, this also finds hidden views, and the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view that shows the text, as a finger on it would, and opens the page the tap
     * starts.
     */
    private JumpProxyActivity tap(Fragment page, String text) {
        // The text must be present and must have an ancestor with a click listener; otherwise the
        // walk below fails instead of tapping.
        View view = findText(page.getView(), text);
        // Labels usually sit inside a clickable row, so the walk climbs to the first ancestor that
        // has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Under Robolectric the tap only records the started intent, so the page is built here
        // from that intent as a JumpProxyActivity.
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(JumpProxyActivity.class, next).setup().get();
    }

    @Test
    public void channelListGivesTheChannelHomeShowingItsCards() {
        List<IChannel.ChannelPage> pages = new ArrayList<>();
        Fragment home = openHome(pages);
        // Two channel pages, the same count the cache test expects.
        assertEquals(2, pages.size());
        List<String> shown = texts(home.getView());
        // The list of shown texts is the failure message, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("推荐", "儿童", "小猪佩奇故事", "精品专辑", "成语故事精选")));
    }

    @Test
    public void albumTapInDataModeGoesToTheHostWithTheAlbumsType() {
        final List<AlbumCore> opened = new ArrayList<>();
        // Records every album that a tap hands to the host, so the test can check its id and type.
        JaltalorPlatform.setAlbumDetailCallback(new XmlyResource.AlbumDetailCallback() {
            @Override
            public void onAlbumDetailPageStart(Activity fromActivity, AlbumCore album) {
                opened.add(album);
            }
        });
        Fragment home = openHome(new ArrayList<>());

        // Each tap is awaited before the next, so the order in opened matches the tap order.
        tap(home, "成语故事精选");
        await(() -> opened.size() == 1);
        tap(home, "古诗三百首");
        await(() -> opened.size() == 2);

        // Each album keeps its own type: 1003 with 4098 and 1002 with 4097. The paid album test
        // queries the same 1003/4098 pair.
        assertEquals("1003", opened.get(0).getAlbumId());
        assertEquals(4098, opened.get(0).getType());
        assertEquals("1002", opened.get(1).getAlbumId());
        assertEquals(4097, opened.get(1).getType());
    }

    /**
     * Taps the channel item and waits until its page shows the text.
     */
    private void opens(Fragment home, String item, String shown) {
        View page = tap(home, item).getWindow().getDecorView();
        // findText also matches hidden views, so this shows only that the label is somewhere in
        // the page's view tree.
        await(() -> findText(page, shown) != null);
    }

    @Test
    public void channelItemsOpenTheSubjectCategoryClassifyAndListenListPages() {
        Fragment home = openHome(new ArrayList<>());
        // Each item opens its own page, and the second argument is a label from that page's
        // content.
        opens(home, "宝宝故事专题", "0-3岁");
        opens(home, "故事分类", "佩奇一家的日常小故事");
        opens(home, "故事专题", "童话儿歌专题");
        opens(home, "国学启蒙听单", "成语故事精选");
        // a listen list of tracks lists the albums they come from
        opens(home, "晚安听单", "轻音乐精选");
    }

    @Test
    public void theChannelConfigurationSwitchesOnTheFeatureListChildProfileAndProfileEdit() {
        // The first login supplies the uid that the expiry call needs; the second reloads the
        // session after the expiry has been set to 0.
        PageTestSupport.login();
        // a member whose VIP has run out (another test of this JVM may have made them one)
        JaltalorApi.INSTANCE.accountApi().setVipExpireTime(UserSession.getUid(), 0);
        PageTestSupport.login();
        Fragment home = openHome(new ArrayList<>());
        // Its presence shows that the configuration turned the feature list on.
        assertTrue(texts(home.getView()).contains("我喜欢的"));

        // the user head opens the child profile, made for the user first
        home.getView().findViewById(R.id.iv_main_user_logo).performClick();
        // A one-slot array lets the lambda keep the intent it polled; the start is asynchronous,
        // so it is awaited.
        Intent[] child = new Intent[1];
        await(() -> (child[0] = shadowOf(home.requireActivity()).getNextStartedActivity()) != null);
        assertEquals(BabyProfileActivity.class.getName(), child[0].getComponent().getClassName());

        // the avatar on 我的, as a VIP member has it, opens the profile edit
        UserProfileActivity me = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("supportVipShow", true)).setup().get();
        // The logo is awaited because it may not be in the view tree right after setup.
        await(() -> me.findViewById(R.id.iv_logo) != null);
        me.findViewById(R.id.iv_logo).performClick();
        // onlyProfileEdit set on the next started intent shows that the tap opened the edit-only
        // form.
        assertTrue(shadowOf(me).getNextStartedActivity().getBooleanExtra("onlyProfileEdit", false));
    }

    @Test
    public void searchBoxOpensTheSearchPage() {
        Fragment home = openHome(new ArrayList<>());
        JumpProxyActivity page = tap(home, "搜索专辑、节目");
        // The search box tap gives a JumpProxyActivity whose root container hosts a
        // SearchFragment.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.layout_jump_proxy_root) instanceof SearchFragment);
    }

    @Test
    public void paidAlbumPageGivesAddressesOnlyForItsFreeTracks() {
        final List<XmlyTrack> tracks = new ArrayList<>();
        final List<XmlyAudioUrl> urls = new ArrayList<>();
        final XmlyAlbum[] album = new XmlyAlbum[1];
        // The same album and type that the home's 成语故事精选 card handed to the host.
        JaltalorPlatform.queryAlbumDetail(new AlbumCore("1003", 4098), new XmlyResource.AlbumDetailPage() {
            @Override
            public void onPageSuccess(XmlyAlbum xmlyAlbum, List<XmlyTrack> page, XmlyPage xmlyPage) {
                album[0] = xmlyAlbum;
                tracks.addAll(page);
            }

            @Override
            public void onPageFailure(Exception e) {
                fail(e.toString());
            }
        });
        await(() -> album[0] != null);
        assertEquals("成语故事精选", album[0].getAlbumName());
        // The first page holds all five of the album's tracks.
        assertEquals(5, tracks.size());

        String[] ids = new String[tracks.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = tracks.get(i).getId();
        }
        // The album's paid flag is passed through, and with it set only some tracks come back with
        // a play URL.
        JaltalorPlatform.getBatchAudioUrl(ids, album[0].isShouldPaid(), GetBurl.PlayDeviceType.Phone, null, "11495_00_100495",
                new GetBurl.BatchAudioUrlCallback() {
                    @Override
                    public void onBatchAudioUrlSuccess(List<XmlyAudioUrl> list) {
                        urls.addAll(list);
                    }

                    @Override
                    public void onBatchAudioUrlFailure(Exception e) {
                        fail(e.toString());
                    }
                });
        await(() -> !urls.isEmpty());
        List<String> playable = new ArrayList<>();
        for (XmlyAudioUrl url : urls) {
            // A null play URL marks a track with no address. The ids are collected in the order of
            // the answer.
            if (url.getPlayUrl() != null) {
                playable.add(url.getId());
            }
        }
        // Only the first two of the five tracks get an address.
        assertEquals(Arrays.asList("100301", "100302"), playable);
    }

    @Test
    public void aRepeatedChannelListComesFromTheCacheFirstThenMatchesIt() {
        final List<String> answers = new ArrayList<>();
        IChannel.ChannelListCallback callback = new IChannel.ChannelListCallback() {
            @Override
            public void onSuccess(IChannel.ChannelPage page, IChannel.ChannelPage[] pages, boolean isFromCache, boolean isEqualCache) {
                // Each answer is recorded as a short tag, for example "cache 2" or "fresh equal
                // 2": where it came from, whether it matched the cache, and the page count.
                answers.add((isFromCache ? "cache" : "fresh") + (isEqualCache ? " equal" : "") + " " + pages.length);
            }

            @Override
            public void onFailure(Exception e) {
                fail(e.toString());
            }
        };
        JaltalorPlatform.queryChannelList(callback);
        // An earlier test may already have filled the cache, so either fresh form is accepted.
        // clear then drops any cache answer that came before it.
        await(() -> answers.contains("fresh 2") || answers.contains("fresh equal 2"));
        answers.clear();

        JaltalorPlatform.queryChannelList(callback);
        await(() -> answers.size() == 2);
        // The repeat answers twice: from the cache first, then fresh and equal to the cache
        // because nothing changed in between.
        assertEquals(Arrays.asList("cache 2", "fresh equal 2"), answers);
    }
}
