/*
 * Builds a View from a context, a tag name and its AttributeSet; context and attrs are marked
 * non-null, name is not.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 定义创建View的方法
 */

public interface ViewFactory2 {
    View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs);
}
