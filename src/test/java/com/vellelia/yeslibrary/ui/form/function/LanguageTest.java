package com.vellelia.yeslibrary.ui.form.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.app.coreservice.RemoteApp;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A script switches the language (SetLocaleLanguage); the project's strings (Main/i18n) then
 * come in that language, or in the solution's default language where it has none; the app's
 * resources follow (MobileDef SysLanguage="false") and the next start keeps the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	@Test
	public void switchingTheLanguageChangesTheStrings() throws Exception {
		IForm form = LocalSolution.newForm("Calc");
		assertEquals("Hello", LocalSolution.run(form, "LocaleString('Calc', 'Hello')"));
		assertEquals("12 for pens", LocalSolution.run(form, "LocaleParaFormat('Calc', 'Total', 'pens', 12)"));

		LocalSolution.run(form, "SetLocaleLanguage('zh-CN')");
		assertEquals("你好, Goodbye", LocalSolution.run(form, "LocaleString('Calc', 'Hello') + ', ' + LocaleString('Calc', 'Bye')"));
		assertEquals("pens：12", LocalSolution.run(form, "LocaleFormat('Calc', 'Total', 'pens', 12)"));
		assertEquals("zh", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
		try {
			LocalSolution.run(form, "LocaleString('Calc', 'None')");
			fail();
		} catch (ViewException e) {
			assertEquals(101, e.getCode() & 0xFFFF);
		}

		IAppProxy restarted = LocalSolution.init();
		assertEquals("zh-CN", restarted.getAppData().getLocale());
	}

	/** A language code without a country is taken as the language. */
	@Test
	public void aLanguageWithoutCountryIsTaken() throws Exception {
		IForm form = LocalSolution.newForm("Calc");
		LocalSolution.run(form, "SetLocaleLanguage('en')");
		assertEquals("en", form.getAppProxy().getAppData().getLanguage());
	}

	/** GetLanguages gives the languages the server offers (the stand-in: the solution's LangConfig). */
	@Test
	public void theServerNamesItsLanguages() throws Exception {
		RemoteApp remote = new RemoteApp("admin", "admin");
		try {
			IForm form = remote.appProxy.newForm("Calc", null, null);
			PairItemList languages = (PairItemList) LocalSolution.run(form, "GetLanguages()");
			assertEquals(2, languages.size());
			assertEquals("en-US", languages.getValue(0));
			assertEquals("zh-CN", languages.getValue(1));
		} finally {
			remote.stop();
		}
	}
}
