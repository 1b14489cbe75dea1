package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URI;

import org.eclipse.core.resources.IResource;

/**
 * Helpers on the resources linked to the content of archives (file systems such as
 * <code>jar:</code> or <code>zip:</code>).
 */
public final class ZipMountUtil {

	/** Accepts the resources whose location is inside an archive. */
	public static final IPredicate<IResource> PREDICATE_MOUNTED_RESOURCE = ZipMountUtil::isMounted;

	private ZipMountUtil() {
	}

	public static boolean isMounted(IResource resource) {
		URI uri = resource != null ? resource.getLocationURI() : null;
		String scheme = uri != null ? uri.getScheme() : null;
		return scheme != null && (scheme.equals("jar") || scheme.equals("zip") || scheme.equals("archive")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
