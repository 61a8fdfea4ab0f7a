/*
 * Binds QuickMusicActivity's view fields and click handlers to views found under a source view,
 * and undoes this in unbind. rl_type is both a field and the trigger for onSelTypeClicked.
 * back_view and submit_view get listeners only and are not stored on the activity.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class QuickMusicActivity_ViewBinding implements Unbinder {
  public QuickMusicActivity target;

  public View view2131363572;

  public View view2131361980;

  public View view2131363018;

  @UiThread
  public QuickMusicActivity_ViewBinding(QuickMusicActivity target) {
    // Looks up ids across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickMusicActivity_ViewBinding(final QuickMusicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if radioGroup is missing or of another type; the quoted text names the field in the
    // error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // One lookup serves both the rlType field and its onSelTypeClicked listener.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onSelTypeClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view2131363572 = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens the type picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelTypeClicked();
      }
    });
    target.rlSong = Utils.findRequiredViewAsType(source, R.id.rl_song, "field 'rlSong'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etSong = Utils.findRequiredViewAsType(source, R.id.et_song, "field 'etSong'", EditText.class);
    target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_type, "field 'rbType'", RadioButton.class);
    target.rbSinger = Utils.findRequiredViewAsType(source, R.id.rb_singer, "field 'rbSinger'", RadioButton.class);
    target.rbSong = Utils.findRequiredViewAsType(source, R.id.rb_song, "field 'rbSong'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackViewClicked'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    // Debouncing here keeps a double tap from storing the same command twice before finish takes
    // effect.
    view = Utils.findRequiredView(source, R.id.submit_view, "method 'onSubmitViewClicked'");
    view2131363018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickMusicActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rlType = null;
    target.rlSong = null;
    target.tvType = null;
    target.etSong = null;
    target.rbType = null;
    target.rbSinger = null;
    target.rbSong = null;

    // Removes listeners before dropping the views, so the views no longer reference the activity.
    view2131363572.setOnClickListener(null);
    view2131363572 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
  }
}
