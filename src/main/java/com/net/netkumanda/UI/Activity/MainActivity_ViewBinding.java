/*
 * Connects MainActivity's ButterKnife annotations to its views. The constructor finds the two list
 * containers and the settings icon under the root view, fills the target's fields and routes
 * settings clicks to openSettings. unbind reverses this once, clearing those fields and the click
 * listener.
 */
package com.net.netkumanda.UI.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.net.netkumanda.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivToolbarSettings;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewFavoriteList = Utils.findRequiredView(source, R.id.viewFavoriteList, "field 'viewFavoriteList'");
    target.viewDeviceList = Utils.findRequiredView(source, R.id.viewDeviceList, "field 'viewDeviceList'");
    view = Utils.findRequiredView(source, R.id.ivToolbarSettings, "method 'openSettings'");
    ivToolbarSettings = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, which limits
    // repeated openSettings calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSettings();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFavoriteList = null;
    target.viewDeviceList = null;

    ivToolbarSettings.setOnClickListener(null);
    ivToolbarSettings = null;
  }
}
