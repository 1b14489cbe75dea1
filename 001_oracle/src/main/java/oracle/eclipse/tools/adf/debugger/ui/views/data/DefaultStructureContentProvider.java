/*
 * Base type for providers that list the child elements of a structure element, with a context and
 * evaluator passed on each call.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

public abstract class DefaultStructureContentProvider {
	public abstract List<Element> getChildren(Element element,
			Context context, DebuggerEvaluator evaluator);
}
