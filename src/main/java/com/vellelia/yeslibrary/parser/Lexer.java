package com.vellelia.yeslibrary.parser;

import java.util.TreeMap;

public class Lexer {
	private String content = null;

	private String lexID = null;

	private String lexValue = null;

	private String fullLexValue = null;

	/**
	 * Kind of the last constant: 0 integer, 1 number with a '.', 2 quoted or brace string, 3
	 * boolean.
	 */
	private int type = -1;

	/**
	 * Index of the current token's first character; the skip helpers advance it together with pos,
	 * so substring(start, start + len) is the token text.
	 */
	private int start = -1;

	/**
	 * Index of the next unread character.
	 */
	private int pos = 0;

	private boolean blankSkipped = false;

	private boolean commentSkipped = false;

	private String obj = null;

	/**
	 * 0 while scanning normally, 1 for a lexical error, -1 when the content ran out while skipping
	 * blanks.
	 */
	private int err = -1;

	private int length = 0;

	private TreeMap<String, Integer> keyWordMap = null;

	/**
	 * Code returned by the previous next() call, or -1 before any token.
	 */
	private int lastID = -1;

	/**
	 * With no content, length stays 0, so next() returns -1 until setContent is called.
	 */
	public Lexer() {
		this.init();
	}

	public Lexer(String content) {
		this.content = content;
		this.length = content.length();
		this.init();
	}
	
	/**
	 * Only pos is reset; lastID survives, so the first token of the new content is still judged
	 * against the last token of the old one.
	 */
	public void setContent(String content) {
		this.content = content;
		this.length = content.length();
		this.pos = 0;
	}

	/**
	 * 遇到;时预读一步，判断后面是否紧跟}
	 */
	private int lookSemi() {
		// Called after a ';' has been consumed: if the next real character is '}', it is consumed
		// and returned as '}' (28), so ";}" yields a single '}'; otherwise pos is restored and 26
		// is returned.
		int r = -1;
		char c;
		int p = this.pos;
		if (this.pos < this.length) {
			c = this.content.charAt(this.pos);
			this.pos++;
		} else {
			return r;
		}

		c = this.skipBlank(c);
		if(this.err == -1)
			return -1;
		c = this.skipComments(c);
		
		c = this.skipBlank(c);
		if(this.err == -1)
			return -1;

		while (this.commentSkipped || this.blankSkipped) {
			c = this.skipBlank(c);
			if(this.err == -1)
				return -1;
			c = this.skipComments(c);
			c = this.skipBlank(c);
			if(this.err == -1)
				return -1;
		}

		if (c == '}') {
			r = 28;
			this.lexID = "}";
			this.lexValue = "}";
		} else {
			this.pos = p;
			r = 26;
		}

		return r;
	}

	/**
	 * 预读一步，判断下一个词是否是ch
	 */
	private boolean lookahead(char ch) {
		// Peeks the next non-blank, non-comment character, for example whether an identifier is
		// followed by '(', and restores pos when it returns true or finds no match.
		int p = this.pos;
		if (this.pos < this.length) {
			char c = this.content.charAt(this.pos);
			this.pos++;

			c = this.skipBlank(c);
			if(this.err == -1)
				return false;
			c = this.skipComments(c);
			
			c = this.skipBlank(c);
			if(this.err == -1)
				return false;

			while (this.commentSkipped || this.blankSkipped) {
				
				c = this.skipBlank(c);
				if(this.err == -1)
					return false;
				c = this.skipComments(c);
				
				c = this.skipBlank(c);
				if(this.err == -1)
					return false;
			}

			if (c == ch) {
				this.pos = p;
				return true;
			}
		}
		this.pos = p;
		return false;
	}

	/**
	 * 跳过注释，参数为当前访问到的字符，返回下一个可访问的字符
	 */

