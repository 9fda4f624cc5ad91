/*
 * Binds the relay name text view of a relay row into RelayAdapter.RelayViewHolder, looked up by id
 * in the row, and unbind clears that field again.
 */
package com.net.netkumanda.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.net.netkumanda.R;

public class RelayAdapter$RelayViewHolder_ViewBinding implements Unbinder {
  private RelayAdapter.RelayViewHolder target;

  @UiThread
  public RelayAdapter$RelayViewHolder_ViewBinding(RelayAdapter.RelayViewHolder target,
      View source) {
    this.target = target;

    target.tvRelayName = Utils.findRequiredViewAsType(source, R.id.tvRelayName, "field 'tvRelayName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelayAdapter.RelayViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelayName = null;
  }
}
