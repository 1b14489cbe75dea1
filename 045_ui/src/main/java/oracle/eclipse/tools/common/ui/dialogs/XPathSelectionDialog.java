/*
 * Reads an XML Schema from a URL, builds a tree of the element names that documents of that schema
 * can contain, and lets the user pick one node in a tree viewer. load runs inside createDialogArea
 * before the viewer is made, and it fills roots, which the content provider reads. addChildren
 * follows types, groups, refs and extensions down to MAX_DEPTH levels. A given initial path is
 * matched against the tree to preselect a node, and OK or a double-click stores the selected
 * node's slash path for getXPath.
 */
package oracle.eclipse.tools.common.ui.dialogs;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.util.DomUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Picks an element of the documents an XML schema describes; the result is the element's path
 * from the root ("/root/child/leaf").
 */
public class XPathSelectionDialog extends Dialog
{
    private static final String XSD = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
    /**
     * Bounds the recursion in addChildren. Each step adds one, including a hop into a named type,
     * group or base, so recursive schemas stop instead of looping forever.
     */
    private static final int MAX_DEPTH = 12;

    /** An element of the schema's document structure. */
    private static final class Node
    {
        final String name;
        final Node parent;
        final List<Node> children = new ArrayList<Node>();

        Node( final String name, final Node parent )
        {
            this.name = name;
            this.parent = parent;
        }

