/*
 * Answers the expression-framework property test "isOEPEProject": a receiver passes only when it
 * is an IProject for which DTRTApplicationProjectType resolves a project type. Any other property
 * name or receiver type yields false, and the arguments and expected value are not consulted.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;

/**
 * PropertyTester for OEPE specific artifacts.
 */
public final class OEPEArtifactPropertyTester extends PropertyTester {
	private static final String PROPERTY_isOEPEProject = "isOEPEProject"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object,
	 *      java.lang.String, java.lang.Object[], java.lang.Object)
	 */
	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {

		if (PROPERTY_isOEPEProject.equals(property)
				&& receiver instanceof IProject) {

			// A non-null type means the project is one of the application project kinds this
			// plug-in handles.
			DTRTApplicationProjectType applicationProjectType = DTRTApplicationProjectType
					.getApplicationProjectType((IProject) receiver);
            if (applicationProjectType != null) {
                return true;
            }

		}
		return false;
	}
}
