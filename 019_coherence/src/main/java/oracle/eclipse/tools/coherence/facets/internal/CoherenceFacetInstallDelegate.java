/*
 * Runs when the facet is installed. It first runs the library provider's install delegate. Then,
 * depending on three Boolean flags in the install config, it writes an operational override
 * descriptor, a cache configuration file and a POF configuration file into the first source folder
 * of the project's raw classpath. The cache configuration text is copied from the coherence.jar
 * found on the resolved classpath or in the Coherence classpath container, with its schemaLocation
 * rewritten for 3.7 and later. The POF text comes from a template picked by major version.
 * IOException and ResourceStoreException are rethrown as CoreException.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.PofConfigInfo;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.CacheConfigInfo;
import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideFactory;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.syslib.internal.CoherenceClasspathContainer;
import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.eclipse.tools.common.util.fileio.ZipUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class CoherenceFacetInstallDelegate implements IDelegate {
	
	/**
	 * Platform line separator, read once from the system property.
	 */
	final static String NEW_LINE = System.getProperty("line.separator");

	public CoherenceFacetInstallDelegate() {

	}

	@Override
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {

		ProgressMonitorUtil.beginTask(monitor, "", 1);

		try {

			// The config must be this plugin's install config; any other type fails here with
			// ClassCastException before anything is written.
			final CoherenceFacetInstallConfig cfg = (CoherenceFacetInstallConfig) config;

			// Invoke the library provider delegate
			final IDelegate libDelegate = cfg.getLibraryInstallDelegate();
			// Running this before the file steps means the library entries it adds are in place
			// when getCoherenceJar later scans the classpath.
			libDelegate.execute(ProgressMonitorUtil.submon(monitor, 1));

			IPath srcPath = null;
			final IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				// Only the first source entry is used. Its path is workspace-relative and starts
				// with the project name, which is why each file below is resolved from the
				// workspace root and not from the project.
				for (final IClasspathEntry entry : javaProject.getRawClasspath()) {
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						srcPath = entry.getPath();
						break;
					}
				}
			}
			
			// Create operational configuration override file
			Boolean isCreateOperationalConfig = (Boolean) cfg.getProperty( 
					"PROP_CREATE_OPERATIONAL_CONFIG" );
			// The value is unboxed, so the install config must hold a Boolean under this key.
			if (isCreateOperationalConfig)
			{
				final IPath filePath = srcPath.append("tangosol-coherence-override.xml"); 
				final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
				// The override model is built over the target file, given the facet version
				// string, and saved, which is what writes the file.
				ICoherenceOverride override = CoherenceOverrideFactory.getCoherenceOverride(file);
				override.setVersion(fv.getVersionString());
				override.resource().save();
			}
			
			// Parsed once and shared by the cache and POF steps; for example "12.1.2" compares
			// above 3.7.
			Version versionEx = new Version( fv.getVersionString() );
			
			// create the default cache configuration file
			Boolean createCacheConfig = (Boolean) cfg.getProperty( 
					"PROP_CREATE_CACHE_CONFIG" );
			if (createCacheConfig)
			{
				final IPath filePath = srcPath.append("coherence-cache-config.xml"); 
				final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
				
				String text = getCacheConfigXml( project, versionEx );
				// When no coherence.jar or no cache config entry is found, a minimal root element
				// is written instead.
				if( text == null ) {
					text = "<coherence></coherence>";
				}
				
				InputStream source = createXMLDocument( text );
				// An existing file is left untouched and the prepared stream is simply not used.
				if (!file.exists())
					file.create(source, IResource.FORCE, monitor);
			}
			
			// create the default pof configuration file
			Boolean createPOFConfig = (Boolean) cfg.getProperty( 
					"PROP_CREATE_POF_CONFIG" );
			if (createPOFConfig)
			{
				final IPath filePath = srcPath.append("pof-config.xml"); 
				final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
				
				// The template is chosen by CoherenceVersion.major of the facet version, not by
				// the full version string.
				String text = PofConfigInfo.getContent(CoherenceVersion.major(versionEx));
				
				InputStream source = createXMLDocument( text );
				if (!file.exists())
					file.create(source, IResource.FORCE, monitor);
			}
			
			
			ProgressMonitorUtil.worked(monitor, 1);
		} catch (IOException e) {
			// Both checked failure types are wrapped in an ERROR status under the plugin id, so
			// callers only have to handle CoreException.
			throw new CoreException(new Status(IStatus.ERROR,
					"oracle.eclipse.tools.coherence", 0, e.getMessage(), e));
		} catch (ResourceStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR,
					"oracle.eclipse.tools.coherence", 0, e.getMessage(), e));
		}
		finally {
			ProgressMonitorUtil.done(monitor);
		}
	}
	
	/**
	 * Encodes the text as UTF-8, with a line separator appended by println, and returns an
	 * in-memory stream over those bytes.
	 */
	private InputStream createXMLDocument(String content) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
		writer.println(content);
		writer.flush();
		outputStream.close();

		InputStream inputStream = new ByteArrayInputStream( outputStream.toByteArray() );
		return inputStream;
	}
	
	/**
	 * Reads coherence-cache-config.xml from inside the Coherence jar and returns it, rewriting the
	 * schemaLocation value for 3.7 and later. Returns null when the jar or the entry is absent or
	 * when reading fails.
	 */
	private String getCacheConfigXml( IProject project, Version versionEx ) {
		String retVal = null;
		
		Version version3_7 = new Version("3.7");
		// For example, 3.6 text is returned as read, while 3.7, 3.7.1 and 12.x text gets the
		// rewrite.
		boolean is_3_7_OrGreater = (versionEx.compareTo( version3_7 ) >= 0? true : false);
		
		final File f = getCoherenceJar(project, versionEx );
		if ( f != null) {
			try ( final ZipFile zip = ZipUtil.open( f ))
			{
				ZipEntry zipentry = ZipUtil.getZipEntry( zip, "coherence-cache-config.xml" );
				if( zipentry != null )
				{
					try (InputStream in = zip.getInputStream(zipentry)) {
						String text = FileUtil.readTextFile( in );
						if( is_3_7_OrGreater )
						{
							int index0 = text.indexOf("xsi:schemaLocation=\"" );
							// index0 is the start of the attribute. index1 is searched from one
							// character past its opening quote, so it lands on the quote that
							// closes the value.
							int index1 = text.indexOf("\"", index0 + "xsi:schemaLocation=\"".length() + 1);
							
							// If either index is missing, the text is returned as read. Otherwise
							// everything before the attribute and from the closing quote onward is
							// kept, and only the value is replaced by the namespace, a space and
							// the schema location.
							if( index0 > 0 && index1 > 0 )
							{
								// change the content of the config based on CoherenceVersion
								CacheConfigInfo info = CacheConfigInfo.getCacheConfigInfo(CoherenceVersion.major(versionEx));
								
								final StringBuilder buf = new StringBuilder();
								buf.append( text.substring(0, index0) );
								buf.append( "xsi:schemaLocation=\"" );
								buf.append( info.getNamespace() );
								buf.append( " " );
								buf.append( info.getSchemaLocation() );
								buf.append( text.substring( index1 ));
									
								retVal = buf.toString();
							}
							else
							{
								// can't find a schema location entry, just return the contents of the file
								retVal = text;
							}
						}
						else
							retVal = text;
					}
				}
			} catch (IOException e) {
				// Read errors are logged and yield null, so execute falls back to the minimal
				// document.
				LoggingService.logException("oracle.eclipse.tools.coherence", e);
			}
		}
		
		return retVal;
	}
	
	/**
	 * Looks for coherence.jar first among the resolved classpath entries, then among the entries
	 * of the Coherence classpath container for this version, and returns null if neither holds it.
	 */
	private File getCoherenceJar(IProject project, Version versionEx ) {
		final IJavaProject jproj = JavaCore.create( project );
		
		try
		{
			for( final IClasspathEntry entry : jproj.getResolvedClasspath( true ))
			{
				final IPath path = entry.getPath();
				// Matching is by last path segment only, so the first entry whose file name is
				// exactly coherence.jar wins.
				if( path.lastSegment().equals("coherence.jar"))
				{
					final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot() ;
					// A path that names a workspace resource is mapped to its file-system
					// location; any other path is taken as already pointing at the file system.
					final IResource resource = root.findMember( path );
					
					if (resource == null)
						return path.toFile();
					else
						return resource.getLocation().toFile();
				}
			}
			
			// it could be a library entry
			for( final IClasspathEntry entry : CoherenceClasspathContainer.getClasspathEntry(jproj, versionEx.toString())) 
			{
				final IPath path = entry.getPath();
				if( path.lastSegment().equals("coherence.jar"))
				{
					final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot() ;
					final IResource resource = root.findMember( path );
					
					if (resource == null)
						return path.toFile();
					else
						return resource.getLocation().toFile();
				}
			}
		}
		catch( JavaModelException ex )
		{
			LoggingService.logException("oracle.eclipse.tools.coherence", ex);
		}
		
		return null;
	}
}
