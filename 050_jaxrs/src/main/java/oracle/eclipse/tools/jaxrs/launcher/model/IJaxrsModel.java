/*
 * A Sapphire element type holding the launch settings of a JAX-RS resource. Each value property is
 * declared as a constant registered against TYPE, with a getter and setters. Port and EnableWadl
 * are typed as Integer and Boolean and have setters taking both text and the typed value. Hostname
 * and Port are required and default to localhost and 7001, EnableWadl defaults to false, and the
 * others have no default. Methods is a list of IJaxrsMethod elements.
 */
package oracle.eclipse.tools.jaxrs.launcher.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Required;

/**
 * The settings of a JAX-RS resource launch: the server address, the application's context root,
 * the request to send, and the resource class (project and type) whose methods can be requested.
 */
public interface IJaxrsModel extends Element
{
    /**
     * Built from this interface; every property constant below is registered against it.
     */
    ElementType TYPE = new ElementType( IJaxrsModel.class );

    // *** Hostname ***

    @Label( standard = "&host name" )
    @Required
    @DefaultValue( text = "localhost" )
    ValueProperty PROP_HOST_NAME = new ValueProperty( TYPE, "Hostname" );

    Value<String> getHostname();

    void setHostname( String hostname );

    // *** Port ***

    @Type( base = Integer.class )
    @Label( standard = "&port" )
    @Required
    @NumericRange( min = "1", max = "65535" )
    @DefaultValue( text = "7001" )
    ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" );

    /**
     * Unset gives the default 7001; a value outside 1 to 65535 breaks the range declared above.
     */
    Value<Integer> getPort();

    /**
     * Takes the port as text, so a value can be set before it is known to be a valid number.
     */
    void setPort( String port );

    void setPort( Integer port );

    // *** ContextRoot ***

    @Label( standard = "&context root" )
    ValueProperty PROP_CONTEXT_ROOT = new ValueProperty( TYPE, "ContextRoot" );

    /**
     * Not required and with no default, so it may be unset.
     */
    Value<String> getContextRoot();

    void setContextRoot( String contextRoot );

    // *** EnableWadl ***

    @Type( base = Boolean.class )
    @Label( standard = "request the &WADL description" )
    @DefaultValue( text = "false" )
    ValueProperty PROP_ENABLE_WADL = new ValueProperty( TYPE, "EnableWadl" );

    /**
     * Unset gives the default false.
     */
    Value<Boolean> isEnableWadl();

    void setEnableWadl( String enableWadl );

    void setEnableWadl( Boolean enableWadl );

    // *** RequestUrl ***

    @Label( standard = "&request" )
    ValueProperty PROP_REQUEST_URL = new ValueProperty( TYPE, "RequestUrl" );

    Value<String> getRequestUrl();

    void setRequestUrl( String requestUrl );

    // *** Project ***

    @Label( standard = "project" )
    ValueProperty PROP_PROJECT = new ValueProperty( TYPE, "Project" );

    /**
     * Together with Type, it names the resource class; the in-memory resource reads Methods again
     * when either changes.
     */
    Value<String> getProject();

    void setProject( String project );

    // *** Type ***

    @Label( standard = "resource class" )
    ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" );

    /**
     * A fully qualified type name, since the resource looks it up with findType.
     */
    Value<String> getType();

    void setType( String type );

    // *** Methods ***

    /**
     * The requests the resource class answers, read from its annotations.
     */
    @Type( base = IJaxrsMethod.class )
    @Label( standard = "methods" )
    ListProperty PROP_METHODS = new ListProperty( TYPE, "Methods" );

    /**
     * Filled from the resource class's annotations; the list cannot be edited through the model.
     */
    ElementList<IJaxrsMethod> getMethods();
}
