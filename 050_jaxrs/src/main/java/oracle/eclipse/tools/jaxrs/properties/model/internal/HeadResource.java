package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IHead model with its annotation element.
 */
public final class HeadResource extends AnnotationResource
{
    public HeadResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
