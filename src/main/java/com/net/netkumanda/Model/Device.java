/*
 * Holds one named device and its relays, and lets it travel inside a Parcel next to the Subscriber
 * that owns the list. Subscriber's verification parsing builds instances through the
 * package-private constructor and setters, and CREATOR rebuilds them from a Parcel.
 */
package com.net.netkumanda.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Device implements Parcelable {
    private String deviceName;
    private List<Relay> relayList;

    Device(){
    }

    /**
     * Field order here must match Device(Parcel): the name first, then the relay list, which is
     * read back with Relay.CREATOR.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeTypedList(relayList);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<Relay> getRelayList() {
        return relayList;
    }

    void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    void setRelayList(List<Relay> relayList) {
        this.relayList = relayList;
    }

    private Device(Parcel in) {
        deviceName = in.readString();
        relayList = in.createTypedArrayList(Relay.CREATOR);
    }

    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
