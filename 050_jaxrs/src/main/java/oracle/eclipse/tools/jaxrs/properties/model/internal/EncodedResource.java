/*
 * Holds the Encoded annotation element for setting and clearing. The model has no Value property,
 * so no binding is ever created.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IEncoded model with its annotation element.
 */
public final class EncodedResource extends AnnotationResource
{
    public EncodedResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
