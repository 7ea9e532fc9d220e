package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IFuncImplMap;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Builds the syntax tree of a script and evaluates it with AsyncEvaluator.
 *
 * The tree is made of the rules that AsyncEvaluator runs, by rule index; an inner node has one
 * child per symbol of its rule, tokens included, because the evaluator finds its operands by child
 * index (the right operand of a + is child 2, the body of a while is child 5). The grammar:
 *
 * <pre>
 * main      : # list                                          32 (the root)
 * list      : stmt ; stmt ; ...                                1 (a single stmt stands alone)
 * stmt      : var id = exp                                    25
 *           | if ( exp ) { list }                             26
 *           | if ( exp ) { list } else { list }               27 (else if: the if is the else body)
 *           | if ( exp ) { list } else { }                    28
 *           | while ( exp ) { list }                          30
 *           | loop value ( exp ) { list }                     34
 *           | switch ( exp ) { case ; case ; ... }            36
 *           | return exp                                      32 (ends the script with exp)
 *           | break                                           33
 *           | id = exp  or  id : exp                          31 (the id sits under a 35 node)
 *           | { list }
 *           | exp
 * case      : case exp : { list }                             39
 *           | default : { list }                              38
 * exp       : exp || exp  9 | exp &amp;&amp; exp 10
 *           | exp = exp (or ==) 11 | exp &lt;&gt; exp (or !=) 12 | &gt; 13 | &gt;= 14 | &lt; 15 | &lt;= 16
 *           | exp &amp; exp 6 (text) | exp + exp 2 | exp - exp 3 | exp * exp 4 | exp / exp 5
 *           | - exp 7 | ! exp 8 | ( exp )
 *           | value
 * value     : const 17 | id 18 | fun ( exp , exp ... ) 19
 * const     : integer 20 | negative integer 21 | decimal 22 | text 23 | true/false 24 | null 29
 * </pre>
 *
 * Operators bind as listed, loosest first; each level is left-associative. A statement that starts
 * with a name followed by = or : assigns; elsewhere = compares. Braces around a body may be left
 * out for a single statement. A case does not fall through, so a break that ends a case body is
 * dropped. Text in braces where an operand is expected, as in F({a:1}), is a text constant (see
 * Lexer.next(boolean)).
 *
 * A syntax error throws ParserException: INVALID_INPUT for text the Lexer rejects, UNEXPECTED_INPUT
 * for a token out of place and INCOMPLETE_INPUT when the script ends too early.
 */
public class Parser {
	// ------------------------------------------------------------------------
	// 终结符，下标为Lexer的符号ID；36为根节点的起始标记
	// ------------------------------------------------------------------------
	private static final String[] TOKEN_NAMES = { "+", "&", "-", "*", "/", "||", "&&", "==", "=", "<>", ">", ">=", "<", "<=",
			"fun", "id", "const", "(", ")", ",", "$", "if", "else", "while", "var", "!", ";", "{", "}", "return", "break", "loop",
			"range", "switch", "case", ":", "#" };

	private static final Factor[] TOKENS = new Factor[TOKEN_NAMES.length];

	private static final int T_BEGIN = 36;

	// ------------------------------------------------------------------------
	// 产生式，下标为AsyncEvaluator的规则号
	// ------------------------------------------------------------------------
	private static final Rule[] RULES = new Rule[40];

	/**
	 * Binary operator rule by token id; -1 where the token is no binary operator.
	 */
	private static final int[] BINARY_RULES = { 2, 6, 3, 4, 5, 9, 10, 11, 11, 12, 13, 14, 15, 16 };

	/**
	 * Functions that evaluate only the arguments they need (see AsyncEvaluator.runFunction).
	 */
	private static final String[] CTRL_FUNCTIONS = { "iif", "iifs" };

