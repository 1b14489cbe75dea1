/*
 * Adapts a Java model element as an IOpenable. It can be opened only while the element exists, and
 * it opens in the Java editor. It also answers requests for resource adapters with the element's
 * underlying workspace resource when that resource has the requested type.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.util.IOpenable;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.ui.JavaUI;

public final class OpenableJavaElement extends DescribableJavaElement implements IOpenable
{
    private String typeLabel;

    public OpenableJavaElement(IJavaElement javaElement, boolean useSimpleName)
    {
        super(javaElement, useSimpleName);
    }

    public boolean canOpen()
    {
        // exists() is checked so that elements deleted since this wrapper was created are reported
        // as not openable.
        return getDecoratedObject() != null && getDecoratedObject().exists();
    }

    public void setTypeLabel(String typeLabel)
    {
      this.typeLabel = typeLabel;
    }

    public String getTypeLabel()
    {
      return typeLabel;
    }

    public void open() throws CoreException
    {
        // The two true flags ask JavaUI to activate the editor and reveal the element in it.
        JavaUI.openInEditor(getDecoratedObject(), true, true);
    }

    protected Object doGetAdapter(Class<?> adapter)
    {
        IJavaElement javaElement = getDecoratedObject();

        // Only adapter types that are IResource or a subtype of it are handled here, and every
        // other type goes to the superclass.
        if (javaElement != null && org.eclipse.core.resources.IResource.class.isAssignableFrom(adapter))
        {
            IResource resource = javaElement.getResource();

            // isInstance is false for a null resource or a resource of another type, for example
            // an IFolder requested as IFile, and both cases fall through to super.
            if (adapter.isInstance(resource))
            {
                return resource;
            }
        }

        return super.doGetAdapter(adapter);
    }
}
