/*
 * Declares a method call outcome that adds only a display label and no properties.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "toString()" )
public interface IToStringOutcome extends IMethodCallOutcome
{
    ElementType TYPE = new ElementType( IToStringOutcome.class );
}
