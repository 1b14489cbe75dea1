/*
 * Picks JSF and JSTL facet versions for an imported web project by checking whether a faces config
 * file exists and reading the project's jst.web facet version. The existence check gathers
 * candidate paths: WEB-INF/faces-config.xml first, then any paths listed in the
 * javax.faces.CONFIG_FILES context parameter. That parameter is read either through a
 * WebArtifactEdit or straight from the Java EE model, depending on which kind of descriptor model
 * the project's model provider returns. Each candidate is resolved under the web content virtual
 * folder. A separate check reports whether WEB-INF/weblogic.xml exists. All members are static and
 * share no state.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.ContextParam;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.jsf.core.jsfappconfig.JSFAppConfigUtils;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Importable facet utility class based on imported WLS project content 
 */
public class ImportableFacetsUtil
{
	/**
	 * Returns a JSF facet version appropriate for the passed in Java EE project
	 * 
	 * @param project Java EE project
	 * @return <code>IProjectFacetVersion</code>
	 */
	public static IProjectFacetVersion getJSFProjectFacetVersion( final Project project )
	{
		return getJSFProjectFacetVersion( project, false );
	}
	
	/**
	 * Returns a JSF facet version appropriate for the passed in Java EE project
	 * 
	 * @param project Java EE project
	 * @param restrictTo11 if true, version 1.1 is returned instead of any later version
	 * @return <code>IProjectFacetVersion</code>
	 */
	public static IProjectFacetVersion getJSFProjectFacetVersion( final Project project, final boolean restrictTo11 )
	{
		final IProjectFacet facet = ProjectFacetsManager.getProjectFacet( "jst.jsf" ); //$NON-NLS-1$
		
		// Without a faces config file no JSF version is offered, whatever the web version is, so
		// callers must handle null.
		if ( isFacesConfigFilePresent( project.getEclipseProject() ) )
		{
			final String webFacetVersion = getWebFacetVersion( project.getEclipseProject() );
			
			// restrictTo11 only changes the 2.5 case, because 2.3 and 2.4 already map to 1.1. For
			// example, web 2.5 gives 1.1 with the flag and 1.2 without it.
			if ( restrictTo11 && "2.5".equals( webFacetVersion ) ) //$NON-NLS-1$
			{
				return facet.getVersion( "1.1" ); //$NON-NLS-1$
			}
			
			if ( "2.3".equals( webFacetVersion ) ) //$NON-NLS-1$
			{
				return facet.getVersion( "1.1" ); //$NON-NLS-1$
			}
			else if ( "2.4".equals( webFacetVersion ) ) //$NON-NLS-1$
			{
				return facet.getVersion( "1.1" ); //$NON-NLS-1$
			}
			else if ( "2.5".equals( webFacetVersion ) ) //$NON-NLS-1$
			{
				return facet.getVersion( "1.2" ); //$NON-NLS-1$
			}
		}
		
		// Reached when no config file is found, or when the web version is missing or is anything
		// other than 2.3, 2.4 or 2.5.
		return null;
	}
	
	/**
	 * Returns a JSTL facet version appropriate for the passed in imported WLS project 
	 * 
	 * @param project WLS project
	 * @return <code>IProjectFacetVersion</code>
	 */
	public static IProjectFacetVersion getJSTLProjectFacetVersion( final Project project )
	{
		return getJSTLProjectFacetVersion( project, false );
	}
	
	/**
	 * Returns a JSTL facet version appropriate for the passed in imported WLS project 
	 * 
	 * @param project WLS project
	 * @param restrictTo11 if true, version 1.1 is returned instead of any later version
	 * @return <code>IProjectFacetVersion</code>
	 */
	public static IProjectFacetVersion getJSTLProjectFacetVersion( final Project project, final boolean restrictTo11 )
	{
		final IProjectFacet facet = ProjectFacetsManager.getProjectFacet( "jst.jstl" ); //$NON-NLS-1$
		
		// JSTL uses the same faces-config gate as JSF, so a project without one gets null here as
		// well.
		if ( isFacesConfigFilePresent( project.getEclipseProject() ) )
		{
			final String webFacetVersion = getWebFacetVersion( project.getEclipseProject() );
			
			// A 2.3 web project gets no JSTL facet, even when a faces config is present.
			if ( "2.3".equals( webFacetVersion ) ) //$NON-NLS-1$
			{
				return null;
			}
			else if ( "2.4".equals( webFacetVersion ) ) //$NON-NLS-1$
			{
				return facet.getVersion( "1.1" ); //$NON-NLS-1$
			}
			else if ( "2.5".equals( webFacetVersion ) ) //$NON-NLS-1$
			{
				if ( restrictTo11 )
				{
					return facet.getVersion( "1.1" ); //$NON-NLS-1$
				}
				
				return facet.getVersion( "1.2" ); //$NON-NLS-1$
			}
		}
		
		return null;
	}

