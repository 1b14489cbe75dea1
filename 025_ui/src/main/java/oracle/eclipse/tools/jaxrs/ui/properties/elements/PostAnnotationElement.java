/*
 * Models the Post annotation as an enablement-style element built on EnablementAnnotationElement,
 * supplying only its annotation type.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;

public final class PostAnnotationElement extends EnablementAnnotationElement {

	public PostAnnotationElement(JavaElement parent) {
		super(parent);
	}

	public AnnotationType getAnnotationType() {
		return AnnotationType.Post;
	}

}
