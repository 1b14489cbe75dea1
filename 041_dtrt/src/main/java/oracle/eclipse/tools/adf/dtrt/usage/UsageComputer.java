/*
 * Scans the text of each file bound to the context's page definitions for EL expressions that
 * reach bindings.<id>. For every page definition child found by that id, it records the regions of
 * the elements that hold such expressions. The scan runs lazily in getRegions under the object's
 * lock, and the resulting map is kept until reset drops it. The context's internal, external,
 * reversible external and reset events each trigger reset, and the context's disposal disposes
 * this computer. Subclasses supply fireReset and clearResetListeners, which reset and dispose call
 * after the cache is cleared.
 */
package oracle.eclipse.tools.adf.dtrt.usage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Finds where the binding objects of the page definitions of a context are used in the files
 * bound to the page definitions: the elements of the files whose EL expressions reach
 * <code>bindings.id</code>. The results are kept until the context changes.
 */
abstract class UsageComputer {

	/** A region of a bound file using a binding object. */
	static final class Region {
		/**
		 * The source whose file was scanned; it is compared by identity when duplicate regions are
		 * merged.
		 */
		final IPageDefinition.IBoundSource boundSource;
		/**
		 * Inclusive start offset into the scanned text.
		 */
		final int start;
		/**
		 * Exclusive end offset, so text is exactly the substring from start to end.
		 */
		final int end;
		final String text;

		Region(IPageDefinition.IBoundSource boundSource, int start, int end, String text) {
			this.boundSource = boundSource;
			this.start = start;
			this.end = end;
			this.text = text;
		}
	}

	/**
	 * Matches #{ or ${, then any characters except a closing brace, up to a bindings. that starts
	 * a word, and captures the id after it. In #{bindings.lastName.inputValue} the group is
	 * lastName. Excluding '}' keeps the id within the same expression.
	 */
	private static final Pattern BINDINGS_EL = Pattern.compile("[#$]\\{[^}]*?\\bbindings\\.([\\w$]+)"); //$NON-NLS-1$

	/**
	 * Default used when no provider is set; LiveMonitoringProvider keeps no state between calls.
	 */
	private static final IBoundSourceDocumentProvider FILE_PROVIDER = new LiveMonitoringProvider();

	private IOEPEContext context;
	private IBoundSourceDocumentProvider boundSourceDocumentProvider;
	/**
	 * Built by getRegions; null means not computed yet, or dropped by reset or dispose. It is read
	 * and written under this object's lock.
	 */
	private Map<IPageDefinitionChild, List<Region>> regions;

	/**
	 * Each change of the context can make the cached regions stale, so each of these events resets
	 * them.
	 */
	private final ExecutableContextAdapter contextListener = new ExecutableContextAdapter() {
		@Override
		public void handleInternalChange(IOEPEContext changedContext) {
			reset();
		}

		@Override
		public void handleExternalChange(IOEPEContext changedContext, java.util.Set<? extends IObject> objects) {
			reset();
		}

		@Override
		public void handleReversibleExternalChange(IOEPEContext changedContext) {
			reset();
		}

		@Override
		public void handleReset(IOEPEContext changedContext) {
			reset();
		}

		@Override
		public void handleDispose(IOEPEContext changedContext) {
			dispose();
		}
	};

	UsageComputer(IOEPEContext context) {
		this.context = context;
		if (context != null) {
			// A null context leaves the computer disposed from the start, because isDisposed only
			// checks for a null context.
			context.addListener(this.contextListener);
		}
	}

	public IOEPEContext getContext() {
		return this.context;
	}

	public boolean isDisposed() {
		return this.context == null;
	}

	public void dispose() {
		if (this.context != null) {
			// The listener is removed while the context is still reachable; a second dispose call
			// skips this block.
			this.context.removeListener(this.contextListener);
			this.context = null;
		}
		synchronized (this) {
			this.regions = null;
		}
		// Unlike reset, the listeners are dropped without being told.
		clearResetListeners();
	}

	public void setBoundSourceDocumentProvider(IBoundSourceDocumentProvider provider) {
		this.boundSourceDocumentProvider = provider;
		// The cache was built with the old provider, so it is dropped. A null provider brings back
		// the shared default.
		reset();
	}

	public IBoundSourceDocumentProvider getBoundSourceDocumentProvider() {
		return this.boundSourceDocumentProvider;
	}

