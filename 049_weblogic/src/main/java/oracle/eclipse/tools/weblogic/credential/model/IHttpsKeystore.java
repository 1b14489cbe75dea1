/*
 * Defines the HTTPS keystore settings as a model element: a client keystore and a client trust
 * keystore, each a path with a password. It has no root binding of its own, so its elements are
 * read under whatever element binds the extending type, such as the credentials root of
 * ICredentialInfo.
 */
package oracle.eclipse.tools.weblogic.credential.model;

import oracle.eclipse.tools.weblogic.credential.WeblogicCredentialDefaults;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The keystores the tools use for HTTPS connections to servers.
 */
public interface IHttpsKeystore extends Element
{
    /**
     * The element type against which the four properties below are declared.
     */
    ElementType TYPE = new ElementType( IHttpsKeystore.class );

    /**
     * No service is attached to the client keystore or its password.
     */
    @Label( standard = "client keystore" )
    @Type( base = Path.class )
    @XmlBinding( path = "https-client-keystore" )
    ValueProperty PROP_HTTPS_CLIENT_KEYSTORE = new ValueProperty( TYPE, "HttpsClientKeystore" ); //$NON-NLS-1$

    Value<Path> getHttpsClientKeystore();
    void setHttpsClientKeystore( String value );
    void setHttpsClientKeystore( Path value );

    @Label( standard = "client keystore password" )
    @XmlBinding( path = "https-client-keystore-password" )
    @SensitiveData
    ValueProperty PROP_HTTPS_CLIENT_KEYSTORE_PASSWORD = new ValueProperty( TYPE, "HttpsClientKeystorePassword" ); //$NON-NLS-1$

    Value<String> getHttpsClientKeystorePassword();
    void setHttpsClientKeystorePassword( String value );

    /**
     * Of the two keystores, only the trust keystore has WeblogicCredentialDefaults attached as a
     * service.
     */
    @Label( standard = "client trust keystore" )
    @Type( base = Path.class )
    @XmlBinding( path = "https-client-trust-keystore" )
    @Service( impl = WeblogicCredentialDefaults.class )
    ValueProperty PROP_HTTPS_CLIENT_TRUST_KEYSTORE = new ValueProperty( TYPE, "HttpsClientTrustKeystore" ); //$NON-NLS-1$

    Value<Path> getHttpsClientTrustKeystore();
    void setHttpsClientTrustKeystore( String value );
    void setHttpsClientTrustKeystore( Path value );

    /**
     * The XML element is https-client-trust-password, without the word keystore that the other
     * three element names carry; renaming it changes which element existing files are read from.
     */
    @Label( standard = "client trust keystore password" )
    @XmlBinding( path = "https-client-trust-password" )
    @SensitiveData
    ValueProperty PROP_HTTPS_CLIENT_TRUST_PASSWORD = new ValueProperty( TYPE, "HttpsClientTrustPassword" ); //$NON-NLS-1$

    Value<String> getHttpsClientTrustPassword();
    void setHttpsClientTrustPassword( String value );
}
