/*
 * Runs a SAX parse of a stream and forwards each element start and end to an
 * IDomSAXReaderListener, passing the caller's parent object and resource label with every start
 * event. After each event the listener's stopParse decides whether to continue. A true answer
 * throws StopSAXException, which start catches, so parsing ends quietly at that point.
 */
package com.vellelia.yeslibrary.common.dom;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DomSAXReader extends DefaultHandler {

	public DomSAXReader(Object parent, IDomSAXReaderListener listener) {
		this.parent = parent;
		this.listener = listener;
	}

	private IDomSAXReaderListener	listener	= null;

	private String					resource	= null;

	private Object					parent		= null;

	/**
	 * resource must be set before parsing because startElement passes it on; the stream is not
	 * closed here.
	 */
	public void start(InputStream is, String resource) throws Exception {
		this.resource = resource;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// 禁止解析外部实体
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// 解析器不支持时沿用默认设置
		}
		SAXParser saxParser = factory.newSAXParser();
		try {
			saxParser.parse(is, this);
		} catch (StopSAXException e) {
			// 监听器要求停止解析
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		listener.startElement(parent, resource, uri, localName, qName, attributes);
		if (listener.stopParse(true, qName)) {
			throw new StopSAXException();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		listener.endElement(uri, localName, qName);
		if (listener.stopParse(false, qName)) {
			throw new StopSAXException();
		}
	}

}
