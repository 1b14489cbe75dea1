package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IPost model with its annotation element.
 */
public final class PostResource extends AnnotationResource
{
    public PostResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
