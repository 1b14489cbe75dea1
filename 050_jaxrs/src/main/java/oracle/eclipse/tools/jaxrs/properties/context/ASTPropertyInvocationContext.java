/*
 * Keeps a parsed AST of an editor document together with one ASTRewrite, and turns edits of
 * annotations and their attributes into rewrite operations on that AST. Each add or set call
 * builds new annotation nodes with the AST's own node factory, queues imports the unit still
 * needs, and records the change in the rewrite. Nothing reaches the document until commitRewrite,
 * after which the document is parsed again and an empty rewrite begins. Nodes obtained before a
 * commit belong to the discarded AST, so callers look them up again, e.g. through
 * findContainingNode. The selection is a Position that can be registered with the document so it
 * keeps pointing at the same code after edits.
 */
package oracle.eclipse.tools.jaxrs.properties.context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DefaultPositionUpdater;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IPositionUpdater;
import org.eclipse.jface.text.Position;
import org.eclipse.text.edits.TextEdit;

/**
 * The AST of a Java editor's document around a selection, and the annotation edits made to it.
 * Edits are collected in a rewrite and reach the document on {@link #commitRewrite()}, which
 * parses the document again. The selection is a tracked position, so it follows edits of the
 * document once {@link #addPositionUpdater()} has been called. Annotation types are imported
 * when the unit does not import them yet.
 */
public final class ASTPropertyInvocationContext
{
    private static final String VALUE = "value"; //$NON-NLS-1$

    private final ICompilationUnit unit;
    private final IDocument document;
    /**
     * Offset and length of the selection; the document moves it only while it is registered
     * through addPositionUpdater.
     */
    private final Position selection;
    // one category per context, so each context's updater moves only its own position
    private final String category = ASTPropertyInvocationContext.class.getName() + '@' + System.identityHashCode( this );
    /**
     * Non-null exactly while the position category and updater are registered with the document.
     */
    private IPositionUpdater updater;
    /**
     * The AST and the rewrite are replaced together by initializeEditContext; every queued edit
     * refers to nodes of this root.
     */
    private CompilationUnit root;
    private ASTRewrite rewrite;
    /**
     * Qualified names imported by the pending rewrite, so a second annotation of the same type in
     * one rewrite adds no second import.
     */
    private final Set<String> imported = new HashSet<String>();
    /**
     * Maps an original annotation to the node that replaced it in the pending rewrite, so a second
     * edit of the same annotation starts from the first edit's result instead of the source.
     */
    private final Map<Annotation, Annotation> replaced = new HashMap<Annotation, Annotation>();

    public ASTPropertyInvocationContext( final ICompilationUnit unit, final IDocument document,
        final int offset, final int length )
    {
        this.unit = unit;
        this.document = document;
        this.selection = new Position( offset, length );
        // Parses at once, so findContainingNode works right after construction.
        initializeEditContext();
    }

    public IDocument getDocument()
    {
        return this.document;
    }

    /**
     * Parses the document again and starts a new, empty rewrite.
     */
    @SuppressWarnings( "deprecation" )
    public void initializeEditContext()
    {
        // Reads the document's current text rather than the saved file, so unsaved editor changes
        // are part of the AST; project and unit name are passed only when a unit is given.
        final ASTParser parser = ASTParser.newParser( AST.JLS11 );
        parser.setKind( ASTParser.K_COMPILATION_UNIT );
        parser.setSource( this.document.get().toCharArray() );
        if( this.unit != null )
        {
            parser.setProject( this.unit.getJavaProject() );
            parser.setUnitName( this.unit.getElementName() );
        }
        this.root = (CompilationUnit) parser.createAST( null );
        this.rewrite = ASTRewrite.create( this.root.getAST() );
        // Both caches refer to the previous AST and rewrite, so they are emptied together with
        // them.
        this.imported.clear();
        this.replaced.clear();
    }

    public void addPositionUpdater()
    {
        // The guard makes repeated calls harmless; the category is added before the position so
        // the position has a category to be stored in.
        if( this.updater == null )
        {
            this.updater = new DefaultPositionUpdater( this.category );
            this.document.addPositionCategory( this.category );
            this.document.addPositionUpdater( this.updater );
            try
            {
                // When this fails the updater stays registered, but the selection keeps its old
                // offset as the document changes.
                this.document.addPosition( this.category, this.selection );
            }
            catch( BadLocationException | BadPositionCategoryException e )
            {
                // the selection lies outside the document: it is not tracked
            }
        }
    }

