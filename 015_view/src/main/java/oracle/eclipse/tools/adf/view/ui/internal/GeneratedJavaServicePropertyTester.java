/*
 * Answers the isJavaService property used to enable menu items. It returns true only when the
 * receiver is a workspace file with no generated session bean, maps to a Java element whose type
 * is a class rather than an interface, has a service definition id, and has Java source content
 * type. Any other property name, any failed check or a CoreException gives false. getType resolves
 * the type from a compilation unit, a class file or a type element.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.view.appgen.utils.JavaServiceUtil;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanUtil;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * Implements the custom property tester factory for the conditions enabling/disabling menu items.
 *
 */
public class GeneratedJavaServicePropertyTester extends PropertyTester {
    /**
     * javaSource content type.
     */
    private static final String CTYPE_JAVASOURCE = "org.eclipse.jdt.core.javaSource";
    /**
     * Name of the property to test.
     */
    private static final String PROPERTY_NAME = "isJavaService";


    @Override
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        if (!property.equals(PROPERTY_NAME)) {
            return false;
        }
        if (!(receiver instanceof IFile)) {
            return false;
        }
        IFile file = (IFile) receiver;
        if (SessionBeanUtil.getGeneratedSessionBean(file) != null) {
            return false;
        }
        // JavaCore.create returns null for a file it cannot map to a Java element, such as a
        // non-Java file.
        IJavaElement javaElement = JavaCore.create(file);
        if (javaElement == null) {
            return false;
        }
        try {
            IType type = getType(javaElement);
            if (type == null || type.isInterface()) {
                return false;
            }

            String id = JavaServiceUtil.findServiceDefinitionId(file);
            if (id == null) {
                return false;
            }
            IContentDescription contentDesc = file.getContentDescription();
            if(contentDesc == null){
                return false;
            }
            IContentType contentType = contentDesc.getContentType();
            if (contentType == null
                || !CTYPE_JAVASOURCE.equals(contentType.getId())) {
                return false;
            }
        } catch (CoreException e) {
            // A CoreException from any step in the block counts as "not a Java service" instead of
            // propagating to the caller.
            return false;
        }
        return true;
    }
    
    /**
     * For a compilation unit, findPrimaryType gives the type named after the file, or null when
     * there is none. Element kinds other than the three checked also give null.
     */
    private IType getType(IJavaElement element) {
        IType type = null;

        if (element instanceof ICompilationUnit) {
            type = ((ICompilationUnit) element).findPrimaryType();
            
        } else if (element instanceof IClassFile) {
            type = ((IClassFile) element).getType();
            
        } else if (element instanceof IType) {
            type = (IType)element;
        }

        return type;
    }
}
