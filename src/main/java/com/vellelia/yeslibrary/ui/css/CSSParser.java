/*
 * Parses CSS-like text pulled through an ILexer into a CSSDocument. node registers one CSSNode
 * under every '.' or '#' selector that identify reads, with any ':' state suffix, then on '{'
 * calls block. block reads name:value pairs through property into that node as CSSProperty objects
 * until '}'. Each method leaves the lexer on the next unread significant character, which the next
 * call expects.
 */
package com.vellelia.yeslibrary.ui.css;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语法分析器。
 */
public class CSSParser {

    public void document(ILexer lexer, CSSDocument document) throws IOException {
        while (lexer.ready()) {
            this.node(lexer, document);
        }
    }

    /**
     * Any character other than ';', '.', '#' or '{' at selector level throws SyntaxesException.
     * Example: '.a .b{' calls identify twice, so '.a' and '.b' both map to one CSSNode, then '{'
     * is consumed and the block is parsed.
     */
    public void node(ILexer lexer, CSSDocument document) throws IOException {
        CSSNode node = new CSSNode(document.getParentPath());
        while (lexer.ready()) {
            char c = lexer.start();
            switch (c) {
                case ';': {
                    lexer.than();
                    lexer.get();
                    break;
                }
                case '.':    //表达式
                case '#': {  //组件对象
                    this.identify(lexer, document, node);
                    break;
                }
                case '{': {    //节点
                    lexer.than();
                    lexer.get();
                    this.block(lexer, node);
                    return;
                }
                default: {
                    throw new SyntaxesException();
                }
            }
        }
    }

    /**
     * The '{', '#' or '.' that ends the loop is left unconsumed so node sees it again. Example:
     * '#ok:focus:checked{' stores '#ok' with state ':focus:checked', the colon-separated form
     * StateHelper.buildState splits.
     */
    public void identify(ILexer lexer, CSSDocument document, CSSNode node)throws IOException{
        String identify=getIdentify(lexer);
        String state="";
        while(lexer.ready()){
            char c=lexer.start();
            switch (c){
                case '{':
                case '#':
                case '.':{
                    document.put(identify, node,state);
                    return;
                }
                case ':':{
                    state += this.getState(lexer);
                    break;
                }
            }
        }
    }

    /**
     * Begins on the selector's first character and scans until a space, '#', '.', ':' or '{'. It
     * returns the text before that with its leading '.', '#' or ':' kept, and throws if the line
     * ends right after that first character.
     */
    private String getIdentify(ILexer lexer){
        Character c = lexer.than();
        if(c==null){
            throw new SyntaxesException();
        }
        while (c != null) {
            switch (c) {
                case ' ':
                case '#':
                case '.':
                case ':':
                case '{': {
                    return lexer.get();
                }
            }
            c = lexer.than();
        }
        return lexer.get();
    }

    private String getState(ILexer lexer){
        return this.getIdentify(lexer);
    }

    public void block(ILexer lexer, CSSNode node) throws IOException {
        while (lexer.ready()) {
            Character c = lexer.start();
            if (c == '}') {
                lexer.than();
                lexer.get();
                return;
            } else if (c == ';') {
                lexer.than();
                lexer.get();
            } else {
                this.property(lexer, node);
            }
        }
    }

    /**
     * Expects the lexer on the name's first character: getAttr cuts the name, the next significant
     * character (the separator) is consumed alone, then getValue reads up to ';' or line end.
     */
    public void property(ILexer lexer, CSSNode node) throws IOException {
        String attr = getAttr(lexer);
        lexer.ready();
        lexer.start();
        lexer.than();
        lexer.get();
        lexer.ready();
        lexer.start();
        String value = this.getValue(lexer);
        // For example, 'width:;' ending a line makes getValue return ';' itself, so it is stored
        // as an empty value.
        if (";".equals(value)) { //闭合空block
            value = "";
        }
        CSSProperty property = new CSSProperty();
        property.setParentPath(node.getParentPath());
        property.setValue(value);
        node.put(attr, property);
    }

    private String getAttr(ILexer lexer) {
        Character c = lexer.than();
        while (c != null) {
            switch (c) {
                case ' ':
                case ':': {
                    return lexer.get();
                }
            }
            c = lexer.than();
        }
        return lexer.get();
    }

    private String getValue(ILexer lexer) {
        Character c = lexer.than();
        while (c != null) {
            switch (c) {
                case ';': {
                    return lexer.get();
                }
            }
            c = lexer.than();
        }
        return lexer.get();
    }

    /**
     * Parses one stylesheet file, closing the stream in finally even when parsing throws.
     */
    public static void main(String[] args) throws IOException {
        File file = new File("C:\\Users\\developer\\AndroidStudioProjects\\yes_android_2_2_0\\project\\yes-android\\yeslibrary\\src\\test\\resources\\default.css");
        FileInputStream inputStream = new FileInputStream(file);
        try {
            CSSDocument cssDocument = new CSSDocument(file);
            Lexer lexer = new Lexer(inputStream);
            new CSSParser().document(lexer, cssDocument);
        } finally {
            inputStream.close();
        }
        LogUtils.println("finish");
    }

}
