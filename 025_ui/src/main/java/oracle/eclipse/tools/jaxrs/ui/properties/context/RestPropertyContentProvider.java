/*
 * Keeps the model behind the JAX-RS property pages. It tracks which Java declaration (class,
 * constructor, method, field or method parameter) encloses the editor selection, and it forwards
 * annotation edits from the pages to an ASTPropertyInvocationContext. selectionChanged builds a
 * fresh context from the editor's document and selection, then picks one of five element objects
 * that all share this provider, and refreshes it. Each edit method runs one context operation
 * followed by commitRewrite inside SafeRunner, so an exception is handled there under the
 * update-failure message instead of reaching the caller. After startListening, every document
 * change re-initializes the context and refreshes the selected element; dispose detaches the
 * listener and the position updater.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.context;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.JavaElementType;
import oracle.eclipse.tools.jaxrs.properties.context.ASTPropertyInvocationContext;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.ui.properties.Messages;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.ClassElement;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.ConstructorElement;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.FieldElement;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.JavaElement;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.MethodElement;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.MethodParameterElement;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This class acts as a model for Property editor pages.
 * 
 */
@SuppressWarnings( "restriction" )
public final class RestPropertyContentProvider implements IDocumentListener, ISelectionProvider
{

    /**
     * Holds one of the five element fields below or null; null makes isEmpty true and makes
     * refresh and update skip the element step.
     */
    private JavaElement currentSelection;
    /**
     * Stays null until the first selectionChanged; refresh, update and every edit method call it
     * directly, so they must not run before a selection has been processed.
     */
    private ASTPropertyInvocationContext astContext;
    /**
     * Taken from the editor input in selectionChanged and exposed only through
     * getIcompilationUnit.
     */
    private ICompilationUnit icompilationUnit;

    /**
     * Each element is created once and handed this provider; getJavaElement returns these same
     * instances, so the current selection is always one of them or null.
     */
    private final ClassElement classElement = new ClassElement( this );
    private final ConstructorElement constructorElement = new ConstructorElement( this );
    private final MethodElement methodElement = new MethodElement( this );
    private final FieldElement fieldElement = new FieldElement( this );
    private final MethodParameterElement methodParameterElement = new MethodParameterElement( this );

