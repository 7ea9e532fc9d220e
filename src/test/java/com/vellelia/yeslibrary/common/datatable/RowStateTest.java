package com.vellelia.yeslibrary.common.datatable;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.util.DocumentConvertor;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RowStateTest {

    /**
     * A loaded row that is deleted stays in the table as a deletion and out of the view, also
     * after a JSON round trip; a new row that is deleted is gone.
     */
    @Test
    public void deletedRowsKeepTheirStateThroughJSON() throws Exception {
        DataTable table = new DataTable();
        table.addColumn(new ColumnInfo("ID", DataType.parse("Long")));
        table.addColumn(new ColumnInfo("Amount", DataType.parse("Numeric")));
        table.append();
        table.setObject("ID", 1L);
        table.append();
        table.setObject("ID", 2L);
        JSONObject json = table.toJSON();
        // as if both rows came from the server unchanged
        JSONArray rows = json.getJSONArray("all_data_rows");
        rows.getJSONObject(0).put("row_state", 0);

        DataTable loaded = new DataTable();
        loaded.fromJSON(json);
        assertEquals(0, loaded.getState(0));
        assertEquals(1, loaded.getState(1));
        loaded.delete(1);
        loaded.delete(0);
        assertEquals(0, loaded.size());

        JSONObject out = loaded.toJSON();
        assertEquals(1, out.getJSONArray("all_data_rows").length());
        assertEquals(3, out.getJSONArray("all_data_rows").getJSONObject(0).getInt("row_state"));
        DataTable reloaded = new DataTable();
        reloaded.fromJSON(out);
        assertEquals(0, reloaded.size());
    }

    /**
     * A component value reaches a column through ExprValueUtil and DocumentConvertor, as
     * BaseComponent writes it: dict values become OIDs, and the column type decides the Java type.
     */
    @Test
    public void componentValuesBecomeColumnValues() {
        Object single = ExprValueUtil.convertValue(new ItemData("Material", 5L));
        assertEquals(5L, DocumentConvertor.convert(single, DataType.parse("Long")));
        Object multi = ExprValueUtil.convertValue(new ItemData[]{new ItemData("M", 5L), null, new ItemData("M", 7L)});
        assertEquals("5,7", DocumentConvertor.convert(multi, DataType.parse("Varchar")));
        assertEquals(new BigDecimal("3"), DocumentConvertor.convert(3, DataType.parse("Numeric")));
        assertEquals(null, DocumentConvertor.convert(null, DataType.parse("Integer")));
        assertEquals("x", DocumentConvertor.convert("x", -1));
    }

    /**
     * A cloned table keeps each column's type, and a column added to the clone shifts only the
     * clone's columns.
     */
    @Test
    public void clonedTableKeepsColumnTypesAndItsOwnColumns() throws Exception {
        DataTable table = new DataTable();
        table.addColumn(new ColumnInfo("ID", DataType.parse("Long")));
        table.addColumn(new ColumnInfo("Name", DataType.parse("Varchar")));

        DataTable copy = table.deepClone();
        assertEquals(DataType.parse("Varchar"), copy.getMetaData().getColumnInfo(1).getDataType());
        copy.addColumn(0, new ColumnInfo("Memo", DataType.parse("Varchar")));
        copy.append();
        copy.setObject("Name", "a");
        assertEquals("a", copy.getObject(0, 2));
        assertEquals(1, table.getMetaData().findColumnIndexByKey("Name"));
    }

    /**
     * A row read back from its stream form belongs to the given table and keeps its state.
     */
    @Test
    public void rowReadFromStreamKeepsItsState() throws Exception {
        DataTable table = new DataTable();
        table.addColumn(new ColumnInfo("ID", DataType.parse("Long")));
        table.append();
        Row row = table.getRowByIndex(0);
        row.setState(2);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
        row.writeExternal(out);
        out.close();
        Row read = new Row(table, new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(2, read.getState());
        assertEquals(1, read.getDataList().length);
    }

    /**
     * A table filter's parameter values survive the filter's JSON round trip.
     */
    @Test
    public void filterParaValuesSurviveJSON() throws Exception {
        FilterMap filter = new FilterMap();
        filter.appendFilterParaValue("Head", "A");
        filter.appendFilterParaValue("Head", 5);
        FilterMap read = new FilterMap();
        read.fromJSON(new JSONObject(filter.toJSON().toString()));
        assertEquals(Arrays.asList("A", 5), read.getTableFilter("Head").getParaValues());
    }
}
