/*
 * Starts the back end, then looks up the launcher activity from the manifest instead of naming a
 * class. It drives that activity through setup and draws its decor view into a bitmap saved under
 * target/screenshots. The qualifiers fix the screen: xhdpi is 2 pixels per dp, so 360 by 640 dp
 * gives a 720 by 1280 pixel image.
 */
package co.in.caldalix.vogeltrading;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn test -Dtest=Launch): starts the back end, launches the
 * manifest's launcher activity under Robolectric and saves what it shows as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("co.in.caldalix.vogeltrading");
        // asSubclass throws ClassCastException at once if the launcher class is not an Activity.
        Class<? extends Activity> shown = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(shown, launcher).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Depends on setup having laid out the view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screenshots on the first run; the file is named after the activity's
        // simple class name.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getName() + ": " + png.getAbsolutePath());
    }
}
