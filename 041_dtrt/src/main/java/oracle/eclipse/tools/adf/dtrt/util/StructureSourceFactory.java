/*
 * Wraps files, Java types and URIs as structure sources that label, describe and picture the
 * object they hold, and map it to a workspace resource. Each kind is a private decorator over the
 * shared Source base, whose equality and hash are delegated to the decorator base. The static
 * create methods are the only way to get these sources, and they return null for a null argument.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeRoot;

/**
 * Creates the sources structures are read from.
 */
public final class StructureSourceFactory {

	private StructureSourceFactory() {
	}

	/**
	 * A source compared by the object it wraps.
	 */
	private abstract static class Source<T> extends BaseDescribableDecorator<T> implements IStructure.IStructureSource {

		Source(T object) {
			super(object);
		}

		@Override
		public int hashCode() {
			// Delegated to the decorator base together with equals, so the two stay consistent
			// when sources are kept in sets or used as map keys.
			return baseDecoratorHashCode();
		}

		@Override
		public boolean equals(Object obj) {
			return baseDecoratorEquals(obj);
		}

		@Override
		public String toString() {
			// Shows the wrapped object's own text, such as the file path or the URI.
			return String.valueOf(getDecoratedObject());
		}
	}

	private static final class FileSource extends Source<IFile> implements IStructure.IFileSource {

		FileSource(IFile file) {
			super(file);
		}

		@Override
		public IFile getFile() {
			return getDecoratedObject();
		}

		@Override
		public IResource getResource() {
			return getDecoratedObject();
		}

		@Override
		protected String getLabel() {
			// The label is the bare file name and the tool tip is the full workspace path, e.g.
			// plugin.xml and /project/plugin.xml.
			return getDecoratedObject().getName();
		}

		@Override
		protected String getToolTipText() {
			return getDecoratedObject().getFullPath().toString();
		}

		@Override
		protected ImageManager.IImageData getImageData() {
			return ImageManager.getInstance().getWorkbenchImageData(getDecoratedObject());
		}
	}

	private static final class TypeSource extends Source<IType> implements IStructure.ITypeSource {

		TypeSource(IType type) {
			super(type);
		}

		@Override
		public IType getType() {
			return getDecoratedObject();
		}

		@Override
		public IResource getResource() {
			// The resource of the type's compilation unit or class file; a type outside the
			// workspace may have none, which gives null.
			return getDecoratedObject().getResource();
		}

		@Override
		protected String getLabel() {
			return getDecoratedObject().getElementName();
		}

		@Override
		protected String getToolTipText() {
			// Uses dots between both package and nested type names, e.g. a.b.Outer.Inner rather
			// than a.b.Outer$Inner.
			return getDecoratedObject().getFullyQualifiedName('.');
		}

		@Override
		protected ImageManager.IImageData getImageData() {
			return ImageManager.getInstance().getWorkbenchImageData(getDecoratedObject());
		}
	}

	private static final class URISource extends Source<URI> implements IStructure.IURISource {

		private final ImageManager.IImageData imageData;

		/**
		 * The image is given by the caller, because unlike files and types a URI has no workbench
		 * image to look up; it may be null.
		 */
		URISource(URI uri, ImageManager.IImageData imageData) {
			super(uri);
			this.imageData = imageData;
		}

		@Override
		public URI getURI() {
			return getDecoratedObject();
		}

		@Override
		public IResource getResource() {
			// Resolved through DTRTUtil.toResource on each call rather than stored.
			return DTRTUtil.toResource(getDecoratedObject());
		}

		@Override
		protected String getLabel() {
			String path = getDecoratedObject().getPath();
			// Takes the last path segment unless the path is null, empty or ends with a slash, in
			// which case the whole URI is used. A path of /lib/a.jar gives a.jar, while /lib/ or
			// an opaque URI such as mailto:x gives the full text.
			return path != null && path.lastIndexOf('/') < path.length() - 1 ? path.substring(path.lastIndexOf('/') + 1)
					: getDecoratedObject().toString();
		}

		@Override
		protected String getToolTipText() {
			return getDecoratedObject().toString();
		}

		@Override
		protected ImageManager.IImageData getImageData() {
			return this.imageData;
		}
	}

	public static IStructure.IFileSource createFileSource(IFile file) {
		// Null in gives null out, so callers can pass an optional file directly.
		return file != null ? new FileSource(file) : null;
	}

	public static IStructure.ITypeSource createTypeSource(IType type) {
		return type != null ? new TypeSource(type) : null;
	}

	/**
	 * @return the source of the primary type of the class file or compilation unit.
	 */
	public static IStructure.ITypeSource createTypeSource(ITypeRoot typeRoot) {
		// findPrimaryType may return null, e.g. for a unit without a type of its name, and then
		// the nested call returns null as well.
		return typeRoot != null ? createTypeSource(typeRoot.findPrimaryType()) : null;
	}

	public static IStructure.IURISource createURISource(URI uri) {
		return createURISource(uri, null);
	}

	public static IStructure.IURISource createURISource(URI uri, ImageManager.IImageData imageData) {
		return uri != null ? new URISource(uri, imageData) : null;
	}
}
