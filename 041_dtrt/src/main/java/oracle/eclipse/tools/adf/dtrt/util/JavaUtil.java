package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Helpers on Java names and on the files of the source folders of a project.
 */
public final class JavaUtil {

	private static final Map<Class<?>, Class<?>> WRAPPERS = new HashMap<Class<?>, Class<?>>();

	static {
		WRAPPERS.put(boolean.class, Boolean.class);
		WRAPPERS.put(byte.class, Byte.class);
		WRAPPERS.put(char.class, Character.class);
		WRAPPERS.put(short.class, Short.class);
		WRAPPERS.put(int.class, Integer.class);
		WRAPPERS.put(long.class, Long.class);
		WRAPPERS.put(float.class, Float.class);
		WRAPPERS.put(double.class, Double.class);
		WRAPPERS.put(void.class, Void.class);
	}

	private JavaUtil() {
	}

	public static boolean isPrimitiveWrapperClass(Class<?> type) {
		return type != null && WRAPPERS.containsValue(type);
	}

	/**
	 * @return the wrapper class of a primitive type, the type itself otherwise.
	 */
	public static Class<?> toPrimitiveWrapperClass(Class<?> type) {
		Class<?> wrapper = type != null ? WRAPPERS.get(type) : null;
		return wrapper != null ? wrapper : type;
	}

