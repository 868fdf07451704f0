/*
 * Starts the app in Robolectric as a launcher would. launch resolves the main/launcher intent
 * against the manifest, checks that it names MainActivity, runs that activity through setup and
 * drains the main looper. The start test renders the resulting window into a PNG, and
 * MainActivityTest builds each fixture through launch as well.
 */
package velrivel.app.dictionary_english_spanish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (`mvn test -Dtest=Start`): Robolectric hosts the app, which is launched as the
 * launcher launches it, and the first screen is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Resolves the launcher's intent through the manifest and starts that activity. */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so activities from other installed packages
        // cannot match the launcher intent.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                intent.setClassName(context, launcher.activityInfo.name)).setup();
        // Drains work posted during creation, including delayed posts, so callers start from a
        // settled screen.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return controller;
    }

    @Test
    public void start() throws Exception {
        View screen = launch().get().getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup's layout; ARGB_8888 keeps full colour
        // and alpha, and for lossless PNG the quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The first screen is in target/start.png");
    }
}
