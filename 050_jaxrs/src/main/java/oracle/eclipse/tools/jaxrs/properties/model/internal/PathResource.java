package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IPath model with its annotation element.
 */
public final class PathResource extends AnnotationResource
{
    public PathResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
