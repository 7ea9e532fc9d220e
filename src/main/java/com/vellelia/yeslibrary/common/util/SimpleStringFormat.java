/*
 * Fills placeholders in template strings. split and split_v2 cut a template into a list of literal
 * text pieces and Para markers: split recognizes positional "{1}" tags and split_v2 recognizes
 * named "${name}" tags. The format methods then walk that list, copying text and replacing each
 * marker with a value. format treats tags as 1-based indexes into an argument array; format_v2
 * looks names up in parallel arrays or lists, a map or an IStringParaTable; extrace lists the tags
 * of the brace form.
 */
package com.vellelia.yeslibrary.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SimpleStringFormat {
    /**
     * Marker for a parsed placeholder; tag holds the text between the delimiters, such as "1" for
     * "{1}".
     */
    private static class Para {
        private String tag = "";

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }

    /**
     * Any brace sequence that is not a complete tag stays in the output as literal text. Tracing
     * "a{1}b": 'a' is skipped, and the '{' at index 1 is followed by '1' and then by '}' at index
     * 3. So "a" and a Para with tag "1" are added, and scanning resumes at index 4; the trailing
     * "b" is added after the loop.
     */
    private final static LinkedList<Object> split(String s) {
        int len = s.length();
        int pos = 0;
        int lastPos = 0;
        LinkedList<Object> stringSeg = new LinkedList<>();
        while (pos < len) {
            char c = s.charAt(pos);
            switch (c) {
                case '{': {
                    // position of the opening brace
                    int start = pos;
                    pos++;
                    int rightPos = -1;
                    if (pos < len) {
                        c = s.charAt(pos);
                        if (Character.isLetterOrDigit(c)) {
                            // A tag must begin with a letter or digit and may then contain
                            // underscores. pos < len is checked because c keeps the last character
                            // once the end of the string is reached.
                            while ((Character.isLetterOrDigit(c) || (c == '_')) && pos < len) {
                                pos++;
                                if (pos < len) {
                                    c = s.charAt(pos);
                                }
                            }
                            if (pos < len) {
                                if (c == '}') {
                                    rightPos = pos;
                                }
                                // Steps past the character that ended the tag even when it is not
                                // '}', unless it is '{', which may open the next tag. Scanning
                                // resumes after it.
                                if (c != '{') {
                                    pos++;
                                }
                            }
                        } else if (c != '{') {
                            pos++;
                        }
                    }
                    if (rightPos != -1) {
                        // Text between the previous tag and this '{', including any rejected brace
                        // sequences, is flushed as one literal piece before the marker.
                        if (lastPos < start) {
                            stringSeg.add(s.subSequence(lastPos, start));
                        }
                        Para para = new Para();
                        para.setTag(s.substring(start + 1, rightPos));
                        stringSeg.add(para);
                        lastPos = rightPos + 1;
                        pos = lastPos;
                    }
                }
                break;
                default:
                    pos++;
            }
        }
        // Here pos equals len, so the text after the last tag becomes the final literal piece; an
        // empty template yields an empty list.
        if (lastPos < pos) {
            stringSeg.add(s.substring(lastPos));
        }
        return stringSeg;
    }

    /**
     * Same scanning scheme for "${name}" tags; a '$' not followed by a valid tag is kept as text.
     */
    private final static LinkedList<Object> split_v2(String s) {
        int len = s.length();
        int pos = 0;
        int lastPos = 0;
        LinkedList<Object> stringSeg = new LinkedList<>();
        while (pos < len) {
            char c = s.charAt(pos);
            switch (c) {
                case '$': {
                    // position of the '$' that starts "${"
                    int start = pos;
                    pos++;
                    int rightPos = -1;
                    if (pos < len) {
                        c = s.charAt(pos);
                        // A second '$' is not consumed, so in "$${a}" the first '$' is literal and
                        // the second starts the tag.
                        if (c != '$') {
                            pos++;
                        }
                        if (c == '{' && pos < len) {
                            c = s.charAt(pos);
                            if (Character.isLetterOrDigit(c)) {
                                while ((Character.isLetterOrDigit(c) || (c == '_')) && pos < len) {
                                    pos++;
                                    if (pos < len) {
                                        c = s.charAt(pos);
                                    }
                                }
                                if (pos < len) {
                                    if (c == '}') {
                                        rightPos = pos;
                                    }
                                    pos++;
                                }
                            } else {
                                pos++;
                            }
                        }
                    }
                    if (rightPos != -1) {
                        if (lastPos < start) {
                            stringSeg.add(s.subSequence(lastPos, start));
                        }
                        Para para = new Para();
                        // start + 2 skips both '$' and '{'. In "a${key1}b", start is 1 and '}' is
                        // at index 7, so the tag is substring(3, 7), which is "key1".
                        para.setTag(s.substring(start + 2, rightPos));
                        stringSeg.add(para);
                        lastPos = rightPos + 1;
                        pos = lastPos;
                    }
                }
                break;
                default:
                    pos++;
            }
        }
        if (lastPos < pos) {
            stringSeg.add(s.substring(lastPos));
        }
        return stringSeg;
    }

    public final static String format(String s, Object[] paras, final int startPos) {
        LinkedList<Object> stringSeg = SimpleStringFormat.split(s);
        StringBuilder sb = new StringBuilder();
        for (Object stringSegItem : stringSeg) {
            if (stringSegItem instanceof Para) {
                // Tags count from 1 and startPos shifts them. With startPos 0, format("a{1}b{2}",
                // "x", "y") gives "axby"; with startPos 1, "{1}" reads paras[1]. A tag that is not
                // a whole number throws NumberFormatException, and one past the array's end throws
                // ArrayIndexOutOfBoundsException.
                int index = Integer.parseInt(((Para) stringSegItem).getTag()) - 1 + startPos;
                sb.append(paras[index]);
            } else {
                sb.append(stringSegItem);
            }
        }
        return sb.toString();
    }

    public final static String format(String s, Object... paras) {
        return SimpleStringFormat.format(s, paras, 0);
    }

    private final static Object find(String[] tags, Object[] paras, String tag) {
        // paraTags and paras are parallel: the value at the index of the first equal tag is
        // returned, or null if no tag matches.
        for (int i = 0, len = tags.length; i < len; i++) {
            String t = tags[i];
            if (tag.equals(t)) {
                return paras[i];
            }
        }
        return null;
    }

    private final static Object find(List<String> tags, List<Object> paras, String tag) {
        for (int i = 0, len = tags.size(); i < len; i++) {
            String t = tags.get(i);
            if (tag.equals(t)) {
                return paras.get(i);
            }
        }
        return null;
    }

    public final static String format_v2(String s, String[] paraTags, Object[] paras) {
        LinkedList<Object> stringSeg = SimpleStringFormat.split_v2(s);
        StringBuilder sb = new StringBuilder();
        for (Object stringSegItem : stringSeg) {
            if (stringSegItem instanceof Para) {
                // StringBuilder.append writes a null value as the text "null", so an unknown tag
                // appears as "null" in the result.
                sb.append(find(paraTags, paras, ((Para) stringSegItem).getTag()));
            } else {
                sb.append(stringSegItem);
            }
        }
        return sb.toString();
    }

    public final static String format_v2(String s, List<String> paraTags, List<Object> paras) {
        LinkedList<Object> stringSeg = SimpleStringFormat.split_v2(s);
        StringBuilder sb = new StringBuilder();
        for (Object stringSegItem : stringSeg) {
            if (stringSegItem instanceof Para) {
                sb.append(find(paraTags, paras, ((Para) stringSegItem).getTag()));
            } else {
                sb.append(stringSegItem);
            }
        }
        return sb.toString();
    }

    public final static String format_v2(String s, IStringParaTable paraTable) {
        LinkedList<Object> stringSeg = SimpleStringFormat.split_v2(s);
        StringBuilder sb = new StringBuilder();
        for (Object stringSegItem : stringSeg) {
            if (stringSegItem instanceof Para) {
                sb.append(paraTable.getPara(((Para) stringSegItem).getTag()));
            } else {
                sb.append(stringSegItem);
            }
        }
        return sb.toString();
    }

    public final static String format_v2(String s, HashMap<String, Object> map) {
        LinkedList<Object> stringSeg = SimpleStringFormat.split_v2(s);
        StringBuilder sb = new StringBuilder();
        for (Object stringSegItem : stringSeg) {
            if (stringSegItem instanceof Para) {
                // map.get returns null for an absent key, which is likewise appended as "null".
                sb.append(map.get(((Para) stringSegItem).getTag()));
            } else {
                sb.append(stringSegItem);
            }
        }
        return sb.toString();
    }

    public final static List<String> extrace(String s) {
        List<String> tags = new ArrayList<>();
        // Uses the brace parser, so it finds "{1}" style tags and not "${name}" ones.
        LinkedList<Object> stringSeg = SimpleStringFormat.split(s);
        for (Object stringSegItem : stringSeg) {
            if (stringSegItem instanceof Para) {
                tags.add(((Para) stringSegItem).getTag());
            }
        }
        return tags;
    }

    public final static void main(String[] args) {
        // Prints "a1b2c": key1 and key2 take the values at the same positions in the two arrays.
        String sss = SimpleStringFormat.format_v2("a${key1}b${key2}c", new String[]{"key1", "key2"}, new Object[]{1, 2});
        LogUtils.println(sss);
    }
}
