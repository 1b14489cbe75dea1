/*
 * Declares the Sapphire element type for a data control context labelled "shared", a marker
 * subtype of IDataControlContext with no properties of its own.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Abstract shared data control context type
 *
 */
@Label(standard="shared")
public interface ASharedDataControlContext extends IDataControlContext
{
    ElementType TYPE = new ElementType( ASharedDataControlContext.class );

}
