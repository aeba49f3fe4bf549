package com.wstick.hk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import driveserver.DriveServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stick.w.com.myapplication.activity.StartActivity;
import stickerserver.StickerServer;

/**
 * Starts the app as the launcher would: StartActivity (with the link in -Dstart.link, if any), then the
 * intent it fires, and writes target/screens/NAME.png and NAME.txt (the visible views and their texts).
 * -Dstart.drive=DIR first starts the Google Drive stand-in (files kept in DIR) and points the app at it.
 * -Dstart.stickerServer=stubs/sample-packs first starts the sticker-server stand-in on that folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        String drive = System.getProperty("start.drive", "");
        if (!drive.isEmpty()) {
            DriveServer.startForApp(new File(drive));
        }
        String packs = System.getProperty("start.stickerServer", "");
        if (!packs.isEmpty()) {
            StickerServer.startForApp(new File(packs));
        }
        Intent launch = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        write(screen, System.getProperty("start.name", "home"));
    }

    static void write(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"))) {
            out.println(activity.getClass().getName() + " " + activity.getIntent().getDataString());
            dump(decor, "", out);
        }
        System.out.println("wrote " + new File(dir, name + ".png") + " and " + name + ".txt");
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
