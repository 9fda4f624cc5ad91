/*
 * Connects DialogFragmentSettings to its layout. The constructor stores the two number TextViews,
 * the RecyclerView and the empty-state view in the fragment's fields. It routes taps on the close
 * icon and the end-session text to closeDialog and endSession. A missing or mistyped view makes
 * the lookup throw with the quoted field or method name. unbind works once, clearing those fields
 * and detaching both listeners; a second call throws.
 */
package com.net.netkumanda.UI.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.net.netkumanda.R;

public class DialogFragmentSettings_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private DialogFragmentSettings target;

  private View ivSettingsClose;

  private View tvSettingsEndSession;

  @UiThread
  public DialogFragmentSettings_ViewBinding(DialogFragmentSettings target, View source) {
    this.target = target;

    View view;
    target.tvSettingsSubscriberNumber = Utils.findRequiredViewAsType(source, R.id.tvSettingsSubscriberNumber, "field 'tvSettingsSubscriberNumber'", TextView.class);
    target.tvSettingsPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvSettingsPhoneNumber, "field 'tvSettingsPhoneNumber'", TextView.class);
    target.rvSettings = Utils.findRequiredViewAsType(source, R.id.rvSettings, "field 'rvSettings'", RecyclerView.class);
    // Looked up without a type because the fragment field is a plain View.
    target.viewSettingsEmpty = Utils.findRequiredView(source, R.id.viewSettingsEmpty, "field 'viewSettingsEmpty'");
    view = Utils.findRequiredView(source, R.id.ivSettingsClose, "method 'closeDialog'");
    ivSettingsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettingsEndSession, "method 'endSession'");
    tvSettingsEndSession = view;
    // Debounced so a rapid double tap does not open two logout confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.endSession();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingsSubscriberNumber = null;
    target.tvSettingsPhoneNumber = null;
    target.rvSettings = null;
    target.viewSettingsEmpty = null;

    // Each listener holds the fragment, so it is detached before the view reference is dropped.
    ivSettingsClose.setOnClickListener(null);
    ivSettingsClose = null;
    tvSettingsEndSession.setOnClickListener(null);
    tvSettingsEndSession = null;
  }
}
