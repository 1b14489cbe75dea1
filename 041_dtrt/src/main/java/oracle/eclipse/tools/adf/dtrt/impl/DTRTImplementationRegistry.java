/*
 * Loads the design-time implementations contributed to an extension point once, on first call,
 * sorted by descending version, and hands context requests to them in that order. It also creates
 * the first contributed image manager. The implementation list is cached in a static field under
 * the class lock, so contributions added after the first call are not seen. A contribution whose
 * class fails to load is logged and skipped.
 */
package oracle.eclipse.tools.adf.dtrt.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContextFactory;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Version;

/**
 * Reads the extension points of the core: <code>implementations</code> (the ADF design-time
 * implementations, the newest version first) and <code>imageManager</code>.
 */
public final class DTRTImplementationRegistry {

	public static final String IMPLEMENTATIONS_EXTENSION_POINT = DTRTUtil.PLUGIN_ID + ".implementations"; //$NON-NLS-1$

	public static final String IMAGE_MANAGER_EXTENSION_POINT = DTRTUtil.PLUGIN_ID + ".imageManager"; //$NON-NLS-1$

	private static List<BaseDTRTImplementation> implementations;

	private DTRTImplementationRegistry() {
	}

	/**
	 * @return the contributed implementations, the one with the highest version first.
	 */
	public static synchronized List<BaseDTRTImplementation> getImplementations() {
		if (implementations == null) {
			List<IConfigurationElement> elements = new ArrayList<IConfigurationElement>();
			// Outside a running platform the extension registry can be null, and the list then
			// stays empty for good.
			if (Platform.getExtensionRegistry() != null) {
				for (IConfigurationElement element : Platform.getExtensionRegistry()
						.getConfigurationElementsFor(IMPLEMENTATIONS_EXTENSION_POINT)) {
					if ("implementation".equals(element.getName())) { //$NON-NLS-1$
						elements.add(element);
					}
				}
			}
			// Comparing e2 to e1 reverses the natural order, so versions 1.5 and 2.0 end up as
			// [2.0, 1.5]. A missing or malformed version counts as the empty version 0.0.0, after
			// any higher one.
			elements.sort((e1, e2) -> toVersion(e2).compareTo(toVersion(e1)));
			List<BaseDTRTImplementation> list = new ArrayList<BaseDTRTImplementation>();
			for (IConfigurationElement element : elements) {
				try {
					Object object = element.createExecutableExtension("class"); //$NON-NLS-1$
					// A contributed object of another class is skipped without a log entry.
					if (object instanceof BaseDTRTImplementation) {
						list.add((BaseDTRTImplementation) object);
					}
				} catch (CoreException e) {
					DTRTUtil.log(e);
				}
			}
			implementations = list;
		}
		return implementations;
	}

	private static Version toVersion(IConfigurationElement element) {
		try {
			// A missing attribute arrives as null, which also parses to the empty version.
			return Version.parseVersion(element.getAttribute("version")); //$NON-NLS-1$
		} catch (IllegalArgumentException e) {
			return Version.emptyVersion;
		}
	}

	/**
	 * Asks the implementations, newest first, for a context of the type.
	 */
	public static <T extends IOEPEContext> T createContext(IResource resource, Class<T> contextType) {
		for (BaseDTRTImplementation implementation : getImplementations()) {
			IOEPEContextFactory factory = implementation.getContextFactory();
			// A null factory, or one that returns null, passes the request on to the next, older
			// implementation.
			T context = factory != null ? factory.createContext(contextType) : null;
			if (context != null) {
				return context;
			}
		}
		// No implementation could create the requested type.
		return null;
	}

	/**
	 * @return a new instance of the contributed image manager, or <code>null</code>.
	 */
	public static ImageManager createImageManager() {
		// Each call creates a new instance from the first contribution that yields an
		// ImageManager. Later contributions are ignored.
		if (Platform.getExtensionRegistry() != null) {
			for (IConfigurationElement element : Platform.getExtensionRegistry()
					.getConfigurationElementsFor(IMAGE_MANAGER_EXTENSION_POINT)) {
				try {
					Object object = element.createExecutableExtension("class"); //$NON-NLS-1$
					if (object instanceof ImageManager) {
						return (ImageManager) object;
					}
				} catch (CoreException e) {
					DTRTUtil.log(e);
				}
			}
		}
		return null;
	}
}
