package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanUtil;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;

/**
 * Property tester that checks if an <code>IFile</code> is a generated session bean 
 */
public class GeneratedSessionBeanPropertyTester extends PropertyTester {

    private static final String PROPERTY_NAME = "isGeneratedSessionBean"; //$NON-NLS-1$

    /* (non-Javadoc)
     * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
     */
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {

        // Only isGeneratedSessionBean is answered; any other property name yields false.
        if(!property.equals(PROPERTY_NAME))
          return false;
        
        // The receiver must be an IFile; any other type fails this cast. The args and
        // expectedValue parameters are never consulted.
        IFile file = (IFile) receiver;

        if(SessionBeanUtil.getGeneratedSessionBean(file) != null)
          return true;
        
        return false;
    }
}
