package com.vellelia.yeslibrary.parser;

/**
 * Result of Parser.parse: the root node (rule 32, main). After an
 * evaluation the root holds the result.
 */
public class SyntaxTree {
	private Item root = null;

	public SyntaxTree() {
	}

	public Item getRoot() {
		return root;
	}

	public void setRoot(Item root) {
		this.root = root;
	}
}
