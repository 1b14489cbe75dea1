/*
 * Writes local files into workspace files. copy takes the source and target pairs one by one,
 * makes any missing parent folders of each target, then creates or overwrites the target from a
 * stream of the source. The copy option decides whether an existing target is left alone, and the
 * progress monitor gets one unit per pair, whether the pair is copied or skipped.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Copies files of containers to the workspace.
 */
public final class PathUtil {

	private PathUtil() {
	}

	/**
	 * Copies the files, creating the missing folders.
	 * 
	 * @return the workspace files written.
	 */
	public static List<IFile> copy(Collection<? extends ContainerExplorer.ExplorerPair<IFile>> pairs,
			ContainerExplorer.CopyOption option, IProgressMonitor monitor) throws CoreException {
		// One unit of work per pair, so skipped pairs must report their unit too for the monitor
		// to reach its end.
		SubMonitor subMonitor = SubMonitor.convert(monitor, pairs.size());
		List<IFile> result = new ArrayList<IFile>();
		for (ContainerExplorer.ExplorerPair<IFile> pair : pairs) {
			IFile target = pair.getTarget();
			// With SKIP, an existing target is neither rewritten nor returned in the result; any
			// other option overwrites it.
			if (target.exists() && option == ContainerExplorer.CopyOption.SKIP) {
				subMonitor.worked(1);
				continue;
			}
			// Folders are made before the stream is opened, since the file cannot be created under
			// a missing parent.
			createFolders(target.getParent());
			try (InputStream stream = Files.newInputStream(pair.getSource())) {
				if (target.exists()) {
					target.setContents(stream, true, true, subMonitor.split(1));
				} else {
					target.create(stream, true, subMonitor.split(1));
				}
			} catch (java.io.IOException e) {
				// An unreadable source stops the whole copy; files written before it stay in the
				// workspace but are not returned.
				throw new CoreException(DTRTUtil.createErrorStatus(e));
			}
			result.add(target);
		}
		return result;
	}

	private static void createFolders(IContainer container) throws CoreException {
		// Recurses up to the first existing container, then creates the folders top down on the
		// way back; a project or the root is never created here.
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
