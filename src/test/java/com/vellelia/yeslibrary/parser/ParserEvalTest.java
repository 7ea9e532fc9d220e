package com.vellelia.yeslibrary.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.parser.exception.ParserException;
import com.vellelia.yeslibrary.parser.function.DataTableFunImplMap;
import com.vellelia.yeslibrary.parser.function.JSONObjectFunImplMap;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Scripts parsed by Parser and run by AsyncEvaluator with the built-in functions
 * (DefaultFunImplMap). The environment resolves names as ViewParser does for script variables:
 * heap objects get their object functions, other names are values held outside the script.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserEvalTest {

    private final Env env = new Env();

    private EvalScope scope;

    @Before
    public void setUp() {
        CoreException.context = RuntimeEnvironment.getApplication();
        scope = new EvalScope();
    }

    private Object eval(String script) throws Exception {
        return new Parser(DefaultFunImplMap.getInstance()).eval(env, script, new SyntaxTree(), new IEvalContext() {
        }, null, scope);
    }

    private int syntaxErrorCode(String script) {
        try {
            new Parser(DefaultFunImplMap.getInstance()).parse(script, new SyntaxTree());
        } catch (ParserException e) {
            assertEquals("Unexpected input in " + script + ".", e.getMessage());
            return e.getCode() & 0xFFFF;
        }
        fail("no syntax error in " + script);
        return -1;
    }

    @Test
    public void arithmeticFollowsPrecedenceAndParentheses() throws Exception {
        assertEquals(7L, eval("1 + 2 * 3"));
        assertEquals(9L, eval("(1 + 2) * 3"));
        assertEquals(3L, eval("10 - 4 - 3"));
        assertEquals(3L, eval("7 / 2"));
        assertEquals(0, new BigDecimal("3.5").compareTo((BigDecimal) eval("1.5 * 2 + 0.5")));
        assertEquals(-5L, eval("-(2 + 3)"));
        assertEquals(-6L, eval("2 * -3"));
        assertEquals(3L, eval("1 + 2 // a trailing comment"));
    }

    @Test
    public void stringsComparisonsAndLogic() throws Exception {
        assertEquals("ab1", eval("'ab' + 1"));
        assertEquals("ab", eval("\"a\" & \"b\""));
        assertEquals(true, eval("1 + 1 == 2 && 3 >= 3"));
        assertEquals(true, eval("'B' > 'a'"));
        assertEquals(true, eval("!(1 = 2) || false"));
        assertEquals(false, eval("1 <> 1"));
        assertEquals(true, eval("2 != 1 && 1 <= 1 && 1 < 2"));
        // Two values that are not set: null > null is false, and the run goes on past it.
        assertEquals(true, eval("!(Unset > Unset) && 1 < 2"));
    }

    @Test
    public void iifAndFunctionCalls() throws Exception {
        assertEquals("b", eval("IIF(1 > 2, 'a', 'b')"));
        // The branch not taken is not evaluated, so RaiseErr does not throw.
        assertEquals(1, eval("IIF(true, 1, RaiseErr('not evaluated'))"));
        assertEquals("AB", eval("ToUpper(Left('abc', 2))"));
        // Braces where an operand is expected hold text.
        assertEquals("xa:1", eval("'x' + Trim({a:1})"));
        try {
            eval("NoSuchFunction(1)");
            fail();
        } catch (ParserException e) {
            assertEquals(ParserException.UNIMPLEMENTED_FUNCTION, e.getCode() & 0xFFFF);
        }
    }

    @Test
    public void variablesAssignmentAndControlFlow() throws Exception {
        assertEquals(6L, eval("var a = 1; var b = a + 2; b * 2"));
        assertEquals(15L, eval("var i = 0; var s = 0; while (i < 5) { i = i + 1; s = s + i; } s"));
        assertEquals(3L, eval("var i = 0; while (true) { i = i + 1; if (i == 3) { break; } } i"));
        assertEquals("mid", eval("var a = 5; if (a > 9) { 'big' } else if (a > 3) { 'mid' } else { 'small' }"));
        assertEquals("big", eval("var a = 5; if (a > 3) { return 'big'; } 'small'"));
        String sw = "var r = ''; switch (x) { case 1: r = 'one'; break; case 2: { r = 'two' } default: r = 'other' } r";
        assertEquals("two", eval("var x = 2; " + sw));
        assertEquals("other", eval("var x = 9; " + sw));
        // A name that is no script variable is assigned through the environment.
        eval("Total = 2 * 21");
        assertEquals(42L, env.values.get("Total"));
        assertEquals(43L, eval("Total + 1"));
    }

    @Test
    public void objectMethodsOfADataTableAndAJSONObject() throws Exception {
        scope.getHeap().addVariable("tbl", new DataTable());
        assertEquals(2, eval("tbl.append(); tbl.append(); tbl.size()"));
        assertEquals(2L, eval("var n = 0; tbl.beforeFirst(); while (tbl.next()) { n = n + 1 } n"));

        scope.getHeap().addVariable("obj", new JSONObject());
        assertEquals(2L, eval("obj.put('a', 1); obj.get('a') + 1"));
        assertEquals(false, eval("obj.has('b')"));
    }

    @Test
    public void syntaxErrorsAreReportedAsParserExceptions() {
        assertEquals(ParserException.UNEXPECTED_INPUT, syntaxErrorCode("1 + * 2"));
        assertEquals(ParserException.UNEXPECTED_INPUT, syntaxErrorCode("if (a) { b } }"));
        assertEquals(ParserException.INCOMPLETE_INPUT, syntaxErrorCode("Left('abc', 2"));
        assertEquals(ParserException.INVALID_INPUT, syntaxErrorCode("a | b"));
        assertEquals(ParserException.INVALID_INPUT, syntaxErrorCode("'open"));
    }

    @Test
    public void anAsynchronousCallSuspendsAndResumes() throws Exception {
        final IExecutor[] pending = new IExecutor[1];
        BaseFunImplMap map = new BaseFunImplMap();
        map.regFunctionImplCluster(new BaseFunImplCluster() {
            @Override
            public Object[][] getImplTable() {
                return new Object[][] { { "Ask", new BaseFunImpl() {
                    @Override
                    public Object eval(String name, IEvalContext self, Object[] args, IExecutor callback) {
                        pending[0] = callback;
                        return null;
                    }

                    @Override
                    public boolean checkAsync(String name, IEvalContext self, Object[] args) {
                        return true;
                    }
                } } };
            }
        });
        final Object[] result = new Object[1];
        IAsyncListener listener = new IAsyncListener() {
            @Override
            public void failed(Object self, Exception exc) {
            }

            @Override
            public void successed(boolean async, Object data) {
                result[0] = data;
            }
        };
        new Parser(map).eval(env, "var a = Ask(); a + 1", new SyntaxTree(), new IEvalContext() {
        }, listener, scope);
        assertNull(result[0]);
        assertFalse(pending[0].isFinish());
        pending[0].resume(41);
        assertEquals(42L, result[0]);
        assertTrue(pending[0].isFinish());
    }

    /**
     * Script variables live on the scope's heap; other names are values of this environment.
     */
    private static class Env implements IEvalEnv<IEvalContext> {
        final Map<String, Object> values = new HashMap<>();

        @Override
        public Object evalObject(IEvalContext self, String objectName, String key, Object[] args) {
            return null;
        }

        @Override
        public IEvalContext resolveObject(IEvalContext self, EvalScope cache, String objectName) {
            Object obj = cache.getHeap().getVariable(objectName);
            return obj == null ? null : new ViewObjectContext<Object>(obj);
        }

        @Override
        public Object getValue(IEvalContext self, EvalScope cache, String objectName, String key) {
            return values.get(key);
        }

        @Override
        public IDelayDo setValue(IEvalContext self, EvalScope cache, String objectName, final String key, final Object value, IExecutor callback) {
            return new IDelayDo() {
                @Override
                public Object doImpl() {
                    return values.put(key, value);
                }

                @Override
                public boolean checkDelay() {
                    return false;
                }
            };
        }

        @Override
        public IObjectLoop getLoop(IEvalContext self, String objectName, int operator, Object evalScope) {
            return null;
        }

        @Override
        public Object checkMacro(IEvalContext self, String macroName) {
            return null;
        }

        @Override
        public void evalMacro(Item item, IEvalContext eval, Object macroObj, Object[] values) {
        }

        @Override
        public SyntaxTree evalMacroTree(IEvalContext self, EvalScope scope, String name, Object macroObj, Object[] values, IExecutor callback) {
            return null;
        }

        @Override
        public IFunImpl evalFuncImpl(IEvalContext self, EvalScope cache, String objectName, String funName) {
            Object obj = cache.getHeap().getVariable(objectName);
            if (obj instanceof DataTable) {
                return DataTableFunImplMap.getInstance().getFunctionImpl(funName);
            } else if (obj instanceof JSONObject) {
                return JSONObjectFunImplMap.getInstance().getFunctionImpl(funName);
            }
            return null;
        }

        @Override
        public void finish() {
        }
    }
}
