package oracle.eclipse.tools.cloud.profile;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;

/**
 * The account of a cloud connection: the server it reaches, the user and password it signs in
 * with, and the projects of the developer service the user works on.
 */
public interface ICloudProfile extends Element
{
    ElementType TYPE = new ElementType( ICloudProfile.class );

    // *** ConnectionName ***

    @Label( standard = "connection name" )
    @ReadOnly
    ValueProperty PROP_CONNECTION_NAME = new ValueProperty( TYPE, "ConnectionName" );

    Value<String> getConnectionName();

    // *** Url ***

    @Label( standard = "&URL" )
    @Required
    ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" );

    Value<String> getUrl();

    void setUrl( String url );

    // *** User ***

    @Label( standard = "&user" )
    @Required
    ValueProperty PROP_USER = new ValueProperty( TYPE, "User" );

    Value<String> getUser();

    void setUser( String user );

    // *** Password ***

    @Label( standard = "&password" )
    @SensitiveData
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" );

    Value<String> getPassword();

    void setPassword( String password );

    // *** Projects ***

    /**
     * The names of the developer service projects, separated by commas.
     */
    @Label( standard = "p&rojects" )
    ValueProperty PROP_PROJECTS = new ValueProperty( TYPE, "Projects" );

    Value<String> getProjects();

    void setProjects( String projects );
}
