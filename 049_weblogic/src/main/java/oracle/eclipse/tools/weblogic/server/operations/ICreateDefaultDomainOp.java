/*
 * Declares, as a Sapphire executable element, the inputs for creating a new domain: runtime,
 * domain name, parent folder, admin credentials, admin port and extra templates. execute is
 * delegated to DomainOperations, which turns these values into a WLST script.
 */
package oracle.eclipse.tools.weblogic.server.operations;

import oracle.eclipse.tools.weblogic.server.operations.internal.DomainOperations;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * Creates a domain with the runtime's WebLogic template plus the listed templates, through
 * offline WLST.
 */
public interface ICreateDefaultDomainOp extends ExecutableElement
{
    ElementType TYPE = new ElementType( ICreateDefaultDomainOp.class );

    /**
     * The text is looked up with ServerCore.findRuntime; a runtime without a WebLogic home makes
     * execute return an error status.
     */
    @Label( standard = "runtime" )
    @Required
    ValueProperty PROP_RUNTIMEID = new ValueProperty( TYPE, "Runtimeid" ); //$NON-NLS-1$

    Value<String> getRuntimeid();
    void setRuntimeid( String value );

    /**
     * The domain folder is the location joined with this name.
     */
    @Label( standard = "domain name" )
    @Required
    @DefaultValue( text = "base_domain" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );

    /**
     * Without a location, execute stops with an error status before writing any script.
     */
    @Label( standard = "location" )
    @Type( base = Path.class )
    @Required
    ValueProperty PROP_LOCATION = new ValueProperty( TYPE, "Location" ); //$NON-NLS-1$

    Value<Path> getLocation();
    void setLocation( String value );
    void setLocation( Path value );

    /**
     * Written as the admin user's name in the script.
     */
    @Label( standard = "user name" )
    @Required
    @DefaultValue( text = "weblogic" )
    ValueProperty PROP_USERNAME = new ValueProperty( TYPE, "Username" ); //$NON-NLS-1$

    Value<String> getUsername();
    void setUsername( String value );

    /**
     * Written quoted into a temporary script file that is deleted after WLST runs.
     */
    @Label( standard = "password" )
    @Required
    @SensitiveData
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" ); //$NON-NLS-1$

    Value<String> getPassword();
    void setPassword( String value );

    /**
     * Set as the AdminServer's ListenPort; 7001 is used when nothing is entered.
     */
    @Label( standard = "port" )
    @Type( base = Integer.class )
    @DefaultValue( text = "7001" )
    ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" ); //$NON-NLS-1$

    Value<Integer> getPort();
    void setPort( String value );
    void setPort( Integer value );

    /**
     * Each template is added after the base template and before the domain is written.
     */
    @Label( standard = "templates" )
    @Type( base = ICreationTemplate.class )
    ListProperty PROP_TEMPLATES = new ListProperty( TYPE, "Templates" ); //$NON-NLS-1$

    ElementList<ICreationTemplate> getTemplates();

    /**
     * Runs the static DomainOperations.execute that takes this element type.
     */
    @DelegateImplementation( DomainOperations.class )
    Status execute( ProgressMonitor monitor );
}