	static {
		for (int i = 0; i < TOKEN_NAMES.length; i++) {
			TOKENS[i] = new Factor(i, TOKEN_NAMES[i], true);
		}

		Factor main = new Factor(100, "main", false);
		Factor exp7 = new Factor(101, "exp7", false);
		Factor exp8 = new Factor(102, "exp8", false);
		Factor intExp = new Factor(103, "int_exp", false);
		Factor stgExp = new Factor(104, "stg_exp", false);
		Factor boolExp = new Factor(105, "bool_exp", false);
		Factor value = new Factor(106, "value", false);
		Factor intRange = new Factor(107, "int_range", false);
		Factor decimalRange = new Factor(108, "decimal_range", false);
		Factor dateRange = new Factor(109, "date_range", false);
		Factor letExp = new Factor(110, "let_exp", false);
		Factor whenExp = new Factor(111, "when_exp", false);
		Factor otherValue = new Factor(112, "other_value", false);
		Factor leftOriginValue = new Factor(113, "leftOriginValue", false);
		Factor wend = new Factor(114, "wend", false);
		Factor forLoop = new Factor(115, "for_loop", false);
		Factor kCase = new Factor(117, "kCase", false);
		Factor kDefault = new Factor(118, "default", false);
		Factor caseItem = new Factor(119, "caseItem", false);

		Factor lp = TOKENS[17], rp = TOKENS[18], lb = TOKENS[27], rb = TOKENS[28], sc = TOKENS[26], colon = TOKENS[35];

		rule(0, 0, exp7, exp7);
		rule(1, 0, exp7, exp7, sc, exp7);
		rule(2, 5, intExp, exp7, TOKENS[0], exp7);
		rule(3, 5, intExp, exp7, TOKENS[2], exp7);
		rule(4, 6, intExp, exp7, TOKENS[3], exp7);
		rule(5, 6, intExp, exp7, TOKENS[4], exp7);
		rule(6, 4, stgExp, exp7, TOKENS[1], exp7);
		rule(7, 7, intExp, TOKENS[2], exp8);
		rule(8, 7, boolExp, TOKENS[25], exp8);
		rule(9, 1, boolExp, exp8, TOKENS[5], exp8);
		rule(10, 2, boolExp, exp8, TOKENS[6], exp8);
		rule(11, 3, boolExp, exp8, TOKENS[8], exp8);
		rule(12, 3, boolExp, exp8, TOKENS[9], exp8);
		rule(13, 3, boolExp, exp8, TOKENS[10], exp8);
		rule(14, 3, boolExp, exp8, TOKENS[11], exp8);
		rule(15, 3, boolExp, exp8, TOKENS[12], exp8);
		rule(16, 3, boolExp, exp8, TOKENS[13], exp8);
		rule(17, 0, value, intRange);
		rule(18, 0, value, TOKENS[15]);
		rule(19, 0, value, TOKENS[14], lp, exp7, rp);
		rule(20, 0, intRange, TOKENS[16]);
		rule(21, 0, intRange, TOKENS[16]);
		rule(22, 0, decimalRange, TOKENS[16]);
		rule(23, 0, dateRange, TOKENS[16]);
		rule(24, 0, dateRange, TOKENS[16]);
		rule(25, 0, letExp, TOKENS[24], TOKENS[15], TOKENS[8], exp7);
		rule(26, 0, whenExp, TOKENS[21], lp, exp7, rp, lb, exp7, rb);
		rule(27, 0, whenExp, TOKENS[21], lp, exp7, rp, lb, exp7, rb, TOKENS[22], lb, exp7, rb);
		rule(28, 0, whenExp, TOKENS[21], lp, exp7, rp, lb, exp7, rb, TOKENS[22], lb, rb);
		rule(29, 0, otherValue, TOKENS[15]);
		rule(30, 0, exp7, TOKENS[23], lp, exp8, rp, lb, exp7, rb);
		rule(31, 0, exp7, leftOriginValue, TOKENS[8], exp7);
		rule(32, 0, main, TOKENS[T_BEGIN], exp7);
		rule(33, 0, wend, TOKENS[30]);
		rule(34, 0, forLoop, TOKENS[31], value, lp, exp7, rp, lb, exp7, rb);
		rule(36, 0, exp7, TOKENS[33], lp, exp7, rp, lb, caseItem, sc, caseItem, rb);
		rule(37, 0, kCase, TOKENS[34]);
		rule(38, 0, kDefault, TOKENS[15], colon, lb, exp7, rb);
		rule(39, 0, caseItem, TOKENS[34], exp7, colon, lb, exp7, rb);
		// The name assigned to is reduced by rule 35, which hands on what its child holds without
		// evaluating it, so the name is not read first.
		rule(35, 0, leftOriginValue, TOKENS[15]);
	}

	private static void rule(int index, int priority, Factor left, Factor... right) {
		boolean close = right.length > 0 && (right[right.length - 1] == TOKENS[18] || right[right.length - 1] == TOKENS[28]);
		RULES[index] = new Rule(index, priority, left, right, close);
	}

