/*
 * Static helpers for W3C DOM work. They find direct child elements, read typed attribute values
 * with fallbacks from a DOM Element or SAX Attributes, and write attributes so that a value equal
 * to its default is removed. They also move whole documents between strings, streams, files and
 * byte arrays. Parsing goes through newDocumentBuilderFactory, which switches off external
 * entities, and serializing goes through writeDocument or toString(Document), both UTF-8 with
 * four-space indentation. readAttr and writeAttr pair up: an attribute left absent by writeAttr
 * reads back as the same default. toString(Node) is a separate compact serializer.
 */
package com.vellelia.yeslibrary.common.dom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;

/**
 * DOM节点的帮助类，所使用的dom标准是W3C标准的
 */
public class DomHelper {

    /**
     * Collects only direct children that are elements, in document order, skipping text, comments
     * and CDATA; deeper descendants are not visited, and the result is an empty list, never null,
     * when there are none.
     */
    public static List<Element> getChildList(Element parent) {
        ArrayList<Element> result = new ArrayList<Element>();
        NodeList nl = parent.getChildNodes();
        if (nl != null) {
            int size = nl.getLength();
            Node temp;
            for (int i = 0; i < size; i++) {
                temp = nl.item(i);
                if (temp instanceof Element) {
                    result.add((Element) temp);
                }
            }
        }

        return result;
    }

