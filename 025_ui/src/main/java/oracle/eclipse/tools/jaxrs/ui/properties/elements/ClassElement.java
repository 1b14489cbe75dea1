/*
 * Models a class declaration as a JavaElement and registers the six annotation elements a class
 * can carry, so the property views can read and edit them. isElementTypeNode accepts only
 * TypeDeclaration nodes, which in JDT cover classes and interfaces; enum and annotation type
 * declarations are separate node kinds.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.JavaElementType;
import oracle.eclipse.tools.jaxrs.ui.properties.context.RestPropertyContentProvider;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * JavaElement for class
 *
 */
public class ClassElement extends JavaElement {

    public ClassElement( RestPropertyContentProvider webServicePropertyData ) {
        super(webServicePropertyData);
        // Each annotation element's constructor runs createElement at once against this element's
        // current AST node.
        generateAnnotationElements();
    }

    /**
     * Adds ClassElement specific annotations
     */
    protected void generateAnnotationElements() {
        addAnnotationElement(new PathAnnotationElement(this));
        addAnnotationElement(new ApplicationPathAnnotationElement(this));
        addAnnotationElement(new ProducesAnnotationElement(this));
        addAnnotationElement(new ConsumesAnnotationElement(this));
        addAnnotationElement(new EncodedAnnotationElement(this));
        addAnnotationElement(new ProviderAnnotationElement(this));
    }

    public JavaElementType getType() {
        return JavaElementType.CLASS;
    }

    public boolean isElementTypeNode( ASTNode node ) {
        return node instanceof TypeDeclaration ? true : false;
    }
}
