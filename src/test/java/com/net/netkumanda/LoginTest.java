/*
 * Drives LoginActivity under Robolectric against a local HTTP server started for each test and
 * stopped after it, typing into the real fields and clicking the real buttons. Server answers come
 * back on other threads, so the helpers idle the main looper and poll with TestSupport.await until
 * the expected fragment or dialog shows. The cases cover a full login into MainActivity, returning
 * to the form by Back and by timeout, the local length checks, a missing network, and refusals at
 * each server step.
 */
package com.net.netkumanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.UI.Activity.LoginActivity;
import com.net.netkumanda.UI.Activity.MainActivity;
import com.net.netkumanda.UI.Fragment.FragmentLoginForm;
import com.net.netkumanda.UI.Fragment.FragmentVerification;
import com.net.netkumanda.Util.Constants;
import com.net.netkumanda.Util.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 and 3: LoginActivity through its login form and verification step, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private HttpServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = TestSupport.start(LoginActivity.class, null);
    }

    @After
    public void tearDown() {
        // Stops at once, with no grace period for exchanges still open.
        server.stop(0);
        TestSupport.finishAll();
    }

    private Fragment shown() {
        // Runs queued main-thread work first, such as fragment transactions and runOnUiThread
        // blocks from the EventBus handlers, so the container holds what the app has switched to.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContainerLogin);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void login(String subscriber, String phone) {
        type(R.id.etLoginSubscriberNumber, subscriber);
        type(R.id.etLoginPhoneNumber, phone);
        TestSupport.click(activity.findViewById(R.id.btnLogin));
    }

    private Subscriber loginToVerification() throws InterruptedException {
        login(TestSupport.SUBSCRIBER, TestSupport.PHONE);
        TestSupport.await(() -> shown() instanceof FragmentVerification);
        // The verification fragment's arguments hold the Subscriber with the key set from the
        // login answer.
        return shown().requireArguments().getParcelable(Constants.INTENT_SUBSCRIBER);
    }

    private String awaitDialogText(int id) throws InterruptedException {
        // When the dialog is already showing, as on a second call for the same dialog, this
        // returns at once.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loginAndVerifyOpensMainWithTheSubscribersDevices() throws Exception {
        Subscriber subscriber = loginToVerification();
        // The server's key is expected to be 6 characters long.
        assertEquals(6, subscriber.getSmsKey().length());
        type(R.id.etVerificationKey, subscriber.getSmsKey());
        TestSupport.click(activity.findViewById(R.id.btnVerification));
        TestSupport.await(() -> new SharedPreferencesUtil(activity).getSubscriber() != null);
        MainActivity main = TestSupport.next(activity, MainActivity.class);
        RecyclerView devices = main.findViewById(R.id.rvDevice);
        assertEquals(2, devices.getAdapter().getItemCount());
        assertNotNull(new SharedPreferencesUtil(activity).getSubscriber().getSmsKey());
    }

    @Test
    public void backAndTimeoutBringTheFormBack() throws Exception {
        loginToVerification();
        activity.onBackPressed();
        assertTrue(shown() instanceof FragmentLoginForm);
        loginToVerification();
        // 121 s is one second past the 120 s countdown, so the timer has finished and the
        // verification step has pressed Back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(shown() instanceof FragmentLoginForm);
    }

    @Test
    public void shortNumberIsToldOnTheFormAndNothingIsSent() throws Exception {
        // "532123" has 6 characters, not 10. The next call gives a valid subscriber number, so
        // only the 3-character phone "555" fails.
        login("532123", TestSupport.PHONE);
        assertNotNull(((EditText) activity.findViewById(R.id.etLoginSubscriberNumber)).getError());
        login(TestSupport.SUBSCRIBER, "555");
        assertNotNull(((EditText) activity.findViewById(R.id.etLoginPhoneNumber)).getError());
        // Gives time for an answer to arrive if a request had gone out, so the checks below would
        // see it.
        Thread.sleep(200);
        assertTrue(shown() instanceof FragmentLoginForm);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkShowsTheNetworkError() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the form shows its network dialog instead of sending.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login(TestSupport.SUBSCRIBER, TestSupport.PHONE);
        assertEquals(activity.getString(R.string.message_check_network), awaitDialogText(R.id.tvAlertDialogBody));
        assertEquals(activity.getString(R.string.header_network_error), awaitDialogText(R.id.tvAlertDialogHeader));
    }

    @Test
    public void refusedLoginShowsTheServersDescription() throws Exception {
        // Ten characters pass the form's checks, so this reaches the server, and the server's
        // refusal text becomes the dialog body.
        login(TestSupport.SUBSCRIBER, "5550000000");
        assertEquals("Abone veya telefon numarası kayıtlı değil.", awaitDialogText(R.id.tvAlertDialogBody));
        assertTrue(shown() instanceof FragmentLoginForm);
    }

    @Test
    public void wrongKeyIsToldAndARefusedVerificationShowsItsDescription() throws Exception {
        Subscriber subscriber = loginToVerification();
        // Picks a key that cannot equal the real one, whatever the server sent.
        type(R.id.etVerificationKey, "000000".equals(subscriber.getSmsKey()) ? "111111" : "000000");
        TestSupport.click(activity.findViewById(R.id.btnVerification));
        assertNotNull(((EditText) activity.findViewById(R.id.etVerificationKey)).getError());
        // A second Create for the same numbers makes the server forget the key the form holds.
        new Subscriber(TestSupport.SUBSCRIBER, TestSupport.PHONE).createSession();
        // Gives the server time to handle the second Create before the old key is sent.
        Thread.sleep(500);
        // The old key still passes the local check in FragmentVerification, so this time the
        // request reaches the server.
        type(R.id.etVerificationKey, subscriber.getSmsKey());
        TestSupport.click(activity.findViewById(R.id.btnVerification));
        assertEquals("Doğrulama anahtarı geçersiz.", awaitDialogText(R.id.tvAlertDialogBody));
        // A refused verification leaves nothing stored.
        assertNull(new SharedPreferencesUtil(activity).getSubscriber());
    }
}
