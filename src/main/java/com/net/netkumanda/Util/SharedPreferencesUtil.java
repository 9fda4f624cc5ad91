package com.net.netkumanda.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.Model.TimeLine;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the subscriber and the time line as JSON strings in the default SharedPreferences file.
 */
public class SharedPreferencesUtil {

    private SharedPreferences mSharedPreferences;


    public SharedPreferencesUtil(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Bu metod ile abone bilgisini shared preferences kaydediyoruz.
     *
     * @param subscriber kaydedeceğimiz veri
     */
    public void setSubscriber(Subscriber subscriber) {
        Gson gson = new Gson();
        String jsonSubscriber = gson.toJson(subscriber);
        // apply() writes to disk asynchronously, but a following getSubscriber() already sees the
        // new value.
        mSharedPreferences.edit()
                .putString(Constants.SHARED_PREFERENCES_SUBSCRIBER, jsonSubscriber)
                .apply();
    }

    /**
     * Bu metod ile kaydettiğimiz abone bilgisini çekiyoruz.
     *
     * @return abone bilgisi, kayıt yoksa null
     */
    public Subscriber getSubscriber() {
        String jsonSubscriber = mSharedPreferences.getString(Constants.SHARED_PREFERENCES_SUBSCRIBER, null);
        // An empty stored string is treated the same as no record and yields null.
        if (jsonSubscriber != null && !jsonSubscriber.isEmpty()) {
            Gson gson = new Gson();
            // Malformed stored JSON makes Gson throw JsonSyntaxException rather than return null.
            return gson.fromJson(jsonSubscriber, Subscriber.class);
        } else return null;
    }

    /**
     * Bu metod ile kaydedilmiş abone bilgisini siliyoruz.
     */
    public void deleteSubscriber() {
        mSharedPreferences.edit().remove(Constants.SHARED_PREFERENCES_SUBSCRIBER).apply();
    }


    /**
     * Bu metod ile aldığımız zaman çizelgesini kaydediyoruz.
     *
     * @param timeLines kaydedeceğimiz veri
     */
    public void setTimeLine(List<TimeLine> timeLines) {
        Gson gson = new Gson();
        String jsonTimeLine = gson.toJson(timeLines);
        mSharedPreferences.edit().putString(Constants.SHARED_PREFERENCES_TIME_LINE, jsonTimeLine)
                .apply();
    }

    /**
     * Bu metod ile kaydettiğimiz zaman çizelgesini çekiyoruz.
     *
     * @return zaman çizelgesi
     */
    public List<TimeLine> getTimeLine() {
        String jsonTimeLine = mSharedPreferences.getString(Constants.SHARED_PREFERENCES_TIME_LINE, null);
        // A TypeToken keeps the TimeLine element type that erasure would drop from a plain class.
        // The result is an ArrayList.
        Type type = new TypeToken<ArrayList<TimeLine>>() {
        }.getType();
        // Returns null, not an empty list, when nothing has been saved.
        if (jsonTimeLine != null) {
            Gson gson = new Gson();
            return gson.fromJson(jsonTimeLine, type);
        } else return null;
    }

    /**
     * Bu metod ile kaydedilmiş zaman çizelgesini siliyoruz.
     */
    public void deleteTimeLine() {
        mSharedPreferences.edit().remove(Constants.SHARED_PREFERENCES_TIME_LINE).apply();
    }
}
