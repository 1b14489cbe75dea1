/*
 * Describes a Java method in the REST properties model. Construction fills in the annotation
 * elements that may be applied to a method, each given this element as its parent, and
 * isElementTypeNode decides which syntax-tree nodes count as methods.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.JavaElementType;
import oracle.eclipse.tools.jaxrs.ui.properties.context.RestPropertyContentProvider;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class MethodElement extends JavaElement {

	public MethodElement(RestPropertyContentProvider restPropertyData) {
		super(restPropertyData);
		// Called from the constructor, so an overriding generateAnnotationElements runs before any
		// subclass fields are initialized.
		generateAnnotationElements();
	}

	protected void generateAnnotationElements() {
		addAnnotationElement(new PathAnnotationElement(this));
		addAnnotationElement(new GetAnnotationElement(this));
		addAnnotationElement(new DeleteAnnotationElement(this));
		addAnnotationElement(new PutAnnotationElement(this));
		addAnnotationElement(new PostAnnotationElement(this));
		addAnnotationElement(new HeadAnnotationElement(this));
		addAnnotationElement(new ProducesAnnotationElement(this));
		addAnnotationElement(new ConsumesAnnotationElement(this));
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
		return JavaElementType.METHOD;
	}

	@Override
	public boolean isElementTypeNode(ASTNode node) {
		// Only non-constructor method declarations match: a declaration such as void find() gives
		// true, while a constructor such as Resource() gives false.
		if ((node instanceof MethodDeclaration)
				&& !((MethodDeclaration) node).isConstructor()) {
			return true;
		}
		return false;
	}

}
