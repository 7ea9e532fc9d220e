package com.dallatro.hdwl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A script with a syntax error, run on the shown start form's chain as its events run, is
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

		// An error without a message: its details open and close again.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogHelper.showError(home, new NullPointerException());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View details = dialog.findViewById(R.id.confirm_cancel);
		details.performClick();
		details.performClick();
		assertTrue(dialog.isShowing());
	}
}
