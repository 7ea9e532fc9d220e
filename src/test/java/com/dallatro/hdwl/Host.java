package com.dallatro.hdwl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The host's part of Android under Robolectric (which builds the manifest's application): it
 * launches the manifest's launcher activity, creates each activity and service that the app starts,
 * runs the activity lifecycle as one task, hands results back, and lets the main looper's clock run
 * with the wall clock. It can print and draw what the screen shows.
 */
public class Host {
	private final Application app = RuntimeEnvironment.getApplication();
	/** The task's activities, bottom first, and for each the intent and the activity that started it. */
	private final List<ActivityController<? extends Activity>> task = new ArrayList<>();
	private final Map<Activity, Activity> requesters = new HashMap<>();
	private final Map<Activity, Intent> intents = new HashMap<>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int startId;

	/** Sets a meta-data value of the manifest (e.g. the URL or LOCAL_MODE) before the app reads it. */
	public void setMetaData(String name, Object value) {
		Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		if (value instanceof Boolean) {
			metaData.putBoolean(name, (Boolean) value);
		} else {
			metaData.putString(name, String.valueOf(value));
		}
	}

	public void launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		startActivity(intent, null);
	}

	/** Launches with extras on the launcher's intent, as another app does (e.g. the loginToken of a single login). */
	public void launch(Bundle extras) throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		startActivity(intent.putExtras(extras), null);
	}

	/** Runs the app until the condition holds (checked while the main looper is idle), or fails after the timeout. */
	public Activity runUntil(Predicate<Activity> condition, Duration timeout) throws Exception {
		long end = System.currentTimeMillis() + timeout.toMillis();
		while (true) {
			step();
			Activity top = top();
			if (top != null && condition.test(top)) {
				return top;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out; the screen shows:\n" + describe());
			}
		}
	}

	/** Runs the app until nothing has happened on the main thread for the given quiet time. */
	public Activity runUntilQuiet(Duration quiet, Duration timeout) throws Exception {
		long end = System.currentTimeMillis() + timeout.toMillis();
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < quiet.toMillis() && System.currentTimeMillis() < end) {
			if (step()) {
				quietSince = System.currentTimeMillis();
			}
		}
		return top();
	}

	public Activity top() {
		return task.isEmpty() ? null : task.get(task.size() - 1).get();
	}

	/** One round: main looper tasks, then started services and activities, then finished activities. Returns whether anything happened. */
	private boolean step() throws Exception {
		Looper main = Looper.getMainLooper();
		boolean busy = !shadowOf(main).isIdle();
		shadowOf(main).idleFor(Duration.ofMillis(20));
		Thread.sleep(20);
		// Every context's starts are recorded in one place, which the application's shadow reads.
		ShadowApplication instrumentation = shadowOf(app);
		Intent service;
		while ((service = instrumentation.getNextStartedService()) != null) {
			startService(service);
			busy = true;
		}
		ShadowActivity.IntentForResult started;
		while ((started = instrumentation.getNextStartedActivityForResult()) != null) {
			startActivity(started.intent, top());
			busy = true;
		}
		for (int i = task.size() - 1; i >= 0; i--) {
			Activity activity = task.get(i).get();
			if (activity.isFinishing()) {
				finish(i);
				busy = true;
			}
		}
		return busy;
	}

	private void startService(Intent intent) throws Exception {
		ComponentName component = resolve(intent, app.getPackageManager().resolveService(intent, 0));
		if (component == null) {
			return;
		}
		String name = component.getClassName();
		ServiceController<? extends Service> controller = services.get(name);
		if (controller == null) {
			Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
			controller = Robolectric.buildService(cls, intent).create();
			services.put(name, controller);
		}
		controller.withIntent(intent).startCommand(0, ++startId);
	}

	private void startActivity(Intent intent, Activity requester) throws Exception {
		ComponentName component = resolve(intent, app.getPackageManager().resolveActivity(intent, 0));
		if (component == null) {
			return;
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			while (!task.isEmpty()) {
				finish(task.size() - 1);
			}
		}
		Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> previous = task.isEmpty() ? null : task.get(task.size() - 1);
		if (previous != null && !previous.get().isFinishing()) {
			previous.pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
		task.add(controller);
		controller.setup();
		requesters.put(controller.get(), requester);
		intents.put(controller.get(), intent);
		if (previous != null && !previous.get().isFinishing()) {
			previous.stop();
		}
	}

	/**
	 * The intent's component, or for an implicit intent the app's component that the package
	 * manager resolves it to; null when another app would take it (a camera, a dialer), which
	 * the host leaves.
	 */
	private ComponentName resolve(Intent intent, ResolveInfo resolved) {
		if (intent.getComponent() != null) {
			return intent.getComponent();
		}
		ComponentInfo info = resolved == null ? null : resolved.activityInfo != null ? resolved.activityInfo : resolved.serviceInfo;
		if (info == null || !app.getPackageName().equals(info.packageName)) {
			return null;
		}
		return new ComponentName(info.packageName, info.name);
	}

	/** Finishes the task's activity at the index; the one below a finished top comes back and gets its result. */
	private void finish(int index) {
		ActivityController<? extends Activity> controller = task.remove(index);
		Activity activity = controller.get();
		boolean wasTop = index == task.size();
		controller.pause();
		if (wasTop && !task.isEmpty()) {
			ActivityController<? extends Activity> below = task.get(task.size() - 1);
			if (!below.get().isFinishing()) {
				below.restart();
				Activity requester = requesters.get(activity);
				if (requester == below.get()) {
					ShadowActivity shadow = shadowOf(activity);
					shadowOf(requester).receiveResult(intents.get(activity), shadow.getResultCode(), shadow.getResultIntent());
				}
				below.resume();
			}
		}
		controller.stop().destroy();
	}

	/** The visible views of the top activity and of the dialogs shown over it: class, id and text. */
	public String describe() {
		StringBuilder out = new StringBuilder();
		Activity top = top();
		if (top == null) {
			return "(no activity)";
		}
		out.append(top.getClass().getName()).append(" \"").append(top.getTitle()).append("\"\n");
		describe(top.getWindow().getDecorView(), 1, out);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				out.append("dialog\n");
				describe(dialog.getWindow().getDecorView(), 1, out);
			}
		}
		return out.toString();
	}

	private static void describe(View view, int depth, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		if (view.getId() != View.NO_ID) {
			try {
				id = " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
				id = " #" + view.getId();
			}
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (!id.isEmpty() || !text.isEmpty()) {
			out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), id.isEmpty() && text.isEmpty() ? depth : depth + 1, out);
			}
		}
	}

	/** Draws the top activity's window into a PNG file. */
	public void drawPng(File file) throws Exception {
		View decor = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
