/*
 * Finds the form's two text fields and its login button in the inflated view, stores the fields on
 * the fragment, and fails at once if any view is missing. Button clicks go to the fragment's login
 * method through a listener that drops rapid repeat clicks. unbind clears the fields and the
 * listener.
 */
package com.net.netkumanda.UI.Fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.net.netkumanda.R;

/**
 * Binds FragmentLoginForm's views and its login click handler. unbind releases them.
 */
public class FragmentLoginForm_ViewBinding implements Unbinder {
  private FragmentLoginForm target;

  private View btnLogin;

  @UiThread
  public FragmentLoginForm_ViewBinding(FragmentLoginForm target, View source) {
    this.target = target;

    View view;
    target.etLoginSubscriberNumber = Utils.findRequiredViewAsType(source, R.id.etLoginSubscriberNumber, "field 'etLoginSubscriberNumber'", EditText.class);
    target.etLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etLoginPhoneNumber, "field 'etLoginPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLoginForm target = this.target;
    // A second unbind throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginSubscriberNumber = null;
    target.etLoginPhoneNumber = null;

    btnLogin.setOnClickListener(null);
    btnLogin = null;
  }
}
