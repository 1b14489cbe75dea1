/*
 * Backs the Consumes model in list mode, so its Value text is the annotation's media type array
 * joined by commas.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IConsumes model with its annotation element.
 */
public final class ConsumesResource extends AnnotationResource
{
    public ConsumesResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, true );
    }
}
