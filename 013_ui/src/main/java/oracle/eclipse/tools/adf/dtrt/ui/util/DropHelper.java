/*
 * Wires SWT drag-and-drop onto a plain control or a JFace structured viewer and turns the dropped
 * data into plain lists. Install methods, static or on an instance, check their input, then
 * register a LocalDropTargetAdapter. The adapter relays each drag event either to a standalone
 * IDropHandler or to a DropHelper, and exposes itself as the IDropInfo that those callbacks
 * inspect. A DropHelper holds the transfer types, drop style and force-copy flag it installs with,
 * and passes handleDrop on to its optional IDropHandler. The static getDropValue, getFiles,
 * getResources and getSelectionElements helpers read event data that the handlers receive.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Instances supply the transfers, style and force-copy setting to every control or viewer they are
 * installed on. Subclasses can override validateDrop and handleDrop, which the adapter calls with
 * itself as the IDropInfo.
 */
public class DropHelper implements IDisposable{
    /**
     * Base for handlers that only need handleDrop: dispose does nothing, force copy is on and
     * every drop passes validation.
     */
    public static abstract class DropHandlerAdapter implements IDropHandler {

        @Override
        public void dispose() {
        }

        @Override
        public boolean isForceCopy() {
            return true;
        }

        @Override
        public boolean validateDrop(IDropInfo dropInfo) {
            return true;
        }
    }
    /**
     * Callbacks used when a handler is installed through the static installDropSupport methods.
     * isForceCopy is read on drag enter and on each operation change, validateDrop while hovering
     * and handleDrop on the drop itself.
     */
    public static interface IDropHandler extends IDisposable {
        public boolean isForceCopy();
        public boolean validateDrop(IDropInfo dropInfo);
        public boolean handleDrop(IDropInfo dropInfo);
    }

    /**
     * The location constants equal ViewerDropAdapter's, so a getCurrentLocation result can be
     * compared against them directly.
     */
    public static interface IDropInfo {
        public final static int LOCATION_BEFORE = ViewerDropAdapter.LOCATION_BEFORE;
        public final static int LOCATION_AFTER = ViewerDropAdapter.LOCATION_AFTER;
        public final static int LOCATION_ON = ViewerDropAdapter.LOCATION_ON;
        public final static int LOCATION_NONE = ViewerDropAdapter.LOCATION_NONE;

        public Object getScope();
        public Viewer getViewer();
        public Control getControl();

        public int getCurrentLocation();
        public int getCurrentOperation();
        public Object getCurrentTarget();
        public DropTargetEvent getCurrentEvent();

        public Object getSelectedObject();
        public Transfer[] getSupportedTransfers();
    }

