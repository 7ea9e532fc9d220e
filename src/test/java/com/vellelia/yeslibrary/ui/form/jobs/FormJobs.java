package com.vellelia.yeslibrary.ui.form.jobs;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dallatro.hdwl.Host;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The form jobs' way into the running app: the shell's Host starts it (local mode unless a URL is
 * given), and scripts run on a form through its own chain task queue, as a component's script does.
 */
public class FormJobs {
	public final Host host = new Host();

	/** Starts the app in local mode and runs it until the start form shows. */
	public FormJobs startLocal() throws Exception {
		host.setMetaData("com_vellelia_yeslibrary_LOCAL_MODE", true);
		host.launch();
		waitForForm("Home");
		return this;
	}

	/**
	 * Starts the app in remote mode against the backend stand-in at the URL, logs in on the default
	 * login screen and runs it until the start form shows.
	 */
	public FormJobs startRemote(String url, String user, String password) throws Exception {
		host.setMetaData("com_vellelia_yeslibrary_URL", url);
		host.launch();
		Activity login = host.runUntil(a -> a.findViewById(R.id.default_login_login_bt) != null, Duration.ofSeconds(60));
		((EditText) login.findViewById(R.id.default_login_user_code_et)).setText(user);
		((EditText) login.findViewById(R.id.default_login_password_et)).setText(password);
		login.findViewById(R.id.default_login_login_bt).performClick();
		waitForForm("Home");
		return this;
	}

	/** Runs until the top activity shows the form with the key. */
	public IForm waitForForm(String key) throws Exception {
		Activity top = host.runUntil(a -> a instanceof FormActivity && AppProxyHelper.getForm(a) != null
				&& key.equals(AppProxyHelper.getForm(a).getKey()), Duration.ofSeconds(60));
		host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(30));
		return AppProxyHelper.getForm(top);
	}

	/** The top form's toolbar item with the caption, or null. */
	public MenuItem toolbarItem(String caption) {
		Menu menu = ((FormActivity) host.top()).getToolbar().getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (caption.contentEquals(menu.getItem(i).getTitle())) {
				return menu.getItem(i);
			}
		}
		return null;
	}

	public IForm form() {
		return AppProxyHelper.getForm(host.top());
	}

	/** Runs the script on the form through its chain task queue; returns its result or throws its failure. */
	public Object eval(IForm form, String script) throws Exception {
		AtomicReference<Object> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		ChainTaskQueueEntry entry = new ChainTaskQueueEntry();
		entry.setForm(form);
		entry.addScript(script, r -> result.set(r == null ? "" : r), failure::set);
		if (!entry.post()) {
			throw new AssertionError("the form's queue refused the script");
		}
		host.runUntilQuiet(Duration.ofMillis(500), Duration.ofSeconds(30));
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}
}
