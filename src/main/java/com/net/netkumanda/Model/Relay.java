/*
 * Holds one relay: its name, the keywords that trigger it and a favorite flag that the main screen
 * toggles. Subscriber's verification parsing fills it and sets favorite to false on each relay it
 * keeps, and it round-trips through a Parcel via writeToParcel and the private Parcel constructor.
 */
package com.net.netkumanda.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Relay implements Parcelable {
    private String relayName;
    private List<String> keywords;
    private boolean isFavorite;

    Relay(){
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relayName);
        // The boolean is stored as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true; it must stay second, between the name and the keywords, on both sides.
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeStringList(keywords);
    }

    public String getRelayName() {
        return relayName;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    void setRelayName(String relayName) {
        this.relayName = relayName;
    }

    private Relay(Parcel in) {
        relayName = in.readString();
        isFavorite = in.readByte() != 0;
        keywords = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Relay> CREATOR = new Parcelable.Creator<Relay>() {
        public Relay createFromParcel(Parcel in) {
            return new Relay(in);
        }

        public Relay[] newArray(int size) {
            return new Relay[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
