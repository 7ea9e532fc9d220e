/*
 * Loads per-language string files for data objects, grouping them into one MetaStringTable per
 * data-object key in the map passed in, which is filled in place.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.InputStream;
import java.util.Map;

public class MetaDataObjectI18NScanLoad extends BaseMetaScanLoad {
    private final Map<String, MetaStringTable> dataObjStringTableMap;

	public MetaDataObjectI18NScanLoad(Map<String, MetaStringTable> dataObjStringTableMap, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "DataObject", context);
		this.dataObjStringTableMap = dataObjStringTableMap;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String absPath, String relPath) throws Exception {
        // relPath must hold a dash before its last dot: 'Order-en.xml' gives dashI 5, key 'Order'
        // and local name 'en'.
        int dashI = relPath.indexOf('-');
        String localName = relPath.substring(dashI + 1, relPath.lastIndexOf('.'));
        String dataObjKey = relPath.substring(0, dashI);
        // Files for different locales of one key share the table created by the first of them.
        MetaStringTable stringTable = dataObjStringTableMap.get(dataObjKey);
        if (stringTable == null) {
            stringTable = new MetaStringTable();
            dataObjStringTableMap.put(dataObjKey, stringTable);
        }
        InputStream in = this.resolver.read(absPath, 0);
        try {
            stringTable.load(localName, in);
        } finally {
            in.close();
        }
	}

}
