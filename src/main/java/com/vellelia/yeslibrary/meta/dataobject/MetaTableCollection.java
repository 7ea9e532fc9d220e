/*
 * MetaTableCollection holds the MetaTables built from "Table" tags, which are matched
 * case-insensitively. doPostProcess must run after all tables are added with their modes and
 * parent keys. It gives each table a level (1 for head mode, 2 for a table without a parent,
 * parent level + 1 otherwise) and fills tableLogicList with an order in which every table follows
 * its parent. A parent key that cannot be found, or a chain that never reaches a resolved table,
 * raises MetaException with UNLOCATE_DATA_LEVEL.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public class MetaTableCollection extends GenericKeyCollection<MetaTable> {

    public static final String TAG_NAME = "TableCollection";

    private ArrayList<String> tableLogicList = new ArrayList<String>();

    /**
     * Linear scan comparing keys with case-sensitive equals; returns the position in iteration
     * order, or -1 when no key matches.
     */
    public int indexOf(MetaTable table) {

        Iterator<MetaTable> iter = this.iterator();

        int i = -1;
        while (iter.hasNext()) {
            i++;
            MetaTable tmpTable = iter.next();
            if (table.getKey().equals(tmpTable.getKey())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {

    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        if (tagName.equalsIgnoreCase(MetaTable.TAG_NAME)) {
            MetaTable table = new MetaTable();
            obj = table;
            table.preProcessMetaObject(metaEnv, doc, node, flag, runType);
            this.add(table);
        }
        return obj;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaTableCollection();
    }

    public ArrayList<String> getTableLogicList() {
        return tableLogicList;
    }

    public void setTableLogicList(ArrayList<String> tableLogicList) {
        this.tableLogicList = tableLogicList;
    }

    public void doPostProcess(String headTableKey) throws MetaException {

        // logicList
        if (headTableKey != null) {
            // The given head key always comes first, even if no table has that key.
            tableLogicList.add(headTableKey);
        }

        // 计算层级
        ArrayList<MetaTable> levelNull = new ArrayList<MetaTable>();
        for (MetaTable table : this) {

            // Head-mode tables get level 1 whatever their parentKey. With head key "H" and tables
            // H(head), A(head), B(no parent), C(head) in that order, the list grows [H], [H,A],
            // [H,A,B], [H,C,A,B].
            if (table.getTableMode() == TableMode.HEAD) {
                table.setLevelID(1);
                if (!table.getKey().equalsIgnoreCase(headTableKey)) {
                    // Other mode-0 tables go right after the head key, or first if the list is
                    // still empty.
                    tableLogicList.add(Math.min(1, tableLogicList.size()), table.getKey());
                }
                continue;
            }

            String parentKey = table.getParentKey();
            if (parentKey == null || parentKey.length() <= 0) {

                table.setLevelID(2); // 没有父表，层级置为2

                tableLogicList.add(table.getKey());
                continue;
            }

            levelNull.add(table);
        }

        ArrayList<MetaTable> addedTable = new ArrayList<MetaTable>();
        // Each round resolves the remaining tables whose parent already has a positive level. A
        // child scanned after its parent in the same round resolves in that same round.
        while (levelNull.size() > 0) {
            for (MetaTable table : levelNull) {
                MetaTable parentTable = this.get(table.getParentKey());
                if (parentTable == null) {
                    // A parent key with no matching table fails at once, naming the child table.
                    throw new MetaException(MetaException.UNLOCATE_DATA_LEVEL, new ErrorInfo(R.string.UnlocateDataLevel, Arrays.asList(new String[]{table.getKey()})));
                }

                if (parentTable.getLevelID() > 0) {
                    table.setLevelID(parentTable.getLevelID() + 1);
                    tableLogicList.add(table.getKey());
                    addedTable.add(table);
                }
            }

            // A round with no progress means the remaining tables only point at each other. Their
            // keys are quoted and joined without separators, for example "\"A\"\"B\"".
            if (addedTable.size() == 0) {
                String tableNames = "";
                Iterator<MetaTable> iter = levelNull.iterator();
                while (iter.hasNext()) {
                    MetaTable cTable = iter.next();
                    tableNames += "\"" + cTable.getKey() + "\"";
                }
                throw new MetaException(MetaException.UNLOCATE_DATA_LEVEL, new ErrorInfo(R.string.UnlocateDataLevel, Arrays.asList(new String[]{tableNames})));
            }
            // Resolved tables are removed after the scan, not during it, so the for-each over
            // levelNull is never modified while running.
            levelNull.removeAll(addedTable);
            addedTable.clear();
        }
    }
}
