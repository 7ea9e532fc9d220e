/*
 * Loads localized strings from a two-level XML document into tables and answers lookups by table
 * and key. Each child element of the root names a table by its tag, and each element inside it
 * adds a key (its tag) with its text content as the value. Loading can be repeated: tables with
 * the same tag merge and later keys overwrite earlier ones.
 */
package com.vellelia.yeslibrary.i18n;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlStringMapImpl implements IStringMap {
    private final HashMap<String, StringSelection> tableMap = new HashMap<String, StringSelection>();

    /**
     * Any parse or read error is logged, and entries loaded before it are kept. The stream is
     * closed in every case, so callers must not reuse it.
     */
    public void load(InputStream input) {
        try {
            Document document = DomHelper.createDocument(input);
            Element element = document.getDocumentElement();
            NodeList nodeList = element.getChildNodes();
            // For example, a root holding <en><hello>Hi</hello></en> yields table "en" with key
            // "hello" mapped to "Hi". Text and comment nodes are skipped.
            for (int i = 0, t = nodeList.getLength(); i < t; i++) {
                Node node = nodeList.item(i);
                if (node instanceof Element) {
                    element = (Element) node;
                    // 载入国际化资源
                    StringSelection selection = tableMap.get(element.getTagName());
                    if (selection == null) {
                        selection = new StringSelection();
                        tableMap.put(element.getTagName(), selection);
                    }
                    NodeList childList = element.getChildNodes();
                    for (int m = 0, n = childList.getLength(); m < n; m++) {
                        node = childList.item(m);
                        if (node instanceof Element) {
                            element = (Element) node;
                            // getTextContent includes the text of nested descendants, so markup
                            // inside a value element is flattened to its text.
                            selection.putString(element.getTagName(), element.getTextContent());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    @Override
    public String getString(String table, String key) {
        // Returns null both for an unknown table and for an unknown key in a known table.
        StringSelection selection = tableMap.get(table);
        if (selection == null) {
            return null;
        }
        return selection.getString(key);
    }
}
