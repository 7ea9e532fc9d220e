package com.vellelia.yeslibrary.ui.task.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * On the shipped Calc form, Total's default formula (Price * Qty) is computed again when a
 * field it names changes, and UICheck reports Total's failing check rule (Total &lt;= 1000) and
 * an empty required field.
 */
@RunWith(RobolectricTestRunner.class)
public class RecalcAndCheckTest {

	private static void assertNumber(String expected, Object actual) {
		assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo((BigDecimal) actual));
	}

	@Test
	public void dependentFieldIsRecomputedAndChecked() throws Exception {
		IForm form = LocalSolution.newForm("Calc");
		LocalSolution.run(form, "Price = 2.5; Qty = 4");
		assertNumber("10", LocalSolution.run(form, "Total"));
		assertEquals(true, LocalSolution.run(form, "UICheck()"));

		LocalSolution.run(form, "Qty = 1000");
		assertNumber("2500", LocalSolution.run(form, "Total"));
		try {
			LocalSolution.run(form, "UICheck()");
			fail("the check rule held");
		} catch (ViewException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("failed its check: The total is above 1000"));
		}
		// Back under the limit, the rule holds again.
		LocalSolution.run(form, "Qty = 2");
		assertEquals(true, LocalSolution.run(form, "UICheck()"));
	}

	/** Form check rules as CheckRuleEventProcess runs them: one that holds keeps an earlier failure. */
	@Test
	public void aHoldingFormRuleKeepsTheErrorOfAnEarlierOne() throws Exception {
		IForm form = LocalSolution.newForm("Calc");
		MetaUICheckRuleCollection rules = new MetaUICheckRuleCollection();
		for (String[] rule : new String[][] {{"Qty <= 10", "Too many"}, {"Price <= 10", "Too dear"}}) {
			MetaUICheckRule item = new MetaUICheckRule();
			item.setContent(rule[0]);
			item.setErrorInfo(rule[1]);
			rules.add(item);
		}
		MetaUICheckRuleCollection old = form.getMetaForm().getUICheckRuleCollection();
		form.getMetaForm().setUICheckRuleCollection(rules);
		try {
			LocalSolution.run(form, "Price = 2; Qty = 20");
			new CheckRuleEventProcess(form).calForm(form.getChainQueue(), form);
			LocalSolution.run(form, "true"); // waits for the queued rules
			assertTrue(form.isError());
			assertEquals("Too many", form.getErrorMsg());
			LocalSolution.run(form, "Qty = 2");
			new CheckRuleEventProcess(form).calForm(form.getChainQueue(), form);
			assertEquals(true, LocalSolution.run(form, "UICheck()"));
		} finally {
			form.getMetaForm().setUICheckRuleCollection(old);
		}
	}

	/** A required field (Order's NO) that is emptied fails UICheck. */
	@Test
	public void anEmptiedRequiredFieldFailsTheCheck() throws Exception {
		IForm order = LocalSolution.newForm("Order");
		assertEquals(true, LocalSolution.run(order, "NO = 'A1'; UICheck()"));
		try {
			LocalSolution.run(order, "NO = ''; UICheck()");
			fail("an empty required field passed");
		} catch (ViewException e) {
			assertEquals("Order: NO,Number is required.", e.getMessage());
		}
	}
}
