/*
 * Undoes the ADF EAR facet install with one compound operation. It uninstalls the facet libraries,
 * strips the ADF entries from the WebLogic application descriptor and deletes the jar and
 * adf-config.xml that the install copied. A configurator loaded from an extension point may then
 * rework the operation before it runs. Unlike the install, the descriptor step is added whatever
 * the runtime, and failures are handled the same way: non-OK statuses are logged and
 * ExecutionException becomes CoreException.
 */
package oracle.eclipse.tools.adf.view.internal;

import oracle.eclipse.tools.common.operations.AbstractBasicOperation;
import oracle.eclipse.tools.common.operations.CompoundOperation;
import oracle.eclipse.tools.common.operations.DeleteFileOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperationConfigurator;
import oracle.eclipse.tools.common.operations.OperationConfiguratorLoader;
import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.operations.UninstallFacetLibrariesOperation;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.weblogic.descriptors.IApplicationLifecycleListenerDefinition;
import oracle.eclipse.tools.weblogic.descriptors.ILibraryRef;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.IXmlProcessingConfiguration;
import oracle.eclipse.tools.weblogic.descriptors.WebLogicDescriptorFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class ADFEarFacetUninstallDelegate implements IDelegate 
{
	/**
	 * Names the extension point from which OperationConfiguratorLoader obtains the configurator
	 * that reshapes the uninstall operation.
	 */
	private static final String CONFIGURATOR_EXTENSION_ID = "oracle.eclipse.tools.adf.view.configurator";
	
    public void execute( IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor )
        throws CoreException
    {
        ProgressMonitorUtil.beginTask( monitor, 100 );
        
        try
        {   
            ICompoundOperation compoundOperation = 
                new CompoundOperation( Strings.compoundOperationTitle );
            
            // The config must be a LibraryFacetUninstallConfig; any other type throws
            // ClassCastException before anything runs.
            compoundOperation.add
            ( 
                new UninstallFacetLibrariesOperation
                ( 
                    (LibraryFacetUninstallConfig) config 
                )
            );
            
			compoundOperation.add
			( 
				new UpdateApplicationXmlOperation( project ) 
			);

            final String CONTENT_FOLDER =
               OperationUtil.getContentFolderName( project );
            
            // These paths match the destinations of the install delegate's copy steps under the
            // same content folder.
            compoundOperation.add
            ( 
                new DeleteFileOperation( project, CONTENT_FOLDER + "/lib/adf-loc.jar" ) 
            );
            
            compoundOperation.add
            ( 
                new DeleteFileOperation( project, CONTENT_FOLDER + "/adf/META-INF/adf-config.xml" ) 
            );
            
            ICompoundOperationConfigurator configurator = 
                new OperationConfiguratorLoader( CONFIGURATOR_EXTENSION_ID ).getConfiguratorObject();
            
            // The compound returned by the configurator, not the one built above, is executed, so
            // its steps may differ from those added here.
            ICompoundOperation configuredCompoundOperation = configurator.configure( compoundOperation );
            
            IStatus operationStatus =
                configuredCompoundOperation.execute( ProgressMonitorUtil.submon( monitor, 100 ), null );

            if( operationStatus.getSeverity() != IStatus.OK )
            {
                LoggingService.logError
                (
                    "oracle.eclipse.tools.adf.view",
                    "Compound configuration operation had one or more failures. " 
                    + operationStatus.getMessage()
                );
            }
        }
        catch( ExecutionException e )
        {
            throw new CoreException
            (
                new Status
                ( 
                    IStatus.ERROR,
                    "oracle.eclipse.tools.adf.view",                     
                    "One or more ADF EAR facet uninstall operations failed.",
                    e
                )
            );
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }
	
	/**
	 * Removes from the WebLogic application descriptor only the ADF entries that the install step
	 * adds, and leaves any other configuration in place.
	 */
	private static class UpdateApplicationXmlOperation extends AbstractBasicOperation
	{
		private final IProject project;
		
		public UpdateApplicationXmlOperation( final IProject project )
		{
			super( Strings.updateWeblogicApplicationConfigurationLabel );
			
			this.project = project;
		}
	    
		@Override
		public IStatus execute( IProgressMonitor monitor, IAdaptable info )
			throws ExecutionException
		{
			ProgressMonitorUtil.beginTask( monitor, 1 );
			
			try
			{									
				IWebLogicAppDescriptor desc = WebLogicDescriptorFactory.getAppDescriptor( project );
				
				IXmlProcessingConfiguration xmlConfig = desc.getXmlProcessingConfiguration();
				
				// A factory is cleared only while it still equals the Oracle value; a different or
				// null value is left untouched.
				if( ADFEarFacetUtils.FACTORY_SAX_PARSER.equals( xmlConfig.getSaxParserFactory().content() ) )
				{
					xmlConfig.setSaxParserFactory( null );
				}
				
				if( ADFEarFacetUtils.FACTORY_DOC_BUILDER.equals( xmlConfig.getDocumentBuilderFactory().content() ) )
				{
					xmlConfig.setDocumentBuilderFactory( null );
				}
				
				if( ADFEarFacetUtils.FACTORY_TRANSFORMER.equals( xmlConfig.getTransformerFactory().content() ) )
				{
					xmlConfig.setTransformerFactory( null );
				}
				
				removeLifecycleListenerIfNecessary( desc, ADFEarFacetUtils.LISTENER_ADF_APP );
				removeLifecycleListenerIfNecessary( desc, ADFEarFacetUtils.LISTENER_MDS );
				removeSharedLibReferenceIfNecessary( desc, ADFEarFacetUtils.LIBRARYREF_EAR );
				
				// Save runs in its own try so dispose always follows; a ResourceStoreException
				// still reaches the outer catch and becomes an ExecutionException.
				try
				{
					desc.resource().save();
				}
				finally
				{
					desc.dispose();
				}
				
				ProgressMonitorUtil.worked( monitor, 1 );				
				
				return new Status( IStatus.OK, "oracle.eclipse.tools.adf.view", "Successfully updated weblogic application configuration" );
			}
			catch( ResourceStoreException e )
			{
				throw new ExecutionException( "Failed to update weblogic application configuration.", e );
			}
			finally
			{
				ProgressMonitorUtil.done( monitor );
			}
		}
		
		/**
		 * Does nothing when no reference with that library name exists.
		 */
		private void removeSharedLibReferenceIfNecessary( IWebLogicAppDescriptor desc, String libraryName )
		{
			ILibraryRef ref = desc.getLibraryRef( libraryName );
			
			if( ref != null )
			{
				desc.getLibraryRefs().remove( ref );
			}
		}
		
		/**
		 * Only the first listener whose class name matches is removed, and the break ends
		 * iteration right after the list has been changed.
		 */
		private void removeLifecycleListenerIfNecessary( IWebLogicAppDescriptor desc, String listenerClass )
		{
			for ( IApplicationLifecycleListenerDefinition listener : desc.getLifecycleListeners() )
			{
				if ( listener.getClassName() != null && listener.getClassName().content() != null &&
					 listener.getClassName().content().equals( listenerClass ) )
				{
					desc.getLifecycleListeners().remove( listener );
					break;
				}
			}
		}
	}
	
    /**
     * Message fields are loaded at class initialization from the bundle named after the uninstall
     * delegate class.
     */
    private static final class Strings extends NLS
    {
        public static String compoundOperationTitle;
        public static String updateWeblogicApplicationConfigurationLabel;
        
        static 
        {
            initializeMessages( ADFEarFacetUninstallDelegate.class.getName(), Strings.class );
        }
    }
}