    /**
     * Matching uses getNodeName, which includes any namespace prefix, so "item" finds <Item> but
     * not <ns:item>.
     */
    public static List<Element> getChildList(Element parent, String name) {
        ArrayList<Element> result = new ArrayList<Element>();
        NodeList nl = parent.getChildNodes();
        if (nl != null) {
            int size = nl.getLength();
            Node temp;
            for (int i = 0; i < size; i++) {
                temp = nl.item(i);
                if (temp instanceof Element) {
                    // 参数name大小写不敏感
                    if (temp.getNodeName().equalsIgnoreCase(name)) {
                        result.add((Element) temp);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first direct child element whose name matches ignoring case, or null if there is
     * none; descendants below the first level are not searched.
     */
    public static Element getElement(Element parent, String name) {
        NodeList nl = parent.getChildNodes();
        if (nl != null) {
            int size = nl.getLength();
            Node temp;
            for (int i = 0; i < size; i++) {
                temp = nl.item(i);
                if (temp instanceof Element) {
                    if (temp.getNodeName().equalsIgnoreCase(name)) {
                        return (Element) temp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Element.getAttribute gives an empty string for a missing attribute, so the length check
     * covers both absent and empty values; anything else must be a plain decimal integer, e.g.
     * "12" gives 12 while " 12" or "1.5" makes parseInt throw NumberFormatException.
     */
    public static int readAttr(Element e, String name, int defaultValue) {
        String attrValue = e.getAttribute(name);
        if (attrValue.length() != 0) {
            return Integer.parseInt(attrValue);
        }
        return defaultValue;
    }

    public static long readAttr(Element e, String name, long defaultValue) {
        String attrValue = e.getAttribute(name);
        if (attrValue.length() != 0) {
            return Long.parseLong(attrValue);
        }
        return defaultValue;
    }

    /**
     * SAX Attributes.getValue returns null for an absent attribute, unlike the DOM version, hence
     * the extra null check.
     */
    public static int readAttr(Attributes attr, String name, int defaultValue) {
        String attrValue = attr.getValue(name);
        if (attrValue != null && attrValue.length() != 0) {
            return Integer.parseInt(attrValue);
        }
        return defaultValue;
    }

    public static float readAttr(Attributes attr, String name, float defaultValue) {
        String attrValue = attr.getValue(name);
        if (attrValue != null && attrValue.length() != 0) {
            return Float.parseFloat(attrValue);
        }
        return defaultValue;
    }

    public static float readAttr(Element e, String name, float defaultValue) {
        String attrValue = e.getAttribute(name);
        if (attrValue.length() != 0) {
            return Float.parseFloat(attrValue);
        }
        return defaultValue;
    }

    /**
     * A value equal to the default removes the attribute, so documents carry only non-default
     * values and readAttr with the same default restores them: writeAttr(e, "w", 0f, 0f) removes
     * w, writeAttr(e, "w", 2.5f, 0f) writes "2.5". NaN never equals itself, so it is always
     * written.
     */
    public static void writeAttr(Element e, String name, float sourceValue, float defaultValue) {
        if (sourceValue != defaultValue) {
            e.setAttribute(name, Float.toString(sourceValue));
        } else {
            e.removeAttribute(name);
        }
    }

    public static void writeAttr(Element e, String name, int sourceValue, int defaultValue) {
        if (sourceValue != defaultValue) {
            e.setAttribute(name, Integer.toString(sourceValue));
        } else {
            e.removeAttribute(name);
        }
    }

    public static String readAttr(Element e, String name, String defaultValue) {
        String attrValue = e.getAttribute(name);
        if (attrValue.length() == 0) {
            return defaultValue;
        }
        return attrValue;
    }

    public static String readAttr(Attributes attr, String name, String defaultValue) {
        String attrValue = attr.getValue(name);
        if (attrValue == null || attrValue.length() == 0) {
            return defaultValue;
        }
        return attrValue;
    }

    /**
     * Comparison ignores case, so writing "TRUE" with default "true" removes the attribute and it
     * later reads back as "true"; with a null default, only a null value removes it.
     */
    public static void writeAttr(Element e, String name, String sourceValue, String defaultValue) {
        boolean ignore = (defaultValue == null) ? (sourceValue == null) : defaultValue.equalsIgnoreCase(sourceValue);
        if (!ignore) {
            e.setAttribute(name, sourceValue);
        } else {
            e.removeAttribute(name);
        }
    }

    /**
     * Exact comparison, so "TRUE" against default "true" is written out.
     */
    public static void writeAttrCaseSensitive(Element e, String name, String sourceValue, String defaultValue) {
        boolean ignore = (defaultValue == null) ? (sourceValue == null) : defaultValue.equals(sourceValue);
        if (!ignore) {
            e.setAttribute(name, sourceValue);
        } else {
            e.removeAttribute(name);
        }
    }

    public static void removeAttr(Element e, String name) {
        e.removeAttribute(name);
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case; other non-empty text such as
     * "yes" or "1" yields false, not the default.
     */
    public static boolean readAttr(Element e, String name, boolean defaultValue) {
        String attrValue = e.getAttribute(name);
        if (attrValue != null && attrValue.length() != 0) {
            return Boolean.parseBoolean(attrValue);
        }
        return defaultValue;
    }

    public static boolean readAttr(Attributes attr, String name, boolean defaultValue) {
        String attrValue = attr.getValue(name);
        if (attrValue != null && attrValue.length() != 0) {
            return Boolean.parseBoolean(attrValue);
        }
        return defaultValue;
    }

    public static void writeAttr(Element e, String name, boolean sourceValue, boolean defaultValue) {
        if (sourceValue != defaultValue) {
            e.setAttribute(name, Boolean.toString(sourceValue));
        } else {
            e.removeAttribute(name);
        }
    }

    /**
     * Returns the value of the first CDATA child only; with no children, or none of them CDATA, it
     * falls back to getTextContent, which joins all descendant text. Text next to a CDATA section
     * is ignored once a CDATA child exists.
     */
    public static String readCDATAContent(Element e) {
        NodeList children = e.getChildNodes();
        int count = children.getLength();
        if (count == 0) {
            return e.getTextContent();
        }
        Node temp;
        for (int i = 0; i < count; i++) {
            temp = children.item(i);
            if (Node.CDATA_SECTION_NODE == temp.getNodeType()) {
                return temp.getNodeValue();
            }
        }
        return e.getTextContent();
    }

    /**
     * Appends rather than replaces, so writing twice leaves two CDATA sections and
     * readCDATAContent then returns only the first.
     */
    public static void writeCDATAContent(Document d, Element e, String content) {
        e.appendChild(d.createCDATASection(content));
    }

    /**
     * Factory for parsing with external general and parameter entities switched off; a parser that
     * rejects either feature keeps its default settings instead of failing.
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
        DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
        // 禁止解析外部实体
        try {
            domfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // 解析器不支持时沿用默认设置
        }
        return domfac;
    }

    /**
     * Builds an empty document for callers to fill and then serialize; nothing is parsed here.
     */
    public static Document createDocument() throws Exception {
        DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = domfac.newDocumentBuilder();
        return builder.newDocument();
    }

    /**
     * Parses the whole stream with external entities disabled; the stream stays open for the
     * caller to close.
     */
    public static Document createDocument(InputStream is) throws Exception {
        DocumentBuilderFactory domfac = newDocumentBuilderFactory();
        DocumentBuilder builder = domfac.newDocumentBuilder();
        return builder.parse(is);
    }

    /**
     * The stream is wrapped in a UTF-8 writer and utf-8 is declared in the output, so the XML
     * declaration matches the bytes; the indent-amount key sets four spaces per level. The stream
     * is not closed here.
     */
    public static void writeDocument(Document doc, OutputStream os) throws Exception {
        OutputStreamWriter out = new OutputStreamWriter(os, "utf-8");
        Source source = new DOMSource(doc);
        Result result = new StreamResult(out);

        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        xformer.setOutputProperty(OutputKeys.INDENT, "yes");
        xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        xformer.transform(source, result);
    }

    /**
     * Closing a ByteArrayOutputStream has no effect, so the array taken before it is already
     * complete.
     */
    public static byte[] toBytes(Document doc) throws Exception {
        ByteArrayOutputStream xmlStream = new ByteArrayOutputStream();
        writeDocument(doc, xmlStream);
        byte[] retByte = xmlStream.toByteArray();
        xmlStream.close();
        return retByte;
    }

    /**
     * Same output settings as writeDocument, but characters are written rather than bytes, so the
     * encoding property only sets the name in the XML declaration.
     */
    public static String toString(Document doc) throws Exception {
        String xmlStr;
        StringWriter xmlWriter = new StringWriter();
        Source source = new DOMSource(doc);
        Result result = new StreamResult(xmlWriter);

        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        xformer.setOutputProperty(OutputKeys.INDENT, "yes");
        xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        xformer.transform(source, result);
        xmlStr = xmlWriter.toString();
        xmlWriter.close();
        return xmlStr;
    }

    /**
     * The string is encoded as UTF-8 before parsing, so any encoding named in its XML declaration
     * must be UTF-8 for non-ASCII text to read back correctly.
     */
    public static Document createDocument(String content) throws Exception {
        DocumentBuilderFactory domfac = newDocumentBuilderFactory();
        DocumentBuilder builder = domfac.newDocumentBuilder();
        byte[] docByte = content.getBytes("utf-8");
        ByteArrayInputStream docStream = new ByteArrayInputStream(docByte);
        try {
            return builder.parse(docStream);
        } finally {
            docStream.close();
        }
    }

    /**
     * Returns null when nothing exists at the path; otherwise parses through
     * createDocument(InputStream) and closes the file in finally, even when parsing throws.
     */
    public static Document readDocumentFromFile(String filePath) throws Exception {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            if (fis != null) {
                return createDocument(fis);
            }
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        return null;
    }

    /**
     * The document is serialized completely before the file is opened, so a serialization error
     * throws without creating or truncating the file.
     */
    public static void writeDocumentToFile(Document doc, String filePath) throws Exception {
        byte[] xmlBytes = toBytes(doc);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            fos.write(xmlBytes);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Reads a file and returns it re-serialized by toString(Document) with four-space indentation.
     */
    public static String readXml(String xmlPath) throws Exception {
        Document doc = readDocumentFromFile(xmlPath);
        return toString(doc);
    }

    /**
     * Ampersands go first so the entities added afterwards are not escaped again: "a<b&c" becomes
     * "a&lt;b&amp;c". Single quotes stay as they are, which suffices because toString(Node) quotes
     * attributes with double quotes.
     */
    private static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Recursive serializer producing one line with no indentation or XML declaration.
     */
    public static String toString(Node node) {
        String nodeName = node.getNodeName();
        // CDATA is emitted verbatim without escaping; this test must come before the "#" test
        // because its node name is #cdata-section.
        if (Node.CDATA_SECTION_NODE == node.getNodeType()) {
            return "<![CDATA[" + node.getNodeValue() + "]]>";
        }
        // Documents passed as a plain Node also have a name starting with "#", so they yield an
        // empty string as well.
        if (nodeName.startsWith("#")) { // 忽略掉文本和注释
            return "";
        }

        StringBuffer xml = new StringBuffer();
        xml.append('<').append(nodeName);
        NamedNodeMap namedNodeMap = node.getAttributes();
        if (namedNodeMap != null) {
            for (int i = 0; i < namedNodeMap.getLength(); i++) {
                Node attr = namedNodeMap.item(i);
                xml.append(' ').append(attr.getNodeName()).append("=\"").append(escapeXml(attr.getNodeValue())).append("\"");
            }
        }

        NodeList nodeList = node.getChildNodes();
        // An element with no children has empty text content, so it is written self-closed, e.g.
        // <br/>.
        if (nodeList.getLength() == 0) {
            String nodeValue = node.getTextContent();
            if (nodeValue != null && !"".equals(nodeValue)) {
                xml.append('>').append(escapeXml(nodeValue)).append("</").append(nodeName).append('>');
            } else {
                xml.append("/>");
            }
        } else {
            xml.append('>');
            // Children that render as empty (text, comments) are dropped; only when no child
            // produced output is the element's own text written, escaped. So <a>x</a> stays
            // <a>x</a>, but <a>x<b/>y</a> becomes <a><b/></a>.
            boolean hasChild = false;
            for (int i = 0; i < nodeList.getLength(); i++) {
                String childStr = toString(nodeList.item(i));
                if (!"".equals(childStr)) {
                    xml.append(childStr);
                    hasChild = true;
                }
            }
            if (!hasChild) {
                String nodeValue = node.getTextContent();
                if (nodeValue != null) {
                    xml.append(escapeXml(nodeValue));
                }
            }
            xml.append("</").append(nodeName).append('>');
        }
        return xml.toString();
    }
}
