package oracle.eclipse.tools.jaxrs.launcher.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;

/**
 * A request a JAX-RS resource class answers: a resource method or sub-resource locator, with the
 * path relative to the application, e.g. "hello/{name}".
 */
public interface IJaxrsMethod extends Element
{
    ElementType TYPE = new ElementType( IJaxrsMethod.class );

    @Label( standard = "path" )
    @ReadOnly
    ValueProperty PROP_PATH = new ValueProperty( TYPE, "Path" );

    Value<String> getPath();

    /**
     * The HTTP method (GET, POST, ...), none for a sub-resource locator.
     */
    @Label( standard = "HTTP method" )
    @ReadOnly
    ValueProperty PROP_HTTP_METHOD = new ValueProperty( TYPE, "HttpMethod" );

    Value<String> getHttpMethod();

    @Label( standard = "Java method" )
    @ReadOnly
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();
}
