/*
 * Base type for providers that build the child rows of a data view, given the structure element,
 * parent row, context and evaluator.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

public abstract class DefaultDataContentProvider {
	public abstract List<Element> getChildren(Element structureElement,
			Element parentElement, Context context, DebuggerEvaluator evaluator);
}
