/*
 * Offers a quick fix that lets the user define a library in a dialog and adds the result to the
 * shared library registry. The label names the referenced library.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.ui.j2eelib.SharedLibrariesFrameworkUi;

import org.eclipse.core.resources.IMarker;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class AddLibraryToRegistryResolution implements IMarkerResolution
{
    private final Shell shell;
    private final LibraryModuleRef libraryReference;

    public AddLibraryToRegistryResolution( final Shell shell, final LibraryModuleRef libraryReference )
    {
        this.shell = shell;
        this.libraryReference = libraryReference;
    }
    
    public String getLabel()
    {
        return Resources.bind( Resources.label, this.libraryReference.getName() );
    }

    public void run( final IMarker marker )
    {
        final LibraryModule library = SharedLibrariesFrameworkUi.showAddLibraryDialog( this.shell, false );
        
        // The dialog yields null when the user cancels, and then the registry is left unchanged.
        if( library != null )
        {
            LibraryModulesSvc.getRegistry().add( library );
        }
    }

    /**
     * Messages load from the bundle named after the outer class. label takes the library name as
     * its only argument.
     */
    private static final class Resources extends NLS
    {
        public static String label;
        
        static
        {
            initializeMessages( AddLibraryToRegistryResolution.class.getName(), Resources.class );
        }
    }
    
}
