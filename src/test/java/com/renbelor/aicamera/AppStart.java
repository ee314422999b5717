package com.renbelor.aicamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import app.api.ApiManager;
import app.camera3.CameraController;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.Screens;

/**
 * Starts the app under Robolectric the way Android does: the manifest's launcher activity, then
 * each activity it starts in turn. For every screen it prints the activity class and its visible
 * texts and saves a PNG of the window in target/screens. Not a test: run it with the README's
 * start command. Options (system properties): start.activity (a class name to start from instead
 * of the launcher), start.extras (key=value pairs, comma separated, as string extras),
 * start.prefs (file:key=value pairs, comma separated, written to SharedPreferences first; values
 * true/false are stored as booleans), start.screens (how many screens to follow, default 5),
 * start.swipe (Screen:N, turns that screen's first ViewPager2 N pages on), start.type (Screen:@id=text,
 * types into that view), start.click (Screen:Text, Screen:@id, Screen:#bindingField or Screen:#field.field.view, taps that view if a finger could (shown, sized, inside its window, enabled; else why not is printed); Screen:back presses the back key; Screen:<view>^N swipes a finger N px up from the view's middle (<N left, >N right), ~ before it long-presses it, *N after it taps it N times, before following the
 * next screen; taps after one that opens a screen wait until this one is shown again), start.data=keep (the app's preferences as the previous run left them, as a
 * device keeps an app's data between starts: a sign-in carries over), start.pick (picture
 * files: each picker the screen opens gets the next as its answer), start.outside (Screen:N, taps outside
 * the screen's open popup N times), start.wait (Screen:S, S seconds of the screen's time pass before
 * it is shown), start.scroll (Screen:N, scrolls the screen's first shown vertical list to its end N
 * times). Dialogs and popups are shown with their screen. A
 * screen that answers its caller hands the answer back and the caller is shown again. The
 * base URL (aimc_sp_base_url) defaults to the backend stand-in on http://127.0.0.1:8080/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's display, not Robolectric's small default
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File kept = new File("target/app-data/aimc_sp.ser");
        if ("keep".equals(System.getProperty("start.data")) && kept.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(kept))) {
                SharedPreferences.Editor editor = app.getSharedPreferences("aimc_sp", Context.MODE_PRIVATE).edit();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) in.readObject()).entrySet()) {
                    String key = (String) e.getKey();
                    Object value = e.getValue();
                    if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
                    else if (value instanceof Integer) editor.putInt(key, (Integer) value);
                    else if (value instanceof Long) editor.putLong(key, (Long) value);
                    else if (value instanceof Float) editor.putFloat(key, (Float) value);
                    else editor.putString(key, (String) value);
                }
                editor.commit();
            }
        }
        for (String pref : split(System.getProperty("start.prefs"))) {
            String[] fileAndPair = pref.split(":", 2);
            String[] kv = fileAndPair[1].split("=", 2);
            if (kv[1].equals("true") || kv[1].equals("false")) {
                app.getSharedPreferences(fileAndPair[0], Context.MODE_PRIVATE).edit().putBoolean(kv[0], Boolean.parseBoolean(kv[1])).commit();
            } else {
                app.getSharedPreferences(fileAndPair[0], Context.MODE_PRIVATE).edit().putString(kv[0], kv[1]).commit();
            }
        }
        // The code's own base URL is a placeholder address that no run calls: unless one is given
        // here, the app talks to the backend stand-in on this machine. The app built its HTTP
        // client in Application.onCreate, before these preferences existed, so build it again.
        if (app.getSharedPreferences("aimc_sp", Context.MODE_PRIVATE).getString("aimc_sp_base_url", "").isEmpty()) {
            app.getSharedPreferences("aimc_sp", Context.MODE_PRIVATE).edit().putString("aimc_sp_base_url", "http://127.0.0.1:8080/").commit();
        }
        if (app.getSharedPreferences("aimc_sp", Context.MODE_PRIVATE).getString("aimc_sp_web_url", "").isEmpty()) { // the web pages too
            app.getSharedPreferences("aimc_sp", Context.MODE_PRIVATE).edit().putString("aimc_sp_web_url",
                    app.getSharedPreferences("aimc_sp", Context.MODE_PRIVATE).getString("aimc_sp_base_url", "")).commit();
        }
        ApiManager.getInstance().init(app);
        // The device's cameras (Robolectric has none), and the user's answer to the permission
        // request: allowed, unless -Dstart.permissions=denied.
        com.renbelor.aicamera.camera.RobolectricCamera.add(app);
        MEDIA = com.renbelor.aicamera.camera.RobolectricMedia.add(); // and its gallery
        if (!System.getProperty("start.scene", "").isEmpty()) { // what the camera sees
            camera.frames.CameraFrames.scene = android.graphics.BitmapFactory.decodeFile(System.getProperty("start.scene"));
        }
        shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ACCELEROMETER); // and its tilt
        shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(GYROSCOPE); // and its turning
        if ("installed".equals(System.getProperty("start.wechat"))) {
            com.renbelor.aicamera.login.RobolectricWechat.install(app); // and the WeChat app
        }
        if (!"denied".equals(System.getProperty("start.permissions"))) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Intent intent;
        String start = System.getProperty("start.activity", "");
        if (start.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, start);
        }
        for (String extra : split(System.getProperty("start.extras"))) {
            String[] kv = extra.split("=", 2);
            intent.putExtra(kv[0], kv[1]);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        int screens = Integer.getInteger("start.screens", 5);
        List<Activity> below = new ArrayList<>(); // the screens under this one, as a device's back stack keeps them
        List<String> picks = new ArrayList<>(java.util.Arrays.asList(split(System.getProperty("start.pick"))));
        for (int n = 1; intent != null && n <= screens; n++) {
            String name = intent.getComponent().getClassName();
            System.out.println("== screen " + n + ": " + name);
            if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                List<String> extras = new ArrayList<>();
                for (String key : intent.getExtras().keySet()) {
                    extras.add(key + "=" + intent.getExtras().get(key));
                }
                // In the form start.extras takes, to open this screen again in another run.
                System.out.println("   extras: " + String.join(",", extras));
            }
            Activity activity;
            Activity covered = below.isEmpty() ? null : below.get(below.size() - 1);
            if (covered != null) {
                SCREENS.get(covered).pause(); // as on a device, the screen a new one covers pauses first
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(c, intent).setup();
                activity = screen.get();
                SCREENS.put(activity, screen);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // Server answers arrive on other threads: keep the main looper going for a while.
                for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } catch (Throwable t) {
                System.out.println("   could not open: " + t);
                t.printStackTrace(System.out);
                break;
            }
            if (covered != null) {
                SCREENS.get(covered).stop(); // and stops once the new one shows
            }
            String simple = activity.getClass().getSimpleName();
            // start.wait=Screen:S lets S seconds of the screen's own time pass first (timers, delays).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(option("start.wait", simple, "0"))));
            for (int i = 0; i < 10 && !option("start.wait", simple, "").isEmpty(); i++) {
                Thread.sleep(50); // what other threads post in that time
                shadowOf(Looper.getMainLooper()).idle();
            }
            // start.frames=N: the camera stand-in (camera.frames.CameraFrames) hands N frames to the
            // camera screen's analysis path; what the analysis logged about them is printed.
            frames(activity, Integer.getInteger("start.frames", 0));
            show(activity, new File(dir, n + "-" + simple + ".png"));
            // start.swipe=Screen:N turns the screen's first ViewPager2 N pages on, showing each page.
            ViewPager2 pager = find(activity.getWindow().getDecorView(), ViewPager2.class);
            for (int page = 1; pager != null && page <= Integer.parseInt(option("start.swipe", simple, "0")); page++) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                System.out.println("   swiped to page " + pager.getCurrentItem());
                show(activity, new File(dir, n + "-" + simple + "-page" + pager.getCurrentItem() + ".png"));
            }
            // start.scroll=Screen:N scrolls the screen's first shown vertical list to its end N times,
            // letting it settle there each time (a list that pages loads its next page), showing each.
            for (int times = 1; times <= Integer.parseInt(option("start.scroll", simple, "0")); times++) {
                androidx.recyclerview.widget.RecyclerView list = findList(activity.getWindow().getDecorView());
                if (list == null) {
                    break;
                }
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                list.fling(0, 5000);
                list.stopScroll();
                for (int i = 0; i < 40; i++) { // the next page comes from the server
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                System.out.println("   scrolled to the end: " + list.getAdapter().getItemCount() + " rows");
                show(activity, new File(dir, n + "-" + simple + "-scroll" + times + ".png"));
            }
            // start.outside=Screen:N taps outside the screen's open popup N times (a popup closes
            // on such a tap), showing the screen after each.
            for (int tap = 1; tap <= Integer.parseInt(option("start.outside", simple, "0")); tap++) {
                View popup = null;
                for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                    if (window.getClass().getSimpleName().equals("PopupDecorView") && window.isAttachedToWindow()) {
                        popup = window;
                    }
                }
                System.out.println("   tap outside the popup" + (popup == null ? ": no popup open" : ""));
                if (popup == null) {
                    break;
                }
                android.view.MotionEvent outside = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
                popup.dispatchTouchEvent(outside);
                outside.recycle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                show(activity, new File(dir, n + "-" + simple + "-outside" + tap + ".png"));
            }
            act(activity, simple);
            gestures(activity, simple);
            if (Integer.getInteger("start.laterframes", 0) > 0 && activity instanceof com.renbelor.aicamera.main.MainCameraActivity) {
                frames(activity, Integer.getInteger("start.laterframes", 0)); // start.laterframes=N: more frames after the taps
                show(activity, new File(dir, n + "-" + simple + "-frames.png"));
            }
            if (!options("start.click", simple).isEmpty() && !activity.isFinishing()) {
                System.out.println("   after the taps:"); // the screen as the taps left it
                show(activity, new File(dir, n + "-" + simple + "-after.png"));
            }
            System.out.println("   finishing: " + activity.isFinishing());
            // A screen that finishes uncovers the one below it (one that answers its caller, a result set
            // and then finish, hands its answer back first), which is shown again and followed on.
            while (activity.isFinishing() && !below.isEmpty() && (shadowOf(activity).getResultIntent() != null
                    || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null)) {
                Activity caller = below.remove(below.size() - 1);
                if (caller.isFinishing()) {
                    continue;
                }
                boolean answers = shadowOf(activity).getResultIntent() != null;
                System.out.println("   " + (answers ? "answers " : "uncovers ") + caller.getClass().getSimpleName()
                        + (answers ? " (result " + shadowOf(activity).getResultCode() + ")" : ""));
                SCREENS.get(activity).pause(); // as on a device: the finishing screen pauses, the one below starts again,
                SCREENS.get(caller).restart(); // takes the answer, resumes, and then the finished one stops
                if (answers) {
                    shadowOf(caller).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                SCREENS.get(caller).resume();
                SCREENS.get(activity).stop();
                for (int i = 0; i < 20; i++) { // the caller may load the answer on other threads
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                activity = caller;
                show(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + (answers ? "-answered.png" : "-uncovered.png")));
                act(activity, activity.getClass().getSimpleName());
                System.out.println("   finishing: " + activity.isFinishing());
            }
            if (activity.isFinishing() && below.stream().allMatch(Activity::isFinishing)
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                System.out.println("   the app leaves: no screen of it is left");
            }
            intent = wechat(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // start.pick=<file>,<file>… answers each picker the screen opens (an intent naming no class) with
            // the next file, the last one again once they run out, as the gallery would.
            for (int pick = 1; intent != null && intent.getComponent() == null && !picks.isEmpty(); pick++) {
                File picked = new File(picks.size() > 1 ? picks.remove(0) : picks.get(0));
                System.out.println("   " + intent.getAction() + " " + intent.getType() + " answered with " + picked);
                SCREENS.get(activity).pause().stop().restart(); // the picker covered the screen; it takes the answer as it comes back
                shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked.getAbsoluteFile())));
                SCREENS.get(activity).resume();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                for (int i = 0; i < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                    Thread.sleep(50); // the screen may send the picture to the server
                    shadowOf(Looper.getMainLooper()).idle();
                }
                if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                    show(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + "-picked" + (pick > 1 ? pick : "") + ".png")); // what the picture changed
                    act(activity, activity.getClass().getSimpleName());
                }
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() == null) {
                // Another app's screen (a browser, a picker): what it asks for is printed, not followed.
                System.out.println("   opens another app: " + intent.getAction() + " " + intent.getDataString());
                break;
            }
            below.add(activity);
        }
        settle(); // answers still on their way (a WeChat sign-in's, sent as its entry closed) land before the data is kept
        kept.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(kept))) {
            out.writeObject(new HashMap<>(app.getSharedPreferences("aimc_sp", Context.MODE_PRIVATE).getAll()));
        }
    }

    /** An intent for the WeChat app (start.wechat=installed) is printed, and WeChat's answer is the next screen; any other is given back. */
    private static Intent wechat(Intent intent) {
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getPackageName().equals(com.renbelor.aicamera.login.RobolectricWechat.PACKAGE)) {
            return intent;
        }
        List<String> extras = new ArrayList<>();
        for (String key : intent.getExtras().keySet()) {
            extras.add(key + "=" + intent.getExtras().get(key));
        }
        System.out.println("   asks WeChat: " + intent.getComponent().getClassName() + " " + extras);
        return com.renbelor.aicamera.login.RobolectricWechat.answer(intent);
    }

    /** Each screen's controller, which takes it through pause, stop, restart and resume as a device does. */
    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new HashMap<>();

    private static final Map<String, List<String>> PENDING = new HashMap<>();

    /** What start.type / start.click still hold for the screen; typing runs once, taps until one opens a screen. */
    private static List<String> pending(String key, String screen) {
        return PENDING.computeIfAbsent(key + screen, k -> new ArrayList<>(options(key, screen)));
    }

    /**
     * start.type=Screen:@id=text types into that view; start.click=Screen:Text (or Screen:@id)
     * taps the on-screen view showing that text (or with that id); entries run in order.
     */
    private static void act(Activity activity, String simple) throws Exception {
        List<String> types = pending("start.type", simple);
        for (String entry : types) {
            String[] idAndText = entry.split("=", 2);
            View field = findView(activity, idAndText[0]);
            System.out.println("   type \"" + idAndText[1] + "\" into " + idAndText[0] + (field == null ? ": no such field" : ""));
            if (field instanceof TextView) {
                ((TextView) field).setText(idAndText[1]);
            } else if (field != null) {
                // A custom input (the code boxes) takes its text through its own setText(String).
                field.getClass().getMethod("setText", String.class).invoke(field, idAndText[1]);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        types.clear();
        boolean tapped = false;
        for (Iterator<String> clicks = pending("start.click", simple).iterator(); clicks.hasNext(); ) {
            String click = clicks.next();
            clicks.remove();
            if (click.matches("\\+\\d+")) { // Screen:+N feeds N more frames between two taps
                frames(activity, Integer.parseInt(click.substring(1)));
                continue;
            }
            int times = 1; // Screen:<view>*N taps it N times, a finger's 150 ms apart
            if (click.matches(".*\\*\\d+")) {
                times = Integer.parseInt(click.substring(click.lastIndexOf('*') + 1));
                click = click.substring(0, click.lastIndexOf('*'));
            }
            if (click.matches(".*[\\^<>]\\d+")) { // Screen:<view>^N swipes a finger N px up from the view's middle (a list, a collapsing header), <N left and >N right (a tab strip)
                int mark = Math.max(click.lastIndexOf('^'), Math.max(click.lastIndexOf('<'), click.lastIndexOf('>')));
                View view = findView(activity, click.substring(0, mark));
                float by = Float.parseFloat(click.substring(mark + 1));
                float right = click.charAt(mark) == '<' ? -by : click.charAt(mark) == '>' ? by : 0;
                float up = click.charAt(mark) == '^' ? by : 0;
                System.out.println("   swipe \"" + click + "\"" + (view == null ? ": not on screen" : view.isShown() ? "" : ": not shown"));
                if (view != null && view.isShown()) {
                    int[] at = new int[2];
                    view.getLocationInWindow(at);
                    float x = at[0] + view.getWidth() / 2f;
                    float y = at[1] + view.getHeight() / 2f;
                    Screens.finger(view.getRootView(), MotionEvent.ACTION_DOWN, x, y); // through the window, as a finger's events come
                    for (int step = 1; step <= 10; step++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                        Screens.finger(view.getRootView(), MotionEvent.ACTION_MOVE, x + right * step / 10, y - up * step / 10);
                    }
                    Screens.finger(view.getRootView(), MotionEvent.ACTION_UP, x + right, y - up);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    tapped = true;
                    show(activity, new File("target/screens", simple + "-tap" + (++taps) + ".png"));
                }
                continue;
            }
            if (click.equals("back")) { // Screen:back presses the back key
                back(activity);
                tapped = true;
                if (activity.isFinishing() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                    break; // the rest wait until this screen is shown again
                }
                show(activity, new File("target/screens", simple + "-tap" + (++taps) + ".png"));
                continue;
            }
            View target = findView(activity, click.startsWith("~") ? click.substring(1) : click);
            // a tap lands on the first clickable view that holds the text or id, as a finger's would
            while (target != null && !click.contains("#") && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            System.out.println("   tap \"" + click + "\"" + (target == null ? ": not on screen"
                    : " (" + target.getClass().getSimpleName() + " in " + target.getRootView().getClass().getSimpleName() + ")"));
            // a finger taps only a view it can reach, and a disabled one takes no taps: wait for it, as a user would (up to 15 s)
            for (int i = 0; i < 300 && target != null && unreachable(target) != null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (target != null && unreachable(target) != null) {
                System.out.println("   tap refused: " + unreachable(target));
            } else if (target != null) {
                tapped = true;
                if (click.startsWith("~")) { // a long press, on the view that takes it (a list row)
                    while (!target.isLongClickable() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performLongClick();
                } else {
                    for (int again = 1; again < times; again++) {
                        target.performClick();
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
                    }
                    target.performClick();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                for (int i = 0; i < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                photo(activity);
                toast(); // what the tap's answer said
                if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                    break; // the rest wait until this screen is shown again
                }
                // what the tap changed on this screen
                show(activity, new File("target/screens", simple + "-tap" + (++taps) + ".png"));
            }
        }
        if (tapped && !activity.isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("   texts after the taps: " + texts);
        }
    }

    private static int taps;

    /** Presses and lets go of the back key as a device does: the screen's topmost window that takes keys (an open dialog or a focusable popup; a tip bubble takes none) takes it. */
    private static void back(Activity activity) throws InterruptedException {
        View top = activity.getWindow().getDecorView();
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) { // the newest last
            if (window.isAttachedToWindow() && window.isShown() && ownerOf(window.getContext()) == activity
                    && (((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                top = window;
            }
        }
        System.out.println("   back (" + top.getClass().getSimpleName() + " takes it)");
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panels slide out
        settle();
        if (activity.isFinishing()) {
            System.out.println("   " + activity.getClass().getSimpleName() + " finishes");
        }
    }

    /** Why a finger could not tap the view: not shown, no size, outside its window, or disabled; null if it can. */
    private static String unreachable(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!view.isShown()) {
            return "not shown";
        } else if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "no size (" + view.getWidth() + "x" + view.getHeight() + " px)";
        } else if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight())) {
            return "outside the window";
        }
        return view.isEnabled() ? null : "disabled";
    }

    /** Hands frames stand-in camera frames to the camera screen's analysis and prints what it logged. */
    private static void frames(Activity activity, int frames) throws Exception {
        if (frames > 0 && activity instanceof com.renbelor.aicamera.main.MainCameraActivity) {
            CameraController controller = ((com.renbelor.aicamera.main.MainCameraActivity) activity).quickTakeFragment.cameraManager;
            org.robolectric.shadows.ShadowLog.clear();
            // about 15 frames a second, the phone held still meanwhile: its gyroscope reads no turning
            int fed = 0;
            for (int i = 0; i < frames; i++) {
                shadowOf((android.hardware.SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                        org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(GYROSCOPE).setValues(new float[] {0f, 0f, 0f})
                                .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), GYROSCOPE);
                fed += camera.frames.CameraFrames.feed(controller, 1);
                Thread.sleep(66);
                shadowOf(Looper.getMainLooper()).idle();
            }
            java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
            controller.ioExecutor.execute(drained::countDown);
            drained.await(30, java.util.concurrent.TimeUnit.SECONDS);
            settle(); // the analysis goes on on its own threads (face detection, guidance)
            System.out.println("   frames: " + fed + " of " + frames + " fed to the analysis (" + controller.analysisSize + ")");
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (item.msg != null && (System.getProperty("start.log") != null || item.msg.contains("analyze") || item.msg.contains("crash"))) {
                    System.out.println("   log " + item.tag + ": " + item.msg.split("\n")[0]);
                }
            }
        }
    }

    /**
     * A tap that takes a photo on the camera screen: its countdown runs on a thread of its own,
     * then the preview stand-in (camera.frames.CameraFrames) answers the GL read-back; the picture
     * the app saves is printed.
     */
    private static void photo(Activity activity) throws Exception {
        if (!(activity instanceof com.renbelor.aicamera.main.MainCameraActivity)
                || ((com.renbelor.aicamera.main.MainCameraActivity) activity).quickTakeFragment.captureController == null) {
            return;
        }
        app.camera.flow.QuickTakeFragment quickTake = ((com.renbelor.aicamera.main.MainCameraActivity) activity).quickTakeFragment;
        int seconds = quickTake.captureController.pendingCount.get() + 2;
        for (int i = 0; i < seconds * 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (camera.frames.CameraFrames.readBack(quickTake.binding.cameraView.getCameraRender())) {
                System.out.println("   preview read back for the photo");
            }
        }
        for (File picture : MEDIA.pictures()) {
            android.graphics.Bitmap photo = android.graphics.BitmapFactory.decodeFile(picture.getPath());
            File copy = new File("target/screens", "DCIM-" + picture.getName()); // to look at
            java.nio.file.Files.copy(picture.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            System.out.println("   in DCIM/Camera: " + picture.getName() + " (" + photo.getWidth() + "x" + photo.getHeight() + ", "
                    + picture.length() + " bytes): " + copy);
        }
    }

    private static com.renbelor.aicamera.camera.RobolectricMedia MEDIA;
    /** The overlay pages over the preview: each tab's page and the overlay screens in it, and whether they show. */
    private static String overlays(androidx.fragment.app.Fragment host) {
        List<String> shown = new ArrayList<>();
        for (androidx.fragment.app.Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page instanceof app.ui.OverlayPagerAdapter) {
                List<String> inner = new ArrayList<>();
                for (androidx.fragment.app.Fragment overlay : page.getChildFragmentManager().getFragments()) {
                    inner.add(overlay.getClass().getSimpleName() + (overlay.getView() != null && overlay.getView().isShown() ? " shown" : "")
                            + (overlay instanceof app.ui.ScanOverlayFragment ? " " + wireframe((app.ui.ScanOverlayFragment) overlay) : ""));
                }
                shown.add(page.getTag() + inner);
            }
        }
        return shown.toString();
    }

    private static String wireframe(app.ui.ScanOverlayFragment overlay) {
        app.model.EditorState state = overlay.getEditorState();
        return state == null ? "" : "(" + state.overlayMode + ", mirror " + state.filter + ", alpha " + state.sourceFrame
                + ", wireframe " + (overlay.binding.lowerImage.isShown() ? "shown" : "hidden") + ", picture " + (overlay.binding.scanOverlay.isShown() ? "shown" : "hidden") + ")";
    }

    private static final android.hardware.Sensor GYROSCOPE =
            org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_GYROSCOPE);
    private static final android.hardware.Sensor ACCELEROMETER =
            org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);

    /**
     * Fingers and the device's tilt, for what reacts to touches rather than taps:
     * start.touch=Screen:<view>@XxY puts a finger down and up there (then no second tap),
     * start.pinch=Screen:<view>@from-to spreads two fingers from `from` to `to` px apart across the
     * view's middle, start.tilt=Screen:<degrees> turns the device (0 upright, 90 on its side, ...).
     */
    private static void gestures(Activity activity, String simple) throws Exception {
        for (String touch : options("start.touch", simple)) {
            String[] at = touch.split("@");
            View view = findView(activity, at[0]);
            String[] xy = at[1].split("x");
            System.out.println("   touch " + touch + (view == null ? ": not on screen" : ""));
            if (view != null) {
                Screens.finger(view, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                Screens.finger(view, MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
                settle();
                show(activity, new File("target/screens", simple + "-touch" + (++taps) + ".png"));
            }
        }
        for (String pinch : options("start.pinch", simple)) {
            String[] at = pinch.split("@");
            View view = findView(activity, at[0]);
            String[] span = at[1].split("-");
            System.out.println("   pinch " + pinch + (view == null ? ": not on screen" : ""));
            if (view != null) {
                float x = view.getWidth() / 2f;
                float y = view.getHeight() / 2f;
                float from = Float.parseFloat(span[0]) / 2;
                float to = Float.parseFloat(span[1]) / 2;
                Screens.finger(view, MotionEvent.ACTION_DOWN, x - from, y);
                Screens.finger(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - from, y, x + from, y);
                Screens.finger(view, MotionEvent.ACTION_MOVE, x - to, y, x + to, y);
                Screens.finger(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - to, y, x + to, y);
                Screens.finger(view, MotionEvent.ACTION_UP, x - to, y);
                settle();
                show(activity, new File("target/screens", simple + "-pinch" + (++taps) + ".png"));
            }
        }
        for (String tilt : options("start.tilt", simple)) {
            double angle = Math.toRadians(Double.parseDouble(tilt));
            System.out.println("   tilt to " + tilt + " degrees");
            shadowOf((android.hardware.SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(ACCELEROMETER)
                            .setValues(new float[] {(float) (-9.8 * Math.sin(angle)), (float) (9.8 * Math.cos(angle)), 0f})
                            .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), ACCELEROMETER);
            settle();
            show(activity, new File("target/screens", simple + "-tilt" + (++taps) + ".png"));
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { // what the camera answers on its threads
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }


    /**
     * The display's part: a camera preview is a surface of its own behind the window, which the
     * window leaves clear in the preview view's place (Robolectric composes none). The stand-in
     * camera's picture is put on the screen there when a camera is bound, and the window drawn
     * over it; the face guide's surface lies on top of the window (setZOrderOnTop).
     */
    private static void draw(View root, Bitmap screen, app.camera.flow.QuickTakeFragment quickTake) {
        Canvas canvas = new Canvas(screen);
        com.camera.preview.GLCameraView view = find(root, com.camera.preview.GLCameraView.class);
        boolean preview = view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
        int[] at = new int[2];
        android.graphics.drawable.Drawable background = preview ? view.getBackground() : null;
        if (preview) {
            canvas.drawColor(android.graphics.Color.BLACK); // the surface before a frame comes
            view.getLocationInWindow(at);
            if (bound(quickTake)) {
                Bitmap picture = Bitmap.createBitmap(camera.frames.CameraFrames.picture(view.getWidth(), view.getHeight()),
                        view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                canvas.drawBitmap(picture, at[0], at[1], null);
            }
            view.setBackground(new android.graphics.drawable.ColorDrawable() { // the window's hole over the surface
                @Override
                public void draw(Canvas c) {
                    c.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
                }
            });
        }
        Bitmap window = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        if (preview) {
            view.setBackground(background);
        }
        canvas.drawBitmap(window, 0, 0, null);
        // the face guide is a surface of its own on top of the window: what the app draws on it (brackets, arrow, points)
        com.renbelor.aicamera.ui.PreviewOverlay guide = find(root, com.renbelor.aicamera.ui.PreviewOverlay.class);
        if (preview && guide != null && guide.isShown() && guide.getWidth() > 0 && guide.getHeight() > 0) {
            if (guide.whitePaint == null) { // its surface is made, as the system does once the view shows
                org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                        ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(guide)).getFakeSurfaceHolder();
                for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
            Bitmap drawn = Bitmap.createBitmap(guide.getWidth(), guide.getHeight(), Bitmap.Config.ARGB_8888);
            guide.drawOverlay(new Canvas(drawn));
            guide.getLocationInWindow(at);
            canvas.drawBitmap(drawn, at[0], at[1], null);
        }
    }

    private static void dump(View view, String indent) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + at[0] + "," + at[1] + " " + view.getWidth()
                + "x" + view.getHeight() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                    dump(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }

    /** Whether the camera screen has a camera bound (its analysis use case). */
    private static boolean bound(app.camera.flow.QuickTakeFragment quickTake) {
        CameraController camera = quickTake == null ? null : quickTake.cameraManager;
        return camera != null && camera.cameraProvider != null && camera.imageAnalysis != null
                && camera.cameraProvider.isBound(camera.imageAnalysis);
    }

    /** The camera screen's state that its pictures can't show: the bound camera, the settings, the thumbnail. */
    private static void camera(app.camera.flow.QuickTakeFragment quickTake) {
        if (!bound(quickTake)) {
            System.out.println("   camera: not bound");
            return;
        }
        CameraController camera = quickTake.cameraManager;
        app.camera.ui.MainActionBarFragment bar = quickTake.actionBarFragment;
        System.out.println("   camera: " + (camera.cameraInfo.getLensFacing() == 1 ? "back" : "front")
                + " lens bound, aspect mode " + camera.aspectRatioMode + ", analysis " + camera.analysisSize
                + ", flash mode " + camera.displayMode + (bar == null || bar.state == null ? ""
                : ", action bar " + bar.state.aspectRatio.value + " " + bar.state.panelState.value + " " + bar.state.timerMode.value)
                + ", thumbnail " + (bar == null || bar.thumbnail == null ? "none" : bar.thumbnail.uri)
                + ", zoom " + camera.cameraInfo.getZoomState().getValue().getLinearZoom() + " shown " + quickTake.binding.rotateText.getText()
                + ", focus " + (quickTake.binding.previewOverlay.focusRect == null ? "none"
                : quickTake.binding.previewOverlay.focusRect.centerX + "," + quickTake.binding.previewOverlay.focusRect.centerY)
                + ", orientation " + quickTake.lastOrientation + ", guide: face " + quickTake.binding.previewOverlay.userFaceRect
                + " target " + quickTake.binding.previewOverlay.targetFaceRect + " prompt "
                + (quickTake.binding.previewModel == null ? "none" : quickTake.binding.previewModel.label + "/" + quickTake.binding.previewModel.count)
                + ", overlays " + overlays(quickTake) + ", panel " + (quickTake.binding.borderLayout.getVisibility() != View.VISIBLE ? "hidden"
                : quickTake.getChildFragmentManager().findFragmentById(com.renbelor.aicamera.R.id.fl_content))
                + ", preview filter " + drawn(quickTake));
    }

    /** The filter and strength the preview draws with: the stand-in draws a frame as the GL thread would. */
    private static String drawn(app.camera.flow.QuickTakeFragment quickTake) {
        camera.frames.CameraFrames.draw(quickTake.binding.cameraView.getCameraRender());
        return camera.frames.CameraFrames.filter + " at " + Math.round(camera.frames.CameraFrames.strength * 100);
    }

    /** The toast that shows, printed once. */
    private static void toast() {
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        toast(); // one the screen raised as it opened or came back
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("   texts: " + texts);
        if (activity instanceof com.renbelor.aicamera.main.MainCameraActivity) {
            camera(((com.renbelor.aicamera.main.MainCameraActivity) activity).quickTakeFragment);
        }
        WebView web = find(root, WebView.class);
        if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
            // Robolectric's WebView fetches nothing: the host asks for the page the way it would
            String url = shadowOf(web).getLastLoadedUrl();
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            System.out.println("   web page: " + url + " (HTTP " + page.getResponseCode() + ")");
            page.disconnect();
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            draw(root, bitmap, activity instanceof com.renbelor.aicamera.main.MainCameraActivity
                    ? ((com.renbelor.aicamera.main.MainCameraActivity) activity).quickTakeFragment : null);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png);
            if (System.getProperty("start.dump") != null) { // start.dump: each shown view, its id and place in the window
                dump(root, "     ");
            }
        }
        // Dialogs and popups the screen shows sit in windows of their own: each is shown too.
        int k = 0;
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window == root || !window.isAttachedToWindow() || window.getVisibility() != View.VISIBLE
                    || ownerOf(window.getContext()) != activity) {
                continue; // another screen's window
            }
            List<String> windowTexts = new ArrayList<>();
            collectTexts(window, windowTexts);
            k++;
            android.view.WindowManager.LayoutParams place = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            String at = window.getClass().getSimpleName().equals("PopupDecorView") ? " at " + place.x + "," + place.y : ""; // its top left on the screen
            System.out.println("   window " + k + " (" + window.getClass().getSimpleName() + ")" + at + ": " + windowTexts);
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                window.draw(new Canvas(bitmap));
                File file = new File(png.getPath().replace(".png", "-window" + k + ".png"));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   picture: " + file);
            }
        }
    }

    private static Activity ownerOf(Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Every value an option (Screen:value, comma separated) gives for the screen with this simple name. */
    private static List<String> options(String key, String screen) {
        List<String> values = new ArrayList<>();
        for (String entry : split(System.getProperty(key))) {
            if (entry.startsWith(screen + ":")) {
                values.add(entry.substring(screen.length() + 1));
            }
        }
        return values;
    }

    /** The view with that id (@name) or the on-screen text view showing that text. */
    private static View findView(Activity activity, String what) {
        List<View> windows = new ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews());
        java.util.Collections.reverse(windows); // the newest (topmost) first
        for (View window : windows) {
            if (window != activity.getWindow().getDecorView() && window.isAttachedToWindow() && window.isShown()
                    && ownerOf(window.getContext()) == activity) {
                View inWindow = findView(window, activity, what); // an open popup or dialog first
                if (inWindow != null) {
                    return inWindow;
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            View inDialog = findView(dialog.getWindow().getDecorView(), activity, what); // an open dialog first
            if (inDialog != null) {
                return inDialog;
            }
        }
        return findView(activity.getWindow().getDecorView(), activity, what);
    }

    private static View findView(View root, Activity activity, String what) {
        if (what.startsWith("@")) {
            int id = activity.getResources().getIdentifier(what.substring(1), "id", activity.getPackageName());
            return id == 0 ? null : findById(root, id);
        }
        if (what.startsWith("#") && what.contains(".")) { // a path of public fields from the screen: #a.b.view
            try {
                Object at = activity;
                for (String field : what.substring(1).split("\\.")) {
                    at = at instanceof Map ? ((Map<?, ?>) at).get(field.matches("\\d+") ? (Object) Integer.valueOf(field) : field) // a.map.0
                            : at instanceof List ? ((List<?>) at).get(Integer.parseInt(field)) : field(at, field);
                }
                return (View) at;
            } catch (ReflectiveOperationException | IndexOutOfBoundsException e) { // no such field, or a list without that item yet
                return null;
            }
        }
        if (what.startsWith("#")) { // a view of the screen's data binding (its public field "binding"), by field name
            try {
                Object binding = activity.getClass().getField("binding").get(activity);
                return (View) binding.getClass().getField(what.substring(1)).get(binding);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return findText(root, what);
    }

    /** The named field of at (public, else its class's or a superclass's own: a library view's list of tabs). */
    private static Object field(Object at, String name) throws ReflectiveOperationException {
        for (Class<?> c = at.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(at);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return at.getClass().getField(name).get(at);
    }

    /**
     * The view with that id: the first one on screen where several have it, else the first one
     * within the window's width (the pages of a pager lie side by side, the one shown inside it;
     * the stand-in layouts leave much below the window's bottom), else the first.
     */
    private static View findById(View root, int id) {
        List<View> found = new ArrayList<>();
        collectById(root, id, found);
        for (View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return view;
            }
        }
        int[] at = new int[2];
        for (View view : found) {
            view.getLocationInWindow(at);
            if (view.isShown() && at[0] >= 0 && at[0] < root.getWidth()) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collectById(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectById(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The value an option (Screen:value, comma separated) gives for the screen with this simple name. */
    private static String option(String key, String screen, String otherwise) {
        for (String entry : split(System.getProperty(key))) {
            if (entry.startsWith(screen + ":")) {
                return entry.substring(screen.length() + 1);
            }
        }
        return otherwise;
    }

    private static androidx.recyclerview.widget.RecyclerView findList(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()
                && ((androidx.recyclerview.widget.RecyclerView) view).getLayoutManager() != null
                && ((androidx.recyclerview.widget.RecyclerView) view).getLayoutManager().canScrollVertically()) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }


    private static String[] split(String value) {
        return value == null || value.isEmpty() ? new String[0] : value.split(",");
    }
}
