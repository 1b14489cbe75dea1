/*
 * Presents a two-sided picker for a list property whose entries each hold one text value: a tree
 * on the left offers top-level format tokens such as %body%, %header% and %properties%, some with
 * sub-format children, and the table on the right holds the chosen entries. The content provider
 * hides tree nodes whose tokens are already in the list. MoveRightActionHandler writes the
 * selected nodes into the list, and a whole format replaces any of its sub-formats already listed.
 * Tree selection feeds the handler's input, while list change events refresh the tree and the
 * handler's enablement so both sides stay in step.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.weblogic.descriptors.jms.IMessageLoggingFormatPart;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.sapphire.ui.forms.swt.AbstractSlushBucketPropertyEditorPresentation;
import org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil;
import org.eclipse.sapphire.ui.forms.swt.PropertyEditorPresentation;
import org.eclipse.sapphire.ui.forms.swt.PropertyEditorPresentationFactory;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.sapphire.ui.forms.swt.SwtUtil;
import org.eclipse.sapphire.util.ListFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Property editor for message logging formats.
 *
 */
public final class MessageLoggingFormatPropertyEditor extends AbstractSlushBucketPropertyEditorPresentation
{
    /**
     * Localized node labels. NLS fills each static field from the message bundle entry with the
     * same key, using the editor's fully qualified class name as the bundle base name.
     */
    private static final class Resources extends NLS
    {
        public static String allBodyNodeLabel;
        public static String allHeaderNodeLabel;
        public static String allPropertiesNodeLabel;
        
        static 
        {
            initializeMessages( MessageLoggingFormatPropertyEditor.class.getName(), Resources.class );
        }
    }

    /////////////////////////////////////////////////////////
    // Inner Class: ContentProvider
    /////////////////////////////////////////////////////////
    private class ContentProvider implements ITreeContentProvider 
    {
        /**
         * Returns the sub-formats of a Format node minus those whose text is already in the list,
         * so a sub-format that was moved right drops out of the tree. Matching here is exact and
         * case-sensitive, unlike the case-insensitive check that getElements uses for top-level
         * nodes.
         */
        public Object[] getChildren(final Object parentElement) 
        {
            if( parentElement instanceof Format )
            {
                final ElementList<?> list = list();
                final Set<String> valuesToRemove = new HashSet<String>();
                
                for( Element member : list )
                {
                    final String str = member.property( memberProperty ).text();
                    
                    if( str != null )
                    {
                        valuesToRemove.add( str );
                    }
                }
                
                final List<String> children = new ArrayList<String>();
                
                for( String str : ( (Format) parentElement ).getSubFormat() )
                {
                    if( ! valuesToRemove.contains( str ) )
                    {
                        children.add( str );
                    }
                }
                
                return children.toArray();
            }
            
            // String nodes are leaves and have no children.
            return null;
        }

        /**
         * Finds the owner of a sub-format string by scanning formats in order, and the first
         * Format whose sub-formats contain it wins. A Format node itself gets null.
         */
        public Object getParent(final Object element) 
        {
            if( element instanceof String ) 
            {
                for( final Format f : formats ) 
                {
                    if( f.contains( (String) element ) ) 
                    {
                        return f;
                    }
                }
            }

            return null;
        }

        /**
         * Decided from the full sub-format array rather than from the filtered children. %body% is
         * built with an empty array and so shows as a leaf.
         */
        public boolean hasChildren(final Object element) 
        {
            if( element instanceof Format ) 
            {
                final String[] subFmts = ( (Format) element ).getSubFormat();
                
                if( subFmts != null && subFmts.length > 0 )
                {
                    return true;
                }
            }

            return false;
        }

        /**
         * Builds the top-level nodes from formats and ignores the viewer input. Only list entries
         * starting with % count here, and a format is hidden when any of them equals its text
         * ignoring case. For example, a listed %HEADER% hides the %header% node together with all
         * of its sub-formats.
         */
        public Object[] getElements(final Object inputElement) 
        {
            final ElementList<?> list = list();
            final Set<String> valuesToRemove = new HashSet<String>();
            
            for( Element member : list )
            {
                final String str = member.property( memberProperty ).text();
                
                if( str != null && str.startsWith( "%" ) ) //$NON-NLS-1$
                {
                    valuesToRemove.add( str );
                }
            }
            
            final List<Format> formatList = new ArrayList<Format>();
            
            for( Format format : formats )
            {
                if( ! collectionContains( valuesToRemove, format.getText() ) )
                {
                    formatList.add( format );
                }
            }
            
            return formatList.toArray();
        }

