/*
 * Base Sapphire element type for data control contexts, with no properties;
 * ASharedDataControlContext extends it.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;

/**
 * Abstract data control context
 *
 */
public interface IDataControlContext extends Element
{
    ElementType TYPE = new ElementType( IDataControlContext.class );

}
