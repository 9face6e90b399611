package com.norvarix.fastv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's tests: screens are launched as the app launches them and closed after each
 * test, so that no screen stays registered with the VPN SDK, whose state lasts for the process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Launches the screen that the last started intent names, with that intent. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Intent intent) {
        return launch((Class<Activity>) shadowOf(intent).getIntentClass(), intent);
    }

    /** Leaves a launched screen as back does: it finishes and goes down to destroyed. */
    protected void leave(Activity screen) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == screen) {
                screen.finish();
                controller.pause().stop().destroy();
            }
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        if (UnifiedSDK.getInstance() != null) {
            UnifiedSDK.getInstance().getVPN().stop("test", CompletableCallback.EMPTY);
        }
    }
}