	private char skipComments(char c) {
		boolean flg = false;
		this.commentSkipped = false;
		if (this.pos < this.length) {
			int p = this.pos;
			int s = this.start;
			if (c == '/') { // /
				if (this.pos < this.length) {
					char nx = this.content.charAt(this.pos);
					this.pos++;
					this.start++;
					if (nx == '/') { // // 跳过一行
						if (this.pos < this.length) {
							c = this.content.charAt(this.pos);
							this.pos++;
							this.start++;
							while ((c != '\n') && (this.pos < this.length)) {
								if(this.pos < this.length) {
									c = this.content.charAt(this.pos);
									this.pos++;
									this.start++;
								}
							}
							// Reads the character after the newline, so the caller receives the
							// next line's first character rather than '\n'.
							if(this.pos < this.length) {
								c = this.content.charAt(this.pos);
								this.pos++;
								this.start++;
							} else if (c != '\n') {
								// The comment runs to the end of the content: a blank lets the
								// caller's skipBlank report the end instead of the comment's last
								// character becoming a token.
								c = ' ';
							}
							flg = true;
						}
					} else if (nx == '*') { // /* 跳过块
						if (this.pos < this.length) {
							nx = this.content.charAt(this.pos);
							this.pos++;
							this.start++;
							while (flg == false) {
								if ((nx == '*') && (this.pos < this.length) && (this.content.charAt(this.pos) == '/')) {
									this.pos++;
									this.start++;
									flg = true;
								}
								else{
									if(this.pos < this.length) {
										nx = this.content.charAt(this.pos);
										this.pos++;
										this.start++;
									}
									else{
										break;
									}
								}
							}
							if(flg){
								if(this.pos < this.length) {
									nx = this.content.charAt(this.pos);
									this.pos++;
									this.start++;
								} else {
									// Nothing follows the comment, see the line comment above.
									nx = ' ';
								}
								c = nx;
							}
						}
					}
				}
			}
			if (flg == false) {
				this.pos = p;
				this.start = s;
			} else {
				this.commentSkipped = true;
			}
		}
		return c;
	}

	/**
	 * 跳过空格，参数为当前访问到的字符，返回下一个可访问的字符
	 */
	private char skipBlank(char c) {
		// Resets err and blankSkipped on every call. When a blank is the last character, err
		// becomes -1, and the callers treat that as end of content.
		this.err = 0;
		this.blankSkipped = false;
		while (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
			this.blankSkipped = true;
			if(this.pos >= this.length){
				this.err = -1;
				return c;
			}
			c = this.content.charAt(this.pos);
			this.pos++;
			this.start++;
		}
		return c;
	}

	private boolean checkNegtive() {
		// A '-' counts as a sign at the start, after any operator code 0 to 13, after '(' (17) or
		// after ',' (19). After ')', an identifier or a constant it stays minus.
		if((this.lastID == -1) || ((this.lastID >= 0) && (this.lastID <= 13)) || (this.lastID == 17) || (this.lastID == 19))
			return true;
		return false;
	}
	
	/**
	 * 扫描下一个符号
	 */
	public int next() {
		return next(false);
	}
	
