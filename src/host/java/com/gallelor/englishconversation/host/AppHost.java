/*
 * Plays the host's part (what Android does on a device) for the run command: under Robolectric it
 * starts the app from its manifest's launcher, then acts as the device on commands read from
 * standard input (see README). Activities and the service that the app starts, finishes or stops
 * are created, stacked and handed their intents here; broadcasts reach the registered receivers.
 */
package com.gallelor.englishconversation.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.FileServer;
import stubs.server.TranslatorServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    Application app;
    String lastToast;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(AppHost.class, "run")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new FileServer(18080, new java.io.File("stubs/files"));
        try {
            new TranslatorServer(System.getenv("EC_MICROSOFTTRANSLATEAPIKEY"), new java.io.File("target/translator.p12"));
        } catch (Exception e) {
            System.out.println("[host] no translator (port 443 needs root): " + e);
        }
        // Frames are drawn as the clock moves on, so the splash's endless animation lets the main thread idle.
        ShadowChoreographer.setPaused(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        // What the app plays stands for a 15 s track, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        open(launch);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("ready: " + top().getClass().getSimpleName());
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            try {
                command(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
        }
        for (int i = stack.size() - 1; i >= 0; i--) close(stack.get(i));
    }

    void command(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "screen": screen(); break;
            case "tap": tap(line.substring(4).trim()); break;
            case "type": ((EditText) find(words[1])).setText(words[2]); break;
            case "menu": System.out.println(shadowOf(top()).clickMenuItem(id(words[1])) ? "ok" : "no such menu item"); break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) dialog.cancel();
                else top().onBackPressed();
                break;
            case "start": start(line.substring(5).trim().split("\\s+")); break;
            case "wait": waitFor(words.length > 1 ? Long.parseLong(words[1]) : 1000); break;
            case "shot": shot(words[1]); break;
            default: System.out.println("commands: screen, tap <id|text>, type <id> <text>, menu <id>, back, start <activity> [key=value ...], wait [ms], shot <file.png>, quit");
        }
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    void open(Intent intent) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    void close(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
        stack.remove(controller);
    }

    /** Runs the main thread's work and hands on what the app asked of Android, until nothing is left. */
    void settle() {
        for (int round = 0; round < 50; round++) {
            frame();
            boolean changed = false;
            ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
            if (request != null && app.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // The user allows what the app asks for.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                System.out.println("[host] granted " + String.join(", ", request.requestedPermissions));
                changed = true;
            }
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                deliver(intent);
                changed = true;
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) service.destroy();
                changed = true;
            }
            for (Map.Entry<String, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
                if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                    entry.getValue().destroy();
                    services.remove(entry.getKey());
                    changed = true;
                }
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = intent.getComponent();
                if (component == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                    if (info != null) component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                }
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) continue;
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    System.out.println("[host] another app would open: " + intent);
                    continue;
                }
                intent.setComponent(component);
                open(intent);
                changed = true;
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    boolean wasTop = controller.get() == top();
                    close(controller);
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).start().resume();
                    changed = true;
                }
            }
            if (stack.isEmpty()) {
                System.out.println("[host] the app closed");
                System.exit(0);
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && ShadowToast.getLatestToast() != null && !toast.equals(lastToast)) {
                lastToast = toast;
                System.out.println("[toast] " + toast);
            }
            if (!changed) return;
        }
    }

    void deliver(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        try {
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        service.withIntent(intent).startCommand(0, 1);
    }

    /** One frame's time: views are laid out and the screen is drawn, which moves animations on. */
    void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        if (!stack.isEmpty()) draw(root());
    }

    Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lets background threads finish what they post, then moves the clock on by ms. */
    void waitFor(long ms) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            settle();
        }
        // Frame by frame, so animations (the drawer's slide, say) run their course.
        for (long t = 0; t < ms; t += ShadowChoreographer.getFrameDelay().toMillis()) {
            frame();
        }
        settle();
    }

    void screen() {
        Dialog dialog = dialog();
        System.out.println("== " + (dialog != null ? "dialog over " : "") + top().getClass().getSimpleName()
                + (top() instanceof androidx.appcompat.app.AppCompatActivity && ((androidx.appcompat.app.AppCompatActivity) top()).getSupportActionBar() != null
                ? " \"" + ((androidx.appcompat.app.AppCompatActivity) top()).getSupportActionBar().getTitle() + "\"" : ""));
        print(root(), 0);
    }

    void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 ? name(view.getId()) : "-";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getContentDescription() != null) text += " [" + view.getContentDescription() + "]";
        if (!name.equals("-") || !text.isEmpty() || view instanceof AdapterView)
            System.out.println("  ".repeat(depth) + name + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }

    String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "-";
        }
    }

    View find(String target) {
        View found = find(root(), target);
        if (found == null) throw new IllegalArgumentException("nothing shown as " + target);
        return found;
    }

    View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ((view.getId() > 0 && name(view.getId()).equals(target))
                || (view instanceof TextView && ((TextView) view).getText().toString().equals(target))
                || target.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) return found;
            }
        }
        return null;
    }

    void tap(String target) {
        View view = find(target);
        for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    void start(String[] words) {
        String name = words[0].startsWith(".") ? app.getPackageName() + words[0] : words[0];
        Intent intent = new Intent().setClassName(app, name);
        for (int i = 1; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            try {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } catch (NumberFormatException e) {
                intent.putExtra(pair[0], pair[1].replace('_', ' '));
            }
        }
        open(intent);
    }

    void shot(String file) throws Exception {
        Bitmap bitmap = draw(root());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
