/*
 * Backs the Produces model in list mode, so its Value text is the comma separated media types of
 * the annotation's array.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IProduces model with its annotation element.
 */
public final class ProducesResource extends AnnotationResource
{
    public ProducesResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, true );
    }
}
