/*
 * Declares, as a Sapphire element, seven keystore settings: trust, identity and OWSM stores, each
 * with a password, plus the JVM's standard trust store without one. Store locations are Path
 * values whose setters take either a String or a Path.
 */
package oracle.eclipse.tools.weblogic.server.properties;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * The keystores a server uses: trust and identity stores, the JVM's standard trust store and
 * the OWSM keystore. Unset stores default to the installation's demo stores.
 */
public interface IKeystoreProperties extends Element
{
    /**
     * The Sapphire element type every property below is declared against.
     */
    ElementType TYPE = new ElementType( IKeystoreProperties.class );

    /**
     * KeystoreDefaults is attached to the trust, identity and Java standard store properties and
     * to the trust and identity passwords; the OWSM pair has no such service.
     */
    @Label( standard = "trust keystore" )
    @Type( base = Path.class )
    @Service( impl = KeystoreDefaults.class )
    ValueProperty PROP_TRUST_STORE = new ValueProperty( TYPE, "TrustStore" ); //$NON-NLS-1$

    Value<Path> getTrustStore();
    void setTrustStore( String value );
    void setTrustStore( Path value );

    /**
     * Marked sensitive, like the other two passwords, so Sapphire treats the value as
     * confidential.
     */
    @Label( standard = "trust keystore password" )
    @SensitiveData
    @Service( impl = KeystoreDefaults.class )
    ValueProperty PROP_TRUST_STORE_PASSWD = new ValueProperty( TYPE, "TrustStorePasswd" ); //$NON-NLS-1$

    Value<String> getTrustStorePasswd();
    void setTrustStorePasswd( String value );

    @Label( standard = "identity keystore" )
    @Type( base = Path.class )
    @Service( impl = KeystoreDefaults.class )
    ValueProperty PROP_IDENTITY_STORE = new ValueProperty( TYPE, "IdentityStore" ); //$NON-NLS-1$

    Value<Path> getIdentityStore();
    void setIdentityStore( String value );
    void setIdentityStore( Path value );

    @Label( standard = "identity keystore password" )
    @SensitiveData
    @Service( impl = KeystoreDefaults.class )
    ValueProperty PROP_IDENTITY_STORE_PASSWD = new ValueProperty( TYPE, "IdentityStorePasswd" ); //$NON-NLS-1$

    Value<String> getIdentityStorePasswd();
    void setIdentityStorePasswd( String value );

    /**
     * Has no matching password property, unlike the other three stores.
     */
    @Label( standard = "Java standard trust keystore" )
    @Type( base = Path.class )
    @Service( impl = KeystoreDefaults.class )
    ValueProperty PROP_JAVA_STANDARD_TRUST_STORE = new ValueProperty( TYPE, "JavaStandardTrustStore" ); //$NON-NLS-1$

    Value<Path> getJavaStandardTrustStore();
    void setJavaStandardTrustStore( String value );
    void setJavaStandardTrustStore( Path value );

    /**
     * Unlike the other stores, it gets no KeystoreDefaults service, so it stays empty until set.
     */
    @Label( standard = "OWSM keystore" )
    @Type( base = Path.class )
    ValueProperty PROP_OWSM_KEYSTORE = new ValueProperty( TYPE, "OwsmKeystore" ); //$NON-NLS-1$

    Value<Path> getOwsmKeystore();
    void setOwsmKeystore( String value );
    void setOwsmKeystore( Path value );

    /**
     * Declared without KeystoreDefaults, unlike the trust and identity passwords.
     */
    @Label( standard = "OWSM keystore password" )
    @SensitiveData
    ValueProperty PROP_OWSM_KEYSTORE_PASSWD = new ValueProperty( TYPE, "OwsmKeystorePasswd" ); //$NON-NLS-1$

    Value<String> getOwsmKeystorePasswd();
    void setOwsmKeystorePasswd( String value );
}
