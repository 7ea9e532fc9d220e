/*
 * Scans a string from a given index for one token at a time: a run of blanks, a quoted string, a
 * name or a delimited comment. Each scanner returns an Entry with a type code (1 string, 2 blank,
 * 3 name, 4 comment) and inclusive begin and end indices into the text. It returns null when no
 * such token starts there, and throws TextSyntaxException when a token starts but is left open or
 * malformed. The class has no instance fields, so the one shared instance keeps no scan state
 * between calls.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.parse;

import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.meta.persist.dom.xml.ex.TextSyntaxException;

public class TextAnalyzer {
    /**
     * The only instance New() hands out; callers share it, but it carries no per-scan state.
     */
    private static TextAnalyzer sington = new TextAnalyzer();
    
    public static TextAnalyzer New() {
        return sington;
    }
    /**
     * 从start开始获取连续的空字符（可以是空格、制表符、回车、换行等）
     * @return 如果start处不是空字符，返回null
     */
    public Entry getBlank(String text, int start) {
        // end defaults to the text length, so a blank run that reaches the end of the text ends at
        // length - 1.
        int end = text.length();
        //从start开始，找第一个非空字符
        for( int i = start; i < text.length(); i++ ) {
            if( !CharUtil.isBlank(text.charAt(i)) ) {
                end = i;
                break;
            }
        }
        // end <= start covers both a non-blank character at start and a start at or past the end
        // of the text; for "  a" from 0, end is 2 and the entry spans 0..1.
        if( end <= start ) {
            return null;
        }
        else {
            Entry entry = new Entry();
            entry.setType(2);
            entry.setBg(start);
            // The stored end is inclusive: the last blank, not the first non-blank.
            end--;
            entry.setEd(end);
            return entry;
        }
    }
    
    /**
     * 分析一个平衡的字符串
     * <li>字符串开始后，直到遇到一个没有转义符的字符串结束字符为止</li>
     * <li>遇到一种没有闭合的情况时，会报错，如：遇到行末没有遇到行结束字符，遇到文本末尾</li>
     * @param text         用于分析的文本
     * @param start        开始分析的索引
     * @param startChars   字符串开始字符
     * @param escapeChars  转义字符
     * @param isInXml      是否在XML中，为true时允许字符串内换行
     * @return 如果没有字符串开始，返回null
     */
    public Entry getString(String text,int start,char[] startChars,char[] escapeChars,boolean isInXml) {
        Entry entry = null;
        char bgChar = '"';//默认取双引号, 以防有的人用startChar初始化是空数组

        int status = 0;//0找字符串开始,1找字符串结束
        for( int i = start; i < text.length(); i++ ) {
            char ch = text.charAt(i);
            if( status == 0 ) {
                //这里把所有的空字符忽略掉
                if( CharUtil.isBlank(ch) ) {
                    continue;
                }
                // Only blanks may come before the opening quote; any other first character means
                // there is no string here.
                if( CharUtil.isInIt(ch,startChars) == false ) {
                    return null;
                }
                // The entry includes the quotes themselves: for " 'ab'x" from 0 it spans 1..4.
                entry = new Entry();
                entry.setType(1);
                entry.setBg(i);
                bgChar = ch;
                status = 1;
            }
            else {
                if( ch == bgChar ) {
                    // A matching quote in the last position closes the string, since no doubled
                    // quote can follow it.
                    if( i == text.length() - 1 ) {
                        entry.setEd(i);
                        break;
                    }
                    else if( CharUtil.isInIt(ch,escapeChars) == false ) {
                        entry.setEd(i);
                        break;
                    }
                    else if( i < text.length() - 1 && text.charAt(i + 1) == ch ) {
                        i++;//下一个字符不用找了
                        continue;
                    }
                    else {
                        entry.setEd(i);
                        break;
                    }
                }
                else if( CharUtil.isInIt(ch,escapeChars) ) {
                    i++;//下一个字符是转译字符，所以要跳过
                    continue;
                }
                else if( (ch == '\r' || ch == '\n') && !isInXml) {
                    throw new TextSyntaxException("" + text.substring(start, i) + "" + text.substring(i) + "");
                }
            }
        }
        // No entry means only blanks ran from start to the end of the text.
        if( entry == null ) {
            return null;
        }
        else {
            // An end still at -1 means the opening quote was never closed.
            if( entry.getEd() == -1 ) {
                throw new TextSyntaxException("" + text.substring(entry.getBg()) + "");
            }
            else {
                return entry;
            }
        }
    }

    public Entry getCommonString(String text,int start) {
        // Single or double quotes, no escape characters, line breaks rejected.
        return getString(text,start,new char[] {'"', '\''},new char[] {},false);
    }
    
    public Entry getXmlString(String text,int start) {
        // Same quotes as getCommonString, but escapeChars is null and line breaks are allowed.
        return getString(text,start,new char[] {'"', '\''},null,true);
    }
    
    public Entry getSqlString(String text,int start) {
        // Single quotes only, no escape characters, line breaks rejected.
        return getString(text,start,new char[] {'\''},new char[] {},false);
    }

    
    /**
     * 获取一个名称<br/>
     * 一个名称是以一个NameStartChar开头以N个NameChar结尾,在此方法中采用知道开始结束字符的方法<br/>
     * @param nameChars 额外允许的名称字符
     * @param endChars  额外允许的结束字符
     */
    public Entry getName(String text,int start,char[] nameChars,char[] endChars) {
        Entry entry = new Entry();
        entry.setType(3);

        int status = 0;//0找开始,1找结束

        for( int i = start;i < text.length(); i++ ) {
            char ch = text.charAt(i);
            if( status == 0 ) {//像这里连续的空字符 需要忽略掉
                //空字符忽略
                if( CharUtil.isBlank(ch) ) {
                    continue;
                }
                // Blanks are skipped first; the first other character must be a name-start
                // character, or no name is found.
                if( CharUtil.isNameStartChar(ch) == false ) {
                    return null;//不是nameStartChar，找不到
                }
                else {
                    entry.setBg(i);
                    status = 1;
                }
            }
            else {
                //空字符一律算结束
                if( CharUtil.isNameChar(ch) ) {
                    continue;
                }
                else if( CharUtil.isInIt(ch,nameChars) ) {
                    //是自定义的名称的字符,并且不能在开始
                    continue;
                }
                else if( CharUtil.isBlank(ch) || CharUtil.isInIt(ch, endChars) ) {
                    entry.setEd(i - 1);//名称的索引是指上一个字符的索引
                    break;
                }
                else {
                    throw new TextSyntaxException("" + ch + "" + text.substring(start,i) + "" + text.substring(i) + "");
                }
            }
        }
        if( entry.getBg() == -1 ) {
            return null;
        }
        else {
            // A name that runs to the end of the text ends at its last character.
            if( entry.getEd() == -1 ) {
                entry.setEd(text.length() - 1);
            }
            return entry;
        }
    }


    public Entry getComment(String text, int start, String commentBegin, String commentEnd) {
        Entry entry = new Entry();
        entry.setType(4);

        int status = 0;

        for(int i = start; i < text.length(); i++ ) {
            if (status == 0) {
                // The begin marker may follow any text, not just blanks; everything before it is
                // skipped.
                if (StringUtil.isString(text, commentBegin, i)) {
                    entry.setBg(i);
                    status = 1;
                    // Jumping past the begin marker stops its characters from also matching the
                    // end marker; for "x<!--a-->" with "<!--" and "-->", bg is 1, i resumes at 5,
                    // and the end found at 6 gives ed 8.
                    i += commentBegin.length() -1;

                }
            } else {
                if (StringUtil.isString(text, commentEnd, i)) {
                    entry.setEd(i + commentEnd.length() -1);
                    break;
                }
            }
        }

        // No begin marker gives null; a begin marker with no end marker throws.
        if(entry.getBg() == -1) {
            return null;
        } else {
            if(entry.getEd() == -1) {
                throw new TextSyntaxException("" + text.substring(entry.getBg()) + "");
            } else {
                return entry;
            }
        }
    }
}
