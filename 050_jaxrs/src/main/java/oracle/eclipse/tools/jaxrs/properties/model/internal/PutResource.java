package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IPut model with its annotation element.
 */
public final class PutResource extends AnnotationResource
{
    public PutResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
