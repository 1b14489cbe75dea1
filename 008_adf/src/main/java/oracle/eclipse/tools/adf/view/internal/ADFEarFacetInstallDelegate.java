/*
 * Installs the ADF EAR facet by filling one compound operation with ordered steps and running it
 * under the facet framework's progress monitor. The steps install the facet libraries and, only
 * for a WebLogic primary runtime, add ADF entries to the WebLogic application descriptor. They
 * then copy a jar and adf-config.xml from the plug-in into the project's content folder and
 * replace a placeholder token in that copied config with the project name. The last step adjusts
 * deployment assembly using the ADF web, EJB and JPA projects the EAR references. A non-OK result
 * from the compound is only logged, while an ExecutionException aborts the install as a
 * CoreException.
 */
package oracle.eclipse.tools.adf.view.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.common.operations.AbstractBasicOperation;
import oracle.eclipse.tools.common.operations.CompoundOperation;
import oracle.eclipse.tools.common.operations.CopyFileOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperation;
import oracle.eclipse.tools.common.operations.InstallFacetLibrariesOperation;
import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.util.StringInputStream;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.weblogic.descriptors.IApplicationLifecycleListenerDefinition;
import oracle.eclipse.tools.weblogic.descriptors.ILibraryRef;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.IXmlProcessingConfiguration;
import oracle.eclipse.tools.weblogic.descriptors.WebLogicDescriptorFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;

