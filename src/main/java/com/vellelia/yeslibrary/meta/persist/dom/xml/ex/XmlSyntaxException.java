/*
 * Unchecked XML syntax error whose error code stays at the inherited -1.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.ex;

public class XmlSyntaxException extends Open4jException {

    private static final long serialVersionUID = 3415735267137141828L;

    public XmlSyntaxException(String msg) {
        super(msg);
    }
}
