package com.net.netkumanda.UI.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.net.netkumanda.R;

/**
 * Wires the relay dialog's views and click handlers to its fields and methods. unbind releases
 * them.
 */
public class DialogFragmentRelayDetail_ViewBinding implements Unbinder {
  private DialogFragmentRelayDetail target;

  private View view7f08006f;

  private View view7f080070;

  private View view7f08006e;

  private View view7f08006d;

  private View view7f0800bc;

  @UiThread
  public DialogFragmentRelayDetail_ViewBinding(DialogFragmentRelayDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the layout lacks the id, so
    // the layout and the annotated fields must stay in step.
    target.tvRelayDetailHeader = Utils.findRequiredViewAsType(source, R.id.tvRelayDetailHeader, "field 'tvRelayDetailHeader'", TextView.class);
    target.tvRelayFavoriteText = Utils.findRequiredViewAsType(source, R.id.tvRelayFavoriteText, "field 'tvRelayFavoriteText'", TextView.class);
    target.ivRelayFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.ivRelayFavoriteIcon, "field 'ivRelayFavoriteIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvRelayInternet, "method 'openRelayWithInternet'");
    view7f08006f = view;
    // Debouncing drops further clicks on any such listener until the next frame, so a double tap
    // does not send two open requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRelayWithInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRelaySms, "method 'openRelayWithSms'");
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRelayWithSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRelayCall, "method 'openRelayWithCall'");
    view7f08006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRelayWithCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRelayFavorite, "method 'addFavorite'");
    view7f08006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRelayDetailClose, "method 'closeDialog'");
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentRelayDetail target = this.target;
    // A second call throws. The target is held only until unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelayDetailHeader = null;
    target.tvRelayFavoriteText = null;
    target.ivRelayFavoriteIcon = null;

    // Clearing listeners stops the views from keeping a reference to the fragment.
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
    view7f08006e.setOnClickListener(null);
    view7f08006e = null;
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
  }
}
