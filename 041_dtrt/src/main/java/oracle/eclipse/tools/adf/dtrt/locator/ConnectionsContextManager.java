package oracle.eclipse.tools.adf.dtrt.locator;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

/**
 * Keeps a connection context for each mobile assembly project of the workspace and tells its
 * listeners when they change.
 */
public class ConnectionsContextManager implements IDisposable {

	/**
	 * Told about the connection contexts.
	 */
	public interface IConnectionContextManagerListener {

		enum EventType {
			/** A context was opened for the project. */
			ADDED,
			/** The connections of the project changed. */
			CHANGED,
			/** The context of the project was closed. */
			REMOVED
		}

		void handleEvent(IProject assemblyProject, EventType type);
	}

	public static final ConnectionsContextManager INSTANCE = new ConnectionsContextManager();

	private final Map<IProject, IConnectionContext> contexts = new LinkedHashMap<IProject, IConnectionContext>();

	private final TypedListenerList<IConnectionContextManagerListener> listeners = new TypedListenerList<IConnectionContextManagerListener>();

	protected ConnectionsContextManager() {
	}

	public void addConnectionContextManagerListener(IConnectionContextManagerListener listener) {
		this.listeners.add(listener);
	}

	public void removeConnectionContextManagerListener(IConnectionContextManagerListener listener) {
		this.listeners.remove(listener);
	}

	private void fire(IProject project, IConnectionContextManagerListener.EventType type) {
		for (IConnectionContextManagerListener listener : this.listeners.getListeners()) {
			try {
				listener.handleEvent(project, type);
			} catch (RuntimeException e) {
				DTRTUtil.log(e);
			}
		}
	}

	/**
	 * @return the mobile assembly projects of the workspace.
	 */
	public synchronized List<IProject> getProjects() {
		List<IProject> projects = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isAccessible()
					&& DTRTApplicationProjectType.getApplicationProjectType(project) == DTRTApplicationProjectType.MOBILE_ASSEMBLY) {
				projects.add(project);
			}
		}
		return projects;
	}

	/**
	 * @return the connection context of the assembly project, opened on first use.
	 */
	public synchronized IConnectionContext getConnectionContext(final IProject assemblyProject) {
		if (assemblyProject == null || !assemblyProject.isAccessible()) {
			return null;
		}
		IConnectionContext context = this.contexts.get(assemblyProject);
		if (context != null && context.isDisposed()) {
			this.contexts.remove(assemblyProject);
			context = null;
		}
		if (context == null) {
			context = DTRTUtil.createContext(assemblyProject, IConnectionContext.class);
			if (context != null) {
				try {
					context.initialize(assemblyProject, null);
				} catch (Exception e) {
					DTRTUtil.log(e);
					context.dispose();
					return null;
				}
				context.addListener(new ExecutableContextAdapter() {
					@Override
					public void handleInternalChange(IOEPEContext changedContext) {
						fire(assemblyProject, IConnectionContextManagerListener.EventType.CHANGED);
					}

					@Override
					public void handleReset(IOEPEContext changedContext) {
						fire(assemblyProject, IConnectionContextManagerListener.EventType.CHANGED);
					}
				});
				// not told: the context is opened by a reader, such as the view reading a project's children,
				// whose refresh it would start within its own
				this.contexts.put(assemblyProject, context);
			}
		}
		return context;
	}

	public IConnectionContext getConnectionContext(IMobileConnection connection) {
		return connection != null && !connection.isDisposed() ? getConnectionContext(connection.getAssemblyProject())
				: null;
	}

	public List<? extends IMobileConnection> getMobileConnections(IProject assemblyProject) {
		IConnectionContext context = getConnectionContext(assemblyProject);
		return context != null ? context.getMobileConnections() : Collections.<IMobileConnection> emptyList();
	}

	/**
	 * @return the connection of the URI among the open contexts.
	 */
	public synchronized IMobileConnection getMobileConnection(URI uri) {
		for (IConnectionContext context : this.contexts.values()) {
			IObject object = DTRTUtil.isNotDisposed(context) ? context.find(uri) : null;
			if (object instanceof IMobileConnection) {
				return (IMobileConnection) object;
			}
		}
		return null;
	}

	/**
	 * @return the validation status of each connection of the project.
	 */
	public Map<IMobileConnection, IStatus> getConnectionsValidationMap(IProject assemblyProject) {
		Map<IMobileConnection, IStatus> result = new LinkedHashMap<IMobileConnection, IStatus>();
		IConnectionContext context = getConnectionContext(assemblyProject);
		if (context != null) {
			for (IMobileConnection connection : context.getMobileConnections()) {
				result.put(connection, context.validate(connection, null));
			}
		}
		return result;
	}

	/**
	 * Closes the contexts; they are opened again when needed.
	 */
	public void reset() {
		List<IProject> projects;
		synchronized (this) {
			projects = new ArrayList<IProject>(this.contexts.keySet());
			DTRTUtil.dispose(this.contexts.values());
			this.contexts.clear();
		}
		for (IProject project : projects) {
			fire(project, IConnectionContextManagerListener.EventType.REMOVED);
		}
	}

	@Override
	public void dispose() {
		reset();
		this.listeners.clear();
	}
}
