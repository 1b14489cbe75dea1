/*
 * Shows a WebLogic application descriptor's class loader structure as an editable SWT tree, with a
 * vertical toolbar and a matching context menu for adding child class loaders and module
 * references, editing a module reference URI in place, removing entries and reordering them. A
 * content provider lists each structure's module references before its child structures, and a
 * label provider picks icons from each node's validation severity. A shared Runnable recomputes
 * which actions are enabled from the current selection. It runs once at startup, on every
 * selection change and after each move. Model events on the ClassLoaderStructure property refresh
 * the tree, and the listeners and toolbar images are released when the tree is disposed.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.util.ImageCache;
import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.descriptors.IClassLoaderStructure;
import oracle.eclipse.tools.weblogic.descriptors.IModuleRef;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.ui.ddeditor.internal.dynamic.ValidationMessageToolTip;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.platform.StatusBridge;
import org.eclipse.sapphire.ui.SapphireActionGroup;
import org.eclipse.sapphire.ui.assist.internal.PropertyEditorAssistDecorator;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil;
import org.eclipse.sapphire.ui.forms.swt.PropertyEditorPresentation;
import org.eclipse.sapphire.ui.forms.swt.PropertyEditorPresentationFactory;
import org.eclipse.sapphire.ui.forms.swt.SapphireTextCellEditor;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Property editor presentation that builds its whole UI in createContents and keeps no fields of
 * its own; all shared state lives in locals captured by the listeners created there.
 */
public final class ClassLoaderStructurePropertyEditor

    extends PropertyEditorPresentation 
    
