/*
 * Reports AnnotationType.Get, so the inherited presence-only EnablementAnnotationElement logic
 * adds or removes that annotation as a whole.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;

/**
 * Annotation element for Get
 *
 */
public final class GetAnnotationElement extends EnablementAnnotationElement {

    public GetAnnotationElement(final JavaElement parent) {
        super(parent);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.Get;
    }

}
