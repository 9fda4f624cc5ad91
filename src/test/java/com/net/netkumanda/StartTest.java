/*
 * Starts the app through the launcher intent the manifest declares and checks where the splash
 * screen routes. With no stored subscriber it opens LoginActivity after its wait. With a verified
 * subscriber in SharedPreferences it opens MainActivity instead. A back press during the wait
 * leaves nothing started. The screens along the way are rendered into PNG files under target.
 */
package com.net.netkumanda;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.net.netkumanda.UI.Activity.LoginActivity;
import com.net.netkumanda.UI.Activity.MainActivity;
import com.net.netkumanda.UI.Activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 1, and the README's start: the launcher activity from the manifest, then where it routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Destroys every activity started through TestSupport, so no screen from one test stays
     * registered with EventBus in the next.
     */
    @After
    public void tearDown() {
        TestSupport.finishAll();
    }

    /**
     * Finds the launcher through the package manager rather than naming SplashActivity, so the
     * test follows whatever the manifest declares.
     */
    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return TestSupport.start(launcher, intent);
    }

    /**
     * Idles the main looper first so pending layout and drawing finish. It then renders the decor
     * view into a bitmap the size of the view and writes target/<name>.png. The target folder must
     * exist, and the view must have a nonzero size.
     */
    private static void savePng(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void splashOpensLoginWithoutStoredSubscriber() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        savePng(splash, "screen-1-splash");
        // After 2400 ms nothing has started, and after 100 ms more the login screen has. This pins
        // the splash wait between 2400 and 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        savePng(TestSupport.next(splash, LoginActivity.class), "screen-2-login");
        // The splash finishes itself once it has opened the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainForStoredSubscriber() throws Exception {
        // The server is only needed to verify and store the subscriber. It is stopped before the
        // splash starts, so the routing decision rests on what was stored.
        HttpServer server = TestSupport.startServer();
        try {
            TestSupport.storeVerifiedSubscriber();
        } finally {
            server.stop(0);
        }
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Activity main = TestSupport.next(splash, MainActivity.class);
        // Waits until the header image has a drawable, since the image loads on other threads.
        TestSupport.await(() -> ((ImageView) main.findViewById(R.id.ivDeviceHeader)).getDrawable() != null); // Glide's arrow
        savePng(main, "screen-3-main");
    }

    @Test
    public void backDuringTheWaitOpensNothing() throws Exception {
        Activity splash = launch();
        // Back is pressed before the wait ends. Three seconds later the splash must be finishing
        // and nothing may have been opened.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
