/*
 * Backs the PathParam model. The false flag keeps its Value a single string in the annotation's
 * value attribute.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IPathParam model with its annotation element.
 */
public final class PathParamResource extends AnnotationResource
{
    public PathParamResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
