/*
 * Finds the verification fragment's key field, progress bar and verify button in the inflated
 * view, stores the first two on the fragment, and fails at once if any view is missing. Button
 * clicks go to verify through a listener that drops rapid repeat clicks. unbind clears these
 * references and the listener.
 */
package com.net.netkumanda.UI.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.net.netkumanda.R;

/**
 * Binds FragmentVerification's views and its verify click handler. unbind releases them.
 */
public class FragmentVerification_ViewBinding implements Unbinder {
  private FragmentVerification target;

  private View btnVerification;

  @UiThread
  public FragmentVerification_ViewBinding(FragmentVerification target, View source) {
    this.target = target;

    View view;
    target.etVerificationKey = Utils.findRequiredViewAsType(source, R.id.etVerificationKey, "field 'etVerificationKey'", EditText.class);
    target.pbVerification = Utils.findRequiredViewAsType(source, R.id.pbVerification, "field 'pbVerification'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnVerification, "method 'verify'");
    btnVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.verify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVerification target = this.target;
    // A second unbind throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerificationKey = null;
    target.pbVerification = null;

    btnVerification.setOnClickListener(null);
    btnVerification = null;
  }
}