        /**
         * Prefixes the names of all ancestors: leaf under child under root gives
         * "/root/child/leaf".
         */
        String path()
        {
            return ( this.parent == null ? "" : this.parent.path() ) + "/" + this.name; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private final String schemaUri;
    /**
     * The schema's top-level elements, which are the tree's roots. This stays empty when the
     * schema cannot be read, and the tree is then empty.
     */
    private final List<Node> roots = new ArrayList<Node>();
    private String initialNodePath;
    private String xpath;
    private TreeViewer viewer;

    public XPathSelectionDialog( final Shell parent, final String schemaUri )
    {
        super( parent );
        this.schemaUri = schemaUri;
        // Adds SWT.RESIZE to the default shell style so the user can resize the dialog.
        setShellStyle( getShellStyle() | SWT.RESIZE );
    }

    public void setInitialNodePath( final String path )
    {
        this.initialNodePath = path;
    }

    /** The chosen path, after OK. */
    public String getXPath()
    {
        return this.xpath;
    }

    @Override
    protected void configureShell( final Shell shell )
    {
        super.configureShell( shell );
        shell.setText( "Select Element" ); //$NON-NLS-1$
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        final Composite area = (Composite) super.createDialogArea( parent );
        area.setLayout( SwtUtil.glayout( 1 ) );
        // Must come before setInput, so that roots is filled when the viewer first asks for its
        // elements.
        load();
        this.viewer = new TreeViewer( area, SWT.BORDER | SWT.SINGLE );
        this.viewer.getControl().setLayoutData( SwtUtil.gdwhint( SwtUtil.gdhhint( SwtUtil.gdfill(), 350 ), 400 ) );
        this.viewer.setContentProvider( new ITreeContentProvider()
        {
            public Object[] getElements( final Object input )
            {
                return XPathSelectionDialog.this.roots.toArray();
            }

            public Object[] getChildren( final Object parentElement )
            {
                return ( (Node) parentElement ).children.toArray();
            }

            public Object getParent( final Object element )
            {
                return ( (Node) element ).parent;
            }

            public boolean hasChildren( final Object element )
            {
                return !( (Node) element ).children.isEmpty();
            }

            public void dispose()
            {
            }

            public void inputChanged( final Viewer v, final Object oldInput, final Object newInput )
            {
            }
        } );
        this.viewer.setLabelProvider( new LabelProvider()
        {
            @Override
            public String getText( final Object element )
            {
                return ( (Node) element ).name;
            }
        } );
        this.viewer.setInput( this.roots );
        // A double-click acts as OK: it stores the clicked node's path and closes the dialog.
        this.viewer.addDoubleClickListener( e -> okPressed() );
        if( this.initialNodePath != null )
        {
            // When no node matches, nothing is selected.
            final Node n = find( this.initialNodePath );
            if( n != null )
            {
                this.viewer.setSelection( new StructuredSelection( n ), true );
            }
        }
        return area;
    }

    private Node find( final String path )
    {
        // Drops predicates and namespace prefixes: "/ns:root/ns:child[2]" becomes "/root/child".
        final String clean = path.replaceAll( "\\[[^\\]]*\\]", "" ).replaceAll( "[a-zA-Z0-9_-]+:", "" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        List<Node> level = this.roots;
        Node found = null;
        for( String seg : clean.split( "/" ) ) //$NON-NLS-1$
        {
            // The leading slash yields an empty first segment, which is skipped here.
            if( seg.isEmpty() )
            {
                continue;
            }
            Node next = null;
            for( Node n : level )
            {
                if( n.name.equals( seg ) )
                {
                    next = n;
                    break;
                }
            }
            if( next == null )
            {
                // Stops at the first segment that does not match and returns the deepest node
                // matched so far. "/root/missing" selects root, and a first segment that matches
                // no root gives null.
                break;
            }
            found = next;
            // The next segment is looked up only among this node's children, and the first child
            // with that name wins.
            level = next.children;
        }
        return found;
    }

    @Override
    protected void okPressed()
    {
        final Object sel = ( (IStructuredSelection) this.viewer.getSelection() ).getFirstElement();
        // With nothing selected the path is null, and the dialog still closes with OK.
        this.xpath = sel == null ? null : ( (Node) sel ).path();
        super.okPressed();
    }

    /** Builds the element tree from the schema's top-level elements. */
    private void load()
    {
        final Document doc;
        // schemaUri must be a URL string. An unreadable stream or a parse failure is logged and
        // leaves the tree empty.
        try( InputStream in = new URL( this.schemaUri ).openStream() )
        {
            doc = DomUtil.doc( in );
        }
        catch( Exception e )
        {
            LoggingService.logException( "oracle.eclipse.tools.common.ui", e ); //$NON-NLS-1$
            return;
        }
        if( doc == null )
        {
            return;
        }
        final Element schema = doc.getDocumentElement();
        final Map<String, Element> elements = new HashMap<String, Element>();
        final Map<String, Element> types = new HashMap<String, Element>();
        // Only direct children of the schema element are indexed, by their name attribute. Complex
        // types and groups share one map keyed by name.
        for( Element el : DomUtil.elements( schema ) )
        {
            if( XSD.equals( el.getNamespaceURI() ) && "element".equals( el.getLocalName() ) ) //$NON-NLS-1$
            {
                elements.put( el.getAttribute( "name" ), el ); //$NON-NLS-1$
            }
            else if( XSD.equals( el.getNamespaceURI() ) && ( "complexType".equals( el.getLocalName() ) || "group".equals( el.getLocalName() ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                types.put( el.getAttribute( "name" ), el ); //$NON-NLS-1$
            }
        }
        // Each top-level element becomes a root in the HashMap's iteration order, which need not
        // follow the schema's order.
        for( Element el : elements.values() )
        {
            final Node root = new Node( el.getAttribute( "name" ), null ); //$NON-NLS-1$
            addChildren( root, el, elements, types, 0 );
            this.roots.add( root );
        }
    }

    private static String local( final String qname )
    {
        // Strips any prefix, so "xs:string" gives "string". Without a colon, indexOf returns -1
        // and the whole name is kept.
        return qname.substring( qname.indexOf( ':' ) + 1 );
    }

    /** Adds the elements the definition allows as children (through types, groups, refs). */
    private static void addChildren( final Node node, final Element def, final Map<String, Element> elements, final Map<String, Element> types,
                                     final int depth )
    {
        // Past the limit nothing is added, so deep branches end as leaves.
        if( depth > MAX_DEPTH )
        {
            return;
        }
        // A type attribute naming an indexed complex type pulls that type's content in under the
        // same node. A name not in the map, such as xs:string, adds nothing.
        if( def.hasAttribute( "type" ) && types.containsKey( local( def.getAttribute( "type" ) ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            addChildren( node, types.get( local( def.getAttribute( "type" ) ) ), elements, types, depth + 1 ); //$NON-NLS-1$
        }
        for( Element c : DomUtil.elements( def ) )
        {
            if( !XSD.equals( c.getNamespaceURI() ) )
            {
                continue;
            }
            final String kind = c.getLocalName();
            if( "element".equals( kind ) ) //$NON-NLS-1$
            {
                // A ref is resolved to the top-level element with that local name, and an unknown
                // ref is skipped. An inline element is its own definition.
                final Element target = c.hasAttribute( "ref" ) ? elements.get( local( c.getAttribute( "ref" ) ) ) : c; //$NON-NLS-1$ //$NON-NLS-2$
                if( target != null )
                {
                    final Node child = new Node( target.getAttribute( "name" ), node ); //$NON-NLS-1$
                    node.children.add( child );
                    // Recursing gives the child its own children, so a referenced top-level
                    // element repeats its subtree under each parent that refers to it.
                    addChildren( child, target, elements, types, depth + 1 );
                }
            }
            else if( "group".equals( kind ) && c.hasAttribute( "ref" ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // The group's contents are added to the current node, not as a separate tree
                // level.
                final Element g = types.get( local( c.getAttribute( "ref" ) ) ); //$NON-NLS-1$
                if( g != null )
                {
                    addChildren( node, g, elements, types, depth + 1 );
                }
            }
            else if( "extension".equals( kind ) && types.containsKey( local( c.getAttribute( "base" ) ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // The base type's content comes first, then the extension's own additions, and
                // both go under the same node.
                addChildren( node, types.get( local( c.getAttribute( "base" ) ) ), elements, types, depth + 1 ); //$NON-NLS-1$
                addChildren( node, c, elements, types, depth + 1 );
            }
            else if( !"attribute".equals( kind ) && !"annotation".equals( kind ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                addChildren( node, c, elements, types, depth + 1 );
            }
        }
    }
}
