/*
 * Builds a subclass of DefaultBaseActivityImpl whose hooks record their names, creates it, and
 * checks two things: the order in which onCreate calls the hooks, and whether the layout is in
 * place at each call.
 */
package com.tuya.smart.deviceconfig.base.activity;

import android.Manifest;
import android.view.ViewGroup;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DefaultBaseActivityImplTest {

    /** A pairing screen on the base: it notes each hook and whether its layout was set by then. */
    public static class StepsActivity extends DefaultBaseActivityImpl {
        final List<String> steps = new ArrayList<>();

        private void step(String name) {
            ViewGroup content = findViewById(android.R.id.content);
            // The content frame gains a child only once the layout from getLayoutId is set, so
            // "+layout" marks hooks that run after it.
            steps.add(name + (content.getChildCount() > 0 ? "+layout" : ""));
        }

        @Override
        public int getLayoutId() {
            // Any inflatable layout serves; only its presence in the content frame is checked.
            return R.layout.activity_about;
        }

        @Override
        public void initBeforeLayout() {
            step("beforeLayout");
        }

        @Override
        public void initPresenter() {
            step("presenter");
        }

        @Override
        public void initTitle() {
            step("title");
        }

        @Override
        public void initData() {
            step("data");
        }

        @Override
        public void initView() {
            step("view");
        }

        @Override
        public void initEvent() {
            step("event");
        }
    }

    @Before
    public void installed() {
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.INTERNET);
    }

    @Test
    public void hooksRunInOrderAroundTheLayout() {
        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class).create().get();

        // Only initBeforeLayout runs before the layout is set; the other five hooks follow it in
        // this order.
        assertEquals(Arrays.asList("beforeLayout", "presenter+layout", "title+layout", "data+layout",
                "view+layout", "event+layout"), activity.steps);
        // The page name is the activity's simple class name.
        assertEquals("StepsActivity", activity.getPageName());
    }
}
