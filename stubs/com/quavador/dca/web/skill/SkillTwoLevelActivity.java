// Stand-in for the speaker-cloud SDK's SkillTwoLevelActivity (not served): a second-level screen
// that shows the page an H5 skill page asked to open in a new tab.
package com.quavador.dca.web.skill;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavador.dca.web.CustomWebview;

public class SkillTwoLevelActivity extends Activity {
    public static final String PARAM_URL = "url";
    public static final String PARAM_THEME_COLOR = "themeColor";
    public static final String PARAM_TITLE_TEXT_COLOR = "titleTextColor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomWebview webView = new CustomWebview(this);
        setContentView(webView);
        String url = getIntent().getStringExtra(PARAM_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
