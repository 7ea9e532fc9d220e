/*
 * Unchecked exception carrying no message or cause, so it needs no throws clause.
 */
package com.vellelia.yeslibrary.ui.css;

/**
 * CSS 语法错误，由 CSSParser 在遇到不能识别的字符时抛出
 */
public class SyntaxesException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SyntaxesException() {
        super();
    }
}
