/*
 * Gathers tab descriptors from providers registered on the tagTabDescriptorProviders extension
 * point and merges them by preferred position. The first call to getTabDescriptors runs
 * initialize, which registers a registry listener and wraps each provider element in a helper.
 * Later registry events add helpers or remove them by contributor. Each helper creates its
 * provider on first use and records its contributor only if that works. Every method that touches
 * the helper list is synchronized on the single instance.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.ITagTabDescriptorProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryEventListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

public class TagTabDescriptorManager {
	/**
	 * The only instance; the constructor is private.
	 */
	public static final TagTabDescriptorManager INSTANCE = new TagTabDescriptorManager();

	private static final String EXTENSION_POINT_ID =
			"oracle.eclipse.tools.xml.edit.ui.tagTabDescriptorProviders"; //$NON-NLS-1$

	/**
	 * Null until initialize finds the extension point, and again after reset.
	 */
	private List<TagTabDescriptorProviderHelper> helpers;
	/**
	 * A non-null listener marks the manager as initialized, so initialize runs its body only once
	 * until reset.
	 */
	private IRegistryEventListener registryEventListener;

	private TagTabDescriptorManager() {
		super();
	}

	/**
	 * After this, the next getTabDescriptors reads the registry again from scratch.
	 */
	public synchronized void reset() {
		helpers = null;

		if (registryEventListener != null) {
			Platform.getExtensionRegistry().removeListener(registryEventListener);
			registryEventListener = null;
		}
	}

	/*
	 * Collects the tab descriptors of the providers whose preferred position equals index;
	 * when lastIndex is set, also those of providers without a position or with a position after index.
	 */
	public synchronized List<ITabDescriptor> getTabDescriptors(final IWorkbenchPart part, final ISelection selection,
			final int index, final boolean lastIndex) {
		// Any RuntimeException from initializing or from a provider is logged, and an empty list
		// is returned.
		try {
			initialize();

			if (!helpers.isEmpty()) {
				List<ITabDescriptor> tabDescriptors = new ArrayList<ITabDescriptor>(helpers.size() * 2);

				for (Iterator<TagTabDescriptorProviderHelper> i = helpers.iterator(); i.hasNext();) {
					TagTabDescriptorProviderHelper helper = i.next();

					// A helper whose provider cannot be created is dropped from the list for good.
					if (helper.getTagTabDescriptorProvider() != null) {
						// With providers at positions 0, 2 and -1, index 1 selects none of them;
						// index 1 with lastIndex selects the ones at 2 and -1; index 0 selects
						// only the one at 0.
						if (helper.getPreferredPosition() == index || (lastIndex && (helper.getPreferredPosition() < 0 ||
								helper.getPreferredPosition() > index))) {
							tabDescriptors.addAll(
									helper.getTagTabDescriptorProvider().generateTabDescriptors(part, selection));
						}
					}
					else {
						i.remove();
					}
				}

				return tabDescriptors;
			}
		}
		catch (RuntimeException e) {
			Activator.log(NLS.bind(
					"An error occurred while handling the extension point {0}", EXTENSION_POINT_ID), e); //$NON-NLS-1$
		}

		return new ArrayList<ITabDescriptor>(0);
	}

	private synchronized void initialize() {
		if (registryEventListener == null) {
			registryEventListener = new IRegistryEventListener() {
				public void added(final IExtensionPoint[] extensionPoints) {
				}

				// Calling initialize here does nothing while the listener exists; load then
				// appends helpers for the new elements.
				public void added(final IExtension[] extensions) {
					for (IExtension extension : extensions) {
						TagTabDescriptorManager.this.initialize();
						TagTabDescriptorManager.this.load(extension.getConfigurationElements());
					}
				}

				public void removed(final IExtensionPoint[] extensionPoints) {
				}

				public void removed(final IExtension[] extensions) {
					// Each contributor name is unloaded once, even if several removed extensions
					// share it.
					Set<String> contributorNames = new HashSet<String>(extensions.length / 2 + 1);

					for (IExtension extension : extensions) {
						IContributor contributor = extension.getContributor();

						if (contributor != null && contributor.getName() != null &&
								contributorNames.add(contributor.getName())) {
							TagTabDescriptorManager.this.unload(contributor.getName());
						}
					}
				}
			};

			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			extensionRegistry.addListener(registryEventListener, EXTENSION_POINT_ID);

			IExtensionPoint point = extensionRegistry.getExtensionPoint(EXTENSION_POINT_ID);

			if (point != null) {
				// The list is created only when the extension point exists; load does nothing
				// while it is null.
				helpers = new ArrayList<TagTabDescriptorProviderHelper>();
				load(point.getConfigurationElements());
			}
		}
	}

	private synchronized void load(final IConfigurationElement[] configurationElements) {
		if (helpers != null) {
			for (IConfigurationElement configurationElement : configurationElements) {
				// Only elements named tagTabDescriptorProvider that carry a class attribute become
				// helpers.
				if ("tagTabDescriptorProvider".equals(configurationElement.getName()) && //$NON-NLS-1$
						configurationElement.getAttribute("class") != null) { //$NON-NLS-1$
					helpers.add(new TagTabDescriptorProviderHelper(configurationElement));
				}
			}
		}
	}

	private synchronized void unload(final String contributorName) {
		if (helpers != null) {
			for (Iterator<TagTabDescriptorProviderHelper> i = helpers.iterator(); i.hasNext();) {
				TagTabDescriptorProviderHelper helper = i.next();

				if (helper.isFromContributor(contributorName)) {
					i.remove();
				}
			}
		}
	}

	private static class TagTabDescriptorProviderHelper {
		private IConfigurationElement configurationElement;
		private ITagTabDescriptorProvider tabDescriptorProvider;
		private String contributorName;
		/**
		 * -1 means no position, which getTabDescriptors treats like a position past every index.
		 */
		private int preferredPosition = -1;

		public TagTabDescriptorProviderHelper(final IConfigurationElement configurationElement) {
			this.configurationElement = configurationElement;

			if (isValidConfigurationElement()) {
				try {
					// If the attribute is missing or not an integer, parseInt throws, the
					// exception is caught and the position stays -1.
					preferredPosition = Integer.parseInt(
							configurationElement.getAttribute("preferredPosition")); //$NON-NLS-1$
				}
				catch (Exception e) {
					// keep the default position
				}
			}
		}

		private boolean isValidConfigurationElement() {
			if (configurationElement != null
					&& configurationElement.isValid()
					&& configurationElement.getContributor() != null) {
				return true;
			}

			return false;
		}

		public int getPreferredPosition() {
			return preferredPosition;
		}

		public ITagTabDescriptorProvider getTagTabDescriptorProvider() {
			// The provider is created once, on first request, and then reused.
			if (tabDescriptorProvider == null && isValidConfigurationElement()) {
				Object object = null;

				try {
					object = configurationElement.createExecutableExtension("class"); //$NON-NLS-1$
				}
				catch (CoreException e) {
					Activator.log("Unable to create executable extension from " + configurationElement, e); //$NON-NLS-1$
				}

				if (object instanceof ITagTabDescriptorProvider) {
					// The contributor name is set only when creation succeeds, so
					// isFromContributor stays false for helpers never used.
					contributorName = configurationElement.getContributor().getName();
					tabDescriptorProvider = (ITagTabDescriptorProvider) object;
				}
			}

			// Clearing the element makes the validity check fail later, so a failed creation is
			// not tried again.
			if (tabDescriptorProvider == null) {
				configurationElement = null;
			}

			return tabDescriptorProvider;
		}

		public boolean isFromContributor(final String name) {
			if (name == null || contributorName == null) {
				return false;
			}

			return contributorName.equals(name);
		}
	}
}
