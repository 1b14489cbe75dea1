package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaModelStatus;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.PreferenceConstants;

/**
 * This is a utility class to detect the sourcepath and classpath in a project.
 *
 */
public class ClassPathDetector implements IResourceProxyVisitor {
	// if the project is created from a template
	private boolean mFromTemplate;
	// a list of direcories that contain at least one Java source file
	private HashMap mSourceFolders;
	// the list of class files
	private List mClassFiles;
	// the list of archives
	private HashSet mJARFiles;
	// the location of the web root
	private IPath mWebRoot;
	/*
	 * The project to detect paths in
	 */
	private IProject fProject;
	/*
	 * The output location or <code>null</code> if unknown
	 */
	private IPath fOutputLocation;
	/*
	 * The resulting classpath or <code>null</code> if unknown
	 */
	private IClasspathEntry[] fResultClasspath;

	/**
	 * Create a detector to detect the classpath and output location of a project.
	 * see getOutputLocation and getClasspath to get the results.
	 *
	 * @param project
	 *            the project to detect the classpath and location in (must not be <code>null</code>)
	 * @param webRootURI
	 *            the web root relative to the project, or <code>null</code>
	 * @param fromTemplate
	 *            whether the project is created from a template
	 * @throws CoreException
	 */
	public ClassPathDetector(IProject project, String webRootURI, boolean fromTemplate)
			throws CoreException {
		// The null check is only an assert, so with assertions disabled a null project fails later
		// with a NullPointerException.
		assert project != null;
		fProject = project;
		if (webRootURI != null) {
			IPath projPath = project.getFullPath();
			// "./" makes the project root the web root; any other value is appended to the project
			// path with a trailing separator.
			if (webRootURI.equals("./")) {
				mWebRoot = projPath;
			} else {
				mWebRoot = projPath.append(webRootURI + "/");
			}
		}
		mFromTemplate = fromTemplate;
		mSourceFolders = new HashMap();
		mJARFiles = new HashSet(10);
		mClassFiles = new ArrayList(100);
		// The scan fills the source folder map and the class file and archive collections, so it
		// must finish before detectClasspath reads them.
		project.accept(this, IContainer.NONE);
		// Results stay null unless detectClasspath finds entries that pass validation, so null
		// means "nothing found" or "invalid".
		fResultClasspath = null;
		fOutputLocation = null;
		detectClasspath();
	}

