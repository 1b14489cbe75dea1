/*
 * Supplies the tree content for published modules under each started WebLogic server. Each
 * server's root is cached in a static map. Each level of the tree (the server's targets, a
 * target's modules, the shared libraries) is backed by a remote-data fetcher. When a level's data
 * is not yet available, getChildren starts a fetch, attaches a listener that detaches itself and
 * refreshes that node on the UI thread, and returns a placeholder node; after a failed fetch it
 * returns a failure node instead. dispose visits the servers ServerCore knows and disposes the
 * targets that were fetched.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.fetch.FetchFailedNode;
import oracle.eclipse.tools.weblogic.fetch.FetchingRemoteDataNode;
import oracle.eclipse.tools.weblogic.fetch.RemoteData;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModule;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModuleTarget;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModulesRoot;
import oracle.eclipse.tools.weblogic.server.modules.SharedLibraryRoot;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.internal.viewers.BaseContentProvider;

public class PublishedModulesContentProvider extends BaseContentProvider
		implements ITreeContentProvider {

	/**
	 * Shared by all instances and keyed by server; this class only adds entries, lazily in
	 * getChildren.
	 */
	public static Map<IServer, PublishedModulesRoot> serverModuleMap = new HashMap<IServer, PublishedModulesRoot>();

	/**
	 * Constructs a new content provider.
	 */
	public PublishedModulesContentProvider() {
		super();
	}

	/**
	 * Set in inputChanged and read by the fetch listeners to refresh nodes once data arrives.
	 */
	private CommonViewer viewer;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface
	 * .viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The cast assumes the host viewer is a CommonViewer.
		this.viewer = (org.eclipse.ui.navigator.CommonViewer)viewer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.
	 * Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IServer) {
			final IServer server = (IServer) parentElement;

			// A server that is not started, or one that does not adapt to WeblogicServer, falls
			// through to the final null return.
			if( server.getServerState() == IServer.STATE_STARTED ) {
			
				final WeblogicServer wlsServer = (WeblogicServer) server
						.loadAdapter(WeblogicServer.class, new NullProgressMonitor());
	
				if (wlsServer != null) {
	
					// The root is made once per server and reused, so its fetcher's state carries
					// over between calls.
					PublishedModulesRoot root = serverModuleMap.get(server);
					if (root == null) {
						root = new PublishedModulesRoot(server);
						serverModuleMap.put(server, root);
					}
	
					final PublishedModulesRoot.PublishedModuleTargetFetcher fetcher = root.fetcher;
					
					// A failed fetch is checked before availability, so a failure node takes the
					// place of any content.
					if( fetcher.fetchFailed() ) { 
						return new Object[] { FetchFailedNode.INSTANCE };
					}
					
					// While targets are not yet fetched, a listener is attached and a fetch
					// started, and a placeholder is returned. The listener detaches itself on
					// its first content event and refreshes the server node once.
					if( !fetcher.available() ) {
						
						// On its first content event the listener removes itself, so the refresh
						// of the server runs once per fetch.
						FilteredListener<RemoteData.ContentEvent> targetFetchingListener = new FilteredListener<RemoteData.ContentEvent>() {
				
							@Override
							protected void handleTypedEvent(RemoteData.ContentEvent event) {
								fetcher.detach(this);
								Display.getDefault().asyncExec(new Runnable() { public void run() {
									viewer.refresh(server);
								}});									
							}
							
						};
						
						fetcher.attach(targetFetchingListener);
	
						fetcher.fetch(true);
	
						return new Object[] { FetchingRemoteDataNode.INSTANCE };												
					}
					
					// Once the data is available, the targets come straight from the cached root.
					return root.getChildren();
				}
				
			}
		} else if (parentElement instanceof PublishedModuleTarget) {
			final PublishedModuleTarget target = (PublishedModuleTarget) parentElement;

			final RemoteData<List<PublishedModule>> fetcher = target.getFetcher();

			if( fetcher.fetchFailed() ) { 
				return new Object[] { FetchFailedNode.INSTANCE };
			}
			
			if (fetcher.available()) {
				return ((PublishedModuleTarget) parentElement).getChildren();
			}

			// The same one-shot pattern as for servers, refreshing only this target once its
			// modules arrive.
			fetcher.attach(new Listener() {
			
				public void handle(Event event) {
					fetcher.detach(this);
	
					Display.getDefault().asyncExec(new Runnable() { public void run() {
						viewer.refresh(target);
					}});						
				}
				
			});

			fetcher.fetch(true);

			// While modules load, the shared-library root is shown beside the placeholder when the
			// target's flag is on.
			if( target.isShowSharedLibraries() )
				return new Object[] { target.shareLibRoot, FetchingRemoteDataNode.INSTANCE };
			
			return new Object[] { FetchingRemoteDataNode.INSTANCE };
		}
		else if (parentElement instanceof SharedLibraryRoot) {
			final SharedLibraryRoot node = (SharedLibraryRoot) parentElement;
			// The cast assumes a shared-library root always sits under a PublishedModuleTarget.
			PublishedModuleTarget target = (PublishedModuleTarget) node.getParent();
			WeblogicServerBehaviour behaviour = target.getWeblogicServerBehavior();
			// The shared-library list comes from the server behaviour, and the raw cast types its
			// elements as Object.
			final RemoteData<List<Object>> fetcher = (RemoteData) behaviour.getSharedLibraries();
			if( fetcher.fetchFailed() ) { 
				return new Object[] { FetchFailedNode.INSTANCE };
			}
			if (fetcher.available()) {
				return ((SharedLibraryRoot) parentElement).getChildren();
			}
			fetcher.attach(new Listener() {
				public void handle(Event event) {
					fetcher.detach(this);
					Display.getDefault().asyncExec(new Runnable() { public void run() {
						viewer.refresh(node);
					}});						
				}
			});
			fetcher.fetch(true);
			return new Object[] { FetchingRemoteDataNode.INSTANCE };
		}
		else if (parentElement instanceof PublishedModule) {
			PublishedModule m = (PublishedModule) parentElement;
			return m.getChildren();
		}
		
		// Unknown elements and servers that are not started yield null rather than an empty array.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object
	 * )
	 */
	public Object getParent(Object element) {
		// Roots and targets both map to their server; any other element type, such as a
		// SharedLibraryRoot, yields null.
		if (element instanceof PublishedModulesRoot) {
			PublishedModulesRoot root = (PublishedModulesRoot) element;
			return root.getServer();
		}
		else if (element instanceof PublishedModuleTarget) {
			PublishedModuleTarget target = (PublishedModuleTarget) element;
			return target.getServer();
		}
		else if (element instanceof PublishedModule) {
			PublishedModule m = (PublishedModule) element;
			return m.getParent();
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.
	 * Object)
	 */
	public boolean hasChildren(Object element) {
		// Container nodes report children without fetching, so they can be expanded before data
		// loads; only a PublishedModule asks the model.
		if (element instanceof IServer) {
			return true;
		} else if (element instanceof PublishedModulesRoot) {
			return true;
		} else if (element instanceof PublishedModuleTarget) {
			return true;
		} else if (element instanceof SharedLibraryRoot) {
			return true;
		} else if (element instanceof PublishedModule) {
			PublishedModule m = (PublishedModule) element;
			return m.hasChildren();
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.
	 * Object)
	 */
	public Object[] getElements(Object parentElement) {
		// Top-level elements are resolved like the children of the input.
		return getChildren(parentElement);
	}

	@Override
	public void dispose() {
		// Only servers currently known to ServerCore are visited, and roots whose target list has
		// not been fetched are skipped.
		for (IServer server : ServerCore.getServers()) {
			PublishedModulesRoot root = serverModuleMap.get(server);
			if (root != null && root.fetcher.available()) {
				for (PublishedModuleTarget target : root.fetcher.content()) {
					target.dispose();
				}
			}
		}
		super.dispose();
	}

}