    public void removePositionUpdater()
    {
        if( this.updater != null )
        {
            this.document.removePositionUpdater( this.updater );
            try
            {
                // Removing the category also drops the selection from the document; the selection
                // keeps its last updated offset.
                this.document.removePositionCategory( this.category );
            }
            catch( BadPositionCategoryException e )
            {
                // already gone
            }
            // Reset so a later addPositionUpdater registers again.
            this.updater = null;
        }
    }

    /**
     * The innermost node that covers the selection.
     */
    public ASTNode findContainingNode()
    {
        return findContainingNode( this.selection );
    }

    public ASTNode findContainingNode( final Position position )
    {
        // Offsets are matched against the last parsed AST, so the result fits the text only while
        // the document has not changed since that parse.
        return NodeFinder.perform( this.root, position.getOffset(), position.getLength() );
    }

    // *** Edits ***

    public void addMarkerAnnotation( final BodyDeclaration parent, final String fullyQualifiedName )
    {
        // A null member map makes create build a marker annotation such as @GET.
        insert( parent, create( fullyQualifiedName, null ) );
    }

    public void addMarkerAnnotation( final SingleVariableDeclaration parent, final String fullyQualifiedName )
    {
        insert( parent, create( fullyQualifiedName, null ) );
    }

    public void addAnnotation( final BodyDeclaration parent, final String fullyQualifiedName,
        final Map<String, String> attrs )
    {
        // Attributes with null values are dropped; e.g. {value="/items"} for javax.ws.rs.Path
        // gives @Path("/items") plus an import if needed, while a map holding only nulls gives a
        // marker annotation.
        insert( parent, create( fullyQualifiedName, expressions( attrs ) ) );
    }

    public void addAnnotation( final SingleVariableDeclaration parent, final String fullyQualifiedName,
        final Map<String, String> attrs )
    {
        insert( parent, create( fullyQualifiedName, expressions( attrs ) ) );
    }

    public void addAnnotationAttributeArray( final BodyDeclaration parent, final String fullyQualifiedName,
        final Map<String, List<Object>> attrs )
    {
        // Each list becomes an array initializer of string literals, e.g. {value=["a", "b"]} gives
        // @X({"a", "b"}).
        insert( parent, create( fullyQualifiedName, expressions( attrs ) ) );
    }

    public void addAnnotationAttributeArray( final SingleVariableDeclaration parent,
        final String fullyQualifiedName, final Map<String, List<Object>> attrs )
    {
        insert( parent, create( fullyQualifiedName, expressions( attrs ) ) );
    }

    /**
     * Adds an annotation whose array member holds one nested annotation, e.g.
     * {@code @Outer(arrayName = {@Inner(attrs)})}.
     */
    public void addAnnotationWithArrayMember( final BodyDeclaration parent, final String fullyQualifiedName,
        final String arrayName, final String annotationName, final Map<String, String> attrs )
    {
        // The nested annotation is built before the outer one, so its import, if any, is queued
        // first.
        final ArrayInitializer array = ast().newArrayInitializer();
        array.expressions().add( create( annotationName, expressions( attrs ) ) );
        final Map<String, Expression> members = new LinkedHashMap<String, Expression>();
        members.put( arrayName, array );
        insert( parent, create( fullyQualifiedName, members ) );
    }

    /**
     * Appends a nested annotation to an array member of an annotation; a single value there
     * becomes the first entry of the array.
     */
    public void addAnnotationArrayMember( final Annotation annotation, final String arrayName,
        final String annotationName, final Map<String, String> attrs )
    {
        // Starts from copies of the current members, including those of an earlier pending
        // replacement.
        final Map<String, Expression> members = members( annotation );
        final ArrayInitializer array = ast().newArrayInitializer();
        final Expression old = members.get( arrayName );
        if( old instanceof ArrayInitializer )
        {
            // An AST node can have only one parent, so the entries of the existing initializer are
            // copied into the new one rather than moved.
            for( Object e : ( (ArrayInitializer) old ).expressions() )
            {
                array.expressions().add( ASTNode.copySubtree( ast(), (ASTNode) e ) );
            }
        }
        else if( old != null )
        {
            // A single value, e.g. @X(v = @A), becomes the first entry, giving @X(v = {@A, @New}).
            array.expressions().add( ASTNode.copySubtree( ast(), old ) );
        }
        array.expressions().add( create( annotationName, expressions( attrs ) ) );
        members.put( arrayName, array );
        // The whole annotation is rebuilt and swapped in; existing members keep their order and a
        // new member name is appended last.
        replace( annotation, members );
    }

