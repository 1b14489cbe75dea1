/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.swt.gef;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.ui.DragAndDropService;
import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.SapphireCondition;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;
import org.eclipse.sapphire.ui.diagram.editor.SapphireDiagramEditorPagePart;
import org.eclipse.sapphire.ui.forms.FormPart;
import org.eclipse.sapphire.ui.forms.swt.DefinitionForm;
import org.eclipse.sapphire.ui.forms.swt.PropertiesForm;
import org.eclipse.sapphire.ui.swt.gef.presentation.DiagramPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.part.EditorPart;

/**
 * The diagram page of an editor, plain: a palette row (a button per type its nodes may be, one per
 * connection), the nodes as rows of a tree with their connections below them, and the selected
 * node's properties below the tree. The definition (a diagram-page element= [the element property
 * the diagram is over]):
 * <ul>
 * <li>node property= [name=] [decorators=]: a node per element of the list property, shown by its type
 * and the value named, and the values of the decorators that are not their default; its action children
 * label= [id=] handler= [condition=] [type=] are its context menu (those whose condition holds and whose
 * element is of the type, by simple name); Sapphire.Diagram.Node.Default runs on a double-click; its
 * properties child is the selected node's form (its content, as a page's, each value's validation under its field);</li>
 * <li>connection label= property= from= to= [text=]: a connection per element of the list (a path of
 * list properties), from the node named by its (or its parent's) from value to the node named by its
 * to value, shown by its text value; the palette's connection adds one from the selected node;</li>
 * <li>action label= handler=: an action of the diagram, below the node's actions in the menu;</li>
 * <li>drop service=: the drag and drop service that takes the files dropped on the tree.</li>
 * </ul>
 */
public class SapphireDiagramEditor extends EditorPart
{
    private final SapphireEditor editor;
    private final SapphireDiagramEditorPagePart part;
    private final PartDef definition;
    private Tree tree;
    private Composite details;

    public SapphireDiagramEditor( final SapphireEditor editor, final SapphireDiagramEditorPagePart part, final PartDef definition )
    {
        this.editor = editor;
        this.part = part;
        this.definition = definition;
    }

    public SapphireEditor getEditor()
    {
        return this.editor;
    }

    /** Selects the rows of the node parts given. */
    public void selectParts( final java.util.List<? extends org.eclipse.sapphire.ui.ISapphirePart> parts )
    {
        if( this.tree == null || this.tree.isDisposed() ) return;
        refresh();
        for( TreeItem item : this.tree.getItems() )
        {
            if( parts.contains( item.getData() ) )
            {
                this.tree.setSelection( item );
                showDetails();
            }
        }
    }

    public SapphireDiagramEditorPagePart getPart()
    {
        return this.part;
    }

    @Override
    public void init( final IEditorSite site, final IEditorInput input )
    {
        setSite( site );
        setInput( input );
    }

