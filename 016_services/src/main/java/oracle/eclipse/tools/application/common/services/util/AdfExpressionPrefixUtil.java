/*
 * Chooses the scope prefix to put before an ADF EL expression for a value or method reference,
 * based on the variable behind the reference. Two particular variable classes, matched by class
 * name, always get an empty prefix. Other variables get the prefix for their scope from a fixed
 * table, or an empty prefix if the scope is not in it. A binder context can switch the scope
 * lookup off through its ADD_PREFIX value. With no context, scope prefixing stays on. A missing
 * variable or value reference yields an empty prefix.
 */
package oracle.eclipse.tools.application.common.services.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

/**
 * Provides AdfExpressionPrefixUtil as a utility to allow constructing a valid ADF EL expression
 * based on a given ADFValueReference.
 */
public final class AdfExpressionPrefixUtil {

    /**
     * AdfExpressionPrefixUtil instance.
     */
    public static final AdfExpressionPrefixUtil INSTANCE = new AdfExpressionPrefixUtil();

    /**
     * Compared with var.getClass().getName(), so the '$' nested-class form must match exactly. If
     * either class is renamed or moved, it falls through to the scope table.
     */
    private static final String DEVICE_SCOPE_CLASS =
            "oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable$MobileDeviceScopeVariable";
    private static final String SECURITY_CONTEXT_CLASS =
            "oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable$MobileSecurityContextVariable";

    private static final String EMPTY_PREFIX                    = "";
    private static final String APPLICATION_SCOPE_PREFIX        = "applicationScope.";
    private static final String BACK_BEAN_SCOPE_PREFIX         = "backingBeanScope.";
    private static final String PAGE_FLOW_SCOPE_PREFIX          = "pageFlowScope.";
    private static final String VIEW_SCOPE_PREFIX               = "viewScope.";

    /**
     * Both maps are filled once in the static block and wrapped as unmodifiable, so lookups need
     * no locking.
     */
    private static final Map<String,String> CLASS_PREFIX_MAP;
    private static final Map<SCOPE, String> ADF_PREFIX_MAP;
    static {
        final Map<String,String> classPrefixMap = new HashMap<String,String>();
        classPrefixMap.put(DEVICE_SCOPE_CLASS, EMPTY_PREFIX);
        classPrefixMap.put(SECURITY_CONTEXT_CLASS, EMPTY_PREFIX);
        CLASS_PREFIX_MAP = Collections.unmodifiableMap(classPrefixMap);

        final Map<Variable.SCOPE, String> adfPrefixMap = new HashMap<Variable.SCOPE, String>();
        adfPrefixMap.put(SCOPE.APPLICATION_SCOPE, APPLICATION_SCOPE_PREFIX);
        adfPrefixMap.put(SCOPE.ADF_BACKING_BEAN_SCOPE, BACK_BEAN_SCOPE_PREFIX);
        adfPrefixMap.put(SCOPE.ADF_PAGE_SCOPE, PAGE_FLOW_SCOPE_PREFIX);
        adfPrefixMap.put(SCOPE.ADF_VIEW_SCOPE, VIEW_SCOPE_PREFIX);
        ADF_PREFIX_MAP = Collections.unmodifiableMap(adfPrefixMap);
    }

    /**
     * This class is not instantiable.
     */
    private AdfExpressionPrefixUtil() {
        // deliberately left blank
    }

    public String getAdfExpressionPrefix(final ValueReference valueRef) {
        return this.getAdfExpressionPrefix(valueRef, true);
    }

    /**
     * When addPrefix is false, only the class table is consulted. Its entries are empty, so every
     * path through this branch returns "".
     */
    private String getAdfExpressionPrefix(final ValueReference valueRef, final boolean addPrefix) {
        final Variable var = valueRef.getVariable();
        if (var == null) {
            return EMPTY_PREFIX;
        }
        // The class check runs before the scope check, so the two mobile variable classes get ""
        // even if their scope has a prefix in the table.
        String prefixForClass = CLASS_PREFIX_MAP.get(var.getClass().getName());
        if (prefixForClass != null) {
            return prefixForClass;
        }
        if (addPrefix) {
            SCOPE scope = var.getScope();
            String prefix = ADF_PREFIX_MAP.get(scope);
            // For example, APPLICATION_SCOPE gives "applicationScope.". Any scope other than the
            // four in the table gives "".
            return prefix == null ? EMPTY_PREFIX : prefix;
        } else {
            return EMPTY_PREFIX;
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case. A context without ADD_PREFIX
     * therefore turns scope prefixes off, while a null context goes to the one-argument overload,
     * which turns them on.
     */
    public String getAdfExpressionPrefix(final ValueReference valueRef, final IDocumentBinderContext context) {
        boolean addPrefix = false;
        if (context != null) {
            String addPrefixValue = context.get(IDocumentBinderContext.Key.ADD_PREFIX);
            addPrefix = Boolean.parseBoolean(addPrefixValue);
            return this.getAdfExpressionPrefix(valueRef, addPrefix);
        }
        return getAdfExpressionPrefix(valueRef);
    }

    /**
     * methodRef must be non-null. Only the value reference it wraps decides the prefix.
     */
    public String getAdfExpressionPrefix(final MethodReference methodRef) {
        final ValueReference valueRef = methodRef.getValueReference();
        if (valueRef == null) {
            return EMPTY_PREFIX;
        }
        return getAdfExpressionPrefix(valueRef);
    }

}
