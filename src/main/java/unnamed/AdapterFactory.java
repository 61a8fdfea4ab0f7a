/*
 * Creates a GroupBasicAdapter from a Context, VirtualLayoutManager and AdapterContext, all three
 * marked non-null, so callers can choose which adapter implementation is built.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tmall.wireless.tangram3.core.adapter.GroupBasicAdapter;

public interface AdapterFactory<L, C> {

    GroupBasicAdapter<L, C> newAdapter(@NonNull Context context,
                                       @NonNull VirtualLayoutManager layoutManager,
                                       @NonNull AdapterContext adapterContext);
}
