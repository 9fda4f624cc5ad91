/*
 * Holds one immutable history entry, a relay name, a type and a date, all plain strings, and lets
 * it pass through a Parcel.
 */
package com.net.netkumanda.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeLine implements Parcelable {
    private String relayName;
    private String type;
    private String date;

    public TimeLine(String relayName, String type, String date){
        this.relayName = relayName;
        this.type = type;
        this.date = date;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: relay name, type, then date.
     * Changing only one side would shift every field.
     */
    private TimeLine(Parcel in) {
        relayName = in.readString();
        type = in.readString();
        date = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relayName);
        dest.writeString(type);
        dest.writeString(date);
    }

    public String getRelayName() {
        return relayName;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public static final Parcelable.Creator<TimeLine> CREATOR = new Parcelable.Creator<TimeLine>() {
        public TimeLine createFromParcel(Parcel in) {
            return new TimeLine(in);
        }

        public TimeLine[] newArray(int size) {
            return new TimeLine[size];
        }
    };

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
