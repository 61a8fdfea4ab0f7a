/*
 * The setters only record values, and build creates the PopupWindow from them, so setters must
 * come before build. Every later method uses the built window, so setOnDismissListener, the show
 * methods and dissmiss must all come after build, since popupWindow is null until then.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built in steps: setView and setSize (wrap-content by default), then build; it closes on a
 * touch outside and tells its OnDismissListener whenever it closes.
 */
public class PlaylistPopupWindow {
    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupWindow popupWindow;

    public interface OnDismissListener {
        void OnDismissListener();
    }

    public PlaylistPopupWindow(Context context) {
        this.context = context;
    }

    public PlaylistPopupWindow setView(View view) {
        this.contentView = view;
        return this;
    }

    public PlaylistPopupWindow setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PlaylistPopupWindow build() {
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // Focusable, so the back key and touches go to the popup.
        popupWindow.setFocusable(true);
        // ColorDrawable(0) is fully transparent; setting a background is what lets the popup
        // handle the touch outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        return this;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        // Adapts the app's listener to the platform's through a method reference; a later call
        // replaces the earlier listener.
        popupWindow.setOnDismissListener(listener::OnDismissListener);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Checks isShowing first, so calling it when the popup is already closed does nothing.
     */
    public void dissmiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
