package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Keeps the managed beans of a web page and the changes made to them (beans added or removed,
 * task flow bindings and links), until the context is saved: the save participant given by
 * {@link #getSaveParticipant(Map)} writes them.
 */
public abstract class ManagedBeanManagerImpl implements IWebPageContext.IManagedBeanManager {

	/**
	 * The changes made to a managed bean since the last save.
	 */
	public static final class ManagedBeanState {

		private boolean added;
		private boolean removed;
		private Boolean boundToTaskFlow;
		private Pair<String, String> taskFlowBind;
		private final List<Pair<String, String>> addedLinks = new ArrayList<Pair<String, String>>();
		private final List<Pair<String, String>> removedLinks = new ArrayList<Pair<String, String>>();

		public boolean isAdded() {
			return this.added;
		}

		public boolean isRemoved() {
			return this.removed;
		}

		/**
		 * @return <code>TRUE</code> for a binding created, <code>FALSE</code> for a binding removed,
		 *         <code>null</code> when unchanged.
		 */
		public Boolean getBoundToTaskFlow() {
			return this.boundToTaskFlow;
		}

		/**
		 * @return the bind name and the task flow name of the binding created or removed.
		 */
		public Pair<String, String> getTaskFlowBind() {
			return this.taskFlowBind;
		}

		public List<? extends Pair<String, String>> getAddedLinks() {
			return Collections.unmodifiableList(this.addedLinks);
		}

		public List<? extends Pair<String, String>> getRemovedLinks() {
			return Collections.unmodifiableList(this.removedLinks);
		}

		boolean isEmpty() {
			return !this.added && !this.removed && this.boundToTaskFlow == null && this.addedLinks.isEmpty()
					&& this.removedLinks.isEmpty();
		}
	}

	private IWebPageContext context;
	private List<ManagedBeanImpl> managedBeans;
	private final Map<ManagedBeanImpl, ManagedBeanState> states = new LinkedHashMap<ManagedBeanImpl, ManagedBeanState>();
	private final Set<ManagedBeanImpl> initiallyBound = new HashSet<ManagedBeanImpl>();
	private final Map<ManagedBeanImpl, Pair<String, String>> taskFlowBinds = new HashMap<ManagedBeanImpl, Pair<String, String>>();

	private final ExecutableContextAdapter contextListener = new ExecutableContextAdapter() {
		@Override
		public IOEPEExecutableContext.IContextSaveParticipant handlePreSave(IOEPEExecutableContext savedContext) {
			Map<ManagedBeanImpl, ManagedBeanState> snapshot = getSnapshot();
			return snapshot.isEmpty() ? null : getSaveParticipant(snapshot);
		}

		@Override
		public void handleSave(IOEPEExecutableContext savedContext, IOEPEExecutableContext.ISaveSummary saveSummary) {
			handleSaved();
		}

		@Override
		public void handleReset(IOEPEContext resetContext) {
			reset();
		}

		@Override
		public void handleDispose(IOEPEContext disposedContext) {
			ManagedBeanManagerImpl.this.dispose();
		}
	};

	protected ManagedBeanManagerImpl() {
	}

	/**
	 * Loads the managed beans of the page.
	 * 
	 * @param taskFlowBindNameByManagedBeanName
	 *            the task flow bind names known for the beans, by bean name.
	 */
	protected abstract Collection<? extends ManagedBeanImpl> getInitialManagedBeans(
			Map<String, String> taskFlowBindNameByManagedBeanName, IProgressMonitor monitor) throws Exception;

	/**
	 * @return the participant writing the changes of the snapshot when the context is saved.
	 */
	protected abstract IOEPEExecutableContext.IContextSaveParticipant getSaveParticipant(
			Map<ManagedBeanImpl, ManagedBeanState> snapshot);

	@Override
	public void setContext(IWebPageContext context) {
		if (this.context != null) {
			this.context.removeListener(this.contextListener);
		}
		this.context = context;
		if (context != null) {
			context.addListener(this.contextListener);
		}
	}

	public IWebPageContext getContext() {
		return this.context;
	}

	protected void dispose() {
		setContext(null);
		reset();
	}

	private ManagedBeanState getState(IManagedBean managedBean) {
		if (!(managedBean instanceof ManagedBeanImpl)) {
			throw new IllegalArgumentException(String.valueOf(managedBean));
		}
		ManagedBeanState state = this.states.get(managedBean);
		if (state == null) {
			state = new ManagedBeanState();
			this.states.put((ManagedBeanImpl) managedBean, state);
		}
		return state;
	}

	/**
	 * @return a copy of the states that are not empty.
	 */
	private synchronized Map<ManagedBeanImpl, ManagedBeanState> getSnapshot() {
		Map<ManagedBeanImpl, ManagedBeanState> snapshot = new LinkedHashMap<ManagedBeanImpl, ManagedBeanState>();
		for (Map.Entry<ManagedBeanImpl, ManagedBeanState> entry : this.states.entrySet()) {
			if (!entry.getValue().isEmpty()) {
				snapshot.put(entry.getKey(), entry.getValue());
			}
		}
		return snapshot;
	}

	/**
	 * The changes are written: they become the initial state.
	 */
	private synchronized void handleSaved() {
		cleanAfterSave(new LinkedHashMap<ManagedBeanImpl, ManagedBeanState>(this.states));
	}

	/**
	 * The changes of the snapshot are written: they become the initial state, and the beans
	 * removed are gone.
	 */
	protected synchronized void cleanAfterSave(Map<ManagedBeanImpl, ManagedBeanState> snapshot) {
		for (Map.Entry<ManagedBeanImpl, ManagedBeanState> entry : snapshot.entrySet()) {
			ManagedBeanState state = entry.getValue();
			if (Boolean.TRUE.equals(state.boundToTaskFlow)) {
				this.initiallyBound.add(entry.getKey());
			} else if (Boolean.FALSE.equals(state.boundToTaskFlow)) {
				this.initiallyBound.remove(entry.getKey());
			}
			if (state.removed && this.managedBeans != null) {
				this.managedBeans.remove(entry.getKey());
			}
			if (this.states.get(entry.getKey()) == state) {
				this.states.remove(entry.getKey());
			}
		}
	}

	protected final boolean isInitiallyBoundToTaskFlow(ManagedBeanImpl managedBean) {
		return this.initiallyBound.contains(managedBean);
	}

	protected final void setInitiallyBoundToTaskFlow(ManagedBeanImpl managedBean, boolean bound) {
		if (bound) {
			this.initiallyBound.add(managedBean);
		} else {
			this.initiallyBound.remove(managedBean);
		}
	}

	@Override
	public synchronized List<? extends IManagedBean> collectManagedBeans(Map<String, String> taskFlowBindNameByManagedBeanName,
			IProgressMonitor monitor) throws Exception {
		if (this.managedBeans == null) {
			Collection<? extends ManagedBeanImpl> initial = getInitialManagedBeans(
					taskFlowBindNameByManagedBeanName != null ? taskFlowBindNameByManagedBeanName
							: Collections.<String, String> emptyMap(), monitor);
			this.managedBeans = new ArrayList<ManagedBeanImpl>(initial != null ? initial : Collections.<ManagedBeanImpl> emptyList());
		}
		List<ManagedBeanImpl> result = new ArrayList<ManagedBeanImpl>();
		for (ManagedBeanImpl managedBean : this.managedBeans) {
			ManagedBeanState state = this.states.get(managedBean);
			if (state == null || !state.removed) {
				result.add(managedBean);
			}
		}
		return result;
	}

	/**
	 * Adds a managed bean registered in the unbounded task flow when the context is saved.
	 */
	@Override
	public synchronized ManagedBeanImpl addTaskFlowManagedBean(Variable.SCOPE scope, String name, String className,
			IPath javaFilePath, IProgressMonitor monitor) throws Exception {
		ManagedBeanImpl managedBean = new ManagedBeanImpl(name);
		managedBean.setScope(scope);
		managedBean.setClassName(className);
		managedBean.setJavaFilePath(javaFilePath);
		if (this.managedBeans == null) {
			collectManagedBeans(null, monitor);
		}
		this.managedBeans.add(managedBean);
		getState(managedBean).added = true;
		return managedBean;
	}

	@Override
	public synchronized void removeManagedBean(IManagedBean managedBean, IProgressMonitor monitor) throws Exception {
		ManagedBeanState state = getState(managedBean);
		if (state.added) {
			this.states.remove(managedBean);
			if (this.managedBeans != null) {
				this.managedBeans.remove(managedBean);
			}
		} else {
			state.removed = true;
		}
	}

	@Override
	public synchronized boolean isBoundToTaskFlow(IManagedBean managedBean) {
		ManagedBeanState state = this.states.get(managedBean);
		return state != null && state.boundToTaskFlow != null ? state.boundToTaskFlow.booleanValue()
				: this.initiallyBound.contains(managedBean);
	}

	@Override
	public synchronized void bindToTaskFlow(IManagedBean managedBean, String bindName, String taskFlowName,
			IProgressMonitor monitor) throws Exception {
		ManagedBeanState state = getState(managedBean);
		Pair<String, String> bind = new Pair<String, String>(bindName, taskFlowName);
		// Binding again what was unbound before the save is no change.
		state.boundToTaskFlow = Boolean.FALSE.equals(state.boundToTaskFlow) && bind.equals(state.taskFlowBind) ? null
				: Boolean.TRUE;
		state.taskFlowBind = bind;
		this.taskFlowBinds.put((ManagedBeanImpl) managedBean, bind);
	}

	@Override
	public synchronized Pair<String, String> unbindFromTaskFlow(IManagedBean managedBean, IProgressMonitor monitor)
			throws Exception {
		ManagedBeanState state = getState(managedBean);
		Pair<String, String> bind = this.taskFlowBinds.remove(managedBean);
		if (bind == null) {
			bind = state.taskFlowBind;
		}
		// Without a known binding there is nothing to delete: the bean keeps its state.
		if (bind != null) {
			state.boundToTaskFlow = Boolean.TRUE.equals(state.boundToTaskFlow) && !isInitiallyBoundToTaskFlow((ManagedBeanImpl) managedBean)
					? null : Boolean.FALSE;
			state.taskFlowBind = bind;
		}
		return bind;
	}

	@Override
	public synchronized void addLink(IManagedBean managedBean, String linkName, String taskFlowName) {
		ManagedBeanState state = getState(managedBean);
		Pair<String, String> link = new Pair<String, String>(linkName, taskFlowName);
		if (!state.removedLinks.remove(link)) {
			state.addedLinks.add(link);
		}
	}

	@Override
	public synchronized Pair<String, String> removeLink(IManagedBean managedBean) {
		ManagedBeanState state = getState(managedBean);
		if (state.addedLinks.isEmpty()) {
			return null;
		}
		return state.addedLinks.remove(state.addedLinks.size() - 1);
	}

	/**
	 * A bind name is a Java identifier that the bean does not use for another binding or link.
	 */
	@Override
	public synchronized boolean isValidTaskFlowBindName(IManagedBean managedBean, String name) throws Exception {
		return DTRTUtil.isValidId(name, false).isOK() && !isUsedName(managedBean, name);
	}

	/**
	 * A link name is a Java identifier that the bean does not use for another binding or link.
	 */
	@Override
	public synchronized boolean isValidLinkName(IManagedBean managedBean, String linkName, String taskFlowName)
			throws Exception {
		return DTRTUtil.isValidId(linkName, false).isOK() && !isUsedName(managedBean, linkName);
	}

	private boolean isUsedName(IManagedBean managedBean, String name) {
		Pair<String, String> bind = this.taskFlowBinds.get(managedBean);
		if (bind != null && name.equals(bind.getFirst())) {
			return true;
		}
		ManagedBeanState state = this.states.get(managedBean);
		if (state != null) {
			for (Pair<String, String> link : state.addedLinks) {
				if (name.equals(link.getFirst())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public synchronized void reset() {
		this.managedBeans = null;
		this.states.clear();
		this.initiallyBound.clear();
		this.taskFlowBinds.clear();
	}
}