        public void dispose() 
        {
            // Nothing to do
        }

        public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) 
        {
            // Nothing to do
        }
    }

    /////////////////////////////////////////////////////////
    // Inner Class: LabelProvider
    /////////////////////////////////////////////////////////
    private static class LabelProvider implements ILabelProvider 
    {
        /**
         * Each LabelProvider instance creates its own four icons from images in WlsCorePlugin's
         * bundle and must release them through dispose.
         */
        private final Image imgBody;
        private final Image imgHeader;
        private final Image imgProperty;
        private final Image imgPropertyCustom;
        
        public LabelProvider()
        {
            ImageDescriptor desc = SwtUtil.createImageDescriptor( WlsCorePlugin.class,
                                                                  "images/descriptors/jms/message-body.png" ); //$NON-NLS-1$
            this.imgBody = desc.createImage();
            desc = SwtUtil.createImageDescriptor( WlsCorePlugin.class,
                                                  "images/descriptors/jms/message-header.png" ); //$NON-NLS-1$
            this.imgHeader = desc.createImage();
            desc = SwtUtil.createImageDescriptor( WlsCorePlugin.class,
                                                  "images/descriptors/jms/message-property.png" ); //$NON-NLS-1$
            this.imgProperty = desc.createImage();
            desc = SwtUtil.createImageDescriptor( WlsCorePlugin.class,
                                                  "images/descriptors/jms/message-custom-property.png" ); //$NON-NLS-1$
            this.imgPropertyCustom = desc.createImage();
        }
        
        /**
         * Format nodes show their label through Format.toString, and sub-format strings show
         * themselves.
         */
        public String getText(final Object element) 
        {
            return element.toString();
        }

        /**
         * Picks the icon from the node's token in a fixed order: %body%, then header tokens, then
         * property tokens. Every other string is drawn as a custom property. A Format is matched
         * by its text rather than its label, and any element that is not a Format is cast to
         * String.
         */
        public Image getImage(final Object element) 
        {
            final String item;
            
            if( element instanceof Format )
            {
                item = ( (Format) element ).getText();
            }
            else
            {
                item = (String) element;
            }
            
            if( "%body%".equals( item ) ) //$NON-NLS-1$
            {
                return this.imgBody;
            }
            
            if( "%header%".equals( item ) || IMessageLoggingFormatPart.SYSTEM_HEADERS.contains( item ) ) //$NON-NLS-1$
            {
                return this.imgHeader;
            }
                
            if( "%properties%".equals( item ) || IMessageLoggingFormatPart.SYSTEM_PROPERTIES.contains( item ) ) //$NON-NLS-1$
            {
                return this.imgProperty;
            }
                
            return this.imgPropertyCustom;
        }

        /**
         * Releases the icons created in the constructor; JFace viewers call this when they dispose
         * their label provider.
         */
        public void dispose()
        {
            this.imgBody.dispose();
            this.imgHeader.dispose();
            this.imgProperty.dispose();
            this.imgPropertyCustom.dispose();
        }
        
        public boolean isLabelProperty(final Object element, final String property) 
        {
            return false;
        }

        public void addListener(final ILabelProviderListener listener) 
        {
            // Nothing to do
        }

        public void removeListener(final ILabelProviderListener listener) 
        {
            // Nothing to do
        }
    }

    /////////////////////////////////////////////////////////
    // Inner Class: Format
    /////////////////////////////////////////////////////////
    private static class Format 
    {
        /**
         * text is the token written into the list, label is what the tree shows, and subFormat
         * holds the child tokens offered beneath this node.
         */
        private String text;
        private String label;
        private String[] subFormat;
        
        public Format(final String text, final String label)
        {
            this(text, label, Collections.<String>emptySet() );
        }
        
        public Format(final String text, final String label, final Set<String> subFormat)
        {
            this.text = text;
            this.label = label;
            // Copies the set into an array in the set's iteration order, which becomes the child
            // order in the tree. The two-argument constructor passes an empty set, so %body% gets
            // a zero-length array.
            this.subFormat = subFormat.toArray(new String[subFormat.size()]);
        }
        
        public String getText() 
        {
            return this.text;
        }
            
        public String getLabel() 
        {
            return this.label;
        }
            
        public String[] getSubFormat() 
        {
            return this.subFormat;
        }
        
        /**
         * Returns a newly built list of the sub-formats each time; a missing array yields an empty
         * list.
         */
        public List<String> getSubFormatCollection()
        {
            final List<String> list = new ArrayList<String>();
            
            if( this.subFormat != null )
            {
                for( String str : this.subFormat )
                {
                    list.add( str );
                }
                
                return list;
            }
            
            return list;
        }
     
        /**
         * Linear exact-match search of the sub-formats, used by getParent to find the format that
         * owns a string node.
         */
        public boolean contains( final String value ) 
        {
            if( this.subFormat != null ) 
            {
                for( final String str : this.subFormat ) 
                {
                    if( str.equals( value ) )
                    {
                        return true;
                    }
                }
                    
                return false;
            }

            return false;
        }
        
        /**
         * The tree's row text comes from here through LabelProvider.getText.
         */
        @Override
        public String toString() 
        {
            return getLabel();
        }
    }
    
    /////////////////////////////////////////////////////////
    // Inner Class: MoveRightActionHandler
    /////////////////////////////////////////////////////////
    private final class MoveRightActionHandler extends SapphireActionHandler 
    {
        /**
         * Tree nodes to move. It starts empty, so the action stays disabled until something is
         * selected.
         */
        private Collection<Object> input = Collections.emptyList();

        public void setInput(final Collection<Object> input) 
        {
            this.input = input;
            refreshEnablementState();
        }
        
        /**
         * The action is enabled only when the bound list exists and the input holds at least one
         * tree node.
         */
        public void refreshEnablementState()
        {
            final ElementList<?> list = list();
            boolean enabled = false;
            
            if( list != null ) 
            {
                enabled = ! this.input.isEmpty();
            }

            setEnabled( enabled );
        }

        /**
         * Moves the input into the list in three passes. Each Format is inserted as its own token,
         * and its sub-formats are collected for removal. Strings are gathered in a set, so a
         * repeated selection is inserted once. Example: with the input {%header%, h}, where h is
         * one of %header%'s sub-formats, only %header% is inserted, h is skipped, and any h
         * already listed is removed.
         */
        @Override
        protected Object run(final Presentation context) 
        {
            final ElementList<?> list = list();
            
            if( list != null ) 
            {
                final Set<String> valuesToRemove = new HashSet<String>();
                final Set<String> valuesToAdd = new HashSet<String>();
                
                for( Object obj : this.input ) 
                {
                    if( obj instanceof Format ) 
                    {
                        final Format format = (Format) obj;
                        
                        Element entry = list.insert();
                        entry.property( memberProperty ).write( format.getText() );
                        valuesToRemove.addAll( format.getSubFormatCollection() );
                    }
                    else
                    {
                        valuesToAdd.add( (String) obj );
                    }
                }

                // Strings go in HashSet iteration order, so the list order after a multi-selection
                // need not match the tree order.
                for( String str : valuesToAdd )
                {
                    if( ! valuesToRemove.contains( str ) )
                    {
                        Element entry = list.insert();
                        entry.property( memberProperty ).write( str );
                    }
                }
                
                // Drops previously listed entries whose token is now covered by a format inserted
                // above.
                for( Element member : list )
                {
                    final String str = member.property( memberProperty ).text();
                    
                    if( valuesToRemove.contains( str ) )
                    {
                        list.remove( member );
                    }
                }
            }
            
            return null;
        }
    }

    ///////////////////////////////////////////////////////////
    // Inner Class: Factory
    ///////////////////////////////////////////////////////////
    public static final class Factory extends PropertyEditorPresentationFactory 
    {
        /**
         * Top-level nodes for the full editor: body, header and properties. The last two carry the
         * system header and system property names as children.
         */
        private static final Format[] FORMATS = new Format[]
        {
            new Format( "%body%", Resources.allBodyNodeLabel ), //$NON-NLS-1$
            new Format( "%header%", Resources.allHeaderNodeLabel, IMessageLoggingFormatPart.SYSTEM_HEADERS ), //$NON-NLS-1$
            new Format( "%properties%", Resources.allPropertiesNodeLabel, IMessageLoggingFormatPart.SYSTEM_PROPERTIES ) //$NON-NLS-1$
        };
        
        @Override
        public PropertyEditorPresentation create(final PropertyEditorPart part,
                                                 final SwtPresentation parent,
                                                 final Composite composite) 
        {
            return new MessageLoggingFormatPropertyEditor( part, parent, composite, FORMATS ); 
        }
    }

    public static final class ExpirationLoggingPolicyFactory extends PropertyEditorPresentationFactory 
    {
        /**
         * The same nodes minus %body%, so this variant's tree never offers a body token.
         */
        private static final Format[] FORMATS = new Format[]
        {
            new Format( "%header%", Resources.allHeaderNodeLabel, IMessageLoggingFormatPart.SYSTEM_HEADERS ), //$NON-NLS-1$
            new Format( "%properties%", Resources.allPropertiesNodeLabel, IMessageLoggingFormatPart.SYSTEM_PROPERTIES ) //$NON-NLS-1$
        };
        
        @Override
        public PropertyEditorPresentation create(PropertyEditorPart part, SwtPresentation parent, Composite composite) 
        {
            return new MessageLoggingFormatPropertyEditor( part, parent, composite, FORMATS ); 
        }
    }
    
    private TreeViewer sourceTreeViewer;
    private Tree sourceTree;
    private MoveRightActionHandler moveRightActionHandler;
    /**
     * Element type of the list entries and its first property. The constructor casts that property
     * to ValueProperty, and every read or write of an entry's token goes through memberProperty.
     */
    private ElementType memberType = null;
    private ValueProperty memberProperty = null;
    /**
     * Top-level formats shown in the tree, assigned by the four-argument constructor after the
     * delegated constructor returns.
     */
    private List<Format> formats;
    
    /**
     * Constructs a new message log format property editor.
     * 
     * @param part
     *            the associated editor part
     * @param parent
     *            the parent presentation or <code>null</code> if a top level
     *            presentation
     * @param composite
     *            the composite on which the presentation should be rendered
     * @param formats
     *            the formats to display on the tree in the source widget
     */
    public MessageLoggingFormatPropertyEditor(final PropertyEditorPart part,
                                              final SwtPresentation parent,
                                              final Composite composite,
                                              final Format[] formats )
    {
        this( part, parent, composite );
        this.formats = ListFactory.<Format>start().add( formats ).result();
    }
    
    /**
     * Constructs a new message log format property editor.
     * 
     * @param part
     *            the associated editor part
     * @param parent
     *            the parent presentation or <code>null</code> if a top level
     *            presentation
     * @param composite
     *            the composite on which the presentation should be rendered
     */
    public MessageLoggingFormatPropertyEditor(final PropertyEditorPart part,
                                              final SwtPresentation parent,
                                              final Composite composite ) 
    {
        super( part, parent, composite );
        // Resolving the member property at construction means it is set before any provider or the
        // handler reads entry tokens.
        this.memberType = property().definition().getType();
        this.memberProperty = (ValueProperty) this.memberType.properties().first();
    }

    /**
     * Builds the left-hand tree with the content and label providers above. Its mouse, focus and
     * key listeners route to the move-right handler.
     */
    @Override
    protected Control createSourceControl(final Composite parent) 
    {
        // SWT.MULTI lets several nodes be moved in one action.
        this.sourceTreeViewer = new TreeViewer( parent, SWT.BORDER | SWT.MULTI );
        this.sourceTree = sourceTreeViewer.getTree();
        this.sourceTree.setLayoutData( GridLayoutUtil.gdfill() );
        
        this.sourceTreeViewer.setContentProvider( new ContentProvider() );
        this.sourceTreeViewer.setLabelProvider( new LabelProvider() );
        // The content provider ignores the input object, so passing the editor itself only
        // triggers the first population.
        this.sourceTreeViewer.setInput( this );
        // Expands every format so its sub-formats are visible without clicking.
        this.sourceTreeViewer.expandAll();
        
        this.sourceTree.addMouseListener( new MouseAdapter() 
        {
            @Override
            public void mouseDoubleClick(final MouseEvent event) 
            {
                handleSourceTreeDoubleClickEvent( event );
            }
        });
        
        this.sourceTree.addFocusListener( new FocusAdapter() 
        {
            @Override
            public void focusGained(final FocusEvent event) 
            {
                handleSourceTreeFocusGainedEvent();
            }
        });

        this.sourceTree.addKeyListener( new KeyAdapter()
        {
            @Override
            public void keyPressed(final KeyEvent event) 
            {
                // Only the Enter key, arriving as a carriage return character, triggers a move.
                if ( event.character == '\r' )
                {
                	handleSourceTreeEnterKeyPressEvent();
                }
            }
        } );

        return this.sourceTree;
    }

    /**
     * Creates the handler and keeps its input in step with the tree selection. It dereferences
     * sourceTreeViewer, so createSourceControl must already have run.
     */
    @Override
    protected SapphireActionHandler createMoveRightActionHandler() 
    {
        this.moveRightActionHandler = new MoveRightActionHandler();
        
        final ISelectionChangedListener listener = new ISelectionChangedListener() 
        {
            public void selectionChanged(final SelectionChangedEvent event) 
            {
                // Copies the structured selection into a new list before handing it to the
                // handler, which then recomputes enablement.
                final List<Object> input = new ArrayList<Object>();
                final Iterator<?> itr = ( (IStructuredSelection) event.getSelection() ).iterator();
                    
                while( itr.hasNext() ) 
                {
                    input.add( itr.next() );
                }
                
                moveRightActionHandler.setInput( input );
            }
        };

        this.sourceTreeViewer.addSelectionChangedListener( listener );
        
        return this.moveRightActionHandler;
    }

    /**
     * After the list changes, the refresh re-filters the tree so moved tokens disappear and
     * removed ones come back. Enablement is then rechecked.
     */
    @Override
    protected void handlePropertyChangedEvent() 
    {
        super.handlePropertyChangedEvent();
        this.sourceTreeViewer.refresh();
        this.moveRightActionHandler.refreshEnablementState();
    }
    
    /**
     * The same refresh for changes inside an entry, such as an edited token value.
     */
    @Override
    protected void handleChildPropertyEvent(final PropertyContentEvent event)
    {
        super.handleChildPropertyEvent( event );
        this.sourceTreeViewer.refresh();
        this.moveRightActionHandler.refreshEnablementState();
    }
    
    /**
     * Focusing the table clears the tree selection. Through the selection listener, this empties
     * the handler input and disables the move-right action.
     */
    @Override
    protected void handleTableFocusGainedEvent() 
    {
        super.handleTableFocusGainedEvent();
        this.sourceTreeViewer.setSelection( StructuredSelection.EMPTY );
    }
    
    /**
     * Moves the node under the pointer, found by hit-testing rather than from the current
     * selection. The handler input is replaced with just that node before execution.
     */
    private void handleSourceTreeDoubleClickEvent(final MouseEvent event) 
    {
        final Object doubleClickedItem = findTreeItem( this.sourceTree.getItems(), event.x, event.y );
        
        if( doubleClickedItem != null )
        {
            moveRightActionHandler.setInput( Collections.singleton( doubleClickedItem ) );
            moveRightActionHandler.execute( this );
        }
    }
    
    /**
     * Clears the table selection so only one side holds a selection. If nothing is selected in the
     * tree, the first top-level node is selected so keyboard actions have a target.
     */
    private void handleSourceTreeFocusGainedEvent()
    {
        setSelectedElements( Collections.emptyList() );
        
        if( this.sourceTreeViewer.getSelection().isEmpty() && this.sourceTree.getItemCount() > 0 )
        {
            final Object firstItem = this.sourceTree.getItem( 0 ).getData();
            this.sourceTreeViewer.setSelection( new StructuredSelection( firstItem ) );
        }
    }

    /**
     * Runs the move with the input the selection listener last set; an empty selection does
     * nothing.
     */
    private void handleSourceTreeEnterKeyPressEvent() 
    {
        if ( ! this.sourceTreeViewer.getSelection().isEmpty() ) 
        {
            this.moveRightActionHandler.execute( this );
        }
    }
    
    /**
     * Depth-first hit test: checks each item's own bounds before recursing into its children and
     * returns the data of the first match. Returns null when the point hits no item.
     */
    private static Object findTreeItem(final TreeItem[] items, final int x, final int y) 
    {
        for (final TreeItem item : items )
        {
            if( item.getBounds().contains( x, y ) )
            {
                return item.getData();
            }
            
            final Object res = findTreeItem( item.getItems(), x, y );
            
            if( res != null ) 
            {
                return res;
            }
        }
        
        return null;
    }
    
    /**
     * Case-insensitive membership test. With the collection {%Header%} and the string %header%, it
     * returns true.
     */
    private static boolean collectionContains( final Collection<String> collection, final String str )
    {
        for( final String s : collection )
        {
            if( s.equalsIgnoreCase( str ) )
            {
                return true;
            }
        }
        
        return false;
    }
}
