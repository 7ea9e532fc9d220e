package com.vellelia.yeslibrary.common.dom;

import org.xml.sax.SAXException;

/**
 * Thrown from a SAX callback to end parsing early; DomSAXReader catches it.
 */
public class StopSAXException extends SAXException {
	private static final long serialVersionUID = 1L;

	public StopSAXException() {
		super();
	}
}
