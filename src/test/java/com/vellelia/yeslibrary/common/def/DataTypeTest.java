package com.vellelia.yeslibrary.common.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vellelia.yeslibrary.common.util.ConstUtil;
import com.vellelia.yeslibrary.common.util.DBTypeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataTypeTest {

    /**
     * The dom actions read DataType with parse and write it with toString, with "-1" or "" as the
     * default: every name must survive the round trip, and the defaults must read as unset.
     */
    @Test
    public void metadataNamesRoundTripAndDefaultsReadAsUnset() {
        String[] names = {"Integer", "Varchar", "DateTime", "Date", "Numeric", "Double", "Float", "Binary",
                "Boolean", "Long", "Text", "Clob"};
        for (String name : names) {
            int code = DataType.parse(name);
            assertTrue(name, code >= 1001 && code <= 1012);
            assertEquals(name, DataType.toString(code));
            assertEquals(code, DataType.parse(name.toUpperCase()));
        }
        // the Length/Precision defaults of MetaColumnAction hang on these two codes
        assertEquals(1002, DataType.parse("Varchar"));
        assertEquals(1005, DataType.parse("Numeric"));
        assertEquals(-1, DataType.parse("-1"));
        assertEquals(-1, DataType.parse(""));
        assertEquals(-1, DataType.parse(null));
        assertEquals("-1", DataType.toString(-1));
    }

    /**
     * Column default values go through DBTypeUtil to the Java type; the grouping must agree with
     * TypeConvertor and DBDataConvertor.
     */
    @Test
    public void constValuesConvertToTheColumnsJavaType() {
        assertEquals(12, ConstUtil.getValue("12", DataType.parse("Integer")));
        assertEquals(7L, ConstUtil.getValue("7", DataType.parse("Long")));
        assertEquals(new BigDecimal("2.50"), ConstUtil.getValue("2.50", DataType.parse("Double")));
        assertEquals(Boolean.TRUE, ConstUtil.getValue("true", DataType.parse("Boolean")));
        assertEquals("x", ConstUtil.getValue("x", DataType.parse("Text")));
        assertTrue(ConstUtil.getValue("2024-03-05", DataType.parse("Date")) instanceof Date);
        assertEquals(-1, DBTypeUtil.dataType2JavaDataType(-1));
        assertEquals(JavaDataType.USER_BINARY, DBTypeUtil.dataType2JavaDataType(DataType.parse("Binary")));
    }

    /**
     * Cell types, control types, search box providers, archive times and start platforms are read
     * with parse and written back with toString: each name must come back unchanged.
     */
    @Test
    public void typeNamesWrittenBackParseToTheSameCode() {
        for (String name : new String[]{"ProgressBar", "TextArea"}) {
            assertEquals(name, CellType.toString(CellType.parse(name)));
        }
        for (String name : new String[]{"StateList", "li"}) {
            assertEquals(name, ControlType.toString(ControlType.parse(name)));
        }
        assertEquals("SQL", SearchBoxProviderType.toString(SearchBoxProviderType.parse("SQL")));
        assertEquals(ArchiveTimeType.WEEK, ArchiveTimeType.parse("week"));
        assertEquals("week", ArchiveTimeType.parse(ArchiveTimeType.WEEK));
        for (String name : new String[]{"IOS", "Mobile|Android", "Android|IOS"}) {
            assertEquals(name, StartPlatform.toString(StartPlatform.parse(name)));
        }
    }
}
