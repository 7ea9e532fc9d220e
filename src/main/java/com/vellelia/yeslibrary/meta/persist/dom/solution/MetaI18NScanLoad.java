/*
 * Loads one language file of the project's string table, taking the language code from the file
 * name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.InputStream;

public class MetaI18NScanLoad extends BaseMetaScanLoad {
	
	private final MetaStringTable strings;
	
	public MetaI18NScanLoad(MetaStringTable strings, IMetaResolver resolver, MetaProject project, Object userObj) {
		super(resolver, project, "i18n", userObj);
		this.strings = strings;
	}
	
	@Override
	public void loadMetaData(Object userObj, String parentPath, String path, String name) throws Exception {
		// The language is the part of the file name between the first '-' and the last '.'
		int pos1 = name.indexOf('-'), pos2 = name.lastIndexOf('.');
		String language;
		// Example: for "strings-en.xml" the language is "en"; a name with no '-' gives pos1 = -1,
		// so the whole name before the last '.' is used, while a name with no '.' makes substring
		// throw.
		language = name.substring(pos1 + 1, pos2);
		InputStream input = resolver.read(path, 0);
		try {
			this.strings.load(language, input);
		} finally {
			// The stream is closed even when the string table fails to load it.
			input.close();
		}
	}

}
