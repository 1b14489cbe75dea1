/*
 * Decides which tabs of a resource bundle expression dialog to show, and which to preselect, for a
 * model feature. getTabsToShow returns ALL only when external bundle variables exist for the
 * feature. getDefaultTab parses the feature's current string value as an EL expression and looks
 * up the first referenced variable at the feature's offset in its document. It picks RESOURCES
 * when that variable's type is a Java resource bundle. Any step that finds nothing falls back to
 * VARIABLES.
 */
package oracle.eclipse.tools.webtier.common.services.resource;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.webtier.common.services.variables.ELExpression;
import oracle.eclipse.tools.webtier.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.webtier.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.common.services.variables.VariableQuery;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Utility class that provides the information for the ResourceBundle expression dialog pages.
 */
@SuppressWarnings("restriction")
public class BindUtil {

    /**
     * getTabsToShow returns only VARIABLES or ALL, and getDefaultTab returns only VARIABLES or
     * RESOURCES.
     */
    public enum BindDialogTab { VARIABLES, RESOURCES, ALL}

    /**
     * Shared instance; the private constructor prevents any other instance from being created.
     */
    public static final BindUtil INSTANCE = new BindUtil();

    private BindUtil() {
    }

    /**
     * Find the tab(s) to display.
     * @param eObject
     * @param eFeature
     * @param expectedResTime
     * @return
     */
    public BindDialogTab getTabsToShow(EObject eObject, EStructuralFeature eFeature, 
            Collection<ResolutionTime> expectedResTime) {

        // requiresImplicitBundle returns false, so this block, including its localization context
        // lookup, is not entered.
        if (requiresImplicitBundle(eObject)) {
            IResourceBundleExt bundleExt = ResourceBundleUtil.INSTANCE.getBundleExtFromLocalizationContext(eObject, eFeature);
            if (bundleExt == null) {
                return BindDialogTab.VARIABLES;
            }
        }
        // An empty array means there are no external bundle variables for this feature at the
        // expected resolution times, so only the variables tab is shown.
        Variable[] vars = ResourceBundleUtil.INSTANCE.getExternalVariableBundles(eObject, eFeature, expectedResTime);
        if (vars.length == 0) {
            return BindDialogTab.VARIABLES;
        }

        return BindDialogTab.ALL;
    }
    
    /**
     * Find the tab to pre select if there's an existing resourcebundle expression.
     * @param eObject
     * @param eFeature
     * @return
     */
    public BindDialogTab getDefaultTab(EObject eObject, EStructuralFeature eFeature) {
        
        // Null and any non-string value fall back to VARIABLES before parsing is attempted.
        Object value = eObject.eGet(eFeature);
        if (!(value instanceof String)) {
            return BindDialogTab.VARIABLES;
        }
        
        // Leading and trailing whitespace is removed before the value reaches the EL parser.
        String stringValue = ((String) value).trim();
        ValueReferenceELParser parser = new ValueReferenceELParser();
        ELExpression expr = parser.getELExpression(stringValue);
        if (expr == null) {
            return BindDialogTab.VARIABLES;
        }
        // Only the first value reference decides the tab: for a value with two references, the
        // model object name of the first is looked up and the second is ignored.
        List<ValueReferenceELParser.ValueReferenceELExpr> exprs = parser.getExpressions(expr.getElText());
        if (exprs.size() == 0) {
            return BindDialogTab.VARIABLES;
        }
        String varName = exprs.get(0).getModelObjectName();
        
        // Without a base file there is no document to query for the variable, so the default is
        // kept.
        IFile iFile = ResourceBundleUtil.INSTANCE.getBaseFile(eObject);
        if (iFile == null) {
            return BindDialogTab.VARIABLES;
        }
        IDocument iDoc = ResourceBundleUtil.INSTANCE.getDocument(iFile);
        // The query is positioned at the feature's offset in that document, cast to int from the
        // value getOffset returns.
        VariableQuery bundleVarQuery = new DocumentVariableQuery(iDoc, (int) ResourceBundleUtil.INSTANCE.getOffset(eObject, eFeature));
        // Adds a resolution-time filter to the plain name match; see NameMatcherForVar.
        VariableQuery.NameMatcher matcher = new NameMatcherForVar(varName, expr);
        List<Variable> variables = bundleVarQuery.findVariable(matcher);
        if (variables == null || variables.size() == 0) {
            return BindDialogTab.VARIABLES;
        }

        // When several variables match, the first one in the query result decides the tab.
        Variable var = variables.get(0);
        if (var.getType() instanceof JavaResourceBundleDataType) {
            return BindDialogTab.RESOURCES;
        }

        return BindDialogTab.VARIABLES;
    }

    /**
     * Matches variables by name that are visible at the resolution time of the expression:
     * runtime for '#' expressions, compile time otherwise.
     */
    private static final class NameMatcherForVar extends VariableQuery.NameMatcher
    {
        /**
         * True only for '#' expressions; the escape type is checked once, at construction.
         */
        private final boolean _isRuntimeExpr;

        public NameMatcherForVar(String varName, ELExpression expr)
        {
            super(varName);
            _isRuntimeExpr = (expr.getEscapeType() == ELExpression.EscapeType.HASH_SIGN);
        }

        public boolean matches(Variable variable)
        {
            // A name match alone is not enough: a '#' expression needs a runtime-visible variable,
            // and any other escape type needs a compile-time-visible one. For example, a variable
            // that matches by name but is only compile-time visible is rejected for a '#'
            // expression.
            if (super.matches(variable))
            {
                if (_isRuntimeExpr && variable.getResolutionType().isRuntimeVisible())
                {
                    return true;
                }
                if (!_isRuntimeExpr && variable.getResolutionType().isCompileTimeVisible())
                {
                    return true;
                }
            }
            return false;
        }
    }

    // Imports are not queried yet, so an implicit bundle is never required.
    private boolean requiresImplicitBundle(EObject eObject) {
        return false;
    }

}
