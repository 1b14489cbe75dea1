package oracle.eclipse.tools.weblogic.server;

import java.io.File;
import java.util.List;

/**
 * Lists the EJBs of an application, registering the shared libraries it needs first.
 */
public interface IEJBHelper
{
    List<EJBProperty> getEJBList( File application, Library[] libraries );
}
