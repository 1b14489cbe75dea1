/*
 * Builds an SWT panel that shows a two-level tree in which each library is a top-level node with
 * two leaf children: its source attachment and its Javadoc location. Double-clicking a leaf, or
 * choosing the popup menu's edit item, opens the matching JDT build-path dialog, and the clear
 * item sets the value to null. Either change refreshes the leaf and library rows and then calls
 * every registered Listener. The content provider owns the library list and the cached leaf nodes,
 * and it refreshes the viewer whenever the panel's add, set or remove methods change that list.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.viewsupport.ImageDescriptorRegistry;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.wizards.BuildPathDialogAccess;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Library editor content panel holding tree with libraries and their associated properties.
 */
public final class LibrariesConfigurationPanel extends Composite {

    private TreeViewer viewer;
    private LibrariesContentProvider contentProvider;
    private Menu popupMenu;
    private MenuItem editMenuItem;
    private MenuItem clearMenuItem;

    /**
     * Plain listeners are called after every source or Javadoc change made through the panel;
     * every access locks the list itself.
     */
    private List<Listener> listeners;

    public LibrariesConfigurationPanel( final Composite parent, final int style ) {
        super(parent, style);

        final GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);

        this.viewer = new TreeViewer(this);
        this.viewer.getControl().setLayoutData(SwtUtil.gdfill());
        this.contentProvider = new LibrariesContentProvider();
        this.viewer.setContentProvider(this.contentProvider);
        this.viewer.setLabelProvider(new LibrariesLabelProvider());
        // The panel itself is the input, but the content provider ignores it and serves its own
        // list. Setting the input also calls inputChanged, which stores the viewer that the
        // provider's set, add and remove methods refresh, so this must happen before any of them.
        this.viewer.setInput(this);
        this.viewer.addDoubleClickListener(new IDoubleClickListener() {

            public void doubleClick( DoubleClickEvent event ) {
                invokeEditAction();
            }
        });
        // On each mouse press the handler decides whether the tree carries the popup menu at all.
        this.viewer.getTree().addListener(SWT.MouseDown, new Listener() {

            public void handleEvent( final Event event ) {
                handleMouseDownEvent(event);
            }
        });
        this.viewer.getTree().addListener(SWT.MouseHover, new Listener() {

            public void handleEvent( final Event event ) {
                handleMouseHoverEvent(event);
            }
        });
        // The tree starts with an empty tooltip, which the hover handler replaces for each library
        // row.
        this.viewer.getTree().setToolTipText(""); //$NON-NLS-1$

