/*
 * Backs the MatrixParam model. With the false flag, its Value is a single string held in the
 * annotation's value attribute.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IMatrixParam model with its annotation element.
 */
public final class MatrixParamResource extends AnnotationResource
{
    public MatrixParamResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
