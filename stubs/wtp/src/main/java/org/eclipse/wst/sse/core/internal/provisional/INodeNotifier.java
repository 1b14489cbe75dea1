/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional;

import java.util.Collection;

public interface INodeNotifier {
	int CHANGE = 1;
	int ADD = 2;
	int REMOVE = 3;
	int STRUCTURE_CHANGED = 4;
	int CONTENT_CHANGED = 5;

	void addAdapter(INodeAdapter adapter);
	void removeAdapter(INodeAdapter adapter);
	INodeAdapter getAdapterFor(Object type);
	INodeAdapter getExistingAdapter(Object type);
	Collection<INodeAdapter> getAdapters();
	void notify(int eventType, Object changedFeature, Object oldValue, Object newValue, int pos);
}
