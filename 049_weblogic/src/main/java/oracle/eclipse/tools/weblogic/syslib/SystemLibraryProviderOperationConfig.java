package oracle.eclipse.tools.weblogic.syslib;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

/**
 * The settings of the "WebLogic system libraries" library provider: the libraries it puts in
 * the project's system libraries container.
 */
public class SystemLibraryProviderOperationConfig extends LibraryProviderOperationConfig
{
    private final List<ISystemLibrary> systemLibraries = new ArrayList<ISystemLibrary>();

    public List<ISystemLibrary> getSystemLibraries()
    {
        return this.systemLibraries;
    }
}