    private List<org.w3c.dom.Element> children( final org.w3c.dom.Element xml, final String name )
    {
        final List<org.w3c.dom.Element> list = new ArrayList<org.w3c.dom.Element>();
        for( org.w3c.dom.Node n = xml.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof org.w3c.dom.Element && n.getNodeName().equals( name ) ) list.add( (org.w3c.dom.Element) n );
        }
        return list;
    }

    private org.w3c.dom.Element node()
    {
        return children( this.definition.xml(), "node" ).get( 0 );
    }

    private ElementList<?> nodeList()
    {
        return (ElementList<?>) this.part.getLocalModelElement().property( node().getAttribute( "property" ) );
    }

    @Override
    public void createPartControl( final Composite parent )
    {
        // The stub shows the diagram as a tree: a row of palette buttons, a single-selection node
        // tree and a scrolled form area split 3:2, where Sapphire's editor draws node figures on a
        // GEF canvas with a flyout palette.
        final SashForm sash = new SashForm( parent, SWT.VERTICAL );
        final Composite top = new Composite( sash, SWT.NONE );
        top.setLayout( new GridLayout( 1, false ) );
        final Composite palette = new Composite( top, SWT.NONE );
        palette.setLayout( new RowLayout( SWT.HORIZONTAL ) );
        palette.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
        for( org.eclipse.sapphire.ElementType type : nodeList().types() )
        {
            final Button add = new Button( palette, SWT.PUSH );
            add.setText( type.getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
            add.addListener( SWT.Selection, e -> select( nodeList().insert( type ) ) );
        }
        for( org.w3c.dom.Element connection : children( this.definition.xml(), "connection" ) )
        {
            final Button add = new Button( palette, SWT.PUSH );
            add.setText( connection.getAttribute( "label" ) );
            add.addListener( SWT.Selection, e -> connect( connection ) );
        }
        this.tree = new Tree( top, SWT.BORDER | SWT.SINGLE );
        this.tree.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
        this.tree.addListener( SWT.Selection, e -> showDetails() );
        this.tree.addListener( SWT.DefaultSelection, e ->
        {
            for( org.w3c.dom.Element a : actions( selected() ) ) if( "Sapphire.Diagram.Node.Default".equals( a.getAttribute( "id" ) ) ) run( a, selected() );
        } );
        final Menu menu = new Menu( this.tree );
        this.tree.setMenu( menu );
        menu.addListener( SWT.Show, e ->
        {
            for( MenuItem item : menu.getItems() ) item.dispose();
            final DiagramNodePart node = selected();
            for( org.w3c.dom.Element a : actions( node ) ) item( menu, a, node );
            if( node != null ) new MenuItem( menu, SWT.SEPARATOR );
            for( org.w3c.dom.Element a : children( this.definition.xml(), "action" ) ) item( menu, a, this.part );
        } );
        final DropTarget target = new DropTarget( this.tree, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT );
        target.setTransfer( new Transfer[] { org.eclipse.jface.util.LocalSelectionTransfer.getTransfer(), org.eclipse.ui.part.ResourceTransfer.getInstance() } );
        target.addDropListener( new DropTargetAdapter()
        {
            @Override
            public void dragEnter( final DropTargetEvent event )
            {
                event.detail = DND.DROP_COPY;
            }

            @Override
            public void drop( final DropTargetEvent event )
            {
                dropped( event );
            }
        } );
        final ScrolledComposite scrolled = new ScrolledComposite( sash, SWT.V_SCROLL | SWT.H_SCROLL );
        this.details = new Composite( scrolled, SWT.NONE );
        this.details.setLayout( new FillLayout() );
        // the node's form shows each value's validation under its field
        this.details.setData( PropertiesForm.SHOWS_VALIDATION, Boolean.TRUE );
        scrolled.setContent( this.details );
        scrolled.setExpandHorizontal( true );
        scrolled.setExpandVertical( true );
        sash.setWeights( new int[] { 3, 2 } );
        // the root hears the changes of every element, such as the file's type that Convert changes
        final Element element = this.part.getLocalModelElement().root();
        // Each property content event schedules refresh through asyncExec, so it runs later on the
        // display thread; the listener is detached when the tree is disposed.
        final FilteredListener<PropertyContentEvent> listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                if( ! SapphireDiagramEditor.this.tree.isDisposed() ) SapphireDiagramEditor.this.tree.getDisplay().asyncExec( () -> refresh() );
            }
        };
        element.attach( listener );
        this.tree.addListener( SWT.Dispose, e -> element.detach( listener ) );
        refresh();
    }

    /** A row per node (its type and name, and its decorators), its connections below it. */
    public void refresh()
    {
        if( this.tree == null || this.tree.isDisposed() || this.part.getLocalModelElement().disposed() ) return;
        final List<Element> elements = new ArrayList<Element>( nodeList() );
        final List<DiagramNodePart> nodes = new ArrayList<DiagramNodePart>();
        for( Element e : elements ) nodes.add( this.part.getDiagramNodePart( e ) );
        // Rows are rebuilt only when the node part list differs, by equals, from the list kept as
        // the tree's data, and the selection is restored by identity; labels and connection rows
        // are updated on every call.
        if( ! nodes.equals( this.tree.getData() ) )
        {
            final DiagramNodePart selected = selected();
            this.tree.removeAll();
            for( DiagramNodePart node : nodes ) new TreeItem( this.tree, SWT.NONE ).setData( node );
            this.tree.setData( nodes );
            for( TreeItem item : this.tree.getItems() ) if( item.getData() == selected ) this.tree.setSelection( item );
        }
        for( TreeItem item : this.tree.getItems() )
        {
            final Element e = ( (DiagramNodePart) item.getData() ).getLocalModelElement();
            final StringBuilder text = new StringBuilder( e.type().getLabel( false, CapitalizationType.TITLE_STYLE, false ) ).append( ": " ).append( name( e ) );
            // A missing decorators attribute gives an empty string, whose one empty token is
            // skipped; a decorator labelled x with text true adds [x], with text 7 adds [x 7], and
            // one at its default text adds nothing.
            for( String d : node().getAttribute( "decorators" ).split( " " ) )
            {
                final Property p = d.isEmpty() ? null : e.property( d );
                if( p instanceof Value && ( (Value<?>) p ).text() != null && ! ( (Value<?>) p ).text().equals( ( (Value<?>) p ).getDefaultText() ) )
                {
                    final String label = p.definition().getLabel( false, CapitalizationType.NO_CAPS, false );
                    text.append( " [" ).append( "true".equals( ( (Value<?>) p ).text() ) ? label : label + " " + ( (Value<?>) p ).text() ).append( ']' );
                }
            }
            item.setText( text.toString() );
            final List<String> connections = new ArrayList<String>();
            for( org.w3c.dom.Element c : children( this.definition.xml(), "connection" ) )
            {
                for( Element connection : connections( this.part.getLocalModelElement(), c.getAttribute( "property" ).split( "/" ), 0 ) )
                {
                    if( name( e ).equals( value( connection, c.getAttribute( "from" ) ) ) )
                    {
                        final String label = c.hasAttribute( "text" ) ? value( connection, c.getAttribute( "text" ) ) : null;
                        connections.add( "\u2192 " + value( connection, c.getAttribute( "to" ) ) + ( label != null ? " (" + label + ")" : "" ) );
                    }
                }
            }
            final TreeItem[] old = item.getItems();
            for( int i = 0; i < Math.max( old.length, connections.size() ); i++ )
            {
                // Old connection rows past the new count are disposed and missing ones created, so
                // 3 old rows and 1 connection leave one row.
                if( i >= connections.size() ) old[ i ].dispose();
                else ( i < old.length ? old[ i ] : new TreeItem( item, SWT.NONE ) ).setText( connections.get( i ) );
            }
            item.setExpanded( true );
        }
    }

    private String name( final Element element )
    {
        final String name = value( element, node().getAttribute( "name" ) );
        return name == null ? "" : name;
    }

    /** The text of the value property of the element, or of its nearest parent element that has it. */
    private static String value( final Element element, final String property )
    {
        // Climbs through parent elements until one has a value property of that name, so a
        // connection's from may sit on the element holding its list; null when none has it.
        for( Element e = element; e != null; e = e.parent() == null ? null : e.parent().element() )
        {
            if( e.property( property ) instanceof Value ) return ( (Value<?>) e.property( property ) ).text();
        }
        return null;
    }

    /** The elements at the end of a path of list properties. */
    private static List<Element> connections( final Element element, final String[] path, final int index )
    {
        final List<Element> result = new ArrayList<Element>();
        for( Element e : (ElementList<?>) element.property( path[ index ] ) )
        {
            if( index == path.length - 1 ) result.add( e );
            else result.addAll( connections( e, path, index + 1 ) );
        }
        return result;
    }

    /** Adds a connection from the selected node to the node the user picks. */
    private void connect( final org.w3c.dom.Element definition )
    {
        final DiagramNodePart from = selected();
        if( from == null ) return;
        final List<String> names = new ArrayList<String>();
        for( Element e : nodeList() ) names.add( name( e ) );
        final ElementListSelectionDialog dialog = new ElementListSelectionDialog( this.tree.getShell(), new org.eclipse.jface.viewers.LabelProvider() );
        dialog.setTitle( definition.getAttribute( "label" ) );
        dialog.setMessage( "To:" );
        dialog.setElements( names.toArray() );
        if( dialog.open() != org.eclipse.jface.window.Window.OK || dialog.getFirstResult() == null ) return;
        // the first list's element of the source node (made when there is none), then the connection's element in the last list
        final String[] path = definition.getAttribute( "property" ).split( "/" );
        Element element = this.part.getLocalModelElement();
        for( int i = 0; i < path.length; i++ )
        {
            final ElementList<?> list = (ElementList<?>) element.property( path[ i ] );
            Element next = null;
            for( Element e : list ) if( i < path.length - 1 && name( from.getLocalModelElement() ).equals( value( e, definition.getAttribute( "from" ) ) ) ) next = e;
            if( next == null )
            {
                next = list.insert();
                if( next.property( definition.getAttribute( "from" ) ) instanceof Value ) ( (Value<?>) next.property( definition.getAttribute( "from" ) ) ).write( name( from.getLocalModelElement() ) );
            }
            element = next;
        }
        ( (Value<?>) element.property( definition.getAttribute( "to" ) ) ).write( String.valueOf( dialog.getFirstResult() ) );
    }

    private DiagramNodePart selected()
    {
        final TreeItem[] selection = this.tree.getSelection();
        if( selection.length == 0 ) return null;
        // A selected connection row stands for its parent node.
        final TreeItem item = selection[ 0 ].getParentItem() != null ? selection[ 0 ].getParentItem() : selection[ 0 ];
        return (DiagramNodePart) item.getData();
    }

    private void select( final Element element )
    {
        refresh();
        selectParts( java.util.Collections.singletonList( this.part.getDiagramNodePart( element ) ) );
    }

    /** The actions of the node definition for the node: those of its type whose condition holds. */
    private List<org.w3c.dom.Element> actions( final DiagramNodePart node )
    {
        final List<org.w3c.dom.Element> actions = new ArrayList<org.w3c.dom.Element>();
        if( node == null ) return actions;
        for( org.w3c.dom.Element a : children( node(), "action" ) )
        {
            try
            {
                if( a.hasAttribute( "type" ) && ! is( node.getLocalModelElement().type().getModelElementClass(), a.getAttribute( "type" ) ) ) continue;
                if( a.hasAttribute( "condition" ) )
                {
                    // Each condition is made, asked and disposed on every call; any exception is
                    // logged and skips just that action.
                    final SapphireCondition condition = (SapphireCondition) this.definition.loadClass( a.getAttribute( "condition" ) ).getDeclaredConstructor().newInstance();
                    condition.init( node, null );
                    final boolean holds = condition.getConditionState();
                    condition.dispose();
                    if( ! holds ) continue;
                }
                actions.add( a );
            }
            catch( Exception e )
            {
                Sapphire.log( e );
            }
        }
        return actions;
    }

    private void item( final Menu menu, final org.w3c.dom.Element action, final ISapphirePart part )
    {
        final MenuItem item = new MenuItem( menu, SWT.PUSH );
        item.setText( action.getAttribute( "label" ) );
        final SapphireActionHandler handler = handler( action, part );
        item.setEnabled( handler != null && handler.isEnabled() );
        item.addListener( SWT.Selection, e -> run( action, part ) );
    }

    private SapphireActionHandler handler( final org.w3c.dom.Element action, final ISapphirePart part )
    {
        try
        {
            // A fresh handler is made each time the menu shows and again on run; without an id the
            // handler class name serves as the action id.
            final String id = action.hasAttribute( "id" ) ? action.getAttribute( "id" ) : action.getAttribute( "handler" );
            final SapphireActionHandler handler = (SapphireActionHandler) this.definition.loadClass( action.getAttribute( "handler" ) ).getDeclaredConstructor().newInstance();
            handler.init( new SapphireAction( part, id ), new ActionHandlerDef( id, null ) );
            return handler;
        }
        catch( Exception e )
        {
            Sapphire.log( e );
            return null;
        }
    }

    /** Runs the action's handler with the part as its context part. */
    private void run( final org.w3c.dom.Element action, final ISapphirePart part )
    {
        final SapphireActionHandler handler = handler( action, part );
        if( handler == null ) return;
        handler.execute( new DiagramPresentation( part, this, this.tree.getShell() ) );
        handler.dispose();
    }

    /** The selected node's form: its definition's properties, else its plain form. */
    private void showDetails()
    {
        final DiagramNodePart node = selected();
        // The form is rebuilt only when the selected node changes, tracked as the details area's
        // data.
        if( node == this.details.getData() ) return;
        this.details.setData( node );
        for( Control c : this.details.getChildren() ) c.dispose();
        if( node != null )
        {
            final List<org.w3c.dom.Element> properties = children( node(), "properties" );
            if( properties.isEmpty() ) new PropertiesForm( this.details, node.getLocalModelElement() );
            else
            {
                final FormPart form = new FormPart();
                form.init( node, node.getLocalModelElement(), null );
                new DefinitionForm( form, this.definition.child( properties.get( 0 ) ) ).render( this.details, node.getLocalModelElement() ).addListener( SWT.Dispose, e -> form.dispose() );
            }
        }
        this.details.layout( true, true );
        ( (ScrolledComposite) this.details.getParent() ).setMinSize( this.details.computeSize( SWT.DEFAULT, SWT.DEFAULT ) );
    }

    /** Files dropped on the tree go to the drop services that take them, at the point they were dropped. */
    private void dropped( final DropTargetEvent event )
    {
        final List<Object> objects = new ArrayList<Object>();
        if( event.data instanceof IStructuredSelection ) objects.addAll( ( (IStructuredSelection) event.data ).toList() );
        else if( event.data instanceof Object[] ) objects.addAll( java.util.Arrays.asList( (Object[]) event.data ) );
        final org.eclipse.swt.graphics.Point at = this.tree.toControl( event.x, event.y );
        for( Object o : objects )
        {
            // Adaptables that are not files are adapted to IFile; each dropped object goes to the
            // first drop service that accepts it, at the point in tree coordinates.
            final Object file = o instanceof IAdaptable && ! ( o instanceof IFile ) ? ( (IAdaptable) o ).getAdapter( IFile.class ) : o;
            final DragAndDropService.DropContext context = new DragAndDropService.DropContext( file, new org.eclipse.sapphire.ui.Point( at.x, at.y ) );
            for( org.w3c.dom.Element drop : children( this.definition.xml(), "drop" ) )
            {
                try
                {
                    @SuppressWarnings( "unchecked" )
                    final DragAndDropService service = this.part.service( (Class<DragAndDropService>) this.definition.loadClass( drop.getAttribute( "service" ) ) );
                    if( service != null && service.droppable( context ) )
                    {
                        service.drop( context );
                        break;
                    }
                }
                catch( Exception e )
                {
                    Sapphire.log( e );
                }
            }
        }
    }

    private static boolean is( final Class<?> cls, final String name )
    {
        // Matches the simple name against the class, its superclasses and every interface they
        // implement.
        if( cls == null ) return false;
        if( cls.getSimpleName().equals( name ) || is( cls.getSuperclass(), name ) ) return true;
        for( Class<?> i : cls.getInterfaces() ) if( is( i, name ) ) return true;
        return false;
    }

    @Override
    public void setFocus()
    {
        if( this.tree != null && ! this.tree.isDisposed() ) this.tree.setFocus();
    }

    @Override
    public void doSave( final IProgressMonitor monitor )
    {
    }

    @Override
    public void doSaveAs()
    {
    }

    @Override
    public boolean isDirty()
    {
        return false;
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }
}
