package oracle.eclipse.tools.adf.dtrt.ui.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.IDecorationProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.IPageDefinitionDecorationProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The decoration providers contributed to the page definition decoration extension point, for the
 * object label providers: they decorate the objects of page definition contexts.
 */
public final class DecorationProviderManager {

	public static final DecorationProviderManager INSTANCE = new DecorationProviderManager();

	private static final String EXTENSION_POINT_ID = DTRTUIBundle.ID + ".pageDefinitionDecorationProviders"; //$NON-NLS-1$

	private List<IDecorationProvider> pageDefinitionProviders;

	private DecorationProviderManager() {
	}

	/**
	 * Returns the providers for the objects of the context; only page definition contexts have
	 * some.
	 */
	public synchronized List<IDecorationProvider> getDecorationProviders(IOEPEContext context) {
		if (!(context instanceof IPageDefinitionContext)) {
			return Collections.emptyList();
		}
		if (pageDefinitionProviders == null) {
			// Loaded once; a contribution that cannot be created is logged and left out.
			pageDefinitionProviders = new ArrayList<IDecorationProvider>();
			for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT_ID)) {
				try {
					Object provider = element.createExecutableExtension("class"); //$NON-NLS-1$
					if (provider instanceof IPageDefinitionDecorationProvider) {
						pageDefinitionProviders.add(new PageDefinitionProvider((IPageDefinitionDecorationProvider) provider));
					}
				} catch (CoreException e) {
					DTRTUIBundle.log("Unable to create executable extension from " + element, e); //$NON-NLS-1$
				}
			}
		}
		return pageDefinitionProviders;
	}

	private static final class PageDefinitionProvider implements IDecorationProvider {

		private final IPageDefinitionDecorationProvider provider;

		PageDefinitionProvider(IPageDefinitionDecorationProvider provider) {
			this.provider = provider;
		}

		public List<DecoratedImageManager.DecorationHandle> computeDebugDecorationHandles(IOEPEContext context, IObject object) {
			synchronized (provider) {
				provider.setContext((IPageDefinitionContext) context);
				return provider.computeDebugDecorationHandles(object);
			}
		}
	}
}
