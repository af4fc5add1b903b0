/*
 * Launches whichever activity the manifest resolves for the launcher intent, with the stub server
 * on port 8023 running, and checks that this activity is the login screen. It walks the visible
 * view tree and collects texts, using the hint for an empty edit field. It prints those texts and
 * draws the decor view into a PNG under target/screens. It then asserts on the expected labels and
 * on the two input fields found by id.
 */
package com.example.android_tksm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Starts the app from its launcher, prints the first screen's texts, writes target/screens/login.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsAtTheLoginScreen() throws Exception {
        // The server is started before the activity so that any request made while the screen is
        // set up finds it listening. The finally block stops it even when an assertion fails.
        StubServer server = StubServer.start(8023);
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.android_tksm");
            // The launcher activity is looked up from the manifest rather than named, so the test
            // follows whatever screen is declared as the entry point. If nothing resolves, this
            // chained access throws.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo;
            main.setClassName(info.packageName, info.name);
            // setup() drives the activity through create, start and resume and makes it visible.
            // That lays out the decor view, so it has the non-zero width and height the bitmap
            // below needs.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main).setup().get();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            texts.forEach(System.out::println);
            // createBitmap throws on a zero width or height. NATIVE graphics mode makes draw
            // produce real pixels for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target/screens").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screens/login.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The collected list is the failure message, so a missing label shows up next to what
            // the screen actually had.
            assertTrue(texts.toString(), texts.containsAll(List.of("请输入手机号", "请输入密码", "登录", "注册账号", "忘记密码")));
            assertTrue(activity.findViewById(R.id.login_account) instanceof EditText);
            assertTrue(activity.findViewById(R.id.login_password) instanceof EditText);
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first and pre-order: a view's own text comes before its children's texts. A view that
     * is not VISIBLE prunes its whole subtree. An empty EditText contributes its hint, which is
     * how the input prompts reach the list; String.valueOf turns a missing hint into "null".
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            texts.add(String.valueOf(t instanceof EditText && t.length() == 0 ? t.getHint() : t.getText()));
        }
        // The instanceof test is part of the loop condition, so a view that is not a group runs
        // zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
