/*
 * Backs the DefaultValue model. The false flag makes its Value a plain string stored in the
 * annotation's value attribute.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;

import org.eclipse.sapphire.Resource;

/**
 * Backs an IDefaultValue model with its annotation element.
 */
public final class DefaultValueResource extends AnnotationResource
{
    public DefaultValueResource( final Resource parent, final IAnnotationElement element )
    {
        super( parent, element, false );
    }
}