    /**
     * Sets one attribute to a string value; null removes the attribute.
     */
    public void setAnnotationAttribute( final Annotation annotation, final String attrName, final Object value )
    {
        final Map<String, Expression> members = members( annotation );
        // Removing the last member turns the annotation into a marker one, and leaving only
        // "value" gives the single member form, e.g. @X(value = "a", b = "c") without b becomes
        // @X("a").
        if( value == null )
        {
            members.remove( attrName );
        }
        else
        {
            // The value is written through toString as a string literal; a List becomes an array
            // initializer instead.
            members.put( attrName, expression( value ) );
        }
        replace( annotation, members );
    }

    /**
     * Sets one attribute to an array of string values; null or an empty list removes the attribute.
     */
    public void setAttributeArray( final Annotation annotation, final String attrName, final List<Object> values )
    {
        final Map<String, Expression> members = members( annotation );
        // An empty list is treated like null, so no empty {} is written.
        if( values == null || values.isEmpty() )
        {
            members.remove( attrName );
        }
        else
        {
            members.put( attrName, expression( values ) );
        }
        replace( annotation, members );
    }

    public void removeAnnotation( final ASTNode node )
    {
        // Only queues the deletion; the node stays in the current AST until the commit parses
        // again.
        this.rewrite.remove( node, null );
    }

    /**
     * Applies the collected edits to the document and parses it again, unless a listener of the
     * document did so while the edits were applied: the nodes it read then stay those of the AST.
     */
    public void commitRewrite() throws BadLocationException
    {
        // Computes text edits from the queued changes against the current document, formatted with
        // the project's options including inherited ones, or with the default options when there
        // is no unit.
        final TextEdit edit = this.rewrite.rewriteAST( this.document,
            this.unit == null ? null : this.unit.getJavaProject().getOptions( true ) );
        // Remembers the current AST before applying, so a reparse done by a listener during apply
        // can be detected by identity.
        final CompilationUnit parsed = this.root;
        // Document listeners run during this call and may call initializeEditContext themselves.
        edit.apply( this.document );
        if( this.root == parsed )
        {
            initializeEditContext();
        }
    }

    // *** Building nodes ***

    private AST ast()
    {
        return this.root.getAST();
    }

    private void insert( final ASTNode parent, final Annotation annotation )
    {
        // Body declarations such as types, methods and fields expose their own modifiers property;
        // the other parent passed here, a method parameter, uses MODIFIERS2_PROPERTY.
        final ListRewrite modifiers = this.rewrite.getListRewrite( parent,
            parent instanceof BodyDeclaration ? ( (BodyDeclaration) parent ).getModifiersProperty()
                : SingleVariableDeclaration.MODIFIERS2_PROPERTY );
        // Inserting first puts the new annotation before the existing annotations and keywords,
        // e.g. @GET public void m().
        modifiers.insertFirst( annotation, null );
    }

    private void replace( final Annotation annotation, final Map<String, Expression> members )
    {
        // The type name is taken as written; a qualified one goes through typeName again, so
        // @a.b.X may be written back as @X with an added import.
        final Annotation created = create( annotation.getTypeName().getFullyQualifiedName(), members );
        this.rewrite.replace( annotation, created, null );
        // Later members calls for the same original node read this new node instead.
        this.replaced.put( annotation, created );
    }

    /**
     * A marker annotation without members, a single member one for a lone "value" member, else a
     * normal one.
     */
    @SuppressWarnings( "unchecked" )
    private Annotation create( final String typeName, final Map<String, Expression> members )
    {
        final Annotation annotation;
        // Null and empty both mean there are no members.
        if( members == null || members.isEmpty() )
        {
            annotation = ast().newMarkerAnnotation();
        }
        else if( members.size() == 1 && members.containsKey( VALUE ) )
        {
            // Only a lone member named exactly value takes the short form; a single other member,
            // e.g. name, stays a normal annotation @X(name = "a").
            final SingleMemberAnnotation single = ast().newSingleMemberAnnotation();
            single.setValue( members.get( VALUE ) );
            annotation = single;
        }
        else
        {
            final NormalAnnotation normal = ast().newNormalAnnotation();
            // Pairs follow the map's iteration order, which for the LinkedHashMaps built here is
            // insertion order.
            for( Map.Entry<String, Expression> member : members.entrySet() )
            {
                final MemberValuePair pair = ast().newMemberValuePair();
                pair.setName( ast().newSimpleName( member.getKey() ) );
                pair.setValue( member.getValue() );
                normal.values().add( pair );
            }
            annotation = normal;
        }
        // typeName may queue an import as a side effect.
        annotation.setTypeName( ast().newName( typeName( typeName ) ) );
        return annotation;
    }

