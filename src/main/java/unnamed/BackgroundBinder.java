/*
 * Abstract hook for binding card background views by card type. Subclasses must implement binding,
 * while the appear animator defaults to null and unbinding does nothing.
 */
package unnamed;

import android.view.View;

public abstract class BackgroundBinder
{

    /**
     * 绑定背景视图
     */
    public abstract void onBindBackgroundView(View view, CardViewType type);

    /**
     * 默认不提供入场动画
     */
    public FixAreaLayout.FixViewAnimator onGetFixViewAppearAnimator(final CardViewType type)
    {
        return null;
    }

    /**
     * 解绑背景视图，默认不做任何事
     */
    public void onUnbindBackgroundView(View view, CardViewType type)
    {
    }
}
