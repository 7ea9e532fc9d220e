/*
 * Tests ModalCallbackUtil.split, which turns "key:value;key:value" text into a map and splits only
 * on separators that sit outside quotes, braces and call parentheses.
 */
package com.vellelia.yeslibrary.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModalCallbackUtilTest {

    @Test
    public void splitsEntriesButNotInsideQuotesBracesOrCalls() {
        // Keys and values are trimmed; the ';' and ':' inside 'A;B:C' do not split; Total loses
        // its braces but keeps its inner ';'; Flag keeps its double quotes.
        HashMap<String, String> map = ModalCallbackUtil.split(
                " Name : GetValue('A;B:C') ; Total:{SetValue('X', 1); Sum(1, 2)} ;Flag:\"a;b\";Range:Head:Amount");
        assertEquals(4, map.size());
        assertEquals("GetValue('A;B:C')", map.get("Name"));
        assertEquals("SetValue('X', 1); Sum(1, 2)", map.get("Total"));
        assertEquals("\"a;b\"", map.get("Flag"));
        // Only the first colon divides key from value, so Range's value is "Head:Amount".
        assertEquals("Range", "Head:Amount", map.get("Range"));
    }

    @Test
    public void callbackKeysAreUpperCasedAndNonListsGiveNoEntries() {
        // The true flag upper-cases keys, so "start" is stored as "START".
        HashMap<String, String> map = ModalCallbackUtil.split("start:{Beep()};End:{a} + {b}", true);
        assertEquals("Beep()", map.get("START"));
        // only one enclosing pair of braces is removed
        assertEquals("{a} + {b}", map.get("END"));
        // a plain argument is not a list: callers fall back to positional parameters
        assertTrue(ModalCallbackUtil.split("42").isEmpty());
        // An empty key and empty entries add nothing, so the map is empty.
        assertTrue(ModalCallbackUtil.split(":x;;").isEmpty());
        // Blank or null text gives null, unlike the empty map for text that is not a list.
        assertNull(ModalCallbackUtil.split("  "));
        assertNull(ModalCallbackUtil.split(null, true));
    }
}
