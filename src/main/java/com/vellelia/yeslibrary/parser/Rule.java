/*
 * Holds one grammar production: a left-side Factor, an ordered array of right-side Factors, an
 * index and a priority, plus an int flag and the closeRule and slAsString switches that callers
 * set or read. The printable form "left -> r1 r2 ..." is built once in the constructor, kept in
 * statement, and returned later by getStringStatement.
 */
package com.vellelia.yeslibrary.parser;

// 编译原理中的一个产生式
public class Rule {
	private int index = -1;
	
	private int priority = 0;
	
	private Factor leftPart = null;

	private Factor rightParts[] = null;
	
	private int flag = 0;

	private String statement = null;

	private boolean closeRule = false;
	
	private boolean slAsString = true;

	/**
	 * Both left and right must be non-null, because the constructor builds the statement text from them
	 * immediately.
	 */
	public Rule(int index, int priority, Factor left, Factor[] right, boolean flagCloseRule) {
		this.index = index;
		this.priority = priority;
		leftPart = left;
		rightParts = right;
		this.closeRule = flagCloseRule;
		// The statement is cached once here, and right is kept by reference without a copy, so
		// later changes to its elements show in getStatement but not in getStringStatement.
		statement = getStatement();
	}
	
	/**
	 * 获取产生式的索引
	 * 
	 * @return
	 */
	public int getIndex() {
		return this.index;
	}
	
	/**
	 * 获取当前的优先级
	 * 
	 * @return
	 */
	public int getPriority() {
		return this.priority;
	}

	/**
	 * 获取左侧文法
	 * 
	 * @return
	 */
	public Factor getLeft() {
		return this.leftPart;
	}

	/**
	 * 获取右侧文法
	 * 
	 * @return
	 */
	public Factor[] getRight() {
		return this.rightParts;
	}

	public Factor getRightAt(int i) {
		return this.rightParts[i];
	}

	public int getRightLen() {
		return this.rightParts.length;
	}

	public boolean isCloseRule() {
		return this.closeRule;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}

	
	public int getFlag() {
		return this.flag;
	}
	
	public void setSLAsString(boolean asString) {
		this.slAsString = asString;
	}

	public boolean isSLAsString() {
		return this.slAsString;
	}

	/**
	 * Rebuilds the text on every call by joining the right-side names with single spaces after "
	 * -> ". For example, left E with right E, +, T gives "E -> E + T". An empty right array leaves
	 * strright null and gives "E -> null".
	 */
	public String getStatement() {
		String strleft = this.leftPart.getName();
		String strright = null;
		int countRight = this.rightParts.length;
		for (int i = 0; i < countRight; i++) {
			if (strright == null) {
				strright = this.rightParts[i].getName();
			} else {
				strright = strright + " " + this.rightParts[i].getName();
			}
		}
		return strleft + " -> " + strright;
	}

	public String getStringStatement() {
		return this.statement;
	}
}
