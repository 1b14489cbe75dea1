/*
 * Wraps a Java model element so it can be shown in the UI with a label, a tooltip and a workbench
 * image. Equality treats elements for the same Java type as equal. The label is computed on first
 * use and stored through the base class. The tooltip prefers the workspace resource path over the
 * element's own path.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaElementLabelProvider;

public class DescribableJavaElement extends BaseDescribableDecorator<IJavaElement>
{
    
    private static final JavaElementLabelProvider LABEL_PROVIDER = new JavaElementLabelProvider( JavaElementLabelProvider.SHOW_QUALIFIED );

    private boolean useSimpleName;
    
    public DescribableJavaElement( final IJavaElement javaElement, final boolean useSimpleName )
    {
        super( javaElement );
        this.useSimpleName = useSimpleName;
    }
    
    /**
     * On the first call the label becomes the bare element name when useSimpleName is set,
     * otherwise the qualified text from the shared JDT label provider. Later calls return that
     * stored value, so the label is not recomputed if the element changes.
     */
    @Override
    protected final String getLabel()
    {
        if (super.getLabel() != null)
        {
            return super.getLabel();
        }
        setLabel(useSimpleName? getDecoratedObject().getElementName()
                : LABEL_PROVIDER.getText( getDecoratedObject() ));
        return super.getLabel();
    }
    
    /**
     * An element with a workspace resource shows its full workspace path. An element without a
     * resource falls back to its path in OS form, and to null when it has neither.
     */
    protected final String getToolTipText()
    {
        final IResource resource = getDecoratedObject().getResource();
        if (resource != null)
        {
            return resource.getFullPath().toString();
        }
        final IPath path = getDecoratedObject().getPath();
        if (path != null)
        {
            return path.toOSString();
        }
        return null;
    }

    protected final ImageManager.IImageData getImageData()
    {
        return ImageManager.getInstance().getWorkbenchImageData( getDecoratedObject() );
    }

    @Override
    public final int hashCode()
    {
        return baseDecoratorHashCode();
    }

    /**
     * After baseEquals passes, the other object is cast to this class. Types are then compared
     * with JDTUtil, and every other kind of element with DTRTUtil.equals.
     */
    @Override
    public final boolean equals( final Object obj )
    {
        if (baseEquals( obj ))
        {
            final IJavaElement anotherJavaElement = ((DescribableJavaElement)obj).getDecoratedObject();
            if (getDecoratedObject() instanceof IType)
            {
                return JDTUtil.equals( (IType)getDecoratedObject(), anotherJavaElement);
            }
            return DTRTUtil.equals(getDecoratedObject(), anotherJavaElement);
        }
        return false;
    }
    
}
