/*
 * Binds the four views of a right-hand timeline row into TimeLineAdapter.TimeLineRightViewHolder
 * and clears them in unbind. The holder's field names are shared with the left-hand holder, while
 * the ids carry the Right prefix. The quoted names, which appear in the error when a view is
 * missing or of another type, follow the fields, not the ids.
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

public class TimeLineAdapter$TimeLineRightViewHolder_ViewBinding implements Unbinder {
  private TimeLineAdapter.TimeLineRightViewHolder target;

  @UiThread
  public TimeLineAdapter$TimeLineRightViewHolder_ViewBinding(
      TimeLineAdapter.TimeLineRightViewHolder target, View source) {
    this.target = target;

    target.timeMarkerRight = Utils.findRequiredViewAsType(source, R.id.timeMarkerRight, "field 'timeMarkerRight'", TimelineView.class);
    target.ivTimeLineIcon = Utils.findRequiredViewAsType(source, R.id.ivRightFrameTimeLineIcon, "field 'ivTimeLineIcon'", ImageView.class);
    target.tvTimeLineName = Utils.findRequiredViewAsType(source, R.id.tvRightFrameTimeLineName, "field 'tvTimeLineName'", TextView.class);
    target.tvTimeLineTime = Utils.findRequiredViewAsType(source, R.id.tvRightFrameTimeLineDate, "field 'tvTimeLineTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineAdapter.TimeLineRightViewHolder target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeMarkerRight = null;
    target.ivTimeLineIcon = null;
    target.tvTimeLineName = null;
    target.tvTimeLineTime = null;
  }
}
