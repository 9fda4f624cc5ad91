/*
 * Binds the four views of a device row into DeviceAdapter.DeviceViewHolder and clears them again.
 * The constructor looks each view up by id in the inflated row and stores it in the holder field
 * of the same name. unbind drops the holder and nulls those fields.
 */
package com.net.netkumanda.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.net.netkumanda.R;

public class DeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.DeviceViewHolder target;

  @UiThread
  public DeviceAdapter$DeviceViewHolder_ViewBinding(DeviceAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.cvRowDeviceHeader = Utils.findRequiredViewAsType(source, R.id.cvRowDeviceHeader, "field 'cvRowDeviceHeader'", CardView.class);
    target.tvDeviceHeader = Utils.findRequiredViewAsType(source, R.id.tvDeviceHeader, "field 'tvDeviceHeader'", TextView.class);
    target.rvRelay = Utils.findRequiredViewAsType(source, R.id.rvRelay, "field 'rvRelay'", RecyclerView.class);
    target.ivDeviceHeader = Utils.findRequiredViewAsType(source, R.id.ivDeviceHeader, "field 'ivDeviceHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.DeviceViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRowDeviceHeader = null;
    target.tvDeviceHeader = null;
    target.rvRelay = null;
    target.ivDeviceHeader = null;
  }
}
