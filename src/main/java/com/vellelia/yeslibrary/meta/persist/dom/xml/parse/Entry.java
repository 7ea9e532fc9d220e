package com.vellelia.yeslibrary.meta.persist.dom.xml.parse;

/**
 * A span of the analysed text, from index bg to index ed, both included (-1 while not found).
 * The type tells what was found: 1 a string, 2 blanks, 3 a name, 4 a comment.
 */
public class Entry {

	private int type = 0;

	private int bg = -1;

	private int ed = -1;

	public void setType(int type) {
		this.type = type;
	}

	public int getBg() {
		return this.bg;
	}

	public void setBg(int bg) {
		this.bg = bg;
	}

	public int getEd() {
		return this.ed;
	}

	public void setEd(int ed) {
		this.ed = ed;
	}
}
