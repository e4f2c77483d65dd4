package com.px.projxapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Starts screens the way the system does: by resolving their intents against the manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    private final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void holdTasks() {
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    /** Runs the queued AsyncTask work, then its onPostExecute and the layout on the main thread. */
    void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T start(Intent intent) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String name = pm.resolveActivity(intent, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        return activity;
    }

    /** The app as a device launcher starts it. */
    ProjectXActivity launch() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return start(pm.getLaunchIntentForPackage("com.px.projxapp"));
    }

    <T extends Activity> T startNext(Activity from) throws Exception {
        T next = start(shadowOf(from).getNextStartedActivity());
        runTasks();
        return next;
    }
}
