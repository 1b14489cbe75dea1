/*
 * Collects the override values providers registered on one cache configuration so they can be
 * refreshed together; it is created with its first provider.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.ArrayList;
import java.util.List;

public class OverrideValuesProviderList {

	private List<OverrideValuesProvider> list = new ArrayList<OverrideValuesProvider>();
	
	public OverrideValuesProviderList(OverrideValuesProvider provider) {
		list.add(provider);
	}

	public List<OverrideValuesProvider> getList() {
		return list;
	}

	public void add(OverrideValuesProvider provider) {
		list.add(provider);
	}

	public void remove(OverrideValuesProvider provider) {
		list.remove(provider);	
	}

	public void refreshAll() {
		// Refreshes each provider in the order it registered.
		for(OverrideValuesProvider provider : list) {
			provider.refreshAll();
		}
	}

}
