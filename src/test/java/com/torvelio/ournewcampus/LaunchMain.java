/*
 * Starts the app's launcher activity, or the class named by the activity system property, under
 * Robolectric against the in-process backend. It then prints the text of the visible views and
 * saves a PNG of the window. Before the activity is built it sets the device state the launcher
 * reads. It then idles the main looper so network results land, and only after that dumps and
 * draws the view tree. Native graphics mode makes drawing produce real pixels.
 */
package com.torvelio.ournewcampus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.torvelio.base.utils.SpUtils;
import com.torvelio.ournewcampus.server.BackendStub;

/**
 * Not a test (name does not match surefire's patterns): "main"-style start of the launcher activity
 * against the backend stand-in (stubs/server), started in-process on 127.0.0.1.
 * Run with: mvn -B test -Dtest=LaunchMain   [-Dactivity=com.torvelio.ournewcampus.SomeActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {
    @Test
    public void launch() throws Exception {
        // Starting the server also sets the system properties that point the app at it, so every
        // request the activity makes goes there.
        BackendStub server = TestSupport.startServer();
        System.out.println("=== backend stand-in at " + server.url());
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry. Its component class is the
        // default unless -Dactivity names another class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = System.getProperty("activity", intent.getComponent().getClassName()); // -Dactivity=... to pick another
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // The device: the permissions the launcher asks for are granted, and the city picked on an
        // earlier start (Beijing) is remembered, so the home page shows that city's data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Saved before the activity is built so that its first read of location_city finds the
        // value.
        SpUtils.getInstance(app).putString("location_city", "北京市");
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Fifty passes of idling plus a 10 ms sleep, about half a second in all, give background
        // requests time to post their results before the dump.
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + cls.getName() + " (" + activity.getTitle() + ")");
        dump(root, "");
        // The bitmap takes the decor view's laid-out size, so it is taken after setup and idling
        // have completed layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, normally the project root under Maven.
        // mkdirs creates target/screenshots when it is missing.
        File out = new File("target/screenshots/launch.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("=== screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints non-empty TextView text depth-first in child order. A hidden or clipped view prunes
     * its whole subtree. indent is passed on unchanged, so the output is one flat list.
     */
    private static void dump(View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return; // hidden or off-screen
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
