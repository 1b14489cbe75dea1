/*
 * Marks the isolated variant of a data control context; it adds no properties to
 * IDataControlContext and only supplies its own element type.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Interface IsolatedDataControlContext 
 * 
 */
@Label(standard="isolated")
public interface IsolatedDataControlContext extends IDataControlContext {
  ElementType TYPE = new ElementType( IsolatedDataControlContext.class );
}
