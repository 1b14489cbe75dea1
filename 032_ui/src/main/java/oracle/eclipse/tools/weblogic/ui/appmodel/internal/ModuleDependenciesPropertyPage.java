/*
 * Project property page that shows and edits the module dependencies of the selected project. Each
 * call to setElement builds a fresh workspace model, finds the module named after the project, and
 * binds it to the dependencies form; dispose releases that model.
 */
package oracle.eclipse.tools.weblogic.ui.appmodel.internal;

import oracle.eclipse.tools.weblogic.appmodel.IModule;
import oracle.eclipse.tools.weblogic.appmodel.IWorkspaceModel;
import oracle.eclipse.tools.weblogic.appmodel.WorkspaceModelFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphirePropertyPage;

public final class ModuleDependenciesPropertyPage extends SapphirePropertyPage 
{
	private IWorkspaceModel model;
	
	public ModuleDependenciesPropertyPage() 
	{
		super();
	}
	
	@Override
	public void setElement( IAdaptable element )
	{
		super.setElement( element );
		
		this.model = WorkspaceModelFactory.create();
		// The element is cast straight to a project, whose name is the key for looking up the
		// module.
		final IProject project = ( IProject ) element;
		final IModule module = this.model.getModule( project.getName() );
		
		init( module, DefinitionLoader.context( getClass() ).sdef( "WorkspaceModel" ).form( "dependencies.panel" ) );
	}

	@Override
	public void dispose()
	{
		super.dispose();
		
		// The model may be null when setElement was never called or dispose runs twice.
		if( this.model != null )
		{
			this.model.dispose();
			this.model = null;
		}
	}

}
