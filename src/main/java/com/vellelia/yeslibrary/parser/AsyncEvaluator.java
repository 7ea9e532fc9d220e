/*
 * Evaluates a parsed expression tree with an explicit cursor instead of recursive calls, so
 * evaluation can stop at an asynchronous call and continue later from the same node. The fields
 * pos, lastPos and direction form that cursor. run hands the node at pos to its runRuleN method by
 * rule index, and each method either enters a child or, once a child has come back, computes its
 * own value and moves to its parent. A method returning true stops the loop. An asynchronous call
 * leaves its job in delayDo, and resume feeds the result back and continues the walk.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IExecutorHook;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IFuncImplMap;
import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * EC is the caller's context type; it is passed unchanged to every runRuleN method and on to the
 * environment and function implementations.
 */
public class AsyncEvaluator<EC extends IEvalContext> implements IExecutor {

	// ------------------------------------------------------------------------
	// 方向，向下
	// ------------------------------------------------------------------------
	private static final int D_Enter = 0;

	// ------------------------------------------------------------------------
	// 方向，向上
	// ------------------------------------------------------------------------
	private static final int D_Reverse = 1;

	// -----------------------------------------------------------------------------
	// 方向，跳出，用于While循环
	// -----------------------------------------------------------------------------
	private static final int D_Break = 2;

	// ------------------------------------------------------------------------
	// 生成ID的种子
	// ------------------------------------------------------------------------
	private static int seed = 0;

	// ------------------------------------------------------------------------
	// 语法树
	// ------------------------------------------------------------------------
	private SyntaxTree syntaxTree = null;

	// ------------------------------------------------------------------------
	// 函数实现映射
	// ------------------------------------------------------------------------
	private IFuncImplMap functionImplMap = null;

	// ------------------------------------------------------------------------
	// 传入参数
	// ------------------------------------------------------------------------
	private EvalParas<EC> paras = null;

	// ------------------------------------------------------------------------
	// 异步监听者
	// ------------------------------------------------------------------------
	private IAsyncListener listener = null;

	// ------------------------------------------------------------------------
	// 任务的上下文
	// ------------------------------------------------------------------------
	private EC cacheContext = null;

	// ------------------------------------------------------------------------
	// 上一次处理的指针
	// ------------------------------------------------------------------------
	private Item lastPos = null;

	// ------------------------------------------------------------------------
	// 当前处理的指针
	// ------------------------------------------------------------------------
	private Item pos = null;

	// ------------------------------------------------------------------------
	// 当前方向
	// ------------------------------------------------------------------------
	private int direction = -1;

	// ------------------------------------------------------------------------
	// 异步的节点
	// ------------------------------------------------------------------------
	private Item asyncItem = null;

	// ------------------------------------------------------------------------
	// 延迟处理对象
	// ------------------------------------------------------------------------
	private IDelayDo delayDo = null;

	// 记录当前列表索引
	private IObjectLoop loop = null;

	// 外层循环的列表索引
	private List<IObjectLoop> loopStack = new ArrayList<IObjectLoop>();

	// 执行器钩子
	private IExecutorHook hook = null;

	// 求值环境，用于变量赋值
	private IEvalEnv evalEnv = null;

	private String script = null;

	/**
	 * Per-instance number drawn from the static seed in the constructor; seed is pre-incremented,
	 * so the first instance gets 1.
	 */
	private int oid = -1;
	
	/**
	 * Set to true by runFunction when a call resolves to a macro and the walk is broken off;
	 * nothing in this class clears it except setMacroDelayDo.
	 */
	private boolean isMacroDelayDo = false;

	public boolean isMacroDelayDo(){
		return isMacroDelayDo;
	}
	
	public void setMacroDelayDo(boolean isMacroDelayDo){
		this.isMacroDelayDo = isMacroDelayDo;
	}
	
	public void setScript(String script) {
		this.script = script;
	}

	@Override
	public void setListener(IAsyncListener listener) {
		this.listener = listener;
	}

	@Override
	public IAsyncListener getListener() {
		return this.listener;
	}

	/**
	 * Replaces the context passed to later runRuleN calls without moving the cursor;
	 * execWithContext and runWithContext also set it.
	 */
	public void setEvalContext(EC evalContext) {
		this.cacheContext = evalContext;
	}

	/**
	 * The hook is asked needBreak after each synchronous function call, after each completed
	 * environment assignment and in resume; when it answers true, the walk stops with the cursor
	 * already moved to that node's parent.
	 */
	public void setHook(IExecutorHook hook) {
		this.hook = hook;
	}

	// -----------------------------------------------------------------------------
	// constructor
	// -----------------------------------------------------------------------------
	public AsyncEvaluator(IFuncImplMap functionImplMap, IEvalEnv<EC> evalEnv, SyntaxTree syntaxTree, EvalScope scope) {
		// paras is the current parameter frame, holding the environment and the scope whose heap
		// variables, let and assignments use; runFunction replaces it with its parent frame when
		// control comes back through a call's name node.
		this.evalEnv = evalEnv;
		this.functionImplMap = functionImplMap;
		this.syntaxTree = syntaxTree;
		this.paras = new EvalParas<EC>();
		this.paras.setEnv(evalEnv);
		this.paras.setScope(scope);
		// seed is static and shared by all instances, so each new evaluator gets the next number.
		this.oid = ++seed;
	}

	// ------------------------------------------------------------------------
	// 从最左叶子节点开始执行
	// ------------------------------------------------------------------------
	public Object execWithContext(EC evalContext) throws Exception {
		// Restarts from the start node and runs until the walk finishes or first stops. With
		// topFirst false, a pending asynchronous job is started inside run itself. The returned
		// value is whatever the root holds when run stops, which is final only when isFinish is
		// true.
		this.cacheContext = evalContext;
		this.lastPos = null;
		// If the search finds no start node anywhere, pos is null, the loop in run never executes
		// and success is reported at once with the root's current value.
		this.pos = this.findLeafRule(); // 最左最底部的节点
		this.direction = D_Enter;

		return this.run(false, false);
	}

	public IDelayDo execWithContextEx(EC evalContext) throws Exception {
		// Same start as execWithContext, but run is told not to start the pending job; the caller
		// receives it, or null when the walk finished or was stopped by the hook or a macro, and
		// is responsible for calling doImpl.
		this.cacheContext = evalContext;
		this.lastPos = null;
		this.pos = this.findLeafRule(); // 最左最底部的节点
		this.direction = D_Enter;

		this.run(true, false);

		return this.delayDo;
	}

	public void prepare(IEvalContext evalContext) {
		// Only resets the cursor; the evalContext argument is not stored, so a context must still
		// be supplied through runWithContext before the walk runs.
		this.lastPos = null;
		this.pos = this.findLeafRule(); // 最左最底部的节点
		this.direction = D_Enter;
	}

	@SuppressWarnings("unchecked")
	public IDelayDo runWithContext(IEvalContext evalContext) throws Exception {
		// Runs from wherever the cursor stands, without resetting it, so a prior prepare or an
		// earlier stop decides where evaluation picks up; like execWithContextEx it returns the
		// pending job without starting it.
		this.cacheContext = (EC) evalContext;
		this.run(true, false);
		return this.delayDo;
	}

	@Override
	public boolean isFinish() {
		// True once the cursor has left the tree, for example after the main rule writes the root
		// value and clears pos, or when no start node was found.
		return this.pos == null;
	}

