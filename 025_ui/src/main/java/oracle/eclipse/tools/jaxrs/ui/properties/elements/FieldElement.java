/*
 * Models a field declaration as a JavaElement that offers the parameter-binding annotations plus
 * Encoded and DefaultValue. isElementTypeNode matches FieldDeclaration nodes. A single JDT
 * FieldDeclaration can declare several variables, so one node and its annotations cover all of
 * them.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.JavaElementType;
import oracle.eclipse.tools.jaxrs.ui.properties.context.RestPropertyContentProvider;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;

/**
 * JavaElement for field
 *
 */
public class FieldElement extends JavaElement {

    public FieldElement( RestPropertyContentProvider webServicePropertyData ) {
        super(webServicePropertyData);
        // Each annotation element's constructor runs createElement at once against this element's
        // current AST node.
        generateAnnotationElements();
    }
    /**
     * Adds FieldElement specific annotations
     */
    @Override
    protected void generateAnnotationElements() {
        addAnnotationElement(new PathParamAnnotationElement(this));
        addAnnotationElement(new QueryParamAnnotationElement(this));
        addAnnotationElement(new FormParamAnnotationElement(this));
        addAnnotationElement(new MatrixParamAnnotationElement(this));
        addAnnotationElement(new CookieParamAnnotationElement(this));
        addAnnotationElement(new HeaderParamAnnotationElement(this));
        addAnnotationElement(new EncodedAnnotationElement(this));
        addAnnotationElement(new DefaultValueAnnotationElement(this));
    }

    public JavaElementType getType() {
        return JavaElementType.FIELD;
    }

    public boolean isElementTypeNode( ASTNode node ) {
        return node instanceof FieldDeclaration ? true : false;
    }
}
