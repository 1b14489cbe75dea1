/*
 * Gives layout providers a lazily created listener list and helpers that notify each attached
 * listener of a close request or a new selection. It also supplies state saving and restoring that
 * do nothing and that subclasses may override. The list is created on the first attach, and
 * cleanUp drops it, so later fire calls do nothing until a listener is attached again.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.util.ArrayList;

import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;

/**
 * Base class for managing event listeners
 */
@SuppressWarnings("nls")
public abstract class BaseLayoutProvider implements IQuickPageLayoutContext.ILayoutProvider {
    /**
     * Null until the first attach and again after cleanUp, so every reader checks for null first.
     * Duplicates are kept, so a listener attached twice is notified twice.
     */
    private ArrayList<IQuickPageLayoutContext.ILayoutProviderListener> _listeners;

    @Override
    public String saveState(IQuickPageLayoutContext.ILayoutProvider.LayoutUse layoutUse) {
        return "";
    }

    @Override
    public void restoreState(String state, IQuickPageLayoutContext.ILayoutProvider.LayoutUse layoutUse) {

    }

    @Override
    public void cleanUp() {
        _listeners = null;
    }

    @Override
    public void attachListener(IQuickPageLayoutContext.ILayoutProviderListener l) {
        if (_listeners == null) {
            _listeners = new ArrayList<>(3);
        }
        _listeners.add(l);
    }

    @Override
    public boolean removeListener(IQuickPageLayoutContext.ILayoutProviderListener l) {
        if (_listeners == null) {
            return false;
        }
        return _listeners.remove(l);
    }

    /**
     * Fire close request event to all listeners
     */
    protected void fireCloseRequestedEvent() {
        if (_listeners != null) {
            for (IQuickPageLayoutContext.ILayoutProviderListener l : _listeners) {
                l.closeEventRequested();
            }
        }
    }

    /**
     * Fire selection changed event to all listeners
     *
     * @param selectedLayout the selected layout
     */
    protected void fireSelectionChangedEvent(IQuickPageLayoutContext.ILayout selectedLayout) {
        if (_listeners != null) {
            for (IQuickPageLayoutContext.ILayoutProviderListener l : _listeners) {
                l.selectionChanged(selectedLayout);
            }
        }
    }
}
