/*
 * Builds an XML-backed string map, either from a stream the meta factory opens for a project path
 * or from a stream the caller supplies.
 */
package com.vellelia.yeslibrary.meta.persist.dom.strings;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.i18n.IStringMap;
import com.vellelia.yeslibrary.i18n.XmlStringMapImpl;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.io.IOException;
import java.io.InputStream;

public class MetaStringTableReader {

	public static IStringMap load(IMetaFactory factory, String projectPath, String stringTablePath) {
		XmlStringMapImpl map = new XmlStringMapImpl();

		InputStream in = null;
		try {
			in = factory.loadInputStream(projectPath, stringTablePath);
			// A missing resource gives an empty map rather than an error.
			if (in == null) {
				return map;
			}
			map.load(in);
			return map;
		} catch (Exception e) {
			// Any load failure is logged, and the map, possibly partly filled, is still returned.
			LogUtils.printStackTrace(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LogUtils.printStackTrace(e);
				}
			}
		}
		return map;
	}

	/**
	 * This overload does not close in; the caller keeps ownership of the stream.
	 */
	public static IStringMap load(InputStream in) {
		XmlStringMapImpl map = new XmlStringMapImpl();
		map.load(in);
		return map;
	}

}
