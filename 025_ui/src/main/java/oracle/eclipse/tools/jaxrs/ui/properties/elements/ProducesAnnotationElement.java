/*
 * Models the Produces annotation as a single-value element whose value handling is inherited from
 * ValueAnnotationElement; only the annotation type is defined here.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

public final class ProducesAnnotationElement extends ValueAnnotationElement {

	public ProducesAnnotationElement(IJavaElement parent) {
		super(parent);
	}

	public IAnnotationType getAnnotationType() {
		return AnnotationType.Produces;
	}

}