    public void rewriteAnnotation( final Annotation annotation, final String attrName,
        final Object value )
    {
        // Sets a single attribute value on the existing annotation, then commits so the change
        // reaches the document.
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    astContext.setAnnotationAttribute( annotation, attrName, value );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    /**
     * Same as rewriteAnnotation but writes the attribute as an array of the given values.
     */
    public void rewriteAnnotationAsArrayAttributes( final Annotation annotation,
        final String attrName, final List< Object > value )
    {
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    astContext.setAttributeArray( annotation, attrName, value );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    public void addAnnotation( final BodyDeclaration parent, final String fullyQualifiedName,
        final Map< String, String > attrs )
    {
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    // A null or empty map produces a marker annotation with no parentheses; any
                    // entry produces a normal annotation carrying those attributes.
                    if( attrs != null && !attrs.isEmpty() )
                        astContext.addAnnotation( parent, fullyQualifiedName, attrs );
                    else
                        astContext.addMarkerAnnotation( parent, fullyQualifiedName );
                    // Commits after either branch, so the marker and the normal annotation are
                    // both written back.
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    public void addAnnotationAsArrayAttributes( final BodyDeclaration parent,
        final String fullyQualifiedName, final Map< String, List< Object > > attrs )
    {
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    // Same null-or-empty rule as addAnnotation, but each attribute value is a list
                    // written as an array.
                    if( attrs != null && !attrs.isEmpty() )
                        astContext.addAnnotationAttributeArray( parent, fullyQualifiedName, attrs );
                    else
                        astContext.addMarkerAnnotation( parent, fullyQualifiedName );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    /**
     * Overload for method parameter declarations, with the same marker-versus-attributes rule.
     */
    public void addAnnotation( final SingleVariableDeclaration parent,
        final String fullyQualifiedName, final Map< String, String > attrs )
    {
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    if( attrs != null && !attrs.isEmpty() )
                        astContext.addAnnotation( parent, fullyQualifiedName, attrs );
                    else
                        astContext.addMarkerAnnotation( parent, fullyQualifiedName );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    /**
     * Parameter overload of the array-attribute variant; an empty or null map again yields a
     * marker annotation.
     */
    public void addAnnotationAsArrayAttributes( final SingleVariableDeclaration parent,
        final String fullyQualifiedName, final Map< String, List< Object > > attrs )
    {
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    if( attrs != null && !attrs.isEmpty() )
                        astContext.addAnnotationAttributeArray( parent, fullyQualifiedName, attrs );
                    else
                        astContext.addMarkerAnnotation( parent, fullyQualifiedName );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    public void addAnnotationWithArrayMember( final BodyDeclaration parent,
        final String fullyQualifiedName, final String arrayName,
        final String annotationName, final Map< String, String > attrs )
    {
        // Unlike the addAnnotation overloads, attrs is passed on unchanged with no empty check.
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    astContext.addAnnotationWithArrayMember( parent, fullyQualifiedName, arrayName,
                        annotationName, attrs );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    public void addAnnotationArrayMember( final Annotation annotation, final String arrayName,
        final String annotationName, final Map< String, String > attrs )
    {
        // Adds one nested annotation to the named array member of an existing annotation.
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    astContext.addAnnotationArrayMember( annotation, arrayName, annotationName,
                        attrs );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    public void setAttributeArray( final Annotation annotation, final String attrName,
        final List< Object > values )
    {
        final ISafeRunnable code = new SafeRunnable( Messages.properties_annotation_update_failure )
            {
                @Override
                public void run() throws Exception
                {
                    astContext.setAttributeArray( annotation, attrName, values );
                    astContext.commitRewrite();
                }
            };
        SafeRunner.run( code );
    }

    /**
     * A null node does nothing: no rewrite is attempted and no error is shown.
     */
    public void removeAnnotation( final ASTNode node )
    {
        if( node != null )
        {
            final ISafeRunnable code = new SafeRunnable(
                Messages.properties_annotation_update_failure )
                {
                    @Override
                    public void run() throws Exception
                    {
                        astContext.removeAnnotation( node );
                        astContext.commitRewrite();
                    }
                };
            SafeRunner.run( code );
        }
    }

    /**
     * Re-initializes the edit context and then asks the element to refresh from its declaration
     * node; update follows the same steps but calls the element's update instead.
     */
    public void refresh()
    {
        this.astContext.initializeEditContext();
        if( this.currentSelection != null )
            this.currentSelection.refresh( this.getCurrentElementTypeNode() );
    }

    public void update()
    {
        this.astContext.initializeEditContext();
        if( this.currentSelection != null )
            this.currentSelection.update( this.getCurrentElementTypeNode() );
    }

    /*
     * Tests whether the given text selection lies in a different
     * element declaration than the current selection.
     */
    public boolean hasSelectionChanged( final TextSelection selection )
    {
        // With no current element this always reports a change, so the caller rebuilds the
        // selection.
        if( !this.isEmpty() )
        {
            final Position pos = new Position( selection.getOffset(), selection.getLength() );

            // Resolves the new offset and length against the existing context instead of building
            // a new one.
            ASTNode node = this.astContext.findContainingNode( pos );

            // A constructor declaration that none of the element objects claims yields null here,
            // which never equals the current node, so the result is true.
            node = this.findElementTypeNode( node );

            if( this.currentSelection.getASTNode().equals( node ) )
                return false;

            return true;
        }
        return true;
    }

    /*
     * Rebuilds the AST context for the editor's selection and
     * selects the element declaration that contains it.
     */
    public void selectionChanged( final ITextEditor editor, final TextSelection selection )
    {
        final IDocumentProvider provider = editor.getDocumentProvider();
        final IEditorInput input = editor.getEditorInput();
        final IDocument document = provider.getDocument( input );
        // Allows an offset equal to the text length, the caret at the end; for a 100-character
        // document offset 100 passes and 101 leaves the previous state untouched.
        if( document.get() != null && document.get().length() >= selection.getOffset() )
        {
            // Casts the input's Java element to a compilation unit, so the editor must be showing
            // a compilation unit.
            this.icompilationUnit = (ICompilationUnit) JavaUI.getEditorInputJavaElement( input );
            // Removes the old context's position updater before replacing it, so only one context
            // tracks positions in the document.
            if( this.astContext != null )
                this.astContext.removePositionUpdater();
            this.astContext = new ASTPropertyInvocationContext( this.icompilationUnit,
                document, selection.getOffset(), selection.getLength() );
            this.astContext.addPositionUpdater();
            // The no-argument form uses the offset and length given to the constructor above.
            final ASTNode node = this.astContext.findContainingNode();
            // When no supported declaration encloses the node, getElement returns null and the
            // provider becomes empty.
            this.setSelection( getElement( node ) );
            // Refreshes only after the selection is set, because refresh uses currentSelection to
            // find the declaration node.
            this.refresh();
        }
    }

    private JavaElement getElement( final ASTNode node )
    {
        final JavaElementType type = this.findElementType( node );
        return this.getJavaElement( type );
    }

    /*
     * Work up the AST from a node
     * until we hit the element declaration.
     * Return type according to which
     * declaration type we found.
     */
    private JavaElementType findElementType( ASTNode node )
    {
        // At each level the class check runs first, so a node nested in a method is matched by the
        // method before the walk reaches its class. A constructor that no element claims stops the
        // search with null instead of climbing to the enclosing class.
        while( node != null )
        {
            if( this.classElement.isElementTypeNode( node ) )
                return this.classElement.getType();
            if( this.constructorElement.isElementTypeNode( node ) )
                return this.constructorElement.getType();
            else if( this.methodElement.isElementTypeNode( node ) )
                return this.methodElement.getType();
            else if( this.fieldElement.isElementTypeNode( node ) )
                return this.fieldElement.getType();
            else if( this.methodParameterElement.isElementTypeNode( node ) )
                return this.methodParameterElement.getType();
            else if( this.unsupportedNode( node ) )
                return null;
            node = node.getParent();
        }

        /*
         * We didn't find an element declaration
         * up this nodes tree so return null.
         */
        return null;
    }

    /**
     * Similar to {@link #findElementType(ASTNode)} but returns the declaration
     * node itself and does not look for constructor elements.
     */
    private ASTNode findElementTypeNode( ASTNode node )
    {

        // Has no constructor step, so a constructor declaration not claimed by the remaining
        // elements reaches unsupportedNode and returns null.
        while( node != null )
        {
            if( this.classElement.isElementTypeNode( node ) )
                return node;
            else if( this.methodElement.isElementTypeNode( node ) )
                return node;
            else if( this.fieldElement.isElementTypeNode( node ) )
                return node;
            else if( this.methodParameterElement.isElementTypeNode( node ) )
                return node;
            else if( this.unsupportedNode( node ) )
                return null;
            node = node.getParent();
        }

        /*
         * We didn't find an element declaration
         * up this nodes tree so return null.
         */
        return null;
    }

    /*
     * Check if this is node we don't currently support
     */
    private boolean unsupportedNode( final ASTNode node )
    {
        // True only for a MethodDeclaration flagged as a constructor; every other node lets the
        // upward walk continue.
        if( node instanceof MethodDeclaration )
            if( ( (MethodDeclaration) node ).isConstructor() )
                return true;
        return false;
    }

    /**
     * Returns the tab of the first annotation element matching the nearest annotation around the
     * selection; it returns null when the provider is empty, when the selection is not inside an
     * annotation, or when nothing matches.
     */
    public String getSelectionTabIdentifier( final TextSelection selection )
    {
        if( !this.isEmpty() )
        {
            final Position pos = new Position( selection.getOffset(), selection.getLength() );

            final ASTNode node = this.astContext.findContainingNode( pos );
            final JavaElementType elementType = this.findElementType( node );
            final JavaElement element = this.getJavaElement( elementType );

            final Annotation annotationNode = this.findAnnotationNode( node );

            if( annotationNode != null )
            {
                // JDT gives the name as spelled in source, so an imported annotation yields its
                // simple name and a qualified one yields the dotted name.
                final String name = annotationNode.getTypeName().getFullyQualifiedName();
                for( final IAnnotationElement annotationElement : element.getAnnotations() )
                {
                    // List order decides: the first element whose name equals or contains the
                    // annotation name wins.
                    if( annotationElement.isEqual( name ) || annotationElement.contains( name ) )
                    {
                        return annotationElement.getTabIdentifier();
                    }
                }
            }
        }

        return null;
    }

    private Annotation findAnnotationNode( ASTNode node )
    {
        // Climbs parents until any Annotation node, so a selection inside an annotation's
        // arguments still finds the annotation itself.
        while( node != null )
        {
            if( node instanceof Annotation )
                return (Annotation) node;
            node = node.getParent();
        }
        return null;
    }

    private JavaElement getJavaElement( final JavaElementType type )
    {
        // A null type, as returned when no declaration was found, maps to null, as does any enum
        // constant not listed.
        if( type != null )
            switch( type )
            {
                case FIELD:
                    return this.fieldElement;
                case CLASS:
                    return this.classElement;
                case CONSTRUCTOR:
                    return this.constructorElement;
                case METHOD:
                    return this.methodElement;
                case METHODPARAMETER:
                    return this.methodParameterElement;
                default:
                    break;
            }
        return null;
    }

    private ASTNode getCurrentElementTypeNode()
    {
        // Starts from the context's original selection node and uses the current element's own
        // test; callers check that currentSelection is not null first.
        ASTNode node = this.astContext.findContainingNode();
        while( node != null )
        {
            if( this.currentSelection.isElementTypeNode( node ) )
                return node;
            node = node.getParent();
        }
        return null;
    }

    private void addDocumentListener()
    {
        // Returns quietly when there is no context or document yet, so startListening before any
        // selection registers nothing.
        if( this.astContext == null || this.astContext.getDocument() == null )
        {
            return;
        }

        // Registers on the document of the context current at this moment.
        this.astContext.getDocument().addDocumentListener( this );
    }

    private void removeDocumentListener()
    {
        if( this.astContext == null || this.astContext.getDocument() == null )
        {
            return;
        }

        this.astContext.getDocument().removeDocumentListener( this );
    }

    public boolean isEmpty()
    {
        if( this.currentSelection == null )
            return true;
        return false;
    }

    public void startListening()
    {
        this.addDocumentListener();
    }

    public void dispose()
    {
        // Detaches from the current context's document first, then stops its position updater if a
        // context exists.
        this.removeDocumentListener();
        if( this.astContext != null )
        {
            this.astContext.removePositionUpdater();
        }
    }

    @Override
    public void documentAboutToBeChanged( final DocumentEvent event )
    {
    }

    @Override
    public void documentChanged( final DocumentEvent event )
    {
        // Each document edit re-parses and refreshes the selected element, so the pages follow the
        // text.
        this.refresh();
    }

    /**
     * Listeners are not stored, so setSelection notifies no one; this method and
     * removeSelectionChangedListener do nothing.
     */
    @Override
    public void addSelectionChangedListener( final ISelectionChangedListener listener )
    {
    }

    @Override
    public ISelection getSelection()
    {
        // JavaElement must be an ISelection for this to compile, so the current element is handed
        // out directly, or null when empty.
        return this.currentSelection;
    }

    @Override
    public void removeSelectionChangedListener( final ISelectionChangedListener listener )
    {
    }

    @Override
    public void setSelection( final ISelection selection )
    {
        // Anything that is not a JavaElement, including null, clears the selection.
        if( selection instanceof JavaElement )
            this.currentSelection = (JavaElement) selection;
        else
            this.currentSelection = null;
    }

    public ICompilationUnit getIcompilationUnit()
    {
        return this.icompilationUnit;
    }

}
