/*
 * Models the Provider annotation as an enablement-style element built on
 * EnablementAnnotationElement, supplying only its annotation type here.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;

public final class ProviderAnnotationElement extends EnablementAnnotationElement {

	public ProviderAnnotationElement(JavaElement parent) {
		super(parent);
	}

	public AnnotationType getAnnotationType() {
		return AnnotationType.Provider;
	}

}
