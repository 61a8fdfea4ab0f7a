/*
 * Creates, mounts and unmounts cell views for CellData, with mounting and unmounting delegated to
 * MvHelper. Each constructor fills one view source, and createView uses the first one set:
 * builder, class-based factory, or a container looked up by id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tmall.wireless.tangram.core.R;

public class TangramViewFactory<T extends CellViewBuilder.ViewHolder, V extends View> implements ViewFactory<CellData, V> {

    public CellViewBuilder<T, V> viewCreator;
    public ViewFactory3<V> viewFactory;
    public String containerId;
    @NonNull
    public MvHelper mvHelper;

    public TangramViewFactory(@NonNull CellViewBuilder<T, V> viewCreator, @NonNull MvHelper mvHelper) {
        this.viewCreator = viewCreator;
        this.mvHelper = mvHelper;
    }

    public TangramViewFactory(@NonNull Class<V> clz, @NonNull MvHelper mvHelper) {
        this.viewFactory = new ViewFactory3<>(clz);
        this.mvHelper = Preconditions.checkNotNull(mvHelper, "mvHelper should not be null");
    }

    public TangramViewFactory(String containerId, @NonNull MvHelper mvHelper) {
        this.containerId = containerId;
        this.mvHelper = mvHelper;
    }

    @NonNull
    @Override
    public V createView(Context context, ViewGroup parent) {
        final View v;
        // Priority is builder, then class factory; with neither set, the container lookup uses
        // containerId as stored.
        if (viewCreator != null) {
            v = viewCreator.create(context, parent);
        } else if (viewFactory != null) {
            v = viewFactory.create(context, parent);
        } else {
            v = mvHelper.getVafContext().getContainerService().getContainer(containerId, true);
        }
        // A view whose id isn't positive gets the default container id, so every returned view
        // carries an id.
        if (v.getId() <= 0) {
            // 视图没有 id 时使用默认的容器 id
            v.setId(R.id.TANGRAM_VIEW_CONTAINER_ID);
        }
        // Unchecked cast: the caller's V must match the view actually built.
        return (V) v;
    }

    @Override
    public void mountView(@NonNull CellData data, @NonNull V view) {
        mvHelper.mountView(data, view);
    }

    @Override
    public void unmountView(@NonNull CellData data, @NonNull V view) {
        mvHelper.unMountView(data, view);
    }
}
