/*
 * Links a phone number to the account in the WeiXinUserBean that arrives in the launching intent.
 * onCreate calls initEvent, which reads that bean, tints the verify link with the theme colour and
 * shows or hides the clear icon as the mobile field changes. Clicks reach onViewClicked. The
 * verify link asks the presenter for an SMS code. The submit button checks the number and code,
 * builds a WeChatCorrelateRequest from the bean and the typed values, and passes it to the
 * presenter.
 */
package com.quavador.xtsmart.login.wx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.entity.user.WeiXinUserBean;
import com.quavador.dui.account.api.bean.WeChatCorrelateRequest;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.quavador.xtsmart.login.R;
import com.quavador.xtsmart.login.R2;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.AppLog;
import unnamed.GlobalInfo;
import unnamed.CommonUtil2;
import unnamed.ToastUtil2;
import unnamed.RelevanceView;
import unnamed.RelevanceViewHolder;
import unnamed.RelevancePresenter;

/**
 * 手机号与微信号 关联界面.
 */
@Route(path = "/companionapp/activity/RelevanceActivity")
public class RelevanceActivity extends BaseActivity<RelevanceView> implements RelevanceViewHolder {

    @BindView(R2.id.iv_relevance_logo)
    public ImageView ivRelevanceLogo;
    @BindView(R2.id.et_mobile_relevance)
    public EditText etMobileRelevance;
    @BindView(R2.id.iv_mobile_clear)
    public ImageView ivMobileClear;
    @BindView(R2.id.et_verify_relevance)
    public EditText etVerifyRelevance;
    @BindView(R2.id.tv_get_verify)
    public TextView tvGetVerify;
    @BindView(R2.id.tv_time_relevance)
    public TextView tvTimeRelevance;
    @BindView(R2.id.btn_mobile_relevance)
    public Button btnMobileRelevance;
    @BindView(R2.id.tv_relevance)
    public TextView tvRelevance;

    /**
     * Read once in initEvent from the "WeiXinUserBean" extra, and null if the intent has no such
     * extra.
     */
    public WeiXinUserBean weiXinUserBean;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_relevance;
    }

    @Override
    public void setData(String s) {

    }

    public final void initEvent() {
        // Color.parseColor throws IllegalArgumentException if the theme colour string from
        // GlobalInfo cannot be parsed.
        tvGetVerify.setTextColor(Color.parseColor(GlobalInfo.getThemeColor()));
        Intent intent = getIntent();
        // The cast assumes that a present extra is a WeiXinUserBean; a missing extra gives null.
        weiXinUserBean = (WeiXinUserBean) intent.getSerializableExtra("WeiXinUserBean");

        etMobileRelevance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text: typing one digit shows it,
                // and deleting that digit hides it again. The second test covers the only other
                // case, since a length is never negative.
                if (s.length() > 0) {
                    ivMobileClear.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    ivMobileClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R2.id.iv_mobile_clear,
            R2.id.tv_get_verify,
            R2.id.btn_mobile_relevance})
    public void onViewClicked(View view) {
        // Each branch reads the fields at click time, so it uses the values on screen when the
        // view was tapped.
        int id = view.getId();
        String mobileStr;
        String strVerifyCode;
        if (id == R.id.tv_get_verify) {
            mobileStr = etMobileRelevance.getText().toString();
            // The same phone check guards both the code request and the submit, so an invalid
            // number never reaches the presenter.
            if (!CommonUtil2.isMobile(mobileStr)) {
                ToastUtil2.show(this, getString(R.string.str_correct_phone_number));
                return;
            }
            presenter.getMobileVerifyCode(mobileStr);
        } else if (id == R.id.iv_mobile_clear) {
            // Clearing the text fires afterTextChanged with length 0, which hides this clear icon.
            etMobileRelevance.setText("");
        } else if (id == R.id.btn_mobile_relevance) {
            mobileStr = etMobileRelevance.getText().toString();
            strVerifyCode = etVerifyRelevance.getText().toString();

            AppLog.d("RelevanceActivity", "correlate mobileStr = " + mobileStr);
            if (!CommonUtil2.isMobile(mobileStr)) {
                ToastUtil2.show(this, getString(R.string.str_correct_phone_number));
                return;
            }
            // Only emptiness is checked here; the code's length or format is not checked.
            if (TextUtils.isEmpty(strVerifyCode)) {
                ToastUtil2.show(this, getString(R.string.str_input_verification_code));
                return;
            }
            // With no bean, the click does nothing and shows no message.
            if (weiXinUserBean != null) {
                WeChatCorrelateRequest request = new WeChatCorrelateRequest();
                request.setUnionId(weiXinUserBean.getUnionid());
                request.setOpenId(weiXinUserBean.getOpenid());
                request.setNickName(weiXinUserBean.getNickname());
                request.setHeadImgUrl(weiXinUserBean.getHeadimgurl());
                request.setMobile(mobileStr);
                request.setSmsCode(strVerifyCode);
                // The number goes to the presenter twice, once inside the request and once as its
                // own argument, together with the bean's sex value.
                presenter.correlate(request, mobileStr, weiXinUserBean.getSex());
            }
        }
    }

    /**
     * The presenter reads this view through the RelevanceViewHolder contract, which it gets as its
     * second constructor argument.
     */
    @Override
    public TextView tvTime() {
        return tvTimeRelevance;
    }

    @Override
    public TextView tvVerify() {
        return tvGetVerify;
    }

    @Override
    public RelevanceView initPresenter() {
        // Passes this activity twice, once as the view and once as the holder that supplies tvTime
        // and tvVerify.
        return new RelevancePresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent uses the bound view fields, so it must run only after they are set.
        initEvent();
    }
}
