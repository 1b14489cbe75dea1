/*
 * Property-free common base for the two child types a parent action can hold.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;

public interface IParentActionOutcome extends Element
{
    ElementType TYPE = new ElementType( IParentActionOutcome.class );
}
