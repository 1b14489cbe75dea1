/*
 * Declares the root of the credential configuration, stored under a credentials XML element. It
 * inherits the HTTPS keystore settings and adds a path and password for an X.509 server keystore
 * and an X.509 client keystore. Each value maps to a child element of the same root, so all eight
 * settings sit side by side in one file. Keystore paths are typed as Path, and every password
 * property is flagged as sensitive data.
 */
package oracle.eclipse.tools.weblogic.credential.model;

import oracle.eclipse.tools.weblogic.credential.WeblogicCredentialDefaults;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The credentials the tools use: HTTPS keystores and the X.509 keystores of servers and clients,
 * kept in the workspace's credential configuration.
 */
@RootXmlBinding( elementName = "credentials" )
public interface ICredentialInfo extends IHttpsKeystore
{
    /**
     * The element type used to declare the four properties below; it hides IHttpsKeystore.TYPE
     * inside this interface.
     */
    ElementType TYPE = new ElementType( ICredentialInfo.class );

    /**
     * Holds a Path; the setters take either the Path itself or its text.
     */
    @Label( standard = "X.509 server keystore" )
    @Type( base = Path.class )
    @XmlBinding( path = "x509-server-keystore" )
    @Service( impl = WeblogicCredentialDefaults.class )
    ValueProperty PROP_X509_SERVER_KEYSTORE = new ValueProperty( TYPE, "X509ServerKeystore" ); //$NON-NLS-1$

    Value<Path> getX509ServerKeystore();
    void setX509ServerKeystore( String value );
    void setX509ServerKeystore( Path value );

    /**
     * Like the server keystore path, this password has WeblogicCredentialDefaults attached as a
     * service, which neither client keystore setting has.
     */
    @Label( standard = "X.509 server keystore password" )
    @XmlBinding( path = "x509-server-keystore-password" )
    @SensitiveData
    @Service( impl = WeblogicCredentialDefaults.class )
    ValueProperty PROP_X509_SERVER_KEYSTORE_PASSWORD = new ValueProperty( TYPE, "X509ServerKeystorePassword" ); //$NON-NLS-1$

    Value<String> getX509ServerKeystorePassword();
    void setX509ServerKeystorePassword( String value );

    /**
     * No service is attached here, unlike the server keystore.
     */
    @Label( standard = "X.509 client keystore" )
    @Type( base = Path.class )
    @XmlBinding( path = "x509-client-keystore" )
    ValueProperty PROP_X509_CLIENT_KEYSTORE = new ValueProperty( TYPE, "X509ClientKeystore" ); //$NON-NLS-1$

    Value<Path> getX509ClientKeystore();
    void setX509ClientKeystore( String value );
    void setX509ClientKeystore( Path value );

    /**
     * Bound to its own child element, separate from the server keystore password.
     */
    @Label( standard = "X.509 client keystore password" )
    @XmlBinding( path = "x509-client-keystore-password" )
    @SensitiveData
    ValueProperty PROP_X509_CLIENT_KEYSTORE_PASSWORD = new ValueProperty( TYPE, "X509ClientKeystorePassword" ); //$NON-NLS-1$

    Value<String> getX509ClientKeystorePassword();
    void setX509ClientKeystorePassword( String value );
}
