/*
 * Robolectric tests of the subject and category pages opened by AlbumJumpParams with the values
 * 11, 8 and 10. A target id and sometimes an extra title go with each. After the albums arrive,
 * tapping a tag chip narrows the list and "全部" restores it. Every check waits with await, because
 * each tap reloads the content asynchronously.
 */
package com.jaltalor.platform.ui.subject2;

import android.view.View;

import com.jaltalor.platform.common.cache.AlbumJumpParams;
import com.jaltalor.platform.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.jaltalor.platform.ui.PageTestSupport.await;
import static com.jaltalor.platform.ui.PageTestSupport.click;
import static com.jaltalor.platform.ui.PageTestSupport.find;
import static com.jaltalor.platform.ui.PageTestSupport.open;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SubjectLoadingFragmentTest {

    @Before
    public void installed() {
        PageTestSupport.install();
    }

    @Test
    public void subjectOfAlbumsFiltersByTheChosenTag() {
        AlbumJumpParams params = new AlbumJumpParams(11);
        params.target = "3001";
        // The extra supplies a title alongside the subject id in target.
        params.extra = "宝宝故事";
        View root = open(params);
        await(() -> find(root, "小猪佩奇故事") != null && find(root, "睡前故事") != null);
        assertNotNull(find(root, "成语故事精选"));

        click(root, "0-3岁");
        // The page filters after the tap, so the test waits for an album to disappear rather than
        // asserting at once.
        await(() -> find(root, "小猪佩奇故事") == null);
        assertNotNull(find(root, "睡前故事"));

        click(root, "全部");
        // "全部" brings back both the filtered-out album and the others.
        await(() -> find(root, "成语故事精选") != null && find(root, "小猪佩奇故事") != null);
    }

    @Test
    public void subjectAlbumPageFiltersByTagAndSubjectJumpShowsItsAlbums() {
        AlbumJumpParams params = new AlbumJumpParams(11);
        params.target = "3002";
        View root = open(params);
        await(() -> find(root, "英语启蒙") != null && find(root, "睡前故事") != null);
        click(root, "儿歌");
        await(() -> find(root, "睡前故事") == null);
        assertNotNull(find(root, "英语启蒙"));

        // The same subject id 3002 opened with 8 instead of 11 should list albums outside the
        // earlier tag filter, including "英语启蒙".
        AlbumJumpParams subject = new AlbumJumpParams(8);
        subject.target = "3002";
        subject.extra = "童话儿歌";
        View page = open(subject);
        await(() -> find(page, "小猪佩奇故事") != null && find(page, "睡前故事") != null);
        assertNotNull(find(page, "英语启蒙"));
    }

    @Test
    public void categoryClassifyJumpShowsItsSubjectsAsTabs() {
        AlbumJumpParams params = new AlbumJumpParams(10);
        // The target here is a category id, and its subjects show as tabs named after them.
        params.target = "11";
        params.extra = "故事";
        View root = open(params);
        await(() -> find(root, "童话儿歌专题") != null && find(root, "英语启蒙") != null);
        assertNotNull(find(root, "宝宝故事专题"));
        assertNotNull(find(root, "0-3岁"));
    }
}
