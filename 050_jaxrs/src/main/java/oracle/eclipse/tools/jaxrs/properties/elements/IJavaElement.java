package oracle.eclipse.tools.jaxrs.properties.elements;

import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.JavaElementType;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * A Java declaration (class, constructor, field, method or method parameter) with the annotation
 * elements it offers.
 */
public interface IJavaElement
{
    JavaElementType getType();

    /**
     * Whether the node is a declaration of this element's kind.
     */
    boolean isElementTypeNode( ASTNode node );

    /**
     * The declaration node currently shown, or null.
     */
    ASTNode getASTNode();

    List<IAnnotationElement> getAnnotations();

    IAnnotationElement getAnnotation( IAnnotationType type );

    IJavaProject getJavaProject();

    IResource getResource();

    /**
     * Reads the source again and refreshes every annotation element.
     */
    void refresh();
}
