/*
 * Reads every feature value from its EStore each time rather than keeping a copy. When the Eclipse
 * platform runs in debug mode, eAdapters returns a wrapper that records a stack trace for each
 * adapter added and drops it on removal. dumpListeners then prints the traces still held.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.DelegatingEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/**
 * EStoreEObjectImpl that does not cache feature values. In debug mode it records where
 * each adapter was added, so that undisposed listeners can be reported.
 */
public class DtrtBoundEStoreEObjectImpl extends EStoreEObjectImpl
{
  private static final boolean isDebugMode =
    Platform.isRunning() && Platform.inDebugMode();
  /**
   * Outside debug mode this is an immutable empty map; every put and remove is guarded by
   * isDebugMode, so it is never written.
   */
  private final Map<Adapter, Exception> listeners =
    isDebugMode? new HashMap<Adapter, Exception>() : Collections.emptyMap();

  @Override
  protected boolean eIsCaching()
  {
    return false;
  }

  public EList<Adapter> eAdapters()
  {
    @SuppressWarnings("unchecked")
    final EList<Adapter> eAdapters = super.eAdapters();
    if (isDebugMode) {
      // A new wrapper is made on each call, but all of them write through to the same adapter list
      // and the same tracking map.
      return new DelegatingEList<Adapter>()
      {
        private static final long serialVersionUID = 905358466803171141L;

        protected List<Adapter> delegateList()
        {
          return eAdapters;
        }

        @Override
        protected void delegateAdd(Adapter object)
        {
          super.delegateAdd(object);
          // The Exception is never thrown; it only captures the call stack at the moment of
          // registration.
          if (isDebugMode)
            listeners.put(object, new Exception());
        }

        @Override
        protected Adapter delegateRemove(int index)
        {
          Adapter delegateRemove = super.delegateRemove(index);
          if (isDebugMode)
            listeners.remove(delegateRemove);
          return delegateRemove;
        }
      };
    }
    return eAdapters;
  }

  public void dumpListeners() {
    if (!listeners.isEmpty()) {
      // One message and one trace are printed for each adapter still registered.
      for (Map.Entry<Adapter, Exception> entry : listeners.entrySet()) {
        System.out.println("Possible undisposed listener to EObject mode may cause memory leaks." +
                           "  The stack trace below shows where the listener was registered.");
        entry.getValue().printStackTrace();
      }
    }
  }
}
