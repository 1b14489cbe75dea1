/*
 * Defines how a piece of debuggee data is turned into zero or more tree elements.
 */
package oracle.adfdt.debug.common;

import java.util.Collections;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public interface ElementFactory {
	/**
	 * Shared immutable empty result; adding to it throws.
	 */
	public static final List<Element> NO_ELEMENTS =
		Collections.emptyList();
	List<Element> createElements(Context context,
								 DebuggerEvaluator evaluator,
								 DebuggeeData debuggeeData);
}
