package com.drabelor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the launcher activity as the platform does, with Robolectric as
 * the host, and saves a PNG of its window. Run alone: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        com.drabelor.stubserver.StandInServer.start();
        Activity activity = Robolectric.buildActivity(com.drabelor.hawkmap.MainActivity.class).setup().get();
        // The first start shows what the app needs; the user confirms it and the map opens.
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            notice.findViewById(com.drabelor.hawkmap.R.id.btnDialogPositive).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: screenshot of the main screen: " + png);
    }
}
