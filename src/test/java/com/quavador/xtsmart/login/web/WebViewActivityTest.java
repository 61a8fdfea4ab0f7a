package com.quavador.xtsmart.login.web;

import android.content.Intent;

import com.quavador.xtsmart.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(String page, boolean addHead) {
        Intent intent = new Intent(AppApplication.getInstance(), WebViewActivity.class)
                .putExtra("TITLE_NAME", "帮助")
                .putExtra("/login/web/WebViewActivity", page)
                .putExtra("ADD_HEAD", addHead);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void anHtmlTextIsShownAndAnAddressIsLoadedWithItsScheme() {
        WebViewActivity html = open("<p>帮助</p>", false);
        assertEquals("帮助", html.webViewTitle.getTitle().getText().toString());
        // loadDataWithBaseURL receives the exact text, which shows that no scheme was added to
        // HTML.
        assertEquals("<p>帮助</p>", shadowOf(html.webView).getLastLoadDataWithBaseURL().data);

        assertEquals("http://127.0.0.1:8080/help.html", shadowOf(open("127.0.0.1:8080/help.html", true).webView).getLastLoadedUrl());
        assertEquals("https://127.0.0.1/help.html", shadowOf(open("https://127.0.0.1/help.html", true).webView).getLastLoadedUrl());
    }
}
