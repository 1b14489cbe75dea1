/*
 * Models the QueryParam annotation as a single-value element: storing and reading its value are
 * inherited from ValueAnnotationElement, and this class supplies only the annotation type.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

public final class QueryParamAnnotationElement extends ValueAnnotationElement {

	public QueryParamAnnotationElement(IJavaElement parent) {
		super(parent);
	}

	public IAnnotationType getAnnotationType() {
		return AnnotationType.QueryParam;
	}

}
