/*
 * Answers the "isADFWebPage" property for Eclipse expression evaluation. The result is true only
 * when the receiver is an IFile whose extension is jspx, xhtml or jsff (in any letter case) and
 * whose project is faceted and has the "oracle.adf.web" facet. Every other case returns false.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * ADF Web Page property tester.
 */
public class ADFWebPagePropertyTester extends PropertyTester {

    /** JSPX extension */
    private static final String JSPX = "jspx"; //$NON-NLS-1$

    /** Facelet extension */
    private static final String FACELET = "xhtml"; //$NON-NLS-1$

    /** JSF Fragment extension */
    private static final String JSFF = "jsff"; //$NON-NLS-1$

    /** PROPERTY */
    private static final String PROPERTY_NAME = "isADFWebPage"; //$NON-NLS-1$

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.expressions.PropertyTester#test(java.lang.Object,
     * java.lang.String, java.lang.Object[], java.lang.Object)
     */
    public boolean test(Object receiver, String propertyName, Object[] args, Object expectedValue) {

        // Any other property name gives false instead of an exception.
        if (!propertyName.equals(PROPERTY_NAME)) {
            return false;
        }

        if (receiver instanceof IFile) {
            IFile ifile = (IFile)receiver;
            // Files without an extension have a null extension.
            String extension = ifile.getFileExtension();
            // The constant is on the left, so a file with no extension (a null extension) simply
            // fails the match; "Page.JSPX" would match.
            if (JSPX.equalsIgnoreCase(extension)
                || FACELET.equalsIgnoreCase(extension)
                || JSFF.equalsIgnoreCase(extension)) {
                try {
                    // A CoreException from either facet query counts as not being an ADF page.
                    if (!FacetedProjectFramework.isFacetedProject(ifile.getProject())
                        || !FacetedProjectFramework.hasProjectFacet(ifile.getProject(), "oracle.adf.web")) { //$NON-NLS-1$
                        return false;
                    }
                } catch (CoreException e) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }
}
