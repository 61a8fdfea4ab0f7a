/*
 * assistActivity registers a global layout listener on the first child of the content frame. On
 * each layout pass it compares the visible height with the last height handled and resizes only
 * when it changed, which avoids requesting a layout on every pass. It must be called after
 * setContentView; otherwise there is no child and nothing is registered.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Squeezes an activity's content above the soft keyboard: the content's height follows the part
 * of the window the keyboard leaves visible.
 */
public class KeyboardAssist {

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        // A one-element array, so the lambda can update the last height it handled.
        int[] last = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int usable = visible.bottom - visible.top;
            if (usable != last[0]) {
                int full = child.getRootView().getHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                // More than a quarter of the root height hidden counts as the keyboard being up.
                // For example, with a root of 2000 and a visible height of 1200, 800 > 500, so the
                // height becomes 1200; a bar hiding only 80 keeps MATCH_PARENT.
                params.height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
                child.requestLayout();
                last[0] = usable;
            }
        });
    }
}
