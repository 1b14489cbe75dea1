package oracle.eclipse.tools.adf.dtrt.ui.provider;

import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The base notifying tree content provider.
 * 
 */
public abstract class NotifyingTreeContentProvider implements ITreeContentProvider {
	/**
	 * The listener that receives notification when various methods on the tree content provider
	 * are called.
	 */
	public interface ITreeContentProviderListener {
		/**
		 * The hasChildren method was called for the given object.
		 *
		 * @param object the object
		 */
		void handleHasChildren(Object object);

		/**
		 * The getChildren method was called for the given object.
		 * 
		 * @param object the object
		 */
		void handleGetChildren(Object object);
	}
	
	/**
	 * The list of listeners that will be notified of calls to the content provider.
	 */
	private TypedListenerList<ITreeContentProviderListener> listeners;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	@Override
	public void dispose() {
		// Clearing before nulling drops the listeners even if another holder still refers to the
		// list.
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
	}

	/**
	 * Adds the given listener.
	 * 
	 * @param listener the listener
	 */
	public final void addListener(ITreeContentProviderListener listener) {
		if (listener != null) {
			if (listeners == null) {
				listeners = new TypedListenerList<ITreeContentProviderListener>();
			}
			
			// The list is created lazily on the first non-null listener, and a null listener is
			// silently ignored.
			listeners.add(listener);
		}
	}
	
	/**
	 * Removes the given listener.
	 * 
	 * @param listener the listener
	 */
	public final void removeListener(ITreeContentProviderListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
			// Dropping the empty list lets the notify methods skip work through a single null
			// check.
			if (listeners.isEmpty()) {
				listeners = null;
			}
		}
	}

	/**
	 * Notifies all listeners that the hasChildren method was called for the given object.
	 * 
	 * @param object the object
	 */
	protected final void notifyHasChildren(Object object) {
		if (listeners != null) {
			// A listener that throws is skipped so the rest still get the notification and the
			// viewer call is not interrupted.
			for (ITreeContentProviderListener listener : listeners) {
				try {
					listener.handleHasChildren(object);
				} catch (Exception e) {
					// Don't propagate an exception thrown by the listener
				}
			}
		}
	}

	/**
	 * Notifies all listeners that the getChildren method was called for the given object.
	 * 
	 * @param object the object
	 */
	protected final void notifyGetChildren(Object object) {
		if (listeners != null) {
			for (ITreeContentProviderListener listener : listeners) {
				try {
					listener.handleGetChildren(object);
				} catch (Exception e) {
					// Don't propagate an exception thrown by the listener
				}
			}
		}
	}
}
