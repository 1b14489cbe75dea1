/*
 * A stateless singleton that turns a variable's scope into an ADF EL prefix. It uses a fixed,
 * unmodifiable map that covers three ADF scopes. Method references are handled through their value
 * reference, and every case without a mapping gives the empty prefix.
 */
package oracle.eclipse.tools.adf.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE;

/**
 * Utility to compute the ADF scope prefix (e.g. "pageFlowScope.") for the
 * variable behind a value or method reference.
 */
public final class AdfExpressionPrefixUtil {
  public static final AdfExpressionPrefixUtil INSTANCE = new AdfExpressionPrefixUtil();
  
  private static final String EMPTY_PREFIX = "";  //$NON-NLS-1$
  private static final String BACK_BEAN_SCOPE_PREFIX = "backingBeanScope."; //$NON-NLS-1$
  private static final String PAGE_FLOW_SCOPE_PREFIX = "pageFlowScope."; //$NON-NLS-1$
  private static final String VIEW_SCOPE_PREFIX = "viewScope."; //$NON-NLS-1$
  
  /**
   * Only the backing-bean, page and view ADF scopes have entries. The map is made unmodifiable so
   * the shared singleton cannot be changed.
   */
  private static final Map<SCOPE, String> ADF_PREFIX_MAP;
  static {
    final Map<SCOPE, String> adfPrefixMap = new HashMap<SCOPE, String>();
    adfPrefixMap.put(SCOPE.ADF_BACKING_BEAN_SCOPE, BACK_BEAN_SCOPE_PREFIX);
    adfPrefixMap.put(SCOPE.ADF_PAGE_SCOPE, PAGE_FLOW_SCOPE_PREFIX);
    adfPrefixMap.put(SCOPE.ADF_VIEW_SCOPE, VIEW_SCOPE_PREFIX);
    
    ADF_PREFIX_MAP = Collections.unmodifiableMap(adfPrefixMap);
  }
  
  private AdfExpressionPrefixUtil() {
    // singleton constructor
  }
  
  /**
   * Returns the empty prefix when there is no variable or when the scope is not in the map, and a
   * null scope also misses the HashMap. For example, ADF_VIEW_SCOPE gives "viewScope.".
   */
  public String getAdfExpressionPrefix(ValueReference valueRef) {
    final Variable var = valueRef.getVariable();
    if (var == null) {
      return EMPTY_PREFIX;
    }
    final SCOPE scope = var.getScope();
    final String prefix = ADF_PREFIX_MAP.get(scope);
    
    return (prefix == null) ? EMPTY_PREFIX : prefix;
  }
  
  /**
   * A method reference without a value reference gets the empty prefix. Otherwise the variable is
   * looked up through the value reference.
   */
  public String getAdfExpressionPrefix(MethodReference methodRef) {
    final ValueReference valueRef = methodRef.getValueReference();
    if (valueRef == null) {
      return EMPTY_PREFIX;
    }
    return getAdfExpressionPrefix(valueRef);
  }
}
