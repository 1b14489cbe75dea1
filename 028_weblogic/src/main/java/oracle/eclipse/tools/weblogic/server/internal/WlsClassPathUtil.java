/*
 * Converts a WebLogic runtime's class loader URLs into absolute Eclipse paths, and finds that
 * class loader for a project through the project's primary facet runtime.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.WlsRuntimeClassLoader;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * <h1>Utility methods for locating paths to the classes associated with a server
 * installation. Also provides access to the server installation's classloader.</h1>
 */
public class WlsClassPathUtil
{
	/**
	 * A null loader gives an empty list; otherwise each URL yields one path, in the loader's
	 * order.
	 */
	public static List<IPath> getServerRuntimeClasspath(WlsRuntimeClassLoader wlsLoader) throws CoreException
	{
		List<IPath> paths=new ArrayList<IPath>();
		if(wlsLoader != null)
		{
		     for(URL url: wlsLoader.getURLs())
		     {
	        	 // Percent-escapes such as %20 are decoded before the path is built.
	        	 IPath path=new Path(new File(decodedPath(url)).getAbsolutePath());
	        	 paths.add(path);
	         }
		}
		return paths;
	}
	
	private static String decodedPath(URL url)
	{
		try
		{
			// URI.getPath decodes escapes, so file:/opt/my%20wls/a.jar gives /opt/my wls/a.jar.
			// The raw URL path is used when there is no path or the text is not a valid URI.
			String decoded=new URI(url.toExternalForm()).getPath();
			return decoded != null ? decoded : url.getPath();
		}
		catch(URISyntaxException e)
		{
			return url.getPath();
		}
	}
	
	/**
	 * Returns null when create yields null or there is no primary runtime; otherwise it returns
	 * the runtime's adapter, which may itself be null.
	 */
	public static WlsRuntimeClassLoader getServerRuntimeClassLoader(IProject project) throws CoreException
	{		
		IFacetedProject fproj = ProjectFacetsManager.create(project);
		if(fproj==null)
		{
			return null;
		}
		IRuntime runtime=fproj.getPrimaryRuntime();
		if(runtime==null)
		{
			return null;
		}
		return runtime.getAdapter(WlsRuntimeClassLoader.class);
	}
}