	/**
	 * @return the page definitions of the context.
	 */
	List<? extends IPageDefinition> getContextPageDefinitions() {
		// The field is read once, so a concurrent dispose cannot null it between the check and the
		// casts below.
		IOEPEContext current = this.context;
		if (!DTRTUtil.isNotDisposed(current) || !current.isInitialized()) {
			// A disposed or uninitialized context gives no page definitions, and so no usages.
			return Collections.emptyList();
		}
		List<IPageDefinition> result = new ArrayList<IPageDefinition>();
		try {
			// A page definition context gives its single page definition and a task flow context
			// gives all of its own. Any other context type ends with an empty list.
			if (current instanceof IPageDefinitionContext) {
				result.add(((IPageDefinitionContext) current).getPageDefinition());
			} else if (current instanceof ITaskFlowContext) {
				result.addAll(((ITaskFlowContext) current).getPageDefinitions());
			} else if (current instanceof IObjectLocatorContext) {
				// The locator covers the workspace: the usages are computed for the page
				// definitions of the objects looked up through it only.
				return Collections.emptyList();
			}
		} catch (IllegalStateException e) {
			// Treated as having no page definitions instead of passing the exception to the
			// caller.
			return Collections.emptyList();
		}
		// Page definitions that DTRTObjectUtil.isAccessible rejects are left out of both the
		// queries and the scan.
		result.removeIf(pageDefinition -> !DTRTObjectUtil.isAccessible(pageDefinition));
		return result;
	}

	/**
	 * Synchronized so that one thread builds the map while the others wait; the map is stored only
	 * once it is complete.
	 */
	synchronized Map<IPageDefinitionChild, List<Region>> getRegions() {
		if (this.regions == null) {
			Map<IPageDefinitionChild, List<Region>> map = new LinkedHashMap<IPageDefinitionChild, List<Region>>();
			IBoundSourceDocumentProvider provider = this.boundSourceDocumentProvider != null ? this.boundSourceDocumentProvider
					: FILE_PROVIDER;
			for (IPageDefinition pageDefinition : getContextPageDefinitions()) {
				Collection<? extends IPageDefinitionChild> children = DTRTObjectUtil.getBindingObjects(pageDefinition);
				for (IPageDefinition.IBoundSource boundSource : pageDefinition.getBoundSources()) {
					IFile file = boundSource.getFile();
					// Bound sources with no file, or with a file that is not accessible, are
					// skipped.
					if (file == null || !file.isAccessible()) {
						continue;
					}
					try {
						collect(boundSource, provider.getText(file), children, map);
					} catch (CoreException e) {
						// An unreadable file is logged and skipped; the other sources are still
						// scanned.
						DTRTUtil.log(e);
					}
				}
			}
			this.regions = map;
		}
		return this.regions;
	}

	private static void collect(IPageDefinition.IBoundSource boundSource, String text,
			Collection<? extends IPageDefinitionChild> children, Map<IPageDefinitionChild, List<Region>> map) {
		Matcher matcher = BINDINGS_EL.matcher(text);
		while (matcher.find()) {
			// Ids with no matching page definition child are ignored.
			IObject child = DTRTObjectUtil.find(children, matcher.group(1));
			if (!(child instanceof IPageDefinitionChild)) {
				continue;
			}
			// The region is the element holding the expression.
			int start = text.lastIndexOf('<', matcher.start());
			// For <af:outputText value="#{bindings.total.inputValue}"/> at offset 0, start is 0
			// and end becomes one past the final '>', so the whole element is the region.
			int end = text.indexOf('>', matcher.end());
			// With no '<' before the match the region starts at the expression; with no '>' after
			// it, the region runs to the end of the text.
			start = start < 0 ? matcher.start() : start;
			end = end < 0 ? text.length() : end + 1;
			List<Region> list = map.get(child);
			if (list == null) {
				list = new ArrayList<Region>();
				map.put((IPageDefinitionChild) child, list);
			}
			Region last = list.isEmpty() ? null : list.get(list.size() - 1);
			// Matches run left to right within one source, so two expressions in the same element
			// for the same child are appended one after the other. Comparing with the last region
			// is therefore enough to keep one region per element.
			if (last == null || last.boundSource != boundSource || last.start != start) {
				list.add(new Region(boundSource, start, end, text.substring(start, end)));
			}
		}
	}

	/**
	 * Drops the usages and tells the listeners.
	 */
	public void reset() {
		synchronized (this) {
			this.regions = null;
		}
		// Listeners are told outside the lock and after the cache is cleared, so a listener that
		// asks for usages triggers a fresh scan.
		fireReset();
	}

	/**
	 * Implemented by each manager to notify its own listener type.
	 */
	abstract void fireReset();

	abstract void clearResetListeners();

	static <L> void clear(TypedListenerList<L> listeners) {
		listeners.clear();
	}
}
