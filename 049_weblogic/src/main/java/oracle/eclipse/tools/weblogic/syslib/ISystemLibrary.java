package oracle.eclipse.tools.weblogic.syslib;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;

/**
 * A jar of the WebLogic installation put on a project's class path by the system libraries
 * container.
 */
public interface ISystemLibrary extends Element
{
    ElementType TYPE = new ElementType( ISystemLibrary.class );
}
