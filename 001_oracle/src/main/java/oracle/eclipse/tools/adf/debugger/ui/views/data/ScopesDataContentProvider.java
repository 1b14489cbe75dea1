/*
 * Provides data-pane content for the scopes node. Under the data root it lists the scope elements
 * from AdfContextScopesUtils with the flag false, while the structure provider passes true. The
 * value column and a shared type column apply only when a ScopesElement is selected.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextScopesUtils;
import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.TypeColumn;
import oracle.adfdt.debug.scope.ScopesElement;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Content provider for the scope elements.
 * 
 */
class ScopesDataContentProvider extends DefaultDataContentProvider {

    @Override
    public List<Element> getChildren(Element structureElement,
                                     Element parentElement, Context context,
                                     DebuggerEvaluator evaluator) {
        // Scope rows are listed only for the data root with a scopes selection; otherwise an
        // immutable empty list is returned.
        if ((structureElement instanceof ScopesElement) &&
            (parentElement instanceof DataRootElement)) {
            return AdfContextScopesUtils.getScopeElements(evaluator, false);
        }
        return Collections.emptyList();
    }

    public boolean includeValueColumn(Element structureElement,
                                      Context context,
                                      DebuggerEvaluator evaluator) {
        return structureElement instanceof ScopesElement;
    }

    public List<DataColumn> getAdditionalColumns(Element structureElement,
                                                 Context context,
                                                 DebuggerEvaluator evaluator) {
        if (structureElement instanceof ScopesElement) {
            return ADDITIONAL_COLUMNS;
        }
        return Collections.emptyList();
    }

    /**
     * This list wraps the common TypeColumn instance and cannot be modified.
     */
    private static final List<DataColumn> ADDITIONAL_COLUMNS =
        Collections.singletonList((DataColumn) TypeColumn.getCommonInstance());
}
