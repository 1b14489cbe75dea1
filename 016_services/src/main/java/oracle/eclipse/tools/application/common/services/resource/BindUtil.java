package oracle.eclipse.tools.application.common.services.resource;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.ELExpression;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Determines which tabs of the bind dialogs are shown and selected.
 * 
 * Uses {@link #requiresImplicitBundle(EObject)} to determine whether a built-in bundle is implicitly assigned to a
 * localization context.
 */
public class BindUtil {

	public static enum BindDialogTab {
		VARIABLES, RESOURCES, ALL;
	}

	/**
	 * Singleton
	 */
	public static final BindUtil INSTANCE = new BindUtil();

	private BindUtil() {
	}

	/**
	 * @return which tab(s) need to be shown in case of a "Bind..." operation. Uses
	 *         {@link #requiresImplicitBundle(EObject)} to discover to determine whether
	 *         the localization context implicitly has a resource bundle variable.
	 */
	public BindDialogTab getTabsToShow(EObject eObject,
			EStructuralFeature eFeature, Collection<ResolutionTime> expectedResTime) {
		// This branch is never taken, because requiresImplicitBundle always returns false.
		if (requiresImplicitBundle(eObject)) {
			IResourceBundleExt bundleExt = ResourceBundleUtil.INSTANCE
					.getBundleExtFromLocalizationContext(eObject, eFeature);
			if (bundleExt == null) {
				return BindDialogTab.VARIABLES;
			}
		}
		Variable[] vars = ResourceBundleUtil.INSTANCE.getExternalVariableBundles(
				eObject, eFeature, expectedResTime);
		/*
		 * only a single "All" tab is required if we have any variables - variable dialog supports both variables and resource bundle key selection
		 */
		if (vars.length == 0) {
			// If no variables are found, only the Variables tab is offered.
			return BindDialogTab.VARIABLES;
		}
		else {
			// The All tab covers both variable selection and bundle key selection.
			return BindDialogTab.ALL;
		}
	}

	/**
	 * @return which tab should be used in case an "Edit ..." operation is deemed.
	 *         This uses known variables and resource bundles to find out if
	 *         the value expression references a known variable or a resource
	 *         bundle expression to determine the correct dialog tab.
	 */
	public BindDialogTab getDefaultTab(EObject eObject,
			EStructuralFeature eFeature) {

		final Object value = eObject.eGet(eFeature);
		// Unset or non-string values cannot hold an expression, so they fall back to the Variables
		// tab.
		if (!(value instanceof String)) {
			return BindDialogTab.VARIABLES;
		}
		final String stringValue = ((String) value).trim();
		final ValueReferenceELParser parser = new ValueReferenceELParser();
		ELExpression expr = parser.getELExpression(stringValue);
		if (expr == null) {
			return BindDialogTab.VARIABLES;
		}
		List<ValueReferenceELParser.ValueReferenceELExpr> exprs = parser.getExpressions(expr.getElText());
		if (exprs.size() == 0) {
			return BindDialogTab.VARIABLES;
		}
		// Only the first expression's model object is checked; any later ones do not affect the
		// tab.
		String varName = exprs.get(0).getModelObjectName();

		IFile iFile = ResourceBundleUtil.INSTANCE.getBaseFile(eObject);
		if (iFile == null) {
			return BindDialogTab.VARIABLES;
		}
		IDocument iDoc = ResourceBundleUtil.INSTANCE.getDocument(iFile);
		VariableQuery bundleVarQuery = new DocumentVariableQuery(iDoc,
				(int) ResourceBundleUtil.INSTANCE.getOffset(eObject, eFeature));
		// The matcher also checks resolution time, so a name that is visible only at the wrong
		// phase is not matched.
		VariableQuery.NameMatcher matcher = new NameMatcherForVar(varName, expr);
		List<Variable> variables = bundleVarQuery.findVariable(matcher);
		if (variables == null || variables.size() == 0) {
			return BindDialogTab.VARIABLES;
		}
		Variable var = variables.get(0);
		if (var.getType() instanceof JavaResourceBundleDataType) {
			// Resources is chosen only when the first match is typed as a Java resource bundle.
			return BindDialogTab.RESOURCES;
		}
		return BindDialogTab.VARIABLES;

	}

	private static final class NameMatcherForVar extends VariableQuery.NameMatcher {

		private final boolean _isRuntimeExpr;

		public NameMatcherForVar(String varName, ELExpression expr) {
			super(varName);
			// A '#' expression is evaluated at runtime; any other escape type is treated as
			// compile time.
			_isRuntimeExpr = (expr.getEscapeType() == ELExpression.EscapeType.HASH_SIGN);
		}

		@Override
		public boolean matches(Variable variable) {
			if (super.matches(variable)) {
				// Consider varname + resolution time
				if (_isRuntimeExpr && variable.getResolutionType().isRuntimeVisible()) {
					return true;
				}
				else if (!_isRuntimeExpr
						&& variable.getResolutionType().isCompileTimeVisible()) {
					return true;
				}
			}
			return false;
		}
	}

	/*
	 * Hook for technologies requiring a particular bundle to be set; currently none
	 */
	private boolean requiresImplicitBundle(EObject eObject) {
		// Always false, so no localization context currently gets an implicit bundle.
		return false;
	}

}
