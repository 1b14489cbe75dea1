/*
 * Backs the HeaderParam model. The false flag makes its Value one string, read and written as the
 * annotation's value attribute.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IHeaderParam model with its annotation element.
 */
public final class HeaderParamResource extends AnnotationResource
{
    public HeaderParamResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