	// ------------------------------------------------------------------------
	// 函数实现映射
	// ------------------------------------------------------------------------
	private IFuncImplMap functionImplMap = null;

	public Parser(IFuncImplMap functionImplMap) {
		this.functionImplMap = functionImplMap;
	}

	/**
	 * Builds the tree of content into tree.
	 *
	 * @return false when the content holds no statement (blank or only comments); the tree then
	 *         evaluates to null
	 * @throws ParserException on a syntax error
	 */
	public boolean parse(String content, SyntaxTree tree) throws ParserException {
		Reader reader = new Reader(content == null ? "" : content);
		ArrayList<Item> list = reader.statementList(Reader.STOP_END);
		Item root = node(32, synthetic(T_BEGIN, ""), list.isEmpty() ? nullValue() : listNode(list));
		tree.setRoot(root);
		return !list.isEmpty();
	}

	/**
	 * Parses content into tree and evaluates it.
	 */
	public <EC extends IEvalContext> Object eval(IEvalEnv<EC> env, String content, SyntaxTree tree, EC context, IAsyncListener listener, EvalScope scope) throws Exception {
		this.parse(content, tree);
		return this.eval(env, tree, context, listener, scope);
	}

	/**
	 * Evaluates a tree that parse built. The result is returned when the evaluation ends without
	 * waiting; otherwise the listener receives it.
	 */
	public <EC extends IEvalContext> Object eval(IEvalEnv<EC> env, SyntaxTree tree, EC context, IAsyncListener listener, EvalScope scope) throws Exception {
		AsyncEvaluator<EC> evaluator = new AsyncEvaluator<EC>(this.functionImplMap, env, tree, scope);
		evaluator.setListener(listener);
		return evaluator.execWithContext(context);
	}

	/**
	 * Like eval, but an evaluation that has to wait is not started on: its pending work is returned
	 * for the caller to run. Null when the evaluation ended.
	 */
	public <EC extends IEvalContext> IDelayDo evalEx(IEvalEnv<EC> env, String content, SyntaxTree tree, EC context, IAsyncListener listener, EvalScope scope) throws Exception {
		this.parse(content, tree);
		AsyncEvaluator<EC> evaluator = new AsyncEvaluator<EC>(this.functionImplMap, env, tree, scope);
		evaluator.setListener(listener);
		return evaluator.execWithContextEx(context);
	}

	// ------------------------------------------------------------------------
	// 构造节点
	// ------------------------------------------------------------------------
	private static Item node(int ruleIndex, Item... children) {
		Item item = new Item(RULES[ruleIndex]);
		for (Item child : children) {
			item.addChild(child);
		}
		return item;
	}

	private static Item leaf(Token token) {
		Item item = new Item(TOKENS[token.id]);
		item.setLexValue(token.lexValue);
		item.setObj(token.obj);
		return item;
	}

	/**
	 * A token the script leaves out but the rule's shape needs, such as the braces around a body
	 * written without them.
	 */
	private static Item synthetic(int tokenId, String lexValue) {
		Item item = new Item(TOKENS[tokenId]);
		item.setLexValue(lexValue);
		return item;
	}

	/**
	 * A constant null: what an empty body or a bare return yields.
	 */
	private static Item nullValue() {
		Item constant = node(29, synthetic(15, "null"));
		return node(17, constant);
	}

