/*
 * Shows one collapsible card per device, holding the device name, a header arrow and a horizontal
 * list of that device's relays served by a RelayAdapter. This adapter does not use the
 * FragmentManager and Subscriber itself. It passes them into every RelayAdapter it builds, so
 * relay rows can open their detail dialog. Expanded or collapsed state lives only in the relay
 * list's visibility, and every bind resets it to expanded.
 */
package com.net.netkumanda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.net.netkumanda.Model.Device;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.R;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference, not copied. getItemCount and every bind read it directly, so
     * changes to it show only after the owner notifies the adapter.
     */
    private List<Device> mDeviceList;
    private FragmentManager mFragmentManager;
    private Subscriber mSubscriber;

    public DeviceAdapter(Context context, List<Device> deviceList, FragmentManager fragmentManager, Subscriber subscriber) {
        mContext = context;
        mDeviceList = deviceList;
        mFragmentManager = fragmentManager;
        mSubscriber = subscriber;

    }


    class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvRowDeviceHeader)
        CardView cvRowDeviceHeader;
        @BindView(R.id.tvDeviceHeader)
        TextView tvDeviceHeader;
        @BindView(R.id.rvRelay)
        RecyclerView rvRelay;
        @BindView(R.id.ivDeviceHeader)
        ImageView ivDeviceHeader;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new DeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {

        holder.tvDeviceHeader.setText(mDeviceList.get(position).getDeviceName());
        holder.rvRelay.setHasFixedSize(true);
        holder.rvRelay.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // A fresh layout manager and RelayAdapter are made on every bind, so a recycled row never
        // keeps the relays of the device it showed before.
        holder.rvRelay.setAdapter(new RelayAdapter(mContext, mDeviceList.get(position).getRelayList(), mFragmentManager, mSubscriber));
        // A recycled row may still be collapsed for the device it showed before.
        holder.rvRelay.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(R.drawable.ic_arrow_drop_up_black_24dp).into(holder.ivDeviceHeader);
        // The listener reads the visibility at click time and flips it together with the arrow.
        // The arrow points up while the relays show and down while they are hidden.
        holder.cvRowDeviceHeader.setOnClickListener(view -> {

            if (holder.rvRelay.getVisibility() == View.GONE) {
                Glide.with(mContext).load(R.drawable.ic_arrow_drop_up_black_24dp).into(holder.ivDeviceHeader);
                holder.rvRelay.setVisibility(View.VISIBLE);

            } else {
                Glide.with(mContext).load(R.drawable.ic_arrow_drop_down_black_24dp).into(holder.ivDeviceHeader);
                holder.rvRelay.setVisibility(View.GONE);

            }

        });

    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }


}