    /**
     * Copies of the members of an annotation, by name.
     */
    private Map<String, Expression> members( final Annotation annotation )
    {
        final Map<String, Expression> members = new LinkedHashMap<String, Expression>();
        // Reads the pending replacement when there is one; a marker annotation has no members and
        // yields an empty map.
        final Annotation source = this.replaced.containsKey( annotation ) ? this.replaced.get( annotation ) : annotation;
        if( source instanceof SingleMemberAnnotation )
        {
            // Copied because the returned expressions are attached to a newly built annotation
            // while the source nodes keep their parent.
            members.put( VALUE, (Expression) ASTNode.copySubtree( ast(), ( (SingleMemberAnnotation) source ).getValue() ) );
        }
        else if( source instanceof NormalAnnotation )
        {
            for( Object o : ( (NormalAnnotation) source ).values() )
            {
                final MemberValuePair pair = (MemberValuePair) o;
                // Keys are member names as written; a name repeated in source keeps only the last
                // value, at the position of the first.
                members.put( pair.getName().getIdentifier(), (Expression) ASTNode.copySubtree( ast(), pair.getValue() ) );
            }
        }
        return members;
    }

    private Map<String, Expression> expressions( final Map<String, ? extends Object> attrs )
    {
        final Map<String, Expression> members = new LinkedHashMap<String, Expression>();
        if( attrs != null )
        {
            for( Map.Entry<String, ? extends Object> attr : attrs.entrySet() )
            {
                // Null values are skipped, so a key mapped to null adds no member.
                if( attr.getValue() != null )
                {
                    members.put( attr.getKey(), expression( attr.getValue() ) );
                }
            }
        }
        return members;
    }

    /**
     * A string literal, or an array initializer of string literals for a list.
     */
    @SuppressWarnings( "unchecked" )
    private Expression expression( final Object value )
    {
        if( value instanceof List )
        {
            final ArrayInitializer array = ast().newArrayInitializer();
            // Null entries are skipped, e.g. ["a", null, "b"] gives {"a", "b"}, and nested lists
            // become nested initializers.
            for( Object v : new ArrayList<Object>( (List<?>) value ) )
            {
                if( v != null )
                {
                    array.expressions().add( expression( v ) );
                }
            }
            return array;
        }
        final StringLiteral literal = ast().newStringLiteral();
        // setLiteralValue adds the surrounding quotes and escape sequences itself.
        literal.setLiteralValue( value.toString() );
        return literal;
    }

    /**
     * The name to write for a type: its simple name, after adding an import when the unit does not
     * see the type yet.
     */
    private String typeName( final String name )
    {
        final int dot = name.lastIndexOf( '.' );
        // A name with no dot is written as given and never imported.
        if( dot < 0 )
        {
            return name;
        }
        final String simple = name.substring( dot + 1 );
        final String pkg = name.substring( 0, dot );
        // No import is needed when this rewrite already added one or the type is in the unit's own
        // package, e.g. javax.ws.rs.Path in a unit of package javax.ws.rs.
        if( this.imported.contains( name )
            || ( this.root.getPackage() != null && this.root.getPackage().getName().getFullyQualifiedName().equals( pkg ) ) )
        {
            return simple;
        }
        for( Object o : this.root.imports() )
        {
            final ImportDeclaration imp = (ImportDeclaration) o;
            final String n = imp.getName().getFullyQualifiedName();
            // Static imports are ignored; an on-demand import such as javax.ws.rs.* or an exact
            // single-type import makes the simple name visible.
            if( !imp.isStatic() && ( imp.isOnDemand() ? n.equals( pkg ) : n.equals( name ) ) )
            {
                return simple;
            }
            // A single-type import of another type with the same simple name, e.g. com.x.Path,
            // blocks the short form, so the qualified name is written and no import is added; the
            // leading dot keeps com.x.MyPath from counting. Imports are checked in source order,
            // so whichever case comes first decides.
            if( !imp.isStatic() && !imp.isOnDemand() && n.endsWith( "." + simple ) ) //$NON-NLS-1$
            {
                return name;
            }
        }
        final ImportDeclaration imp = ast().newImportDeclaration();
        imp.setName( ast().newName( name ) );
        // The import goes after the existing ones and is recorded, so later calls in this rewrite
        // reuse it.
        this.rewrite.getListRewrite( this.root, CompilationUnit.IMPORTS_PROPERTY ).insertLast( imp, null );
        this.imported.add( name );
        return simple;
    }
}
