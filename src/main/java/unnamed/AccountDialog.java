/*
 * Drives a full-screen login dialog with several modes: SMS-code login, password login, WeChat
 * authorization, a forgotten-password flow by phone or email, and setting a password for a new
 * account. Clicks pass through onClick, which checks the inputs and then calls the account SDK.
 * Success callbacks lead to fetchUserInfo, then queryUserInfo, which registers the user first if
 * no profile exists, and end in finishLogin, which stores the profile, hands a token bundle to the
 * listener and dismisses the dialog. The fields user and loginAccount carry the session between
 * steps, and one Handler runs three one-second countdowns for resending codes.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.AboutUsBean;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserForgetPassword;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserSetPassword;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.xtsmart.login.AccountDialogError;
import com.quavador.xtsmart.login.R;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * The dialog is itself the click listener for every clickable view, so onClick tells the sources
 * apart by comparing the view against the stored fields. Views exist only after onCreate has run
 * initViews; each field that holds a view stays null until then.
 */
public class AccountDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "AccountDialog";
    /**
     * A single shared instance, used by initViews so that the inflated layout fills the whole
     * dialog window.
     */
    public static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Set once by the constructor; finishLogin gives it the bundle of credentials just before it
     * dismisses the dialog.
     */
    public final LoginResultListener listener;
    /**
     * The phone number or email that last logged in or passed code validation. fetchUserInfo later
     * passes it as the nickname when a profile must be registered.
     */
    public String loginAccount;
    public ImageView wechatLoginIcon;
    public Button changePasswordButton;
    public EditText forgetMobileInput;
    /**
     * Carries the logged-in account between steps. It is set when a new user logs in by SMS code
     * or when a forgotten-password code is accepted, and the set-password and skip actions read
     * it. It is null before either of those succeeds.
     */
    public User user;
    public TextView forgetMobileResend;
    public TextView mobileLoginResend;
    public Button forgetMobileVerifyButton;
    public Button forgetEmailVerifyButton;
    public LinearLayout forgetPasswordLayout;
    public ProgressDialog loadingDialog;
    public LinearLayout loginLayout;
    public Button mobileLoginButton;
    public EditText mobileLoginInput;
    public TextView forgetMobileCountdown;
    public TextView emailCountdown;
    public EditText mobileLoginCodeInput;
    public TextView mobileLoginCountdown;
    public ImageView hidePasswordIcon;
    public EditText passwordInput;
    public Button accountLoginButton;
    public ImageView showPasswordIcon;
    public ImageView mobileClearIcon;
    public TextView gotoMobileTab;
    public TextView gotoAccountTab;
    public LinearLayout accountLoginLayout;
    public LinearLayout mobileLoginLayout;
    public LinearLayout improvePasswordLayout;
    public ImageView improvePasswordBackIcon;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public Button improvePasswordButton;
    public EditText usernameInput;
    public TextView forgetPasswordLink;
    public ImageView usernameClearIcon;
    public TextView agreeUserProtocolLink;
    public TextView agreePrivacyLink;
    public CheckBox agreeCheckBox;
    public TextView gotoMobileForget;
    public TextView gotoEmailForget;
    public LinearLayout mobileForgetLayout;
    public LinearLayout emailForgetLayout;
    public TextView skipImprovePassword;
    public ImageView forgetPasswordBackIcon;
    public EditText forgetEmailInput;
    public EditText forgetMobileCodeInput;
    public EditText forgetEmailCodeInput;
    public TextView forgetEmailResend;
    /**
     * Replaced with a new HUD on every showLoadingDialog call, so dismissLoadingDialog closes only
     * the most recently created one.
     */
    public KProgressHUD progressHud;
    public LinearLayout changePasswordLayout;
    public ImageView changePasswordBackIcon;
    public EditText changePasswordInput;
    public EditText changePasswordConfirmInput;
    /**
     * Follows the agreement checkbox and starts false. SMS login, password login and WeChat login
     * all refuse to proceed while it is false.
     */
    public boolean agreementChecked;
    /**
     * Each message kind ticks one countdown label: 1 for SMS login, 2 for the forgotten-password
     * phone code, 3 for the email code. A tick lowers the number shown in the label by one and
     * posts the same kind again one second later until it reaches zero. From "60s" that takes 60
     * ticks.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reads the current value back from the label, so the label must hold digits
                    // followed by "s", as the send methods set it. For example "3s" parses to 3
                    // and the label becomes "2s".
                    int time = Integer.parseInt(mobileLoginCountdown.getText().toString().replace("s", ""));
                    mobileLoginCountdown.setText((time - 1) + "s");
                    // When the label reaches "0s", the countdown hides and the resend link comes
                    // back; no further message is posted, so the chain stops.
                    if (time - 1 == 0) {
                        mobileLoginCountdown.setVisibility(View.GONE);
                        mobileLoginResend.setVisibility(View.VISIBLE);
                        mobileLoginResend.setText("重新获取");
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    int time2 = Integer.parseInt(forgetMobileCountdown.getText().toString().replace("s", ""));
                    forgetMobileCountdown.setText((time2 - 1) + "s");
                    if (time2 - 1 == 0) {
                        forgetMobileCountdown.setVisibility(View.GONE);
                        forgetMobileResend.setVisibility(View.VISIBLE);
                        forgetMobileResend.setText("重新获取");
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
            // Kind 3 sits in a second switch. A message carries exactly one what value, so each
            // message still runs at most one branch across the two switches.
            switch (msg.what) {
                case 3:
                    int time = Integer.parseInt(emailCountdown.getText().toString().replace("s", ""));
                    emailCountdown.setText((time - 1) + "s");
                    if (time - 1 == 0) {
                        emailCountdown.setVisibility(View.GONE);
                        forgetEmailResend.setVisibility(View.VISIBLE);
                        forgetEmailResend.setText("重新获取");
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Uses a translucent theme with no title bar. Views are not built here; that waits for
     * onCreate.
     */
    public AccountDialog(Context context, LoginResultListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
    }

    /**
     * Called from the checkbox listener set up in initViews. It only records the state; the login
     * buttons check it when clicked.
     */
    private void setAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        AppLog.d(TAG, "isChecked : " + isChecked);
        agreementChecked = isChecked;
    }

    /**
     * The four top-level layouts are kept so that only one is visible at a time. This one is shown
     * after a forgotten-password code is accepted.
     */
    public final void showChangePasswordLayout() {
        improvePasswordLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        forgetPasswordLayout.setVisibility(View.GONE);
        changePasswordLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shown after an SMS-code login reports a new user, so that a password can be set or skipped.
     */
    public final void showImprovePasswordLayout() {
        improvePasswordLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        forgetPasswordLayout.setVisibility(View.GONE);
        changePasswordLayout.setVisibility(View.GONE);
    }

    /**
     * Makes the back key step through the layouts instead of closing the dialog at once. The
     * change-password screen goes back to the forgotten-password screen, and any other screen goes
     * back to login.
     */
    public final void initKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key-up is acted on and consumed. The key-down falls through and
                    // returns false.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        // The change-password screen is checked first, so back leads to the
                        // forgotten-password layout rather than to login.
                        if (changePasswordLayout.getVisibility() == View.VISIBLE) {
                            improvePasswordLayout.setVisibility(View.GONE);
                            loginLayout.setVisibility(View.GONE);
                            forgetPasswordLayout.setVisibility(View.VISIBLE);
                            changePasswordLayout.setVisibility(View.GONE);
                            return true;
                        } else if (loginLayout.getVisibility() != View.VISIBLE) {
                            improvePasswordLayout.setVisibility(View.GONE);
                            loginLayout.setVisibility(View.VISIBLE);
                            forgetPasswordLayout.setVisibility(View.GONE);
                            changePasswordLayout.setVisibility(View.GONE);
                            return true;
                        }
                    }
                }
                // Returned while login is already visible, and for other keys, so the dialog's own
                // back handling runs and can close it.
                return false;
            }
        });
    }

    /**
     * Inflates the single layout that holds every mode, stores each view in its field and
     * registers this dialog as the click listener. It is called once, from onCreate.
     */
    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login, null);
        gotoAccountTab = view.findViewById(R.id.ml_tv_goto_account);
        gotoAccountTab.setOnClickListener(this);
        gotoMobileTab = view.findViewById(R.id.al_tv_goto_mobile);
        gotoMobileTab.setOnClickListener(this);
        mobileLoginLayout = view.findViewById(R.id.mobile_login_layout);
        accountLoginLayout= view.findViewById(R.id.account_login_layout);
        mobileClearIcon = view.findViewById(R.id.ml_iv_mobile_clear);
        mobileClearIcon.setOnClickListener(this);
        mobileLoginInput = view.findViewById(R.id.ml_et_mobile_login);
        // Shows the clear icon while the phone field has text and hides it when the field is
        // empty.
        mobileLoginInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mobileClearIcon.setVisibility(View.VISIBLE);
                } else if (editable.length() == 0) {
                    mobileClearIcon.setVisibility(View.GONE);
                }
            }
        });
        mobileLoginCodeInput = view.findViewById(R.id.ml_et_verify_login);
        mobileLoginButton = view.findViewById(R.id.ml_btn_mobile_login);
        mobileLoginButton.setOnClickListener(this);
        mobileLoginResend = view.findViewById(R.id.ml_tv_get_verify);
        mobileLoginResend.setOnClickListener(this);
        showPasswordIcon = view.findViewById(R.id.al_login_show_icon);
        showPasswordIcon.setOnClickListener(this);
        hidePasswordIcon = view.findViewById(R.id.al_login_hide_icon);
        hidePasswordIcon.setOnClickListener(this);
        passwordInput = view.findViewById(R.id.al_et_login_password);
        accountLoginButton = view.findViewById(R.id.al_btn_account_login);
        accountLoginButton.setOnClickListener(this);
        usernameInput = view.findViewById(R.id.al_et_login_username);
        // This watcher reads usernameClearIcon only when the text changes, so it does not matter
        // that the field is assigned a few lines further down.
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    usernameClearIcon.setVisibility(View.VISIBLE);
                } else if (editable.length() == 0) {
                    usernameClearIcon.setVisibility(View.GONE);
                }
            }
        });
        forgetPasswordLink = view.findViewById(R.id.al_tv_forget_password);
        forgetPasswordLink.setOnClickListener(this);
        usernameClearIcon = view.findViewById(R.id.al_login_clear2);
        usernameClearIcon.setOnClickListener(this);
        mobileLoginCountdown = view.findViewById(R.id.ml_tv_time);
        improvePasswordLayout = view.findViewById(R.id.improve_password_layout);
        loginLayout = view.findViewById(R.id.login_layout);
        improvePasswordBackIcon = view.findViewById(R.id.ip_layout_back);
        improvePasswordBackIcon.setOnClickListener(this);
        newPasswordInput = view.findViewById(R.id.ip_password1);
        confirmPasswordInput = view.findViewById(R.id.ip_password2);
        improvePasswordButton = view.findViewById(R.id.ip_btn_password_ok);
        improvePasswordButton.setOnClickListener(this);
        skipImprovePassword = view.findViewById(R.id.ip_tv_jump);
        skipImprovePassword.setOnClickListener(this);
        forgetPasswordLayout = view.findViewById(R.id.forget_password_layout);
        emailForgetLayout = view.findViewById(R.id.email_forget_password);
        mobileForgetLayout = view.findViewById(R.id.forget_password_mobile);
        gotoMobileForget = view.findViewById(R.id.ef_goto_mobile_veri);
        gotoMobileForget.setOnClickListener(this);
        gotoEmailForget = view.findViewById(R.id.fp_goto_email_veri);
        gotoEmailForget.setOnClickListener(this);
        forgetPasswordBackIcon = view.findViewById(R.id.pi_layout_back);
        forgetPasswordBackIcon.setOnClickListener(this);
        forgetMobileVerifyButton = view.findViewById(R.id.fp_btn_mobile_veri);
        forgetMobileVerifyButton.setOnClickListener(this);
        forgetEmailVerifyButton = view.findViewById(R.id.ef_btn_veri);
        forgetEmailVerifyButton.setOnClickListener(this);
        forgetMobileResend = view.findViewById(R.id.fp_tv_get_verify_mobile);
        forgetMobileResend.setOnClickListener(this);
        forgetMobileInput = view.findViewById(R.id.fp_et_verify_mobile);
        forgetMobileCodeInput = view.findViewById(R.id.fp_et_verify);
        forgetEmailInput = view.findViewById(R.id.ef_et_email);
        forgetEmailCodeInput = view.findViewById(R.id.ef_et_verify);
        forgetEmailResend = view.findViewById(R.id.ef_tv_get_verify);
        forgetEmailResend.setOnClickListener(this);
        forgetMobileCountdown = view.findViewById(R.id.fp_tv_time);
        emailCountdown = view.findViewById(R.id.ef_tv_time);
        changePasswordLayout = view.findViewById(R.id.change_password_layout);
        changePasswordBackIcon = view.findViewById(R.id.cp_layout_back);
        changePasswordBackIcon.setOnClickListener(this);
        changePasswordButton = view.findViewById(R.id.cp_btn_password_ok);
        changePasswordButton.setOnClickListener(this);
        changePasswordInput = view.findViewById(R.id.cp_password1);
        changePasswordConfirmInput = view.findViewById(R.id.cp_password2);
        wechatLoginIcon = view.findViewById(R.id.iv_quick_wechat);
        wechatLoginIcon.setOnClickListener(this);
        // Adding content is the point after which window features can no longer be requested;
        // onCreate therefore requests its feature before it calls this method.
        addContentView(view, FULL_SCREEN_PARAMS);

        agreeUserProtocolLink = view.findViewById(R.id.agree_tv1);
        agreeUserProtocolLink.setOnClickListener(this);
        agreePrivacyLink = view.findViewById(R.id.agree_tv2);
        agreePrivacyLink.setOnClickListener(this);
        agreeCheckBox = view.findViewById(R.id.cb);
        // Forwards each check change to setAgreementChecked, which keeps agreementChecked in step
        // with the box.
        agreeCheckBox.setOnCheckedChangeListener((compoundButton, b) -> setAgreementChecked(compoundButton, b));
    }

    /**
     * Logs in with a phone number and an SMS code and shows the HUD while the request runs. A new
     * user is routed to the set-password screen; any other user goes on to fetchUserInfo.
     */
    public final void loginWithMobileCode(String name, String code) {
        showLoadingDialog(null);
        UserLoginBean userLoginVo = new UserLoginBean();
        userLoginVo.setUserName(name);
        userLoginVo.setSmsCode(code);
        DcaSdk.getAccountApiClient().login(userLoginVo, new Callback<User>() {
            @Override
            public void onSuccess(final User user) {
                dismissLoadingDialog();

                // Stored before the branch so that both the improve-password path and
                // fetchUserInfo later use the number that logged in.
                loginAccount = name;
                // For a new user the returned account is only kept in the user field; profile
                // lookup waits until the password is set or the step is skipped.
                if( user.isIsNewUser() ){
                    showImprovePasswordLayout();
                    AccountDialog.this.user = user;
                }else {
                    AppLog.i(TAG, "loginWithMobileVerifyCode success ");
                    fetchUserInfo(user);
                }
            }

            @Override
            public void onFailure(final int errCode, String errMsg) {
                dismissLoadingDialog();

                AppLog.e(TAG, "loginWithMobileVerifyCode fail , " + errMsg);
                // A message containing "No address" is replaced with a network warning, and one
                // containing "length must be" with a wrong-code message. Any other server message
                // is shown as it came.
                if (errMsg.contains("No address")) {
                    errMsg = "网络不给力";
                }else if(errMsg.contains("length must be")){
                    errMsg = "验证码错误";
                }
                Toast.makeText(getContext(), "" + errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Logs in with a username and password. On success it records the username and moves straight
     * to the profile lookup, because this path never asks for a new password.
     */
    public final void loginWithPassword(final String uname, final String upassword) {
        showLoadingDialog(null);
        UserLoginBean userLoginVo = new UserLoginBean();
        userLoginVo.setUserName(uname);
        userLoginVo.setPassword(upassword);
        DcaSdk.getAccountApiClient().login(userLoginVo, new Callback<User>() {
            @Override
            public void onSuccess(final User user) {
                AppLog.i(TAG, "loginWithPassword success ");
                dismissLoadingDialog();

                loginAccount = uname;
                fetchUserInfo(user);
            }

            @Override
            public void onFailure(final int errCode, String errMsg) {
                AppLog.e(TAG, "loginWithPassword fail , " + errMsg);
                dismissLoadingDialog();
                if (errMsg.contains("No address")) {
                    errMsg = "网络不给力";
                }
                Toast.makeText(getContext(), "" + errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Registers a profile for the logged-in account and then finishes login with the profile that
     * is returned. It is reached from queryUserInfo when no profile exists.
     */
    public final void registerAccount(User user, String nickName, String sex, String head) {
        showLoadingDialog(null);
        String account = nickName;
        if (account.endsWith(".com")) {
            account = "";
        }
        String nickName2 = nickName;
        if (nickName2.endsWith(".com")) {
            nickName2 = nickName2.replace("@corp.example", "");
        }
        // Note the argument order: the adjusted nickname goes first and the account second.
        DcaSdk.getUserManager().register(nickName2, account, sex, head, new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                dismissLoadingDialog();
                AppLog.d(TAG, "onSuccess userInfo = " + userInfo.toString());
                finishLogin(user, userInfo);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoadingDialog();
                if (errMsg.contains("No address")) {
                    errMsg = "网络不给力";
                }
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_LONG).show();
                // An error code of 500 shows a second toast about a server error, in addition to
                // the message shown above.
                if (500 == errCode) {
                    ToastUtil2.show(getContext(), "服务器错误");
                }
            }
        });
    }

    /**
     * Sets the account password, using the token and userId of the given user. It serves both the
     * new-user screen and the forgotten-password screen, and on success both continue to
     * fetchUserInfo and so end up logged in.
     */
    public final void setPassword2(User user, String password) {
        showLoadingDialog(null);
        UserSetPassword setPasswordVo = new UserSetPassword();
        setPasswordVo.setPassword(password);
        setPasswordVo.setToken(user.getTOKEN().getValue());
        setPasswordVo.setUserId(user.getUserId() + "");
        DcaSdk.getAccountApiClient().setPassword(setPasswordVo, new Callback2() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                AppLog.i(TAG, "setPassWord success ");

                fetchUserInfo(user);
            }

            @Override
            public void onFailure(int ecode, String emsg) {
                dismissLoadingDialog();
                AppLog.e(TAG, "setPassWord fail , " + emsg);

                if (emsg.contains("No address")) {
                    emsg = "网络不给力";
                }
                Toast.makeText(getContext(), emsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks a forgotten-password code for either a phone number or an email, with no HUD. On
     * success it keeps the returned account and the name for the change-password step and then
     * shows that screen.
     */
    public final void validateForgetCode(final String name, String code) {
        UserForgetPassword forgot = new UserForgetPassword();
        forgot.setUserName(name);
        forgot.setCode(code);
        DcaSdk.getAccountApiClient().validateCode(forgot, new Callback<User>() {
            @Override
            public void onSuccess(User user) {
                AppLog.d(TAG, "validateCode success");
                AccountDialog.this.user = user;
                loginAccount = name;
                showChangePasswordLayout();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e(TAG, "validateCode fail , " + errMsg);
                if (errMsg.contains("No address")) {
                    errMsg = "网络不给力";
                }
                Toast.makeText(getContext(), "" + errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Closes the dialog, then stops every pending countdown tick and drops the handler. Send
     * callbacks that arrive later see null and start no new countdown.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
            countdownHandler.removeMessages(2);
            countdownHandler.removeMessages(3);
            countdownHandler = null;
        }
    }

    /**
     * Safe to call with no HUD created yet; only the last HUD made by showLoadingDialog is closed.
     */
    public void dismissLoadingDialog() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * Works out which view was clicked by comparing identity against the stored fields. Each
     * branch either switches layouts or checks its inputs and starts one request; a failed check
     * shows a toast and returns early.
     */
    @Override
    public void onClick(View view) {
        // A click is handled only when CommonUtils.isFastClick() returns true. Otherwise the click
        // is dropped with no feedback.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        // The tab links switch between the phone-code and account-password panels inside the login
        // layout.
        if (view == gotoAccountTab) {
            mobileLoginLayout.setVisibility(View.GONE);
            accountLoginLayout .setVisibility(View.VISIBLE);
        } else if (view == gotoMobileTab) {
            mobileLoginLayout.setVisibility(View.VISIBLE);
            accountLoginLayout.setVisibility(View.GONE);
        } else if (view == mobileClearIcon) {
            mobileLoginInput.setText("");
        } else if (view == usernameClearIcon) {
            usernameInput.setText("");
        } else if (view == mobileLoginButton) {
            // All three login buttons first check for agreement; the forgotten-password actions do
            // not.
            if(!agreementChecked){
                Toast.makeText(getContext() , "请先同意用户协议和隐私协议" ,Toast.LENGTH_LONG).show();
                return;
            }
            String userName = mobileLoginInput.getText().toString();
            String code = mobileLoginCodeInput.getText().toString();
            // The number is checked before the code, so a bad number is reported even when the
            // code field is also empty.
            boolean ismobile = CommonUtil2.isMobile(userName);
            if (!ismobile) {
                Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
                return;
            }
            loginWithMobileCode(userName, code);
        } else if (view == mobileLoginResend) {
            String userName = mobileLoginInput.getText().toString();
            boolean isMobile = CommonUtil2.isMobile(userName);
            if (!isMobile) {
                Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                return;
            }
            // Only the number is checked here; the countdown starts in the send callback, and only
            // once the server confirms the send.
            sendMobileLoginCode(userName);
        } else if (view == showPasswordIcon) {
            // Switches the field's input type, puts the cursor back at the end of the text and
            // swaps which of the two icons is shown. The branch below does the reverse.
            passwordInput.setInputType(0x91);
            passwordInput.setSelection(passwordInput.getText().length());
            showPasswordIcon.setVisibility(View.GONE);
            hidePasswordIcon.setVisibility(View.VISIBLE);
        } else if (view == hidePasswordIcon) {
            passwordInput.setInputType(129);
            passwordInput.setSelection(passwordInput.getText().length());
            hidePasswordIcon.setVisibility(View.GONE);
            showPasswordIcon.setVisibility(View.VISIBLE);
        } else if (view == accountLoginButton) {
            if(!agreementChecked){
                Toast.makeText(getContext() , "请先同意用户协议和隐私协议" ,Toast.LENGTH_LONG).show();
                return;
            }
            // Both fields must be filled, and the username must also pass the mobile-number check,
            // so an email cannot be used to log in here.
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            boolean ismobile;
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), "请输入用户名或密码", Toast.LENGTH_LONG).show();
                return;
            } else {
                ismobile = CommonUtil2.isMobile(username);
                if (!ismobile) {
                    Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            loginWithPassword(username, password);
        } else if (view == forgetPasswordLink) {
            improvePasswordLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            forgetPasswordLayout.setVisibility(View.VISIBLE);
            changePasswordLayout.setVisibility(View.GONE);
        } else if (view == improvePasswordBackIcon) {
            improvePasswordLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            forgetPasswordLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
        } else if (view == gotoMobileForget) {
            emailForgetLayout.setVisibility(View.GONE);
            mobileForgetLayout.setVisibility(View.VISIBLE);
        } else if (view == gotoEmailForget) {
            emailForgetLayout.setVisibility(View.VISIBLE);
            mobileForgetLayout.setVisibility(View.GONE);
        } else if (view == forgetPasswordBackIcon) {
            improvePasswordLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            forgetPasswordLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
        } else if (view == changePasswordBackIcon) {
            improvePasswordLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            forgetPasswordLayout.setVisibility(View.VISIBLE);
            changePasswordLayout.setVisibility(View.GONE);
        } else if (view == forgetMobileVerifyButton) {
            String username = forgetMobileInput.getText().toString();
            boolean isMobile = CommonUtil2.isMobile(username);
            if (!isMobile) {
                Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                return;
            }
            String code = forgetMobileCodeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
                return;
            }
            // Phone and email both go through validateForgetCode; only the input checks before it
            // differ.
            validateForgetCode(username, code);
        } else if (view == improvePasswordButton) {
            String pass1 = newPasswordInput.getText().toString();
            String pass2 = confirmPasswordInput.getText().toString();
            if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
                Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_LONG).show();
                return;
            } else if (!pass1.equals(pass2)) {
                Toast.makeText(getContext(), "两次输入密码不一致", Toast.LENGTH_LONG).show();
                return;
            }
            // This screen checks only that the fields are filled and that they match. The length
            // limit applies only on the change-password screen.
            setPassword2(user, pass1);
        } else if (view == skipImprovePassword) {
            // Skipping the new password goes straight to the profile lookup with the account kept
            // from the SMS login.
            fetchUserInfo(user);
        } else if (view == forgetMobileResend) {
            String username = forgetMobileInput.getText().toString();
            boolean isMobile = CommonUtil2.isMobile(username);
            if (!isMobile) {
                Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                return;
            }
            sendForgetMobileCode(username);
        } else if (view == forgetEmailResend) {
            String email = forgetEmailInput.getText().toString();
            boolean isEmail = CommonUtil2.isEmail(email);
            if (!isEmail) {
                Toast.makeText(getContext(), "请输入正确的邮箱", Toast.LENGTH_LONG).show();
                return;
            }
            sendEmailVerifyCode(email);
        } else if (view == forgetEmailVerifyButton) {
            String email = forgetEmailInput.getText().toString();
            boolean isEmail = CommonUtil2.isEmail(email);
            if (!isEmail) {
                Toast.makeText(getContext(), "请输入正确的邮箱", Toast.LENGTH_LONG).show();
                return;
            }
            String code = forgetEmailCodeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
                return;
            }
            validateForgetCode(email, code);
        } else if (view == changePasswordButton) {
            String pass1 = changePasswordInput.getText().toString();
            String pass2 = changePasswordConfirmInput.getText().toString();
            if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
                Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_LONG).show();
                return;
            } else if (!pass1.equals(pass2)) {
                Toast.makeText(getContext(), "两次输入密码不一致", Toast.LENGTH_LONG).show();
                return;
            } else if (pass1.length() < 7 || pass1.length() > 20) {
                Toast.makeText(getContext(), "密码长度必须在7～20位", Toast.LENGTH_LONG).show();
                return;
            }
            setPassword2(user, pass1);
        } else if (view == wechatLoginIcon) {
            if(!agreementChecked){
                Toast.makeText(getContext() , "请先同意用户协议和隐私协议" ,Toast.LENGTH_LONG).show();
                return;
            }
            // When WeChat is not installed the click is dropped without any message.
            if (!WeChatManager.getInstance().getWxApi().isWXAppInstalled()) {
                return;
            }
            // Sends an authorization request with a fixed scope and state through the shared
            // WeChat API; nothing in this class waits for its answer.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            WeChatManager.getInstance().getWxApi().sendReq(req);
        } else if (view == agreeUserProtocolLink) {
            // true opens the user protocol and false opens the privacy protocol.
            openAgreement(true);
        } else if (view == agreePrivacyLink) {
            openAgreement(false);
        }
    }

    /**
     * Prepares the loading dialog, removes the title bar and then builds the views and the
     * back-key handling.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_DARK);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setMessage("页面加载中...");
        // This must come before initViews, because initViews adds content and a window feature
        // cannot be requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        initKeyListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Looks up the profile for a logged-in user. The nickname, sex and head values are used only
     * when no profile exists and one has to be registered.
     */
    public void queryUserInfo(final User user, String nickName, String sex, String head) {
        showLoadingDialog(null);
        DcaSdk.getUserManager().queryUserInfo(new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                dismissLoadingDialog();
                // A successful reply with no profile means the account has none yet, so one is
                // registered, and that request finishes login itself.
                if (userInfo == null) {
                    AppLog.e(TAG, "userInfo is null register nickname " + nickName + " , sex = " + sex + " , head = " + head);
                    registerAccount(user, nickName, sex, head);
                    return;
                }
                AppLog.e(TAG, "userInfo = " + userInfo.toString());
                finishLogin(user, userInfo);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoadingDialog();
                AppLog.e(TAG, "queryUserInfo errMsg = " + errMsg);
                // If the lookup fails, login still completes, but with no profile.
                finishLogin(user, null);
            }
        });
    }

    /**
     * Creates a new spinning HUD on every call, which the user can cancel. A label is set only
     * when the title is non-empty, so both null and "" give a bare spinner.
     */
    public void showLoadingDialog(String title) {
        progressHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        if (!TextUtils.isEmpty(title)) {
            progressHud.setLabel(title);
        }
        if (progressHud != null && !progressHud.isShowing()) {
            progressHud.show();
        }
    }

    /**
     * Completes login for a non-null user: it packs the token, user id, rmemAuth and token expiry
     * as strings into a bundle, stores whatever profile fields exist, hands the bundle to the
     * listener and closes the dialog. With a null user nothing happens and the dialog stays open.
     */
    public final void finishLogin(User user, UserInfo userInfo) {
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("token", user.getTOKEN().getValue());
            bundle.putString("userId", user.getUserId() + "");
            bundle.putString("rmemAuth", user.getRmemauth().getValue());
            bundle.putString("expire", user.getTOKEN().getExpire_in() + "");
            // The nickname and head preferences are written only when the profile and that field
            // are present, so values saved earlier stay when the profile is null.
            if (userInfo!=null && userInfo.getNickName() != null) {
                PreferenceUtil.putValue(getContext(), "nick_ame", userInfo.getNickName());
            }
            if (userInfo!=null && userInfo.getHead() != null) {
                PreferenceUtil.putValue(getContext(), "head", userInfo.getHead());
            }

            GlobalInfo.setCurrentUserInfo(userInfo);
            // Gson turns a null profile into the text "null", so the stored value and the global
            // profile are replaced even when the lookup failed.
            String json = new Gson().toJson(userInfo);
            PreferenceUtil.putValue(getContext(), "userinfo", json);


            // The listener is called before dismiss, so it runs while the dialog is still showing.
            listener.onComplete(bundle);
            dismiss();
        }
    }

    /**
     * The shared step after every successful login or password change. It passes the stored
     * loginAccount as the nickname, with empty sex and head.
     */
    public final void fetchUserInfo(User user) {
        queryUserInfo(user, loginAccount, "", "");
    }

    /**
     * Requests an email code with type 2, the same type the forgotten-password phone request uses;
     * the SMS login request uses 1. Success starts countdown kind 3.
     */
    public final void sendEmailVerifyCode(String email) {
        UserVerifyBean verifyVo = new UserVerifyBean();
        verifyVo.setUserName(email);
        verifyVo.setType(2);
        DcaSdk.getAccountApiClient().getVerifyCode(verifyVo, new Callback2() {
            @Override
            public void onSuccess() {
                AppLog.i(TAG, "getForgetPasswordEmailVerifyCode success");
                // The label is reset to "60s" before the first tick is posted, because the handler
                // reads its start value from this text.
                emailCountdown.setText("60s");
                emailCountdown.setVisibility(View.VISIBLE);
                forgetEmailResend.setVisibility(View.GONE);
                // After dismiss the handler is null, so a send that succeeds late does not start a
                // countdown.
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessageDelayed(3, 1000);
                }
                Toast.makeText(getContext() , "验证码发送成功" , Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int ec, String emsg) {
                AppLog.e(TAG, "getForgetPasswordEmailVerifyCode fail , " + emsg);
                if (emsg.contains("No address")) {
                    emsg = "网络不给力";
                }
                Toast.makeText(getContext(), "" + emsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests a forgotten-password code for a phone number and, on success, starts countdown kind
     * 2 on its own label.
     */
    public final void sendForgetMobileCode(String username) {
        UserVerifyBean verifyVO = new UserVerifyBean();
        verifyVO.setUserName(username);
        verifyVO.setType(2);
        DcaSdk.getAccountApiClient().getVerifyCode(verifyVO, new Callback2() {
            @Override
            public void onSuccess() {
                AppLog.i(TAG, "getForgetPasswordMobileVerifyCode success");
                forgetMobileCountdown.setText("60s");
                forgetMobileCountdown.setVisibility(View.VISIBLE);
                forgetMobileResend.setVisibility(View.GONE);
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessageDelayed(2, 1000);
                }
                Toast.makeText(getContext() , "验证码发送成功" , Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int ec, String emsg) {
                AppLog.e(TAG, "getForgetPasswordMobileVerifyCode fail , " + emsg);
                if (emsg.contains("No address")) {
                    emsg = "网络不给力";
                }
                Toast.makeText(getContext(), "" + emsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests an SMS login code with type 1 and, on success, starts countdown kind 1.
     */
    public final void sendMobileLoginCode(String userName) {
        UserVerifyBean verifyVO = new UserVerifyBean();
        verifyVO.setUserName(userName);
        verifyVO.setType(1);
        DcaSdk.getAccountApiClient().getVerifyCode(verifyVO, new Callback2() {
            @Override
            public void onSuccess() {
                AppLog.i(TAG, "getLoginMobileVerifyCode success");
                mobileLoginCountdown.setText("60s");
                mobileLoginCountdown.setVisibility(View.VISIBLE);
                mobileLoginResend.setVisibility(View.GONE);
                Toast.makeText(getContext() , "验证码发送成功" , Toast.LENGTH_LONG).show();
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                AppLog.e(TAG, "getLoginMobileVerifyCode fail , " + errMsg);
                if (errMsg.contains("No address")) {
                    errMsg = "网络不给力";
                }
                Toast.makeText(getContext(), "" + errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the about-us data and opens a web page for either the user protocol or the privacy
     * protocol. A failure only closes the HUD and writes a log line.
     */
    public final void openAgreement(boolean user) {
        showLoadingDialog("");
        DcaSdk.getAppManager().loadAboutUsMsgData(new Callback<AboutUsBean>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissLoadingDialog();
                AppLog.d(TAG, "getAboutUs errCode = " + errCode + " , errMsg = " + errMsg);
            }

            @Override
            public void onSuccess(AboutUsBean aboutUsBean) {
                dismissLoadingDialog();
                // A null result closes the HUD without opening any page.
                if (aboutUsBean != null) {
                    AppLog.d(TAG, "getAboutUs aboutUsBean = " + aboutUsBean.toString());
                    // Routes to the web activity with a title from resources. The protocol value
                    // is converted with String.valueOf and passed under an extra key that is the
                    // same text as the route path.
                    if (user) {
                        ARouter.getInstance().build("/login/web/WebViewActivity")
                                .withString("TITLE_NAME", getContext().getString(R.string.about_user))
                                .withString("/login/web/WebViewActivity", String.valueOf(aboutUsBean.getUserProtocol()))
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/login/web/WebViewActivity")
                                .withString("TITLE_NAME", getContext().getString(R.string.about_privacy))
                                .withString("/login/web/WebViewActivity", String.valueOf(aboutUsBean.getSecrecyProtocol()))
                                .navigation();
                    }
                }
            }
        });
    }

    /**
     * 输出结果的监听器
     */
    public interface LoginResultListener {
        /**
         * 校验完成，输出结果
         */
        void onComplete(Bundle bundle);

        void onError(final AccountDialogError error);

        /**
         * 当前页面上点击第三方登录的按钮
         */
        void onClickThirdPlatform(int tab);
    }

    public interface LoginStatusListener {
        void onComplete();

        void onError(AccountDialogError error);

        void onClickThirdPlatform(int tab);
    }


}
