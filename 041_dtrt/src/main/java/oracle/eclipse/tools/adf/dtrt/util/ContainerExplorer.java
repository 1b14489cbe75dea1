package oracle.eclipse.tools.adf.dtrt.util;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Collection;

/**
 * Explores a container (a folder, or an archive opened as a file system) from its root, and
 * finds its files with glob patterns.
 */
public class ContainerExplorer {

	/**
	 * What to do when a copied file exists already.
	 */
	public enum CopyOption {
		REPLACE, SKIP
	}

	/**
	 * A file of the container and the file it is copied to.
	 */
	public static class ExplorerPair<T> {

		private final Path source;
		private final T target;

		public ExplorerPair(Path source, T target) {
			this.source = source;
			this.target = target;
		}

		public Path getSource() {
			return this.source;
		}

		public T getTarget() {
			return this.target;
		}
	}

	/**
	 * A pattern ready to match the files of the container.
	 */
	public static class PreparedPattern implements IDisposable {

		private PathMatcher matcher;

		PreparedPattern(PathMatcher matcher) {
			this.matcher = matcher;
		}

		boolean matches(Path relativePath) {
			return this.matcher != null && this.matcher.matches(relativePath);
		}

		@Override
		public void dispose() {
			this.matcher = null;
		}
	}

	private final Path root;
	private final Object container;

	/**
	 * @param root
	 *            the root of the files to explore.
	 * @param container
	 *            what is explored (the archive file, the folder ...).
	 */
	public ContainerExplorer(Path root, Object container) {
		this.root = root;
		this.container = container;
	}

	public Path getRoot() {
		return this.root;
	}

	public Object getContainer() {
		return this.container;
	}

	/**
	 * @param pattern
	 *            a glob pattern matched against the file names, or against the paths relative to
	 *            the root when it holds a '/'.
	 * @return the prepared pattern, <code>null</code> for an empty pattern.
	 */
	public PreparedPattern preparePattern(String pattern) {
		if (DTRTUtil.isEmpty(pattern)) {
			return null;
		}
		String glob = pattern.trim();
		if (glob.indexOf('*') < 0 && glob.indexOf('?') < 0) {
			glob = '*' + glob + '*';
		}
		if (glob.indexOf('/') < 0 && glob.indexOf('{') < 0) {
			// The name may be at any depth.
			glob = "{**/" + glob + ',' + glob + '}'; //$NON-NLS-1$
		}
		return new PreparedPattern(FileSystems.getDefault().getPathMatcher("glob:" + glob)); //$NON-NLS-1$
	}

	/**
	 * @param any
	 *            <code>true</code> if one pattern is enough, <code>false</code> if all must match.
	 * @return <code>true</code> if the file of the container matches the patterns (or if there is
	 *         no pattern).
	 */
	public boolean wouldFind(Path file, Collection<PreparedPattern> patterns, boolean any) {
		if (patterns == null || patterns.isEmpty()) {
			return true;
		}
		Path relative = file.getFileSystem() == this.root.getFileSystem() && file.startsWith(this.root)
				? this.root.relativize(file) : file.getFileName();
		Path comparable = FileSystems.getDefault().getPath(relative.toString());
		for (PreparedPattern pattern : patterns) {
			boolean matches = pattern.matches(comparable);
			if (any && matches) {
				return true;
			}
			if (!any && !matches) {
				return false;
			}
		}
		return !any;
	}
}
