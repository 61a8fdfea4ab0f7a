// Stand-in for the IoT SDK UI kit's (stencil) BaseActivity (not served): the base of the biz
// bundles' screens, an AppCompatActivity that names its page and sets up the tool bar of its layout.
package com.tuyasmart.stencil.base.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract String getPageName();

    /**
     * Makes the layout's tool bar (id toolbar_top_view) the action bar, titled with the screen's
     * label; a layout without one keeps the window's own bar.
     */
    protected void initToolbar() {
        int id = getResources().getIdentifier("toolbar_top_view", "id", getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            toolbar.setTitle(getTitle());
            setSupportActionBar(toolbar);
        }
    }
}