	/**
	 * @return the primitive (or void) type of the name, or <code>null</code>.
	 */
	public static Class<?> getPrimitiveOrVoidType(String typeName) {
		for (Class<?> type : WRAPPERS.keySet()) {
			if (type.getName().equals(typeName)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * @return the part of a qualified name after the last dot.
	 */
	public static String toSimpleName(String qualifiedName) {
		return qualifiedName != null ? qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1) : null;
	}

	public static String toJavaIdentifier(String string) {
		return toJavaIdentifier(string, '_');
	}

	/**
	 * @return the string with each character that cannot be in an identifier replaced.
	 */
	public static String toJavaIdentifier(String string, char replacement) {
		if (DTRTUtil.isEmpty(string)) {
			return string;
		}
		StringBuilder sb = new StringBuilder(string.length() + 1);
		if (!Character.isJavaIdentifierStart(string.charAt(0))) {
			sb.append(replacement);
			if (Character.isJavaIdentifierPart(string.charAt(0))) {
				sb.append(string.charAt(0));
			}
		} else {
			sb.append(string.charAt(0));
		}
		for (int i = 1; i < string.length(); i++) {
			char c = string.charAt(i);
			sb.append(Character.isJavaIdentifierPart(c) ? c : replacement);
		}
		return sb.toString();
	}

	/**
	 * @param isBoolean
	 *            <code>true</code> for the <code>is</code> form.
	 * @param prefix
	 *            the prefix to use instead, may be <code>null</code>.
	 * @return the name of the getter of the property.
	 */
	public static String toGetterName(String propertyName, boolean isBoolean, String prefix) {
		String start = prefix != null ? prefix : (isBoolean ? "is" : "get"); //$NON-NLS-1$ //$NON-NLS-2$
		return start + DTRTUtil.upperCaseFirstLetter(propertyName);
	}

	/**
	 * @return the source folders of the project.
	 */
	private static List<IContainer> getSourceFolders(IProject project) {
		List<IContainer> result = new ArrayList<IContainer>();
		try {
			if (project != null && project.isAccessible() && project.hasNature(JavaCore.NATURE_ID)) {
				IJavaProject javaProject = JavaCore.create(project);
				for (IClasspathEntry entry : javaProject.getRawClasspath()) {
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						IResource resource = project.getWorkspace().getRoot().findMember(entry.getPath());
						if (resource instanceof IContainer) {
							result.add((IContainer) resource);
						}
					}
				}
			}
		} catch (JavaModelException e) {
			DTRTUtil.log(e);
		} catch (org.eclipse.core.runtime.CoreException e) {
			DTRTUtil.log(e);
		}
		return result;
	}

	/**
	 * @return the path of the file relative to the source folder holding it (or to the folder with
	 *         the default name), with '/' separators.
	 */
	public static String computeSourcePath(IFile file, String defaultSourceFolderName) {
		if (file == null) {
			return null;
		}
		for (IContainer folder : getSourceFolders(file.getProject())) {
			if (folder.getFullPath().isPrefixOf(file.getFullPath())) {
				return file.getFullPath().removeFirstSegments(folder.getFullPath().segmentCount()).toString();
			}
		}
		IPath path = file.getProjectRelativePath();
		for (int i = 0; i < path.segmentCount() - 1; i++) {
			if (path.segment(i).equals(defaultSourceFolderName)) {
				return path.removeFirstSegments(i + 1).toString();
			}
		}
		return path.toString();
	}

	/**
	 * Finds the file of the path (relative to a source folder) in the source folders of the
	 * project.
	 * 
	 * @param create
	 *            <code>true</code> to return the file to create when it does not exist: in the
	 *            folder with the default name (see {@link #ensureIsSourceFile}).
	 */
	public static IFile getSourceFile(IProject project, String path, boolean create, String defaultSourceFolderName) {
		if (project == null || path == null) {
			return null;
		}
		IPath relativePath = new Path(DTRTUtil.trimLeadingSeparator(path));
		List<IContainer> folders = getSourceFolders(project);
		for (IContainer folder : folders) {
			IFile file = folder.getFile(relativePath);
			if (file.exists()) {
				return file;
			}
		}
		IFile file = project.getFolder(defaultSourceFolderName).getFile(relativePath);
		if (file.exists()) {
			return file;
		}
		if (!create) {
			return null;
		}
		for (IContainer folder : folders) {
			if (folder.getName().equals(defaultSourceFolderName)) {
				return folder.getFile(relativePath);
			}
		}
		return file;
	}

	/**
	 * @param fullName
	 *            the dotted name of the file (as a class name), without the extension.
	 */
	public static IFile getClasspathEntryFile(IProject project, String fullName, String fileExtension, boolean create,
			String defaultSourceFolderName) {
		if (fullName == null) {
			return null;
		}
		String path = fullName.replace('.', '/') + (DTRTUtil.isEmpty(fileExtension) ? "" : '.' + fileExtension); //$NON-NLS-1$
		return getSourceFile(project, path, create, defaultSourceFolderName);
	}
	/**
	 * Makes the folder of the file named <code>sourceFolderName</code> a source folder of its
	 * project when the file is in no source folder. Setting the classpath takes the project's
	 * scheduling rule: a caller running in a rule takes it first (see
	 * {@link #getSourceFolderToMake}).
	 */
	public static void ensureIsSourceFile(IFile file, String sourceFolderName) throws JavaModelException {
		IPath folderPath = getSourceFolderToMake(file, sourceFolderName);
		if (folderPath != null) {
			IJavaProject javaProject = JavaCore.create(file.getProject());
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			IClasspathEntry[] newEntries = java.util.Arrays.copyOf(entries, entries.length + 1);
			newEntries[entries.length] = JavaCore.newSourceEntry(folderPath);
			javaProject.setRawClasspath(newEntries, null);
		}
	}

	/**
	 * @return the full path of the folder named <code>sourceFolderName</code> holding the file when
	 *         the file is in no source folder of its Java project (the folder
	 *         {@link #ensureIsSourceFile} makes a source folder), else <code>null</code>.
	 */
	public static IPath getSourceFolderToMake(IFile file, String sourceFolderName) {
		if (file == null || !JavaCore.create(file.getProject()).exists()) {
			return null;
		}
		for (IContainer folder : getSourceFolders(file.getProject())) {
			if (folder.getFullPath().isPrefixOf(file.getFullPath())) {
				return null;
			}
		}
		IPath path = file.getProjectRelativePath();
		for (int i = 0; i < path.segmentCount() - 1; i++) {
			if (path.segment(i).equals(sourceFolderName)) {
				return file.getProject().getFullPath().append(path.uptoSegment(i + 1));
			}
		}
		return null;
	}
}
