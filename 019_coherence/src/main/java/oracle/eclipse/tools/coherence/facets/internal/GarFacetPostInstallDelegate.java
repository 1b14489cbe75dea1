/*
 * Finishes GAR facet installation by teaching WTP's reference utilities that the GAR facet maps to
 * the ".gar" extension, and then optionally wiring the project into an EAR. The EAR work runs in a
 * background job scheduled after `execute` returns. That job adds the GAR module to the EAR and,
 * when the GAR is the EAR's only reference, writes a minimal application.xml if none exists and
 * creates a companion dynamic web project. It then records the GAR as a module in the EAR's
 * WebLogic application descriptor. The extension mapping is registered at most once per JVM
 * through a static flag.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.weblogic.descriptors.IModuleDefinition;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.ModuleType;
import oracle.eclipse.tools.weblogic.descriptors.WebLogicDescriptorFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.IJ2EEModuleFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.J2EEFacetInstallDelegate;
import org.eclipse.jst.jee.JEEPlugin;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.util.VirtualReferenceUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public class GarFacetPostInstallDelegate extends J2EEFacetInstallDelegate implements IDelegate {
	

	/**
	 * Any exception from the mapping registration, the cast of cfg to IDataModel or the job setup
	 * is logged rather than rethrown, so facet installation itself does not fail here.
	 */
	public void execute(final IProject project, IProjectFacetVersion fv,
			final Object cfg, final IProgressMonitor monitor) throws CoreException {
		if (monitor != null) {
			monitor.beginTask("", 1); //$NON-NLS-1$
		}

		try {
			// This runs before the EAR job is scheduled, so the ".gar" mapping is in place when
			// the GAR reference is added.
			addGarToFacetExtMapping(); 
			IDataModel model = (IDataModel) cfg;			
			addModuleToEar(project, model);
			
		} catch (Exception e) {
			J2EEPlugin.logError(e);
		}
		finally{
			if (monitor != null) {
		        monitor.done();
		      }
		}
	}

	private void addModuleToEar(final IProject project, final IDataModel model) {
		boolean addToEar = model.getBooleanProperty( IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR );
	      
		// When ADD_TO_EAR is false nothing else happens.
		if ( addToEar )
		{
			Job job = new Job("Adding to EAR") {        	
	          // Runs later on a worker thread and reads the same data model captured from execute.
	          // It reports OK after its steps, since the errors it catches are only logged or
	          // printed.
	          protected IStatus run(IProgressMonitor monitor) {

	            
	            final String earProjectName = model.getStringProperty( IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME );
	            
	            // A null or empty EAR name skips all EAR work, including the WebLogic descriptor
	            // update.
	            if( earProjectName != null && !earProjectName.isEmpty())	{
	                IProject earProject = ResourcesPlugin.getWorkspace().getRoot().getProject(earProjectName);	               
	                final String moduleURI = model.getStringProperty( IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI );
	                IRuntime runtime = (IRuntime) model.getProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
	                
	                installAndAddModuletoEAR(null, earProjectName, runtime, project, moduleURI, monitor);  

	               
	                final IVirtualComponent	earComp =  ComponentCore.createComponent(earProject, true);
	        
	                // References are read after the install call, so a count of exactly one means
	                // the GAR just added is the EAR's only module.
	                IVirtualReference[] refs = earComp.getReferences();
	        
	                // the GAR is the only module in the EAR so far
	                boolean createWebModule = refs.length == 1;
	                if(createWebModule)	{
	                	                	

	                IVirtualFolder earroot = earComp.getRootFolder();
	                // The file is resolved under the EAR's root folder, so it lands at
	                // META-INF/application.xml inside the EAR content.
	                IFile appXmlFile = earroot.getUnderlyingFolder().getFile(new Path("META-INF/application.xml"));

	                if (!appXmlFile.exists())
	                {
	                  try
	                  {
	                    // The META-INF folder is created only when it is missing and is a folder
	                    // resource; create(true, true, ...) forces the creation and marks it
	                    // local.
	                    if (!appXmlFile.getParent().exists() && appXmlFile.getParent().getType() == IResource.FOLDER)
	                    {
	                    	((IFolder)appXmlFile.getParent()).create(true, true, monitor);
	                    }	                   
	                	  
	                	  String appXmlContents = null;
	                	  
	                	  	                	  
	                	  // This is a minimal Java EE 6 application descriptor whose display name
	                	  // is the EAR project's name.
	                	  appXmlContents = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
	   	                		   "<application id=\"Application_ID\" version=\"6\" xmlns=\"http://java.sun.com/xml/ns/javaee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/application_6.xsd\">\n" +
	                		   " <display-name>" + earProject.getName() + "</display-name> \n" +	                				   		                	  
	                		   " </application> ";
	                	  
	                	  
	                	  // The file is written as UTF-8 to match the encoding declared in the XML
	                	  // header.
	                	  appXmlFile.create(new ByteArrayInputStream(appXmlContents.getBytes(StandardCharsets.UTF_8)), true, monitor);
	                	  
	                  }
	                  catch(Exception e) { 
	                    JEEPlugin.logError(e);
	                  }
	                }
	                
	                // For a GAR project "Orders" the companion is "OrdersWeb", and that name is
	                // also used as its module URI in the EAR.
	                String webProjectName = project.getName() + "Web";
	                IProject webProj = createWebProject(webProjectName, runtime, monitor);
	                // A null result means the web project could not be committed, so only the EAR
	                // reference is skipped.
	                if(webProj != null){
	                	IVirtualComponent webComp =  ComponentCore.createComponent(webProj);
	                	String webModuleURI = webProjectName;                	
	                    addToEar(earComp, webComp, webModuleURI);	
	                }
	                }
	                
	                // This step runs whether or not a web module was created; a null descriptor
	                // skips it.
	                IWebLogicAppDescriptor wlsAppXml =  WebLogicDescriptorFactory.getAppDescriptor(earProject);
	                if(wlsAppXml != null){
	                	IModuleDefinition m = wlsAppXml.getModules().insert();                	
	                	m.setName(project.getName());	                	
	                	m.setType(ModuleType.GAR);
	                	// The GAR path is the module URI computed by the data model provider, such
	                	// as "Orders.gar".
	                	m.setGarPath(moduleURI);
	                	try {
	          			 wlsAppXml.resource().save();
	          		 } catch (ResourceStoreException e) {
	          			e.printStackTrace();
	          		}
	          		 // The descriptor is disposed after saving, even when the save failed.
	          		 wlsAppXml.dispose();	                	
	                                    
	                }
	                
	            }

	            return Status.OK_STATUS;
	          }
	        };

	        // The job starts after a 500 ms delay, so EAR changes happen after this method has
	        // returned.
	        job.schedule(500);
		}		
	}
	
	

	/**
	 * The workspace root returns a handle whether or not the project exists, so callers must check
	 * exists().
	 */
	public static IProject getProject(final String projectName) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}
	
	private IProject createWebProject(final String webProjectName, final IRuntime runtime, final IProgressMonitor monitor){
		IProject project = getProject(webProjectName);		
        // An existing project with this name is reused as-is, without changing its facets.
        if (project.exists())	{
            return project;
        }

		
		IFacetedProjectWorkingCopy fpjwc = null;
		try
	    {
	      fpjwc = FacetedProjectFramework.createNewProject();
	      
	      fpjwc.setProjectName(webProjectName);	      
	      
	      // With no runtime, the project is created untargeted and the WebLogic web facet version
	      // falls back to the default below.
	      if(runtime != null) 
		      fpjwc.setTargetedRuntimes( Collections.singleton( runtime ) );		    
    
	      
	      Set<IProjectFacet> fixedFacets = new HashSet<IProjectFacet>();
	      
	      fixedFacets.add( IJ2EEFacetConstants.DYNAMIC_WEB_FACET );
      
	      final IProjectFacet JAVA_FACET = ProjectFacetsManager.getProjectFacet("jst.java");
		  fixedFacets.add(JAVA_FACET);
	      
	      // Fixed facets cannot be removed by the preset; the default.configuration preset then
	      // fills in their versions.
	      fpjwc.setFixedProjectFacets( fixedFacets );
	      
	      fpjwc.setSelectedPreset("default.configuration");
	      
	      IProjectFacet wlsWebFacet = ProjectFacetsManager.getProjectFacet("wls.web");

          // This fallback version is used when the runtime has no "com.bea.weblogic" component.
          String wlsWebFacetVersionString = "12.1.2";                        
          
          if(runtime != null) 
          {
              List<IRuntimeComponent> runtimeComponents = runtime.getRuntimeComponents();
              if(runtimeComponents != null) 
              {
                // When several components match, the last one's version string wins.
                for(IRuntimeComponent runtimeComponent : runtimeComponents) 
                {
                  IRuntimeComponentVersion runtimeComponentVersion = runtimeComponent.getRuntimeComponentVersion();
                  if((runtimeComponentVersion != null) && (runtimeComponentVersion.getRuntimeComponentType().getId().equals("com.bea.weblogic"))) 
                  {
                    wlsWebFacetVersionString = runtimeComponentVersion.getVersionString();
                  }
                }
              }
          }           
	      
          IProjectFacetVersion wlsWebFacetVersion = wlsWebFacet.getVersion(wlsWebFacetVersionString);
          fpjwc.addProjectFacet(wlsWebFacetVersion);
	    
	      try
	      {
	        // Committing creates the project on disk; a failure is logged and null is returned.
	        fpjwc.commitChanges( null );
	        project = fpjwc.getProject();
	      }
	      catch( final CoreException e )
	      {
	    	  J2EEPlugin.logError( e );
	    	  return null;
	      }
	    }
	    finally
	    {
	      if( fpjwc != null )
	      {
	        // The working copy is disposed on every path, including the failed commit.
	        fpjwc.dispose();
	      }
	    }		
		
        return project;
	}
	
		  /**
		   * Static, so the registration below happens at most once per JVM, shared by all delegate
		   * instances.
		   */
		  private static boolean runOnce = false;
		  
		  
		@SuppressWarnings( "unchecked" )
			private void addGarToFacetExtMapping() throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
				
	    	if(!runOnce){
	    		// The flag is set before the reflective access, so a failure is not retried on
	    		// later installs.
	    		runOnce = true;
	    		// register the .gar extension in WTP's private facet-to-extension table
	        	Field mappingField = VirtualReferenceUtilities.class.getDeclaredField("mapping");
				mappingField.setAccessible(true);
				final VirtualReferenceUtilities refUtil = VirtualReferenceUtilities.INSTANCE;		
	    		
				final HashMap<String, String> facetExtMapping = (HashMap<String, String>) mappingField.get(refUtil);
				// An existing entry for the GAR facet id is left untouched.
				if (facetExtMapping.get("oracle.coherence.gar") == null) {
					facetExtMapping.put("oracle.coherence.gar", ".gar");
				}
	    	}
			
		}
	    	
	
}
