/*
 * Gives a ScopesElement its structure-pane children by calling AdfContextScopesUtils with the flag
 * true. A single instance is created during class initialisation, and the private constructor
 * prevents any other instances.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextScopesUtils;
import oracle.adfdt.debug.scope.ScopesElement;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Sub-view of ScopesElement for DataStructurePane.
 * 
 */
class ScopesStructureContentProvider extends DefaultStructureContentProvider {

    @Override
    public List<Element> getChildren(Element parentElement, Context context,
                                     DebuggerEvaluator evaluator) {
        // Any parent other than a ScopesElement has no structure children and gets an immutable
        // empty list.
        if (parentElement instanceof ScopesElement) {
            return AdfContextScopesUtils.getScopeElements(evaluator,
                                                          true);
        }
        return Collections.emptyList();
    }
    static ScopesStructureContentProvider INSTANCE;
    static {
        ScopesStructureContentProvider.INSTANCE =
                new ScopesStructureContentProvider();
    }
    private ScopesStructureContentProvider() {
        super();
    }
}
