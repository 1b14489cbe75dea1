package oracle.eclipse.tools.webtier.jsf.refactoring.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;

/**
 * Names of resources as the Java class path sees them.
 */
public final class JsfRefactoringUtil {
    private JsfRefactoringUtil() {
    }

    /**
     * The dotted name of the file on the class path without its extension, e.g.
     * "com.acme.messages" for src/com/acme/messages.properties; outside source folders, its
     * project relative path in dotted form.
     */
    public static String getFullyQualifiedFileName(final IFile file) {
        final String baseName = file.getFullPath().removeFileExtension().lastSegment();
        final IJavaElement element = JavaCore.create(file.getParent());
        if (element instanceof IPackageFragment) {
            final String packageName = element.getElementName();
            return packageName.length() == 0 ? baseName : packageName + '.' + baseName;
        }
        if (element != null && element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
            return baseName;
        }
        return file.getProjectRelativePath().removeFileExtension().toString().replace('/', '.');
    }
}
