/*
 * Base of the WebLogic descriptor roots in this package, carrying the version attribute of the
 * root element typed as WebLogicServerVersionEx. When the attribute is absent, the value falls
 * back to the release that WebLogicServerVersionDefaultValueProvider computes.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import oracle.eclipse.tools.weblogic.WebLogicServerVersionEx;
import oracle.eclipse.tools.weblogic.descriptors.common.internal.WebLogicServerVersionDefaultValueProvider;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A WebLogic deployment descriptor; its version attribute names the server release it targets.
 */
public interface IWebLogicDescriptor

    extends Element

{
    ElementType TYPE = new ElementType( IWebLogicDescriptor.class );

    // *** ServerVersion ***

    @Label( standard = "server version" )
    @Type( base = WebLogicServerVersionEx.class )
    @XmlBinding( path = "@version" )
    @Service( impl = WebLogicServerVersionDefaultValueProvider.class )

    ValueProperty PROP_SERVER_VERSION = new ValueProperty( TYPE, "ServerVersion" ); //$NON-NLS-1$

    /**
     * A missing attribute together with an undetected runtime leaves this value empty.
     */
    Value<WebLogicServerVersionEx> getServerVersion();
    /**
     * There are two setters: the string form writes the text as given, and the typed form converts
     * the value first.
     */
    void setServerVersion( String value );
    void setServerVersion( WebLogicServerVersionEx value );
}
