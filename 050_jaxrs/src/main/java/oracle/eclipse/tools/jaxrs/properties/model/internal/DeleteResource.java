package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IDelete model with its annotation element.
 */
public final class DeleteResource extends AnnotationResource
{
    public DeleteResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
