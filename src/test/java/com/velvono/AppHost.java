package com.velvono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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
 * The phone has a picture in its Pictures folder, a media store and one app that takes a share (ACTION_SEND);
 * an intent handed to another app (a share, the browser, the market) is printed as sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    /**
     * Activities started so far, with the top one last. Only the top one is resumed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** what the app stored in the media store, by the uri it got */
    public final Map<Uri, ByteArrayOutputStream> media = new HashMap<>();

    @Test
    public void run() throws Exception {
        // launcher.args is newline-separated. The first entry is the screenshot path (empty for
        // none), and the rest are steps run in order.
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
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A 64x64 PNG is put in Pictures so an image picker has something to choose.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "shot.png"))) {
            Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF3F51B5);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 1; i <= 20; i++) { // the media store hands out content://media/external/images/media/1, 2, ...
            Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + i);
            media.put(uri, new ByteArrayOutputStream());
            // Writes the app makes to this uri land in its buffer, and settle reports them as a
            // byte count.
            shadowOf(app.getContentResolver()).registerOutputStream(uri, media.get(uri));
        }
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "com.example.share";
        share.activityInfo.name = "com.example.share.Share";
        // One outside app answers ACTION_SEND for both text and images, so a share has a target.
        for (String type : new String[] {"text/plain", "image/*"}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), share);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        // Gives start-up work, and any activity it starts, 1.5 s to run.
        settle(1500);
        return top();
    }

    private void start(Intent intent) throws Exception {
        // Only intents naming a component reach here, and that class must be an Activity or
        // asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The previous top is paused and stopped, as when a new activity covers it.
            stack.get(stack.size() - 1).pause().stop();
        }
        System.out.println("-- start " + type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
    }

    /** Runs the main looper and the app's own threads for about the given time, following activity starts and ends. */
    public void settle(long millis) throws Exception {
        // The time limit is wall-clock. Each pass idles the main looper and then sleeps 20 ms so
        // background threads can post back. There is always at least one pass, even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            } else if (next != null) { // to another app
                // A chooser is unwrapped to the intent inside it, so the printed line shows the
                // real action.
                Intent sent = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
                System.out.println("-- sent " + sent.getAction() + (sent.getPackage() != null ? " to " + sent.getPackage() : "")
                        + (sent.getData() != null ? " " + sent.getData() : "") + (sent.getType() != null ? " " + sent.getType() : "")
                        + (sent.hasExtra(Intent.EXTRA_TEXT) ? " text: " + sent.getStringExtra(Intent.EXTRA_TEXT) : "")
                        + (stream != null ? " stream: " + stream + (media.containsKey(stream) ? " (" + media.get(stream).size() + " bytes)" : "") : ""));
            }
            // The bottom activity is never popped, so top() always has one. Several finished
            // activities unwind in one pass.
            while (stack.size() > 1 && top().isFinishing()) {
                System.out.println("-- finish " + top().getClass().getSimpleName());
                Activity done = top();
                stack.remove(stack.size() - 1).pause().stop().destroy();
                try { // the one below gets the result it asked for
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notAskedFor) {
                    // started without a request code
                }
                // Restart then resume, as the activity below comes back to the front.
                stack.get(stack.size() - 1).restart().resume();
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public void step(String step) throws Exception {
        if (step.startsWith("click:")) { // the text shown in a dialog, else in the activity
            // An open dialog is searched first, so its text wins over the same text behind it.
            View view = dialogRoot() != null ? find(dialogRoot(), step.substring(6)) : null;
            view = view != null ? view : find(top().getWindow().getDecorView(), step.substring(6));
            if (view == null) {
                throw new IllegalStateException("nothing shows " + step.substring(6));
            }
            tap(view);
        } else if (step.startsWith("type:")) {
            View focus = top().getCurrentFocus();
            // Types into the focused field, or else into the first shown EditText.
            EditText edit = focus instanceof EditText ? (EditText) focus : (EditText) shown(top().getWindow().getDecorView(), EditText.class);
            type(edit, step.substring(5));
        } else if (step.startsWith("typeid:")) { // typeid:edit_des#2=TEXT types into the 2nd shown field with that id name
            // The id part ends at the first '=', so the typed text may itself contain '='.
            type((EditText) withId(step.substring(7, step.indexOf('='))), step.substring(step.indexOf('=') + 1));
        } else if (step.startsWith("clickid:")) { // clicks the shown view with that id name, e.g. clickid:tab_left or clickid:img#2
            tap(withId(step.substring(8)));
        } else if (step.startsWith("touch:")) { // a finger put on the shown view with that id name and lifted
            View view = withId(step.substring(6));
            long t = android.os.SystemClock.uptimeMillis();
            // Down and up at (1,1) in the view's own coordinates, 50 ms apart. This reaches touch
            // listeners that performClick would skip.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        } else if (step.startsWith("item:")) { // taps the Nth item of the shown list or grid (of a dialog first), from 1
            View root = dialogRoot() != null ? dialogRoot() : top().getWindow().getDecorView();
            AdapterView<?> list = (AdapterView<?>) shown(root, AdapterView.class);
            int position = Integer.parseInt(step.substring(5)) - 1;
            // Children exist only for visible rows, so the index is offset by the first visible
            // position. For example, item:5 with first visible position 2 taps child 2. A row
            // scrolled out of view cannot be tapped.
            tap(list.getChildAt(position - list.getFirstVisiblePosition()));
        } else if (step.startsWith("swipe:")) { // swipe:left (next page), right, up (down the list) or down: a finger drag across the screen
            View root = top().getWindow().getDecorView();
            boolean across = step.endsWith("left") || step.endsWith("right");
            // Left and up run from 80% to 20% of the screen, and right and down the reverse. For
            // example, swipe:left on a 720 px width goes from 576 to 144.
            float from = step.endsWith("left") || step.endsWith("up") ? 0.8f : 0.2f, w = root.getWidth(), h = root.getHeight();
            drag(root, across ? w * from : w / 2, across ? h / 2 : h * from, across ? w * (1 - from) : w / 2, across ? h / 2 : h * (1 - from));
        } else if (step.equals("pull")) { // a finger drag down from the top of the shown list (pull to refresh)
            View root = top().getWindow().getDecorView();
            // Runs down the middle, from a quarter to three quarters of the height.
            drag(root, root.getWidth() / 2f, root.getHeight() / 4f, root.getWidth() / 2f, root.getHeight() * 3 / 4f);
        } else if (step.equals("back")) {
            top().onBackPressed();
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
            // wait: settles only for the given time, skipping the usual 1.5 s.
            return;
        }
        // Every other step, an unknown one included, is followed by 1.5 s of settling.
        settle(1500);
    }

    private static void drag(View root, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down, a move halfway, a move to the end, and up at the end, spaced 0, 50, 100 and 100
        // ms. This gives the drag a speed that pagers and refresh views react to.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + e[1] * 50, e[0], x0 + (x1 - x0) * e[1] / 2, y0 + (y1 - y0) * e[1] / 2, 0));
        }
    }

    /** a tap: an item of a list or grid is clicked as such, else the clickable view holding it, if enabled */
    public static void tap(View view) {
        // Climbs to the nearest clickable ancestor. Inside an AdapterView, the click goes through
        // the list instead, so its item listener fires.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        // A disabled view ignores the tap, as on a device.
        if (view.isEnabled()) {
            view.performClick();
        }
    }

    /** a disabled field takes no typing */
    private static void type(EditText edit, String text) {
        if (edit.isEnabled()) {
            edit.setText(text);
        }
    }

    /** the shown dialog's view, or null */
    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so an older one still showing under it is not seen.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** the shown view with that id name, "NAME#N" the Nth of them in the order found, level by level */
    private View withId(String name) {
        String[] parts = name.split("#");
        int id = top().getResources().getIdentifier(parts[0], "id", top().getPackageName());
        int skip = parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0;
        // The search is breadth first, so #N counts matches level by level.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(top().getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.poll();
            // Only matches use up the skip count. A skipped match is not searched inside, and
            // neither is a hidden view.
            if (v.isShown() && v.getId() == id && skip-- == 0) {
                return v;
            } else if (v.isShown() && v.getId() != id && v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new IllegalStateException("nothing shows id " + name);
    }

    /** the first shown view of that type in the tree */
    public static View shown(View view, Class<?> type) {
        return shown(view, type::isInstance);
    }

    /** the first shown view showing that text */
    public static View find(View view, String text) {
        return shown(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View shown(View view, Predicate<View> match) {
        // A hidden view hides its whole subtree. The search is depth first in child order, and the
        // first match wins.
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), match);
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
        if (dialogRoot() != null) {
            out.append("== dialog\n");
            texts(dialogRoot(), out);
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
        // A WebView's text comes from the last HTML loaded into it, with style blocks dropped and
        // blank lines collapsed.
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL() != null) { // a web view's page text
            out.append(android.text.Html.fromHtml(shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("(?s)<style>.*?</style>", "")).toString().replaceAll("\\s*\\n\\s*", "\n").trim()).append('\n');
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty fields show their hint in brackets. Other empty texts are skipped.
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
        // At least 1x1, because createBitmap rejects a zero size, which a root that was never laid
        // out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
