package oracle.eclipse.tools.weblogic.ejb.wlsutil;

import com.bea.util.jam.JClass;
import com.bea.util.jam.JamClassLoader;
import com.bea.util.jam.JamService;
import com.bea.util.jam.JamServiceFactory;
import com.bea.util.jam.JamServiceParams;
import com.bea.wls.ejbgen.GeneratedFileInfo;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.TypeDeclaration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.weblogic.ejb.EJBCoreUtil;
import oracle.eclipse.tools.weblogic.ejb.apt.MirrorClassBuilder;
import oracle.eclipse.tools.weblogic.ejb.publish.JarSettingsMirrorClassBuilder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.apt.core.env.EnvironmentFactory;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class EJBWLSUtil extends EJBCoreUtil {

	/**
	 * convert each bean to JClass Object that EJBgen needs for generation.
	 * 
	 * @param project
	 * @param fileInfos
	 * @throws CoreException
	 * @throws IOException
	 */
	public static void getGeneratedInfos(IProject project,
			Collection<GeneratedFileInfo> fileInfos) throws CoreException,
			IOException {
		// A set, so a file reached through overlapping source folders is only converted once.
		HashSet<IResource> sources = new HashSet<IResource>();
		collectProjectResources(project, sources);
		convertSourcesToJAM(project, fileInfos, sources);
	}

	/**
	 * @param project
	 * @param fileInfos
	 * @param sources
	 * @throws CoreException
	 * @throws IOException
	 */
	private static void convertSourcesToJAM(IProject project,
			Collection<GeneratedFileInfo> fileInfos, Set<IResource> sources)
			throws CoreException, IOException {
		IJavaProject jp = JavaCore.create(project);
		AnnotationProcessorEnvironment env = null;
		Set<String> fullyQualifiedTypes = new HashSet<String>();
		for (IResource source : sources) {
			IPath projectPath = source.getFullPath();
			// find java source
			IPackageFragment[] fragments = jp.getPackageFragments();
			for (int i = 0; i < fragments.length; i++) {
				IPackageFragment pf = fragments[i];
				if (pf.getKind() != IPackageFragmentRoot.K_SOURCE)
					continue;
				IPath pathMatch = pf.getPath();
				int matchingSegments = projectPath
						.matchingFirstSegments(pathMatch);
				// Only the fragment whose folder directly holds the file counts as a match; the
				// FQN check below keeps each type to one GeneratedFileInfo.
				if (matchingSegments == pathMatch.segmentCount()
						&& projectPath.segmentCount() == matchingSegments + 1) {
					ICompilationUnit cu = pf.getCompilationUnit(projectPath
							.lastSegment());
					IType type = cu.findPrimaryType();
					if (null != type) {
						// One APT environment, built from the first compilation unit found, serves
						// every type in the project.
						if (null == env) {
							env = EnvironmentFactory.getEnvironment(cu, jp);
						}
						String fqn = type.getFullyQualifiedName();
						// The same type reached through another fragment is skipped, so each bean
						// appears at most once.
						if (fullyQualifiedTypes.contains(fqn)) {
							continue;
						} else {
							fullyQualifiedTypes.add(fqn);
							// Convert the type declaration to a JAM class.
							TypeDeclaration decl = env
									.getTypeDeclaration(fqn);
							// Types that the environment cannot resolve are silently left out of
							// generation.
							if (null != decl) {
								JClass jc = convertToJAM(decl, env, jp);
								GeneratedFileInfo fi = new GeneratedFileInfo(jc);
								fileInfos.add(fi);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * @param project
	 * @param sources
	 * @throws CoreException
	 */
	public static void collectProjectResources(IProject project,
			final Set<IResource> sources) throws CoreException {
		// Only the first path of each pair, the source folder, is walked.
		IPath[][] srcPaths = getEJBSrcPaths(JavaCore.create(project));
		for (IPath[] path : srcPaths) {
			IFolder folder = project.getFolder(path[0]);
			IResourceVisitor visitor = new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (resource.getType() == IResource.FILE) {
						IFile file = (IFile) resource;
						try {
							// Files whose EJBGen check throws are skipped silently rather than
							// failing the whole scan.
							if (isEJBGenSrc(file)) 
								sources.add(resource);
						} catch (CoreException e) {}
						// Returning false for files stops descent; folders return true so the scan
						// is recursive.
						return false;
					}
					return true;
				}
			};
			folder.accept(visitor);
		}

	}

	/**
	 * @param td
	 * @param env
	 * @param project
	 * @return
	 * @throws IOException
	 */
	private static JClass convertToJAM(TypeDeclaration td,
			AnnotationProcessorEnvironment env, IJavaProject project)
			throws IOException {
		// A new JAM service is built for every type, each with a class builder bound to this
		// environment and project.
		JamServiceFactory jsf = JamServiceFactory.getInstance();
		JamServiceParams params = jsf.createServiceParams();
		MirrorClassBuilder builder = new JarSettingsMirrorClassBuilder(env,
				project);
		params.addClassBuilder(builder);
		JamService js = jsf.createService(params);
		JamClassLoader jcl = js.getClassLoader();
		JClass jc = jcl.loadClass(td.getQualifiedName());
		return jc;
	}

	/**
	 * Source folders of the project other than the annotation processing output, each as
	 * { folder relative to the project, its output folder as a workspace path }.
	 */
	public static IPath[][] getEJBSrcPaths(IJavaProject project) throws JavaModelException {
		IPath apt = getAPTOutputFolder(project).getFullPath();
		List<IPath[]> result = new ArrayList<IPath[]>();
		for (IClasspathEntry e : project.getRawClasspath()) {
			if (e.getEntryKind() == IClasspathEntry.CPE_SOURCE && !e.getPath().equals(apt)) {
				IPath out = e.getOutputLocation() != null ? e.getOutputLocation() : project.getOutputLocation();
				result.add(new IPath[] { e.getPath().removeFirstSegments(1), out });
			}
		}
		return result.toArray(new IPath[result.size()][]);
	}

	/**
	 * @return whether the file is a Java source that uses the EJBGen annotations
	 */
	public static boolean isEJBGenSrc(IFile file) throws CoreException {
		if (!"java".equals(file.getFileExtension())) //$NON-NLS-1$
			return false;
		try (InputStream in = file.getContents(true)) {
			String text = new String(in.readAllBytes(), file.getCharset());
			return text.contains("weblogic.ejbgen."); //$NON-NLS-1$
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	/**
	 * Adds a problem marker with the message to the project.
	 */
	public static void createMarker(IProject project, int severity, String message) throws CoreException {
		IMarker marker = project.createMarker(IMarker.PROBLEM);
		marker.setAttribute(IMarker.SEVERITY, severity);
		marker.setAttribute(IMarker.MESSAGE, message);
	}

	/**
	 * Deletes ejb-jar.xml and weblogic-ejb-jar.xml from META-INF of the first EJB source folder,
	 * or only makes them writeable.
	 */
	public static void deleteGeneratedDDs(IProject project, EjbJarHandling handling) throws CoreException {
		IPath[][] paths = getEJBSrcPaths(JavaCore.create(project));
		if (paths.length == 0)
			return;
		IFolder metaInf = project.getFolder(paths[0][0]).getFolder("META-INF"); //$NON-NLS-1$
		for (String name : new String[] { "ejb-jar.xml", "weblogic-ejb-jar.xml" }) { //$NON-NLS-1$ //$NON-NLS-2$
			IFile dd = metaInf.getFile(name);
			if (!dd.exists())
				continue;
			if (handling == EjbJarHandling.DELETE) {
				dd.delete(true, null);
			} else if (dd.isReadOnly()) {
				ResourceAttributes attrs = dd.getResourceAttributes();
				attrs.setReadOnly(false);
				dd.setResourceAttributes(attrs);
			}
		}
	}

}
