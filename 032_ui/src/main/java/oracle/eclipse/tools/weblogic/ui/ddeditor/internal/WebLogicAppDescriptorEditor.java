/*
 * Defines the editor for the WebLogic application descriptor model, with its page taken from the
 * sdef definition tied to this class. Each save also passes the editor's project to the GAR
 * facet's module dependency update.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.facets.WlsGarFacet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ui.def.DefinitionLoader;

public final class WebLogicAppDescriptorEditor extends WebLogicDescriptorEditor
{
	/**
	 * These public constants get their text from the Resources bundle when the class loads, so
	 * they hold whatever the message file supplies.
	 */
	public static final String PAGE_DESIGN = Resources.pageDesign;
	public static final String NODE_WORK_MANAGERS = Resources.nodeWorkManagers;
	
	public WebLogicAppDescriptorEditor()
	{
		super( IWebLogicAppDescriptor.TYPE, DefinitionLoader.sdef( WebLogicAppDescriptorEditor.class ).page( "main" ));
	}
	
	/**
	 * NLS fills the public static fields by name from the bundle whose base name is this class's
	 * full name plus Ext.
	 */
	private static final class Resources extends NLS
	{
		public static String pageDesign;
		public static String nodeWorkManagers;
		
		static
		{
			initializeMessages( WebLogicAppDescriptorEditor.class.getName() + "Ext", Resources.class );
		}
	}
	
    @Override
    public void doSave( final IProgressMonitor monitor )
    {
        // The superclass save runs first, so the dependency update only sees the project after the
        // save.
        super.doSave(monitor);
        final IProject earProject = getProject();
        WlsGarFacet.updateGarModuleDependency(earProject);
        
    }

}
