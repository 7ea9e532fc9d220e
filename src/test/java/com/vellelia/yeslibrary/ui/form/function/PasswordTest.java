package com.vellelia.yeslibrary.ui.form.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.common.rule.PasswordRuleChecker;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

/**
 * Against the backend stand-in, a form's scripts read the password rule (GetPWDRule), change
 * the operator's password (ChangePWD, both passwords encrypted with the server's public key) and
 * encrypt a password (EncryptPassword) with that key.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	private RemoteApp app;

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void passwordRuleChangeAndEncryption() throws Exception {
		app = new RemoteApp("admin", "admin");
		IForm form = app.appProxy.newForm("Calc", null, null);

		// The rule as the server gives it; its checker names the first rule a password breaks.
		PasswordRuleChecker rule = PasswordRuleChecker.getInstance((String) LocalSolution.run(form, "GetPWDRule()"), true);
		rule.check("secret9");
		for (String[] broken : new String[][] { { "12345", "At least 6 characters" }, { "1234567", "Not only digits" } }) {
			try {
				rule.check(broken[0]);
				fail(broken[0]);
			} catch (Exception e) {
				assertEquals(broken[1], e.getMessage());
			}
		}

		// The server takes the new password, and then only that one.
		LocalSolution.run(form, "ChangePWD(1, 'admin', 'secret9')");
		try {
			LocalSolution.run(form, "ChangePWD(1, 'admin', 'other99')");
			fail("the old password still counts");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("wrong password"));
		}
		LocalSolution.run(form, "Logout(); Login('admin', 'secret9')");
		assertEquals(true, LocalSolution.run(form, "IsLogin()"));

		// EncryptPassword: Base64 of the hex of an RSA block made with the server's key.
		String encrypted = (String) LocalSolution.run(form, "EncryptPassword('secret9')");
		assertTrue(app.appProxy.getAppData().getPublicKey().length() > 0);
		String hex = new String(Base64.getDecoder().decode(encrypted));
		assertTrue(hex, hex.matches("[0-9a-f]{256}|[0-9a-f]{512}"));
		assertNotEquals(encrypted, LocalSolution.run(form, "EncryptPassword('secret9')"));
	}
}
