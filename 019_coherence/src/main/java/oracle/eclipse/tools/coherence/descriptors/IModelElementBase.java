package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;

/**
 * Common base of the element types that stand as one of several possible types of an element
 * property (a name, an instance, a marker such as exit-process).
 */
public interface IModelElementBase extends Element
{
    ElementType TYPE = new ElementType( IModelElementBase.class );
}
