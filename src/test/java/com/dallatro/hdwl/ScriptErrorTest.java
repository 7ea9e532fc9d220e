package com.dallatro.hdwl;

import android.app.Activity;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J15: a script with a syntax error, run on the shown start form's chain as its events run, is
 * reported to the user in the app's error dialog with the parser's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptErrorTest {

	@Test
	public void aSyntaxErrorIsShownInTheErrorDialog() throws Exception {
		Host host = new Host();
		host.setMetaData("com_vellelia_yeslibrary_LOCAL_MODE", true);
		host.launch();
		Activity home = host.runUntil(StartTest::showsStartForm, Duration.ofSeconds(60));
		IForm form = AppProxyHelper.getForm(home);
		form.getChainQueue().push(new ChainEvalTask(form, null, null, "1 + * 2"));
		host.runUntil(a -> host.describe().contains("Unexpected input in 1 + * 2."), Duration.ofSeconds(20));
	}
}
