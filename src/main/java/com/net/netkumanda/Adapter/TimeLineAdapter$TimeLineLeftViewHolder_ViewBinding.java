/*
 * Binds the four views of a left-hand timeline row into TimeLineAdapter.TimeLineLeftViewHolder and
 * clears them in unbind. The holder's field names are shared with the right-hand holder, while the
 * ids carry the Left prefix. The quoted names, which appear in the error when a view is missing or
 * of another type, follow the fields, not the ids.
 */
package com.net.netkumanda.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.net.netkumanda.R;

public class TimeLineAdapter$TimeLineLeftViewHolder_ViewBinding implements Unbinder {
  private TimeLineAdapter.TimeLineLeftViewHolder target;

  @UiThread
  public TimeLineAdapter$TimeLineLeftViewHolder_ViewBinding(
      TimeLineAdapter.TimeLineLeftViewHolder target, View source) {
    this.target = target;

    target.timeMarkerLeft = Utils.findRequiredViewAsType(source, R.id.timeMarkerLeft, "field 'timeMarkerLeft'", TimelineView.class);
    target.ivTimeLineIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftFrameTimeLineIcon, "field 'ivTimeLineIcon'", ImageView.class);
    target.tvTimeLineName = Utils.findRequiredViewAsType(source, R.id.tvLeftFrameTimeLineName, "field 'tvTimeLineName'", TextView.class);
    target.tvTimeLineTime = Utils.findRequiredViewAsType(source, R.id.tvLeftFrameTimeLineDate, "field 'tvTimeLineTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineAdapter.TimeLineLeftViewHolder target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeMarkerLeft = null;
    target.ivTimeLineIcon = null;
    target.tvTimeLineName = null;
    target.tvTimeLineTime = null;
  }
}
