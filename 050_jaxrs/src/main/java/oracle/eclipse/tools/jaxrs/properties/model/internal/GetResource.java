package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IGet model with its annotation element.
 */
public final class GetResource extends AnnotationResource
{
    public GetResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
