/*
 * Plays the host's part (what Android does on a device) for the run command: under Robolectric it
 * starts the app from its manifest's launcher, then acts as the device on commands read from
 * standard input (see README). Activities and the service that the app starts, finishes or stops
 * are created, stacked and handed their intents here; broadcasts reach the registered receivers.
 * It also does the parts of Play (the expansion file named on the command line), the download
 * manager and the recorder (a file at the output path once a recording stops).
 */
package com.gallelor.englishconversation.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.KeyEvent;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.vending.expansion.downloader.Helpers;

import stubs.server.FileServer;
import stubs.server.TranslatorServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A screen tall enough for every list of the sample data; the recorder writes its file. The app's
// classes that read the wall clock (System.currentTimeMillis) are instrumented, so that they read
// the device's clock, which a wait moves on, not this machine's.
@Config(qualifiers = "h1000dp", shadows = AppHost.Recorder.class,
        instrumentedPackages = {"com.gallelor.englishconversation.m.", "com.gallelor.englishconversation.ms.", "app.rating."})
public class AppHost {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    Application app;
    String lastToast;
    long nextDownload;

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
        String expansion = System.getProperty("host.expansion", "");
        if (!expansion.isEmpty()) {
            // Play puts the main expansion file into the app's obb folder when the app is installed.
            File obb = new File(Helpers.generateSaveFileName(app, Helpers.getExpansionAPKFileName(app, true, 11)));
            obb.getParentFile().mkdirs();
            Files.copy(new File(expansion).toPath(), obb.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("[host] expansion file " + obb);
        }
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
                // The key goes to the focused window, as on a device: the top activity's dialog or the activity.
                root().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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

    /** The latest dialog still showing in the top activity's window; a covered screen's dialogs are hidden under it. */
    Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (dialogs.get(i).isShowing() && context == top()) return dialogs.get(i);
        }
        return null;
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
            roots();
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

    /** As on a device, an activity is the task's root only with nothing left below it in the stack. */
    void roots() {
        boolean below = false;
        for (ActivityController<? extends Activity> controller : stack) {
            shadowOf(controller.get()).setIsTaskRoot(!below);
            below |= !controller.get().isFinishing();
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

    /** Lets background threads and the download manager finish what they do, then moves the clock on by ms. */
    void waitFor(long ms) throws InterruptedException {
        download();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            settle();
        }
        // Frame by frame for the first minute, so animations (the drawer's slide, say) and the player's
        // tracks run their course on time; the rest at once, as a device left idle runs only what falls
        // due, so a wait of days ends within a minute.
        long framed = Math.min(ms, 60000);
        for (long t = 0; t < framed; t += ShadowChoreographer.getFrameDelay().toMillis()) {
            frame();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms - framed));
        settle();
    }

    /** The download manager's part: each request enqueued since is fetched to its destination, then its completion broadcast. */
    void download() {
        ShadowDownloadManager manager = shadowOf(app.getSystemService(DownloadManager.class));
        DownloadManager.Request request;
        while ((request = manager.getRequest(nextDownload)) != null) {
            int status = DownloadManager.STATUS_SUCCESSFUL;
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                File destination = new File(shadowOf(request).getDestination().getPath());
                destination.getParentFile().mkdirs();
                Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                status = DownloadManager.STATUS_FAILED;
            }
            shadowOf(request).setStatus(status);
            System.out.println("[host] download " + shadowOf(request).getUri() + (status == DownloadManager.STATUS_FAILED ? " failed" : " done"));
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, nextDownload++));
        }
    }

    /** The recorder's part: once a recording stops, a file stands at the output path that the app gave. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("recorded".getBytes());
            } catch (Exception e) {
                System.out.println("[host] recorder: " + e);
            }
        }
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
