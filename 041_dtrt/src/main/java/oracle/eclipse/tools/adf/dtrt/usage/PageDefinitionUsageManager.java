/*
 * Answers where the binding objects of a context's page definitions are used, based on the regions
 * cached by UsageComputer. Each Usage pairs one page definition child with NodeProxy elements.
 * Each proxy wraps a Region that holds its bound source and its start and end offsets in the
 * scanned text. Queries go by child or by file, and toUsageByFile regroups results per file. Reset
 * listeners hear whenever the regions are dropped, after which the next query scans the bound
 * files again.
 */
package oracle.eclipse.tools.adf.dtrt.usage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.resources.IFile;

/**
 * The usages of the binding objects of the page definitions of a context in their bound files.
 */
public class PageDefinitionUsageManager extends UsageComputer {

	/**
	 * An element of a bound file using a binding object.
	 */
	public interface INodeProxy {

		/**
		 * The page or task flow activity whose file the offsets refer to.
		 */
		IPageDefinition.IBoundSource getBoundSource();

		/**
		 * Offset of the '<' opening the element that holds the expression, or of the expression
		 * itself when no '<' comes before it.
		 */
		int getStartPosition();

		/**
		 * Exclusive end: one past the first '>' after the binding id, or the text length when none
		 * follows.
		 */
		int getEndPosition();

		/**
		 * True once the owning manager is disposed. The offsets are fixed when the regions are
		 * computed and do not follow later edits.
		 */
		boolean isDisposed();
	}

	/**
	 * Told when the usages are computed again.
	 */
	public interface IResetListener {
		/**
		 * Called through reset, after the cached regions are cleared.
		 */
		void handleReset(PageDefinitionUsageManager usageManager);
	}

	/**
	 * The elements using a binding object.
	 */
	public static class Usage {

		private final IPageDefinitionChild pageDefinitionChild;
		private final List<? extends INodeProxy> nodeProxies;

		protected Usage(IPageDefinitionChild pageDefinitionChild, List<? extends INodeProxy> nodeProxies) {
			this.pageDefinitionChild = pageDefinitionChild;
			// An unmodifiable view of the given list, not a copy; callers in this class pass lists
			// built for this Usage alone.
			this.nodeProxies = Collections.unmodifiableList(nodeProxies);
		}

		public IPageDefinitionChild getPageDefinitionChild() {
			return this.pageDefinitionChild;
		}

		public List<? extends INodeProxy> getNodeProxies() {
			return this.nodeProxies;
		}

		/**
		 * @return the bound source of the first element, <code>null</code> when there is none.
		 */
		public oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource getBoundSource() {
			// Only the first element is checked, so elements in other files are not reflected
			// unless the Usage came from toUsageByFile.
			return this.nodeProxies.isEmpty() ? null : this.nodeProxies.get(0).getBoundSource();
		}
	}

	/**
	 * Implements both INodeProxy interfaces so that BindingObjectUsageManager can hand out these
	 * same proxies.
	 */
	static final class NodeProxy implements INodeProxy, BindingObjectUsageManager.INodeProxy {

		private final Region region;
		/**
		 * Kept only to answer isDisposed, so a proxy follows the lifetime of the manager that
		 * created it.
		 */
		private final UsageComputer owner;

		NodeProxy(UsageComputer owner, Region region) {
			this.owner = owner;
			this.region = region;
		}

		@Override
		public IPageDefinition.IBoundSource getBoundSource() {
			return this.region.boundSource;
		}

		@Override
		public int getStartPosition() {
			return this.region.start;
		}

		@Override
		public int getEndPosition() {
			return this.region.end;
		}

		@Override
		public boolean isDisposed() {
			return this.owner.isDisposed();
		}

		@Override
		public String toString() {
			// The element text as it was when scanned, from start up to end.
			return this.region.text;
		}
	}

	private final TypedListenerList<IResetListener> resetListeners = new TypedListenerList<IResetListener>();

	public PageDefinitionUsageManager(IOEPEContext context) {
		super(context);
	}

	public static PageDefinitionUsageManager create(IOEPEContext context) {
		return new PageDefinitionUsageManager(context);
	}

	public List<? extends IPageDefinition> getPageDefinitions() {
		// Unlike BindingObjectUsageManager, no type narrowing is applied: every accessible page
		// definition of the context is returned.
		return getContextPageDefinitions();
	}

	/**
	 * @return the usages of the binding object.
	 */
	public List<? extends Usage> getUsages(IPageDefinitionChild pageDefinitionChild) {
		// A child with no match in any bound file is absent from the map, which gives an empty
		// list. Otherwise a single Usage is returned, with its elements from all files in scan
		// order.
		List<Region> regions = getRegions().get(pageDefinitionChild);
		return regions == null ? Collections.<Usage> emptyList()
				: Collections.singletonList(new Usage(pageDefinitionChild, toProxies(regions, null)));
	}

	/**
	 * @return the usages in the file, one for each binding object used in it.
	 */
	public List<? extends Usage> getUsages(IFile file) {
		List<Usage> result = new ArrayList<Usage>();
		// Entries follow the order in which children were first matched during the scan. Children
		// with no region in this file are left out.
		for (Map.Entry<IPageDefinitionChild, List<Region>> entry : getRegions().entrySet()) {
			List<NodeProxy> proxies = toProxies(entry.getValue(), file);
			if (!proxies.isEmpty()) {
				result.add(new Usage(entry.getKey(), proxies));
			}
		}
		return result;
	}

	/**
	 * With a null file every region is kept; otherwise only regions whose bound source has this
	 * file.
	 */
	List<NodeProxy> toProxies(List<Region> regions, IFile file) {
		List<NodeProxy> proxies = new ArrayList<NodeProxy>();
		for (Region region : regions) {
			if (file == null || file.equals(region.boundSource.getFile())) {
				proxies.add(new NodeProxy(this, region));
			}
		}
		return proxies;
	}

	/**
	 * @return the usages grouped by the file of their elements.
	 */
	public static Map<IFile, List<Usage>> toUsageByFile(List<? extends Usage> usages) {
		// For example, a usage of id1 with elements in p.jsff, q.jsff, p.jsff yields p.jsff mapped
		// to a Usage of id1 with the first and third elements, and q.jsff mapped to a Usage with
		// the second.
		Map<IFile, List<Usage>> result = new LinkedHashMap<IFile, List<Usage>>();
		for (Usage usage : usages) {
			Map<IFile, List<INodeProxy>> byFile = new LinkedHashMap<IFile, List<INodeProxy>>();
			for (INodeProxy proxy : usage.getNodeProxies()) {
				// LinkedHashMap keeps the files in the order their first element appears.
				byFile.computeIfAbsent(proxy.getBoundSource().getFile(), f -> new ArrayList<INodeProxy>()).add(proxy);
			}
			for (Map.Entry<IFile, List<INodeProxy>> entry : byFile.entrySet()) {
				result.computeIfAbsent(entry.getKey(), f -> new ArrayList<Usage>())
						.add(new Usage(usage.getPageDefinitionChild(), entry.getValue()));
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
		// A failing listener is logged and skipped, so the later listeners still hear of the
		// reset.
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
		// Called by dispose; the listeners are dropped without being told.
		this.resetListeners.clear();
	}
}
