/*
 * Callbacks DomSAXReader calls for each element start and end, asking after each whether to stop.
 */
package com.vellelia.yeslibrary.common.dom;

import org.xml.sax.Attributes;

public interface IDomSAXReaderListener {

	public void startElement(Object parent, String resource, String uri, String localName, String qName, Attributes attributes);

	public void endElement(String uri, String localName, String qName);

	public boolean stopParse(boolean isStart, String name);

}