	private static Item listNode(ArrayList<Item> list) {
		if (list.size() == 1) {
			return list.get(0);
		}
		Item item = new Item(RULES[1]);
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				item.addChild(synthetic(26, ";"));
			}
			item.addChild(list.get(i));
		}
		return item;
	}

	private static class Token {
		int id;

		String lexValue;

		String obj;

		int type;

		Token(int id, String lexValue, String obj, int type) {
			this.id = id;
			this.lexValue = lexValue;
			this.obj = obj;
			this.type = type;
		}
	}

	/**
	 * One parse: the tokens of the content and the recursive descent over them.
	 */
	private static class Reader {
		static final int STOP_END = 0;

		static final int STOP_BLOCK = 1;

		static final int STOP_CASE = 2;

		private final String content;

		private final ArrayList<Token> tokens = new ArrayList<Token>();

		private int cur = 0;

		Reader(String content) throws ParserException {
			this.content = content;
			Lexer lexer = new Lexer(content);
			int last = -1;
			while (true) {
				// After an operator, '(' , ',', '!' or return an operand follows, and there a '{'
				// opens a text constant rather than a block.
				boolean buildStr = (last >= 0 && last <= 13) || last == 17 || last == 19 || last == 25 || last == 29;
				int id = lexer.next(buildStr);
				if (id == -1) {
					if (lexer.getErrorID() == 1) {
						throw new ParserException(ParserException.INVALID_INPUT, new ErrorInfo(R.string.UnexceptedInput, content));
					}
					break;
				}
				String lexValue = lexer.getLexValue();
				if (id == 32 && lexValue.indexOf(':') == lexValue.length() - 1) {
					// "x:" is read as one range token; before a case body or an assigned value
					// it is the name x and the ':'.
					String name = lexValue.substring(0, lexValue.length() - 1);
					int dot = name.lastIndexOf('.');
					this.tokens.add(new Token(15, dot > 0 ? name.substring(dot + 1) : name, dot > 0 ? name.substring(0, dot) : null, -1));
					this.tokens.add(new Token(35, ":", null, -1));
				} else {
					this.tokens.add(new Token(id, lexValue, lexer.getObject(), lexer.getType()));
				}
				last = id;
			}
		}

		Token peek(int ahead) {
			int i = this.cur + ahead;
			return i < this.tokens.size() ? this.tokens.get(i) : null;
		}

		Token peek() {
			return this.peek(0);
		}

		boolean peekIs(int id) {
			Token t = this.peek();
			return t != null && t.id == id;
		}

		Token next() throws ParserException {
			Token t = this.peek();
			if (t == null) {
				throw this.incomplete();
			}
			this.cur++;
			return t;
		}

		Item expect(int id) throws ParserException {
			Token t = this.next();
			if (t.id != id) {
				throw this.unexpected();
			}
			return leaf(t);
		}

		/**
		 * The message names the script ("Unexpected input in ..."); the code tells the kind.
		 */
		ParserException unexpected() {
			return new ParserException(ParserException.UNEXPECTED_INPUT, new ErrorInfo(R.string.UnexceptedInput, this.content));
		}

		ParserException incomplete() {
			return new ParserException(ParserException.INCOMPLETE_INPUT, new ErrorInfo(R.string.UnexceptedInput, this.content));
		}

		private boolean isDefault(int ahead) {
			Token t = this.peek(ahead), n = this.peek(ahead + 1);
			return t != null && t.id == 15 && t.obj == null && "default".equalsIgnoreCase(t.lexValue) && n != null && n.id == 35;
		}

		private boolean isStop(int stop) {
			Token t = this.peek();
			if (t == null) {
				return true;
			}
			switch (stop) {
			case STOP_BLOCK:
				return t.id == 28;
			case STOP_CASE:
				return t.id == 28 || t.id == 34 || this.isDefault(0);
			default:
				return false;
			}
		}

		// --------------------------------------------------------------------
		// 语句
		// --------------------------------------------------------------------
		/**
		 * Statements separated by ';' up to the stop: the end of the content, a '}' or the next
		 * case. Empty statements are skipped.
		 */
		ArrayList<Item> statementList(int stop) throws ParserException {
			ArrayList<Item> list = new ArrayList<Item>();
			while (true) {
				while (this.peekIs(26)) {
					this.cur++;
				}
				if (this.isStop(stop)) {
					break;
				}
				list.add(this.statement());
				if (this.isStop(stop)) {
					break;
				}
				Token t = this.peek();
				if (t.id != 26) {
					throw this.unexpected();
				}
			}
			return list;
		}

		Item statement() throws ParserException {
			Token t = this.peek();
			if (t == null) {
				throw this.incomplete();
			}
			switch (t.id) {
			case 24:
				return this.let();
			case 21:
				return this.when();
			case 23: {
				Item kw = leaf(this.next());
				Item lp = this.expect(17);
				Item condition = this.expression();
				Item rp = this.expect(18);
				Item[] body = this.body();
				return node(30, kw, lp, condition, rp, body[0], body[1] == null ? nullValue() : body[1], body[2]);
			}
			case 31:
				return this.loop();
			case 33:
				return this.switchExp();
			case 29: {
				Item kw = leaf(this.next());
				Token n = this.peek();
				boolean bare = n == null || n.id == 26 || n.id == 28 || n.id == 34 || this.isDefault(0);
				return node(32, kw, bare ? nullValue() : this.expression());
			}
			case 30:
				return node(33, leaf(this.next()));
			case 27: {
				this.next();
				ArrayList<Item> list = this.statementList(STOP_BLOCK);
				this.expect(28);
				return list.isEmpty() ? nullValue() : listNode(list);
			}
			case 15: {
				Token op = this.peek(1);
				if (op != null && (op.id == 8 || op.id == 35)) {
					Item left = node(35, leaf(this.next()));
					Item assign = leaf(this.next());
					return node(31, left, assign, this.expression());
				}
				return this.expression();
			}
			default:
				return this.expression();
			}
		}

		/**
		 * The body of if, while and loop: the '{', the statements (one node) and the '}'. A single
		 * statement written without braces gets them added. [1] is null for an empty "{ }".
		 */
		private Item[] body() throws ParserException {
			Item[] body = new Item[3];
			if (this.peekIs(27)) {
				body[0] = leaf(this.next());
				ArrayList<Item> list = this.statementList(STOP_BLOCK);
				body[1] = list.isEmpty() ? null : listNode(list);
				body[2] = this.expect(28);
			} else {
				body[0] = synthetic(27, "{");
				body[1] = this.statement();
				body[2] = synthetic(28, "}");
			}
			return body;
		}

		private Item let() throws ParserException {
			Item kw = leaf(this.next());
			Item name = this.expect(15);
			Token op = this.peek();
			if (op != null && (op.id == 8 || op.id == 35)) {
				Item assign = leaf(this.next());
				return node(25, kw, name, assign, this.expression());
			}
			return node(25, kw, name, synthetic(8, "="), nullValue());
		}

		private Item when() throws ParserException {
			Item kw = leaf(this.next());
			Item lp = this.expect(17);
			Item condition = this.expression();
			Item rp = this.expect(18);
			Item[] body = this.body();
			Item then = body[1] == null ? nullValue() : body[1];
			// "if (a) x = 1; else ..." without braces
			Token n = this.peek(), n2 = this.peek(1);
			if (n != null && n.id == 26 && n2 != null && n2.id == 22) {
				this.next();
			}
			if (!this.peekIs(22)) {
				return node(26, kw, lp, condition, rp, body[0], then, body[2]);
			}
			Item elseItem = leaf(this.next());
			if (this.peekIs(21)) {
				Item nested = this.when();
				return node(27, kw, lp, condition, rp, body[0], then, body[2], elseItem, synthetic(27, "{"), nested, synthetic(28, "}"));
			}
			Item[] other = this.body();
			if (other[1] == null) {
				return node(28, kw, lp, condition, rp, body[0], then, body[2], elseItem, other[0], other[2]);
			}
			return node(27, kw, lp, condition, rp, body[0], then, body[2], elseItem, other[0], other[1], other[2]);
		}

		private Item loop() throws ParserException {
			Item kw = leaf(this.next());
			Item source = this.primary();
			Item lp, condition, rp;
			if (this.peekIs(17)) {
				lp = leaf(this.next());
				condition = this.expression();
				rp = this.expect(18);
			} else {
				// Without a condition every element is taken.
				lp = synthetic(17, "(");
				Item constant = node(24, synthetic(16, "true"));
				constant.setValue(Boolean.TRUE);
				condition = node(17, constant);
				rp = synthetic(18, ")");
			}
			Item[] body = this.body();
			return node(34, kw, source, lp, condition, rp, body[0], body[1] == null ? nullValue() : body[1], body[2]);
		}

		private Item switchExp() throws ParserException {
			Item item = new Item(RULES[36]);
			item.addChild(leaf(this.next()));
			item.addChild(this.expect(17));
			item.addChild(this.expression());
			item.addChild(this.expect(18));
			item.addChild(this.expect(27));
			int count = 0;
			while (true) {
				while (this.peekIs(26)) {
					this.cur++;
				}
				Token t = this.next();
				if (t.id == 28 && count > 0) {
					item.addChild(leaf(t));
					break;
				}
				Item caseItem;
				if (t.id == 34) {
					Item kw = leaf(t);
					Item label = this.expression();
					Item colon = this.expect(35);
					Item[] body = this.caseBody();
					caseItem = node(39, kw, label, colon, body[0], body[1], body[2]);
				} else if (this.isDefault(-1)) {
					Item kw = leaf(t);
					Item colon = this.expect(35);
					Item[] body = this.caseBody();
					caseItem = node(38, kw, colon, body[0], body[1], body[2]);
				} else {
					throw this.unexpected();
				}
				if (count > 0) {
					item.addChild(synthetic(26, ";"));
				}
				item.addChild(caseItem);
				count++;
			}
			return item;
		}

		/**
		 * The statements of a case, in braces or up to the next case. A break at their end only
		 * ends the case, which happens anyway, and is left out.
		 */
		private Item[] caseBody() throws ParserException {
			Item[] body = new Item[3];
			ArrayList<Item> list;
			if (this.peekIs(27)) {
				body[0] = leaf(this.next());
				list = this.statementList(STOP_BLOCK);
				body[2] = this.expect(28);
			} else {
				body[0] = synthetic(27, "{");
				list = this.statementList(STOP_CASE);
				body[2] = synthetic(28, "}");
			}
			if (!list.isEmpty() && list.get(list.size() - 1).getRule() == RULES[33]) {
				list.remove(list.size() - 1);
			}
			body[1] = list.isEmpty() ? nullValue() : listNode(list);
			return body;
		}

		// --------------------------------------------------------------------
		// 表达式
		// --------------------------------------------------------------------
		Item expression() throws ParserException {
			return this.binary(1);
		}

		/**
		 * Operators of at least minPriority; the rule's priority is its binding level.
		 */
		private Item binary(int minPriority) throws ParserException {
			Item left = this.unary();
			while (true) {
				Token t = this.peek();
				if (t == null || t.id < 0 || t.id >= BINARY_RULES.length) {
					break;
				}
				Rule rule = RULES[BINARY_RULES[t.id]];
				if (rule.getPriority() < minPriority) {
					break;
				}
				this.next();
				Item right = this.binary(rule.getPriority() + 1);
				left = node(rule.getIndex(), left, leaf(t), right);
			}
			return left;
		}

		private Item unary() throws ParserException {
			Token t = this.peek();
			if (t != null && (t.id == 2 || t.id == 25)) {
				this.next();
				return node(t.id == 2 ? 7 : 8, leaf(t), this.unary());
			}
			return this.primary();
		}

		private Item primary() throws ParserException {
			Token t = this.next();
			switch (t.id) {
			case 16:
				return node(17, this.constant(t));
			case 15:
				if (t.obj == null && "null".equalsIgnoreCase(t.lexValue)) {
					return node(17, node(29, leaf(t)));
				}
				return node(18, leaf(t));
			case 32: {
				// A range such as list1:T stands for its text.
				Item constant = node(23, leaf(t));
				constant.setValue(t.lexValue);
				return node(17, constant);
			}
			case 14:
				return this.call(t);
			case 17: {
				Item inner = this.expression();
				this.expect(18);
				return inner;
			}
			default:
				throw this.unexpected();
			}
		}

		private Item constant(Token t) throws ParserException {
			Item item;
			String text = t.lexValue;
			try {
				switch (t.type) {
				case 0: {
					long v = Long.parseLong(text);
					item = node(text.startsWith("-") ? 21 : 20, leaf(t));
					if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
						item.setValue(Integer.valueOf((int) v));
					} else {
						item.setValue(Long.valueOf(v));
					}
					break;
				}
				case 1:
					item = node(22, leaf(t));
					item.setValue(new BigDecimal(text));
					break;
				case 3:
					item = node(24, leaf(t));
					item.setValue(Boolean.valueOf(text));
					break;
				default:
					item = node(23, leaf(t));
					item.setValue(text);
					break;
				}
			} catch (NumberFormatException e) {
				// "1.2.3", or an integer past the range of long
				if (t.type == 0 && text.indexOf('.') < 0) {
					item = node(22, leaf(t));
					item.setValue(new BigDecimal(text));
				} else {
					throw new ParserException(ParserException.INVALID_INPUT, new ErrorInfo(R.string.UnexceptedInput, this.content));
				}
			}
			return item;
		}

		private Item call(Token t) throws ParserException {
			Item item = new Item(RULES[19]);
			Item name = leaf(t);
			if (t.obj == null) {
				for (String ctrl : CTRL_FUNCTIONS) {
					if (ctrl.equalsIgnoreCase(t.lexValue)) {
						name.setCtrl(true);
					}
				}
			}
			item.addChild(name);
			item.addChild(this.expect(17));
			if (this.peekIs(18)) {
				item.addChild(leaf(this.next()));
				return item;
			}
			while (true) {
				item.addChild(this.expression());
				Token sep = this.next();
				if (sep.id == 18) {
					item.addChild(leaf(sep));
					break;
				}
				if (sep.id != 19) {
					throw this.unexpected();
				}
				item.addChild(leaf(sep));
			}
			return item;
		}
	}
}