	/**
	 * Check if a given path is the parent
	 *
	 * @param path
	 * @param iter
	 * @return if the path is the parent
	 */
	private boolean isNested(IPath path, Iterator iter) {
		// The iterator is consumed. An equal path also counts as nested, because isPrefixOf holds
		// for equal paths.
		while (iter.hasNext()) {
			IPath other = (IPath) iter.next();
			if (other.isPrefixOf(path)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Detect the class path entries
	 */
	private void detectClasspath() {
		ArrayList cpEntries = new ArrayList();
		detectSourceFolders(cpEntries);
		IPath outputLocation = null;
		// If Java sources sit directly in the web root, classes go to build/classes rather than
		// under WEB-INF.
		if ((mWebRoot != null) && (mSourceFolders.get(mWebRoot) == null)) {
			// the web root itself is not a source folder
			outputLocation = mWebRoot.append("WEB-INF/classes");
		} else {
			outputLocation = fProject.getFullPath().append("build/classes");
		}
		// detect libraries
		detectLibraries(cpEntries, outputLocation);

		// With no source entries, libraries or class files, no JRE entry is added and both results
		// stay null.
		if (cpEntries.isEmpty() && mClassFiles.isEmpty()) {
			return;
		}
		// add the default JRE path into the project classpath
		IClasspathEntry[] jreEntries = PreferenceConstants.getDefaultJRELibrary();
		for (int i = 0; i < jreEntries.length; i++) {
			cpEntries.add(jreEntries[i]);
		}
		IClasspathEntry[] entries = (IClasspathEntry[]) cpEntries
				.toArray(new IClasspathEntry[cpEntries.size()]);
		// Validate before publishing. On failure the error is logged and both getters return null.
		IJavaModelStatus jms = JavaConventions.validateClasspath(JavaCore
				.create(fProject), entries, outputLocation);
		if (!jms.isOK()) {
			Activator
					.logError(MessageFormat.format(
							Messages.ClassPathDetector_validateClasspath_failed, fProject.getName(),
							jms), null);
			return;
		}
		fResultClasspath = entries;
		fOutputLocation = outputLocation;
	}

	private void detectLibraries(ArrayList cpEntries, IPath outputLocation) {
		Set sourceFolderSet = mSourceFolders.keySet();
		Iterator iter = mJARFiles.iterator();
		while (iter.hasNext()) {
			IPath path = (IPath) iter.next();
			// Archives under a detected source folder are skipped.
			if (isNested(path, sourceFolderSet.iterator())) {
				continue; // skip the nested
			}
			if ((outputLocation != null) && (outputLocation.isPrefixOf(path))) {
				continue; // skip the files in the output directory
			}
			IClasspathEntry entry = JavaCore.newLibraryEntry(path, null, null);
			cpEntries.add(entry);
		}
	}

	/**
	 * Check if a directory is existing, and add it into the list of source
	 * folders
	 *
	 * @param srcPath
	 *            a path of a source folder
	 * @param resEntries
	 *            the list of source folders
	 */
	private void checkSourceFolder(IPath srcPath, List resEntries) {
		// srcPath is a full path whose first segment is the project name, so it is made
		// project-relative for exists(), e.g. /p/src/ becomes src/.
		if (!fProject.exists(srcPath.removeFirstSegments(1))) {
			return;
		}
		IPath resourcesPath = null;
		// If src/java exists, it becomes the source entry instead of src, and src/resources is
		// added as a second entry when it exists.
		IPath javaPath = srcPath.append("java/");
		if (fProject.exists(javaPath.removeFirstSegments(1))) {
			resourcesPath = srcPath.append("resources/");
			if (!fProject.exists(resourcesPath.removeFirstSegments(1))) {
				resourcesPath = null;
			}
			srcPath = javaPath;
		}
		IClasspathEntry entry = JavaCore.newSourceEntry(srcPath);
		resEntries.add(entry);
		if (resourcesPath != null) {
			entry = JavaCore.newSourceEntry(resourcesPath);
			resEntries.add(entry);
		}
	}

	/**
	 * Detect a list of source folders
	 *
	 * @param resEntries
	 *            the list of source path
	 */
	private void detectSourceFolders(ArrayList resEntries) {
		// Template projects use fixed locations and ignore the detected folders. mWebRoot must be
		// non-null here.
		if (mFromTemplate) {
			IPath projectPath = fProject.getFullPath();
			checkSourceFolder(projectPath.append("src/"), resEntries);
			checkSourceFolder(mWebRoot.append("WEB-INF/src/"), resEntries);
			return;
		}
		Set sourceFolderSet = mSourceFolders.keySet();
		Iterator iter = sourceFolderSet.iterator();
		while (iter.hasNext()) {
			IPath path = (IPath) iter.next();
			ArrayList excluded = new ArrayList();
			Iterator inner = sourceFolderSet.iterator();
			while (inner.hasNext()) {
				IPath other = (IPath) inner.next();
				// A nested source folder is excluded from its enclosing entry, e.g. /p/src with
				// /p/src/gen gets the exclusion "gen/". JDT rejects overlapping source entries
				// that have no such exclusion.
				if (!path.equals(other) && path.isPrefixOf(other)) {
					IPath pathToExclude = other.removeFirstSegments(path.segmentCount())
							.addTrailingSeparator();
					excluded.add(pathToExclude);
				}
			}
			IPath[] excludedPaths = (IPath[]) excluded.toArray(new IPath[excluded.size()]);
			IClasspathEntry entry = JavaCore.newSourceEntry(path, excludedPaths);
			resEntries.add(entry);
		}
	}

	private void visitCompilationUnit(IFile file) throws JavaModelException {
		IProgressMonitor monitor = new NullProgressMonitor();
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
		if (cu != null) {
			ICompilationUnit workingCopy = null;
			try {
				// The working copy is reconciled so the package declarations reflect the file. It
				// is discarded in finally, even when reconciling throws.
				workingCopy = cu.getWorkingCopy(monitor);
				synchronized (workingCopy) {
					// reconciling
					workingCopy.reconcile(ICompilationUnit.NO_AST, false, false, null, null);
				}
				IPath packPath = file.getParent().getFullPath();
				IPackageDeclaration[] decls = workingCopy.getPackageDeclarations();
				String cuName = file.getName();
				// No package declaration means the default package, so the file's own folder is
				// the source folder.
				if (decls.length == 0) {
					addToMap(mSourceFolders, packPath, new Path(cuName));
				} else {
					// for a valid compilation unit, there is only one actual
					// package declaration
					IPath relpath = new Path(decls[0].getElementName().replace('.', '/'));
					// Files whose folder does not end with the declared package path are ignored.
					IPath folderPath = getFolderPath(packPath, relpath);
					if (folderPath != null) {
						addToMap(mSourceFolders, folderPath, relpath.append(cuName));
					}
				}
			} finally {
				if (workingCopy != null) {
					workingCopy.discardWorkingCopy();
				}
			}
		}
	}

	/**
	 * Adds a relative path to the list stored under the given folder.
	 *
	 * @param map
	 *            the map from folder to list of relative paths
	 * @param folderPath
	 *            the folder key
	 * @param relPath
	 *            the path to add
	 */
	private void addToMap(HashMap map, IPath folderPath, IPath relPath) {
		List list = (List) map.get(folderPath);
		if (list == null) {
			list = new ArrayList(50);
			map.put(folderPath, list);
		}
		list.add(relPath);
	}

	/**
	 * Computes the source folder by removing the package path from the end of
	 * the folder path.
	 *
	 * @param packPath
	 *            the full path of the folder containing the file
	 * @param relpath
	 *            the package path
	 * @return the source folder, or <code>null</code> if the folder path does
	 *         not end with the package path
	 */
	private IPath getFolderPath(IPath packPath, IPath relpath) {
		// Example: packPath /p/src/com/acme (4 segments) with relpath com/acme (2) leaves 2, so
		// the method returns /p/src. If the package is deeper than the folder, the count is
		// negative and the method returns null.
		int remainingSegments = packPath.segmentCount() - relpath.segmentCount();
		if (remainingSegments >= 0) {
			IPath common = packPath.removeFirstSegments(remainingSegments);
			if (common.equals(relpath)) {
				return packPath.uptoSegment(remainingSegments);
			}
		}
		return null;
	}

	private boolean hasExtension(String name, String ext) {
		// The name must be longer than the extension, so a file named just ".java" does not match.
		// The match is case-sensitive.
		if (name.endsWith(ext) && (ext.length() != name.length())) {
			return true;
		}
		return false;
	}

	private boolean isValidCUName(String name) {
		// The name is checked against source and compliance level 1.3. Only an error status
		// rejects it; warnings are accepted.
		return !JavaConventions.validateCompilationUnitName(name, "1.3", "1.3").matches(
				IStatus.ERROR);
	}

	/**
	 * Records Java source folders, class files and archives found in the
	 * project.
	 * @throws CoreException
	 *
	 * @see IResourceProxyVisitor#visit(IResourceProxy)
	 */
	public boolean visit(IResourceProxy proxy) throws CoreException {
		if (proxy.getType() == IResource.FILE) {
			String name = proxy.getName();
			if (hasExtension(name, ".java") && isValidCUName(name)) {
				visitCompilationUnit((IFile) proxy.requestResource());
			} else if (hasExtension(name, ".class")) {
				// Only whether class files exist matters; detectClasspath tests this list for
				// emptiness and reads nothing else from it.
				mClassFiles.add(proxy.requestResource());
			} else if (hasExtension(name, ".jar")) {
				mJARFiles.add(proxy.requestFullPath());
			}
			// Returning true for containers makes the scan recurse; files have no children to
			// visit.
			return false;
		}
		return true;
	}

	/**
	 * Returns the output location.
	 *
	 * @return the output location or <code>null</code> if unknown or an
	 *         exception occurred
	 */
	public IPath getOutputLocation() {
		return fOutputLocation;
	}

	/**
	 * Returns the classpath. The classpath can contain variable/container
	 * entries.
	 *
	 * @return the classpath or <code>null</code> if unknown or an exception
	 *         occurred
	 */
	public IClasspathEntry[] getClasspath() {
		return fResultClasspath;
	}
}
