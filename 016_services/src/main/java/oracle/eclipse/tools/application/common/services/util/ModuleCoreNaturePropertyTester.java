/*
 * Property tester that reports whether an Eclipse project is a flexible project, as
 * ModuleCoreNature decides.
 */
package oracle.eclipse.tools.application.common.services.util;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;

public final class ModuleCoreNaturePropertyTester extends PropertyTester {

  private static final String FLEXIBLE_PROJ_PROP_NAME = "flexibleProject";

  public boolean test(Object receiver, String property, Object[] args, Object value) {
    // Any property other than flexibleProject throws IllegalStateException instead of returning
    // false.
    if (!property.equals(FLEXIBLE_PROJ_PROP_NAME)) {
      throw new IllegalStateException();
    }

    // A receiver that is not a project tests false.
    if (!(receiver instanceof IProject)) {
      return false;
    }
    return ModuleCoreNature.isFlexibleProject((IProject) receiver);
  }

}
