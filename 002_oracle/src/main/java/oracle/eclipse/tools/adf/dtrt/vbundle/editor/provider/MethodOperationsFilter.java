package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.adf.model.utils.StandardOperationDef;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;

import org.eclipse.jface.viewers.Viewer;

/**
 * <p>The {@link MethodOperationsFilter} IS A {@link DtrtAdaptingFilter}</p>
 * <p>It is able to show or hide all {@link OperationDefinition} objects that are method or operation definitions
 * or not.</p>
 *
 */
public class MethodOperationsFilter extends DtrtAdaptingFilter {

    private final boolean excludeMethods;
    private final boolean includeConstructor;

    /**
     * @see #EXCLUDE_METHOD_OPERATIONS
     * @see #INCLUDE_ONLY_METHOD_OPERATIONS
     */
    public MethodOperationsFilter(boolean excludeMethods, boolean includeConstructor) {
        this.excludeMethods = excludeMethods;
        this.includeConstructor = includeConstructor;
    }

    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        // Elements are adapted first, so wrapped objects are judged by what they adapt to.
        Object adaptedElement = adapt(element);

        if (adaptedElement instanceof OperationDefinition) {
            // In exclusion mode constructors and standard operations always pass; only methods are
            // hidden.
            if (excludeMethods) {
                return !DTRTvUtil.isMethod((NamedDefinition) adaptedElement);
            }

            // In inclusion mode standard operation definitions always pass alongside methods, and
            // constructors pass only when includeConstructor is set.
            if (adaptedElement instanceof StandardOperationDef || 
                DTRTvUtil.isMethod((NamedDefinition) adaptedElement) ||
                (includeConstructor && DTRTvUtil.isConstructor((NamedDefinition) adaptedElement))) {
                return true;
            }

            return false;
        }

        // Anything that is not an operation definition is never filtered out.
        return true;
    }

    /**
     * Filter all {@link OperationDefinition} objects that are method definitions.
     */
    public static final MethodOperationsFilter EXCLUDE_METHOD_OPERATIONS = new MethodOperationsFilter(true, false);
    /**
     * Filter out all {@link OperationDefinition} objects that are not method definitions.
     */
    public static final MethodOperationsFilter INCLUDE_ONLY_METHOD_OPERATIONS = new MethodOperationsFilter(false, false);
    /**
     * Filter out all {@link OperationDefinition} objects that are not method or constructor definitions.
     */
    public static final MethodOperationsFilter INCLUDE_ONLY_METHOD_OPERATIONS_AND_CONSTRUCTORS =
        new MethodOperationsFilter(false, true);
}
