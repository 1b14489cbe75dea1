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
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.weblogic.ejb.EJBCoreUtil;
import oracle.eclipse.tools.weblogic.ejb.apt.MirrorClassBuilder;
import oracle.eclipse.tools.weblogic.ejb.publish.JarSettingsMirrorClassBuilder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.apt.core.env.EnvironmentFactory;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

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
				// Any shared leading segment counts as a match, so a file can match several
				// fragments; the FQN check below keeps each type to one GeneratedFileInfo.
				if (0 != matchingSegments) {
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

}
