/*
 * Password login screen that reads an account and password, checks both are filled in, and passes
 * them to a password-login presenter. The presenter reports back through an inline view. On
 * success the account and user are stored in the user session and an analytics event is posted.
 * The host activity then either receives the result as a LoginCallback, or the page shows a toast
 * and closes it. Text watchers keep the field icons, the password toggle state and the login
 * button in step with the input. Subscriptions added through addSubscription are all dropped in
 * onDestroy.
 */
package com.jaltalor.platform.ui.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltalor.platform.R;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.common.widget.PasswordEditText;
import com.jaltalor.platform.login.account.PasswordLoginPresenter;
import com.jaltalor.platform.login.watcher.SimpleTextWatcher;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.MessageUtils;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

public class LoginAccountFragment extends Fragment implements SubscriptionEnable {
    private TextView accountInput;
    private PasswordEditText passwordInput;
    private TextView loginButton;
    private PasswordLoginPresenter presenter;
    /**
     * Created lazily by the first addSubscription, so it stays null if nothing is ever added.
     */
    private CompositeSubscription subscriptions;
    private ImageView userIcon;
    private ImageView passwordIcon;

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) subscriptions = new CompositeSubscription();
        subscriptions.add(subscription);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jaltalor_fragment_dialog_login_account, null);
        // Views are bound before the presenter is built; the presenter is only used from the login
        // button's click.
        initViews(view);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the base teardown so no added subscription outlives the fragment.
        unsubscribeAll();
        super.onDestroy();
    }

    private void initPresenter() {
        // The fragment, which is a SubscriptionEnable, is passed as the first argument.
        presenter = new PasswordLoginPresenter(this, new PasswordLoginPresenter.PasswordLoginView() {

            @Override
            public void onLoginSuccess(LoginAccount info, LoginUser user) {
                // The session is updated before the host is notified, so the host already sees the
                // logged-in user.
                UserSession.getInstance().setLoginAccount(info);
                UserSession.getInstance().setLoginUser(user);
                AnalyticsManager.getInstance().post(1, new AnalyticsEvent(1, null));
                // An activity implementing LoginCallback decides what follows a login; any other
                // host is closed after a toast.
                if (getActivity() instanceof LoginCallback) {
                    ((LoginCallback) getActivity()).callLoginSuccess(info, user);
                } else {
                    showMessage("登录成功");
                    getActivity().finish();
                }
            }

            @Override
            public void onLoginFailed(String message) {
                // The failure detail is only logged; the user sees a fixed message.
                Logger.debug("AccountApi", "onLoginFailure()", message);
                showMessage("登录失败");
            }

            @Override
            public void onServerError(String message) {
                // Server errors show the server's own text, passed through the same formatting as
                // other messages.
                showMessage(message);
            }
        });
    }

    /**
     * Checks the account first, then the password. The first empty field gets focus and a prompt,
     * and the presenter is called only when both have text.
     */
    private void attemptLogin() {
        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            accountInput.requestFocus();
            showMessage("请输入账号");
        } else {
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                passwordInput.requestFocus();
                showMessage("请输入密码");
            } else {
                presenter.loginWithPassword(account, password);
            }
        }
    }

    private void initViews(View view) {
        accountInput = view.findViewById(R.id.et_account);
        passwordInput = view.findViewById(R.id.et_password);
        userIcon = view.findViewById(R.id.icon_user);
        passwordIcon = view.findViewById(R.id.icon_pwd);
        loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        // Either watcher enables the button once both fields have text, and nothing here disables it again.
        // attemptLogin therefore repeats the empty checks.
        loginButton.setEnabled(false);
        // Starts with both toggle flags false. The password watcher later sets the first flag from
        // whether the field has text and keeps the current visibility.
        passwordInput.setToggleState(false, false);
        accountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String account = accountInput.getText().toString();
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                    loginButton.setEnabled(true);
                }
                // The user icon shows the highlighted image while the account has text and the
                // normal one when it is empty.
                if (!TextUtils.isEmpty(account)) {
                    userIcon.setImageResource(R.mipmap.jaltalor_login_icon_user_h);
                }else {

                    userIcon.setImageResource(R.mipmap.jaltalor_login_icon_user_n);
                }
            }
        });
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String account = accountInput.getText().toString();
                String password = passwordInput.getText().toString();

                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
                    loginButton.setEnabled(true);
                }

                if (!TextUtils.isEmpty(password)){
                    passwordIcon.setImageResource(R.mipmap.jaltalor_login_icon_mima_h);
                    // Only the first flag changes, following whether the password has text; the
                    // current visibility flag is passed back unchanged.
                    passwordInput.setToggleState(true,passwordInput.isPasswordVisible());
                }else {
                    passwordIcon.setImageResource(R.mipmap.jaltalor_login_icon_mima_n);
                    passwordInput.setToggleState(false,passwordInput.isPasswordVisible());
                }
            }
        });
        accountInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set, the
                // touch is left to the view.
                Drawable drawable = accountInput.getCompoundDrawables()[2];
                if (drawable == null){
                    return false;
                }else {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_UP:
                            // A release inside the right-hand band where the drawable sits clears
                            // the field. With width 600, right padding 20 and a drawable 40 wide,
                            // any release past x 540 clears it.
                            if (event.getX() > (accountInput.getWidth() - accountInput.getPaddingRight() - drawable.getIntrinsicWidth())){
                                accountInput.setText("");
                            }

                            break;
                    }
                    // Returns false so the text view still handles the touch itself, such as focus
                    // and cursor placement.
                    return false;
                }
            }
        });
        View tvSwitchLogin = view.findViewById(R.id.tv_switch_login);
        tvSwitchLogin.setVisibility(View.VISIBLE);
        tvSwitchLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a LoginContainer host can switch to phone login; the click event is logged
                // either way.
                if (getActivity() instanceof LoginContainer) {
                    ((LoginContainer) getActivity()).replaceFragment(new LoginPhoneFragment(), true);
                }
                Analytics.onEvent(ClickEvent.LOGIN_PAGE_BTN_PHONE, null);
            }
        });
    }

    private void showMessage(String message) {
        ToastUtils.show(MessageUtils.formatMessage(message));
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