    /**
     * One instance is created per install and serves as both the SWT drop listener and the
     * IDropInfo handed to callbacks. dropObject is either an IDropHandler or a DropHelper, and
     * each callback checks which one it holds.
     */
    private final static class LocalDropTargetAdapter extends ViewerDropAdapter
        implements IDropInfo, DisposeListener {

        /**
         * A null scope falls back to the control itself. The transfers are copied, so later
         * changes to the caller's array do not affect this adapter.
         */
        private LocalDropTargetAdapter(Transfer[] supportedTransfers,
            Viewer viewer, Control control, Object scope, Object dropObject) {
            super(viewer);
            assert supportedTransfers != null;
            assert control != null;
            assert dropObject != null;
            this.supportedTransfers = cloneTransfers(supportedTransfers);
            this.control = control;
            this.scope = scope != null ? scope : control;
            this.dropObject = dropObject;

            // Once the control is disposed, widgetDisposed releases the handler, scope and
            // transfers held here.
            control.addDisposeListener(this);
        }

        LocalDropTargetAdapter(Transfer[] supportedTransfers,
            Viewer viewer, Object scope, DropHelper dropHelper) {
            this(supportedTransfers, viewer, viewer.getControl(), scope, dropHelper);
        }

        LocalDropTargetAdapter(Transfer[] supportedTransfers,
            Viewer viewer, Object scope, IDropHandler dropHandler) {
            this(supportedTransfers, viewer, viewer.getControl(), scope, dropHandler);
        }

        /**
         * The two control-only constructors pass a null viewer. Because of that, getSelectedObject
         * returns null and getViewer returns null for drops on a bare control.
         */
        LocalDropTargetAdapter(Transfer[] supportedTransfers,
            Control control, Object scope, DropHelper dropHelper) {
            this(supportedTransfers, null, control, scope, dropHelper);
        }

        LocalDropTargetAdapter(Transfer[] supportedTransfers,
            Control control, Object scope, IDropHandler dropHandler) {
            this(supportedTransfers, null, control, scope, dropHandler);
        }

        /**
         * After disposal getScope, getControl and getSupportedTransfers return null.
         */
        public void widgetDisposed(DisposeEvent e) {
            this.supportedTransfers = null;
            this.control = null;
            this.scope = null;
            this.dropObject = null;
        }

        private Transfer[] supportedTransfers;
        private Object scope;
        private Control control;
        private Object dropObject;

        @Override
        public Object getScope() {
            return scope;
        }

        @Override
        public Control getControl() {
            return control;
        }

        /**
         * Switches the operation to copy only when force copy is on and the source allows copying.
         * For example, with operations MOVE|COPY and detail MOVE, detail becomes COPY. With
         * operations MOVE only, detail is left as it is.
         */
        private void checkOperation(DropTargetEvent event) {
            boolean forceCopy = dropObject instanceof IDropHandler ?
                ((IDropHandler)dropObject).isForceCopy() : ((DropHelper)dropObject).isForceCopy();
            if (forceCopy && (event.operations & DND.DROP_COPY) != 0) {
                event.detail = DND.DROP_COPY;
            }
        }

        /**
         * Returns a new array each time, so callers cannot change the transfers this adapter
         * checks against.
         */
        public Transfer[] getSupportedTransfers() {
            return cloneTransfers(supportedTransfers);
        }

        @Override
        public void dragEnter(DropTargetEvent event) {
            // The operation is adjusted before calling super, so the superclass sees the forced
            // detail.
            checkOperation(event);
            DTRTUIUtil.adjustDataType(event, supportedTransfers);
            super.dragEnter(event);
        }

        @Override
        public void dragOperationChanged(DropTargetEvent event) {
            checkOperation(event);
            DTRTUIUtil.adjustDataType(event, supportedTransfers);
            super.dragOperationChanged(event);
        }

        /**
         * Replaces the superclass calculation with a fixed 5-pixel band. Event coordinates are
         * display-relative, so they are converted to the control first. For example, with an item
         * at y=100 and height 20, a pointer at y 103 gives BEFORE because 3 is less than 5, y 117
         * gives AFTER because 120 minus 117 is 3, and y 110 gives ON. A pointer not over an item,
         * or an item without bounds, gives NONE.
         */
        @Override
        protected int determineLocation(DropTargetEvent event) {
            if (!(event.item instanceof Item)) {
                return IDropInfo.LOCATION_NONE;
            }
            Item item = (Item) event.item;
            Point coordinates= new Point(event.x, event.y);
            coordinates= getControl().toControl(coordinates);
            Rectangle bounds = getBounds(item);
            if (bounds == null) {
                return IDropInfo.LOCATION_NONE;
            }
            // A 5 pixel band at the top or bottom of the item means before or after it
            if ((coordinates.y - bounds.y) < 5) {
                return IDropInfo.LOCATION_BEFORE;
            } else if (((bounds.y + bounds.height) - coordinates.y) < 5) {
                return IDropInfo.LOCATION_AFTER;
            }
            return IDropInfo.LOCATION_ON;
        }

        @Override
        public Object getSelectedObject() {
            // The superclass needs a viewer to find the selection, so drops on a bare control
            // report no selected object.
            return getViewer() != null ? super.getSelectedObject() : null;
        }

        /**
         * These overrides only call super, turning protected ViewerDropAdapter accessors into the
         * public methods IDropInfo requires.
         */
        @Override
        public int getCurrentLocation() {
            return super.getCurrentLocation();
        }

        @Override
        public int getCurrentOperation() {
            return super.getCurrentOperation();
        }

        @Override
        public Object getCurrentTarget() {
            return super.getCurrentTarget();
        }

        @Override
        public DropTargetEvent getCurrentEvent() {
            return super.getCurrentEvent();
        }

        @Override
        public Viewer getViewer() {
            return super.getViewer();
        }

        /**
         * Rejects any data type that none of this adapter's transfers supports. A null type that
         * gets past that check is accepted without asking the handler. Any other type is decided
         * by the handler's or helper's validateDrop.
         */
        @Override
        public boolean validateDrop(Object target, int operation,
                TransferData transferType) {
            if (DTRTUIUtil.getSupportingTransfer(transferType, supportedTransfers) == null) {
                return false;
            }
            if (transferType == null) {
                return true;
            }
            return dropObject instanceof IDropHandler ?
                ((IDropHandler)dropObject).validateDrop(this) : ((DropHelper)dropObject).validateDrop(this);
        }

        /**
         * The data argument is ignored. Handlers read the data from getCurrentEvent or through the
         * static getters.
         */
        @Override
        public boolean performDrop(Object data) {
            return dropObject instanceof IDropHandler ?
                ((IDropHandler)dropObject).handleDrop(this) : ((DropHelper)dropObject).handleDrop(this);
        }
    }

