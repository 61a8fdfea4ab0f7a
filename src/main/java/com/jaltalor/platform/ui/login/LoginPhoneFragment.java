/*
 * Login screen that uses a phone number and a verification code. Tapping get-code checks the phone
 * field and asks the presenter to send a code. When the presenter reports the code was sent, a
 * one-second timer disables the button and counts down from 60 before enabling it again. Tapping
 * login checks both fields and hands them to the presenter; on success the account and user are
 * stored in the session and then given to the host activity, or the host is closed. All timer
 * subscriptions go into one composite that is unsubscribed in onDestroy.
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
import com.jaltalor.platform.common.cache.LoginAccount;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.platform.utils.MessageUtils;
import com.jaltalor.platform.utils.ToastUtils;
import com.jaltalor.platform.login.watcher.SimpleTextWatcher;
import com.jaltalor.platform.login.account.VerifyCodeLoginPresenter;
import com.jaltalor.platform.analytics.Analytics;
import com.jaltalor.platform.analytics.ClickEvent;
import com.jaltalor.platform.sdk.event.AnalyticsEvent;
import com.jaltalor.platform.sdk.event.AnalyticsManager;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Subscription;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Action1;
import com.jaltalor.rxcore.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

/**
 * Describe:验证码登录
 */
public class LoginPhoneFragment extends Fragment implements SubscriptionEnable {

    private TextView phoneInput;
    private TextView codeInput;
    private ImageView phoneIcon;
    private ImageView codeIcon;
    private TextView loginButton;
    /**
     * Drives the get-code button's text and enabled state; built in bindViews around that button.
     */
    private CodeCountdown countdown;

    /**
     * Created in onCreateView; it receives this fragment as its subscription holder and reports
     * results through the view callbacks.
     */
    private VerifyCodeLoginPresenter presenter;

    /**
     * Latest countdown subscription; the timer's own callback uses it to stop itself at tick 60.
     */
    private Subscription timerSubscription;
    /**
     * Created lazily on the first addSubscription, so it stays null until then, which
     * unsubscribeAll allows for.
     */
    private CompositeSubscription subscriptions;

    @Override
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout params from a container.
        View view = inflater.inflate(R.layout.jaltalor_fragment_dialog_login_phone, null);