	/**
	 * 扫描下一个符号<br>
	 * 遇到 " ' 时按字符串常量处理，[ 开头的按一个单独的标识符处理
	 * 
	 * @param buildStr
	 *            如果buildStr值为true,则{会被作为字符串处理
	 */
	public int next(boolean buildStr) {
		int r = 0;
		int len = 0;
		char c, nx;
		boolean flg, flg2;
		this.err = 0;
		this.obj = null;
		this.fullLexValue = null;
		int p = this.pos;
		this.start = this.pos;
		if (this.pos >= this.length)
			return -1;
		c = this.content.charAt(this.pos);
		this.pos++;
		c = this.skipBlank(c);
		if(this.err == -1)
			return -1;
		c = this.skipComments(c);
		c = this.skipBlank(c);
		if(this.err == -1)
			return -1;
		while (this.commentSkipped || this.blankSkipped) {
			c = this.skipBlank(c);
			if(this.err == -1)
				return -1;
			c = this.skipComments(c);
			c = this.skipBlank(c);
			if(this.err == -1)
				return -1;
		}
		switch (c) {
		case '$':
			r = 20;
			this.lexID = "$";
			this.lexValue = "$";
			break;

		case '/':
			r = 4;
			this.lexID = "/";
			this.lexValue = "/";
			break;

		case '[':
			// Reads up to and including the second ']', whatever nesting there is, so "[a[1]]"
			// becomes one identifier of length 6. Running out first gives -1 with err 1.
			len = 1;
			while (r != 2) {
				if(this.pos >= this.length){
					this.err = 1;
					return -1;
				}
				nx = this.content.charAt(this.pos);
				this.pos++;
				len++;
				if (nx == ']')
					r++;

			}
			r = 15;
			this.lexID = "id";
			this.lexValue = this.content.substring(this.start, this.start + len);
			break;

		case '=':
			if (this.pos < this.length) {
				if (this.content.charAt(this.pos) == '=') {
					r = 7;
					this.lexID = "==";
					this.lexValue = "==";
					this.pos++;
				} else {
					r = 8;
					this.lexID = "=";
					this.lexValue = "=";
				}
			} else {
				r = 8;
				this.lexID = "=";
				this.lexValue = "=";
			}
			break;

		case ';':
			this.lexID = ";";
			this.lexValue = ";";
			// lookSemi may replace the ';' with a '}' it read ahead.
			r = this.lookSemi();
			break;

		case '!':
			if (this.pos < this.length) {
				if (this.content.charAt(this.pos) == '=') {
					r = 9;
					// "!=" is reported under the same code 9 and text "<>" as "<>".
					this.lexID = "<>";
					this.lexValue = "<>";
					this.pos++;
				} else {
					r = 25;
					this.lexID = "!";
					this.lexValue = "!";
				}
			} else {
				r = 25;
				this.lexID = "!";
				this.lexValue = "!";
			}
			break;

		case '<':
			if (this.pos < this.length) {
				nx = this.content.charAt(this.pos);
				if (nx == '=') {
					r = 13;
					this.lexID = "<=";
					this.lexValue = "<=";
					this.pos++;
				} else if (nx == '>') {
					r = 9;
					this.lexID = "<>";
					this.lexValue = "<>";
					this.pos++;
				} else {
					r = 12;
					this.lexID = "<";
					this.lexValue = "<";
				}
			} else {
				r = 12;
				this.lexID = "<";
				this.lexValue = "<";
			}
			break;

		case '+':
			// r keeps its initial value, so '+' is returned as code 0.
			this.lexID = "+";
			this.lexValue = "+";
			break;

		case '-':
			flg = true;
			// For "x=-2.5", lastID is 8, so the digits are taken: len counts '-', then 2, '.' and
			// 5, giving the constant "-2.5" of type 1.
			if(this.checkNegtive()){
				if(Character.isDigit(this.pos < this.length ? this.content.charAt(this.pos) : ' ')){
					if (this.pos < this.length)
						c = this.content.charAt(this.pos);
					len = 1;
					while (Character.isDigit(c) || c == '.') {
						if (c == '.')
							flg = false;
						len++;
						this.pos++;
						if(this.pos >= this.length)
							break;
						c = this.content.charAt(this.pos);
					}

					if(flg)
						this.type = 0;
					else
						this.type = 1;
					r = 16;
					this.lexID = "const";
					this.lexValue = this.content.substring(this.start, this.start + len);
					break;
				}
			}
			this.lexID = "-";
			this.lexValue = "-";
			r = 2;
			break;

		case '>':
			if (this.pos < this.length) {
				if (this.content.charAt(this.pos) == '=') {
					r = 11;
					this.lexID = ">=";
					this.lexValue = ">=";
					this.pos++;
				} else {
					r = 10;
					this.lexID = ">";
					this.lexValue = ">";
				}
			} else {
				r = 10;
				this.lexID = ">";
				this.lexValue = ">";
			}
			break;

		case '*':
			r = 3;
			this.lexID = "*";
			this.lexValue = "*";
			break;

		case '(':
			r = 17;
			this.lexID = "(";
			this.lexValue = "(";
			break;

		case ')':
			r = 18;
			this.lexID = ")";
			this.lexValue = ")";
			break;

		case ',':
			r = 19;
			this.lexID = ",";
			this.lexValue = ",";
			break;

		case '&':
			if (this.pos < this.length) {
				if (this.content.charAt(this.pos) == '&') {
					r = 6;
					this.lexID = "&&";
					this.lexValue = "&&";
					this.pos++;
				} else {
					r = 1;
					this.lexID = "&";
					this.lexValue = "&";
				}
			} else {
				r = 1;
				this.lexID = "&";
				this.lexValue = "&";
			}
			break;

		case '|':
			// 单个|不是合法符号
			r = -1;
			this.err = 1;
			if (this.pos < this.length) {
				if (this.content.charAt(this.pos) == '|') {
					r = 5;
					this.err = 0;
					this.lexID = "||";
					this.lexValue = "||";
					this.pos++;
				}
			}
			break;

		// There is no escape handling; the value is the text between the quotes, so "" yields an
		// empty string. A missing closing quote gives -1 with err 1.
		case '"':
			len = 1;
			while (true) {
				if(this.pos >= this.length){
					this.err = 1;
					break;
				}
				nx = this.content.charAt(this.pos);
				this.pos++;
				len++;
				if (nx == '"')
					break;
			};

			if(this.err == 1)
				return -1;
			
			r = 16;
			this.type = 2;
			this.lexID = "const";
			this.lexValue = this.content.substring(this.start + 1, this.start + len - 1);
			break;

		case '\'':
			len = 1;
			while (true) {
				if(this.pos >= this.length){
					this.err = 1;
					break;
				}
				nx = this.content.charAt(this.pos);
				this.pos++;
				len++;
				if (nx == '\'')
					break;
			}
			;

			if(this.err == 1)
				return -1;

			r = 16;
			this.lexID = "const";
			this.type = 2;
			this.lexValue = this.content.substring(this.start + 1, this.start + len - 1);
			break;
		case ':':
			r = 35;
			this.lexID = ":";
			this.lexValue = ":";
			break;
		case '{':
			// Braces are counted so nested pairs stay inside: "{a{b}c}" moves level 1, 2, 1, 0 and
			// yields the string "a{b}c".
			if(buildStr){
				int level = 1;
				len = 1;
				while (true) {
					if(this.pos >= this.length){
						this.err = 1;
						break;
					}
					nx = this.content.charAt(this.pos);
					if(nx == '{'){
						level++;
					}
					else if(nx == '}'){
						level--;
					}
					this.pos++;
					len++;
					if (nx == '}' && level == 0)
						break;
				};
				if(this.err == 1)
					return -1;
				r = 16;
				this.lexID = "const";
				this.type = 2;
				this.lexValue = this.content.substring(this.start + 1, this.start + len - 1);
				break;
			}
			else{
				r = 27;
				this.lexID = "{";
				this.lexValue = "{";
				break;
			}
		case '}':
			this.lexID = "}";
			this.lexValue = "}";
			r = 28;
			break;
		default:
			// Any run of digits and dots forms the number; a '.' anywhere makes type 1.
			if (Character.isDigit(c)) {
				flg = true;
				if (this.pos < this.length)
					nx = this.content.charAt(this.pos);
				else {
					nx = ' ';
				}
				len = 1;
				while (Character.isDigit(nx) || nx == '.') {
					if (nx == '.')
						flg = false;
					len++;
					this.pos++;
					if(this.pos >= this.length)
						break;
					nx = this.content.charAt(this.pos);					
				}
				if(flg)
					this.type = 0;
				else
					this.type = 1;
				r = 16;
				this.lexID = "const";
				this.lexValue = this.content.substring(this.start, this.start + len);
				break;
			}
			else if (Character.isLetter(c) || c > 127) {
				if (this.pos < this.length)
					nx = this.content.charAt(this.pos);
				else {
					nx = ' ';
				}
				len = 1;
				flg2 = false;

				// Dots stay in the identifier so that resolveID can split off the object part. A
				// ':' turns the whole run into a range token such as "A1:B2".
				while (Character.isLetterOrDigit(nx) || nx == '.' || nx == '_' || (nx == ':') || nx > 127) {
					if (nx == ':')
						flg2 = true;
					len++;
					this.pos++;
					if(this.pos >= this.length)
						break;
					nx = this.content.charAt(this.pos);
				}
				
				if (flg2) {
					this.lexID = "range";
					this.lexValue = this.content.substring(this.start, this.start + len);
					r = 32;
					break;
				}
				
				this.lexID = "id";
				this.lexValue = this.content.substring(this.start, this.start + len);
				
				// true and false in any letter case become boolean constants before any keyword
				// lookup.
				r = this.resolveConst(this.lexValue);
				if (r != -1) {
					this.lexID = "const";
					break;
				}

				r = this.resolveID(this.lexValue);
				if (r != -1) {
					// For keywords, lexID becomes the keyword's own text, the part after the last
					// dot.
					this.lexID = this.lexValue;
				} else {
					// A name not being a keyword is a function call (14) when '(' follows, else a
					// plain identifier (15).
					boolean fun = this.lookahead('(');
					if (fun) {
						r = 14;
						this.lexID = "fun";
					} else {
						// 普通标识符
						r = 15;
					}
				}
				break;
			} else {
				// Not a character of the language: -1 with err 1, so that it is not taken for the end.
				r = -1;
				this.err = 1;
			}
			break;
		}
		
		// After a '}', any token other than ';', else or another '}' is replaced by a ';'. pos
		// goes back to p, so the next call scans that token again. Because lastID is then 26, the
		// replacement is not repeated: "} x" yields '}', ';', x.
		if(this.lastID == 28 && r != -1 && r != 26 && r != 22 && r != 28){
			r = 26;
			this.lexID = ";";
			this.lexValue = ";";
			this.pos = p;
		}
		this.lastID = r;
		
		return r;
	}