public class ADFEarFacetInstallDelegate implements IDelegate
{
	public void execute( IProject project,
						 IProjectFacetVersion fv,
						 Object config,
						 IProgressMonitor monitor )
		throws CoreException
	{
		// The delegate's 100 work units are all handed to the compound operation through the
		// sub-monitor passed to execute.
		ProgressMonitorUtil.beginTask( monitor, 100 );
		
		try
		{   
			ICompoundOperation compoundOperation =
				new CompoundOperation( Strings.compoundOperationTitle );
			
			// The config must be a LibraryFacetInstallConfig; any other type throws
			// ClassCastException here, before any step is added or run.
			compoundOperation.add
			( 
				new InstallFacetLibrariesOperation(
					project, 
					(LibraryFacetInstallConfig) config ) 
			);
			
			// The descriptor step is added only when a component of the primary runtime has the
			// WebLogic type id; otherwise the descriptor is never opened.
			if( isPrimaryRuntimeWLS( config ) )
			{
				compoundOperation.add
				( 
					new UpdateApplicationXmlOperation( project ) 
				);
			}
			
            // The content folder is resolved once, and every destination path below is built from
            // it.
            final String CONTENT_FOLDER = OperationUtil.getContentFolderName( project );
			
			compoundOperation.add
			( 
				new CopyFileOperation(
					ADFPlugin.getDefault(), 
					"resources/facet/adf-loc.jar",
					project, 
					CONTENT_FOLDER + "/lib",
					false ) 
			);
			
			compoundOperation.add
			( 
				new CopyFileOperation(
					ADFPlugin.getDefault(), 
					"resources/facet/adf-config.xml",
					project, 
					CONTENT_FOLDER + "/adf/META-INF",
					false ) 
			);
			
			// This step must stay after the copy of adf-config.xml above, because it edits that
			// copied file when it runs; if the file is not accessible at that point it changes
			// nothing and still reports OK.
			compoundOperation.add
			( 
				new SetADFAppUIDOperation(
					project,
					CONTENT_FOLDER + "/adf/META-INF/adf-config.xml" ) 
			);
			
			compoundOperation.add
			( 
				new AdjustWebDeploymentAssemblyOperation
				(
					project
                )
			);

			IStatus operationStatus = 
				compoundOperation.execute( ProgressMonitorUtil.submon( monitor, 100 ), null );

			// Any severity other than OK, warnings included, is only logged here, so the facet
			// install itself still completes.
			if( operationStatus.getSeverity() != IStatus.OK )
			{
				LoggingService.logError
				(
					"oracle.eclipse.tools.adf.view",
					"ADF EAR facet compound configuration operation had one or more failures. " 
					+ operationStatus.getMessage()
				);
			}
		}
		catch( ExecutionException e )
		{
			// An ExecutionException thrown by any step is wrapped as an ERROR CoreException, which
			// fails the facet action.
			throw new CoreException
			(
				new Status
				( 
					IStatus.ERROR,
					"oracle.eclipse.tools.adf.view",					 
					"One or more ADF EAR facet install operations failed.",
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
	 * Returns true only if config is an ActionConfig whose working copy has a primary runtime with
	 * at least one component whose type id is "com.bea.weblogic". A null working copy, runtime,
	 * component list or component type yields false; for example, a project with no primary
	 * runtime gives false.
	 */
	@SuppressWarnings ("unchecked")
	private static boolean isPrimaryRuntimeWLS( Object config )
	{
		boolean isWLS = false;
		
		if( config instanceof ActionConfig )
		{
			IFacetedProjectWorkingCopy fpwc = 
				( (ActionConfig) config ).getFacetedProjectWorkingCopy();

			if( fpwc != null )
			{
				IRuntime runtime = fpwc.getPrimaryRuntime();
				
				if( runtime != null )
				{
					List <IRuntimeComponent> components =
						runtime.getRuntimeComponents();
					
					if( components == null )
					{
						return isWLS;
					}
					
					for( IRuntimeComponent component : components )
					{
						IRuntimeComponentType type = component.getRuntimeComponentType();
						
						// Components whose type is null are skipped, and the loop stops at the
						// first WebLogic match.
						if( type != null && type.getId().equals( "com.bea.weblogic" ) )
						{
							isWLS = true;
							break;
						}
					}
				}
			}
		}
		
		return isWLS;
	}
	
	/**
	 * Adds the ADF lifecycle listeners, the Oracle XML parser, builder and transformer factories,
	 * and the shared library reference to the project's WebLogic application descriptor.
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
		public IStatus execute( IProgressMonitor monitor, IAdaptable info ) throws ExecutionException
		{
			ProgressMonitorUtil.beginTask( monitor, 1 );
			
			try 
			{
				ADFFacetUtils.getContentPath( project );
				
				final IPath workspaceRootPath = 
					project.getWorkspace().getRoot().getLocation();
				
				final String weblogic_app_xmlDest = 
					workspaceRootPath.append( ADFEarFacetUtils.getWeblogicAppXmlPath( project ) ).toOSString();
				
				final File weblogic_app_xml = new File( weblogic_app_xmlDest );
				
				updateWeblogicAppXML( weblogic_app_xml, ProgressMonitorUtil.submon( monitor, 1 ) );
			} 
			catch ( org.eclipse.sapphire.modeling.ResourceStoreException e) 
			{
				// A failure to load or save the descriptor becomes an ExecutionException, which
				// the delegate then turns into a CoreException.
				throw new ExecutionException ("Failed to update weblogic application configuration", e);
			}
			finally
			{
				ProgressMonitorUtil.done( monitor );
			}
			
			return new Status( IStatus.OK, "oracle.eclipse.tools.adf.view",  "Successfully updated application.xml");
		}
		
		/**
		 * The descriptor is obtained from the project, edited, saved and then disposed in the
		 * finally block, so it is released even when save throws.
		 */
		private void updateWeblogicAppXML ( File file, IProgressMonitor monitor ) throws ResourceStoreException
		{
			ProgressMonitorUtil.beginTask( monitor, 1 );
			
			IWebLogicAppDescriptor desc = null;
			
			try 
			{
				desc = WebLogicDescriptorFactory.getAppDescriptor( project );
				
				IXmlProcessingConfiguration xmlConfig = desc.getXmlProcessingConfiguration();
				
				// The three factory settings are overwritten whatever they held before; the
				// uninstall delegate clears them only while they still hold these exact values.
				xmlConfig.setSaxParserFactory( ADFEarFacetUtils.FACTORY_SAX_PARSER );
				xmlConfig.setDocumentBuilderFactory( ADFEarFacetUtils.FACTORY_DOC_BUILDER );
				xmlConfig.setTransformerFactory( ADFEarFacetUtils.FACTORY_TRANSFORMER );
				
				addLifecycleListenerIfNecessary( desc, ADFEarFacetUtils.LISTENER_ADF_APP );
				addLifecycleListenerIfNecessary( desc, ADFEarFacetUtils.LISTENER_MDS );
				
				addSharedLibReference( desc, ADFEarFacetUtils.LIBRARYREF_EAR );
				
				desc.resource().save();
				
				ProgressMonitorUtil.worked( monitor, 1 );
			}
			finally
			{
				// desc stays null when getAppDescriptor throws, so there is nothing to dispose in
				// that case.
				if( desc != null )
				{
					desc.dispose();
				}
				
				ProgressMonitorUtil.done( monitor );
			}
		}
		
		/**
		 * The reference is looked up by library name and inserted only when absent, so running the
		 * install twice leaves a single entry.
		 */
		private void addSharedLibReference( IWebLogicAppDescriptor desc, String libraryName )
		{
			ILibraryRef ref = desc.getLibraryRef( libraryName );
			
			if( ref == null )
			{
				ref = desc.getLibraryRefs().insert();
				ref.setLibraryName( libraryName );
			}
		}
		
		/**
		 * Entries are matched on their class name content, and entries with a null name or null
		 * content never match. A new entry is appended only when nothing matches; for example, if
		 * the MDS listener is already listed, only the ADF listener is added.
		 */
		private void addLifecycleListenerIfNecessary( IWebLogicAppDescriptor desc, String listenerClass )
		{
			boolean found = false;
			
			for ( IApplicationLifecycleListenerDefinition listener : desc.getLifecycleListeners() )
			{
				if ( listener.getClassName() != null && listener.getClassName().content() != null &&
					 listener.getClassName().content().equals( listenerClass ) )
				{
					found = true;
					break;
				}
			}
			
			if( ! found )
			{
				IApplicationLifecycleListenerDefinition listener =
					desc.getLifecycleListeners().insert();
				listener.setClassName( listenerClass );
			}
		}
	}
	
	/**
	 * Rewrites adf-config.xml in place, replacing every literal occurrence of the placeholder
	 * token with the name of the file's project.
	 */
	private static class SetADFAppUIDOperation extends AbstractBasicOperation
	{
		private static final String ADF_APP_IDENTIFIER = "adfAppIdentifier";
					
		/**
		 * Stays null when the constructor gets a null project or a null or empty file name;
		 * execute then returns OK without reading or writing anything.
		 */
		private IFile file = null;
		
		public SetADFAppUIDOperation( final IProject project, String filename )
		{
			super( Strings.setADFAppUIDOperationLabel );
		
			if( project != null && filename != null && filename.length() > 0 )
			{
				file = project.getFile( filename );
			}
		}
				
		@Override
		public IStatus execute
		(
			final IProgressMonitor monitor, final IAdaptable info
		)
		throws ExecutionException
		{
			// Nothing to do if the ADF config file is not accessible
			
			ProgressMonitorUtil.beginTask( monitor, 3 );
			
			// A missing or inaccessible file is reported with an OK status rather than an error,
			// so the surrounding compound does not count it as a failure.
			if( file != null && file.isAccessible() )
			{
				InputStream in = null;
				
				try
				{
					// Read in the contents of the adf-config file.
					
		            in = file.getContents();
		            // The content is decoded as UTF-8 and is written back through
		            // StringInputStream after the replacement.
		            InputStreamReader reader = new InputStreamReader( in, StandardCharsets.UTF_8 );
		            StringBuilder contents = new StringBuilder();
		            char[] buf = new char[1024];
		            int charsRead = 0;
		            
		            // The loop stops once read returns -1 at end of stream; a read of zero
		            // characters simply appends nothing.
		            while( charsRead > -1 )
		            {
		                charsRead = reader.read(buf);
		                
		                if ( charsRead > 0 )
		                {
		                    contents.append( buf, 0, charsRead );
		                }
		            }
		            
		            String strContents = contents.toString();
		            
		            ProgressMonitorUtil.worked( monitor, 1 );
		            
		            // Replace all occurences of the string 'adfAppIdentifier' with the project's
		            // name if there is one
		        
		            strContents = strContents.replace( SetADFAppUIDOperation.ADF_APP_IDENTIFIER, getReplacementString() );
		            
		            ProgressMonitorUtil.worked( monitor, 1 );
		                        		            
		            // Write the contents back to the file
		            
		            file.setContents( new StringInputStream( strContents ), false, false, monitor );

		            ProgressMonitorUtil.worked( monitor, 1 );
				}
				catch( CoreException cex )
				{
					throw new ExecutionException( "Failed to set adfAppUID property", cex );
				}
				catch( IOException ioex )
				{
					throw new ExecutionException( "Failed to set adfAppUID property", ioex );
				}
				finally
				{
					// The input stream is closed in every case, and an IOException from close is
					// deliberately ignored.
					if( in != null )
					{
						try
						{
							in.close();
						}
						catch( IOException closeEx )
						{
							// Nothing more can be done if the stream fails to close.
						}
					}
					
					ProgressMonitorUtil.done( monitor );
				}
				
				return new Status( IStatus.OK, "oracle.eclipse.tools.adf.view", "Successfully set adfAppUID property" );
			}
			else
			{
				ProgressMonitorUtil.done( monitor );
				return new Status( IStatus.OK, "oracle.eclipse.tools.adf.view", "Cannot set adfAppUID: "
					+ "ADF config file is not accessible" );
			}
		}	
		
		/**
		 * Falls back to the token itself when there is no file or project, which makes the replace
		 * a no-op. With project "Shop", every "adfAppIdentifier" becomes "Shop"; String.replace
		 * matches literally, not as a regular expression.
		 */
		private String getReplacementString()
		{
			String ret = SetADFAppUIDOperation.ADF_APP_IDENTIFIER;

			if( file != null )
			{
				IProject project = file.getProject();
				
				if( project != null )
				{
					ret = project.getName();
				}
			}

			return ret;
		}
	}
	
	/**
	 * Gives the base deployment-assembly operation the projects referenced by this EAR: those with
	 * the "oracle.adf.web" facet go into the web collection, and those with "jst.ejb" or "jpt.jpa"
	 * go into the referenced collection.
	 */
	private static final class AdjustWebDeploymentAssemblyOperation extends ADFFacetUtils.AdjustDeploymentAssemblyOperation
	{
		private IProject adfEARProject;
		
		public AdjustWebDeploymentAssemblyOperation( final IProject adfEARProject )
		{
			this.adfEARProject = adfEARProject;
		}
		
		@Override
		public void dispose()
		{
			// The project reference is cleared before the base class disposes its own state.
			this.adfEARProject = null;
			
			super.dispose();
		}
		@Override
		protected void computeWebAndReferencedProjects( Collection<IProject> adfWebProjects,
		                                                Collection<IProject> referencedProjects,
		                                                IProgressMonitor monitor )
		{
		    // Six of the ten units cover the EAR reference lookup; the rest are not reported
		    // before done is called.
		    ProgressMonitorUtil.beginTask( monitor, 10 );
		    
		    Collection<IProject> projects = WtpProjectUtil.findProjectsReferencedByEar( this.adfEARProject );
		    
		    ProgressMonitorUtil.worked( monitor, 6 );
		    
			final Map<String,List<IProject>> map = ADFFacetUtils.findProjectsWithFacets( projects,
			                                                                             "oracle.adf.web",
			                                                                             "jst.ejb",
			                                                                             "jpt.jpa" );
		    
			if( ! map.isEmpty() )
			{
			    List<IProject> aux = map.get( "oracle.adf.web" );
                
                // EJB and JPA projects are added only when at least one ADF web project was found;
                // otherwise both collections are left unchanged.
                if( aux != null )
                {
                    adfWebProjects.addAll( aux );
                    
                    aux = map.get( "jst.ejb" );
                    
                    if( aux != null )
                    {
                        referencedProjects.addAll( aux );
                    }
                    
                    aux = map.get( "jpt.jpa" );
                    
                    if( aux != null )
                    {
                        referencedProjects.addAll( aux );
                    }
                }
			}
		    
		    ProgressMonitorUtil.done( monitor );
		}
	}
	
	/**
	 * At class initialization the three public fields are filled from the message bundle named
	 * after the delegate class.
	 */
	private static final class Strings extends NLS
	{
		public static String compoundOperationTitle;
		public static String updateWeblogicApplicationConfigurationLabel;
		public static String setADFAppUIDOperationLabel;
		
		static 
		{
			initializeMessages( ADFEarFacetInstallDelegate.class.getName(), Strings.class );
		}
	}
}
