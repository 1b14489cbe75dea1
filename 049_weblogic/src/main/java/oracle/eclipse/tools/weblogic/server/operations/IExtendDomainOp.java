/*
 * Declares, as a Sapphire executable element, which server's domain to extend and with which
 * templates. execute is delegated to DomainOperations, which builds a WLST script from these
 * values.
 */
package oracle.eclipse.tools.weblogic.server.operations;

import oracle.eclipse.tools.weblogic.server.operations.internal.DomainOperations;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * Extends the domain of a local server with templates, through offline WLST.
 */
public interface IExtendDomainOp extends ExecutableElement
{
    ElementType TYPE = new ElementType( IExtendDomainOp.class );

    /**
     * The id is looked up with ServerCore.findServer; it must name a local server with a domain
     * path, or execute returns an error status.
     */
    @Label( standard = "server" )
    @Required
    ValueProperty PROP_SERVERID = new ValueProperty( TYPE, "Serverid" ); //$NON-NLS-1$

    Value<String> getServerid();
    void setServerid( String value );

    /**
     * Templates are added in list order between readDomain and updateDomain.
     */
    @Label( standard = "templates" )
    @Type( base = ICreationTemplate.class )
    ListProperty PROP_TEMPLATES = new ListProperty( TYPE, "Templates" ); //$NON-NLS-1$

    ElementList<ICreationTemplate> getTemplates();

    @DelegateImplementation( DomainOperations.class )
    Status execute( ProgressMonitor monitor );
}
