/*
 * A composite that lists registered library modules in a sortable three-column table (type icon,
 * name, version), optionally restricted to WAR modules. When edits are allowed, a column of
 * buttons lets the user add one module, add several archives, edit, remove, or call
 * WlsRuntimeSpy.refreshWlsRuntimes. The content provider re-reads the shared LibraryModuleRegistry
 * each time the viewer asks for elements. Changes run inside a modal progress dialog, and the
 * registry's change notification refreshes the table on the display thread. A registry listener is
 * added at construction and removed on dispose, so it lives exactly as long as the panel.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;
import oracle.eclipse.tools.weblogic.j2eelib.ApplicationModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRegistry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Extends Composite so the table and the optional button column lay out as one widget in a grid of
 * two columns when edits are allowed and one column otherwise.
 */
public final class BrowseLibraryModulesPanel

    extends Composite
    
{

    /**
     * Decides whether the button column and the edit, selection and double-click listeners are
     * created; when false, the three button fields stay null.
     */
    private final boolean allowEdits;
    /**
     * When true, the content provider keeps only WAR modules, and the flag is also passed to every
     * config dialog this panel opens.
     */
    private final boolean webOnly;
    private final TableViewer table;
    private final Button editButton;
    private final Button removeButton;
    private final Button reloadButton;
    /**
     * Kept in a field so that the very same instance can be removed from the registry in
     * handleDisposedEvent.
     */
    private final LibraryModuleRegistry.IListener registryChangedListener;
    /**
     * Field initializers run after super() but before the rest of the constructor body, so the
     * registry is already set when the column width methods read it below.
     */
    private final LibraryModuleRegistry registry = LibraryModulesSvc.getRegistry();
        
    public BrowseLibraryModulesPanel( Composite parent,
                                      int style,
                                      boolean allowEdits,
                                      boolean webOnly )
    {
        super( parent, style );

        this.allowEdits = allowEdits;
        this.webOnly = webOnly;

        setLayout( SwtUtil.glayout( this.allowEdits ? 2 : 1, 0, 0 ) );
        
        // MULTI lets performRemove act on several modules at once; FULL_SELECTION highlights the
        // whole row rather than only the first cell.
        this.table = new TableViewer( this, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION );
        this.table.getTable().setLayoutData( SwtUtil.gdfill() );
        this.table.getTable().setLinesVisible( true );

        // One sorter instance is both the viewer's sorter and the selection listener on every
        // header, so a header click changes the state that the viewer sorts by.
        final TableSorter tableSorter = new TableSorter( this.table );
        
        this.table.setContentProvider( new TableContentProvider() );
        this.table.setLabelProvider( new TableLabelProvider() );
        this.table.setSorter( tableSorter );

        // Column 0 holds only the type image supplied by the label provider, so it is narrow and
        // fixed in width; the index order of these three columns must match TableLabelProvider and
        // TableSorter.
        TableColumn column = new TableColumn( this.table.getTable(), SWT.NONE );
        column.setWidth( 20 );
        column.setResizable( false );
        column.addSelectionListener( tableSorter );

        column = new TableColumn( this.table.getTable(), SWT.LEFT );
        column.setText( Resources.nameColumnLabel );
        // Widths are measured once from the registry contents at construction; modules added later
        // do not widen the column.
        column.setWidth( computeNameColumnWidth() );
        column.addSelectionListener( tableSorter );

        column = new TableColumn( this.table.getTable(), SWT.LEFT );
        column.setText( Resources.versionColumnLabel );
        column.setWidth( computeVersionColumnWidth() );
        column.addSelectionListener( tableSorter );
        
        this.table.getTable().setHeaderVisible( true );

        // The content provider ignores its input and always reads the registry, so this value only
        // triggers the first fetch of elements.
        this.table.setInput( 5 );
        
        // The callback goes through handleRegistryChangedEvent, which moves the refresh onto the
        // display thread.
        this.registryChangedListener = new LibraryModuleRegistry.IListener()
        {
            public void registryChanged()
            {
                handleRegistryChangedEvent();
            }
        };
        
        this.registry.addListener( this.registryChangedListener );
        
        DisposeListener disposeListener = new DisposeListener()
        {
            public void widgetDisposed( DisposeEvent e )
            {
                handleDisposedEvent();
            }
        };
        
        // Without this, the registry would keep a reference to the panel and keep calling it after
        // disposal.
        addDisposeListener( disposeListener );

        if( this.allowEdits )
        {
            // Remove is enabled for any non-empty selection, but edit only for exactly one row,
            // because performEdit works on the first selected element alone.
            ISelectionChangedListener tableSelectionListener = new ISelectionChangedListener()
            {
                public void selectionChanged( SelectionChangedEvent event )
                {
                    IStructuredSelection selection = (IStructuredSelection) event.getSelection();

                    BrowseLibraryModulesPanel.this.removeButton.setEnabled( ! selection.isEmpty() );
                    BrowseLibraryModulesPanel.this.editButton.setEnabled( selection.size() == 1 );
                }
            };
            
            this.table.addSelectionChangedListener( tableSelectionListener );
            
            IDoubleClickListener tableDoubleClickListener = new IDoubleClickListener()
            {
                public void doubleClick( DoubleClickEvent event )
                {
                    performEdit();
                }
            };
            
            this.table.addDoubleClickListener( tableDoubleClickListener );
            
            // The buttons sit in their own one-column grid with zero margins, placed in the second
            // column of the panel and filled vertically.
            final Composite buttons = new Composite( this, SWT.NONE );
            buttons.setLayoutData( SwtUtil.gdvfill() );
            final GridLayout layout = new GridLayout( 1, false );
            layout.marginHeight = 0;
            layout.marginWidth = 0;
            buttons.setLayout( layout );

            createButton( buttons, Resources.addButtonLabel, new SelectionAdapter()
            {
                public void widgetSelected( SelectionEvent event )
                {
                    performAdd();
                }
            } );

            createButton( buttons, Resources.addMultipleButtonLabel, new SelectionAdapter()
            {
                public void widgetSelected( SelectionEvent event )
                {
                    performAddMultiple();
                }
            } );

            this.editButton = createButton( buttons, Resources.editButtonLabel, new SelectionAdapter()
            {
                public void widgetSelected( SelectionEvent event )
                {
                    performEdit();
                }
            } );

            // Edit and remove start disabled because the table starts with nothing selected; the
            // selection listener above enables them later.
            this.editButton.setEnabled( false );
            
            this.removeButton = createButton( buttons, Resources.removeButtonLabel, new SelectionAdapter()
            {
                public void widgetSelected( SelectionEvent event )
                {
                    performRemove();
                }
            } );
            
            this.removeButton.setEnabled( false );

            this.reloadButton = createButton( buttons, Resources.reloadButtonLabel, new SelectionAdapter()
            {
                @Override
                public void widgetSelected( SelectionEvent event )
                {
                    WlsRuntimeSpy.refreshWlsRuntimes();
                }
            } );
            this.reloadButton.setEnabled( true );
        }
        else
        {
            // Final fields must be assigned on every path, so they are null here; any code that
            // touches these buttons has to run only when allowEdits is true.
            this.editButton = null;
            this.removeButton = null;
            this.reloadButton = null;
        }
    }

    /**
     * Copies the viewer selection into a new set, so the caller gets no row order, duplicates
     * collapse under LibraryModule.equals, and an empty selection gives an empty set.
     */
    public Set<LibraryModule> getSelection()
    {
        final IStructuredSelection selection = (IStructuredSelection) this.table.getSelection();
        
        final Set<LibraryModule> res = new HashSet<LibraryModule>( selection.size() );
        
        final Iterator itr = selection.iterator();
        
        while( itr.hasNext() )
        {
            res.add( (LibraryModule) itr.next() );
        }
        
        return res;
    }
    
    public void addSelectionChangedListener( ISelectionChangedListener listener )
    {
        this.table.addSelectionChangedListener( listener );
    }
    
    public void addDoubleClickListener( IDoubleClickListener listener )
    {
        this.table.addDoubleClickListener( listener );
    }
    
    /**
     * Each button fills the column width so all buttons line up at the same width and stay aligned
     * to the top of their cell.
     */
    private static Button createButton( final Composite parent,
                                        final String label,
                                        final SelectionListener listener )
    {
        final Button button = new Button( parent, SWT.PUSH );
        button.setText( label );
        button.addSelectionListener( listener );
        GridData gd = SwtUtil.gdhfill();
        gd.verticalAlignment = GridData.BEGINNING;
        button.setLayoutData( gd );
        return button;
    }

    /**
     * Opens the config dialog modally; a null result from getLibraryModule leaves the registry
     * unchanged, otherwise the module is added and the registry listener refreshes the table.
     */
    private void performAdd()
    {
        final LibraryModuleConfigDialog dialog = new LibraryModuleConfigDialog( getShell(), this.webOnly );
        dialog.open();
        final LibraryModule libmodule = dialog.getLibraryModule();
        
        if( libmodule != null )
        {
            IRunnableWithProgress op = new IRunnableWithProgress()
            {
                public void run( IProgressMonitor monitor )
                {
                    monitor.beginTask( BrowseLibraryModulesPanel.Resources.addingTaskLabel, 1 );
                    getRegistry().add( libmodule );
                    monitor.done();
                }
            };
         
            this.runInProgressDialog( op );
        }
    }
    
    /**
     * Registers each archive chosen in the find dialog with one unit of progress per file; for
     * three files where the second is invalid, the monitor gets three units, one error dialog
     * names that file, and the other two are still registered.
     */
    private void performAddMultiple()
    {
        final Set<File> selection = SharedLibrariesFrameworkUi.showFindArchivesDialog( getShell() );
        
        IRunnableWithProgress op = new IRunnableWithProgress()
        {
            public void run( IProgressMonitor monitor )
            {
                monitor.beginTask( BrowseLibraryModulesPanel.Resources.addingTaskLabel, selection.size() );
                
                for( File f : selection )
                {
                    String fname = f.getName();
                    monitor.subTask( fname );
                    
                    try
                    {
                        LibraryModulesSvc.registerLibraryModule( f );
                    }
                    catch( CoreException e )
                    {
                        String msg = NLS.bind( BrowseLibraryModulesPanel.Resources.invalidLibraryModule, fname );
                        // The error is shown and the loop continues, so one bad archive never
                        // stops the rest.
                        DialogService.showErrorDialog( msg );
                    }
                    
                    monitor.worked( 1 );
                }
                
                monitor.done();
            }
        };
        
        runInProgressDialog( op );
    }

    /**
     * Edits the first selected module; the swap happens only when the dialog returns a module that
     * is not equal to the old one, so cancelling or saving without change does nothing.
     */
    private void performEdit()
    {
        IStructuredSelection selection = (IStructuredSelection) this.table.getSelection();
        final LibraryModule oldlib = (LibraryModule) selection.iterator().next();

        final LibraryModuleConfigDialog dialog = new LibraryModuleConfigDialog( getShell(), oldlib, this.webOnly );
        dialog.open();
        final LibraryModule newlib = dialog.getLibraryModule();

        if( newlib != null && ! newlib.equals( oldlib ) )
        {
            IRunnableWithProgress op = new IRunnableWithProgress()
            {
                public void run( IProgressMonitor monitor )
                {
                    monitor.beginTask( BrowseLibraryModulesPanel.Resources.updatingTaskLabel, 1 );
                    // The old module is replaced by the new one, then the new one is selected so
                    // that the edited row stays highlighted after the refresh.
                    getRegistry().swap( oldlib, newlib );
                    final StructuredSelection ssel = new StructuredSelection( newlib );
                    // Touching the viewer here works because runInProgressDialog runs the
                    // operation on the UI thread without forking.
                    getTable().setSelection( ssel );
                    monitor.done();
                }
            };
            
            runInProgressDialog( op );
        }
    }

    private TableViewer getTable()
    {
        return table;
    }

    /**
     * The selection is read inside the operation, and each selected module is removed with one
     * unit of progress and its name shown as the subtask.
     */
    private void performRemove()
    {
        IRunnableWithProgress op = new IRunnableWithProgress()
        {
            public void run( IProgressMonitor monitor )
            {                
                final IStructuredSelection selection 
                    = (IStructuredSelection) BrowseLibraryModulesPanel.this.getTable().getSelection();
                
                monitor.beginTask( BrowseLibraryModulesPanel.Resources.deletingTaskLabel, selection.size() );
                final Iterator itr = selection.iterator();
                
                while( itr.hasNext() )
                {
                    final LibraryModule libmodule = (LibraryModule) itr.next(); 
                    monitor.subTask( libmodule.getName() );
                    BrowseLibraryModulesPanel.this.getRegistry().remove( libmodule );
                    monitor.worked( 1 );
                }
                
                monitor.done();
            }
        };
        
        runInProgressDialog( op );
    }

    /**
     * With fork set to false the operation runs on the UI thread and cannot be cancelled; any
     * checked exception from the dialog is rethrown unchecked, wrapped in a RuntimeException.
     */
    private void runInProgressDialog( IRunnableWithProgress op )
    {
        ProgressMonitorDialog prog = new ProgressMonitorDialog( getShell() );
        
        try
        {
            prog.run( false, false, op );
        }
        catch( Exception e )
        {
            throw new RuntimeException( e );
        }
    }
    
    private void handleRegistryChangedEvent()
    {
        // syncExec blocks the notifying thread until the refresh has run on the display thread, so
        // the table already shows the change when the registry's notification returns.
        getDisplay().syncExec( new Runnable()
        {
            public void run()
            {
                // Skip the refresh if the table has already been disposed.
                TableViewer t = BrowseLibraryModulesPanel.this.getTable();
                if ( !t.getTable().isDisposed() )
                {
                    getTable().refresh();
                }
            }
        } );
    }
    
    /**
     * Removes the same listener instance that the constructor added.
     */
    private void handleDisposedEvent()
    {
        this.registry.removeListener( this.registryChangedListener );
    }
    
    private LibraryModuleRegistry getRegistry()
    {
        return this.registry;
    }
    
    /**
     * Measures every module name in the table's font and takes the wider of the longest name and
     * the header label, plus 30 pixels; with a longest name of 120 pixels and a 40-pixel header
     * this gives 150, and an empty registry gives the header width plus 30.
     */
    private int computeNameColumnWidth()
    {
        GC gc = new GC( getDisplay() );
        
        int maxLibNameWidth = 0;
        int columnLabelWidth;
        
        try
        {
            gc.setFont( this.table.getTable().getFont() );

            for( LibraryModule lib : getRegistry().list() )
            {
                maxLibNameWidth = Math.max( maxLibNameWidth, gc.textExtent( lib.getName() ).x );
            }

            columnLabelWidth = gc.textExtent( BrowseLibraryModulesPanel.Resources.nameColumnLabel ).x;
        }
        finally
        {
            // The GC holds a native resource, so it is disposed in finally even if measuring
            // throws.
            gc.dispose();
        }

        return Math.max( maxLibNameWidth, columnLabelWidth ) + 30;
    }
    
    /**
     * Same measurement as the name column, but over the labels built by createVersionLabel, so the
     * widest combined version string sets the width.
     */
    private int computeVersionColumnWidth()
    {
        GC gc = new GC( getDisplay() );
        
        int maxLibVersionWidth = 0;
        int columnLabelWidth;
        
        try
        {
            gc.setFont( this.table.getTable().getFont() );

            for( LibraryModule lib : getRegistry().list() )
            {
                String versionLabel = createVersionLabel( lib );
                maxLibVersionWidth = Math.max( maxLibVersionWidth, gc.textExtent( versionLabel ).x );
            }

            columnLabelWidth = gc.textExtent( BrowseLibraryModulesPanel.Resources.versionColumnLabel ).x;
        }
        finally
        {
            gc.dispose();
        }

        return Math.max( maxLibVersionWidth, columnLabelWidth ) + 30;
    }
    
    /**
     * Builds the version cell text: specification and implementation versions joined by a slash
     * when both exist, only the one present when one is null, and an empty string when both are
     * null.
     */
    private static String createVersionLabel( final LibraryModule lib )
    {
        final StringBuilder label = new StringBuilder();
        
        if( lib.getSpecificationVersion() != null )
        {
            label.append( lib.getSpecificationVersion() );
        }
        
        if( lib.getImplementationVersion() != null )
        {
            if( lib.getSpecificationVersion() != null )
            {
                label.append( '/' );
            }
            
            label.append( lib.getImplementationVersion() );
        }
        
        return label.toString();
    }
    
    /**
     * Ignores the viewer input and queries the registry service on every call, so a plain refresh
     * is enough to pick up any registry change.
     */
    private final class TableContentProvider
    
        implements IStructuredContentProvider
        
    {

        public Object[] getElements( final Object element )
        {
            if( BrowseLibraryModulesPanel.this.webOnly )
            {
                final List<LibraryModule> res = new ArrayList<LibraryModule>();
                
                for( LibraryModule libmod : LibraryModulesSvc.getRegistry().list() )
                {
                    // Keeps a module only when its type is the WAR constant; every other type is
                    // left out of the web-only view.
                    if( libmod.getType() == ApplicationModule.Type.WAR )
                    { 
                        res.add( libmod );
                    }
                }
                
                return res.toArray();
            }
            else
            {
                return LibraryModulesSvc.getRegistry().list();
            }
        }
        
        public void dispose()
        {
            // Nothing necessary
        }

        public void inputChanged( final Viewer viewer,
                                  final Object oldObject,
                                  final Object newObject )
        {
        }

    }

    /**
     * Supplies the type image for column 0, the name for column 1 and the version label for column
     * 2; any other index yields empty text and no image.
     */
    private static final class TableLabelProvider
    
        implements ITableLabelProvider
        
    {
        
        /**
         * The images belong to the plugin's shared registry, which owns and disposes them, so
         * dispose here does nothing.
         */
        private final ImageRegistry images = WlsUiPlugin.getInstance().getImageRegistry();
        
        public String getColumnText( final Object element,
                                     final int column )
        {
            final LibraryModule libmodule = (LibraryModule) element;
            
            switch( column )
            {
                case 1:
                    return libmodule.getName();
                    
                case 2:
                    return createVersionLabel( libmodule );
                    
                default:
                    return "";
            }
        }
        
        public Image getColumnImage( final Object element,
                                     final int column )
        {
            if( column == 0 )
            {
                final LibraryModule libmodule = (LibraryModule) element;
                
                // The key is the prefix plus the type's string form; if no image is registered
                // under that key, the registry returns null and the cell shows no icon.
                return this.images.get( "j2eelib." + libmodule.getType().toString() );
            }
            
            return null;
        }
        
        /**
         * Always false, so changing a property of a module never makes the viewer update a label
         * on its own; only a refresh does.
         */
        public boolean isLabelProperty( final Object obj,
                                        final String s )
        {
            return false;
        }
        
        public void addListener( final ILabelProviderListener listener )
        {
        }
        
        public void removeListener( final ILabelProviderListener listener )
        {
        }
        
        public void dispose()
        {
            // Nothing necessary
        }
        
    }

    /**
     * Holds the sort column and direction that header clicks change; it starts on the name column,
     * ascending.
     */
    private static final class TableSorter extends ViewerSorter

        implements SelectionListener
        
    {

        private final TableViewer table;
        private int sortColumn;
        private boolean sortDesc;
        
        public TableSorter( final TableViewer table )
        {
            this.table = table;
            this.sortColumn = 1;
            this.sortDesc = false;
        }
        
        public int compare( final Viewer viewer,
                            final Object obj1,
                            final Object obj2 )
        {
            // Descending order comes from swapping the operands, so every comparison below simply
            // reverses.
            final LibraryModule x, y;
            
            if( this.sortDesc )
            {
                x = (LibraryModule) obj2;
                y = (LibraryModule) obj1;
            }
            else
            {
                x = (LibraryModule) obj1;
                y = (LibraryModule) obj2;
            }
            
            // The cases have no break, so they fall through: sorting by type breaks ties by name
            // and then by versions, and sorting by name breaks ties by versions; for example, two
            // WARs named "Lib" and "lib" sorted by type tie on type and on lowercased name, so
            // their specification versions decide.
            switch( this.sortColumn )
            {
                case 0:
                {
                    final int comp = x.getType().compareTo( y.getType() );
                    
                    if( comp != 0 )
                    {
                        return comp;
                    }
                }
                
                case 1:
                {
                    final String n1 = x.getName().toLowerCase();
                    final String n2 = y.getName().toLowerCase();
                    final int comp = n1.compareTo( n2 );
                    
                    if( comp != 0 )
                    {
                        return comp;
                    }
                }
                
                case 2:
                {
                    final Version spv1 = x.getSpecificationVersion();
                    final Version spv2 = y.getSpecificationVersion();
                    int comp = compareOptionalVersions( spv1, spv2 );
                    
                    if( comp != 0 )
                    {
                        return comp;
                    }
                    
                    final Version implv1 = x.getImplementationVersion();
                    final Version implv2 = y.getImplementationVersion();
                    comp = compareOptionalVersions( implv1, implv2 );
                    
                    return comp;
                }
            }
            
            // Only a sort column outside 0 to 2 reaches here, and then all elements count as
            // equal.
            return 0;
        }
        
        /**
         * A missing version sorts before any present one, two missing versions are equal, and two
         * present ones use Version.compareTo.
         */
        private int compareOptionalVersions( final Version x,
                                             final Version y )
        {
            if( x == null )
            {
                if( y == null )
                {
                    return 0;
                }
                
                return -1;
            }
            else if( y == null )
            {
                return 1;
            }
            
            return x.compareTo( y );
        }

        /**
         * Clicking the current sort column flips the direction, and clicking another column sorts
         * it ascending; starting from name ascending, a click on name gives name descending, then
         * a click on version gives version ascending.
         */
        public void widgetSelected( final SelectionEvent e )
        {
            final int column = this.table.getTable().indexOf( (TableColumn) e.widget );
            
            if( this.sortColumn == column )
            {
                this.sortDesc = ! this.sortDesc;
            }
            else
            {
                this.sortColumn = column;
                this.sortDesc = false;
            }

            // The sorter object itself has not changed, so clearing it and setting it again makes
            // the viewer re-sort with the new column and direction.
            this.table.setSorter( null );
            this.table.setSorter( this );
        }
        
        public void widgetDefaultSelected( final SelectionEvent e )
        {
            // Nothing used.
        }
        
    }
    
    /**
     * NLS fills each public static field from the message bundle named after the panel class,
     * using the field name as the key.
     */
    private static final class Resources extends NLS
    {
        
        public static String nameColumnLabel;
        public static String versionColumnLabel;
        public static String addButtonLabel;
        public static String addMultipleButtonLabel;
        public static String editButtonLabel;
        public static String removeButtonLabel;
        public static String reloadButtonLabel;
        public static String addingTaskLabel;
        public static String updatingTaskLabel;
        public static String deletingTaskLabel;
        public static String invalidLibraryModule;
        
        static
        {
            // Runs once, when Resources is first touched, which happens during the panel's
            // constructor as the column labels are set.
            initializeMessages( BrowseLibraryModulesPanel.class.getName(), Resources.class );
        }
        
        private Resources()
        {
            // Nothing necessary
        }
        
    }
    
}
