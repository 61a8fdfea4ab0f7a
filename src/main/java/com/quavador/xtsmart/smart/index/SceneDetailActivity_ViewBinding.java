/*
 * Binds the views of a SceneDetailActivity layout to its fields and routes clicks on five views to
 * its deleteScene, clickCondition, back, save and add methods through debouncing listeners. The
 * constructor looks up each view under a source view, casts it to the field's type and, for
 * clickable views, also keeps the view in a field of this class. unbind relies on those kept views
 * to detach the listeners. It may run only once after construction, and it clears both the
 * activity's fields and the kept views.
 */
package com.quavador.xtsmart.smart.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SceneDetailActivity_ViewBinding implements Unbinder {
  public SceneDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.deleteTv.
   */
  public View deleteView;

  public View conditionLayoutView;

  public View backView;

  public View saveView;

  public View addView;

  @UiThread
  public SceneDetailActivity_ViewBinding(SceneDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneDetailActivity_ViewBinding(final SceneDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363419, "field 'recyclerView'", SwipeRecyclerView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, 2131363248, "field 'nameEt'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One view serves both a field and a click method, so it is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, com.tuya.ota.R.id.delete, "field 'deleteTv' and method 'deleteScene'");
    target.deleteTv = Utils.castView(view, com.tuya.ota.R.id.delete, "field 'deleteTv'", TextView.class);
    deleteView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run
    // deleteScene twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteScene();
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, 2131363873, "field 'tvTip1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131363247, "field 'tvName'", TextView.class);
    target.tvDp = Utils.findRequiredViewAsType(source, 2131362280, "field 'tvDp'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.tuya.api.R.id.image, "field 'imageView'", ImageView.class);
    target.conditionDeviceLayout = Utils.findRequiredViewAsType(source, 2131362167, "field 'conditionDeviceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131362168, "field 'conditionLayout' and method 'clickCondition'");
    target.conditionLayout = Utils.castView(view, 2131362168, "field 'conditionLayout'", LinearLayout.class);
    conditionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCondition();
      }
    });
    // Views bound only to a method get no activity field; the reference lives solely in backView,
    // for unbind.
    view = Utils.findRequiredView(source, 2131361980, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, com.tuya.ota.R.id.tv_right, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, com.tuya.api.R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDetailActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nameEt = null;
    target.title = null;
    target.deleteTv = null;
    target.tvTip1 = null;
    target.tvName = null;
    target.tvDp = null;
    target.imageView = null;
    target.conditionDeviceLayout = null;
    target.conditionLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    conditionLayoutView.setOnClickListener(null);
    conditionLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
