/*
 * Loads an XML file into an XmlTree: a path that is not a regular file gives null; otherwise the
 * file is read as UTF-8 and passed to XmlParser.parse.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

import com.vellelia.yeslibrary.common.util.FileUtil;
import com.vellelia.yeslibrary.meta.persist.dom.xml.XmlParser;

import java.io.File;
import java.io.IOException;

public class Xml4jUtil {
    public static XmlTree parseTree(String xmlFileName) throws IOException {
        File file = new File(xmlFileName);
        if (!file.isFile() || !file.exists()) {
            return null;
        }
        String xmlstr = FileUtil.File2String(file, "UTF-8");
        return XmlParser.parse(xmlstr);
    }
}