	// ------------------------------------------------------------------------
	// 执行
	// ------------------------------------------------------------------------
	protected Object run(boolean topFirst, boolean isResume) throws Exception {

		// Cleared first so that, after the loop, a non-null delayDo means this run left an
		// asynchronous job behind rather than an old one from an earlier run.
		this.delayDo = null;

		while (this.pos != null) {
			// This local flag shadows the field only inside the loop body; after the loop, delayDo
			// again refers to the field.
			boolean delayDo = false;
			// Each pass handles exactly one node: the rule method reads direction and lastPos,
			// moves the cursor and returns true when evaluation must pause.
			Rule rule = this.pos.getRule();

			if (rule != null) {
				// The rule index picks the handler; the direction argument equals this.direction
				// at the moment of the call, and the handlers read the field.
				switch (rule.getIndex()) {
					case 0:
						delayDo = this.runRule0(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 1:
						delayDo = this.runRule1(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 2:
						delayDo = this.runRule2(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 3:
						delayDo = this.runRule3(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 4:
						delayDo = this.runRule4(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 5:
						delayDo = this.runRule5(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 6:
						delayDo = this.runRule6(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 7:
						delayDo = this.runRule7(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 8:
						delayDo = this.runRule8(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 9:
						delayDo = this.runRule9(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 10:
						delayDo = this.runRule10(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 11:
						delayDo = this.runRule11(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 12:
						delayDo = this.runRule12(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 13:
						delayDo = this.runRule13(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 14:
						delayDo = this.runRule14(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 15:
						delayDo = this.runRule15(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 16:
						delayDo = this.runRule16(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 17:
						delayDo = this.runRule17(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 18:
						delayDo = this.runRule18(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 19:
						delayDo = this.runRule19(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 20:
						delayDo = this.runRule20(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 21:
						delayDo = this.runRule21(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 22:
						delayDo = this.runRule22(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 23:
						delayDo = this.runRule23(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 24:
						delayDo = this.runRule24(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 25:
						delayDo = this.runRule25(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 26:
						delayDo = this.runRule26(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 27:
						delayDo = this.runRule27(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 28:
						delayDo = this.runRule28(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 29:
						delayDo = this.runRule29(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 30:
						delayDo = this.runRule30(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 31:
						delayDo = this.runRule31(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 32:
						delayDo = this.runRule32(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 33:
						delayDo = this.runRule33(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 34:
						delayDo = this.runRule34(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 35:
						delayDo = this.runRule35(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 36:
						delayDo = this.runRule36(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 37:
						delayDo = this.runRule37(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 38:
						delayDo = this.runRule38(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					case 39:
						delayDo = this.runRule39(cacheContext, this.pos, this.direction, this.lastPos);
						break;
					default:
						break;
				}

			} else {
				// A node without a rule ends the walk: pos null makes the loop exit and run report
				// success.
				this.pos = null;
				this.direction = D_Reverse;
			}

			if (delayDo) {
				// Leaves with pos still set, so isFinish stays false and the cursor keeps its
				// place for resume or a later runWithContext.
				break;
			}
		}

		// Read on every exit, not just on completion, so an interrupted run still returns what the
		// root holds at that point.
		Object value = this.syntaxTree.getRoot().getValue();

		// Three outcomes follow: finished (the listener is told, with isResume saying whether this
		// came from resume), suspended on an asynchronous job, or broken off by the hook or a
		// macro with no job pending.
		if (this.pos == null) {
			if (this.listener != null) {
				listener.successed(isResume, value);
			}
		} else if (this.delayDo != null) {
			if (!topFirst) {
				// Here delayDo is the field. execWithContextEx and runWithContext pass topFirst
				// true and hand the job to their caller instead of starting it here.
				delayDo.doImpl();
			}
		} else {
			// 恢复执行时中断，需要通知钩子
			if (isResume && this.hook != null) {
				// The hook is told about a stop only when it happens during a resumed run; on a
				// first run the caller sees isFinish false instead.
				this.hook.resume(null);
			}
		}

		return value;
	}

	private void setPos(Item item) {
		// Every move records the node being left in lastPos. A rule reached in Reverse gets that
		// node as reverseItem and uses its getIndexInParent to learn which child just finished.
		// Code that assigns lastPos and pos directly instead points lastPos at a child that was
		// never visited, so that the child is skipped.
		this.lastPos = this.pos;
		this.pos = item;
	}

	// ------------------------------------------------------------------------
	// 从root开始，找到本次问题的叶子节点
	// ------------------------------------------------------------------------

	private Item findLeafRule() {
		// Start node of a fresh walk: the first node, left to right, whose rule starts from itself
		// (rules 17, 18, 19, 33 and 35). Nodes above it are first reached in Reverse as their
		// children return.
		return this.findLeafRule(this.syntaxTree.getRoot());
	}

	private Item findLeafRule(Item item) {
		Item pos = null;

		Rule rule = item.getRule();
		// A missing rule gives -1; like any index outside 0 to 39 it falls to default and yields
		// null.
		int ruleId = rule == null ? -1 : rule.getIndex();

		switch (ruleId) {
			case 0:
				pos = this.findLeafRule0(item);
				break;
			case 1:
				pos = this.findLeafRule1(item);
				break;
			case 2:
				pos = this.findLeafRule2(item);
				break;
			case 3:
				pos = this.findLeafRule3(item);
				break;
			case 4:
				pos = this.findLeafRule4(item);
				break;
			case 5:
				pos = this.findLeafRule5(item);
				break;
			case 6:
				pos = this.findLeafRule6(item);
				break;
			case 7:
				pos = this.findLeafRule7(item);
				break;
			case 8:
				pos = this.findLeafRule8(item);
				break;
			case 9:
				pos = this.findLeafRule9(item);
				break;
			case 10:
				pos = this.findLeafRule10(item);
				break;
			case 11:
				pos = this.findLeafRule11(item);
				break;
			case 12:
				pos = this.findLeafRule12(item);
				break;
			case 13:
				pos = this.findLeafRule13(item);
				break;
			case 14:
				pos = this.findLeafRule14(item);
				break;
			case 15:
				pos = this.findLeafRule15(item);
				break;
			case 16:
				pos = this.findLeafRule16(item);
				break;
			case 17:
				pos = this.findLeafRule17(item);
				break;
			case 18:
				pos = this.findLeafRule18(item);
				break;
			case 19:
				pos = this.findLeafRule19(item);
				break;
			case 20:
				pos = this.findLeafRule20(item);
				break;
			case 21:
				pos = this.findLeafRule21(item);
				break;
			case 22:
				pos = this.findLeafRule22(item);
				break;
			case 23:
				pos = this.findLeafRule23(item);
				break;
			case 24:
				pos = this.findLeafRule24(item);
				break;
			case 25:
				pos = this.findLeafRule25(item);
				break;
			case 26:
				pos = this.findLeafRule26(item);
				break;
			case 27:
				pos = this.findLeafRule27(item);
				break;
			case 28:
				pos = this.findLeafRule28(item);
				break;
			case 29:
				pos = this.findLeafRule29(item);
				break;
			case 30:
				pos = this.findLeafRule30(item);
				break;
			case 31:
				pos = this.findLeafRule31(item);
				break;
			case 32:
				pos = this.findLeafRule32(item);
				break;
			case 33:
				pos = this.findLeafRule33(item);
				break;
			case 34:
				pos = this.findLeafRule34(item);
				break;
			case 35:
				pos = this.findLeafRule35(item);
				break;
			case 36:
				pos = this.findLeafRule36(item);
				break;
			case 37:
				pos = this.findLeafRule37(item);
				break;
			case 38:
				pos = this.findLeafRule38(item);
				break;
			case 39:
				pos = this.findLeafRule39(item);
				break;
			default:
				break;

		}

		return pos;
	}

	private Item findLeafRule0(Item item) {
		return this.findLeafRule(item.getFactor(0));
	}

	/**
	 * Pass-through node whose single child's value becomes its own. prepare is called on every
	 * visit, not only on Enter, because nodes above the start node are first reached in Reverse
	 * and never get an Enter step.
	 */
	protected boolean runRule0(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// thisjs exp7 ?
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			// 取子节点的值
			item.setValue(item.getFactor(0).getValue());

			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;
		}

		return false;
	}

	/**
	 * Searches child 0 and falls back to child 2 when child 0's subtree has no start node; returns
	 * null when neither has one, so the caller keeps looking elsewhere.
	 */
	private Item findLeafRule1(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Comma list: expressions alternate with separators, so k expressions make 2k-1 children and
	 * ah = (2k-1+1)/2 = k; for example, 5 children give ah 3. ah is kept on the item across
	 * visits, so it is computed only on the first visit.
	 */
	protected boolean runRule1(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// thisjs exp7 [ , exp7]1...
		if (!item.isPrepared()) {
			item.prepare();

			// 初始化循环规则次数
			item.setAh((item.getChildCount() + 1) / 2);
		}

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			// Position of the last expression: (3-1)*2 = 4 for three expressions. Each returning
			// child overwrites the value, so the list yields the value of its last expression.
			int end = ((item.getAh() - 1) * 2);
			int cur = reverseItem.getIndexInParent();

			item.setValue(reverseItem.getValue());
			if (cur == end) { // 意味着已经到了最后一个参数了
				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				// Steps over the separator at cur+1 into the next expression.
				cur += 2;

				this.setPos(item.getFactor(cur));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule2(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Addition over children 0 and 2, with child 1 the operator. After the left operand returns,
	 * the right one is entered; after the right one, the sum is computed. For example, 2 + 3
	 * classed as type 1 gives the Long 5, and a pair classed as type 2 is joined as text.
	 */
	protected boolean runRule2(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// int_exp.2 exp7 +exp7
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			// When child 0's subtree has no start node, the walk can first arrive here from child
			// 2; cur is then already 2 and the left value is used as it stands.
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				// 1: 整数, 2: 字符串, 4: 数值
				int compatibleType = TypeCheck.getCompatibleType(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.add(right));
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left + right);
						break;
					}
					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						item.setValue(left + right);
						break;
					}
					// Any other type code leaves the item's value as it was before this step.
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				// Reached from cur 0: enters the right operand two positions on.
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;

	}

	private Item findLeafRule3(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Subtraction with the same walk as addition; there is no branch for type 2, so such operands
	 * leave the value unset.
	 */
	protected boolean runRule3(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// int_exp.3 exp7 -exp7
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.subtract(right));
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left - right);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule4(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Multiplication. The long branch uses Java long arithmetic, which wraps silently on overflow,
	 * while the BigDecimal branch is exact.
	 */
	protected boolean runRule4(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// int_exp.4 exp7 *exp7
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.multiply(right));
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left * right);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule5(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Division. BigDecimal results are rounded to 10 decimal places with ROUND_HALF_DOWN, so 1 / 3
	 * gives 0.3333333333 and 2 / 3 gives 0.6666666667. Long division truncates toward zero, so 7 /
	 * 2 gives 3 and -7 / 2 gives -3. A zero divisor throws ArithmeticException in either branch,
	 * and it propagates out of run.
	 */
	protected boolean runRule5(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// int_exp./exp7
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.divide(right, 10, BigDecimal.ROUND_HALF_DOWN));
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left / right);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule6(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Concatenation with &: only a type 2 pair produces a value; any other pair leaves the value
	 * unset.
	 */
	protected boolean runRule6(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// stg_exp.1.2 exp7 & exp7
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {

					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						item.setValue(left + right);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule7(Item item) {
		return this.findLeafRule(item.getFactor(1));
	}

	/**
	 * Unary minus over child 1, with child 0 the sign. The type is checked against null, so only a
	 * value classed as type 4 is negated as a BigDecimal (2.5 gives -2.5); every other value goes
	 * through toLong (3 gives -3).
	 */
	protected boolean runRule7(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// int_exp.5 -exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(1));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			// 取子节点的值，取负
			Object value = item.getFactor(1).getValue();
			item.setValue(TypeCheck.getCompatibleType(value, null) == 4 ? TypeConvertor.toBigDecimal(value).negate() : -TypeConvertor.toLong(value));
			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;
		}

		return false;
	}

	private Item findLeafRule8(Item item) {
		return this.findLeafRule(item.getFactor(1));
	}

	/**
	 * Logical not of child 1; the operand is converted with toBoolean before negation.
	 */
	protected boolean runRule8(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.1-> exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(1));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			// 子节点的值取反
			item.setValue(!TypeConvertor.toBoolean(item.getFactor(1).getValue()));

			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;
		}

		return false;
	}

	private Item findLeafRule9(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Logical or without short circuit: returning from child 0 always enters child 2, so the right
	 * side, and anything it does, is evaluated even when the left side is already true.
	 */
	protected boolean runRule9(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.2 exp8 | exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
				Boolean right = TypeConvertor.toBoolean(rightItem.getValue());

				item.setValue(left || right);

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;

	}

	private Item findLeafRule10(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Logical and, also without short circuit: the right side runs even when the left side is
	 * false.
	 */
	protected boolean runRule10(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.3 exp8 & exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
				Boolean right = TypeConvertor.toBoolean(rightItem.getValue());

				item.setValue(left && right);

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule11(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Equality; getCompatibleType4Logic chooses the comparison. Numbers use compareTo, so 1.0 =
	 * 1.00 is true whatever the scale. Strings ignore case, so 'abc' = 'ABC' is true. Longs,
	 * booleans and dates use equals.
	 */
	protected boolean runRule11(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.4 exp8 = exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				// 1: 整数, 2: 字符串, 3: 日期, 4: 数值, 6: 布尔
				int compatibleType = TypeCheck.getCompatibleType4Logic(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.compareTo(right) == 0);
						break;
					}
					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						item.setValue(left.equalsIgnoreCase(right));
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left.equals(right));
						break;
					}
					case 6: {
						Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
						Boolean right = TypeConvertor.toBoolean(rightItem.getValue());
						item.setValue(left.equals(right));
						break;
					}

					case 3: {
						item.setValue(TypeConvertor.toDate(leftItem.getValue())
								.equals(TypeConvertor.toDate(rightItem.getValue())));
						break;
					}

					// Two nulls compare equal and exactly one null compares unequal; two non-null
					// values of an unmatched type set no value.
					default: {
						if (leftItem.getValue() == null && rightItem.getValue() == null) {
							item.setValue(true);
						} else if (leftItem.getValue() == null && rightItem.getValue() != null) {
							item.setValue(false);
						} else if (leftItem.getValue() != null && rightItem.getValue() == null) {
							item.setValue(false);
						}
						break;
					}
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule12(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Inequality, each typed branch being the negation of the one in '='; its default case sets
	 * nothing, so null operands produce no value here.
	 */
	protected boolean runRule12(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.5 exp8 <> exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType4Logic(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.compareTo(right) != 0);
						break;
					}
					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						item.setValue(!left.equalsIgnoreCase(right));
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(!left.equals(right));
						break;
					}
					case 6: {
						Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
						Boolean right = TypeConvertor.toBoolean(rightItem.getValue());
						item.setValue(!left.equals(right));
						break;
					}

					case 3: {
						item.setValue(!TypeConvertor.toDate(leftItem.getValue())
								.equals(TypeConvertor.toDate(rightItem.getValue())));
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;

	}

	private Item findLeafRule13(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Greater-than. Two nulls give false before any type check. BigDecimal.compareTo returns
	 * exactly -1, 0 or 1, so testing == 1 is a plain greater-than, and 2.50 > 2.5 is false.
	 * Boolean ordering puts false before true, so true > false is true.
	 */
	protected boolean runRule13(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.6 exp8 > exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				if (leftItem.getValue() == null && rightItem.getValue() == null) {
					item.setValue(false);
					item.setUntouched(false);
					this.setPos(item.getParent());
					this.direction = D_Reverse;
					return false;
				}

				//
				int compatibleType = TypeCheck.getCompatibleType4Logic(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.compareTo(right) == 1);
						break;
					}
					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						item.setValue(left.compareToIgnoreCase(right) > 0);
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left > right);
						break;
					}
					case 6: {
						Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
						Boolean right = TypeConvertor.toBoolean(rightItem.getValue());
						item.setValue(left.compareTo(right) == 1);
						break;
					}

					case 3: {
						// For a date pair, a null left side gives false without converting either
						// value.
						if (leftItem.getValue() == null) {
							item.setValue(false);
							break;
						}
						item.setValue(TypeConvertor.toDate(leftItem.getValue())
								.compareTo(TypeConvertor.toDate(rightItem.getValue())) == 1);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule14(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Greater-or-equal: the numeric, boolean and date branches accept a compareTo result of 1 or
	 * 0, and strings accept any result >= 0 ignoring case.
	 */
	protected boolean runRule14(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.7 exp8 >= exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType4Logic(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						int data = left.compareTo(right);
						item.setValue(data == 1 || data == 0);
						break;
					}
					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						int data = left.compareToIgnoreCase(right);
						item.setValue(data >= 0);
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left >= right);
						break;
					}
					case 6: {
						Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
						Boolean right = TypeConvertor.toBoolean(rightItem.getValue());
						int data = left.compareTo(right);
						item.setValue(data == 1 || data == 0);
						break;
					}

					case 3: {
						int data = TypeConvertor.toDate(leftItem.getValue())
								.compareTo(TypeConvertor.toDate(rightItem.getValue()));
						item.setValue(data == 1 || data == 0);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule15(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Less-than, mirroring '>' with -1 in place of 1; there is no early null check here, so nulls
	 * go through TypeCheck like any other value.
	 */
	protected boolean runRule15(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.8 exp8 < exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType4Logic(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						item.setValue(left.compareTo(right) == -1);
						break;
					}
					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						item.setValue(left.compareToIgnoreCase(right) < 0);
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left < right);
						break;
					}
					case 6: {
						Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
						Boolean right = TypeConvertor.toBoolean(rightItem.getValue());
						item.setValue(left.compareTo(right) == -1);
						break;
					}

					case 3: {
						item.setValue(TypeConvertor.toDate(leftItem.getValue())
								.compareTo(TypeConvertor.toDate(rightItem.getValue())) == -1);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;
	}

	private Item findLeafRule16(Item item) {
		Item pos = this.findLeafRule(item.getFactor(0));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(2));
		}
		return pos;
	}

	/**
	 * Less-or-equal: accepts -1 or 0 from compareTo, and any result <= 0 for strings.
	 */
	protected boolean runRule16(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// bool_exp.9 exp8 <= exp8
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(0));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				Item leftItem = item.getFactor(0);
				Item rightItem = item.getFactor(2);

				//
				int compatibleType = TypeCheck.getCompatibleType4Logic(leftItem.getValue(), rightItem.getValue());
				switch (compatibleType) {
					case 4: {
						BigDecimal left = TypeConvertor.toBigDecimal(leftItem.getValue());
						BigDecimal right = TypeConvertor.toBigDecimal(rightItem.getValue());
						int data = left.compareTo(right);
						item.setValue(data == -1 || data == 0);
						break;
					}
					case 2: {
						String left = TypeConvertor.toString(leftItem.getValue());
						String right = TypeConvertor.toString(rightItem.getValue());
						int data = left.compareToIgnoreCase(right);
						item.setValue(data <= 0);
						break;
					}
					case 1: {
						Long left = TypeConvertor.toLong(leftItem.getValue());
						Long right = TypeConvertor.toLong(rightItem.getValue());
						item.setValue(left <= right);
						break;
					}
					case 6: {
						Boolean left = TypeConvertor.toBoolean(leftItem.getValue());
						Boolean right = TypeConvertor.toBoolean(rightItem.getValue());
						int data = left.compareTo(right);
						item.setValue(data == -1 || data == 0);
						break;
					}

					case 3: {
						int data = TypeConvertor.toDate(leftItem.getValue())
								.compareTo(TypeConvertor.toDate(rightItem.getValue()));
						item.setValue(data == -1 || data == 0);
						break;
					}
					default:
						break;
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else { // 已经确认可以跳过了
				this.setPos(item.getFactor(cur + 2));
				this.direction = D_Enter;
			}

		}

		return false;

	}

	/**
	 * A value node is its own start node; its child is read by runRule17, not visited.
	 */
	private Item findLeafRule17(Item item) {
		return item;
	}

	/**
	 * Handles Enter and Reverse alike: copies child 0's value and returns to the parent.
	 */
	protected boolean runRule17(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// value.1 int_range
		item.prepare();

		// 取子节点的值
		item.setValue(item.getFactor(0).getValue());

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	// 取变量
	private Item findLeafRule18(Item item) {
		// A variable reference is its own start node; child 0 supplies the name and qualifier, and
		// nothing below it is evaluated.
		return item;
	}

	/**
	 * Looks the name up in the current scope's heap first, where let and assignments store values,
	 * and otherwise asks the environment, passing the child's obj qualifier.
	 */
	protected boolean runRule18(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// value.2.1 id_macro_inv
		item.prepare();

		//
		Item child = item.getFactor(0);

		String obj = child.getObj();
		String variableName = child.getLexValue();

		EvalScope scope = paras.getScope();
		IEvalEnv<EC> evalEnv = this.paras.getEnv();

		Heap heap = scope.getHeap();

		Object value = null;
		boolean has = false;
		// containVariable is checked rather than a null result, so a heap variable holding null
		// still hides an environment value of the same name.
		if (heap.containVariable(variableName)) {
			value = heap.getVariable(variableName);
			has = true;
		}

		if (!has) {
			value = evalEnv.getValue(context, scope, obj, variableName);
		}

		//
		item.setValue(value);

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	// 函数eval
	private Item findLeafRule19(Item item) {
		// A function call is its own start node; its arguments are entered from runFunction, not
		// found by the search.
		return item;
	}

	// kif(exp.1a,exp.2a,...) kcase(exp.1a,exp.2a,...) 会有一种截断
	private boolean runFunction(EC context, Item item, int direction, Item reverseItem, int needDisableValueCount) throws Exception {
		// 是否需要调用函数
		boolean call = false;

		//
		if (!item.isPrepared()) {
			// Call layout: child 0 is the name, child 1 the opening bracket, arguments sit at 2,
			// 4, 6 with separators between them, and the closing bracket is last. ah (the argument
			// count) and bh (the call kind) are fixed on the first visit and kept on the item.
			item.prepare();

			// 在这里也需要获取参数个数
			int n = (item.getChildCount() - needDisableValueCount - 2) / 2;
			// For example, f(a, b) has six children, giving (6-2)/2 = 2; f() has three, giving
			// (3-2)/2 = 0; f(a) has four, giving 1.
			item.setAh(n);

			//
			Item funcNameItem = item.getFactor(0);
			String funcName = funcNameItem.getLexValue();
			// bh selects how arguments are visited: 0 for iif (a condition and two branches), 1
			// for any other control function (condition/value pairs), and -1 for ordinary calls,
			// which evaluate every argument in order.
			if (funcNameItem.isCtrl()) {
				if ("iif".equalsIgnoreCase(funcName)) {
					item.setBh(0);
				} else {
					item.setBh(1);
				}

			} else {
				item.setBh(-1);
			}
		}

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();

			// 只有当存在参数的时候才走下面逻辑
			if (item.getAh() > 0) {
				// 如果是带有参数的，那么要搜索第一个参数
				this.setPos(item.getFactor(2));
				this.direction = D_Enter;
			} else {
				// 无参数，直接调用
				call = true;
			}

			// 当前为向上的时候
		} else {
			//
			int n = item.getAh();

			//
			int bh = item.getBh();

			// cur turns a child position into an argument index: child 2 is argument 0, child 4
			// argument 1, and so on.
			int id = reverseItem.getIndexInParent(); // 返回子节点的位置
			int cur = (id - 2) / 2; // 计算当前参数索引
			// Control came back through child 0 rather than through an argument: the value is
			// taken from the name node's own first child, and paras is popped to its parent frame
			// before moving up.
			if (id == 0) {
				// 从函数名节点返回
				Item child = item.getFactor(0);
				child = child.getFactor(0);
				item.setValue(child.getValue());

				// 上下文弹栈
				this.paras = this.paras.getParent();

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;

			} else if (cur == n - 1) {
				// 已经处理了最后一个参数，调用函数
				call = true;

			} else if (bh == 0) {
				// iif 处理下一个参数
				boolean b = TypeConvertor.toBoolean(item.getFactor(2).getValue());
				// iif(cond, a, b) with n = 3. After cond (cur 0), a true condition enters a and a
				// false one skips it. After a or its skip (cur 1), a true condition skips b and a
				// false one enters b. Either way cur 2 = n - 1 is reached and the call is made;
				// the branch not taken reaches it with whatever value it already held.
				if (cur == 0) {
					if (b) {
						this.setPos(item.getFactor(4));
						this.direction = D_Enter;

					} else {
						// Skips without evaluating: lastPos names the child as if it had just
						// returned and pos stays on this call, so the next pass re-enters here in
						// Reverse with that child as reverseItem. setPos is not used because it
						// would overwrite lastPos with the current node.
						this.lastPos = item.getFactor(4);
						this.pos = item;
						this.direction = D_Reverse;
					}

				} else if (cur == 1) {
					if (b) {
						this.lastPos = item.getFactor(6);
						this.pos = item;
						this.direction = D_Reverse;
					} else {
						this.setPos(item.getFactor(6));
						this.direction = D_Enter;

					}
				}

			} else if (bh == 1) {
				// Once a condition held (getAs() is 1), the arguments after its value are passed over
				// without evaluation.
				if (item.getAs() == 1) { // 第一个默认参数
					// Trace for (c1, v1, c2, v2, d), n = 5: c1 false skips v1, so c2 is entered;
					// c2 true sets as to 1 and enters v2; after v2 (cur 3) this branch skips d,
					// and cur 4 = n - 1 makes the call.
					this.lastPos = item.getFactor(id + 2);
					this.pos = item;
					this.direction = D_Reverse;

				} else if ((cur % 2) == 0) { // 为记录是否满足条件
					// Even argument indexes hold conditions; the value paired with a condition
					// lies two children further on, at id + 2.
					boolean b = TypeConvertor.toBoolean(item.getFactor(id).getValue());

					if (b) {
						item.setAs(1);
						this.setPos(item.getFactor(id + 2));
						this.direction = D_Enter;

					} else {
						this.lastPos = item.getFactor(id + 2);
						this.pos = item;
						this.direction = D_Reverse;
					}

				} else {
					// With no match yet, an odd index means a value was skipped, so the next
					// condition is entered.
					this.setPos(item.getFactor(id + 2));
					this.direction = D_Enter;
				}

			} else {
				// Ordinary calls enter each argument in turn.
				this.setPos(item.getFactor(id + 2));
				this.direction = D_Enter;
			}

		}
		//
		boolean delayDo = false;
		boolean isBreak = false;
		if (call) {
			// 取出变量
			int n = item.getAh();
			// Arguments are read from children 2, 4, ... in order; skipped ones contribute the
			// values they already hold.
			Object[] vars = new Object[n];
			for (int i = 0; i < n; i++) {
				vars[i] = item.getFactor(2 + i * 2).getValue();
			}

			// 获取函数并且调用，函数原名和变量都全部返回值

			Item child = item.getFactor(0);
			String functionName = child.getLexValue();

			String obj = child.getObj();

			IEvalEnv<EC> evalEnv = this.paras.getEnv();
			EvalScope scope = this.paras.getScope();

			IFunImpl func = null;
			IEvalContext oriContext = null;
			Object value = null;

			// With a qualifier, the environment resolves the target object and may supply its own
			// implementation, and functionImplMap is the fallback; unqualified names are looked up
			// in functionImplMap alone.
			if (obj != null) {
				oriContext = evalEnv.resolveObject(context, scope, obj); // 注意，这里返回的可能为空
				// 尝试从外部寻找改示例对应的方法
				func = evalEnv.evalFuncImpl(context, scope, obj, functionName);
				if (func == null) {
					// 如果为空，那么就从内部寻址
					func = functionImplMap.getFunctionImpl(functionName);
				}
			} else {
				func = functionImplMap.getFunctionImpl(functionName);
			}

			if (func != null) {
				// 调用外部实现
				if (obj != null) {
					// If the object did not resolve, the environment's evalObject handles the call
					// and the implementation found above is not invoked.
					if (oriContext == null) {
						value = evalEnv.evalObject(context, obj, functionName, vars);
					} else {
						// checkAsync decides per call whether the answer comes later. If it does,
						// the node is kept in asyncItem and an AsyncFunDo is stored in delayDo,
						// and the cursor stays on this node so that resume can move to its parent.
						delayDo = func.checkAsync(functionName, oriContext, vars);
						item.setDispatched(true);
						if (delayDo) {
							this.asyncItem = item;
							this.delayDo = new AsyncFunDo(func, functionName, oriContext, vars, this);
						} else {
							// Synchronous result; afterwards the hook may still ask for a break,
							// and then the walk stops after moving to the parent, with no job
							// pending.
							value = func.eval(functionName, oriContext, vars, this);

							if (this.hook != null && this.hook.needBreak()) {
								isBreak = true;
								delayDo = true;
							}
						}
					}

				} else {
					delayDo = func.checkAsync(functionName, context, vars);
					item.setDispatched(true);
					if (delayDo) {
						this.asyncItem = item;
						this.delayDo = new AsyncFunDo(func, functionName, context, vars, this);
					} else {
						value = func.eval(functionName, context, vars, this);

						if (this.hook != null && this.hook.needBreak()) {
							isBreak = true;
							delayDo = true;
						}
					}

				}

			} else {
				// 到这里，有可能是系统的宏，调用系统的宏执行

				if (oriContext == null) {
					// A macro runs against the resolved object's context when there is one,
					// otherwise against the current context.
					oriContext = context;
				}

				// 检查是否为宏
				Object macroObj = ((IEvalEnv) evalEnv).checkMacro(oriContext, functionName);
				if (macroObj != null) {
					// 调用宏
					((IEvalEnv) evalEnv).evalMacro(item, oriContext, macroObj, vars);
					isBreak = true;
					delayDo = true;
					this.isMacroDelayDo = true;
					// A call node without a parent gets a placeholder parent, so that the move to
					// the parent below leaves pos non-null; a null pos would make run treat the
					// walk as finished and report success.
					if (item.getParent() == null) {
						item.setParent(new Item(item.getRuleFactor()));
					}

				} else {
					// 如果是面向对象
					if (obj != null) {
						value = evalEnv.evalObject(context, obj, functionName, vars);

					} else {
						// 调用错误，找不到对应的函数实现
						throw new ParserException(ParserException.UNIMPLEMENTED_FUNCTION, new ErrorInfo(R.string.UnImpletedFunction, Arrays.asList(new String[]{functionName})));
					}
				}

			}

			// 设置当前的值
			item.setValue(value);

			// For an asynchronous call the value set above is still null, and resume later
			// overwrites it through asyncItem. Only that case leaves pos on the call node.
			if (!delayDo) {
				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;
			} else if (isBreak) { // 中断的时候，先指向父节点
				this.setPos(item.getParent());
				this.direction = D_Reverse;
			}
		}

		return delayDo;
	}

	/**
	 * Passes 0, so for each call form listed the argument count is (children - 2) / 2.
	 */
	protected boolean runRule19(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// 19.1 id_call int_range
		// 19.2 c_kif_call
		// 19.3 kcase_call
		return this.runFunction(context, item, direction, reverseItem, 0);
	}

	/**
	 * Literal nodes return null here, so the search moves on; their parent reads them instead of
	 * starting from them.
	 */
	private Item findLeafRule20(Item item) {
		return null;
	}

	/**
	 * Whether reached by Enter or by Reverse, it only passes control up; it sets no value, so the
	 * parent reads what the item already holds.
	 */
	protected boolean runRule20(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// int_range.1 c_int
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
		}

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	private Item findLeafRule21(Item item) {
		return null;
	}

	protected boolean runRule21(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// int_range.2 c_n_int
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
		}

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	private Item findLeafRule22(Item item) {
		return null;
	}

	protected boolean runRule22(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// decimal_range.1 c_decimal
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
		}

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	private Item findLeafRule23(Item item) {
		return null;
	}

	protected boolean runRule23(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// date_range.1 c_date
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
		}

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	private Item findLeafRule24(Item item) {
		return null;
	}

	protected boolean runRule24(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// date_range.2 c_n_date
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
		}

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	// let_exp
	private Item findLeafRule25(Item item) {
		return this.findLeafRule(item.getFactor(3));
	}

	/**
	 * let name : value. Only child 3 is evaluated, while child 1 supplies the name lexeme. The
	 * binding goes into the current scope's heap, and the let node itself gets no value.
	 */
	protected boolean runRule25(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// let_exp.1 kLet(id,:,exp7)
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(3));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			//
			Item variableNameItem = item.getFactor(1);
			Item variableValueItem = item.getFactor(3);

			EvalScope scope = paras.getScope();

			Heap heap = scope.getHeap();
			heap.addVariable(variableNameItem.getLexValue(), variableValueItem.getValue());

			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;

		}

		return false;
	}

	// whenExp
	private Item findLeafRule26(Item item) {
		// Searches the condition first and falls back to the value at child 5 when the condition's
		// subtree has no start node.
		Item pos = this.findLeafRule(item.getFactor(2));
		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(5));
		}
		return pos;
	}

	/**
	 * when(cond, value), with the condition at child 2 and the value at child 5.
	 */
	protected boolean runRule26(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// when_exp.1-> kWhen(exp7,exp7)
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(2));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				//
				boolean condition = TypeConvertor.toBoolean(item.getFactor(2).getValue());

				if (condition) {
					this.setPos(item.getFactor(5));
					this.direction = D_Enter;
				} else {
					// A false condition skips child 5, so the cur == 5 branch below still runs and
					// copies child 5's value without evaluating it in this pass.
					this.lastPos = item.getFactor(5);
					this.pos = item;
					this.direction = D_Reverse;
				}

			} else if (cur == 5) {

				item.setValue(item.getFactor(5).getValue());

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;
			}

		}

		return false;
	}

	private Item findLeafRule27(Item item) {
		Item pos = this.findLeafRule(item.getFactor(2));

		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(5));
		}

		if (pos == null) {
			pos = this.findLeafRule(item.getFactor(9));
		}

		return pos;
	}

	/**
	 * when(cond, a, else, b), with children 2, 5 and 9. The condition is evaluated once and
	 * re-read at each step. When true, a is entered and b skipped; when false, a is skipped and b
	 * entered. At cur 9 the same condition picks a's or b's value.
	 */
	protected boolean runRule27(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// when_exp.2-> kWhen(exp7,exp7,else,exp7)
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(2));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				//
				boolean condition = TypeConvertor.toBoolean(item.getFactor(2).getValue());

				if (condition) {
					this.setPos(item.getFactor(5));
					this.direction = D_Enter;
				} else {
					this.lastPos = item.getFactor(5);
					this.pos = item;
					this.direction = D_Reverse;
				}

			} else if (cur == 5) {
				//
				boolean condition = TypeConvertor.toBoolean(item.getFactor(2).getValue());

				if (condition) {
					this.lastPos = item.getFactor(9);
					this.pos = item;
					this.direction = D_Reverse;
				} else {
					this.setPos(item.getFactor(9));
					this.direction = D_Enter;
				}

			} else if (cur == 9) {
				//
				boolean condition = TypeConvertor.toBoolean(item.getFactor(2).getValue());

				if (condition) {
					item.setValue(item.getFactor(5).getValue());
				} else {
					item.setValue(item.getFactor(9).getValue());
				}

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;
			}

		}

		return false;
	}

	private Item findLeafRule28(Item item) {
		return this.findLeafRule(item.getFactor(2));
	}

	/**
	 * Same walk as the two-argument when: child 5 is copied at cur 5 whichever way the condition
	 * went.
	 */
	protected boolean runRule28(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// when_exp.3-> kWhen(exp7,exp7,else)
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(2));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();
			if (cur == 2) {
				//
				boolean condition = TypeConvertor.toBoolean(item.getFactor(2).getValue());

				if (condition) {
					this.setPos(item.getFactor(5));
					this.direction = D_Enter;
				} else {
					this.lastPos = item.getFactor(5);
					this.pos = item;
					this.direction = D_Reverse;
				}

			} else if (cur == 5) {
				item.setValue(item.getFactor(5).getValue());

				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;
			}
		}

		return false;
	}

	private Item findLeafRule29(Item item) {
		return null;
	}

	/**
	 * Sets no value, so the parent reads whatever this item already holds.
	 */
	protected boolean runRule29(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// other_value.1 null
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
		}

		// 获取父节点，处理上层规则
		this.setPos(item.getParent());
		this.direction = D_Reverse;

		return false;
	}

	private Item findLeafRule30(Item item) {
		return this.findLeafRule(item.getFactor(2));
	}

	/**
	 * while, with the condition at child 2 and the body at child 5. Each time the body returns,
	 * the condition is entered again, so it is evaluated once per iteration. A false condition, or
	 * a D_Break sent by a wend, leaves the loop. The while node itself gets no value.
	 */
	protected boolean runRule30(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// exp7 : kWhile(exp8, do, body ) 1
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(2));
			this.direction = D_Enter;

			// 跳出循环的时候
		} else if (this.direction == D_Break) {
			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();

			if (cur == 2) {
				boolean b = TypeConvertor.toBoolean(item.getFactor(2).getValue());
				if (b) {
					this.setPos(item.getFactor(5));
					this.direction = D_Enter;

				} else {
					// 获取父节点，处理上层规则
					this.setPos(item.getParent());
					this.direction = D_Reverse;
				}

			} else if (cur == 5) {
				this.setPos(item.getFactor(2));
				this.direction = D_Enter;
			}

		}

		return false;

	}

	private Item findLeafRule31(Item item) {
		return this.findLeafRule(item.getFactor(0));
	}

	/**
	 * Assignment: child 0 wraps the target and child 2 is the expression. A plain name (rule
	 * factor 15 on the wrapper's first child) needs no evaluation, so only the right side is
	 * entered; any other target is evaluated first, and its value converted to a string becomes
	 * the key.
	 */
	protected boolean runRule31(EC context, Item item, int direction, Item _reverseItem) throws Exception {
		// leftOriginValue](:|=)exp7
		item.prepare();

		boolean enter = false;

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();

			Item leftOriginValue = item.getFactor(0);
			leftOriginValue = leftOriginValue.getFactor(0);

			// 规则因子15: 直接以名称赋值的变量
			if (leftOriginValue.getRuleFactor().getID() == 15) {
				this.setPos(item.getFactor(2));
				this.direction = D_Enter;

			} else {
				this.setPos(item.getFactor(0));
				this.direction = D_Enter;
			}

			// 当前为向上的时候
		} else {
			// Back from child 0, the target value is known, so the right side is entered next.
			int cur = _reverseItem.getIndexInParent();

			if (cur == 0) {
				this.setPos(item.getFactor(2));
				this.direction = D_Enter;
			} else if (cur == 2) {

				Item leftOriginValue = item.getFactor(0);
				Item rightValue = item.getFactor(2);

				Item leftreal = leftOriginValue.getFactor(0);

				// variableName holds the target's obj qualifier, not the key; the key is the
				// name's lexeme for factor 15, or else the string form of the evaluated target.
				String variableName = leftreal.getObj();
				String Key = (leftreal.getRuleFactor()
						.getID() == 15 ? leftreal.getLexValue() : TypeConvertor.toString(leftOriginValue.getValue()));

				// 赋值,更新为新变量
				Heap heap = paras.getScope().getHeap();

				// A key already in the heap is updated there directly; otherwise the environment
				// performs the assignment and returns a job object.
				if (heap.containVariable(Key)) {
					heap.addVariable(Key, rightValue.getValue());
					item.setValue(rightValue.getValue());

					// 获取父节点，处理上层规则
					this.setPos(item.getParent());
					this.direction = D_Reverse;

				} else {
					this.delayDo = this.evalEnv.setValue(context, this.paras.getScope(), variableName, Key, rightValue.getValue(), this);

					// A job that needs no delay is done at once and cleared. One that needs a
					// delay stays in delayDo, and returning true stops run with pos still on this
					// node; run then starts the job unless topFirst is set.
					if (!this.delayDo.checkDelay()) {
						// 执行
						this.delayDo.doImpl();
						this.delayDo = null;

						// 赋值
						item.setValue(rightValue.getValue());

						// 获取父节点，处理上层规则
						this.setPos(item.getParent());
						this.direction = D_Reverse;

						// Even a completed assignment stops the walk when the hook asks for a
						// break; pos has already moved to the parent.
						enter = this.hook != null && this.hook.needBreak();
					} else {
						enter = true;
					}

				}

			}

		}

		return enter;
	}

	private Item findLeafRule32(Item item) {
		return this.findLeafRule(item.getFactor(1));
	}

	/**
	 * Top rule. Once its expression returns, the value goes either to the syntax tree root, which
	 * ends the walk by clearing pos, or, when paras carries a root item, to that item, after which
	 * control continues at that item's parent as though the item had just returned.
	 */
	protected boolean runRule32(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// main.1 exp7
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(1));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			Item child = item.getFactor(1);

			//
			Item rootItem = this.paras.getRoot();
			if (rootItem == null) {
				this.syntaxTree.getRoot().setValue(child.getValue());
				this.setPos(null);
			} else {
				// 值为顶层替换
				rootItem.setValue(child.getValue());
				// 赋值之后，指向顶层节点的父节点
				this.setPos(rootItem.getParent());
				// Set after setPos, which would otherwise leave lastPos on this main node; the
				// parent must see rootItem as its returning child.
				this.lastPos = rootItem;
			}

			this.direction = D_Reverse;

		}

		return false;
	}

	private Item findLeafRule33(Item item) {
		return item;
	}

	/**
	 * Breaks out of the nearest enclosing rule-30 node. Nodes in between are not visited: the
	 * while receives D_Break and returns to its parent. With no enclosing while, pos becomes null
	 * and run reports the walk as finished.
	 */
	protected boolean runRule33(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// wend
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();

			// 获取父节点，处理上层规则
			Item _do_while_body = item.getParent();
			while (_do_while_body != null && _do_while_body.getRule().getIndex() != 30) {
				// 直至找到while节点
				_do_while_body = _do_while_body.getParent();

			}
			this.setPos(_do_while_body);
			this.direction = D_Break;
		}

		return false;
	}

	private Item findLeafRule34(Item item) {
		return this.findLeafRule(item.getFactor(1));
	}

	/**
	 * Children: 0 is the type lexeme, 1 the collection, 3 a condition checked for each element, 6
	 * the body. The loop object comes from the environment and is advanced with next before the
	 * condition runs. A false condition skips the body for that element only. An empty collection
	 * goes straight back to the parent.
	 */
	protected boolean runRule34(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// for_loop :List do sent6 end
		item.prepare();

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(1));
			this.direction = D_Enter;

			// 当前为向上的时候
		} else {
			int cur = reverseItem.getIndexInParent();

			if (cur == 1) {
				Item itemType = item.getFactor(0);
				Item itemValue = item.getFactor(1);

				String type = itemType.getLexValue();
				Object value = itemValue.getValue();
				// Child 0 supplies the type lexeme and child 1 the collection value. The loop
				// object is held in a field while the loop runs; an enclosing loop's waits on
				// loopStack until this one ends.
				this.loopStack.add(this.loop);
				this.loop = this.paras.getEnv().getLoop(context, type, 0, value);
				if (this.loop.hasNext()) {
					this.loop.next();
					this.setPos(item.getFactor(3));
					this.direction = D_Enter;
				} else {
					// 获取父节点，处理上层规则
					this.setPos(item.getParent());
					this.direction = D_Reverse;
					// Restores the enclosing loop's object, or null for an outermost loop, so the
					// push made at child 1 is matched by this pop when the loop ends.
					this.loop = this.loopStack.remove(this.loopStack.size() - 1);
				}

			} else if (cur == 3) {
				// The condition is re-entered for every element, so it sees the element that next
				// has just moved to.
				boolean b = TypeConvertor.toBoolean(item.getFactor(3).getValue());
				if (b) {
					this.setPos(item.getFactor(6));
					this.direction = D_Enter;
				} else {
					this.lastPos = item.getFactor(6);
					this.pos = item;
					this.direction = D_Reverse;
				}

			} else if (cur == 6) {

				if (this.loop.hasNext()) {
					this.loop.next();
					this.setPos(item.getFactor(3));
					this.direction = D_Enter;
				} else {
					// 获取父节点，处理上层规则
					this.setPos(item.getParent());
					this.direction = D_Reverse;
					this.loop = this.loopStack.remove(this.loopStack.size() - 1);
				}

			}

		}

		return false;

	}

	/*
	 * sent : exp | for_loop; sent6 : exp | for_loop_6;
	 */
	private Item findLeafRule35(Item item) {
		return item;
	}

	/**
	 * A statement wrapper that is its own start node: on Enter it copies child 0's value, which it
	 * reads without visiting it, and moves up.
	 */
	protected boolean runRule35(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// sent
		item.prepare();

		if (this.direction == D_Enter) {
			// 处理执行的数值
			Item child = item.getFactor(0);
			item.setValue(child.getValue());

			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;
		}

		return false;

	}

	private Item findLeafRule36(Item item) {
		return this.findLeafRule(item.getFactor(2));
	}

	/**
	 * switch(subject, case..., default): the subject is at child 2 and the first entry at child 5,
	 * with further entries every two children, so ah = (childCount - 5) / 2. For example, 11
	 * children give ah 3, entries at 5, 7 and 9, and end = 5 + (3 - 1) * 2 = 9.
	 */
	protected boolean runRule36(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// exp7: kswitch(exp7,kCase(caseItem)1...,default:exp7)
		if (!item.isPrepared()) {
			item.prepare();

			// 初始化循环规则次数
			item.setAh((item.getChildCount() - 5) / 2);
		}

		// 当前为向下的时候
		if (this.direction == D_Enter) {
			item.reset();
			this.setPos(item.getFactor(2));
			this.direction = D_Enter;

		} else {
			int cur = reverseItem.getIndexInParent();

			if (cur == 2) {
				Object value = item.getFactor(2).getValue();

				Item caseItem = item.getFactor(5);
				// The subject reaches the case through the case node's own value, which runCase
				// reads as the left side of its comparison.
				caseItem.setValue(value);

				this.setPos(caseItem);
				this.direction = D_Enter;

			} else {
				int end = 5 + (item.getAh() - 1) * 2;
				Item caseItem = item.getFactor(cur);

				// The first matching case ends the switch, so later entries, including a default,
				// are not visited; after a miss the next entry gets the same subject.
				if (caseItem.getAh() != 0) { // 已经被处理过了
					// 获取父节点，处理上层规则
					this.setPos(item.getParent());
					this.direction = D_Reverse;

				} else if (cur == end) { // 意味着已经到了最后一个参数了
					// 获取父节点，处理上层规则
					this.setPos(item.getParent());
					this.direction = D_Reverse;

				} else { // 已经确认可以跳过了
					Object value = item.getFactor(2).getValue();

					Item nextCaseItem = item.getFactor(cur + 2);
					nextCaseItem.setValue(value);

					this.setPos(nextCaseItem);
					this.direction = D_Enter;

				}

			}

		}

		return false;
	}

	private Item findLeafRule37(Item item) {
		return null;
	}

	/**
	 * kCase wrapper: on Enter it returns straight to its parent without setting a value.
	 */
	protected boolean runRule37(EC context, Item item, int direction, Item _reverseItem) throws Exception {
		// kCase(caseItem)1
		item.prepare();

		if (this.direction == D_Enter) {
			item.reset();

			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;

		}

		return false;
	}

	private Item findLeafRule38(Item item) {
		return null;
	}

	/**
	 * Default branch: evaluates child 3 and passes its value up to the switch.
	 */
	protected boolean runRule38(EC context, Item item, int direction, Item _reverseItem) throws Exception {
		// default:exp7
		item.prepare();

		if (this.direction == D_Enter) {
			item.reset();

			// 执行default的语句（子节点3）
			this.setPos(item.getFactor(3));
			this.direction = D_Enter;
		} else {
			item.setValue(item.getFactor(3).getValue());

			// 获取父节点，处理上层规则
			this.setPos(item.getParent());
			this.direction = D_Reverse;
		}

		return false;
	}

	// ------------------------------------------------------------------------
	// caseItem : exp7
	// ------------------------------------------------------------------------
	private Item findLeafRule39(Item item) {
		// The search inside a case covers only the compared value at child 1; the body at child 4
		// is entered only after a match.
		return this.findLeafRule(item.getFactor(1));
	}

	/**
	 * Case entry: child 1 holds the value to compare and child 4 the body. The subject arrives in
	 * this node's own value, set by runRule36 before entry.
	 */
	private boolean runCase(EC context, Item item, int direction, Item reverseItem) throws Exception {
		// caseItem
		item.prepare();

		if (this.direction == D_Enter) {
			item.reset();
			// Clearing ah on every Enter makes a case that is reached again, for example inside a
			// loop, start out unmatched.
			item.setAh(0);
			this.setPos(item.getFactor(1));
			this.direction = D_Enter;

		} else if (reverseItem.getIndexInParent() == 4) {
			// The body of the matched case is done. A non-zero ah tells runRule36 that this case
			// was taken.
			item.setAh(1);
			item.setValue(item.getFactor(4).getValue());
			this.setPos(item.getParent());
			this.direction = D_Reverse;

			// 当前为向上的时候
		} else {
			boolean ret = false;

			//
			Object leftValue = item.getValue();
			Object rightValue = item.getFactor(1).getValue();

			//
			int compatibleType = TypeCheck.getCompatibleType4Logic(leftValue, rightValue);
			// Strings compare ignoring case, so a subject 'Yes' matches a case 'YES'; a type code
			// outside the five branches leaves ret false, so the case does not match.
			switch (compatibleType) {
				case 4: {
					BigDecimal left = TypeConvertor.toBigDecimal(leftValue);
					BigDecimal right = TypeConvertor.toBigDecimal(rightValue);
					// Uses compareTo, so scale is ignored: 1.0 and 1.00 match a case, as with
					// '='.
					ret = left.compareTo(right) == 0;
					break;
				}
				case 2: {
					String left = TypeConvertor.toString(leftValue);
					String right = TypeConvertor.toString(rightValue);
					ret = left.equalsIgnoreCase(right);
					break;
				}
				case 1: {
					Long left = TypeConvertor.toLong(leftValue);
					Long right = TypeConvertor.toLong(rightValue);
					ret = left.longValue() == right.longValue();
					break;
				}
				case 6: {
					Boolean left = TypeConvertor.toBoolean(leftValue);
					Boolean right = TypeConvertor.toBoolean(rightValue);
					ret = left.booleanValue() == right.booleanValue();
					break;
				}

				case 3: {
					ret = TypeConvertor.toDate(leftValue).equals(TypeConvertor.toDate(rightValue));
					break;
				}
				default:
					break;
			}

			// A match enters the body; a miss returns to the switch with ah still 0.
			if (ret) {
				this.setPos(item.getFactor(4));
				this.direction = D_Enter;
			} else {
				// 获取父节点，处理上层规则
				this.setPos(item.getParent());
				this.direction = D_Reverse;
			}

		}

		return false;
	}

	protected boolean runRule39(EC context, Item item, int direction, Item reverseItem) throws Exception {
		return this.runCase(context, item, direction, reverseItem);
	}

	/**
	 * 异步调用返回后继续执行
	 * 
	 * @param returnValue 异步调用的返回值
	 * @throws Exception
	 */
	@Override
	public Object resume(Object returnValue) throws Exception {
		// Continues after an asynchronous call. It relies on pos still standing on the suspended
		// call node. The returned value is stored on asyncItem, the cursor moves to that node's
		// parent in Reverse, and the walk continues with isResume true, so the listener and hook
		// can tell a resumed run from a first one.
		Object result = null;
		delayDo = null;

		//
		if (this.asyncItem != null) {
			this.asyncItem.setValue(returnValue);
		}

		// 获取父节点，处理上层规则

		this.setPos(this.pos.getParent());
		this.direction = D_Reverse;

		// If the hook wants a break at this point, the value goes to the hook and the walk is not
		// continued; resume then returns null.
		if (this.hook != null && this.hook.needBreak()) {
			this.hook.resume(returnValue);
		} else {
			// 继续执行
			result = this.run(false, true);
		}
		return result;
	}

	/**
	 * 异步发生异常，终止执行
	 * 
	 * @param custom 由外部传入
	 * @param ex 异常
	 */
	@Override
	public void terminate(Object custom, Exception ex) {
		// Drops the pending job, the context and the suspended node; the failure is passed to the
		// listener, or only printed when there is no listener.
		this.delayDo = null;
		this.cacheContext = null;
		this.asyncItem = null;

		if (this.listener != null) {
			this.listener.failed(custom, ex);
		} else {
			if (ex != null) {
				LogUtils.printStackTrace(ex);
			}
		}
	}

	@Override
	public IEvalContext getEvalContext() {
		// The context last supplied, or null after terminate.
		return this.cacheContext;
	}

	@Override
	public EvalScope getEvalScope() {
		// Scope of the current parameter frame, which changes when runFunction pops paras.
		return this.paras.getScope();
	}

	@Override
	public boolean needBreak() {
		// Always false; the stops in this class are driven by the hook and by macro calls, not by
		// this method.
		return false;
	}

}
