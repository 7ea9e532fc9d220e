package com.vellelia.yeslibrary.parser.base;

/**
 * The context an expression is evaluated in. It carries no members of its own: each evaluator
 * environment casts it to the context type it works with (a form context, an object context...).
 */
public interface IEvalContext {
}
