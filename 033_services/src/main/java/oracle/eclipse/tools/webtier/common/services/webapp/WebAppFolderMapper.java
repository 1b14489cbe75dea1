package oracle.eclipse.tools.webtier.common.services.webapp;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.util.UrlUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebAppFolderMapper {
	private final List<MappingInfo> mMappings;
    private final IProject _project;
    
    /**
     * Creates a default WebAppFolderMapper that maps the root of the Web
     * Application to the project's web root folder.
     * 
     * @param project
     *            the Web Project the mapper will be used for, cannot be null
     */
    public WebAppFolderMapper(IProject project) {
        this._project = project;
        // A null component means the project is not a virtual web project, so construction fails.
        IVirtualComponent rootComponent = ComponentCore.createComponent(this._project);
        if (rootComponent == null)
        {
		      throw new IllegalArgumentException("project is not a valid virtual web project"); //$NON-NLS-1$
        }        
        IPath pathToWebRoot = rootComponent.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
        mMappings = new ArrayList<MappingInfo>(1);
        // The single default mapping ties the web application root "/" to the project-relative web
        // root folder.
        mMappings.add(new MappingInfo(project, new Path("/"), pathToWebRoot //$NON-NLS-1$
        		));    	
    }
    /**
     * Creates a WebAppFolderMapper which will use
     * the mappings passed in.
     * @param project the Web Project the mapper will be used for, cannot be null
     * @param mappings an array of mapping info objects, cannot be null.
     */
    public WebAppFolderMapper(IProject project, MappingInfo[] mappings) {
    	this._project = project;
    	// The array is copied, so later changes to it do not affect this mapper.
    	mMappings = new ArrayList<MappingInfo>(Arrays.asList(mappings));
    }

    /**
     * Returns a list of all mappings held by
     * this mapper.
     * @return the list is immutable.
     */
    public List<MappingInfo> getMappings() {
        return Collections.unmodifiableList(mMappings);
    }

    public IPath resolveUri(IResource referencingResource, String uri) {
        return UrlUtil.resolveUri(referencingResource, uri);
    }
    
    public static MappingInfo findProjectRootMapping(MappingInfo[] mappings, String projectName) {
    	for( int i = 0; i < mappings.length; i++ )
    	{
    		MappingInfo mi = mappings[i];
    		// Only the first mapping for the named project whose web app URI is exactly "/" is
    		// returned; null when none matches.
    		if( projectName.equals(mi.getProjectName()))
    		{
    			if( mi.getWebAppUri().equals( new Path("/")) ) {	 //$NON-NLS-1$
    				return mi;
    			}
    		}
    	}
    	return null;
    }

    public static class MappingInfo implements Cloneable {
        
        private final String mProjectUri;
        private final IProject _project;
        private final IPath mWebAppUri;
                
        public MappingInfo(final IProject project, final IPath webAppUri, 
        		final IPath projectRelativePath) {
        	this._project = project;
            mWebAppUri = webAppUri;
            // A project-relative path of "/" is stored as "./"; any other path keeps its string
            // form, for example "WebContent".
            if( (new Path("/")).equals(projectRelativePath) ) //$NON-NLS-1$
            	mProjectUri = "./"; //$NON-NLS-1$
            else
            	mProjectUri = projectRelativePath.toString();
        }
        
        public IProject getProject() {              
        	return _project;
        }
        
        public String getProjectName() {
        	return _project.getName();
        }
    
    /**
     * Returns the uri used to map to an application web path
     *                 
     * @return the project-relative URI this mapping points to
     */
    public String getProjectUri() {
        return mProjectUri;
    }
    
    /**
     * Returns the web application uri
     * 
     * @return web application URI
     */
    public IPath getWebAppUri() {
        return mWebAppUri;
    }
  
    public File getFolder() {
    	throw new UnsupportedOperationException();
    }
    
    public URL getUrl() {
    	throw new UnsupportedOperationException();
    }
    
    @Override
    public Object clone() {
        try {
            // Shallow copy; the project and paths are shared with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    }
}
