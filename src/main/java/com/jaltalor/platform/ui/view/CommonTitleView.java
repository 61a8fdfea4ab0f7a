/*
 * Builds a vertical title bar from its own layout and drives it from a Config: createConfig
 * supplies the defaults, and applyConfig pushes colours, icons and visibilities onto the child
 * views. Both clicks depend on setActivity. Back tries a set listener first and falls back to the
 * activity's back press, while the right icon opens the player only for a FragmentActivity. Later
 * calls such as setTitle, setTitleAlpha and setCollapsed change one part without reapplying the
 * config.
 */
package com.jaltalor.platform.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jaltalor.platform.R;
import com.jaltalor.platform.utils.FragmentNavigator;

/**
 * The title bar of the platform's pages: back, title, the player entrance on the right, and a
 * line under it.
 */
public class CommonTitleView extends LinearLayout {
    /**
     * Whether the pages may show the player entrance at all.
     */
    public static boolean playEntranceEnabled = true;

    private final View barView;
    private final ImageView backView;
    private final TextView titleView;
    private final ImageView rightView;
    private final View dividerView;
    /**
     * Used by both buttons at click time; while it is null, back does nothing unless a listener is
     * set, and the right icon never opens the player.
     */
    private Activity activity;
    private OnClickListener backListener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.jaltalor_view_common_title, this, true);
        barView = findViewById(R.id.layout_title_bar);
        backView = findViewById(R.id.iv_title_back);
        titleView = findViewById(R.id.tv_title_text);
        rightView = findViewById(R.id.iv_title_right);
        dividerView = findViewById(R.id.view_title_divider);
        // The listener and the activity are read when the click happens, so
        // setBackBtnClickListener and setActivity work whether they are called before or after
        // construction.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                } else if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no activity, or one that is not a FragmentActivity, the tap is ignored.
                if (activity instanceof FragmentActivity) {
                    FragmentNavigator.openPlayer((FragmentActivity) activity);
                }
            }
        });
    }

    public static Config createConfig(String title) {
        Config config = new Config();
        config.title = title;
        return config;
    }

    public void applyConfig(Config config) {
        titleView.setText(config.title);
        // A non-zero titleColor wins; otherwise dark mode gives white, and anything else gives the
        // dark grey default. Because 0 means unset, a fully transparent title colour cannot be
        // chosen. The same colour also tints the back and right icons.
        int textColor = config.titleColor != 0 ? config.titleColor : config.darkMode ? Color.WHITE : 0xFF333333;
        titleView.setTextColor(textColor);
        backView.setColorFilter(textColor);
        rightView.setColorFilter(textColor);
        // This always sets the background, so a bar changed by setCollapsed goes back to the
        // config's colour whenever a config is applied again.
        barView.setBackgroundColor(config.backgroundColor);
        barView.setVisibility(config.visibility);
        backView.setVisibility(config.backVisibility);
        // A zero resource id keeps the icon the layout already shows.
        if (config.leftIconRes != 0) {
            backView.setImageResource(config.leftIconRes);
        }
        if (config.rightIconRes != 0) {
            rightView.setImageResource(config.rightIconRes);
        }
        // The right icon shows only if the config makes it visible, the static playEntranceEnabled
        // switch allows it at the moment of this call, and either a right button or the playing
        // icon is requested. With the defaults it stays hidden, and changing the switch later does
        // not update bars that are already configured.
        boolean right = config.rightVisibility == VISIBLE && playEntranceEnabled && (config.showRightButton || config.showPlaying);
        rightView.setVisibility(right ? VISIBLE : GONE);
        dividerView.setVisibility(config.showDivider ? VISIBLE : GONE);
        // A zero lineColor keeps the divider's colour from the layout.
        if (config.lineColor != 0) {
            dividerView.setBackgroundColor(config.lineColor);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Back closes the page of this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBackBtnClickListener(OnClickListener listener) {
        backListener = listener;
    }

    /**
     * Adds a view to the bar, at its right as the view's layout asks.
     */
    public void addRightView(View view) {
        ((android.view.ViewGroup) barView).addView(view);
    }

    public void setTitleAlpha(int alpha) {
        // alpha runs from 0 to 255 and is mapped onto the view's 0 to 1 scale, so 128 gives about
        // 0.5; the value is not clamped here.
        titleView.setAlpha(alpha / 255f);
    }

    /**
     * A collapsed bar over a scrolled header shows its background.
     */
    public void setCollapsed(boolean collapsed) {
        // Sets plain white or transparent, ignoring the config's backgroundColor until applyConfig
        // runs again.
        barView.setBackgroundColor(collapsed ? Color.WHITE : Color.TRANSPARENT);
    }

    /**
     * What a title bar shows; a new one shows the title with back, on white, with a line.
     */
    public static class Config {
        public String title;
        /**
         * These defaults are what createConfig hands out: a white background, the divider on, the
         * bar and back button visible, and the right icon, menu, like and list hidden.
         */
        public int backgroundColor = Color.WHITE;
        public int titleColor;
        public int lineColor;
        public boolean showDivider = true;
        public boolean darkMode;
        public boolean transparent;
        public int titleStyle;
        public int visibility = VISIBLE;
        public int backVisibility = VISIBLE;
        public int leftIconRes;
        public int rightIconRes;
        /**
         * Because this defaults to GONE, the right icon stays hidden even when showRightButton or
         * showPlaying is set, unless this field is made VISIBLE.
         */
        public int rightVisibility = GONE;
        public boolean showRightButton;
        public boolean showPlaying;
        public boolean showMenu;
        public int menuType;
        public int menuVisibility = GONE;
        public int likeVisibility = GONE;
        public int listVisibility = GONE;
    }
}
