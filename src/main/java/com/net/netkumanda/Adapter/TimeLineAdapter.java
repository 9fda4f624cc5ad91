/*
 * Draws a vertical timeline of TimeLine entries that alternate between a right-hand and a
 * left-hand row layout. getItemViewType picks the side from the position's parity, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills either holder the same
 * way: an HTML label with the bold relay name and the type, and the date. It also sets a timeline
 * marker chosen by whether the row is first, last or in between, and an icon picked from the type.
 */
package com.net.netkumanda.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.vipulasri.timelineview.TimelineView;
import com.net.netkumanda.Model.TimeLine;
import com.net.netkumanda.R;
import com.net.netkumanda.Util.Constants;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type values. Only RIGHT gets the right-hand layout, and any other value
     * falls through to the left one.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 0;

    private Context mContext;
    /**
     * Held by reference; its size and items are read directly on each count and bind.
     */
    private List<TimeLine> mList;

    public TimeLineAdapter(Context context, List<TimeLine> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == RIGHT) {
            return new TimeLineRightViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_time_line_right_frame, parent, false));
        } else {
            return new TimeLineLeftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_time_line_left_frame, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TimeLine line = mList.get(position);

        // For example, relay name R1 and type T give the label <b>R1</b> / T, shown with R1 in
        // bold once Html.fromHtml parses it.
        String text = "<b>" + line.getRelayName() + "</b> / " + line.getType();

        // The holder's class, not the view type, decides the branch. The two always agree because
        // onCreateViewHolder makes the right-hand holder only for RIGHT.
        if (holder instanceof TimeLineRightViewHolder) {

            ((TimeLineRightViewHolder) holder).tvTimeLineName.setText(Html.fromHtml(text));
            ((TimeLineRightViewHolder) holder).tvTimeLineTime.setText(line.getDate());

            if (position == 0) {
                ((TimeLineRightViewHolder) holder).timeMarkerRight.initLine(1);
            } else if (position == mList.size() - 1) {
                ((TimeLineRightViewHolder) holder).timeMarkerRight.initLine(2);
            } else {
                ((TimeLineRightViewHolder) holder).timeMarkerRight.initLine(0);
            }

            // The switch on a String throws NullPointerException if getType returns null. Any type
            // other than the two constants gets the email icon.
            switch (line.getType()) {
                case Constants.INTERNET:
                    // Glide's disk and memory caches are both skipped, so each bind loads the
                    // drawable again.
                    Glide.with(mContext).load(R.drawable.worldwide).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(((TimeLineRightViewHolder) holder).ivTimeLineIcon);
                    break;
                case Constants.CALL:
                    Glide.with(mContext).load(R.drawable.call).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(((TimeLineRightViewHolder) holder).ivTimeLineIcon);
                    break;

                default:
                    Glide.with(mContext).load(R.drawable.email).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(((TimeLineRightViewHolder) holder).ivTimeLineIcon);
                    break;
            }

        } else {

            ((TimeLineLeftViewHolder) holder).tvTimeLineName.setText(Html.fromHtml(text));
            ((TimeLineLeftViewHolder) holder).tvTimeLineTime.setText(line.getDate());

            // Same marker choice as on the right-hand side: 1 for position 0, 2 for the last
            // position, 0 otherwise.
            if (position == 0) {
                ((TimeLineLeftViewHolder) holder).timeMarkerLeft.initLine(1);
            } else if (position == mList.size() - 1) {
                ((TimeLineLeftViewHolder) holder).timeMarkerLeft.initLine(2);
            } else {
                ((TimeLineLeftViewHolder) holder).timeMarkerLeft.initLine(0);
            }

            switch (line.getType()) {
                case Constants.INTERNET:
                    Glide.with(mContext).load(R.drawable.worldwide).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(((TimeLineLeftViewHolder) holder).ivTimeLineIcon);
                    break;
                case Constants.CALL:
                    Glide.with(mContext).load(R.drawable.call).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(((TimeLineLeftViewHolder) holder).ivTimeLineIcon);
                    break;

                default:
                    Glide.with(mContext).load(R.drawable.email).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(((TimeLineLeftViewHolder) holder).ivTimeLineIcon);
                    break;

            }

        }

    }

    @Override
    public int getItemViewType(int position) {

        // Even positions go right and odd ones left, so positions 0, 1, 2, 3 alternate right,
        // left, right, left.
        if (position % 2 == 0) {
            return RIGHT;
        } else {
            return LEFT;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the views of a right-hand row, whose fields ButterKnife.bind fills through the
     * matching binding class.
     */
    class TimeLineRightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRightFrameTimeLineName)
        TextView tvTimeLineName;
        @BindView(R.id.tvRightFrameTimeLineDate)
        TextView tvTimeLineTime;
        @BindView(R.id.timeMarkerRight)
        TimelineView timeMarkerRight;
        @BindView(R.id.ivRightFrameTimeLineIcon)
        ImageView ivTimeLineIcon;

        TimeLineRightViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Left-hand counterpart with the same field names except the marker, so onBindViewHolder can
     * fill both the same way after casting.
     */
    class TimeLineLeftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLeftFrameTimeLineName)
        TextView tvTimeLineName;
        @BindView(R.id.tvLeftFrameTimeLineDate)
        TextView tvTimeLineTime;
        @BindView(R.id.timeMarkerLeft)
        TimelineView timeMarkerLeft;
        @BindView(R.id.ivLeftFrameTimeLineIcon)
        ImageView ivTimeLineIcon;

        TimeLineLeftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }


}
