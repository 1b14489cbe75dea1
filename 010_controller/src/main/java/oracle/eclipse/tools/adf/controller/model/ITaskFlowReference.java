package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;

/**
 * Base type for static and dynamic task flow references.
 */
public interface ITaskFlowReference extends Element
{
    /**
     * Only the subtypes listed in ITaskFlowCallComponent are ever instantiated.
     */
    ElementType TYPE = new ElementType( ITaskFlowReference.class );
}
