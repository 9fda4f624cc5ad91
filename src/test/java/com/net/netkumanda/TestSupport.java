package com.net.netkumanda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.net.netkumanda.Model.EventBusString;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.Util.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import netcommand.NetcommandServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in netcommand server, waits for the app's answers and stores a subscriber. */
public class TestSupport {
    public static final String SUBSCRIBER = "5321234567";
    public static final String PHONE = "5559876543";
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    public static HttpServer startServer() throws Exception {
        HttpServer server = NetcommandServer.start(0, NetcommandServer.DATA);
        System.setProperty("netkumanda.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + NetcommandServer.PATH);
        return server;
    }

    /** Runs the main looper until the condition holds; the app's calls answer on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks and lets ButterKnife's debouncing, which waits for the main looper, take clicks again. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as Android would; finishAll destroys it, so no screen stays on EventBus. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return start(type, intent);
    }

    public static void finishAll() {
        for (ActivityController<?> controller : STARTED)
            controller.pause().stop().destroy();
        STARTED.clear();
    }

    /** Logs the known subscriber in and verifies it through Subscriber and the server, then stores it. */
    public static Subscriber storeVerifiedSubscriber() throws InterruptedException {
        Subscriber subscriber = new Subscriber(SUBSCRIBER, PHONE);
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        subscriber.createSession();
        await(() -> answers.last != null);
        subscriber.setSmsKey(subscriber.parseKeyJson(answers.last));
        answers.last = null;
        subscriber.verificationSession();
        await(() -> answers.last != null);
        EventBus.getDefault().unregister(answers);
        subscriber.parseTokenIdJson(answers.last);
        subscriber.parseVerificationJson(answers.last);
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setSubscriber(subscriber);
        return subscriber;
    }

    public static class Answers {
        volatile String last;

        @Subscribe
        public void onMessageEvent(EventBusString eventBusString) {
            last = eventBusString.getResponse();
        }
    }
}
