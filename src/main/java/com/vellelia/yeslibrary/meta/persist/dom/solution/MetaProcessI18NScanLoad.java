/*
 * Loads one process string file into a per-process MetaStringTable in the shared map, taking both
 * the process key and the language from the file name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.InputStream;
import java.util.Map;

public class MetaProcessI18NScanLoad extends BaseMetaScanLoad {
	
	private final Map<String, MetaStringTable> strings;
	
	public MetaProcessI18NScanLoad(Map<String, MetaStringTable> strings, IMetaResolver resolver, MetaProject project,
			Object userObj) {
		// The "BPM" string is handed to the base scanner as this scanner's tag.
		super(resolver, project, "BPM", userObj);
		this.strings = strings;
	}
	
	@Override
	public void loadMetaData(Object userObj, String parentPath, String path, String name) throws Exception {
		// File names have the form <processKey>-<language>.<ext>
		int pos1 = name.indexOf('-'), pos2 = name.lastIndexOf(".");
		String language;
		String processKey;
		// Example: "Order-en.xml" gives processKey "Order" and language "en"; a name with no '-'
		// makes substring(0, -1) throw.
		language = name.substring(pos1 + 1, pos2);
		processKey = name.substring(0, pos1);
		MetaStringTable metaStringTable = this.strings.get(processKey);
		// Tables are created on first use, so later language files for the same process add to the
		// same table.
		if (metaStringTable == null) {
			metaStringTable = new MetaStringTable();
			this.strings.put(processKey, metaStringTable);
		}
		InputStream input = resolver.read(path, 0);
		try {
			metaStringTable.load(language, input);
		} finally {
			// The stream is closed even when loading into the table fails.
			input.close();
		}
	}
	
}