{
    public ClassLoaderStructurePropertyEditor( final PropertyEditorPart part,
                                               final SwtPresentation parent,
                                               final Composite composite )
    {
        super( part, parent, composite );
    }

    /**
     * Builds the widgets, wires the viewer and installs the listeners. The listeners capture each
     * other through final locals, so the Runnable that updates the buttons must exist before the
     * move listeners that call it.
     */
    @Override
    protected void createContents( final Composite parent )
    {
        final Composite composite = createMainComposite( parent );
        // The grid holds the assist decorator, the tree and the toolbar, in the order they are
        // created below.
        composite.setLayout( GridLayoutUtil.glspacing( SwtUtil.glayout( 3, 0, 0 ), 2 ) );
        
        final PropertyEditorAssistDecorator decorator = createDecorator( composite );
        // Top alignment keeps the decorator next to the first tree row instead of centring it
        // beside the tall tree.
        decorator.control().setLayoutData( GridLayoutUtil.gdvalign( GridLayoutUtil.gd(), SWT.TOP ) );
        
        final Tree tree = new Tree( composite, SWT.BORDER );
        // A height hint of 150 stops an empty or collapsed tree from shrinking to nothing.
        tree.setLayoutData( SwtUtil.gdhhint( SwtUtil.gdfill(), 150 ) );
        decorator.addEditorControl( tree );
        addControl( tree );

        final TreeViewer treeViewer = new TreeViewer( tree );
        final ClassLoaderTreeEditingSupport editingSupport = new ClassLoaderTreeEditingSupport( treeViewer );
        // The cell-modifier editing API locates editors through column properties, so one
        // placeholder name is enough; the modifier below ignores the property argument.
        treeViewer.setColumnProperties( new String[] { "a" } );
        
        // Bridges the viewer's cell-modifier API to the editing support, whose methods are called
        // directly rather than through a viewer column.
        final ICellModifier cellModifier = new ICellModifier()
        {
            public boolean canModify( final Object element,
                                      final String property )
            {
                return editingSupport.canEdit( element );
            }
            
            public Object getValue( final Object element,
                                    final String property )
            {
                return editingSupport.getValue( element );
            }
            
            public void modify( final Object element,
                                final String property,
                                final Object value )
            {
                // For modify, the viewer passes the tree item rather than the model element, so
                // the module reference is taken from the item's data before it is written.
                final TreeItem tableItem = (TreeItem) element;
                editingSupport.setValue( tableItem.getData(), value );
            }
        };

        treeViewer.setCellModifier( cellModifier );
        // Each module reference needs its own cell editor bound to that element's URI property, so
        // the viewer's single cell editor is replaced whenever an editable element is selected. If
        // the selection is not editable, the previous editor stays installed, but canModify then
        // refuses it.
        treeViewer.addSelectionChangedListener
        (
             new ISelectionChangedListener()
             {
                 public void selectionChanged( final SelectionChangedEvent event )
                 {
                    final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                    
                    final Object sel2 = sel.getFirstElement();
                    
                    if( sel2 != null && editingSupport.canEdit( sel2 ) )
                    {
                        final CellEditor cellEditor = editingSupport.getCellEditor( sel2 );
                        treeViewer.setCellEditors( new CellEditor[] { cellEditor } );
                    }
                 }
             }
        );
        
        // Only double-click, programmatic activation (the editElement calls from the add and edit
        // actions) and keyboard traversal open the editor; a single click only selects.
        final ColumnViewerEditorActivationStrategy activationStrategy 
            = new ColumnViewerEditorActivationStrategy( treeViewer )
        {
            protected boolean isEditorActivationEvent( final ColumnViewerEditorActivationEvent event )
            {
                if( event.eventType != ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION &&
                    event.eventType != ColumnViewerEditorActivationEvent.PROGRAMMATIC &&
                    event.eventType != ColumnViewerEditorActivationEvent.TRAVERSAL )
                {
                    return false;
                }
                
                return true;
            }
        };
        
        TreeViewerEditor.create( treeViewer, activationStrategy, 20 );
        
        final Element modelElement = element();
        
        final ClassLoaderContentProvider contentProvider
            = new ClassLoaderContentProvider( modelElement );
        
        treeViewer.setContentProvider( contentProvider );
        
        final ClassLoaderLabelProvider labelProvider 
            = new ClassLoaderLabelProvider( modelElement );
        
        treeViewer.setLabelProvider( labelProvider );
        
        // The input object is a dummy: getElements ignores it and reads the model element, so a
        // plain refresh is enough to show model changes.
        treeViewer.setInput( new Object() );
        
        new ValidationMessageToolTip( tree );
        
        final ToolBar toolbar = new ToolBar( composite, SWT.FLAT | SWT.VERTICAL );
        toolbar.setLayoutData( SwtUtil.gdhindent( SwtUtil.gdvfill(), 3 ) );
        decorator.addEditorControl( toolbar );
        
        // These two images are created here and disposed in the tree's dispose listener. The
        // context menu reuses them, so they must outlive the menu items.
        final Image addClassloaderButtonImage = WlsUiPlugin.IMG_DESC_FORMS_EDITOR_ADD_CLASS_LOADER.createImage();
        
        final ToolItem addClassloaderButton = new ToolItem( toolbar, SWT.PUSH );
        addClassloaderButton.setImage( addClassloaderButtonImage );
        addClassloaderButton.setToolTipText( Resources.addClassLoaderButtonToolTip );
        
        final Image addModuleButtonImage = WlsUiPlugin.IMG_DESC_FORMS_EDITOR_ADD_MODULE.createImage();
        
        final ToolItem addModuleButton = new ToolItem( toolbar, SWT.PUSH );
        addModuleButton.setImage( addModuleButtonImage );
        addModuleButton.setToolTipText( Resources.addModuleButtonToolTip );
        
        final ToolItem editButton = new ToolItem( toolbar, SWT.PUSH );
        editButton.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_EDIT ) );
        editButton.setToolTipText( Resources.editButtonToolTip );
        
        final ToolItem removeButton = new ToolItem( toolbar, SWT.PUSH );
        removeButton.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_DELETE ) );
        removeButton.setToolTipText( Resources.deleteButtonToolTip );
        
        new ToolItem(toolbar, SWT.SEPARATOR);

        final ToolItem moveUpButton = new ToolItem( toolbar, SWT.PUSH );
        moveUpButton.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_UP ) );
        moveUpButton.setToolTipText( Resources.moveUpButtonToolTip );
        
        final ToolItem moveDownButton = new ToolItem( toolbar, SWT.PUSH );
        moveDownButton.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_MOVE_DOWN ) );
        moveDownButton.setToolTipText( Resources.moveDownButtonToolTip );
        
        // The context menu repeats the toolbar actions, and each pair shares one selection
        // listener and one enablement rule.
        final Menu menu = new Menu( tree );
        tree.setMenu( menu );
        
        final MenuItem addClassLoaderMenuItem = new MenuItem( menu, SWT.PUSH );
        addClassLoaderMenuItem.setImage( addClassloaderButtonImage );
        addClassLoaderMenuItem.setText( Resources.addClassLoaderMenuItem );
        
        final MenuItem addModuleMenuItem = new MenuItem( menu, SWT.PUSH );
        addModuleMenuItem.setImage( addModuleButtonImage );
        addModuleMenuItem.setText( Resources.addModuleMenuItem );
        
        final MenuItem editMenuItem = new MenuItem( menu, SWT.PUSH );
        editMenuItem.setText( Resources.editMenuItem );
        
        final MenuItem deleteMenuItem = new MenuItem( menu, SWT.PUSH );
        deleteMenuItem.setText( Resources.deleteMenuItem );
        
        new MenuItem(menu, SWT.SEPARATOR);
        
        final MenuItem moveUpMenuItem = new MenuItem( menu, SWT.PUSH );
        moveUpMenuItem.setText( Resources.moveUpMenuItem );
        
        final MenuItem moveDownMenuItem = new MenuItem( menu, SWT.PUSH );
        moveDownMenuItem.setText( Resources.moveDownMenuItem );
        
        // Recomputes enablement from the first selected element. Removal requires exactly one
        // selection that is neither the root structure nor the placeholder string; the size check
        // comes first, so an empty selection never reaches element.equals. Editing needs a module
        // reference. Adding is allowed with nothing selected, a structure selected or the
        // placeholder selected, but not under a module reference.
        final Runnable updateButtonsOperation = new Runnable()
        {
            public void run()
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                
                if( sel != null )
                {
                    final Object element = sel.getFirstElement();
                
                    // Looked up without creating it, so root is null while the descriptor has no
                    // class loader structure and the tree shows only the placeholder.
                    final IClassLoaderStructure root = getRootClassLoaderStructure( modelElement );
                    
                    final boolean canRemove = ( ( sel.size() == 1 ) && ! ( element.equals( root ) || element instanceof String ) );
                    removeButton.setEnabled( canRemove );
                    deleteMenuItem.setEnabled( canRemove );
                    
                    final boolean canEdit = ( element instanceof IModuleRef );
                    editButton.setEnabled( canEdit );
                    editMenuItem.setEnabled( canEdit );
                    
                    final boolean canAdd
                        = ( ( element == null ) || ( element instanceof IClassLoaderStructure ) || ( element instanceof String ) );
                    
                    addClassloaderButton.setEnabled( canAdd );
                    addClassLoaderMenuItem.setEnabled( canAdd );
                    addModuleButton.setEnabled( canAdd );
                    addModuleMenuItem.setEnabled( canAdd );
                    
                    boolean canMoveUp = false;
                    boolean canMoveDown = false;

                    // Move rules use the element's position in its parent list. In a list of
                    // three, index 0 allows only down, index 2 allows only up and index 1 allows
                    // both; an index of -1 allows neither.
                    if( ( element != null ) && ( element != root ) )
                    {
                        if( element instanceof Element )
                        {
                            final Element elementAsElement = (Element) element;
                            
                            // Every element reached here is a child structure or a module
                            // reference, each held in an element list. The root is excluded above
                            // because its parent is not such a list.
                            final ElementList<?> parentList = (ElementList<?>) elementAsElement.parent();
                            final int index = parentList.indexOf( element );
                            
                            if( index > 0 )
                            {
                                canMoveUp = true;
                            }
                            
                            if( index >= 0 && index < parentList.size() - 1 )
                            {
                                canMoveDown = true;
                            }
                        }
                    }
                    
                    moveUpButton.setEnabled( canMoveUp );
                    moveUpMenuItem.setEnabled( canMoveUp );
                    
                    moveDownButton.setEnabled( canMoveDown );
                    moveDownMenuItem.setEnabled( canMoveDown );
                }
            }
        };
        
        // Adds an empty child class loader under the selected structure, or under the root when
        // the selection is not a structure. In that case the root is created if it is missing.
        final SelectionListener addClassLoaderListener = new SelectionAdapter()
        {
            public void widgetSelected( final SelectionEvent event )
            {
                final IClassLoaderStructure cls
                    = getSelectedClassLoaderStructure( modelElement, treeViewer );
                
                final IClassLoaderStructure newCls
                    = cls.getChildClassLoaderStructures().insert();
                
                // The refresh must come before the expand and the select so that the viewer has
                // items for the new element. Selecting it fires the selection listeners, which
                // update the buttons.
                treeViewer.refresh();
                treeViewer.expandToLevel( cls, 1 );
                treeViewer.setSelection( new StructuredSelection( newCls ) );
            }
        };
        
        addClassloaderButton.addSelectionListener( addClassLoaderListener );
        addClassLoaderMenuItem.addSelectionListener( addClassLoaderListener );
        
        // Same placement rule as adding a class loader, but it also opens the URI editor on the
        // new reference at once.
        final SelectionListener addModuleListener = new SelectionAdapter()
        {
            public void widgetSelected( final SelectionEvent event )
            {
                final IClassLoaderStructure cls
                    = getSelectedClassLoaderStructure( modelElement, treeViewer );
                
                final IModuleRef ref = cls.getModuleRefs().insert();
                
                treeViewer.refresh();
                treeViewer.expandToLevel( cls, 1 );
                // Selecting first lets the cell-editor listener install an editor bound to the new
                // reference before editElement activates it programmatically.
                treeViewer.setSelection( new StructuredSelection( ref ) );
                treeViewer.editElement( ref, 0 );
            }
        };
        
        addModuleButton.addSelectionListener( addModuleListener );
        addModuleMenuItem.addSelectionListener( addModuleListener );
        
        // The edit actions are enabled only for a module reference, so the cast below holds
        // whenever they can fire.
        final SelectionListener editListener = new SelectionAdapter()
        {
            public void widgetSelected( final SelectionEvent event )
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                final IModuleRef element = (IModuleRef) sel.getFirstElement();
                treeViewer.editElement( element, 0 );
            }
        };
        
        editButton.addSelectionListener( editListener );
        editMenuItem.addSelectionListener( editListener );
        
        // Removes the single selected element from its parent list. If that leaves the root
        // structure with no children and no module references, the whole structure property is
        // cleared, so the tree falls back to the placeholder.
        final SelectionListener removeListener = new SelectionAdapter()
        {
            public void widgetSelected( final SelectionEvent event )
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                
                final Element element = (Element) sel.getFirstElement();
                final ElementList<?> list = (ElementList<?>) element.parent();
                
                // Looked up before the remove, which disposes the element.
                final IWebLogicAppDescriptor descriptor
                    = element.nearest( IWebLogicAppDescriptor.class );
                
                list.remove( element );
                
                final IClassLoaderStructure root
                    = descriptor.getClassLoaderStructure().content();

                // root can be null here when the structure was already absent, and the check
                // guards against that.
                if( root != null && root.getChildClassLoaderStructures().isEmpty() && root.getModuleRefs().isEmpty() )
                {
                    descriptor.getClassLoaderStructure().clear();
                }
                
                treeViewer.refresh();
            }
        };
        
        removeButton.addSelectionListener( removeListener );
        deleteMenuItem.addSelectionListener( removeListener );
        
        // Moves the selected element one place up within its own parent list only; it never
        // crosses into another structure.
        final SelectionListener moveUpListener = new SelectionAdapter()
        {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public void widgetSelected( final SelectionEvent event )
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                final Element element = (Element) sel.getFirstElement();
                final ElementList<Element> parentList = (ElementList<Element>) element.parent();
                parentList.moveUp( element );
                treeViewer.refresh();
                // The same element stays selected after the move, so the enablement is recomputed
                // here explicitly against its new index.
                updateButtonsOperation.run();
            }
        };
        
        moveUpButton.addSelectionListener( moveUpListener );
        moveUpMenuItem.addSelectionListener( moveUpListener );
        
        // Mirror of the move-up action, shifting the element one place toward the end of its
        // parent list.
        final SelectionListener moveDownListener = new SelectionAdapter()
        {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public void widgetSelected( final SelectionEvent event )
            {
                final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
                final Element element = (Element) sel.getFirstElement();
                final ElementList<Element> parentList = (ElementList<Element>) element.parent();
                parentList.moveDown( element );
                treeViewer.refresh();
                updateButtonsOperation.run();
            }
        };
        
        moveDownButton.addSelectionListener( moveDownListener );
        moveDownMenuItem.addSelectionListener( moveDownListener );
        
        // Registered after the cell-editor listener, so that listener runs first on each selection
        // change.
        treeViewer.addSelectionChangedListener
        (
            new ISelectionChangedListener()
            {
                public void selectionChanged( final SelectionChangedEvent event )
                {
                    updateButtonsOperation.run();
                }
            }
        );

        // Sets the initial enablement before any selection event has occurred.
        updateButtonsOperation.run();

        // Any matching property event refreshes the whole tree, which picks up changes made to the
        // structure outside this editor.
        final Listener propertyChangeListener = new FilteredListener<PropertyEvent>() 
        { 
            @Override
            protected void handleTypedEvent( final PropertyEvent event )
            {
                treeViewer.refresh();
            } 
        };
        
        // The first path watches the structure property itself, for example its creation or
        // clearing; the second watches everything beneath it.
        modelElement.attach( propertyChangeListener, "ClassLoaderStructure" );
        modelElement.attach( propertyChangeListener, "ClassLoaderStructure/*" );

        // The detach calls must use the same paths as the attach calls above, or the listener
        // would stay attached to the model after the widgets are gone.
        tree.addDisposeListener
        (
            new DisposeListener()
            {
                public void widgetDisposed( final DisposeEvent event )
                {
                    modelElement.detach( propertyChangeListener, "ClassLoaderStructure" );
                    modelElement.detach( propertyChangeListener, "ClassLoaderStructure/*" );

                    addClassloaderButtonImage.dispose();
                    addModuleButtonImage.dispose();
                }
            }
        );
        
        addControl( composite );
    }
    
    /**
     * Returns the descriptor's root structure without creating it, so the result is null when none
     * exists.
     */
    private static IClassLoaderStructure getRootClassLoaderStructure( final Element element )
    {
        return getRootClassLoaderStructure( element, false );
    }

    /**
     * Walks up from the given element to the enclosing application descriptor, so the element must
     * sit inside one. When createIfNecessary is true, a missing structure is created and returned
     * instead of null.
     */
    private static IClassLoaderStructure getRootClassLoaderStructure( final Element element,
                                                                      final boolean createIfNecessary )
    {
        final IWebLogicAppDescriptor descriptor
            = element.nearest( IWebLogicAppDescriptor.class );
        
        final IClassLoaderStructure cls 
            = descriptor.getClassLoaderStructure().content( createIfNecessary );
        
        return cls;
    }
    
    /**
     * Resolves where the add actions insert. A selected structure is used as is. Any other case
     * falls back to the root, which is created if necessary: nothing selected, the placeholder
     * string, or a module reference. For example, selecting the placeholder on an empty descriptor
     * creates the root and adds under it.
     */
    private static IClassLoaderStructure getSelectedClassLoaderStructure( final Element modelElement, 
                                                                          final TreeViewer treeViewer )
    {
        final IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
        
        IClassLoaderStructure cstr = null;
        
        if( sel.size() > 0 )
        {
            final Object firstElement = sel.getFirstElement();
            
            if( firstElement instanceof IClassLoaderStructure )
            {
                cstr = (IClassLoaderStructure) firstElement;
            }
        }
        
        if( cstr == null )
        {
            cstr = getRootClassLoaderStructure( modelElement, true );
        }
        
        return cstr;
    }
    
    /**
     * Factory that produces this presentation for a property editor part.
     */
    public static final class Factory 
    
        extends PropertyEditorPresentationFactory
        
    {
        @Override
        public PropertyEditorPresentation create( final PropertyEditorPart part,
                                                  final SwtPresentation parent,
                                                  final Composite composite )
        {
            return new ClassLoaderStructurePropertyEditor( part, parent, composite );
        }
    }
    
    /**
     * Editing rules for module reference URIs. It is never attached to a viewer column; the cell
     * modifier and the selection listener call its methods directly.
     */
    private final class ClassLoaderTreeEditingSupport
    
        extends EditingSupport
    
    {
        private final TreeViewer tree;
        /**
         * Holds the single live cell editor. Each call to getCellEditor disposes the previous one
         * before it builds the next.
         */
        private SapphireTextCellEditor cellEditor;
        
        public ClassLoaderTreeEditingSupport( final TreeViewer tree )
        {
            super( tree );
            this.tree = tree;
        }
        
        protected boolean canEdit( final Object element )
        {
            return ( element instanceof IModuleRef );
        }
        
        /**
         * Builds a fresh text cell editor bound to this element's module URI property, using the
         * actions of that property's child property editor. The indent is 3 and the width is
         * capped at 150.
         */
        protected CellEditor getCellEditor( final Object element )
        {
            if( this.cellEditor != null )
            {
                this.cellEditor.dispose();
            }
            
            final Element el = (Element) element;
            
            final SapphireActionGroup actions
                = part().getChildPropertyEditor( el, IModuleRef.PROP_MODULE_URI )
                    .getActions();
            
            this.cellEditor 
                = new SapphireTextCellEditor( ClassLoaderStructurePropertyEditor.this, tree, null, 
                                              el, IModuleRef.PROP_MODULE_URI, actions, SWT.BORDER );
            
            this.cellEditor.setHorizonalIndent( 3 );
            this.cellEditor.setMaxWidth( 150 );
            
            return this.cellEditor;
        }
        
        /**
         * Returns the module URI Value wrapper rather than its text.
         */
        protected Object getValue( final Object element )
        {
            return ( (IModuleRef) element ).getModuleUri();
        }
        
        /**
         * Expects the edited value as a String and writes it into the module URI property.
         */
        protected void setValue( final Object element,
                                 final Object value )
        {
            ( (IModuleRef) element ).setModuleUri( (String) value );
        }
    }

    /**
     * Tree structure: one top-level node, and under each class loader structure its module
     * references followed by its child structures.
     */
    private static final class ClassLoaderContentProvider
    
        implements ITreeContentProvider
        
    {
        private final Element modelElement;
        
        public ClassLoaderContentProvider( final Element modelElement )
        {
            this.modelElement = modelElement;
        }
        
        /**
         * Module references come first, then child structures. For example, two references and one
         * child give [ref0, ref1, child0]. Non-structures return null, because they are leaves.
         */
        public Object[] getChildren( final Object parentElement )
        {
            if( parentElement instanceof IClassLoaderStructure )
            {
                final List<IClassLoaderStructure> cls 
                    = ( (IClassLoaderStructure) parentElement ).getChildClassLoaderStructures();
                
                final List<IModuleRef> refs = ( (IClassLoaderStructure) parentElement ).getModuleRefs();
                
                final Object[] children = new Object[ cls.size() + refs.size() ];
                
                if( refs.size() > 0 )
                {
                    final IModuleRef[] refsArray = refs.toArray( new IModuleRef[ refs.size() ] );
                    System.arraycopy( refsArray, 0, children, 0, refs.size() );
                }
                
                if( cls.size() > 0 )
                {
                    final IClassLoaderStructure[] clsArray = cls.toArray( new IClassLoaderStructure[ cls.size() ] );
                    System.arraycopy( clsArray, 0, children, refs.size(), cls.size() );
                }
                
                return children;
            }
            
            return null;
        }
        
        /**
         * Returns null for every element, so the viewer gets no parent chain from this provider.
         */
        public Object getParent( final Object element )
        {
            return null;
        }
        
        /**
         * Agrees with getChildren: true only for a structure that has at least one child structure
         * or one module reference.
         */
        public boolean hasChildren( final Object element )
        {
            if( element instanceof IClassLoaderStructure )
            {
                final List<IClassLoaderStructure> cls 
                    = ( (IClassLoaderStructure) element ).getChildClassLoaderStructures();
                
                if( cls.size() > 0 )
                {
                    return true;
                }
                
                final List<IModuleRef> refs = ( (IClassLoaderStructure) element ).getModuleRefs();
                
                if( refs.size() > 0 )
                {
                    return true;
                }
            }
            
            return false;
        }
        
        /**
         * Shows either the real root structure or, when the descriptor has none, the placeholder
         * string, which the add actions accept as a target.
         */
        public Object[] getElements( final Object inputElement )
        {
            final IClassLoaderStructure root = getRootClassLoaderStructure( this.modelElement );
            
            if( root == null )
            {
                return new Object[] { Resources.applicationClassloader };
            }
            else
            {
                return new Object[] { root };
            }
        }
        
        public void dispose()
        {
            // Nothing to dispose.
        }
        
        public void inputChanged( final Viewer viewer,
                                  final Object oldInput,
                                  final Object newInput )
        {
            // This content provider is static.
        }
    }

    /**
     * Supplies icons that reflect validation state, and names for the structure nodes and module
     * references.
     */
    private static final class ClassLoaderLabelProvider
    
        extends LabelProvider
        
    {
        private final Element modelElement;
        /**
         * Owns the decorated images it hands out; they are released in dispose.
         */
        private final ImageCache images;
        
        public ClassLoaderLabelProvider( final Element modelElement )
        {
            this.modelElement = modelElement;
            this.images = new ImageCache();
        }
        
        /**
         * Structures get the class loader icon with a style derived from their validation
         * severity, and the placeholder gets the same icon with no style. Any other element is
         * treated as a module reference. Its icon is the WAR one when the URI text ends in ".war"
         * in any letter case, so "lib/App.WAR" counts; otherwise it is the JAR one. Its style
         * comes from the URI's own validation severity.
         */
        @Override
        public Image getImage( Object element )
        {
            final ImageDescriptor baseImageDescriptor;
            final int style;
            
            if( element instanceof IClassLoaderStructure )
            {
                final IStatus valres = StatusBridge.create( ( (IClassLoaderStructure) element ).validation() );
                baseImageDescriptor = WlsUiPlugin.IMG_DESC_CLASSLOADER;
                style = ImageCache.getStyle( valres.getSeverity() );
            }
            else if( element instanceof String )
            {
                baseImageDescriptor = WlsUiPlugin.IMG_DESC_CLASSLOADER;
                style = 0;
            }
            else
            {
                final Value<String> uriValue = ( (IModuleRef) element ).getModuleUri();
                final IStatus uriValueValidationStatus = StatusBridge.create( uriValue.validation() );
                final String uriString = uriValue.text();
                style = ImageCache.getStyle( uriValueValidationStatus.getSeverity() );
                
                if( uriString != null && uriString.toLowerCase().endsWith( ".war" ) )
                {
                    baseImageDescriptor = WlsUiPlugin.IMG_DESC_SHARED_LIB_WAR;
                }
                else
                {
                    baseImageDescriptor = WlsUiPlugin.IMG_DESC_SHARED_LIB_JAR;
                }
            }
            
            return this.images.getImage( baseImageDescriptor, style );
        }
        
        @Override
        public String getText( final Object element )
        {
            // The root is checked before the general structure case because it is also a
            // structure. While no root exists this comparison is against null, and so it is false.
            if( element.equals( getRootClassLoaderStructure( this.modelElement ) ) )
            {
                return Resources.applicationClassloader;
            }
            else if( element instanceof IClassLoaderStructure )
            {
                return Resources.classloader;
            }
            else if( element instanceof IModuleRef )
            {
                return ( (IModuleRef) element ).getModuleUri().text();
            }
            else
            {
                // This branch covers the placeholder string, which LabelProvider renders through
                // toString, so it reads as the application class loader label.
                return super.getText( element );
            }
        }
        
        @Override
        public void dispose()
        {
            this.images.dispose();
        }
    }
    
    /**
     * Localised UI strings. Each public field is filled by NLS from a message bundle whose base
     * name is the editor class's fully qualified name.
     */
    private static final class Resources
    
        extends NLS
    
    {
        public static String applicationClassloader;
        public static String classloader;
        public static String addClassLoaderButtonToolTip;
        public static String addModuleButtonToolTip;
        public static String editButtonToolTip;
        public static String deleteButtonToolTip;
        public static String moveUpButtonToolTip;
        public static String moveDownButtonToolTip;
        public static String addClassLoaderMenuItem;
        public static String addModuleMenuItem;
        public static String editMenuItem;
        public static String deleteMenuItem;
        public static String moveUpMenuItem;
        public static String moveDownMenuItem;

        static 
        {
            initializeMessages( ClassLoaderStructurePropertyEditor.class.getName(), Resources.class );
        }
    }
    
}
