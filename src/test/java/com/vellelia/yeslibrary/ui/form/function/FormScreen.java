package com.vellelia.yeslibrary.ui.form.function;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A form of the shipped solution (local mode) shown in the app's FormActivity, for script
 * functions that start other apps' activities from the form's fragment and read their results.
 * Test classes that use it run in a sandbox of their own (@GraphicsMode NATIVE): after a
 * FormActivity in local mode, static state left in the app's classes keeps a later test's login
 * error dialog (LoginTest) from showing.
 */
public class FormScreen {
	public final IForm form;
	public final FormActivity activity;
	private final ActivityController<FormActivity> controller;

	public FormScreen(String formKey) throws Exception {
		form = LocalSolution.newForm(formKey);
		Intent intent = AppInnerInterface.startFormIntent(RuntimeEnvironment.getApplication(), form.getId());
		controller = Robolectric.buildActivity(FormActivity.class, intent).setup();
		activity = controller.get();
	}

	/** Closes the form's activity, as leaving the screen does. */
	public void close() {
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A script started on the form; it may wait for an activity's result. */
	public class Run implements IAsyncListener {
		private boolean done;
		private Object result;
		private Exception failure;

		@Override
		public void failed(Object self, Exception e) {
			failure = e;
			done = true;
		}

		@Override
		public void successed(boolean async, Object data) {
			result = data;
			done = true;
		}

		/** Lets the main looper run until the script has ended, and returns its value. */
		public Object result() throws Exception {
			long end = System.currentTimeMillis() + 20000;
			while (!done && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			if (failure != null) {
				throw failure;
			}
			if (!done) {
				throw new AssertionError("the script did not end");
			}
			return result;
		}
	}

	public Run start(String script) throws Exception {
		Run run = new Run();
		form.eval(0, script, null, null, run, null);
		shadowOf(Looper.getMainLooper()).idle();
		return run;
	}

	public Object eval(String script) throws Exception {
		return start(script).result();
	}

	/** The activity the form started for a result, or fails. */
	public ShadowActivity.IntentForResult startedForResult() {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		if (started == null) {
			throw new AssertionError("no activity started for a result");
		}
		return started;
	}

	/** Hands an activity's result back to the form's activity, as the system does. */
	public void result(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
		shadowOf(activity).receiveResult(started.intent, resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public Activity activity() {
		return activity;
	}
}
