/*
 * Holds the Provider annotation element for setting and clearing. The model has no Value property,
 * so no binding is ever made.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IProvider model with its annotation element.
 */
public final class ProviderResource extends AnnotationResource
{
    public ProviderResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
