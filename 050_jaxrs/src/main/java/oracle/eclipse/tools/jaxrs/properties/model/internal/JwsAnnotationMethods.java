package oracle.eclipse.tools.jaxrs.properties.model.internal;

import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

/**
 * The methods of {@link IJwsAnnotation}: they act on the annotation element behind the model.
 */
public final class JwsAnnotationMethods
{
    private JwsAnnotationMethods()
    {
    }

    public static String getId( final IJwsAnnotation annotation )
    {
        // the model types are named I + the annotation, e.g. IPath
        return annotation.type().getSimpleName().substring( 1 );
    }

    public static void setAnnotation( final IJwsAnnotation annotation )
    {
        ( (AnnotationResource) annotation.resource() ).annotationElement().setAnnotation();
        annotation.refresh();
    }

    public static void clearAnnotation( final IJwsAnnotation annotation )
    {
        ( (AnnotationResource) annotation.resource() ).annotationElement().clearAnnotation();
        annotation.refresh();
    }
}
