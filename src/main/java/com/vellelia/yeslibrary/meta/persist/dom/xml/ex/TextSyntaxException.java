/*
 * Unchecked syntax error for text content, always tagged with error code 505.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.ex;

public class TextSyntaxException extends Open4jException {

    private static final long serialVersionUID = -8478324073437287069L;

    public TextSyntaxException(String msg) {
        super(msg);
        this.setErrorCode(505);
    }
}
