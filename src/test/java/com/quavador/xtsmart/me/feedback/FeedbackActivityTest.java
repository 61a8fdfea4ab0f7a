/*
 * Fills in FeedbackActivity under native graphics, so bitmaps are really drawn and encoded, and
 * checks what it sends: the text, a type chosen in a NumberPicker, the signed-in phone and up to
 * three cropped pictures. A sent feedback is seen through lines under the DcaFeedback log tag,
 * read by feedbacks(), and through the success toast and the screen finishing. Each test signs a
 * fresh user in after prepare() and the storage permissions.
 */
package com.quavador.xtsmart.me.feedback;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.quavador.xtsmart.me.MeTestSupport.click;
import static com.quavador.xtsmart.me.MeTestSupport.galleryPhoto;
import static com.quavador.xtsmart.me.MeTestSupport.idle;
import static com.quavador.xtsmart.me.MeTestSupport.pickAndCrop;
import static com.quavador.xtsmart.me.MeTestSupport.prepare;
import static com.quavador.xtsmart.me.MeTestSupport.signIn;
import static com.quavador.xtsmart.me.MeTestSupport.uploadedImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {

    @Before
    public void setUp() throws Exception {
        prepare();
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static FeedbackActivity open() {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        return page;
    }

    private static void chooseType(FeedbackActivity page, int position) {
        click(page.mRelativeLayoutType);
        // The picker is found by walking the whole decor view. Value 2 followed by tv_finish gives
        // 设备使用, as the first test shows.
        find(page.getWindow().getDecorView(), NumberPicker.class).setValue(position);
        click(page.findViewById(R.id.tv_finish));
    }

    /**
     * Taps the last cell of the pictures, which adds one while fewer than three are attached.
     */
    private static View addCell(FeedbackActivity page) {
        RecyclerView pictures = page.mRecyclerViewPic;
        // The add cell is found by child index, as the last laid-out child, not by adapter
        // position. Once three pictures are attached it stays last but is hidden.
        return pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.iv);
    }

    private static void addPicture(FeedbackActivity page) throws Exception {
        click(addCell(page));
        // dialog6_center leads to the gallery pick that pickAndCrop expects as an ACTION_PICK.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog6_center));
        pickAndCrop(page, galleryPhoto(640, 480));
        idle();
    }

    /**
     * Depth-first search that checks the given view first and returns the first view of the type,
     * or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<ShadowLog.LogItem> feedbacks() {
        return ShadowLog.getLogsForTag("DcaFeedback");
    }

    @Test
    public void feedbackWithTypePhoneAndAPictureReachesTheCloud() throws Exception {
        signIn("13900000731", "小明", "男");
        FeedbackActivity page = open();
        assertEquals("13900000731", page.mTextViewPhone_et.getText().toString());

        page.mEditTextWithScrollView.setText("音箱有时连不上网");
        chooseType(page, 2);
        assertEquals("设备使用", page.mTextViewType.getText().toString());
        addPicture(page);
        // The first picture is read back from its data: URL; the 640x480 photo comes back 480
        // pixels wide after the crop.
        assertEquals(480, uploadedImage(page.selectedImageUrls.get(0)).getWidth());
        click(page.mCommonTitle.getRightText());

        assertEquals(page.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // The last log line ends with the fields sent, and the pictures appear in it only as a
        // count.
        assertTrue(feedbacks().get(feedbacks().size() - 1).msg.endsWith("{content=音箱有时连不上网, type=设备使用, "
                + "userPhone=13900000731, userNickname=小明, imageUrl=1 picture(s)}"));
    }

    @Test
    public void theTextStopsAt200CharactersAndTheTypeIsRequired() {
        signIn("13900000732", "小明", "男");
        FeedbackActivity page = open();
        StringBuilder text = new StringBuilder();
        // 250 letters cycle from a to z; the field keeps only the first 200, and the counter shows
        // 200/200.
        for (int i = 0; i < 250; i++) {
            text.append((char) ('a' + i % 26));
        }
        page.mEditTextWithScrollView.setText(text);
        assertEquals(200, page.mEditTextWithScrollView.getText().length());
        assertEquals("200/200", page.mTextViewNumber.getText().toString());

        // With no type chosen, the send is refused with feedback_string, the screen stays open and
        // no feedback line is logged.
        int recorded = feedbacks().size();
        click(page.mCommonTitle.getRightText());
        assertEquals(page.getString(R.string.feedback_string), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(recorded, feedbacks().size());
    }

    @Test
    public void noMoreThanThreePictures() throws Exception {
        signIn("13900000733", "小明", "男");
        FeedbackActivity page = open();
        for (int i = 0; i < 3; i++) {
            addPicture(page);
        }
        assertEquals(3, page.selectedImageUrls.size());

        // A fourth tap on the add cell opens no dialog, so the latest dialog is still the one from
        // the third picture, and the cell is hidden.
        Dialog last = ShadowDialog.getLatestDialog();
        click(addCell(page));
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, addCell(page).getVisibility());
    }
}
