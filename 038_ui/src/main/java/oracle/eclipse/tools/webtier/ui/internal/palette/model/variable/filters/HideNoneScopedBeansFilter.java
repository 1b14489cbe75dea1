/*
 * Hides value references backed by an ExternalVariable with NONE_SCOPE scope, for both the IFilter
 * and ViewerFilter entry points; everything else passes.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides JSF Managed Bean variables where scope=none
 * 
 */
public class HideNoneScopedBeansFilter extends ViewerFilter implements
		IFilter {

	@Override
	public boolean select(final Object toTest) {
		if (toTest instanceof ValueReference) {
			final ValueReference valRef = (ValueReference)toTest;
			if (isIsNoneScopedBean(valRef)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true only when the variable is an ExternalVariable whose scope is NONE_SCOPE. Other
	 * variable kinds, other scopes and a null variable all give false, so the reference stays
	 * visible.
	 */
	private boolean isIsNoneScopedBean(ValueReference valRef) {
		if (valRef.getVariable() != null &&  valRef.getVariable() instanceof ExternalVariable) {
			final ExternalVariable ref = (ExternalVariable) valRef.getVariable();
			if (ref.getScope() == Variable.SCOPE.NONE_SCOPE) {
				return true;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers
	 * .Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean select(final Viewer viewer, 
			              final Object parentElement,
			              final Object element) {
		// The parent element plays no part; the viewer decision is the same as the single-argument
		// one.
		return select(element);
	}

}
