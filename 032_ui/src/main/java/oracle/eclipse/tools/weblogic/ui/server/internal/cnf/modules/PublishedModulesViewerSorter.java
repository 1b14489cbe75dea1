/*
 * Orders viewer elements by category, putting shared-library roots first and published modules
 * last, while comparing server-view modules against published modules case-insensitively by their
 * shown names.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules;

import oracle.eclipse.tools.weblogic.server.modules.PublishedModule;
import oracle.eclipse.tools.weblogic.server.modules.SharedLibraryRoot;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.wst.server.ui.internal.view.servers.ModuleServer;

public class PublishedModulesViewerSorter extends ViewerSorter
{
	
	public PublishedModulesViewerSorter()
	{
		
	}
	
	/**
	 * Categories are compared before names, so -5 sorts before elements that get the inherited
	 * default of 0, and 10 sorts after them.
	 */
	public int category( Object element )
	{
		if( element instanceof SharedLibraryRoot )
			return -5;
		if( element instanceof PublishedModule )
			return 10;
		return super.category( element );
	}

	/**
	 * The two mixed-type branches run before the inherited compare, so these pairs bypass the
	 * category ordering and are sorted by name alone.
	 */
	public int compare( Viewer viewer, Object e1, Object e2 )
	{
		//Server view modules and published modules are compared by name
		if( e1 instanceof ModuleServer && e2 instanceof PublishedModule )
		{
			ModuleServer ms = (ModuleServer) e1;
			PublishedModule pm = (PublishedModule) e2;
			return ms.getModuleDisplayName().compareToIgnoreCase( pm.label() );
		}
		if( e2 instanceof ModuleServer && e1 instanceof PublishedModule )
		{
			ModuleServer ms = (ModuleServer) e2;
			PublishedModule pm = (PublishedModule) e1;
			return pm.label().compareToIgnoreCase( ms.getModuleDisplayName() );			
		}
			
		// Any other pair is sorted by category, then by label.
		return super.compare( viewer, e1, e2 );
	}

}
