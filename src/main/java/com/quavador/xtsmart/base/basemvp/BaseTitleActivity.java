package com.quavador.xtsmart.base.basemvp;

import unnamed.BasePresenter2;

/**
 * A BaseActivity whose layout carries its own title bar with a back button.
 */
public abstract class BaseTitleActivity<P extends BasePresenter2> extends BaseActivity<P> {
}