	public String getLexID() {
		return this.lexID;
	}

	public String getLexValue() {
		return this.lexValue;
	}

	public String getFullLexValue() {
		return this.fullLexValue;
	}

	public int getType() {
		return this.type;
	}

	public int getErrorID() {
		return this.err;
	}

	public String getObject() {
		return this.obj;
	}

	/**
	 * Each keyword has an English and, for most, a Chinese spelling mapped to the same code;
	 * "loop" is handled in resolveID instead.
	 */
	protected void init() {
		this.keyWordMap = new TreeMap<String, Integer>();
		this.keyWordMap.put("if", 21);
		this.keyWordMap.put("如果", 21);
		this.keyWordMap.put("else", 22);
		this.keyWordMap.put("否则", 22);
		this.keyWordMap.put("while", 23);
		this.keyWordMap.put("当", 23);
		this.keyWordMap.put("var", 24);
		this.keyWordMap.put("定义", 24);
		this.keyWordMap.put("return", 29);
		this.keyWordMap.put("返回", 29);
		this.keyWordMap.put("break", 30);
		this.keyWordMap.put("中断", 30);
		this.keyWordMap.put("switch", 33);
		this.keyWordMap.put("case", 34);
	}

	/**
	 * Splits at the last dot: "a.b.c" gives obj "a.b", lexValue "c" and fullLexValue "a.b.c". Only
	 * the name part is looked up, and -1 means it is not a keyword.
	 */
	protected int resolveID(String idv) {
		int p = idv.lastIndexOf('.');
		if (p > 0) {
			String objPart = idv.substring(0, p);
			String namePart = idv.substring(p + 1);

			this.fullLexValue = idv;
			this.obj = objPart;
			this.lexValue = namePart;
			idv = namePart;
		} else {
			this.obj = null;
			this.lexValue = idv;
			this.fullLexValue = idv;
		}
		
		Object v = this.keyWordMap.get(idv);
		if (v != null)
			return (int) v;
		if ("loop".equals(idv))
			return 31;
		return -1;
	}

	/**
	 * Normalizes lexValue to lowercase, so "TRUE" is reported as "true".
	 */
	protected int resolveConst(String s) {
		if (s.equalsIgnoreCase("true")) {
			this.lexValue = "true";
			this.type = 3;
			return 16;
		} else if (s.equalsIgnoreCase("false")) {
			this.lexValue = "false";
			this.type = 3;
			return 16;
		}
		return -1;
	}
}
