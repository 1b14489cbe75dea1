/*
 * Holds package-private constants: a templates folder prefix and the JSTL localization-context
 * parameter name with its default value.
 */
package oracle.eclipse.tools.webtier.jstl;

/**
 * Utility class for the jstl libraries manipulations.
 */
public class JstlFacetUtil
{
  
    static final String TEMPLATES_FOLDER="templates/";
    static final String LOCALIZATION_CONTEXT_PARAM_NAME="javax.servlet.jsp.jstl.fmt.localizationContext";
    static final String LOCALIZATION_CONTEXT_PARAM_VALUE="resources.application";
    
}
