/*
 * Reports AnnotationType.Delete, so the inherited presence-only EnablementAnnotationElement logic
 * adds or removes that annotation as a whole.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;

/**
 * Annotation element for Delete
 *
 */
public final class DeleteAnnotationElement extends EnablementAnnotationElement {

    public DeleteAnnotationElement(final JavaElement parent) {
        super(parent);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.Delete;
    }

}
