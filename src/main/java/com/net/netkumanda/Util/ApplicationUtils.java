package com.net.netkumanda.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.net.netkumanda.R;

/**
 * Stateless helpers; each method works only on the Activity or Context passed to it.
 */
public class ApplicationUtils {

    /**
     * Bu metod ile klavyelerin kapatılmasını sağlıyoruz.
     *
     * @param activity Activity referanslanması gerekiyor.
     */
    public void closeKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //hide the keyboard
            if (inputManager != null && activity.getCurrentFocus() != null) {
                // Flag 0 hides the keyboard however it was opened. With no focused view there is
                // no window token, so the call is skipped.
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Bu metod ile telefondaki internet kullanımını kontrol ediyoruz.
     *
     * @param activity Context referanslanması gerekiyor.
     */
    public boolean checkNetworkConnection(Context activity) {
        boolean isConnected = false;
        // Returns true while a connection is still being set up, and false when no network is
        // active or the service is unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                isConnected = true;
        }
        return isConnected;
    }


    /**
     * Bu metod ile hatalarda tepkileri gösteren alert dialog oluşturuyoruz.
     *
     * @param alertHeader   alert dialogun başlığı
     * @param alertBody     alert dialogun içeriği
     * @param activityAlert alert dialogun nerede gösterileceğini belirtiyoruz
     */
    public void createErrorAlertDialog(String alertHeader, String alertBody, Activity activityAlert) {
        // Inflating with a null parent drops the layout root's layout_* attributes, so the dialog
        // decides the view's size.
        View inflaterView = LayoutInflater.from(activityAlert).inflate(R.layout.alert_dialog_general, null);
        Button btnAlertDialogClose = inflaterView.findViewById(R.id.btnAlertDialogClose);
        TextView tvAlertDialogHeader = inflaterView.findViewById(R.id.tvAlertDialogHeader);
        TextView tvAlertDialogBody = inflaterView.findViewById(R.id.tvAlertDialogBody);
        tvAlertDialogHeader.setText(alertHeader);
        // The body is parsed as HTML, so tags such as <b> are rendered and a literal '<' must be
        // escaped.
        tvAlertDialogBody.setText(Html.fromHtml(alertBody));
        AlertDialog alertDialog = new AlertDialog.Builder(activityAlert)
                .setView(inflaterView)
                .create();
        // A transparent window lets the layout's own background show instead of the default dialog
        // frame.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The listener is attached to the inflated view, so setting it after show() still takes
        // effect.
        btnAlertDialogClose.setOnClickListener(view -> alertDialog.dismiss());
    }

    /**
     * Bu metod ile röle işleminin sonucunu gösteren alert dialog oluşturuyoruz.
     *
     * @param light     true ise başarılı animasyonu, false ise başarısız animasyonu gösterilir.
     * @param alertBody alert dialogun içeriği
     * @param activity  alert dialogun nerede gösterileceğini belirtiyoruz
     */
    public void createRelayStatusAlertDialog(boolean light, String alertBody, Activity activity) {
        View inflaterView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_relay_status, null);
        LottieAnimationView lottieRelayStatusSuccess = inflaterView.findViewById(R.id.lottieRelayStatusSuccess);
        LottieAnimationView lottieRelayStatusFailed = inflaterView.findViewById(R.id.lottieRelayStatusFailed);
        Button btnRelayStatusClose = inflaterView.findViewById(R.id.btnRelayStatusClose);
        TextView tvRelayStatusMessage = inflaterView.findViewById(R.id.tvRelayStatusMessage);
        // The body is parsed as HTML here too.
        tvRelayStatusMessage.setText(Html.fromHtml(alertBody));
        // Exactly one animation stays visible: success when light is true, failure otherwise.
        if (light)
            lottieRelayStatusFailed.setVisibility(View.GONE);
        else
            lottieRelayStatusSuccess.setVisibility(View.GONE);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(inflaterView)
                .create();
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        btnRelayStatusClose.setOnClickListener(view -> alertDialog.dismiss());
    }

    /**
     * Bu metod ile FloatingActionButton boyutlarını öğreniyoruz.
     *
     * @param activity  Context referanslanması gerekiyor.
     */
    public int getFabWidth(Context activity) {
        // getDimension returns pixels for the current density. The cast truncates, so 36.75 px
        // becomes 36.
        return (int) activity.getResources().getDimension(R.dimen.design_fab_size_normal);
    }
}
