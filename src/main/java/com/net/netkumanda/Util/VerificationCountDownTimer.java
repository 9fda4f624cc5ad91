/*
 * Counts down verification time, showing the whole seconds left on a ProgressBar and notifying a
 * CounterListener when time runs out.
 */
package com.net.netkumanda.Util;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

public class VerificationCountDownTimer extends CountDownTimer {
    private CounterListener mListener;
    private ProgressBar mProgressBar;

    public VerificationCountDownTimer(long millisInFuture, long interval,
                                      ProgressBar progressBar, CounterListener counterListener) {
        super(millisInFuture, interval);
        this.mProgressBar = progressBar;
        this.mListener = counterListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so 59500 ms left shows 59.
        mProgressBar.setProgress((int) millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        // The last tick may come before zero, so the bar is cleared here.
        mProgressBar.setProgress(0);
        mListener.counterFinished();
        this.cancel();
    }

    public interface CounterListener {
        void counterFinished();
    }
}
