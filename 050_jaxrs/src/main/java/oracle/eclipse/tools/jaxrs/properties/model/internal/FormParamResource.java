/*
 * Backs the FormParam model. The false flag stores its Value as one string in the annotation's
 * value attribute.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IFormParam model with its annotation element.
 */
public final class FormParamResource extends AnnotationResource
{
    public FormParamResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
