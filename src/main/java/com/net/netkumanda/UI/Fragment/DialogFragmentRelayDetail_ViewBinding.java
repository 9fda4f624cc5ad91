/*
 * Connects DialogFragmentRelayDetail to its inflated layout. The constructor looks up the three
 * display views and stores them in the fragment's fields. It then attaches click listeners that
 * forward taps on the internet, SMS, call, favorite and close views to the matching fragment
 * methods. Each lookup throws if the id is missing from the layout or, for typed fields, has the
 * wrong view type; the quoted description names the field or method in that error. unbind reverses
 * this once and throws if called again.
 */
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

public class DialogFragmentRelayDetail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DialogFragmentRelayDetail target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View cvRelayInternet;

  private View cvRelaySms;

  private View cvRelayFavorite;

  private View cvRelayCall;

  private View ivRelayDetailClose;

  @UiThread
  public DialogFragmentRelayDetail_ViewBinding(DialogFragmentRelayDetail target, View source) {
    this.target = target;

    View view;
    target.tvRelayDetailHeader = Utils.findRequiredViewAsType(source, R.id.tvRelayDetailHeader, "field 'tvRelayDetailHeader'", TextView.class);
    target.tvRelayFavoriteText = Utils.findRequiredViewAsType(source, R.id.tvRelayFavoriteText, "field 'tvRelayFavoriteText'", TextView.class);
    target.ivRelayFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.ivRelayFavoriteIcon, "field 'ivRelayFavoriteIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvRelayInternet, "method 'openRelayWithInternet'");
    cvRelayInternet = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not trigger the relay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openRelayWithInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRelaySms, "method 'openRelayWithSms'");
    cvRelaySms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openRelayWithSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRelayCall, "method 'openRelayWithCall'");
    cvRelayCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openRelayWithCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRelayFavorite, "method 'addFavorite'");
    cvRelayFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRelayDetailClose, "method 'closeDialog'");
    ivRelayDetailClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentRelayDetail target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelayDetailHeader = null;
    target.tvRelayFavoriteText = null;
    target.ivRelayFavoriteIcon = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment.
    cvRelayInternet.setOnClickListener(null);
    cvRelayInternet = null;
    cvRelaySms.setOnClickListener(null);
    cvRelaySms = null;
    cvRelayCall.setOnClickListener(null);
    cvRelayCall = null;
    cvRelayFavorite.setOnClickListener(null);
    cvRelayFavorite = null;
    ivRelayDetailClose.setOnClickListener(null);
    ivRelayDetailClose = null;
  }
}
