/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;

/** The adapter factories of a model, asked in turn for a node's adapter of a type. */
public final class FactoryRegistry {
	private final List<INodeAdapterFactory> factories = new CopyOnWriteArrayList<>();

	public void addFactory(INodeAdapterFactory factory) {
		if (!factories.contains(factory)) {
			factories.add(factory);
		}
	}

	public INodeAdapterFactory getFactoryFor(Object type) {
		for (INodeAdapterFactory f : factories) {
			if (f.isFactoryForType(type)) {
				return f;
			}
		}
		return null;
	}

	public List<INodeAdapterFactory> getFactories() { return new ArrayList<>(factories); }

	public void release() {
		for (INodeAdapterFactory f : factories) {
			f.release();
		}
		factories.clear();
	}
}
