/*
 * Supplies install-time defaults for the GAR facet's data model, answering three properties itself
 * and passing every other one to the J2EE module provider. The facet id is fixed, and the module
 * URI is built from the project name. The config folder is taken from the first source folder,
 * read either from the pending Java facet configuration or from the existing project's raw
 * classpath.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.IJ2EEModuleFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.IUtilityFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.J2EEModuleFacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Supplies default values for the Coherence GAR facet install data model.
 */

public class GarFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider
		implements IUtilityFacetInstallDataModelProperties 
{
  @Override
  public Object getDefaultProperty(String propertyName)
  {
    // The facet id is a constant, so it never depends on other model properties.
    if (IFacetDataModelProperties.FACET_ID.equals(propertyName))
	    {
	      return "oracle.coherence.gar";
	    }
	    if(propertyName.equals(IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI)){
	    	
	    	 String projectName = this.model.getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
		        // Spaces become underscores before the extension is added, so a project named "My
		        // Cache" gets the URI "My_Cache.gar".
		        projectName = projectName.replace(' ', '_');
			return projectName + ".gar";
	       
	    }	    
	    if (propertyName.equals(IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER))
	    {	      
	      // The working copy is used only when no Java facet install config is present.
	      final IFacetedProjectWorkingCopy fpjwc = 
	        (IFacetedProjectWorkingCopy) 
	        getProperty(IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY);
	      

	      
	        // When the Java facet is being installed in the same operation, its planned source
	        // folders are the only source of truth, because the project's classpath does not exist
	        // yet.
	        if(this.javaFacetInstallConfig != null) {
	          // Use the src folder from the java project then. 
	          final List<IPath> sourceFolders = this.javaFacetInstallConfig.getSourceFolders();
	          
	          if (!sourceFolders.isEmpty())
	          { 
	        	  // Only the first source folder is used; if the list is empty, control falls
	        	  // through to the superclass default.
	        	  return sourceFolders.get(0).toPortableString();
	          }
	        }
	        else {
	          IFacetedProject fpj = fpjwc.getFacetedProject();
	          
	          // Without the Java facet there is no Java project to inspect, so the superclass
	          // default is used.
	          if( fpj.hasProjectFacet( JavaFacet.FACET ) ) {
	            try { 
	              IJavaProject jpj = JavaCore.create( fpj.getProject() );
	              
	              for( IClasspathEntry cpe : jpj.getRawClasspath() ) {
	                if( cpe.getEntryKind() == IClasspathEntry.CPE_SOURCE ) {
	                  // Classpath paths are workspace-relative and begin with the project name, so
	                  // dropping one segment turns "/Orders/src" into "src".
	                  return cpe.getPath().removeFirstSegments( 1 ).toPortableString();
	                }
	              }
	            }
	            catch( CoreException e )
	            {
	              // A classpath read failure is logged and the superclass default is returned
	              // instead.
	              J2EEPlugin.logError( e );
	            }
	          }
	        }	        
	      }	    
	    return super.getDefaultProperty(propertyName);
	  }

	 /**
	  * GAR facet versions map to no J2EE version number, so this always returns 0.
	  */
	 protected int convertFacetVersionToJ2EEVersion(IProjectFacetVersion version) {
		    return 0;
		  }
	 
	 

}
