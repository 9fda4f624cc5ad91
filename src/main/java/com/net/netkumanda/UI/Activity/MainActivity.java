/*
 * Shows the subscriber's devices in a vertical list and the favorite relays in a horizontal list;
 * each list is swapped for an empty-message view when it has nothing to show. Data is loaded
 * through SharedPreferencesUtil. When an EventBus message reports a favorite change, the flag is
 * flipped in the device list, the subscriber is saved, and both lists are rebuilt from the saved
 * copy. The EventBus registration lasts from onCreate to onDestroy.
 */
package com.net.netkumanda.UI.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.net.netkumanda.Adapter.DeviceAdapter;
import com.net.netkumanda.Adapter.RelayAdapter;
import com.net.netkumanda.Model.Device;
import com.net.netkumanda.Model.EventBusString;
import com.net.netkumanda.Model.Relay;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.R;
import com.net.netkumanda.UI.Fragment.DialogFragmentSettings;
import com.net.netkumanda.Util.Constants;
import com.net.netkumanda.Util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {
    private SharedPreferencesUtil mSharedPreferencesUtil;
    @BindView(R.id.viewFavoriteList)
    View viewFavoriteList;
    private RecyclerView rvFavorite;
    /**
     * Derived from mDeviceList by getFavoriteList and rebuilt, not edited, whenever a flag
     * changes.
     */
    private List<Relay> mFavoriteList;
    @BindView(R.id.viewDeviceList)
    View viewDeviceList;
    private RecyclerView rvDevice;
    private List<Device> mDeviceList;
    /**
     * Loaded in onCreate and passed to both adapters and the settings dialog;
     * setFavoriteStatusRelay updates it and saves it back.
     */
    private Subscriber mSubscriber;

    @OnClick(R.id.ivToolbarSettings)
    public void openSettings() {
        DialogFragmentSettings dialogFragmentSettings = DialogFragmentSettings.newInstance(mSubscriber);
        dialogFragmentSettings.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        dialogFragmentSettings.show(getSupportFragmentManager(), Constants.FRAGMENT_TAG_SETTINGS);
    }


    // For event bus
    @Subscribe()
    public void onMessageEvent(EventBusString eventBusString) {
        // Only the favorite event is handled. Its response is a Relay as JSON, and only that
        // relay's name is used to find matches.
        if (eventBusString.getType().equals(Constants.EVENT_BUS_RELAY_FAVORITE)) {
            Gson gson = new Gson();
            // EventBus delivers on the posting thread by default, so the list rebuild is moved
            // onto the UI thread.
            runOnUiThread(() -> setFavoriteStatusRelay(gson.fromJson(eventBusString.getResponse(),Relay.class)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView so the bound views exist, and before setViewFavorite and
        // setViewDevice, which use them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mSharedPreferencesUtil = new SharedPreferencesUtil(this);
        mSubscriber = mSharedPreferencesUtil.getSubscriber();
        setLists();
        setViewFavorite();
        setViewDevice();
    }

    private void setLists() {
        // Reads the subscriber from preferences again instead of using mSubscriber, so after a
        // save this picks up the stored copy.
        mDeviceList = mSharedPreferencesUtil.getSubscriber().getDeviceList();
        mFavoriteList = getFavoriteList();
    }

    /**
     * Walks every relay of every device in list order and collects the ones flagged favorite.
     */
    private List<Relay> getFavoriteList() {
        List<Relay> favoriteList = new ArrayList<>();
        for (Device device : mDeviceList) {
            for (Relay relay : device.getRelayList()) {
                if (relay.isFavorite())
                    favoriteList.add(relay);
            }
        }
        return favoriteList;
    }

    private void setViewFavorite() {
        rvFavorite = viewFavoriteList.findViewById(R.id.rvFavorite);
        View viewEmpty = viewFavoriteList.findViewById(R.id.viewEmptyFavoriteList);
        if (mFavoriteList == null || mFavoriteList.isEmpty()) {
            rvFavorite.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            TextView textViewEmpty = viewEmpty.findViewById(R.id.tvEmptyViewMessage);
            textViewEmpty.setText(getString(R.string.empty_favorite_relay));
        } else {
            rvFavorite.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
            setFavoriteList();
        }
    }

    private void setViewDevice() {
        rvDevice = viewDeviceList.findViewById(R.id.rvDevice);
        View viewEmpty = viewDeviceList.findViewById(R.id.viewEmptyDeviceList);
        if (mDeviceList == null || mDeviceList.isEmpty()) {
            rvDevice.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            TextView textViewEmpty = viewEmpty.findViewById(R.id.tvEmptyViewMessage);
            textViewEmpty.setText(getString(R.string.empty_device));
        } else {
            rvDevice.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
            setDeviceList();
        }
    }

    private void setFavoriteList() {
        rvFavorite.setHasFixedSize(true);
        // Favorites scroll horizontally; setDeviceList uses the default vertical layout.
        LinearLayoutManager linearLayoutManagerFavorite = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFavorite.setLayoutManager(linearLayoutManagerFavorite);
        // A new adapter is created on every rebuild, so each favorite toggle replaces the list
        // contents completely.
        RelayAdapter relayAdapter = new RelayAdapter(this, mFavoriteList, getSupportFragmentManager(), mSubscriber);
        rvFavorite.setAdapter(relayAdapter);
    }

    private void setDeviceList() {
        rvDevice.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagerDevice = new LinearLayoutManager(this);
        rvDevice.setLayoutManager(linearLayoutManagerDevice);
        DeviceAdapter deviceAdapter = new DeviceAdapter(this, mDeviceList, getSupportFragmentManager(), mSubscriber);
        rvDevice.setAdapter(deviceAdapter);
    }

    /**
     * Matches by relay name across all devices and flips each match, so relays that share a name
     * in different devices toggle together. For example, a favorite relay named Gate becomes not
     * favorite, and a non-favorite one becomes favorite. The list is saved before setLists reloads
     * it, so the rebuilt views show the saved state.
     */
    private void setFavoriteStatusRelay(Relay relay) {
        for (int i = 0; i < mDeviceList.size(); i++) {
            for (int j = 0; j < mDeviceList.get(i).getRelayList().size(); j++) {
                if (relay.getRelayName().equals(mDeviceList.get(i).getRelayList().get(j).getRelayName())) {
                    if (mDeviceList.get(i).getRelayList().get(j).isFavorite()) {
                        mDeviceList.get(i).getRelayList().get(j).setFavorite(false);
                    }else{
                        mDeviceList.get(i).getRelayList().get(j).setFavorite(true);
                    }
                }
            }
        }
        mSubscriber.setDeviceList(mDeviceList);
        mSharedPreferencesUtil.setSubscriber(mSubscriber);
        setLists();
        setViewFavorite();
        setViewDevice();
    }
}
