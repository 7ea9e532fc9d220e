package com.vellelia.yeslibrary.ui.form.function.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vellelia.yeslibrary.app.coreservice.LocalSolution;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.exception.ParserException;
import com.vellelia.yeslibrary.parser.impl.SetValueEvalDo;
import com.vellelia.yeslibrary.parser.impl.ViewValueImpl;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;

/**
 * Scripts evaluated by a form of the shipped solution (Order) through Form.eval, that is its
 * ViewParser with the view functions that ViewFunctionProvider registers, names resolved to the
 * form's components and the document's tables.
 */
@RunWith(RobolectricTestRunner.class)
public class FormEvalTest {
	private IForm form;

	@Before
	public void setUp() throws Exception {
		form = LocalSolution.newForm("Order");
	}

	private Object eval(String script) throws Exception {
		return form.eval(0, script, null, null, null, null);
	}

	private int errorCode(String script) throws Exception {
		try {
			eval(script);
		} catch (ParserException e) {
			return e.getCode() & 0xFFFF;
		}
		fail("no error in " + script);
		return -1;
	}

	@Test
	public void formScriptsEvaluate() throws Exception {
		// Arithmetic with precedence and parentheses, text and comparison.
		assertEquals(7L, eval("1 + 2 * 3"));
		assertEquals(9L, eval("(1 + 2) * 3 // a trailing comment"));
		assertEquals(3L, eval("10 - 4 - 3"));
		assertEquals(-6L, eval("2 * -(1 + 2)"));
		assertEquals(0, new BigDecimal("3.5").compareTo((BigDecimal) eval("1.5 * 2 + 0.5")));
		assertEquals("ab1", eval("'ab' + 1"));
		assertEquals("ab", eval("\"a\" & \"b\""));
		assertEquals(true, eval("1 + 1 == 2 && 3 >= 3 && 'B' > 'a' && !(1 <> 1) || false"));
		// IIF evaluates only the branch it takes; calls take their arguments.
		assertEquals(1, eval("IIF(true, 1, RaiseErr('not evaluated'))"));
		assertEquals("AB", eval("ToUpper(Left('abc', 2))"));

		// View functions and names reach the form's fields, which hold the document's values.
		assertEquals("A-1", eval("SetValue('NO', 'a-1'); ToUpper(GetValue('NO'))"));
		assertEquals(0, new BigDecimal("25").compareTo((BigDecimal) eval("Amount = 12.5; Amount * 2")));
		assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) form.getDocument().get("Order_H").getObject("Amount")));
		// Two empty fields compare as not greater, and the script goes on.
		assertEquals(true, eval("!(OrderDate > OrderDate) && 1 < 2"));

		// Methods of a DataTable (the document's detail table) and of a JSON object.
		assertEquals(7L, eval("var t = GetDataTable('Order_D'); t.append(); t.Item = 'pen'; t.Qty = 3; t.append(); t.Qty = 4;"
				+ " var n = 0; t.beforeFirst(); while (t.next()) { n = n + t.Qty } n"));
		assertEquals(2, form.getDocument().get("Order_D").size());
		JSONObject json = (JSONObject) eval("var j = NewJSONObject(\"{a: 5}\"); j.put('b', j.get('a') + j.a); j");
		assertEquals(10L, json.get("b"));

		// Variables, assignment and control flow.
		assertEquals(3L, eval("var i = 0; while (true) { i = i + 1; if (i == 3) { break; } } i"));
		assertEquals("mid", eval("var a = 5; if (a > 9) { 'big' } else if (a > 3) { 'mid' } else { 'small' }"));
		assertEquals("big", eval("var a = 5; if (a > 3) { return 'big'; } 'small'"));
		String sw = "var r = ''; switch (x) { case 1: r = 'one'; break; case 2: { r = 'two' } default: r = 'other' } r";
		assertEquals("two", eval("var x = 2; " + sw));
		assertEquals("other", eval("var x = 9; " + sw));
	}

	@Test
	public void errorsAreReportedAsParserExceptions() throws Exception {
		assertEquals(ParserException.UNEXPECTED_INPUT, errorCode("1 + * 2"));
		assertEquals(ParserException.UNEXPECTED_INPUT, errorCode("if (a) { b } }"));
		assertEquals(ParserException.INCOMPLETE_INPUT, errorCode("Left('abc', 2"));
		assertEquals(ParserException.INVALID_INPUT, errorCode("a | b"));
		assertEquals(ParserException.INVALID_INPUT, errorCode("'open"));
		assertEquals(ParserException.UNIMPLEMENTED_FUNCTION, errorCode("NoSuchFunction(1)"));
		try {
			eval("1 + * 2");
		} catch (ParserException e) {
			assertEquals("Unexpected input in 1 + * 2.", e.getMessage());
		}
	}

	/**
	 * IIFS takes the value of the first condition that holds; the arguments after it are not
	 * evaluated, also when the call runs again in a loop.
	 */
	@Test
	public void iifsStopsAtTheFirstConditionThatHolds() throws Exception {
		assertEquals("b", eval("IIFS(false, RaiseErr('a'), true, 'b', RaiseErr('c'), 'c')"));
		assertEquals("one,more,more", eval("var s = ''; var i = 0; while (i < 3) { i = i + 1;"
				+ " s = s + IIF(i > 1, ',', '') + IIFS(i == 1, 'one', true, 'more', RaiseErr('x'), 'x') } s"));
	}

	/**
	 * A macro of the form (Calc's Twice(x) = x * 2) runs as its own task on the form's chain, and
	 * the script that calls it goes on with its value.
	 */
	@Test
	public void aMacroRunsOnTheFormsChain() throws Exception {
		IForm calc = LocalSolution.init().newForm("Calc", null, null);
		assertEquals(43L, LocalSolution.run(calc, "var a = Twice(10 + 1) * 2; a - 1"));
		assertEquals(9L, LocalSolution.run(calc, "var s = 0; var i = 0; while (i < 3) { i = i + 1; s = s + Twice(i) } s - 3"));
	}

	/**
	 * loop goes over the rows of a grid's detail row, with the row's cells as names, taking the
	 * rows for which its condition holds.
	 */
	@Test
	public void aLoopGoesOverTheRowsOfAGrid() throws Exception {
		LocalSolution.run(form, "var i = 0; while (i < 3) { InsertRow('Lines'); SetCellValue('Lines', i, 'Qty', i + 3); i = i + 1 }");
		assertEquals(3L, LocalSolution.run(form, "var n = 0; loop 'LineRow' { n = n + 1 } n"));
		assertEquals(0, new BigDecimal("9").compareTo((BigDecimal) LocalSolution.run(form, "var s = 0; loop 'LineRow' (Qty > 3) { s = s + Qty } s")));
	}

	/**
	 * A loop inside a loop: when the inner one ends, the outer one goes on over its own rows.
	 */
	@Test
	public void aLoopInsideALoopGoesOnOverTheOuterRows() throws Exception {
		LocalSolution.run(form, "var i = 0; while (i < 3) { InsertRow('Lines'); i = i + 1 }");
		assertEquals(9L, LocalSolution.run(form, "var n = 0; loop 'LineRow' { loop 'LineRow' { n = n + 1 } } n"));
	}

	/**
	 * Values that are equal match as with '=': a decimal case of another scale, a number read from
	 * JSON, a name taken again for a table after a JSON object (set and read), a number among
	 * InList's choices.
	 */
	@Test
	public void equalValuesOfOtherKindsMatch() throws Exception {
		assertEquals("a", eval("var r = ''; switch (1.50) { case 1.5: r = 'a'; break; default: r = 'b' } r"));
		assertEquals(true, eval("var j = NewJSONObject(\"{a: 1.5}\"); j.a == 1.5 && 1 < j.a"));
		assertEquals(true, eval("var t = NewJSONObject(\"{a: 1}\"); t.a = 2; t = GetDataTable('Order_D'); t.append(); t.Qty = 3; t.Qty == 3"));
		assertEquals(true, eval("var t = NewJSONObject(\"{a: 1}\"); var a = t.a; t = GetDataTable('Order_D'); t.Qty == a + 2"));
		assertEquals(true, eval("InList('b', 1, 'B')"));
	}

	/**
	 * A while with an empty body runs, and a script that ends before a body is incomplete.
	 */
	@Test
	public void anEmptyOrMissingBody() throws Exception {
		assertEquals(ParserException.INCOMPLETE_INPUT, errorCode("if (1 > 0)"));
		assertEquals(ParserException.INCOMPLETE_INPUT, errorCode("if (1 > 0) { 1 } else"));
		assertEquals(0, eval("var i = 0; while (i > 0) { } i"));
	}

	/**
	 * A single-select dict given text that is no item ID (a customer's code) shows the value type
	 * error and is left empty; the script on the form's chain ends.
	 */
	@Test
	public void aDictGivenTextThatIsNoIdIsLeftEmpty() throws Exception {
		LocalSolution.run(form, "SetValue('Customer', 'C01')");
		assertNull(form.getIDLookup().getHeadComponent("Customer").getValue());
	}

	/** A deferred assignment to a field the form does not have ends its executor with the error. */
	@Test
	public void aFailedDeferredAssignmentEndsTheExecutor() {
		Object[] ended = {null};
		IExecutor executor = (IExecutor) Proxy.newProxyInstance(IExecutor.class.getClassLoader(), new Class<?>[] {IExecutor.class},
				(p, m, a) -> "terminate".equals(m.getName()) ? ended[0] = a[1] : null);
		SetValueEvalDo set = new SetValueEvalDo(form, new ViewEvalContext(form), executor, null, null, "NoSuchField", 1);
		set.setDefaultValueImpl(new ViewValueImpl(form));
		set.finish();
		assertTrue(ended[0] instanceof Exception);
	}
}
