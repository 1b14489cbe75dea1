/*
 * Backs the CookieParam model. With the false flag, its Value maps one to one onto the
 * annotation's single value attribute.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an ICookieParam model with its annotation element.
 */
public final class CookieParamResource extends AnnotationResource
{
    public CookieParamResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