    /**
     * Returns false and installs nothing when dropHandler is null. Otherwise the transfers are
     * deduplicated with nulls removed, and an IllegalArgumentException is thrown if none remain or
     * the control is null or disposed.
     */
    public static boolean installDropSupport(Transfer[] supportedTransfers,
        Control control, Object scope, int dropTargetStyle, IDropHandler dropHandler)
        throws IllegalArgumentException {
        if (dropHandler != null) {
            doInstallDropSupport(
                cloneTransfers(supportedTransfers), control, scope, dropTargetStyle, dropHandler);
            return true;
        }
        return false;
    }

    /**
     * Behaves like the control variant, but the drop support is attached through the viewer, so
     * the viewer-based location and selection details are available.
     */
    public static boolean installDropSupport(Transfer[] supportedTransfers,
        StructuredViewer viewer, Object scope, int dropTargetStyle, IDropHandler dropHandler)
        throws IllegalArgumentException {
        if (dropHandler != null) {
            doInstallDropSupport(
                cloneTransfers(supportedTransfers), viewer, scope, dropTargetStyle, dropHandler);
            return true;
        }
        return false;
    }

    /**
     * Keeps the first occurrence of each transfer in order and drops nulls. For example, {A, null,
     * A, B} gives {A, B}. A null or empty argument is returned as it is, and an array of nulls
     * only gives an empty array.
     */
    private static Transfer[] cloneTransfers(Transfer... transfers) {
        if (transfers != null && transfers.length > 0) {
            Set<Transfer> set = new LinkedHashSet<Transfer>(transfers.length);
            for (int i = 0; i < transfers.length; i ++) {
                if (transfers[i] != null) {
                    set.add(transfers[i]);
                }
            }
            return set.toArray(new Transfer[set.size()]);
        }
        return transfers;
    }

    /**
     * Creates the SWT DropTarget directly on the control, with this adapter as its only listener
     * added here.
     */
    private static void doInstallDropSupport(Transfer[] supportedTransfers, Control control,
        Object scope, int dropTargetStyle, Object handler) {
        if (control == null || control.isDisposed()) {
            throw new IllegalArgumentException("control is null or disposed");
        }
        if (supportedTransfers == null || supportedTransfers.length == 0) {
            throw new IllegalArgumentException("supportedTransfers is null or empty");
        }

        DropTarget dropTarget = new DropTarget(control, dropTargetStyle);
        dropTarget.setTransfer(supportedTransfers);

        LocalDropTargetAdapter dropTargetAdapter = handler instanceof IDropHandler ?
            new LocalDropTargetAdapter(supportedTransfers, control, scope, (IDropHandler)handler) :
            new LocalDropTargetAdapter(supportedTransfers, control, scope, (DropHelper)handler);

        dropTarget.addDropListener(dropTargetAdapter);
    }

