/*
 * Walks the AST just far enough to find one annotation of a declaration and hands it to an
 * IAnnotationElement. For each matching annotation, the element gets the node through setNode and
 * then its members through the parse method for that annotation's form. The declaration is read
 * from the parent IJavaElement on every node, so the visitor always uses the parent's current
 * node.
 */
package oracle.eclipse.tools.jaxrs.properties.context;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;

/**
 * Finds the annotation of an element on its declaration and hands its node and attribute values
 * to the element. Only the declaration's own modifiers are looked at, not the members or the body
 * it contains.
 */
public final class AnnotationVisitor extends ASTVisitor
{
    private final IAnnotationElement element;
    private final IJavaElement parent;

    public AnnotationVisitor( final IAnnotationElement element, final IJavaElement parent )
    {
        this.element = element;
        this.parent = parent;
    }

    @Override
    public boolean preVisit2( final ASTNode node )
    {
        final ASTNode declaration = this.parent.getASTNode();
        // Only the declaration and its direct children are visited, so the walk must start at the
        // declaration or one of its children; started higher up it finds nothing. Annotations on
        // the members of a type are grandchildren and are skipped.
        return node == declaration || node.getParent() == declaration;
    }

    @Override
    public boolean visit( final MarkerAnnotation node )
    {
        found( node );
        // Returning false skips the annotation's children, so annotations nested in its members
        // are never matched.
        return false;
    }

    @Override
    public boolean visit( final NormalAnnotation node )
    {
        if( found( node ) )
        {
            this.element.parseNormalAnnotationMemberPairs( node );
        }
        return false;
    }

    @Override
    public boolean visit( final SingleMemberAnnotation node )
    {
        if( found( node ) )
        {
            this.element.parseSingleMemberAnnotation( node );
        }
        return false;
    }

    private boolean found( final Annotation node )
    {
        // The name as written, simple or qualified, decides the match; every matching annotation
        // calls setNode, so with repeats the last one is kept.
        if( this.element.isEqual( node.getTypeName().getFullyQualifiedName() ) )
        {
            this.element.setNode( node );
            return true;
        }
        return false;
    }
}
