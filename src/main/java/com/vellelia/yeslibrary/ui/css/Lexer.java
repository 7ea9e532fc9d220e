/*
 * Supplies the CSS text line by line, each trimmed and with blank lines skipped, as a cursor over
 * the current line. start() marks a token's first character, than() moves a second index past it,
 * and get() cuts the text between them, after which start() resumes at the character that ended
 * the token. ready() also skips '//' line comments, logging their text.
 */
package com.vellelia.yeslibrary.ui.css;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 文本状态
 */
public class Lexer implements ILexer {
    private final BufferedReader reader;
    private String content;
    /**
     * start is the token's first index and end the scan index; start == end means start() returns
     * the current character again.
     */
    private int start;
    private int end;
    private String token;

    public Lexer(InputStream in) throws UnsupportedEncodingException {
        this.reader = new BufferedReader(new InputStreamReader(in));
        this.content = "";
        this.start = -1;
        this.end = 0;
    }

    @Override
    public boolean ready() throws IOException {
        this.token = null;
        Character c;
        while ((c = this.start())!=null){
             if(c=='/'){
                 if(dealLabel()){
                     LogUtils.println(this.token);
                     this.token = null;
                     continue;
                 }
             }
             return true;
        }
        return false;
    }

    // "//" 开头的行注释：跳过本行剩余内容
    private boolean dealLabel() {
        Character c = this.than();
        if (c == null || c != '/') {
            // Not a comment: end goes back to start so start() yields the '/' again.
            this.end = this.start;
            return false;
        }
        this.end = this.content.length();
        this.get();
        return true;
    }

    @Override
    public Character start() throws IOException {
        // Peek: nothing has been scanned since the last start(), so the same character is
        // returned.
        if (this.start == this.end) {
            return this.content.charAt(this.start);
        }
        while (true) {
            if(this.start == this.content.length()-1){
                do {
                    this.content = reader.readLine();
                    if(this.content == null){
                        return null;
                    }
                    this.content = this.content.trim();
                } while (this.content.length()==0);
                this.start = -1;
            }
            this.end = ++this.start;
            Character c = this.content.charAt(this.start);
            // Skips spaces, NUL and characters whose low byte is 0xFF.
            if (c != ' ' && c!='\0' &&(byte)this.content.charAt(this.start)!=-1) {
                return c;
            }
        }
    }

    @Override
    public Character than(){
        this.end++;
        if(this.end == this.content.length()){
            return null;
        }
        return this.content.charAt(this.end);
    }

    @Override
    public String get() {
        // The token is cached until ready() clears it, so repeated get() calls return the same
        // text without moving start.
        if (this.token == null) {
            this.token = this.content.substring(this.start, this.end);
            this.start = this.end - 1;
        }
        return this.token;
    }

    @Override
    public Character restart() throws IOException {
        this.end = this.start;
        return this.start();
    }
}