    /**
     * Unlike the control variant, no DropTarget is created here: viewer.addDropSupport creates it
     * and registers the adapter.
     */
    private static void doInstallDropSupport(Transfer[] supportedTransfers,
        StructuredViewer viewer, Object scope, int dropTargetStyle, Object handler) {
        if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
            throw new IllegalArgumentException("viewer is null or disposed");
        }
        if (supportedTransfers == null || supportedTransfers.length == 0) {
            throw new IllegalArgumentException("supportedTransfers is null or empty");
        }

        LocalDropTargetAdapter dropTargetAdapter = handler instanceof IDropHandler ?
            new LocalDropTargetAdapter(supportedTransfers, viewer, scope, (IDropHandler)handler) :
            new LocalDropTargetAdapter(supportedTransfers, viewer, scope, (DropHelper)handler);

        viewer.addDropSupport(dropTargetStyle, supportedTransfers, dropTargetAdapter);
    }

    /**
     * The first non-empty result wins. With transfers given, they are tried in array order and
     * only those of the three known kinds count. With none given, the order is local selection,
     * then resources, then files. If nothing matches, a new empty list is returned.
     */
    public static List<?> getDropValue(DropTargetEvent event, Transfer[] supportedTransfers) {
        if (event != null) {
            List<?> list;
            if (supportedTransfers != null && supportedTransfers.length > 0) {
                for (int i = 0; i < supportedTransfers.length; i ++) {
                    if (supportedTransfers[i] instanceof LocalSelectionTransfer) {
                        list = getSelectionElements(event, Object.class, null);
                        if (!list.isEmpty()) {
                            return list;
                        }
                    }
                    if (supportedTransfers[i] instanceof ResourceTransfer) {
                        list = getResources(event, null);
                        if (!list.isEmpty()) {
                            return list;
                        }
                    }
                    if (supportedTransfers[i] instanceof FileTransfer) {
                        list = getFiles(event, null);
                        if (!list.isEmpty()) {
                            return list;
                        }
                    }
                }
            } else {
                list = getSelectionElements(event, Object.class, null);
                if (!list.isEmpty()) {
                    return list;
                }

                list = getResources(event, null);
                if (!list.isEmpty()) {
                    return list;
                }

                list = getFiles(event, null);
                if (!list.isEmpty()) {
                    return list;
                }
            }
        }
        return new ArrayList<Object>(0);
    }

    /**
     * Handles data only when the event's current type is a file transfer type. The String paths
     * are turned into absolute Files, and entries that are not Strings are skipped. When nothing
     * passes, a fresh empty list is returned.
     */
    public static List<File> getFiles(DropTargetEvent event, IPredicate<File> filter) {
        if (event != null && FileTransfer.getInstance().isSupportedType(event.currentDataType)) {
            Object[] array = (Object[]) event.data;
            if (array != null && array.length > 0) {
                List<File> list = new ArrayList<File>(array.length);
                for (int i = 0; i < array.length; i ++) {
                    if (array[i] instanceof String) {
                        File file = new File((String)array[i]);
                        if (PredicateUtil.evaluate(filter, file, true)) {
                            list.add(file.getAbsoluteFile());
                        }
                    }
                }
                if (!list.isEmpty()) {
                    return list;
                }
            }
        }
        return new ArrayList<File>(0);
    }

    /**
     * Keeps only IResource entries that pass the filter. A null data array or an unsupported
     * current type gives an empty list.
     */
    public static List<IResource> getResources(DropTargetEvent event, IPredicate<IResource> filter) {
        if (event != null && ResourceTransfer.getInstance().isSupportedType(event.currentDataType)) {
            Object[] array = (Object[]) event.data;
            if (array != null) {
                List<IResource> list = new ArrayList<IResource>(array.length);
                for (int i = 0; i < array.length; i ++) {
                    if (array[i] instanceof IResource) {
                        IResource resource = (IResource)array[i];
                        if (PredicateUtil.evaluate(filter, resource, true)) {
                            list.add(resource);
                        }
                    }
                }
                if (!list.isEmpty()) {
                    return list;
                }
            }
        }
        return new ArrayList<IResource>(0);
    }

    /**
     * Elements come from the LocalSelectionTransfer's current selection, not from event.data, and
     * are filtered before any type narrowing.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getSelectionElements(DropTargetEvent event,
        Class<T> type, IPredicate<Object> filter) {
        if (event != null) {
            List<?> list;
            if (LocalSelectionTransfer.getTransfer().isSupportedType(event.currentDataType)) {
                list = DTRTUIUtil.getElements(LocalSelectionTransfer.getTransfer().getSelection());
                List<Object> filtered = new ArrayList<Object>(list.size());
                for (Object element : list) {
                    if (PredicateUtil.evaluate(filter, element, true)) {
                        filtered.add(element);
                    }
                }
                list = filtered;
                if (!list.isEmpty()) {
                    // A null type or Object.class returns every filtered element as a copy. Any
                    // other type passes the list to DTRTUtil.filter.
                    if (type == null || type == Object.class) {
                        return (List<T>) new ArrayList<Object>(list);
                    }
                    return DTRTUtil.filter(type, list);
                }
            }
        }
        return new ArrayList<T>(0);
    }

    /**
     * The default equals DROP_MOVE_COPY_DEFAULT and is read by each instance installDropSupport
     * call.
     */
    private int dropStyle = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_DEFAULT;
    private boolean forceCopy = true;

    private Transfer[] supportedTransfers;
    private IDropHandler dropHandler;

    /**
     * Throws IllegalArgumentException unless at least one non-null transfer remains after
     * deduplication. For example, new DropHelper((Transfer) null) throws.
     */
    public DropHelper(Transfer...transfers) {
        if (transfers != null && transfers.length >= 0) {
            this.supportedTransfers = cloneTransfers(transfers);
        }
        if (this.supportedTransfers == null || this.supportedTransfers.length == 0) {
            throw new IllegalArgumentException("transfers is null or empty");
        }
    }

    /**
     * Clearing the transfers means a later installDropSupport on this helper throws
     * IllegalArgumentException. Adapters already installed still keep their own copies.
     */
    @Override
    public void dispose() {
        this.supportedTransfers = null;
        this.dropHandler = null;
    }

    public Transfer[] getSupportedTransfers() {
        return cloneTransfers(supportedTransfers);
    }

    public void setDropHandler(IDropHandler dropHandler) {
        this.dropHandler = dropHandler;
    }

    public IDropHandler getDropHandler() {
        return dropHandler;
    }

    public void setDropStyle(int dropStyle) {
        this.dropStyle = dropStyle;
    }

    public int getDropStyle() {
        return dropStyle;
    }

    public void setForceCopy(boolean forceCopy) {
        this.forceCopy = forceCopy;
    }

    public boolean isForceCopy() {
        return forceCopy;
    }

    /**
     * Registers this helper itself as the drop object, so forceCopy, validateDrop and handleDrop
     * come from this instance for that control.
     */
    public void installDropSupport(Control control, Object scope)
        throws IllegalArgumentException {
        doInstallDropSupport(supportedTransfers, control, scope, getDropStyle(), this);
    }

    public void installDropSupport(StructuredViewer viewer, Object scope)
        throws IllegalArgumentException {
        doInstallDropSupport(supportedTransfers, viewer, scope, getDropStyle(), this);
    }

    protected boolean validateDrop(IDropInfo dropInfo) {
        return true;
    }

    /**
     * Expects drop data on the current event. With no handler set, the drop is reported as handled
     * and nothing else happens.
     */
    protected boolean handleDrop(IDropInfo dropInfo) {
        assert dropInfo != null;
        assert dropInfo.getCurrentEvent() != null;
        assert dropInfo.getCurrentEvent().data != null;

        if (getDropHandler() != null) {
            return getDropHandler().handleDrop(dropInfo);
        }

        return true;
    }

    /**
     * The same move, copy and default combination that new helpers start with as their drop style.
     */
    public final static int DROP_MOVE_COPY_DEFAULT = DND.DROP_MOVE |
            DND.DROP_COPY | DND.DROP_DEFAULT;
}
