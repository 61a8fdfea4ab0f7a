/*
 * Shows a paid album's page inside a parent fragment that supplies the album through AlbumParams:
 * a collapsing header with cover, title, play count and numbered intro lines, a two-tab pager
 * (details and chapter list), and a buy/VIP bottom bar when the album can be bought and is not
 * VIP-free. onActivityCreated resolves the parent host, computes one PayState from the album and
 * the host's paid flag, then binds header, tabs and bottom bar in that order; the tabs and the
 * bottom bar both read payState, so it must be set first. Every purchase path goes through
 * LoginManager: login failure navigates back, and success continues to PurchaseLoginCallback,
 * AlbumPayDialog or VipBuyFragment. The nested DetailFragment finds its host the same way and
 * shows the album's rich intro.
 */
package com.jaltalor.platform.ui.album2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.platform.R;
import com.jaltalor.platform.common.utils.StatusBarUtils;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.AlbumPayBinding;
import com.jaltalor.platform.databinding.AlbumPayDetailBinding;
import com.jaltalor.platform.dynamicpage.card.label.CardInfo;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.net.bean.album.info.Album;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.http.bean.net.vip.product.VipProduct;
import com.jaltalor.platform.module.login.LoginManager;
import com.jaltalor.platform.pay.web.VipInfoLoader;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.TabPagerAdapter;
import com.jaltalor.platform.ui.graphics.ColorUtils;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.ui.album.AlbumDetailFragment;
import com.jaltalor.platform.ui.album.AlbumIntroFragment;
import com.jaltalor.platform.ui.vipbuy.VipBuyFragment;
import com.jaltalor.platform.ui.view.CommonTitleView;
import com.jaltalor.platform.ui.view.utils.ScreenUtils;
import com.jaltalor.platform.ui.widget.dialog.AlbumPayDialog;
import androidx.palette.graphics.Palette;
import com.jaltalor.platform.utils.AlbumPurchaseChecker;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.FragmentNavigator;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.platform.utils.OnViewClickListener;
import com.jaltalor.platform.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumPayFragment extends BaseFragment2<AlbumPayBinding> implements AlbumParams {
    /**
     * Stays null until onActivityCreated, and also when the parent is not an AlbumParams or lacks
     * an album or id; the AlbumParams getters below then return null or false instead of throwing.
     */
    public AlbumParams parentPayHost;
    /**
     * Computed once in onActivityCreated and never refreshed; setupTabs and setupBottomBar
     * dereference it, so neither may run before it is assigned.
     */
    private AlbumPurchaseChecker.PayState payState;
    // read by PurchaseLoginCallback
    Album album;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        parentPayHost = getParentPayHost(this);

        // Returning here leaves the header, tabs and bottom bar unbound and album null, so click
        // handlers that read album must tolerate null.
        if (parentPayHost == null) {
            return;
        }

        album = parentPayHost.getAlbum();
        // isAlbumPaid() forwards to parentPayHost, which is known to be non-null at this point.
        payState = AlbumPurchaseChecker.check(album, isAlbumPaid());

        bindHeader(album);
        setupTabs();
        setupBottomBar();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_album_pay_impl;
    }

    private void bindHeader(Album album) {
        // =========================== title view

        AlbumDetailFragment.bindSubscribeButton(String.valueOf(album.getId()), bindingView.titleView, getActivity(), this);

        CommonTitleView.Config titleInfo = CommonTitleView.createConfig(album.getTitle());
        titleInfo.rightIconRes = 0;
        titleInfo.showRightButton = false;
        bindingView.titleView.applyConfig(titleInfo);
        bindingView.titleView.setActivity(getActivity());
        // The title text starts fully transparent; the offset listener below raises it to 255 once
        // the cover has scrolled away.
        bindingView.titleView.setTitleAlpha(0);

        // =========================== title view

        int h = (int) getResources().getDimension(R.dimen.jaltalor_common_title_view_btn_height) + ScreenUtils.getStatusBarHeight(getContext());
        // Pushes the app bar content down by the title button height plus the status bar height,
        // so the header starts below both.
        bindingView.appBarLayout.setPadding(0, h, 0, 0);

        bindingView.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private final int offsetThreshold = DensityUtil.dp2px(12.0F);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Positive offsets are ignored; only upward collapse (zero or negative) changes
                // the title alpha.
                if (verticalOffset > 0) return;
                // The title appears only after the scroll passes the cover height plus 12dp. At
                // density 3 with a 300px cover the limit is 336px: an offset of -200 keeps alpha
                // 0, while -340 sets it to 255.
                boolean b = bindingView.coverView.getHeight() + offsetThreshold > Math.abs(verticalOffset);
                if (b) {
                    bindingView.titleView.setTitleAlpha(0);
                } else {
                    bindingView.titleView.setTitleAlpha(255);
                }
            }
        });

        bindingView.tvTitle.setText(album.getTitle());
        // With no announcer the label is still shown, followed by an empty name.
        bindingView.tvAnnouncer.setText(String.format("主播：%s", album.getAnnouncer() == null ? "" : album.getAnnouncer().getNickname()));
        bindingView.tvCount.setText(ConvertUtils.formatCount(album.getPlayCount()));
        String introText = buildIntroText(album);
        // buildIntroText returns null when the extra info is missing or all three fields are
        // empty, and both intro decorations are hidden in that case; tvIntro keeps its layout
        // text.
        if (TextUtils.isEmpty(introText)) {
            bindingView.introHeader.setVisibility(View.GONE);
            bindingView.introFooter.setVisibility(View.GONE);
        } else {
            bindingView.tvIntro.setText(introText);
        }

        ((ViewGroup.MarginLayoutParams) bindingView.coverView.getLayoutParams()).setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        loadCover(album.getCoverUrl());

        bindingView.tvIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time rather than the bindHeader parameter, so a click
                // after an early-returned setup does nothing.
                Album album = AlbumPayFragment.this.album;
                if (album == null) return;

                String speaker = album.getAnnouncer() == null ? null : album.getAnnouncer().getNickname();
                AlbumIntroFragment.AlbumIntroContent content = new AlbumIntroFragment.AlbumIntroContent(album.getTitle(), speaker, album.getCoverUrl(), album.getSummary(), album.getDescription());
                FragmentNavigator.from(getActivity()).navigateTo(AlbumIntroFragment.newInstance(content));
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_DETAIL, null);
            }
        });
    }

    private void setupBottomBar() {
        // Three outcomes: not purchasable (optional VIP toast only), purchasable VIP album that
        // VIP members get free (no bar), and everything else (bar inflated with buy and/or VIP
        // buttons).
        if (!payState.isPurchasable()) {
            //不可购买
            if (payState.shouldShowVipTip()) {
                showVipToast();
            }
        } else {
            //可购买

            if (payState.isVipAlbum() && payState.isVipFree()) {
                //vip专辑 && 会员免费
            } else {
                //购买单曲 / 购买专辑 / 开通vip

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.contentLayout.getLayoutParams();
                // Reserves 50dp below the content so the inflated bar does not cover the tabs'
                // content.
                layoutParams.bottomMargin = DensityUtil.dp2px(50.0F);
                bindingView.contentLayout.setLayoutParams(layoutParams);

                View bottomBar = AlbumPayFragment.this.bindingView.getRoot().findViewById(R.id.stub_bottom_bar);
                ViewStub viewStub = (ViewStub) bottomBar;
                // A ViewStub can be inflated only once, and after inflation it is gone from the
                // hierarchy, so this branch relies on setupBottomBar running once per view.
                bottomBar = viewStub.inflate();

                TextView buyButton = bottomBar.findViewById(R.id.btn_buy);
                TextView vipButton = bottomBar.findViewById(R.id.btn_vip);

                buyButton.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The button is passed along so PurchaseLoginCallback can disable it while
                        // the payment runs; no track id means the callback follows the
                        // album-payment path unless the album is sold per track.
                        launchPurchase(album, null, buyButton);
                    }
                });

                vipButton.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        loginForVip();
                    }
                });

                // The buy button counts as available only when buying is allowed and the album is
                // not VIP-free; if neither flag holds, setButtonVisibility leaves both buttons as
                // the layout defines them.
                setButtonVisibility(buyButton, vipButton, payState.canOpenVip(), payState.canBuy() && !payState.isVipFree());

                buyButton.setText(AlbumPurchaseChecker.getBuyText(album));

                if (payState.canOpenVip()) {
                    vipButton.setText("开通VIP 免费畅听");

                    // The text above is a placeholder; on success it is replaced with the first
                    // product's formatted price, and on error the placeholder stays.
                    VipInfoLoader.loadVipInfo(this, new VipInfoLoader.VipInfoCallback() {
                        @Override
                        public void onLoaded(List<VipProduct> vipProductList) {
                            vipButton.setText(AlbumPurchaseChecker.formatPrice(vipProductList.get(0).getPrice()) + "元开通VIP 免费畅听");
                        }

                        @Override
                        public void onError2(String message) {
                        }
                    });
                }
            }
        }
    }

    private void showVipToast() {
        ToastUtils.showLayout(null, R.layout.jaltalor_dialog_toast_vip);
    }

    private void loginForVip() {
        LoginManager.requireLogin(new LoginManager.LoginCallback() {
            @Override
            public void onLoginFailure() {
                FragmentNavigator.from(getActivity()).back();
            }

            @Override
            public void onLoginSuccess(String userId) {
                Analytics.onEvent(ClickEvent.ALBUM_DETAIL_VIP, null);
                FragmentNavigator.from(getActivity()).navigateTo(new VipBuyFragment());
            }
        });
    }

    @Override
    public String getAlbumId() {
        // Both this and the two getters below forward to the outer host, which lets DetailFragment
        // treat this fragment as its own AlbumParams parent.
        return parentPayHost != null ? parentPayHost.getAlbumId() : null;
    }

    @Override
    public Album getAlbum() {
        return parentPayHost != null ? parentPayHost.getAlbum() : null;
    }

    @Override
    public boolean isAlbumPaid() {
        return parentPayHost != null && parentPayHost.isAlbumPaid();
    }

    private void loadCover(String cover) {
        // The placeholder tint comes from the album's color fields, or 0 when album is null.
        int color = album != null ? CardInfo.getColor(CardInfo.create(album.getColorStyle(), album.getColorValue(), album.getColorTheme())) : 0;
        BaseItemView.loadImage(bindingView.coverView, cover, color, 8,
                110, 110, R.mipmap.jaltalor_loading_img_1_to_1);
        // A second load of the same cover, used only to pick a theme color from the bitmap, not to
        // display it.
        ImageLoader.with(getActivity()).load(cover).bitmapTransform(ImageLoader2.createTransformation()).into(new ImageLoader.Target() {
            @Override
            public void onResourceReady(Drawable resource) {
                Bitmap bitmap = ConvertUtils.drawableToBitmap(resource);
                if (bitmap == null) return;
                Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(@Nullable Palette palette) {
                        // Palette generation is asynchronous, so the fragment may have lost its
                        // activity or view by the time this runs.
                        if (getActivity() == null || bindingView == null) return;
                        int defaultColor = 0xff415a83;
                        // Uses the dominant swatch when there is one and otherwise keeps the
                        // default; the adjusted color is applied to both the app bar and the title
                        // view so they match.
                        defaultColor = palette != null && palette.getDominantSwatch() != null ? palette.getDominantSwatch().getRgb() : defaultColor;
                        int startColor = ColorUtils.adjustColor(defaultColor);
                        bindingView.appBarLayout.setBackgroundColor(startColor);
                        bindingView.titleView.setBackgroundColor(startColor);
                    }
                });
            }
        });
    }

    /**
     * Numbers only the non-empty fields and separates them with newlines, with no newline after
     * feeling. Example: shortIntro "A", empty contentValue, feeling "C" gives "1, A\n2, C";
     * shortIntro "A" alone gives "1, A\n".
     */
    public static String buildIntroText(Album album) {
        IntroInfo introInfo = JsonUtils.fromJson(album.getExtraInfo(), IntroInfo.class);
        // A null parse result or three empty fields yields null rather than an empty string, and
        // bindHeader uses that to hide the intro section.
        if (introInfo == null || introInfo.isEmpty()) return null;
        StringBuilder stringBuilder = new StringBuilder();
        int index = 1;
        if (!TextUtils.isEmpty(introInfo.shortIntro)) {
            stringBuilder.append(index++);
            stringBuilder.append(", ");
            stringBuilder.append(introInfo.shortIntro);
            stringBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(introInfo.contentValue)) {
            stringBuilder.append(index++);
            stringBuilder.append(", ");
            stringBuilder.append(introInfo.contentValue);
            stringBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(introInfo.feeling)) {
            stringBuilder.append(index++);
            stringBuilder.append(", ");
            stringBuilder.append(introInfo.feeling);
        }

        return stringBuilder.toString();
    }

    public void onTrackPurchaseClick(int position, Track track) {
        // Checks with the paid flag forced to false, unlike the stored payState, so the result
        // describes an unpaid album.
        AlbumPurchaseChecker.PayState trackPayState = AlbumPurchaseChecker.check(album, false);
        if (!trackPayState.isPurchasable()) return;

        // VIP albums open VIP when that is allowed and otherwise pay for this track; non-VIP
        // albums log in first and then show the per-track dialog.
        if (trackPayState.isVipAlbum()) {
            if (trackPayState.canOpenVip()) {
                loginForVip();
            } else {
                launchPurchase(album, String.valueOf(track.getId()), null);
            }
        } else {
            LoginManager.requireLogin(new LoginManager.LoginCallback() {
                @Override
                public void onLoginFailure() {
                    FragmentNavigator.from(getActivity()).back();
                }

                @Override
                public void onLoginSuccess(String userId) {
                    new AlbumPayDialog(getActivity(), album, track).show();
                }
            });
        }
    }

    private void setupTabs() {
        // The child fragment manager makes this fragment the parent of the tab fragments, and
        // DetailFragment's getParentPayHost depends on that.
        final TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new DetailFragment(), "详情");
        adapter.addFragment(createChapterFragment(), "节目");
        bindingView.viewPager.setAdapter(adapter);
        bindingView.tabLayout.setupWithViewPager(bindingView.viewPager);
        bindingView.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Saves the selected tab in a BoughtAlbumFragment parent so a rebuilt page can
                // reopen the same tab.
                if (getParentFragment() instanceof BoughtAlbumFragment)
                    ((BoughtAlbumFragment) getParentFragment()).position = position;
            }
        });
        // The default tab is details (0) when the album is purchasable and chapters (1) otherwise;
        // a position stored by a BoughtAlbumFragment parent, where -1 means none, overrides it.
        // For example, a stored 0 wins over a default of 1.
        int position = payState.isPurchasable() ? 0 : 1;
        if (getParentFragment() instanceof BoughtAlbumFragment && ((BoughtAlbumFragment) getParentFragment()).position != -1)
            position = ((BoughtAlbumFragment) getParentFragment()).position;
        bindingView.viewPager.setCurrentItem(position);
        // Written back even when it came from the default, so the parent then holds a real
        // position instead of -1.
        if (getParentFragment() instanceof BoughtAlbumFragment)
            ((BoughtAlbumFragment) getParentFragment()).position = position;
    }

    public Fragment createChapterFragment() {
        return new AlbumPayListFragment();
    }

    private void launchPurchase(final Album album, final String trackId, final TextView button) {
        // Payment starts only after login; the callback holds the fragment, album, track id and
        // button for that later step.
        LoginManager.requireLogin(new PurchaseLoginCallback(this, album, trackId, button));
    }

    private void setButtonVisibility(TextView buyButton, TextView vipButton, boolean canVip, boolean canBuy) {
        // There is no final else, so when both flags are false the buttons keep their current
        // visibility.
        if (canVip && canBuy) {
            vipButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
        } else if (canVip) {
            vipButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        } else if (canBuy) {
            vipButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gson target for the album's extra-info JSON; the three serialized names map the JSON keys
     * onto these fields.
     */
    public static class IntroInfo {
        @SerializedName("sp_shortIntro")
        public String shortIntro;
        @SerializedName("sp_contentValue")
        public String contentValue;
        @SerializedName("sp_feeling")
        public String feeling;

        public boolean isEmpty() {
            // True only when all three fields are null or empty.
            return TextUtils.isEmpty(shortIntro) && TextUtils.isEmpty(contentValue) && TextUtils.isEmpty(feeling);
        }
    }

    @Nullable
    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }

    /**
     * Returns the parent only if it implements AlbumParams and has both an album and an id, so
     * callers may use getAlbum() without a null check.
     */
    public static AlbumParams getParentPayHost(Fragment fragment) {
        if (!(fragment.getParentFragment() instanceof AlbumParams)) return null;
        AlbumParams albumParams = (AlbumParams) fragment.getParentFragment();
        if (albumParams.getAlbum() == null || albumParams.getAlbumId() == null) return null;
        return albumParams;
    }


    public static class DetailFragment extends BaseFragment2<AlbumPayDetailBinding> {
        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            AlbumParams parentPayHost = getParentPayHost(this);

            if (parentPayHost == null) {
                return;
            }

            // getAlbum() cannot be null here because getParentPayHost has already rejected a host
            // without an album.
            bindingView.richTextView.setRichText(parentPayHost.getAlbum().getRichIntro());
        }

        @Override
        public int setContent() {
            return R.layout.jaltalor_fragment_album_pay_impl_detail;
        }

        @Nullable
        @Override
        public LoadingLayout createLoadingLayout() {
            return null;
        }
    }
}
