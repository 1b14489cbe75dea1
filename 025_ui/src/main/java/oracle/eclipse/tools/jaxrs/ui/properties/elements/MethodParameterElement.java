/*
 * Describes a parameter of a Java method in the REST properties model, registering the
 * parameter-level annotation elements at construction and recognising matching syntax-tree nodes
 * in isElementTypeNode.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.JavaElementType;
import oracle.eclipse.tools.jaxrs.ui.properties.context.RestPropertyContentProvider;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

public class MethodParameterElement extends JavaElement {

	public MethodParameterElement(RestPropertyContentProvider restPropertyData) {
		super(restPropertyData);
		generateAnnotationElements();
	}

	protected void generateAnnotationElements() {
		addAnnotationElement(new PathParamAnnotationElement(this));
		addAnnotationElement(new EncodedAnnotationElement(this));
		addAnnotationElement(new QueryParamAnnotationElement(this));
		addAnnotationElement(new FormParamAnnotationElement(this));
		addAnnotationElement(new MatrixParamAnnotationElement(this));
		addAnnotationElement(new CookieParamAnnotationElement(this));
		addAnnotationElement(new HeaderParamAnnotationElement(this));
		addAnnotationElement(new DefaultValueAnnotationElement(this));
	}

	public JavaElementType getType() {
		return JavaElementType.METHODPARAMETER;
	}

	@Override
	public boolean isElementTypeNode(ASTNode astNode) {
		// Accepts only single-variable declarations that sit in a method declaration's parameter
		// list, so fields, local variables and lambda parameters are rejected here.
		if (astNode instanceof SingleVariableDeclaration
				&& astNode.getLocationInParent() == MethodDeclaration.PARAMETERS_PROPERTY) {
			ASTNode parent = astNode;
			// Walks up the ancestors and returns true at the first method declaration that is not
			// a constructor; a constructor ancestor does not end the walk, and reaching the root
			// gives false.
			while (parent != null) {
				parent = parent.getParent();
				if (parent instanceof MethodDeclaration) {
					if (!((MethodDeclaration) parent).isConstructor()) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
