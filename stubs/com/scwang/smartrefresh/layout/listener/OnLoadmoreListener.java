// Stand-in for SmartRefreshLayout 1.0.x's OnLoadmoreListener (not served in that version): told
// when the user asks for more at the end of the content.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
