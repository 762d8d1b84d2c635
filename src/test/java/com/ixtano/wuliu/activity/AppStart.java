package com.ixtano.wuliu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixtano.wuliu.activity.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches StartActivity against the stand-in server as a user opens the app, answers
 * each permission prompt with "allow", follows the screens the app itself opens, and prints the
 * visible texts of each one, saving a PNG of it under target/screens/. Not a test: run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server.getBaseUrl());
        Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int step = 1; step <= 10 && current != null; step++) {
            answerPermissions(current);
            waitUntil(() -> true);
            Thread.sleep(300);
            waitUntil(() -> true);
            show(step, current);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Grants what the screen asked for and hands the answer back, as the system dialog does. */
    private static void answerPermissions(Activity a) {
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.PermissionsRequest request;
        ShadowActivity.PermissionsRequest answered = null;
        while ((request = shadow.getLastRequestedPermission()) != null && request != answered) {
            answered = request;
            shadow.grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            waitUntil(() -> true);
        }
    }

    private static void show(int step, Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        String name = a.getClass().getSimpleName();
        System.out.println("== " + step + " " + name + ": " + screenText(a));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
