/*
 * Checks the Lexer's token codes and values over one mixed input, reading each token's details
 * through the getters right after the next() call that returned it, and checks how an unclosed
 * bracket identifier is reported.
 */
package com.vellelia.yeslibrary.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LexerTest {

    @Test
    public void splitsKeywordsComparisonsConstantsAndQualifiedIds() {
        Lexer lexer = new Lexer("如果 x <= 10 != true; Form.Para.Key [T].[F]");
        assertEquals(21, lexer.next());
        assertEquals(15, lexer.next());
        assertEquals("x", lexer.getLexValue());
        // An unqualified identifier has no object part, so getObject stays null.
        assertNull(lexer.getObject());
        assertEquals(13, lexer.next());
        assertEquals(16, lexer.next());
        assertEquals(0, lexer.getType());
        assertEquals(9, lexer.next());
        assertEquals(16, lexer.next());
        assertEquals(3, lexer.getType());
        // One token is consumed without checking its code.
        lexer.next();
        assertEquals(15, lexer.next());
        // A dotted identifier splits at its last dot: "Form.Para" is the object, "Key" the value,
        // and getFullLexValue rejoins them.
        assertEquals("Form.Para", lexer.getObject());
        assertEquals("Key", lexer.getLexValue());
        assertEquals("Form.Para.Key", lexer.getFullLexValue());
        assertEquals(15, lexer.next());
        // Bracketed parts joined by a dot come back as one token, brackets kept.
        assertEquals("[T].[F]", lexer.getLexValue());
        assertEquals(-1, lexer.next());
    }

    @Test
    public void reportsAnUnclosedBracketIdAsAnError() {
        Lexer lexer = new Lexer("[T].[F");
        // The error ends the stream the same way the end of input does (-1), so getErrorID is what
        // tells the two apart.
        assertEquals(-1, lexer.next());
        assertEquals(1, lexer.getErrorID());
    }
}
