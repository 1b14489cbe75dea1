/*
 * Property tester for the single property "flexibleProject", answering true only when the receiver
 * is an IProject that ModuleCoreNature reports as a flexible project.
 */
package oracle.eclipse.tools.webtier.common.services.util;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;

public final class ModuleCoreNaturePropertyTester extends PropertyTester {
    private static final String FLEXIBLE_PROJ_PROP_NAME = "flexibleProject";//$NON-NLS-1$
    @Override
    public boolean test(final Object receiver, final String property, 
                        final Object[] args, final Object value) {
        // Any other property name throws IllegalStateException instead of returning false.
        if (!property.equals(FLEXIBLE_PROJ_PROP_NAME)) {
            throw new IllegalStateException();
        }
        if (!(receiver instanceof IProject)) {
            return false;
        }
        return ModuleCoreNature.isFlexibleProject((IProject)receiver);    
    }
}
