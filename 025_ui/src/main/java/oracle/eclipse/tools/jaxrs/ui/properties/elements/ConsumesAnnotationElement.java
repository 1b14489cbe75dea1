/*
 * Reports AnnotationType.Consumes as its type, so the inherited ValueAnnotationElement logic reads
 * and writes that annotation; nothing else is overridden.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

/**
 * Annotation element for Consumes
 *
 */
public final class ConsumesAnnotationElement extends ValueAnnotationElement {

    public ConsumesAnnotationElement(IJavaElement parent) {
        super(parent);
    }

    @Override
    public IAnnotationType getAnnotationType() {
        return AnnotationType.Consumes;
    }
}