	/**
	 * Returns the version string of the installed jst.web facet. It returns null when the project
	 * is not faceted, the facet is not installed, or reading the facets fails.
	 */
	private static String getWebFacetVersion( final IProject project )
	{
		String webVersion = null;
		
		try
		{
			IFacetedProject fProject = ProjectFacetsManager.create( project );
			if ( fProject != null )
			{
				final IProjectFacetVersion webFacetVersion = fProject.getProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "jst.web" ) ); //$NON-NLS-1$
	
				if ( webFacetVersion != null )
				{
					webVersion = webFacetVersion.getVersionString();
				}
			}
		}
		catch ( final CoreException ce )
		{
			// A failure is treated the same as an absent facet, so callers fall through to their
			// null result.
			webVersion = null;
		}
		
		return webVersion;		
	}
	
	private static boolean isFacesConfigFilePresent( final IProject project )
	{
		boolean isPresent = false;

		// Every path through the helpers returns a new ArrayList, which allows the insert below.
		final List configFiles = getConfigFilesFromContextParam( project );
		
		// The default location is checked first. If the context parameter also lists it, it is
		// simply checked twice.
		configFiles.add( 0, "WEB-INF/faces-config.xml" ); //$NON-NLS-1$
		    		
		final IVirtualFolder webContentFolder = JSFAppConfigUtils.getWebContentFolder( project );
		
		if ( webContentFolder != null )
		{
    		for ( Object objConfigFile : configFiles )
    		{
    			String configFile = (String)objConfigFile;
     			final IVirtualResource appConfigResource = webContentFolder.findMember( configFile );
     			
     			// Only file resources count; a folder with a matching name is ignored.
     			if ( ( appConfigResource != null ) && 
     				 ( appConfigResource.getType() == IVirtualResource.FILE ) )
     			{
                        IFile file = ( IFile )appConfigResource.getUnderlyingResource();
                        
                        // A virtual resource can map to a file that does not exist on disk, so
                        // existence is checked explicitly.
                        if ( file != null && file.exists() )
                        {
                        	isPresent = true;
                        	// One existing config file is enough to return true.
                        	break;
                        }
    			}
    		}
		}
		
    	return isPresent; 
    }

	private static List getConfigFilesFromContextParam( final IProject project ) 
	{
		List filesList = new ArrayList();

		IModelProvider provider = ModelProviderManager.getModelProvider( project );
		Object webAppObj = provider.getModelObject();
		
		if ( webAppObj != null )
		{
			// Older J2EE descriptors are read again through WebArtifactEdit instead of using
			// webAppObj. Java EE models are cast and read directly. Any other model type yields an
			// empty list.
			if ( webAppObj instanceof WebApp ) 
			{
				filesList = getConfigFilesForJ2EEApp( project );
			}
			else if ( webAppObj instanceof org.eclipse.jst.javaee.web.WebApp ) 
			{
				filesList = getConfigFilesForJEEApp( (org.eclipse.jst.javaee.web.WebApp)webAppObj );
			}
		}
			
		return filesList;
	}

	private static List getConfigFilesForJEEApp( final org.eclipse.jst.javaee.web.WebApp webApp )
	{
		String filesString = null;
		
		final List contextParams = webApp.getContextParams();
		final Iterator itContextParams = contextParams.iterator();
		
		while( itContextParams.hasNext() )
		{
			final ParamValue paramValue = (ParamValue)itContextParams.next();
			// The first matching parameter wins; any later duplicates are ignored.
			if ( paramValue.getParamName().equals( "javax.faces.CONFIG_FILES" ) ) { //$NON-NLS-1$
				filesString = paramValue.getParamValue();
				break;
			}
		}
		
		// A null filesString, when no parameter matched, becomes an empty list.
		return parseFilesString( filesString );
	}
	
	private static List getConfigFilesForJ2EEApp( final IProject project )
	{
		List filesList = new ArrayList();

		// The read-only edit is disposed in the finally block on every exit, including the early
		// return below.
		final WebArtifactEdit webArtifactEdit = WebArtifactEdit.getWebArtifactEditForRead( project );
		
		if ( webArtifactEdit != null )
		{				
			try
			{
				WebApp webApp = null;
				try {
					webApp = webArtifactEdit.getWebApp();
				} catch ( ClassCastException cce ) {
					// If the model is not a J2EE WebApp, no extra config paths are reported.
					return filesList;
				}
				
				if ( webApp != null ) 
				{
					String filesString = null;
					
					// servlet 2.3 descriptors keep context params in a separate list
					if ( webApp.getVersionID() == 23 ) {
						final EList contexts = webApp.getContexts();
						final Iterator itContexts = contexts.iterator();
						
						while( itContexts.hasNext() )
						{
							final ContextParam contextParam = (ContextParam)itContexts.next();
							if ( contextParam.getParamName().equals( "javax.faces.CONFIG_FILES" ) ) { //$NON-NLS-1$
								filesString = contextParam.getParamValue();
								break;
							}
						}						
					} else {
						// Descriptors other than 2.3 use the common ParamValue type, whose
						// accessors are getName and getValue.
						final EList contextParams = webApp.getContextParams();						
						final Iterator itContextParams = contextParams.iterator();

						while( itContextParams.hasNext() )
						{
							final org.eclipse.jst.j2ee.common.ParamValue paramValue = (org.eclipse.jst.j2ee.common.ParamValue)itContextParams.next();
							if ( paramValue.getName().equals( "javax.faces.CONFIG_FILES" ) ) { //$NON-NLS-1$
								filesString = paramValue.getValue();
								break;
							}
						}						
					}
					
					filesList = parseFilesString( filesString );
				}
			}
			finally
			{
				webArtifactEdit.dispose();
			}
		}
		
		return filesList;
	}
	
	private static List parseFilesString( final String filesString )
	{
		List filesList = new ArrayList();
		
		// Null or blank input gives an empty list.
		if ( ( filesString != null ) && ( filesString.trim().length() > 0 ) )
		{
			// For example, " WEB-INF/a.xml,,WEB-INF/b.xml " gives [WEB-INF/a.xml, WEB-INF/b.xml],
			// since empty tokens between commas are skipped. However, "a, ,b" gives an empty
			// string as its middle entry after trimming.
			final StringTokenizer stFilesString = new StringTokenizer( filesString, "," ); //$NON-NLS-1$
			
			while( stFilesString.hasMoreTokens() )
			{
				final String configFile = stFilesString.nextToken().trim();
				filesList.add( configFile ); 
				
			}
		}
		
		return filesList;
	}
	
	/**
	 * Uses the same existence test as the faces-config check, on the single fixed path
	 * WEB-INF/weblogic.xml. Returns false when the project has no web content folder.
	 */
	public static boolean isWeblogicXMLPresent( final IProject project )
	{
		boolean isPresent = false;
		
		final IVirtualFolder webContentFolder = JSFAppConfigUtils.getWebContentFolder( project );
		
		if ( webContentFolder != null )
		{
			final IVirtualResource appConfigResource = webContentFolder.findMember( "WEB-INF/weblogic.xml" ); //$NON-NLS-1$
			
			if ( ( appConfigResource != null ) && 
				 ( appConfigResource.getType() == IVirtualResource.FILE ) )
			{
		         final IFile file = ( IFile )appConfigResource.getUnderlyingResource();
		         
		         if ( file != null && file.exists() )
		         {
		        	 isPresent = true;
		         }
			}
		}

		return isPresent;
	}
}