        // The menu belongs to the shell rather than to this panel, so the dispose listener below
        // frees it together with the panel.
        this.popupMenu = new Menu(this.getShell(), SWT.POP_UP);
        // This two-argument call is the inherited widget method, not the one-argument overload
        // below, so the listener list not existing yet does no harm.
        this.addListener(SWT.Dispose, new Listener() {

            public void handleEvent( final Event event ) {
                popupMenu.dispose();
            }
        });
        this.editMenuItem = new MenuItem(this.popupMenu, SWT.PUSH);
        this.editMenuItem.setText(Resources.editMenuItem);
        this.editMenuItem.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected( final SelectionEvent e ) {
                invokeEditAction();
            }
        });
        this.clearMenuItem = new MenuItem(this.popupMenu, SWT.PUSH);
        this.clearMenuItem.setText(Resources.clearMenuItem);
        this.clearMenuItem.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected( final SelectionEvent e ) {
                invokeClearAction();
            }
        });

        this.listeners = new ArrayList<Listener>();
    }

    /**
     * Returns the provider's unmodifiable view, which stays backed by the live list and so
     * reflects later additions and removals.
     */
    public List<LibraryDescription> getLibraries() {
        return this.contentProvider.getLibraries();
    }

    /**
     * Copies the elements into the provider's own list and refreshes, so later changes to the
     * caller's list are not seen.
     */
    public void setLibraries( final List<LibraryDescription> libraries ) {
        this.contentProvider.setLibraries(libraries);
    }

    public void addLibrary( final LibraryDescription library ) {
        this.contentProvider.addLibrary(library);
    }

    /**
     * Removal uses equals, which LibraryDescription does not override, so only the same instance
     * is removed; the viewer is refreshed only when something was actually removed.
     */
    public void removeLibrary( final LibraryDescription library ) {
        this.contentProvider.removeLibrary(library);
    }

    /**
     * An overload distinct from the widget's event-type listener method; these listeners hear only
     * about source or Javadoc edits.
     */
    public void addListener( final Listener listener ) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public void removeListener( final Listener listener ) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Each listener receives a null event, so handlers must not read the event.
     */
    private void notifyListeners() {
        synchronized (this.listeners) {
            for (final Listener listener : this.listeners) {
                listener.handleEvent(null);
            }
        }
    }

    /**
     * Returns null when nothing is selected or when a leaf node is selected, so callers only ever
     * get a top-level library.
     */
    public LibraryDescription getSelectedLibrary() {
        final ITreeSelection selection = (ITreeSelection) viewer.getSelection();
        final Object firstElement = selection.getFirstElement();
        if (firstElement == null || !(firstElement instanceof LibraryDescription)) {
            return null;
        }
        return (LibraryDescription) firstElement;
    }

    public void addSelectionChangedListener( final ISelectionChangedListener listener ) {
        this.viewer.addSelectionChangedListener(listener);
    }

    public void removeSelectionChangedListener( final ISelectionChangedListener listener ) {
        this.viewer.removeSelectionChangedListener(listener);
    }

    private IStructuredSelection getSelection() {
        return (IStructuredSelection) this.viewer.getSelection();
    }

    /**
     * Editing applies only to leaf nodes; library rows have nothing to edit directly.
     */
    public boolean isEditActionAvailable() {
        final Object selection = this.getSelection().getFirstElement();
        return selection instanceof SubElement;
    }

    public void invokeEditAction() {
        if (!this.isEditActionAvailable()) {
            return;
        }
        final Object selection = this.getSelection().getFirstElement();
        final SubElement element = (SubElement) selection;
        final LibraryDescription library = element.getParent();
        // For the source leaf, a temporary library classpath entry is built from the library path
        // and the current source path, with no source root. The dialog returns the changed entry,
        // or null on cancel, and only its source attachment path is kept.
        if (element.getType() == SubElement.SOURCE_PATH) {
            IClasspathEntry cpe = JavaCore.newLibraryEntry(library.getLibraryLocation(), library.getSourceLocation(), null);
            cpe = BuildPathDialogAccess.configureSourceAttachment(this.getShell(), cpe);
            if (cpe != null) {
                this.setSourceLocation(element, cpe.getSourceAttachmentPath());
            }
        }
        else {
            // The Javadoc dialog is labelled with the library's OS path and preloaded with the
            // current URL. It returns null on cancel, and otherwise only the first URL is stored.
            final URL[] urls = BuildPathDialogAccess.configureJavadocLocation(this.getShell(), library.getLibraryLocation().toOSString(),
                    library.getJavadocLocation());
            if (urls != null) {
                this.setJavadocLocation(element, urls[0]);
            }
        }
    }

    /**
     * Returns true only for a selected leaf whose value is currently set, and the mouse-down
     * handler uses this to enable or disable the clear item.
     */
    public boolean isClearActionAvailable() {
        final Object selection = this.getSelection().getFirstElement();
        if (selection instanceof SubElement) {
            final SubElement sub = (SubElement) selection;
            final LibraryDescription lib = sub.getParent();
            if (sub.getType() == SubElement.SOURCE_PATH) {
                return lib.getSourceLocation() != null;
            }
            return lib.getJavadocLocation() != null;
        }
        return false;
    }

    /**
     * This checks only the node type and not whether a value is present, so clearing an already
     * empty value still refreshes the rows and notifies listeners.
     */
    public void invokeClearAction() {
        final Object selection = this.getSelection().getFirstElement();
        if (!(selection instanceof SubElement)) {
            return;
        }
        final SubElement element = (SubElement) selection;
        if (element.getType() == SubElement.SOURCE_PATH) {
            this.setSourceLocation(element, null);
        }
        else {
            this.setJavadocLocation(element, null);
        }
    }

    /**
     * The popup menu is attached only while a leaf is selected, and the clear item's enabled state
     * is recomputed on each press.
     */
    private void handleMouseDownEvent( final Event event ) {
        final Object selection = this.getSelection().getFirstElement();
        if (selection != null && selection instanceof SubElement) {
            this.viewer.getTree().setMenu(this.popupMenu);
            this.clearMenuItem.setEnabled(this.isClearActionAvailable());
        }
        else {
            this.viewer.getTree().setMenu(null);
        }
    }

    /**
     * Only top-level items are scanned, so hovering a library row shows its full OS path, while
     * hovering a leaf row or empty space clears the tooltip. The loop stops at the first row whose
     * bounds contain the pointer.
     */
    private void handleMouseHoverEvent( final Event event ) {
        String toolTip = ""; //$NON-NLS-1$
        for (final TreeItem item : this.viewer.getTree().getItems()) {
            if (item.getBounds().contains(event.x, event.y)) {
                final Object itemData = item.getData();
                if (itemData instanceof LibraryDescription) {
                    final LibraryDescription lib = (LibraryDescription) itemData;
                    toolTip = lib.getLibraryLocation().toOSString();
                }
                break;
            }
        }
        this.viewer.getTree().setToolTipText(toolTip);
    }

    /**
     * Both rows are updated because the leaf text shows the path and the library icon depends on
     * whether a source path exists; listeners are notified only after the tree shows the new
     * state.
     */
    private void setSourceLocation( final SubElement sub, final IPath sourceLocation ) {
        final LibraryDescription library = sub.getParent();
        library.setSourceLocation(sourceLocation);
        this.viewer.update(sub, null);
        this.viewer.update(library, null);

        this.notifyListeners();
    }

    /**
     * Mirrors setSourceLocation, updating both rows before notifying listeners.
     */
    private void setJavadocLocation( final SubElement sub, final URL javadocLocation ) {
        final LibraryDescription library = sub.getParent();
        library.setJavadocLocation(javadocLocation);
        this.viewer.update(sub, null);
        this.viewer.update(library, null);

        this.notifyListeners();
    }

    /**
     * Holds one library's absolute path, which is used for dialogs and tooltips, and its relative
     * path, whose last segment is the tree label. It also carries the mutable source and Javadoc
     * values that the leaf nodes display and edit.
     */
    public static class LibraryDescription {

        private final IPath library;
        private final IPath relative;
        private IPath sourceLocation;
        private URL javadocLocation;

        public LibraryDescription( final IPath library, final IPath relative, final IPath sourceLocation, final URL javadocLocation ) {
            this.library = library;
            this.relative = relative;
            this.setSourceLocation(sourceLocation);
            this.setJavadocLocation(javadocLocation);
        }

        public IPath getLibraryLocation() {
            return this.library;
        }

        public IPath getRelativeLibraryLocation() {
            return this.relative;
        }

        public IPath getSourceLocation() {
            return this.sourceLocation;
        }

        /**
         * An empty path is stored as null, so the label shows the "none" text, the plain icon is
         * used and the clear action stays disabled, just as when no path is given.
         */
        public void setSourceLocation( final IPath sourceLocation ) {
            if (sourceLocation == null || sourceLocation.equals(Path.EMPTY)) {
                this.sourceLocation = null;
            }
            else {
                this.sourceLocation = sourceLocation;
            }
        }

        public URL getJavadocLocation() {
            return this.javadocLocation;
        }

        public void setJavadocLocation( final URL javadocLocation ) {
            this.javadocLocation = javadocLocation;
        }
    }

    /**
     * A leaf node, tied to its parent library, that stands for either the source attachment or the
     * Javadoc location, selected by type.
     */
    private static final class SubElement {

        public static final int JAVADOC_URL = 1;
        public static final int SOURCE_PATH = 2;

        private final LibraryDescription parent;
        private final int type;

        public SubElement( final LibraryDescription parent, final int type ) {
            this.parent = parent;
            this.type = type;
        }

        public LibraryDescription getParent() {
            return this.parent;
        }

        public int getType() {
            return this.type;
        }
    }

    private static final class LibrariesContentProvider implements ITreeContentProvider {

        private TreeViewer viewer;
        /**
         * Leaf nodes are created once per library and reused, so viewer updates find the same
         * objects. Keys match by identity, because LibraryDescription does not override equals or
         * hashCode.
         */
        private Map<LibraryDescription, SubElement[]> children = new HashMap<LibraryDescription, SubElement[]>();
        private final List<LibraryDescription> libraries = new ArrayList<LibraryDescription>();
        /**
         * A read-only wrapper over the live list, so callers see changes but cannot change the
         * list without going through a method that refreshes the viewer.
         */
        private final List<LibraryDescription> librariesReadOnly = Collections.unmodifiableList(this.libraries);

        public LibrariesContentProvider() {
        }

        public void dispose() {
        }

        /**
         * Keeps the viewer so that later list changes can refresh it; until this runs, set, add
         * and remove would fail on a null viewer.
         */
        public void inputChanged( final Viewer viewer, final Object oldInput, final Object newInput ) {
            this.viewer = (TreeViewer) viewer;
        }

        /**
         * The input object is ignored; the roots are always the current library list, in insertion
         * order.
         */
        public Object[] getElements( final Object input ) {
            return this.libraries.toArray(new LibraryDescription[this.libraries.size()]);
        }

        /**
         * Each library gets exactly two children, source first and then Javadoc; any other element
         * gets null, because leaf nodes have no children.
         */
        public Object[] getChildren( final Object parent ) {
            if (parent instanceof LibraryDescription) {
                final LibraryDescription lib = (LibraryDescription) parent;
                SubElement[] children = this.children.get(lib);
                if (children == null) {
                    children = new SubElement[] {new SubElement(lib, SubElement.SOURCE_PATH), new SubElement(lib, SubElement.JAVADOC_URL)};
                    this.children.put(lib, children);
                }
                return children;
            }
            return null;
        }

        public Object getParent( final Object element ) {
            if (element instanceof SubElement) {
                return ((SubElement) element).getParent();
            }
            return null;
        }

        /**
         * Only libraries expand, which matches getChildren returning an array just for them.
         */
        public boolean hasChildren( final Object element ) {
            return element instanceof LibraryDescription;
        }

        public List<LibraryDescription> getLibraries() {
            return this.librariesReadOnly;
        }

        public void setLibraries( final List<LibraryDescription> libraries ) {
            this.libraries.clear();
            this.libraries.addAll(libraries);
            this.viewer.refresh();
        }

        public void addLibrary( final LibraryDescription library ) {
            this.libraries.add(library);
            this.viewer.refresh();
        }

        public void removeLibrary( final LibraryDescription library ) {
            if (this.libraries.remove(library)) {
                this.viewer.refresh();
            }
        }
    }

    /**
     * Label provider whose icons and text come from each node's current library state, so updating
     * a row after a change picks up the new values.
     */
    private static final class LibrariesLabelProvider extends LabelProvider {

        private ImageDescriptorRegistry fRegistry;

        public LibrariesLabelProvider() {
            // The JDT image registry creates the attribute icons and keeps them cached, so
            // getImage can look them up on every call.
            this.fRegistry = JavaPlugin.getImageDescriptorRegistry();
        }

        @Override
        public Image getImage( final Object element ) {
            // A library row shows the JDT jar-with-source icon when a source path is set, and the
            // plain jar icon otherwise.
            if (element instanceof LibraryDescription) {
                final LibraryDescription library = (LibraryDescription) element;
                final boolean hasSource = library.getSourceLocation() != null;
                final String imageKey;
                if (hasSource) {
                    imageKey = "org.eclipse.jdt.ui.jar_lsrc_obj.gif"; //$NON-NLS-1$
                }
                else {
                    imageKey = "org.eclipse.jdt.ui.jar_l_obj.gif"; //$NON-NLS-1$
                }
                return JavaUI.getSharedImages().getImage(imageKey);
            }
            if (element instanceof SubElement) {
                final SubElement sub = (SubElement) element;
                if (sub.getType() == SubElement.SOURCE_PATH) {
                    return this.fRegistry.get(JavaPluginImages.DESC_OBJS_SOURCE_ATTACH_ATTRIB);
                }
                return this.fRegistry.get(JavaPluginImages.DESC_OBJS_JAVADOC_LOCATION_ATTRIB);
            }
            return null;
        }

        @Override
        public String getText( final Object element ) {
            if (element instanceof LibraryDescription) {
                final LibraryDescription lib = (LibraryDescription) element;
                // For example, a relative path ending in lib/foo.jar is labelled foo.jar.
                return lib.getRelativeLibraryLocation().lastSegment();
            }
            if (element instanceof SubElement) {
                final SubElement sub = (SubElement) element;
                // The leaf text is the localized prefix followed by either the value or the
                // localized "none" text, for example the source prefix followed by the path's OS
                // form, or the Javadoc prefix followed by the URL's external form.
                final StringBuilder text = new StringBuilder();
                if (sub.getType() == SubElement.SOURCE_PATH) {
                    text.append(Resources.sourceLabel);
                    final IPath source = sub.getParent().getSourceLocation();
                    if (source != null) {
                        text.append(source.toOSString());
                    }
                    else {
                        text.append(Resources.none);
                    }
                }
                else {
                    text.append(Resources.javadocLabel);
                    final URL javadoc = sub.getParent().getJavadocLocation();
                    if (javadoc != null) {
                        text.append(javadoc.toExternalForm());
                    }
                    else {
                        text.append(Resources.none);
                    }
                }
                return text.toString();
            }
            return null;
        }
    }

    /**
     * Localized strings whose static fields are filled by NLS from the message bundle named after
     * the panel's fully qualified class name when this class is first loaded.
     */
    private static final class Resources extends NLS {

        public static String sourceLabel;
        public static String javadocLabel;
        public static String none;
        public static String editMenuItem;
        public static String clearMenuItem;

        static {
            initializeMessages(LibrariesConfigurationPanel.class.getName(), Resources.class);
        }
    }


}
