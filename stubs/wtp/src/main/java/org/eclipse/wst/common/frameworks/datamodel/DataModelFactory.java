/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.frameworks.internal.datamodel.DataModelImpl;

public final class DataModelFactory {
	public static final String EXTENSION_POINT = "org.eclipse.wst.common.frameworks.DataModelProviderExtension";

	private DataModelFactory() {
	}

	public static IDataModel createDataModel(IDataModelProvider provider) {
		return provider == null ? null : new DataModelImpl(provider);
	}

	/** A provider registered under this id (or implementing this type), else the provider class of that name. */
	public static IDataModel createDataModel(String id) {
		IConfigurationElement[] all = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
		String providerId = id;
		for (IConfigurationElement e : all) {
			if ("ProviderDefinesType".equals(e.getName()) && id.equals(e.getAttribute("providerType"))) {
				providerId = e.getAttribute("providerID");
			}
		}
		try {
			for (IConfigurationElement e : all) {
				if ("DataModelProvider".equals(e.getName()) && providerId.equals(e.getAttribute("id"))) {
					return createDataModel((IDataModelProvider) e.createExecutableExtension("class"));
				}
			}
			return createDataModel((IDataModelProvider) Class.forName(providerId).getDeclaredConstructor().newInstance());
		} catch (Exception x) {
			Platform.getLog(DataModelFactory.class).error("No data model provider " + id, x);
			return null;
		}
	}

	public static IDataModel createDataModel(Class<?> type) {
		return createDataModel(type.getName());
	}
}
