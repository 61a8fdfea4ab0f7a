/*
 * Drives the download flow end to end in a Robolectric app. An album page's download icons fetch
 * tracks from the local media host into per-album files under the platform's root dir. A second
 * page lists those files, plays one and deletes them, and a paid track is refused. The private
 * helpers below walk the decor view for shown text, climb to a row or a clickable ancestor, and
 * poll the main looper until a condition holds. Each test starts from install() and a released
 * player, so no client from an earlier test carries over.
 */
package com.jaltalor.platform.download;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.google.gson.Gson;
import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.resource.album.Album;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.ui.PageTestSupport;
import com.jaltalor.platform.ui.activity.JumpProxyActivity;
import com.jaltalor.platform.utils.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DownloadManagerTest {

    @Before
    public void installed() {
        PageTestSupport.install();
        FxPlayerManager.releaseInstance();
    }

    /**
     * Polls up to 500 times. Each round advances the main looper's clock by 10 ms and also sleeps
     * 10 ms of real time for background work such as the downloads. The wait therefore gives out
     * after about 5 s of each and fails the test.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            // the downloaded page shows its list no sooner than 300 ms after it opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Depth-first walk from view that appends every shown instance of type in layout order.
     * isShown also needs every ancestor visible, so views inside a gone container are skipped.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /**
     * Returns the first shown text view whose characters equal text exactly, or null if there is
     * none. contentEquals compares the characters of styled text as well.
     */
    private static TextView find(View root, String text) {
        for (TextView view : views(root, TextView.class, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * The view with that id in the list row that shows the text.
     */
    private static View inRow(View root, String text, int id) {
        // The text must be shown. The walk climbs parents from its view until one contains id, so
        // the view returned belongs to that row and not to another row's copy of the same icon.
        View view = find(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static View clickable(View view) {
        // Climbs from view, itself included, to the nearest view with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static JumpProxyActivity open(AlbumJumpParams params) {
        // JumpProxyActivity reads the params from the jumpProxy extra. setup() runs create through
        // resume, so the page starts loading at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpProxyActivity.class).putExtra("jumpProxy", params);
        return Robolectric.buildActivity(JumpProxyActivity.class, intent).setup().get();
    }

    @Test
    public void freeTrackDownloadsIsListedPlaysFromItsFileAndIsDeleted() throws Exception {
        AlbumJumpParams albumPage = new AlbumJumpParams(18);
        albumPage.target = "1001";
        View album = open(albumPage).getWindow().getDecorView();
        // Waits until the second track's row is shown, so both rows are there before their
        // download icons are tapped.
        await(() -> find(album, "泥坑跳跳") != null);
        inRow(album, "佩奇去野餐", R.id.iv_download).performClick();
        inRow(album, "泥坑跳跳", R.id.iv_download).performClick();
        // Only the latest toast is checked, which is the one from the second tap.
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());

        // Free tracks land in a folder named by the album id under the root dir, one file per
        // track id.
        File dir = new File(AppContextHolder.getRootDir(), "download/ximalayaAudio/1001");
        File first = new File(dir, "100101");
        File second = new File(dir, "100102");
        // A non-empty file for both tracks shows the background downloads have written them. The
        // first file is then compared byte for byte with what the media host serves for it.
        await(() -> first.length() > 0 && second.length() > 0);
        try (InputStream served = new URL(Catalogue.mediaUrl("audio/100101.wav")).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(first.toPath()));
        }

        AlbumJumpParams downloaded = new AlbumJumpParams(15);
        downloaded.albumId = 1001;
        // A second page, opened with the album id, lists what was downloaded for that album.
        View page = open(downloaded).getWindow().getDecorView();
        await(() -> find(page, "泥坑跳跳") != null);
        assertTrue(find(page, "小猪佩奇故事") != null);
        assertTrue(find(page, "已下载：2") != null);

        // a row plays the album's downloaded tracks from their files
        clickable(find(page, "佩奇去野餐")).performClick();
        FxPlayerManager player = FxPlayerManager.getInstance();
        await(() -> player.getCurrentPlayable() != null && FxPlayerManager.isPlaying());
        Playable playing = player.getCurrentPlayable();
        assertEquals("佩奇去野餐", playing.getTitle());
        // The playable's URL is the local file path, not the media host URL.
        assertEquals(first.getAbsolutePath(), playing.getUrl());

        inRow(page, "泥坑跳跳", R.id.iv_delete).performClick();
        // The file is gone as soon as the tap returns. The row leaves the list only on a later
        // pass of the looper.
        assertFalse(second.exists());
        await(() -> find(page, "泥坑跳跳") == null);
        assertTrue(find(page, "已下载：1") != null);

        // the track that plays stays
        inRow(page, "佩奇去野餐", R.id.iv_delete).performClick();
        // Deleting the playing track is refused with a toast, and its file stays.
        assertEquals("当前声音正在播放", ShadowToast.getTextOfLatestToast());
        assertTrue(first.exists());
    }

    @Test
    public void paidTrackIsNotDownloadedWithoutPurchase() {
        List<Throwable> errors = new ArrayList<>();
        DownloadManager manager = DownloadManager.getInstance();
        // Error callbacks are reached through a static accessor that takes the manager. Each error
        // is kept so the test can wait for the first one.
        DownloadManager.getErrorCallbacks(manager).add((DownloadManager.DownloadErrorCallback) (info, e) -> errors.add(e));

        Playable playable = new Playable();
        playable.setId("100503");
        playable.setAlbumId("1005");
        playable.setTitle("Colors");
        playable.setType(4096);
        playable.setUrl(Catalogue.mediaUrl("audio/100503.wav"));
        Album album = new Gson().fromJson("{\"id\":1005,\"title\":\"英语启蒙\",\"paid\":true}", Album.class);
        // download() returns true on accepting the request. The failure arrives later through the
        // callback.
        assertTrue(manager.download(playable, album));
        await(() -> !errors.isEmpty());
        assertEquals("Get Pay URL Failure...", errors.get(0).getMessage());
        // Paid tracks would go under their own download folder, and no file is written there.
        assertFalse(new File(AppContextHolder.getRootDir(), "download/ximalayaPayAudio/1005/100503").exists());
    }
}
