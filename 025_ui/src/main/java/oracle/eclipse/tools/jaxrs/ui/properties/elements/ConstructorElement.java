/*
 * Models a constructor as a JavaElement that offers only the Encoded annotation. A
 * MethodDeclaration matches only when isConstructor() is true, because ordinary methods share the
 * same JDT node class.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.JavaElementType;
import oracle.eclipse.tools.jaxrs.ui.properties.context.RestPropertyContentProvider;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * JavaElement for constructor
 *
 */
public class ConstructorElement extends JavaElement {

    public ConstructorElement( RestPropertyContentProvider webServicePropertyData ) {
        super(webServicePropertyData);
        generateAnnotationElements();
    }

    /**
     * Adds ConstructorElement specific annotations
     */
    protected void generateAnnotationElements() {
        addAnnotationElement(new EncodedAnnotationElement(this));
    }

    public JavaElementType getType() {
        return JavaElementType.CONSTRUCTOR;
    }

    public boolean isElementTypeNode( ASTNode node ) {
        return node instanceof MethodDeclaration ? ((MethodDeclaration) node).isConstructor()
                                                : false;
    }
}
