/*
 * Backs the ApplicationPath model. The false flag keeps its Value a single string, read and
 * written as the annotation's value attribute.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IApplicationPath model with its annotation element.
 */
public final class ApplicationPathResource extends AnnotationResource
{
    public ApplicationPathResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
