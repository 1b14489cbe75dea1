/*
 * Listens to workbench part events and forwards those that concern HTMLEditor parts to registered
 * IWPEOpenCloseListener objects as OPENED, ACTIVATED or CLOSED events. Listeners are kept in one
 * map, stored either per editor input or, when registered with a null input, under a shared key.
 * Each event is built first and then delivered to the listeners for that editor's input, followed
 * by the shared listeners. Registration has to happen before dispose, which empties the map.
 */
package oracle.eclipse.tools.webtier.ui.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;

/**
 * Tracks open, activation and close of all WPEs
 */
public class WPEOpenCloseNotifier implements IPartListener2 {
	
	/**
	 * Map key that stands for every editor; it is used when addListener or removeListener receives
	 * a null input.
	 */
	private static final String ANY_WPE = "_any_wpe_";
	
	/**
	 * Keyed by IEditorInput through its equals and hashCode, so a listener fires for any editor
	 * whose input equals the one it registered with.
	 */
	private Map<Object, List<IWPEOpenCloseListener>> _listenerMap = 
		new HashMap<Object, List<IWPEOpenCloseListener>>();

	WPEOpenCloseNotifier() {		
	}
	
	/**
	 * Parts that are not HTMLEditor instances, or that are not yet created, yield null and produce
	 * no event.
	 */
	public void partClosed(IWorkbenchPartReference partRef) {
		HTMLEditor ed = extractEditor(partRef);
		if (ed != null) {
			notifyEditorClosed(ed);
		}
	}

	public void partOpened(IWorkbenchPartReference partRef) {
		HTMLEditor ed = extractEditor(partRef);
		if (ed != null) {
			notifyEditorOpened(ed);
		}
	}
	
	public void partActivated(IWorkbenchPartReference partRef) {
		HTMLEditor ed = extractEditor(partRef);
		if (ed != null) {
			notifyEditorActivated(ed);
		}
	}

	private void notifyEditorOpened(HTMLEditor ed) {
		IWPEEvent ev = new WPEEvent(ed, IWPEEvent.EventType.OPENED);

		notifyListeners(ev, ed.getEditorInput());
	}
	
	private void notifyEditorActivated(HTMLEditor ed) {
		IWPEEvent ev = new WPEEvent(ed, IWPEEvent.EventType.ACTIVATED);

		notifyListeners(ev, ed.getEditorInput());
	}
	
	private void notifyEditorClosed(HTMLEditor ed) {
		IWPEEvent ev = new WPEEvent(ed, IWPEEvent.EventType.CLOSED);

		notifyListeners(ev, ed.getEditorInput());
	}
	
	
	private void notifyListeners(IWPEEvent ev, IEditorInput page) {
		List<IWPEOpenCloseListener> listeners = getListeners(page);
		
		if (listeners != null) {
			for (IWPEOpenCloseListener listener : listeners) {
				listener.notify(ev);
			}
		}
	}
	
	/**
	 * Builds a fresh list on each call, with input-specific listeners first and shared ones after;
	 * a listener registered both ways is therefore notified twice.
	 */
	private List<IWPEOpenCloseListener> getListeners(IEditorInput page) {
		List<IWPEOpenCloseListener> ret = new ArrayList<IWPEOpenCloseListener>();
		
		List<IWPEOpenCloseListener> listeners = _listenerMap.get(page);
		
		if (listeners != null) {
			ret.addAll(listeners);
		}
		
		List<IWPEOpenCloseListener> anyEditorListeners = _listenerMap.get(ANY_WPE);
		
		if (anyEditorListeners != null) {
			ret.addAll(anyEditorListeners);
		}
		
		return ret;
	}
	
	public void dispose() {
		_listenerMap.clear();
		_listenerMap = null;
	}
	
	public void addListener(IWPEOpenCloseListener listener, IEditorInput page) {
		Object key = null;
		
		if (page == null) {
			key = ANY_WPE;
		} else {
			key = page;
		}
		
		List<IWPEOpenCloseListener> listeners = _listenerMap.get(key);
		if (listeners == null) {
			// A list is created only on the first registration for a key. Duplicates are not
			// checked, so adding the same listener twice means it is notified twice.
			listeners = new CopyOnWriteArrayList<IWPEOpenCloseListener>();
			_listenerMap.put(key, listeners);
		}
		listeners.add(listener);

	}
	
	public void removeListener(IWPEOpenCloseListener listener, IEditorInput page) {
		Object key = null;

		if (page == null) {
			key = ANY_WPE;
		} else {
			key = page;
		}
		List<IWPEOpenCloseListener> listeners = _listenerMap.get(key);
		if (listeners != null) {
			listeners.remove(listener);

			// Drops the key once its last listener is removed, so empty lists do not linger in the
			// map.
			if (listeners.isEmpty())
				_listenerMap.remove(key);
		}
	}
	
	private HTMLEditor extractEditor(IWorkbenchPartReference partRef) {
		// getPart(false) returns null for parts that are not yet instantiated, and null fails the
		// instanceof test below.
		IWorkbenchPart part = partRef.getPart(false); // don't restore parts that aren't instantiated
		
		if (part instanceof HTMLEditor) {
			return (HTMLEditor) part;
		}
		
		return null;
	}
	
	private static class WPEEvent implements IWPEEvent {

		private HTMLEditor _ed;
		private EventType _type;
		
		WPEEvent(HTMLEditor ed, EventType type) {
			_ed = ed;
			_type = type;
		}
		
		public EventType getEventType() {
			return _type;
		}

		public HTMLEditor getWPEInstance() {
			return _ed;
		}
	}

	@Override
	public void partBroughtToTop(IWorkbenchPartReference partRef) {
		// unused
	}

	@Override
	public void partDeactivated(IWorkbenchPartReference partRef) {
		// unused
	}

	@Override
	public void partHidden(IWorkbenchPartReference partRef) {
		// unused
	}

	@Override
	public void partInputChanged(IWorkbenchPartReference partRef) {
		// unused
	}

	@Override
	public void partVisible(IWorkbenchPartReference partRef) {
		// unused
	}
}
