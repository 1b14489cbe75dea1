/*
 * Quick fix that removes the named library reference from a project's classpath through
 * LibraryModulesSvc and reports any CoreException in an error dialog. Its label shows the library
 * name so the user sees which reference will go.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class RemoveLibraryFromClasspathResolution

	implements IMarkerResolution
	
{
	private final IProject project;
	private final String libraryName;
	
	public RemoveLibraryFromClasspathResolution( final Shell shell, final IProject project, final String libraryName )
	{
		this.project = project;
		this.libraryName = libraryName;
	}
	
	public String getLabel()
	{
		// The library name fills the placeholder in the localized label message.
		return Resources.bind( Resources.label, this.libraryName );
	}

	public void run( final IMarker marker )
	{
		try
		{
			LibraryModulesSvc.removeFromClasspath( this.project, this.libraryName );
		}
		catch( final CoreException e )
		{
			DialogService.showErrorDialog( e );
		}
	}
	
	private static final class Resources extends NLS
	{
		public static String label;
		
		static
		{
			// Loads the message bundle named after the outer class and copies each entry into the
			// static field with the matching name.
			initializeMessages( RemoveLibraryFromClasspathResolution.class.getName(), Resources.class );
		}
	}
	
}
