/*
 * Carries a user's login state and device tree, builds the JSON bodies handed to HttpRequests and
 * parses JSON replies into its own fields. The expected order is createSession with the subscriber
 * and phone numbers, then setSmsKey with a key (parseKeyJson can extract one) before
 * verificationSession, then parseTokenIdJson to store the token that openRelay sends. Each parser
 * catches JSONException itself and either returns a fallback constant or leaves state unchanged,
 * so callers never see the exception. The whole object, including the private token, can be
 * written to a Parcel.
 */
package com.net.netkumanda.Model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.net.netkumanda.Util.Constants;
import com.net.netkumanda.Util.HttpRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Subscriber implements Parcelable {
    private String subscriberNumber;
    private String phoneNumber;
    private String smsKey;
    private String tokenId;
    private List<Device> deviceList;

    public Subscriber(String subscriberNumber, String phoneNumber) {
        this.subscriberNumber = subscriberNumber;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Writes four strings and then the device list; Subscriber(Parcel) must read them in this same
     * order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscriberNumber);
        dest.writeString(phoneNumber);
        dest.writeString(smsKey);
        dest.writeString(tokenId);
        dest.writeList(deviceList);
    }

    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSmsKey() {
        return smsKey;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Nothing is returned here; whatever reply the request produces is handled outside this class.
     */
    public void createSession(){
        HttpRequests.getInstance().login(createSessionJson());
    }

    /**
     * Needs setSmsKey first: org.json drops a key whose value is null, so without it the body has
     * no key entry.
     */
    public void verificationSession(){
        HttpRequests.getInstance().verification(createVerificationJson());
    }

    /**
     * Uses the token stored by parseTokenIdJson; before that the token is null and is left out of
     * the body.
     */
    public void openRelay(String keyword){
        HttpRequests.getInstance().openRelay(createOpenRelayJson(keyword));
    }

    /**
     * A reply that is not valid JSON, or that lacks the description field, leaves the
     * MESSAGE_ERROR constant as the result.
     */
    public String parseStatusJson(String response){
        String status = Constants.MESSAGE_ERROR;
        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.getString(Constants.JSON_DESCRIPTION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns the key field of the reply, or the MESSAGE_ERROR constant when parsing or the lookup
     * fails.
     */
    public String parseKeyJson(String response){
        String smsKey = Constants.MESSAGE_ERROR;
        try {
            JSONObject jsonObject = new JSONObject(response);
            smsKey =  jsonObject.getString(Constants.JSON_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smsKey;
    }

    /**
     * Works like parseStatusJson but falls back to the WRONG_DATA constant instead.
     */
    public String parseVerificationStatusJson(String response) {
        String status = Constants.WRONG_DATA;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString(Constants.JSON_DESCRIPTION) == null)
                status = Constants.WRONG_DATA;
            else
                status =  jsonObject.getString(Constants.JSON_DESCRIPTION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * On bad JSON or a missing token field the previously stored token is kept.
     */
    public void parseTokenIdJson(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            setTokenId(jsonObject.getString(Constants.JSON_TOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh device list keeping only non-empty keywords, only relays left with at least
     * one keyword and only devices left with at least one relay. For example, a device whose
     * relays have keywords ["", "open"] and [""] keeps only the first relay, with ["open"]. The
     * stored list is replaced only after the whole array parses; a JSONException anywhere, even in
     * the last entry, leaves the previous list in place.
     */
    public void parseVerificationJson(String response){
        List<Device> deviceList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArrayDevicerule = jsonObject.getJSONArray(Constants.JSON_DEVICE);

            for (int i = 0; i < jsonArrayDevicerule.length(); i++) {
                Device device = new Device();
                JSONObject JSONObjectDevicerule = jsonArrayDevicerule.getJSONObject(i);
                // An empty object is skipped before its name is read, so {} entries produce no
                // device.
                if (JSONObjectDevicerule.length() != 0) {
                    device.setDeviceName(JSONObjectDevicerule.getString(Constants.JSON_DEVICE_NAME));
                    JSONArray jsonArrayDeviceins = JSONObjectDevicerule.getJSONArray(Constants.JSON_RELAY);
                    List<Relay> relayList = new ArrayList<>();
                    for (int j = 0; j < jsonArrayDeviceins.length(); j++) {
                        Relay relay = new Relay();
                        JSONObject JSONObjectDeviceins = jsonArrayDeviceins.getJSONObject(j);
                        relay.setRelayName(JSONObjectDeviceins.getString(Constants.JSON_RELAY_NAME));
                        JSONArray jsonArrayKeyword = JSONObjectDeviceins.getJSONArray(Constants.JSON_RELAY_KEYWORDS);
                        List<String> keywordList = new ArrayList<>();
                        for(int k = 0; k < jsonArrayKeyword.length(); k++){
                            // Each keyword arrives wrapped in its own object, not as a bare string
                            // in the array.
                            JSONObject JSONObjectKeyword = jsonArrayKeyword.getJSONObject(k);
                            String keyword = JSONObjectKeyword.getString(Constants.JSON_RELAY_KEYWORD);
                            if (!keyword.isEmpty())
                                keywordList.add(keyword);
                        }
                        if (!keywordList.isEmpty()) {
                            relay.setKeywords(keywordList);
                            // Each newly parsed relay starts as not favorite, so this discards
                            // favorite flags from any earlier device list.
                            relay.setFavorite(false);
                            relayList.add(relay);
                        }
                    }
                    if (!relayList.isEmpty()) {
                        device.setRelayList(relayList);
                        deviceList.add(device);
                    }
                }
            }
            setDeviceList(deviceList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getTokenId() {
        return tokenId;
    }

    private void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * The phone sub-object describes the handset using Build values; the notification field is
     * always sent as an empty string.
     */
    private String createSessionJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.JSON_SUBSCRIBER, getSubscriberNumber());
            jsonObject.put(Constants.JSON_PHONE_NUMBER, getPhoneNumber());
            jsonObject.put(Constants.JSON_VERSION, "2.0.2");
            JSONObject jsonObjectPhone = new JSONObject();
            jsonObjectPhone.put(Constants.JSON_OS, "Android " + Build.VERSION.RELEASE);
            jsonObjectPhone.put(Constants.JSON_MODEL, Build.MODEL);
            jsonObjectPhone.put(Constants.JSON_NOTIFICATION, "");
            jsonObject.put(Constants.JSON_PHONE, jsonObjectPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String createVerificationJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.JSON_SUBSCRIBER, getSubscriberNumber());
            jsonObject.put(Constants.JSON_PHONE_NUMBER, getPhoneNumber());
            jsonObject.put(Constants.JSON_KEY, getSmsKey());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String createOpenRelayJson(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.JSON_TOKEN, getTokenId());
            jsonObject.put(Constants.JSON_RELAY_KEYWORD, keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    private Subscriber(Parcel in) {
        subscriberNumber = in.readString();
        phoneNumber = in.readString();
        smsKey = in.readString();
        tokenId = in.readString();
        // The entries are Devices because writeToParcel wrote a list of Parcelable Devices; the
        // class loader lets the Parcel find that class.
        deviceList = in.readArrayList(Device.class.getClassLoader());
    }

    public static final Parcelable.Creator<Subscriber> CREATOR = new Parcelable.Creator<Subscriber>() {
        public Subscriber createFromParcel(Parcel in) {
            return new Subscriber(in);
        }

        public Subscriber[] newArray(int size) {
            return new Subscriber[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
