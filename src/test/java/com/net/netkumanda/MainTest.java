/*
 * Tests MainActivity after TestSupport has stored a verified subscriber and started the local
 * server. The screen is read through the window's view tree and the dialogs through ShadowDialog.
 * The helpers find views by their text, open a relay's detail dialog by clicking its name, wait
 * for the status dialog that an open attempt shows, and read back the time line kept in
 * SharedPreferencesUtil. Native graphics mode gives real bitmap pixels, which centerColor samples
 * to tell the arrow images apart.
 */
package com.net.netkumanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.net.netkumanda.Model.Relay;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.Model.TimeLine;
import com.net.netkumanda.UI.Activity.LoginActivity;
import com.net.netkumanda.UI.Activity.MainActivity;
import com.net.netkumanda.UI.Fragment.DialogFragmentRelayDetail;
import com.net.netkumanda.Util.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 to 11: the main screen of a subscriber verified by the stand-in server, its dialogs and settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    private HttpServer server;
    private SharedPreferencesUtil preferences;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The subscriber is stored before MainActivity starts, so the screen has devices to show.
        TestSupport.storeVerifiedSubscriber();
        preferences = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        main = TestSupport.start(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestSupport.finishAll();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null
     * when none does; a match inside a child group is found before later siblings.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The colour in the middle of what Glide put into the view, once it has. */
    static int centerColor(ImageView view, int notColor) throws InterruptedException {
        // An array so the lambda can write the sampled colour. It starts at notColor so the wait
        // goes on until a different pixel is read.
        int[] color = {notColor};
        TestSupport.await(() -> {
            if (view.getDrawable() instanceof BitmapDrawable) {
                android.graphics.Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                // The middle pixel, for example (24, 24) in a 48 x 48 bitmap.
                color[0] = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
            // notColor is the colour before the change, so the wait ends only once Glide has
            // replaced the image.
            return color[0] != notColor;
        });
        return color[0];
    }

    private View screen() {
        // Idles first so the effects of earlier clicks are in the view tree before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getWindow().getDecorView();
    }

    private Dialog openRelay(String name) {
        TestSupport.click(findText(screen(), name));
        DialogFragment relay = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("relay");
        assertTrue(relay.requireDialog().isShowing());
        return relay.requireDialog();
    }

    private String relayStatus(boolean success) throws InterruptedException {
        // Waits for a dialog that has the status message view. The relay detail dialog has none,
        // so this waits past it to the status dialog.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvRelayStatusMessage) != null);
        Dialog status = ShadowDialog.getLatestDialog();
        // Success shows only the first animation and failure only the second.
        assertEquals(success, status.findViewById(R.id.lottieRelayStatusSuccess).getVisibility() == View.VISIBLE);
        assertEquals(!success, status.findViewById(R.id.lottieRelayStatusFailed).getVisibility() == View.VISIBLE);
        String message = ((TextView) status.findViewById(R.id.tvRelayStatusMessage)).getText().toString();
        TestSupport.click(status.findViewById(R.id.btnRelayStatusClose));
        // Clears the record of shown dialogs, so the next call waits for a new status dialog
        // instead of finding this one.
        ShadowDialog.reset();
        return message;
    }

    private List<TimeLine> timeLineAfter(String relay, int button) {
        TestSupport.click(openRelay(relay).findViewById(button));
        // Read after the click, so the list includes the entry this action added.
        return preferences.getTimeLine();
    }

    @Test
    public void mainScreenShowsDevicesTogglesRelaysAndOpensSettings() throws Exception {
        RecyclerView devices = main.findViewById(R.id.rvDevice);
        assertEquals(2, devices.getAdapter().getItemCount());
        assertNotNull(findText(screen(), "Bahçe"));
        assertNotNull(findText(screen(), "Garaj Kapısı"));
        assertNull(findText(screen(), "Depo"));
        // With no favourites yet, the empty message shows and the favourite list is gone.
        assertNotNull(findText(main.findViewById(R.id.viewEmptyFavoriteList), main.getString(R.string.empty_favorite_relay)));
        assertEquals(View.GONE, main.findViewById(R.id.rvFavorite).getVisibility());

        View row = devices.getChildAt(0);
        RecyclerView relays = row.findViewById(R.id.rvRelay);
        ImageView arrow = row.findViewById(R.id.ivDeviceHeader);
        // The first click collapses the device (relays gone, arrow dark grey); the second expands
        // it again (arrow green).
        TestSupport.click(row.findViewById(R.id.cvRowDeviceHeader));
        assertEquals(View.GONE, relays.getVisibility());
        // Waits until the arrow is no longer green and expects dark grey, rgb(33, 33, 33).
        assertEquals(Color.rgb(33, 33, 33), centerColor(arrow, Color.rgb(46, 125, 50)));
        TestSupport.click(row.findViewById(R.id.cvRowDeviceHeader));
        assertEquals(View.VISIBLE, relays.getVisibility());
        assertEquals(Color.rgb(46, 125, 50), centerColor(arrow, Color.rgb(33, 33, 33)));

        TestSupport.click(row.findViewById(R.id.cvRowDeviceHeader));
        // Row 0 is collapsed, then its holder is bound to device 1. The relay list and arrow must
        // show device 1 expanded, not the collapsed state left on the reused views.
        devices.getAdapter().bindViewHolder(devices.getChildViewHolder(row), 1); // recycled for the next device
        assertEquals(View.VISIBLE, relays.getVisibility());
        assertEquals(Color.rgb(46, 125, 50), centerColor(arrow, Color.rgb(33, 33, 33)));

        TestSupport.click(main.findViewById(R.id.ivToolbarSettings));
        assertTrue(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("settings")).requireDialog().isShowing());
    }

    @Test
    public void emptyDeviceListShowsItsMessage() {
        Subscriber subscriber = new Subscriber(TestSupport.SUBSCRIBER, TestSupport.PHONE);
        // A single device with an empty deviceins array leaves nothing to list.
        subscriber.parseVerificationJson("{\"devicerule\":[{\"devicename\":\"Depo\",\"deviceins\":[]}]}");
        preferences.setSubscriber(subscriber);
        // A second MainActivity reads the subscriber just stored; the one from setUp stays until
        // finishAll.
        main = TestSupport.start(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.rvDevice).getVisibility());
        assertNotNull(findText(main.findViewById(R.id.viewEmptyDeviceList), main.getString(R.string.empty_device)));
    }

    @Test
    public void relayDetailShowsTheRelayAndCloses() {
        Dialog dialog = openRelay("Yan Kapı");
        assertEquals("Yan Kapı", ((TextView) dialog.findViewById(R.id.tvRelayDetailHeader)).getText().toString());
        // Yan Kapı is not a favourite at first, so the button offers to add it.
        assertEquals(main.getString(R.string.favorite_add), ((TextView) dialog.findViewById(R.id.tvRelayFavoriteText)).getText().toString());
        TestSupport.click(dialog.findViewById(R.id.ivRelayDetailClose));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openOverTheInternetShowsWhatTheServerAnswered() throws Exception {
        Dialog dialog = openRelay("Ana Kapı");
        TestSupport.click(dialog.findViewById(R.id.cvRelayInternet));
        assertEquals(main.getString(R.string.message_success_open), relayStatus(true));
        // The only time line entry so far is this attempt, with type İnternet.
        assertEquals("İnternet", preferences.getTimeLine().get(0).getType());

        server.stop(0);
        server = TestSupport.startServer(); // a new server knows no token: it refuses
        TestSupport.click(dialog.findViewById(R.id.cvRelayInternet));
        assertEquals(main.getString(R.string.message_failed_open), relayStatus(false));

        server.stop(0); // nothing answers
        TestSupport.click(dialog.findViewById(R.id.cvRelayInternet));
        assertEquals(main.getString(R.string.message_failed_open), relayStatus(false));
        // Each of the three attempts adds an entry, whether it succeeded or failed.
        assertEquals(3, preferences.getTimeLine().size());
    }

    @Test
    public void openBySmsHandsAndroidTheKeywordToSend() {
        List<TimeLine> timeLine = timeLineAfter("Ana Kapı", R.id.cvRelaySms);
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The subscriber number with +90 in front goes into an smsto: URI, and the relay's keyword
        // goes into the sms_body extra.
        assertEquals("smsto:+90" + TestSupport.SUBSCRIBER, sms.getDataString());
        assertEquals("ANAKAPI", sms.getStringExtra("sms_body"));
        assertEquals("SMS", timeLine.get(0).getType());
        assertEquals("Ana Kapı", timeLine.get(0).getRelayName());
    }

    @Test
    public void relayWhoseFirstKeywordIsEmptyOpensWithTheNextOne() throws Exception {
        // The first keyword is empty; the relay is built with Gson and shown directly with the
        // stored subscriber, without going through the device list.
        Relay relay = new Gson().fromJson("{\"relayName\":\"Ana Kapı\",\"keywords\":[\"\",\"ANAKAPI\"]}", Relay.class);
        DialogFragmentRelayDetail.newInstance(relay, preferences.getSubscriber()).show(main.getSupportFragmentManager(), "relay");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("relay")).requireDialog();
        TestSupport.click(dialog.findViewById(R.id.cvRelayInternet));
        assertEquals(main.getString(R.string.message_success_open), relayStatus(true));
        TestSupport.click(dialog.findViewById(R.id.cvRelaySms));
        // The SMS body skips the empty entry and carries the second keyword.
        assertEquals("ANAKAPI", shadowOf(main).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void openByCallHandsAndroidTheDialer() {
        List<TimeLine> timeLine = timeLineAfter("Garaj Kapısı", R.id.cvRelayCall);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // ACTION_DIAL only fills in the dialer with the tel: number and does not place the call.
        assertEquals("tel:+90" + TestSupport.SUBSCRIBER, call.getDataString());
        assertEquals("Çağrı", timeLine.get(0).getType());
    }

    @Test
    public void favouriteButtonTogglesTheRelayInBothLists() {
        TestSupport.click(openRelay("Yan Kapı").findViewById(R.id.cvRelayFavorite));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvFavorite).getVisibility());
        assertNotNull(findText(main.findViewById(R.id.rvFavorite), "Yan Kapı"));
        // Yan Kapı is relay 1 of device 0, so the flag is checked on the stored subscriber, where
        // the click saved it.
        assertTrue(preferences.getSubscriber().getDeviceList().get(0).getRelayList().get(1).isFavorite());

        Dialog dialog = openRelay("Yan Kapı");
        assertEquals(main.getString(R.string.favorite_delete), ((TextView) dialog.findViewById(R.id.tvRelayFavoriteText)).getText().toString());
        TestSupport.click(dialog.findViewById(R.id.cvRelayFavorite));
        // Removing the only favourite hides the favourite list again.
        assertEquals(View.GONE, main.findViewById(R.id.rvFavorite).getVisibility());
        assertFalse(preferences.getSubscriber().getDeviceList().get(0).getRelayList().get(1).isFavorite());
    }

    private Dialog openSettings() {
        TestSupport.click(main.findViewById(R.id.ivToolbarSettings));
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("settings")).requireDialog();
    }

    @Test
    public void settingsShowTheNumbersAndTheTimeLine() {
        Dialog settings = openSettings();
        // The subscriber number shows with +90 and groups of 3, 3 and 4 digits, and the phone
        // shows with a leading 0 and groups of 4, 3 and 4.
        assertEquals("+90 532 123 4567", ((TextView) settings.findViewById(R.id.tvSettingsSubscriberNumber)).getText().toString());
        assertEquals("0555 987 6543", ((TextView) settings.findViewById(R.id.tvSettingsPhoneNumber)).getText().toString());
        assertNotNull(findText(settings.findViewById(R.id.viewSettingsEmpty), main.getString(R.string.empty_time_line)));
        TestSupport.click(settings.findViewById(R.id.ivSettingsClose));

        // One SMS and one call give two entries, each row reading relay name, " / ", then type.
        timeLineAfter("Ana Kapı", R.id.cvRelaySms);
        timeLineAfter("Garaj Kapısı", R.id.cvRelayCall);
        settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.viewSettingsEmpty).getVisibility());
        RecyclerView timeLine = settings.findViewById(R.id.rvSettings);
        assertEquals(2, timeLine.getAdapter().getItemCount());
        assertNotNull(findText(timeLine, "Garaj Kapısı / Çağrı"));
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() {
        timeLineAfter("Ana Kapı", R.id.cvRelaySms);
        // Takes the SMS intent off the queue, so the later null check concerns only a start of
        // LoginActivity.
        shadowOf(main).getNextStartedActivity();
        Dialog settings = openSettings();
        TestSupport.click(settings.findViewById(R.id.tvSettingsEndSession));
        // Cancelling keeps the subscriber stored and starts nothing.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertDialogLogoutCancel));
        assertNotNull(preferences.getSubscriber());
        assertNull(shadowOf(main).getNextStartedActivity());

        TestSupport.click(settings.findViewById(R.id.tvSettingsEndSession));
        // Confirming clears both the subscriber and the time line and starts LoginActivity with
        // exactly the new-task and clear-task flags.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertDialogLogoutClose));
        assertNull(preferences.getSubscriber());
        assertNull(preferences.getTimeLine());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
