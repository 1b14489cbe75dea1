/*
 * Exposes the usages computed by UsageComputer in terms of the object package types: page
 * definitions are narrowed to the object package IPageDefinition, and usages are keyed by
 * IBindingObject. Callers query by binding object or by file and get Usage values that wrap
 * PageDefinitionUsageManager.NodeProxy instances. toUsageByFile regroups those usages per file.
 * Reset listeners are told each time the cached regions are dropped, and they are cleared when the
 * manager is disposed.
 */
package oracle.eclipse.tools.adf.dtrt.usage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.resources.IFile;

/**
 * Former form of {@link PageDefinitionUsageManager}, for the binding objects and page
 * definitions of the <code>object</code> package.
 */
public class BindingObjectUsageManager extends UsageComputer {

	/**
	 * An element of a bound file using a binding object.
	 */
	public interface INodeProxy extends PageDefinitionUsageManager.INodeProxy {
	}

	/**
	 * Told when the usages are computed again.
	 */
	public interface IResetListener {
		/**
		 * Called after the cached regions are dropped. A RuntimeException thrown here is logged,
		 * and the remaining listeners are still called.
		 */
		void handleReset(BindingObjectUsageManager usageManager);
	}

	/**
	 * The elements using a binding object.
	 */
	public static class Usage {

		private final IBindingObject bindingObject;
		private final List<? extends INodeProxy> nodeProxies;

		protected Usage(IBindingObject bindingObject, List<? extends INodeProxy> nodeProxies) {
			this.bindingObject = bindingObject;
			// Collections.unmodifiableList makes a view, not a copy; each list passed by this
			// class is built for that one Usage.
			this.nodeProxies = Collections.unmodifiableList(nodeProxies);
		}

		public IBindingObject getBindingObject() {
			return this.bindingObject;
		}

		public List<? extends INodeProxy> getNodeProxies() {
			return this.nodeProxies;
		}

		/**
		 * @return the bound source of the first element, <code>null</code> when there is none.
		 */
		public oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource getBoundSource() {
			// Only the first element is checked, so the answer covers every element only when they
			// share one file, as after toUsageByFile.
			return this.nodeProxies.isEmpty() ? null : this.nodeProxies.get(0).getBoundSource();
		}
	}

	/**
	 * Listeners called by fireReset and emptied by clearResetListeners when the manager is
	 * disposed.
	 */
	private final TypedListenerList<IResetListener> resetListeners = new TypedListenerList<IResetListener>();

	public BindingObjectUsageManager(IOEPEContext context) {
		super(context);
	}

	public static BindingObjectUsageManager create(IOEPEContext context) {
		return new BindingObjectUsageManager(context);
	}

	public List<? extends IPageDefinition> getPageDefinitions() {
		// Keeps only the context page definitions that DTRTUtil.filter accepts for the object
		// package IPageDefinition type. The regions themselves are still scanned over every
		// accessible page definition of the context.
		return DTRTUtil.filter(IPageDefinition.class, getContextPageDefinitions());
	}

	public List<? extends Usage> getUsages(IBindingObject bindingObject) {
		// The regions map is keyed by IPageDefinitionChild, so this lookup relies on equals. An
		// unused binding object gives an empty list; a used one gives a single Usage with its
		// elements from all files.
		List<Region> regions = getRegions().get(bindingObject);
		return regions == null ? Collections.<Usage> emptyList()
				: Collections.singletonList(new Usage(bindingObject, toProxies(regions, null)));
	}

	public List<? extends Usage> getUsages(IFile file) {
		List<Usage> result = new ArrayList<Usage>();
		for (Map.Entry<IPageDefinitionChild, List<Region>> entry : getRegions().entrySet()) {
			// Only keys that are also IBindingObject are kept, which is what makes the cast below
			// valid.
			List<INodeProxy> proxies = entry.getKey() instanceof IBindingObject ? toProxies(entry.getValue(), file)
					: Collections.<INodeProxy> emptyList();
			if (!proxies.isEmpty()) {
				result.add(new Usage((IBindingObject) entry.getKey(), proxies));
			}
		}
		return result;
	}

	private List<INodeProxy> toProxies(List<Region> regions, IFile file) {
		List<INodeProxy> proxies = new ArrayList<INodeProxy>();
		for (Region region : regions) {
			// A null file keeps every region; otherwise only the regions whose bound source lies
			// in that file are kept.
			if (file == null || file.equals(region.boundSource.getFile())) {
				// The proxy takes this manager as owner, so it reports itself disposed once this
				// manager is disposed.
				proxies.add(new PageDefinitionUsageManager.NodeProxy(this, region));
			}
		}
		return proxies;
	}

	/**
	 * Splits each usage into one Usage per file, in first-seen order. For example, a usage of b
	 * with elements in a.jsff, c.jsff, a.jsff gives a.jsff mapped to a Usage of b with the first
	 * and third elements, and c.jsff mapped to one with the second.
	 */
	public static Map<IFile, List<Usage>> toUsageByFile(List<? extends Usage> usages) {
		Map<IFile, List<Usage>> result = new LinkedHashMap<IFile, List<Usage>>();
		for (Usage usage : usages) {
			Map<IFile, List<INodeProxy>> byFile = new LinkedHashMap<IFile, List<INodeProxy>>();
			for (INodeProxy proxy : usage.getNodeProxies()) {
				byFile.computeIfAbsent(proxy.getBoundSource().getFile(), f -> new ArrayList<INodeProxy>()).add(proxy);
			}
			for (Map.Entry<IFile, List<INodeProxy>> entry : byFile.entrySet()) {
				result.computeIfAbsent(entry.getKey(), f -> new ArrayList<Usage>())
						.add(new Usage(usage.getBindingObject(), entry.getValue()));
			}
		}
		return result;
	}

	public void addResetListener(IResetListener listener) {
		this.resetListeners.add(listener);
	}

	public void removeResetListener(IResetListener listener) {
		this.resetListeners.remove(listener);
	}

	@Override
	void fireReset() {
		// A failing listener is logged so that it cannot keep the later listeners from hearing of
		// the reset.
		for (IResetListener listener : this.resetListeners) {
			try {
				listener.handleReset(this);
			} catch (RuntimeException e) {
				DTRTUtil.log(e);
			}
		}
	}

	@Override
	void clearResetListeners() {
		// Called by dispose after the context listener is removed and the regions are dropped.
		this.resetListeners.clear();
	}
}
