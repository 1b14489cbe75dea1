/*
 * Runs when the facet version changes. After the library provider's install delegate runs, it sets
 * the new version on the operational override and cache configuration descriptors, saves them, and
 * strips every flush-delay element from the cache configuration. It then rewrites the header of
 * pof-config.xml in the first source folder to the header for the new version. Descriptor save
 * errors become CoreException, while read or write errors on the POF file are only logged. The POF
 * rewrite is plain string slicing around the opening pof-config tag.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.PofConfigInfo;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigFactory;
import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideFactory;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.internal.CoherencePlugin;
import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CoherenceFacetVersionChangeDelegate implements IDelegate {
	/**
	 * Literal start of the POF root tag; END is the first '>' searched for after it.
	 */
	private static final String POF_CONFIG = "<pof-config";
	private static final String END = ">";
	
	@Override
	public void execute(final IProject project, final IProjectFacetVersion fv, final Object config,
			final IProgressMonitor monitor) throws CoreException {

		ProgressMonitorUtil.beginTask(monitor, "", 1);

		try {
			final LibraryFacetInstallConfig cfg = (LibraryFacetInstallConfig) config;

			// Invoke the library provider delegate
			final IDelegate libDelegate = cfg.getLibraryInstallDelegate();
			libDelegate.execute(ProgressMonitorUtil.submon(monitor, 1));

			// Set the version in the coherence override descriptor
			ICoherenceOverride descriptor = CoherenceOverrideFactory.getCoherenceOverride(project);
			Version versionEx = new Version( fv.getVersionString() );
			if( descriptor != null )
			{
				descriptor.setVersion( versionEx );
				
				try
				{
					// The descriptor is saved before it is refreshed, so the refreshed model
					// reflects the file with the new version.
					descriptor.resource().save();
					
					descriptor.refresh();
				}
				catch( ResourceStoreException e )
				{
					throw new CoreException( new Status( IStatus.ERROR, 
							"oracle.eclipse.tools.coherence", 0, e.getMessage(), e ) );
				}
			}
			
			IPath srcPath = null;
			final IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				for (final IClasspathEntry entry : javaProject.getRawClasspath()) {
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						srcPath = entry.getPath();
						break;
					}
				}
			}
			
			ICoherenceCacheConfig cacheConfig = CacheConfigFactory.getCoherenceCacheConfig(project);
			if( cacheConfig != null )
			{
				cacheConfig.setVersion(versionEx);
				
				try
				{
					// The version change is saved and the model refreshed before the DOM is read,
					// so the removal below works on the updated document.
					cacheConfig.resource().save();
					
					cacheConfig.refresh();
					
					XmlResource res = (XmlResource) cacheConfig.resource();
					
					// Remove every flush-delay element from the cache configuration
					Element root = res.getXmlElement().getDomNode();		
					NodeList nodes = root.getOwnerDocument().getElementsByTagName("flush-delay");
					
					// The nodes are copied into a list first because a NodeList from
					// getElementsByTagName is live. Removing nodes while iterating it would shift
					// the indexes and skip elements.
					int n = nodes.getLength();
					List<Node> list = new ArrayList<>();
					for(int i = 0; i < n ; i ++ )
					{
						Node node = nodes.item(i);
						list.add(node);
					}
					
					for(Node e : list) {
						e.getParentNode().removeChild(e);
					}
					
					// Saves the DOM removals and refreshes the model again so that it matches the
					// file.
					res.save();
					
					cacheConfig.refresh();
				}
				catch( ResourceStoreException e )
				{
					throw new CoreException( new Status( IStatus.ERROR, 
							"oracle.eclipse.tools.coherence", 0, e.getMessage(), e ) );
				}
			}
			
			// True for 3.7 and any later version, such as 12.1.3; false for 3.5 and 3.6.
			boolean is_3_7 = versionEx.compareTo(CoherenceVersion.VERSION_3_7) >= 0;
			// Without a source folder, the POF file is not touched.
			if( srcPath != null )
			{
				final IPath pofConfig = srcPath.append("pof-config.xml"); 
				final IFile pofConfigFile = ResourcesPlugin.getWorkspace().getRoot().getFile(pofConfig);
				
				if( pofConfigFile.exists() )
				{
					// The file is edited through java.io at its file-system location, so
					// refreshLocal is needed afterwards to bring the workspace back in sync.
					final File f = pofConfigFile.getLocation().toFile();	
					try {
						String content = FileUtil.readTextFile(f);

						if( is_3_7 )
						{
							// When the 3.7 namespace is absent, the text from '<pof-config'
							// through the one character after it is replaced by the header. For
							// example, in '...<pof-config>\n<user-type-list>' the kept part starts
							// at the newline.
							if( content.indexOf("http://xmlns.oracle.com/coherence/coherence-pof-config") < 0 )
							{
								int startConfig = content.indexOf(POF_CONFIG);
								// startConfig > 0 requires some text, such as an XML declaration,
								// before the tag.
								if( startConfig > 0 )
								{
									StringBuilder buf = new StringBuilder();
									buf.append(PofConfigInfo.getHeader( versionEx ));
									buf.append(content.substring(startConfig + POF_CONFIG.length() + 1, content.length()));
									FileUtil.writeTextFile(f, buf.toString());

									pofConfigFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
								}
							}
							else
							{
								int startConfig = content.indexOf(POF_CONFIG);
								// endConfig is the first '>' after the tag start, which ends the
								// opening tag when no attribute value contains '>'.
								int endConfig = content.indexOf(END, startConfig);
								if( startConfig > 0 && endConfig > 0 ) 
								{
									StringBuilder buf = new StringBuilder();
									buf.append(PofConfigInfo.getHeader( versionEx ));
									// The whole opening tag up to its first '>' is replaced by the
									// header for this version, whatever its schema location.
									buf.append(content.substring(endConfig + 1, content.length()));
									FileUtil.writeTextFile(f, buf.toString());
									
									pofConfigFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
								}
							}
						}
						else
						{
							// Below 3.7, the header is replaced only when the file has no DOCTYPE;
							// a file that already has one is left as it is.
							if( content.indexOf("<!DOCTYPE") < 0 )
							{
								int startConfig = content.indexOf(POF_CONFIG);
								int endConfig = content.indexOf(END, startConfig);
								if( startConfig > 0 && endConfig > 0 ) 
								{
									StringBuilder buf = new StringBuilder();
									buf.append(PofConfigInfo.getHeader( versionEx ));
									buf.append(content.substring(endConfig + 1, content.length()));
									FileUtil.writeTextFile(f, buf.toString());
									
									pofConfigFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
								}
							}
						}
					} catch (IOException e) {
						// POF file errors are logged and not rethrown, so the version change still
						// completes.
						CoherencePlugin.log(e);
					}
				}
			}

			ProgressMonitorUtil.worked(monitor, 1);
		} finally {
			ProgressMonitorUtil.done(monitor);
		}
	}
	
	
}
