/*
 * Validates a user library as a JSTL implementation by giving the superclass the class-file path
 * expected inside the implementation jar.
 */
package oracle.eclipse.tools.webtier.jstl;

import oracle.eclipse.tools.webtier.common.services.facet.libraryprovider.UserLibraryVersionValidator;

public class JstlLibraryValidator extends UserLibraryVersionValidator
{

    private static final String CLASS_NAME_IDENTIFYING_IMPLEMENTATION_JAR = "javax/servlet/jsp/jstl/core/LoopTag.class"; //$NON-NLS-1$

    public JstlLibraryValidator()
    {
        super(CLASS_NAME_IDENTIFYING_IMPLEMENTATION_JAR);
    }
    
}
