package oracle.eclipse.tools.jaxrs.properties.model;

import oracle.eclipse.tools.jaxrs.properties.model.internal.JwsAnnotationMethods;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;

/**
 * The form model of one annotation of a Java declaration, backed by its annotation element.
 */
public interface IJwsAnnotation extends Element
{
    ElementType TYPE = new ElementType( IJwsAnnotation.class );

    /**
     * The annotation's name, e.g. "Path"; the properties form of the annotation is named after it.
     */
    @DelegateImplementation( JwsAnnotationMethods.class )
    String getId();

    /**
     * Adds the annotation to the declaration unless it is there.
     */
    @DelegateImplementation( JwsAnnotationMethods.class )
    void setAnnotation();

    /**
     * Removes the annotation from the declaration.
     */
    @DelegateImplementation( JwsAnnotationMethods.class )
    void clearAnnotation();
}
