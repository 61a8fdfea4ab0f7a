/*
 * Binds a FeedbackActivity's views and input listeners to a root view, then detaches them on
 * request. The constructor looks up each required view by id and assigns it to the activity's
 * fields. It attaches a text watcher to the emoji edit text that forwards afterTextChanged to the
 * activity, and a debounced click listener on the back view that calls onBackClick. The two
 * listener-bearing views are kept in this object so unbind can detach exactly the listeners it
 * added. unbind may run only once; afterwards the activity's view fields are null.
 */
package com.quavador.xtsmart.me.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.EmojiEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public FeedbackActivity target;

  public View viewEditText;

  /**
   * Kept with viewEditText so unbind can remove this exact watcher instance, since
   * removeTextChangedListener matches by identity.
   */
  public TextWatcher viewEditTextWatcher;

  public View viewBack;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is the lookup root, so every required id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, 2131362159, "field 'mCommonTitle'", CommonTitle.class);
    target.mRelativeLayoutType = Utils.findRequiredViewAsType(source, 2131362160, "field 'mRelativeLayoutType'", RelativeLayout.class);
    target.mRelativeLayoutPhone = Utils.findRequiredViewAsType(source, 2131362155, "field 'mRelativeLayoutPhone'", RelativeLayout.class);
    target.mTextViewType = Utils.findRequiredViewAsType(source, 2131362161, "field 'mTextViewType'", TextView.class);
    target.mTextViewPhone_et = Utils.findRequiredViewAsType(source, 2131362156, "field 'mTextViewPhone_et'", EditText.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // handler so the error says what needed the view.
    view = Utils.findRequiredView(source, 2131362153, "field 'mEditTextWithScrollView' and method 'afterTextChanged'");
    target.mEditTextWithScrollView = Utils.castView(view, 2131362153, "field 'mEditTextWithScrollView'", EmojiEditText.class);
    viewEditText = view;
    // Only afterTextChanged is forwarded to the activity; the other two callbacks do nothing.
    viewEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTextWatcher);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, 2131362154, "field 'mTextViewNumber'", TextView.class);
    target.mRelativeLayoutPic = Utils.findRequiredViewAsType(source, 2131362157, "field 'mRelativeLayoutPic'", RelativeLayout.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, 2131362158, "field 'mRecyclerViewPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131361980, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a fast double
    // tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail with IllegalStateException
    // rather than run twice.
    this.target = null;

    target.mCommonTitle = null;
    target.mRelativeLayoutType = null;
    target.mRelativeLayoutPhone = null;
    target.mTextViewType = null;
    target.mTextViewPhone_et = null;
    target.mEditTextWithScrollView = null;
    target.mTextViewNumber = null;
    target.mRelativeLayoutPic = null;
    target.mRecyclerViewPic = null;

    ((TextView) viewEditText).removeTextChangedListener(viewEditTextWatcher);
    viewEditTextWatcher = null;
    viewEditText = null;

    // The back view has no activity field, so only its listener and this object's reference need
    // clearing.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
