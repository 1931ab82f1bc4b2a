package com.velvono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a phone, for {@link Launcher} and the tests: opens the launcher activity of the manifest,
 * starts the activities the app starts, resumes the one below when the top one finishes, and reads the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty("launcher.args", "").split("\n");
        launch();
        for (int i = 1; i < args.length; i++) {
            System.out.println("> " + args[i]);
            step(args[i]);
        }
        System.out.println(screenText());
        if (!args[0].isEmpty()) {
            screenshot(args[0]);
        }
    }

    /** Opens the manifest's launcher activity as the home screen would. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle(1500);
        return top();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        System.out.println("-- start " + type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
    }

    /** Runs the main looper and the app's own threads for about the given time, following activity starts and ends. */
    public void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
            while (stack.size() > 1 && top().isFinishing()) {
                System.out.println("-- finish " + top().getClass().getSimpleName());
                Activity done = top();
                stack.remove(stack.size() - 1).pause().stop().destroy();
                try { // the one below gets the result it asked for
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notAskedFor) {
                    // started without a request code
                }
                stack.get(stack.size() - 1).restart().resume();
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public void step(String step) throws Exception {
        if (step.startsWith("click:")) {
            View view = find(top().getWindow().getDecorView(), step.substring(6));
            if (view == null) {
                throw new IllegalStateException("nothing shows " + step.substring(6));
            }
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (step.startsWith("type:")) {
            View focus = top().getCurrentFocus();
            EditText edit = focus instanceof EditText ? (EditText) focus : firstEdit(top().getWindow().getDecorView());
            edit.setText(step.substring(5));
        } else if (step.startsWith("clickid:")) { // clicks the first shown view with that id name, e.g. clickid:tab_left
            int id = top().getResources().getIdentifier(step.substring(8), "id", top().getPackageName());
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(top().getWindow().getDecorView()));
            View hit = null;
            while (hit == null && !views.isEmpty()) {
                View v = views.poll();
                if (v.isShown() && v.getId() == id) {
                    hit = v;
                } else if (v.isShown() && v instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
                }
            }
            if (hit == null) {
                throw new IllegalStateException("nothing shows id " + step.substring(8));
            }
            hit.performClick();
        } else if (step.startsWith("swipe:")) { // swipe:left (next page) or swipe:right, a finger drag across the screen's middle
            View root = top().getWindow().getDecorView();
            float y = root.getHeight() / 2f, from = root.getWidth() * (step.endsWith("left") ? 0.8f : 0.2f), to = root.getWidth() - from;
            long t = android.os.SystemClock.uptimeMillis();
            for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, 1}, {android.view.MotionEvent.ACTION_MOVE, 2}, {android.view.MotionEvent.ACTION_UP, 2}}) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + e[1] * 50, e[0], from + (to - from) * e[1] / 2, y, 0));
            }
        } else if (step.equals("pull")) { // a finger drag down from the top of the shown list (pull to refresh)
            View root = top().getWindow().getDecorView();
            float x = root.getWidth() / 2f, y = root.getHeight() / 4f;
            long t = android.os.SystemClock.uptimeMillis();
            for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, 1}, {android.view.MotionEvent.ACTION_MOVE, 2}, {android.view.MotionEvent.ACTION_UP, 2}}) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + e[1] * 50, e[0], x, y + e[1] * root.getHeight() / 4f, 0));
            }
        } else if (step.equals("back")) {
            top().onBackPressed();
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
            return;
        }
        settle(1500);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of the top activity (and of a dialog over it), one a line, then the latest toast. */
    public String screenText() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        texts(top().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("== toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL() != null) { // a web view's page text
            out.append(android.text.Html.fromHtml(shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("(?s)<style>.*?</style>", "")).toString().replaceAll("\\s*\\n\\s*", "\n").trim()).append('\n');
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text instanceof EditText && text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    public void screenshot(String path) throws Exception {
        View root = top().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
