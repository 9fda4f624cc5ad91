/*
 * Lists the relays of one device as rows showing each relay's name. Tapping a row opens a
 * full-screen DialogFragmentRelayDetail for that relay under a fixed fragment tag. The context,
 * relay list, fragment manager and subscriber all come from the caller and are kept by reference
 * for binds and clicks.
 */
package com.net.netkumanda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.net.netkumanda.Model.Relay;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.R;
import com.net.netkumanda.UI.Fragment.DialogFragmentRelayDetail;
import com.net.netkumanda.Util.Constants;

import java.util.List;

public class RelayAdapter extends RecyclerView.Adapter<RelayAdapter.RelayViewHolder> {

    private Context mContext;
    private List<Relay> mRelayList;
    private FragmentManager mFragmentManager;
    private Subscriber mSubscriber;

    public RelayAdapter(Context context, List<Relay> relayList, FragmentManager fragmentManager, Subscriber subscriber) {
        this.mContext = context;
        this.mRelayList = relayList;
        this.mFragmentManager = fragmentManager;
        this.mSubscriber = subscriber;
    }


    class RelayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRelayName)
        TextView tvRelayName;

        RelayViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder and looks up the relay by adapter position at
            // click time. A recycled holder therefore opens the relay it shows now, not the one it
            // was created for.
            itemView.setOnClickListener(view -> {

                DialogFragmentRelayDetail dialogRelay = DialogFragmentRelayDetail.newInstance(mRelayList.get(getAdapterPosition()), mSubscriber);
                // The style is set before show so the dialog is created full screen.
                dialogRelay.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
                dialogRelay.show(mFragmentManager, Constants.FRAGMENT_TAG_RELAY_DETAIL);

            });

        }


    }

    @NonNull
    @Override
    public RelayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new RelayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_relay, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RelayViewHolder holder, int position) {

        holder.tvRelayName.setText(mRelayList.get(position).getRelayName());

    }

    @Override
    public int getItemCount() {

        return mRelayList.size();
    }

}
