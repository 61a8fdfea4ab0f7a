/*
 * The header calls isTop before it takes a pull-down. The screen registers its container once, and
 * isTop asks that container for the current view on every call, so the container may swap lists.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a collapsing header (HeaderScrollView) whether the list below it is scrolled to its top, so
 * that a pull down first scrolls the list and then opens the header again.
 */
public class ScrollableHelper {
    private ScrollableContainer container;

    /**
     * The screen that holds the list below the header.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * Whether the list shows its first item at its top; true when there is no list.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) {
            // canScrollVertically(-1) is false when no content lies above the visible part, which
            // means the list is at its top.
            return !view.canScrollVertically(-1);
        }
        // Any other view counts as at its top only when its own scroll offset is zero or less.
        return view.getScrollY() <= 0;
    }
}
