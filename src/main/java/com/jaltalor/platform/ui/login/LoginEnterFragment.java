/*
 * Login entry screen offering a quick login through another app and a switch to phone login. The
 * quick-login helper is created on the first tap and launches its activity through this fragment.
 * It gets the results back via onActivityResult. On success the session is filled in, an analytics
 * event is posted, and the host is notified or closed. When the app is missing, the page switches
 * to account login; on failure the tapped button is enabled again. Subscriptions added here are
 * dropped in onDestroy.
 */
package com.jaltalor.platform.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.login.oauth.XimalayaLoginHelper;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.MessageUtils;
import com.jaltalor.platform.utils.OnViewClickListener;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

public class LoginEnterFragment extends Fragment implements SubscriptionEnable {
    private XimalayaLoginHelper loginHelper;
    private View loginButton;
    /**
     * Created lazily on the first addSubscription, so it stays null if nothing is ever added.
     */
    private CompositeSubscription subscriptions;

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * XimalayaLoginHelper launches its activity through this fragment (see startActivityForResult
     * below), so its results arrive here and must be handed back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any tap have no helper to receive them and reach only the
        // base class.
        if (loginHelper != null) {
            loginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jaltalor_fragment_dialog_login_enter, null);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        unsubscribeAll();
        super.onDestroy();
    }

    private void initViews(View view) {
        final View fastLoginButton = view.findViewById(R.id.btn_fast_login);
        fastLoginButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startLogin(fastLoginButton);
                // Stays disabled while a request is pending; onLoginFailed enables it again.
                fastLoginButton.setEnabled(false);
                Analytics.onEvent(ClickEvent.LOGIN_PAGE_BTN_APP_QUICK, null);
            }
        });
        View tvPhoneLogin = view.findViewById(R.id.btn_phone_login);
        tvPhoneLogin.setVisibility(View.VISIBLE);
        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a LoginContainer host can switch pages; the click event is logged either
                // way.
                if (getActivity() instanceof LoginContainer) {
                    ((LoginContainer) getActivity()).replaceFragment(new LoginPhoneFragment(), true);
                }
                Analytics.onEvent(ClickEvent.LOGIN_PAGE_BTN_PHONE, null);
            }
        });
    }

    private void startLogin(final View v) {
        // Created on the first tap and reused afterwards. Its callback uses the button passed in
        // on the latest tap.
        loginButton = v;
        if (loginHelper == null) {
            loginHelper = new XimalayaLoginHelper(getActivity(), new XimalayaLoginHelper.LoginCallback() {
                @Override
                public void onLoginSuccess(LoginAccount info, LoginUser user) {
                    // The session is updated before onLoginSuccess notifies the host, so the host
                    // already sees the logged-in user.
                    UserSession.getInstance().setLoginAccount(info);
                    UserSession.getInstance().setLoginUser(user);
                    AnalyticsManager.getInstance().post(1, new AnalyticsEvent(1, null));
                    LoginEnterFragment.this.onLoginSuccess(info, user);
                }

                @Override
                public void onAppNotInstalled(String tip) {
                    ToastUtils.show(MessageUtils.formatMessage(tip));
                    // After the tip is shown, a LoginContainer host switches to account and
                    // password login instead.
                    if (getActivity() instanceof LoginContainer) {
                        ((LoginContainer) getActivity()).replaceFragment(new LoginAccountFragment(), true);
                    }
                }

                @Override
                public void onLoginFailed(String message) {
                    // Uses the button from the latest tap, enabling it again so the user can
                    // retry.
                    loginButton.setEnabled(true);
                    Logger.info("LoginTAG", "onLoginFailure()", message);
                    ToastUtils.show(MessageUtils.getMessage(message, "登录失败"));
                }

                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    // Launches through the fragment so the result comes back to onActivityResult
                    // above.
                    LoginEnterFragment.this.startActivityForResult(intent, requestCode);
                }
            }, this);
        }
        // Every tap starts a new quick-login request on the same helper.
        loginHelper.requestQuickLogin();
    }

    /**
     * An activity implementing LoginCallback decides what follows a login; any other host gets a
     * toast and is closed.
     */
    public void onLoginSuccess(LoginAccount info, LoginUser user) {
        if (getActivity() instanceof LoginCallback) {
            ((LoginCallback) getActivity()).callLoginSuccess(info, user);
        } else {
            ToastUtils.show("登录成功");
            getActivity().finish();
        }
    }

    /**
     * Unsubscribes only when the composite exists and holds subscriptions.
     */
    public void unsubscribeAll() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }
}
