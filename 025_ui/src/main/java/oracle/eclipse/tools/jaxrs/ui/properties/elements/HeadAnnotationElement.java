/*
 * Reports AnnotationType.Head, so the inherited presence-only EnablementAnnotationElement logic
 * adds or removes that annotation as a whole.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;

/**
 * Annotation element for Head
 *
 */
public final class HeadAnnotationElement extends EnablementAnnotationElement {

    public HeadAnnotationElement(final JavaElement parent) {
        super(parent);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.Head;
    }

}
