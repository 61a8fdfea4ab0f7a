package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Block的视图构造工厂
 */
public interface ViewFactory {

    /**
     * 创建Block对应的视图
     *
     * @param context  Context
     * @param parent   所在父布局，仅用于构造View时布局参数的填充，当且仅当执行createView时不会执行永久添加
     * @return 返回初始化的布局View
     */
    @NonNull
    View createView(Context context, ViewGroup parent);

    /**
     * 挂载到父视图中时调用
     *
     * @param pagerKey Block父级所在的ViewPager的唯一匹配键在列表中用于统一管理Page级别的View
     * @param mountTo  被挂载的父视图
     */
    void mountView(@NonNull Object pagerKey, @NonNull View mountTo);

    /**
     * 从父视图中取消挂载时调用
     *
     * @param pagerKey Block父级所在的ViewPager的唯一匹配键在列表中用于统一管理Page级别的View
     * @param unmount  将要被取消挂载的父视图
     */
    void unmountView(@NonNull Object pagerKey, @NonNull View unmount);
}
