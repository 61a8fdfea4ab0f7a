/*
 * Exposes the channel home fragment to hosts. Its factory stores a Serializable PageConfig in the
 * fragment arguments under the key pageConfig, so the settings survive the fragment being
 * recreated from its arguments.
 */
package com.jaltalor.platform.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.jaltalor.platform.ui.channel.MusicFragment;

import java.io.Serializable;

/**
 * The channel home as the host embeds it.
 */
public class JaltalorMusicFragment extends MusicFragment {

    /**
     * Settings go into the arguments rather than a constructor because Android recreates fragments
     * through the no-argument constructor and restores only the arguments Bundle.
     */
    public static JaltalorMusicFragment newInstance(PageConfig pageConfig) {
        JaltalorMusicFragment fragment = new JaltalorMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageConfig", pageConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * How the home page looks inside its host.
     */
    public static class PageConfig implements Serializable {
        private boolean showBackBtn;
        private boolean showStateBar;
        private boolean showPlayEntrance;
        /**
         * Stored as a Class rather than an instance, which keeps the config serializable.
         */
        private Class<? extends BtnClickListener> headClickListener;

        public PageConfig setShowBackBtn(boolean showBackBtn) {
            this.showBackBtn = showBackBtn;
            return this;
        }

        public PageConfig setShowStateBar(boolean showStateBar) {
            this.showStateBar = showStateBar;
            return this;
        }

        public boolean isShowBackBtn() {
            return showBackBtn;
        }

        public boolean isShowStateBar() {
            return showStateBar;
        }

        public boolean isShowPlayEntrance() {
            return showPlayEntrance;
        }

        /**
         * A class with a no-argument constructor that handles a tap on the user's head image.
         */
        public Class<? extends BtnClickListener> getHeadClickListener() {
            return headClickListener;
        }
    }

    public interface BtnClickListener {
        void onBtnClickListener(Activity activity);
    }
}
