/*
 * Shows the splash layout for 2500 ms, then opens MainActivity if the stored subscriber already
 * has an SMS key, or LoginActivity otherwise.
 */
package com.net.netkumanda.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.net.netkumanda.R;
import com.net.netkumanda.Util.SharedPreferencesUtil;

public class SplashActivity extends AppCompatActivity {
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private Handler mHandler;

    public void onBackPressed() {
        finish();
        // Clearing pending callbacks stops the delayed runnable from opening a screen after the
        // user has backed out.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSharedPreferencesUtil = new SharedPreferencesUtil(this);
        Runnable runnable = () -> {
            if (mSharedPreferencesUtil.getSubscriber() != null && mSharedPreferencesUtil.getSubscriber().getSmsKey() != null) {
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK makes the target the only activity in its
                // task, so pressing back there does not return to the splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        };
        // The no-argument Handler uses the current thread's looper, the main thread here, so the
        // runnable runs on the UI thread.
        mHandler = new Handler();
        mHandler.postDelayed(runnable, 2500);
    }
}