        bindViews(view);
        initPresenter();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown timer and any other added subscriptions before the fragment is
        // destroyed.
        unsubscribeAll();
        super.onDestroy();
    }

    private void initPresenter() {
        // Only onVerifyCodeSent starts the countdown, so a failed send leaves the get-code button
        // enabled.
        presenter = new VerifyCodeLoginPresenter(this, new VerifyCodeLoginPresenter.VerifyCodeLoginView() {
            @Override
            public void onVerifyCodeSent(String msg) {
                showToast(msg);
                startCountdown();
            }

            @Override
            public void onVerifyCodeFailed(String msg) {
                showToast(msg);
            }

            @Override
            public void onLoginFailed(String msg) {
                showToast(msg);
            }

            @Override
            public void onLoginSuccess(LoginAccount loginAccount, LoginUser loginUser) {
                // The session is updated before the host is notified, so the host can already read
                // the new user from UserSession.
                UserSession.getInstance().setLoginAccount(loginAccount);
                UserSession.getInstance().setLoginUser(loginUser);
                AnalyticsManager.getInstance().post(1, new AnalyticsEvent(1, null));
                // A host that implements LoginCallback decides what happens next; any other host
                // gets a toast and is finished.
                if (getActivity() instanceof LoginCallback) {
                    ((LoginCallback) getActivity()).callLoginSuccess(loginAccount, loginUser);
                } else {
                    showToast("登录成功");
                    getActivity().finish();
                }
            }

        });
    }

    private void startCountdown() {
        // Disables the button and shows the stored secondsLeft, which is 60 on first use, before
        // the first tick.
        countdown.updateButtonState(false);
        // With zero initial delay, interval emits 0 at once and then 1, 2 and so on, one per
        // second.
        timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // Tick n shows 60 - n seconds: tick 0 shows 60s and tick 59 shows 1s; tick
                        // 60 restores the button and stops the timer.
                        if (tick >= 60) {
                            countdown.updateButtonState(true);
                            if (timerSubscription != null) {
                                timerSubscription.unsubscribe();
                            }
                        } else {
                            countdown.setSecondsLeft(60 - tick.intValue());
                        }
                    }
                });
        addSubscription(timerSubscription);
    }

    /**
     * The phone is checked before the code; each empty field gets focus and a toast, and the
     * presenter is called only when both have text.
     */
    private void login() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phoneInput.requestFocus();
            showToast("请输入手机号");
            return;
        }

        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            codeInput.requestFocus();
            showToast("请输入验证码");
            return;
        }

        presenter.loginWithVerifyCode(phone, code);
    }

    /**
     * Only checks that the phone field is not empty before asking the presenter to send a code.
     */
    private void requestCode() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phoneInput.requestFocus();
            showToast("请输入手机号");
            return;
        }

        presenter.requestVerifyCode(phone);
    }

    private void bindViews(View view) {
        phoneInput = view.findViewById(R.id.et_phone_number);
        codeInput = view.findViewById(R.id.et_valid_code);

        phoneIcon = view.findViewById(R.id.icon_mobile);
        codeIcon = view.findViewById(R.id.icon_code);

        loginButton = view.findViewById(R.id.btn_login);

        TextView getCodeButton = view.findViewById(R.id.btn_get_code);
        countdown = new CodeCountdown(getCodeButton);

        getCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestCode();
            }

        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                login();
            }

        });
        // Stays disabled until either watcher sees both fields non-empty.
        loginButton.setEnabled(false);
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phoneInput.getText().toString()) && !TextUtils.isEmpty(codeInput.getText().toString())) {
                    loginButton.setEnabled(true);
                }
                // The phone icon shows its highlighted image whenever the field has text, and the
                // plain image when it is empty.
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    phoneIcon.setImageResource(R.mipmap.jaltalor_login_icon_mob_h);
                } else {
                    phoneIcon.setImageResource(R.mipmap.jaltalor_login_icon_mobl);
                }
            }

        });
        codeInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phoneInput.getText().toString()) && !TextUtils.isEmpty(codeInput.getText().toString())) {
                    loginButton.setEnabled(true);
                }
                // Same icon switch as for the phone field, here tied to the code field.
                if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    codeIcon.setImageResource(R.mipmap.jaltalor_login_icon_yanzheng_h);
                } else {
                    codeIcon.setImageResource(R.mipmap.jaltalor_login_icon_yanzheng);
                }
            }

        });

        phoneInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable; with none set, the touch
                // is passed on untouched.
                final Drawable drawable = phoneInput.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // An up event that lands within the drawable's width of the right padding
                        // edge clears the field. Example: width 600, right padding 20 and icon
                        // width 40 make any x above 540 a hit.
                        if (event.getX() > phoneInput.getWidth() - phoneInput.getPaddingRight() - drawable.getIntrinsicWidth()) {
                            phoneInput.setText("");
                        }
                        break;
                    default:
                        break;
                }
                // Returns false so the field's own touch handling, such as focus and cursor
                // placement, still runs.
                return false;
            }

        });

        view.findViewById(R.id.tv_switch_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Swaps in the password login only when the host is a LoginContainer; the click
                // event is logged either way.
                if (getActivity() instanceof LoginContainer) {
                    LoginContainer loginContainer = (LoginContainer) getActivity();
                    loginContainer.replaceFragment(new LoginAccountFragment(), true);
                }
                Analytics.onEvent(ClickEvent.LOGIN_PAGE_BTN_PASSWORD, null);
            }

        });
    }

    private void showToast(String msg) {
        // Every message goes through MessageUtils.formatMessage before it is shown.
        ToastUtils.show(MessageUtils.formatMessage(msg));
    }

    /**
     * Does nothing when no subscription was ever added or the composite holds none.
     */
    public void unsubscribeAll() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Wraps the get-code button and switches it between its ready label and a seconds-left label;
     * secondsLeft keeps the last value shown.
     */
    public class CodeCountdown {

        private TextView button;

        private int secondsLeft = 60;

        public CodeCountdown(TextView button) {
            this.button = button;
        }

        public void updateButtonState(boolean canGetCode) {
            if (canGetCode) {
                button.setText("获取验证码");
                button.setEnabled(true);
                button.setTextColor(0xFFFE6031);
            } else {
                // Shows the stored value, which is 60 on first use; the timer's tick 0 then sets
                // it to 60 straight away.
                setSecondsLeft(secondsLeft);
                button.setEnabled(false);
                button.setTextColor(0xBBAAAAAA);
            }
        }

        public void setSecondsLeft(int left) {
            secondsLeft = left;
            // Example: 42 shows "42s" followed by the resend text.
            button.setText(secondsLeft + "s" + "后重新获取");
        }

    }

}
