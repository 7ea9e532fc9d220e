package com.vellelia.yeslibrary.parser;

/**
 * A grammar symbol. A terminal carries the token id that Lexer.next() returns (15 id, 16 const,
 * 26 ';'...); a nonterminal carries an id from 100 up, so the two never meet. Rule builds its
 * statement text from the names.
 */
public class Factor {
	private int id = -1;

	private String name = null;

	private boolean terminal = false;

	public Factor(int id, String name, boolean terminal) {
		this.id = id;
		this.name = name;
		this.terminal = terminal;
	}

	public int getID() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public boolean isTerminal() {
		return this.terminal;
	}
}
