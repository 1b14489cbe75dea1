package oracle.eclipse.tools.jaxrs.properties;

/**
 * A Java annotation that the REST properties view edits.
 */
public interface IAnnotationType
{
    String getFullyQualifiedName();

    String getSimpleName();

    /**
     * The text shown for the annotation, e.g. on its properties tab.
     */
    String getLabel();

    /**
     * True for annotations that carry no attributes and are only present or absent.
     */
    boolean isMarker();
}
