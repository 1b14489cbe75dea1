package oracle.eclipse.tools.adf.dtrt.util;

import java.nio.file.Path;

/**
 * Describes a path of a file system (of an archive ...).
 */
public class DescribablePath extends BaseDescribableDecorator<Path> {

	private final boolean fullPathLabel;

	public DescribablePath(Path path) {
		this(path, false);
	}

	/**
	 * @param fullPathLabel
	 *            <code>true</code> to label the path with all its segments.
	 */
	public DescribablePath(Path path, boolean fullPathLabel) {
		super(path);
		this.fullPathLabel = fullPathLabel;
	}

	/**
	 * @return the text of the path, its name for the root of an archive.
	 */
	public static String toString(Object path) {
		if (path instanceof Path) {
			Path p = (Path) path;
			return p.getFileName() != null ? p.toString() : p.getFileSystem().toString();
		}
		return path != null ? path.toString() : null;
	}

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
	}

	@Override
	protected String getLabel() {
		String label = super.getLabel();
		Path path = getDecoratedObject();
		if (label != null || path == null) {
			return label;
		}
		return this.fullPathLabel || path.getFileName() == null ? toString(path) : path.getFileName().toString();
	}

	@Override
	protected String getToolTipText() {
		return toString(getDecoratedObject());
	}

	@Override
	protected ImageManager.IImageData getImageData() {
		Path path = getDecoratedObject();
		return path != null && java.nio.file.Files.isDirectory(path) ? ImageManager.FOLDER_IMAGE_DATA
				: ImageManager.getInstance().getWorkbenchSharedImageData("IMG_OBJ_FILE"); //$NON-NLS-1$
	}

	@Override
	public int hashCode() {
		return baseDecoratorHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return baseDecoratorEquals(obj);
	}
}
