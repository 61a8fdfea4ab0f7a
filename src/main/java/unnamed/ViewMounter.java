/*
 * Plugin view contract: createView builds a non-null view from a context, parent and AppInfo, and
 * mountView and unmountView add or remove a container on a host.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ViewMounter {
    /**
     * 创建插件View
     */
    @NonNull
    View createView(Context currentActivity, ViewGroup parent, AppInfo appInfo);

    /**
     * 添加插件View
     */
    void mountView(@NonNull Object host, @NonNull View pluginContainer);

    /**
     * 移除插件View
     */
    void unmountView(@NonNull Object host, @NonNull View pluginContainer);
}
