package com.vellelia.yeslibrary.app.coreservice;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The app's own start without the screens: the core service runs its init (InitCode 1) in local
 * mode, which unzips the shipped solution, sets up the meta factory and the local database and
 * logs in; forms are then built by the app proxy as the app builds them. (RemoteApp is the same
 * against the backend stand-in.)
 */
public class LocalSolution {

	/** Runs the init and returns the app proxy; fails with the init's error message. */
	public static IAppProxy init() {
		YigoCoreService service = Robolectric.buildService(YigoCoreService.class).create().get();
		final Intent[] result = new Intent[1];
		LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				result[0] = intent;
			}
		}, new IntentFilter(AppInnerInterface.newInitReceiverIntent().getAction()));
		Intent intent = new Intent(service, YigoCoreService.class);
		intent.putExtra("InitCode", 1);
		intent.putExtra("isLocalMode", true);
		service.onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
		if (result[0] == null || result[0].getIntExtra(AppInterface.EXTRA_INIT_CODE, -1) != 1) {
			throw new AssertionError("init failed: " + (result[0] == null ? "no result" : result[0].getExtras()));
		}
		return DefaultApplication.getAppProxy(service);
	}

	/** Inits the app and builds the form of the shipped solution with the given key. */
	public static IForm newForm(String key) throws Exception {
		return init().newForm(key, null, null);
	}

	/**
	 * Runs a script on the form's chain queue as the form's own events do (ChainEvalTask), lets
	 * the main looper and the background jobs run until the script ends, and returns its value;
	 * an error of the script is thrown.
	 */
	public static Object run(IForm form, String script) throws Exception {
		final Object[] result = new Object[1];
		final Exception[] error = new Exception[1];
		final boolean[] done = new boolean[1];
		form.getChainQueue().push(new ChainEvalTask(form, null, null, script) {
			@Override
			public IDelayDo doTask() throws Exception {
				try {
					return super.doTask();
				} catch (Exception e) {
					error[0] = e;
					done[0] = true;
					throw e;
				}
			}

			@Override
			public void successed(boolean rendered, Object ret) {
				result[0] = ret;
				done[0] = true;
				super.successed(rendered, ret);
			}

			@Override
			public void failed(Object ret, Exception e) {
				error[0] = e;
				done[0] = true;
				super.failed(ret, e);
			}
		});
		idleUntil(done, Duration.ofSeconds(20));
		if (error[0] != null) {
			throw error[0];
		}
		return result[0];
	}

	/** Lets the main looper run (with its clock) until done[0] is set, or fails after the timeout. */
	public static void idleUntil(boolean[] done, Duration timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout.toMillis();
		while (!done[0]) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(5);
		}
	}
}
