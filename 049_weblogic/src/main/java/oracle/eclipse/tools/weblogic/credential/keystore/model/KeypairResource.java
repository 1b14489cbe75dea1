/*
 * Holds an IKeypair's values in a map keyed by property name, and every property binding reads and
 * writes that map directly. Entries read from a keystore start with their alias and the subject
 * fields of their X.509 certificate; new key pairs start empty.
 */
package oracle.eclipse.tools.weblogic.credential.keystore.model;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ValuePropertyBinding;

/**
 * Backs an {@link IKeypair}: an entry of the keystore (read from its certificate's subject) or a
 * new key pair being described before keytool makes it.
 */
public class KeypairResource extends Resource
{
    /**
     * Maps the name properties to distinguished-name attribute types; only these six are read from
     * a certificate.
     */
    private static final Map<ValueProperty, String> DN = new HashMap<ValueProperty, String>();

    static
    {
        DN.put( IKeypair.PROP_COMMON_NAME, "CN" ); //$NON-NLS-1$
        DN.put( IKeypair.PROP_ORG_UNIT, "OU" ); //$NON-NLS-1$
        DN.put( IKeypair.PROP_ORGANIZATION, "O" ); //$NON-NLS-1$
        DN.put( IKeypair.PROP_CITY, "L" ); //$NON-NLS-1$
        DN.put( IKeypair.PROP_STATE, "ST" ); //$NON-NLS-1$
        DN.put( IKeypair.PROP_COUNTRY, "C" ); //$NON-NLS-1$
    }

    private final Map<String, String> values = new HashMap<String, String>();

    /**
     * A new key pair of the keystore.
     */
    public KeypairResource( final KeystoreResource parent, final IKeystore keystore )
    {
        // The keystore argument is not kept, and the new pair starts with no values, alias
        // included.
        super( parent );
    }

    KeypairResource( final KeystoreResource parent, final String alias )
    {
        super( parent );
        this.values.put( IKeypair.PROP_ALIAS.name(), alias );
        try
        {
            // KeyStore.getCertificate gives null for an unknown alias, and the instanceof test
            // then skips parsing.
            final Certificate cert = parent.keystore().getCertificate( alias );
            if( cert instanceof X509Certificate )
            {
                // Parses the subject's RFC 2253 name: for a subject of CN=app,OU=dev, CommonName
                // becomes app and OrgUnit becomes dev.
                for( Rdn rdn : new LdapName( ( (X509Certificate) cert ).getSubjectX500Principal().getName() ).getRdns() )
                {
                    for( Map.Entry<ValueProperty, String> e : DN.entrySet() )
                    {
                        // Attribute types are matched without regard to case, so cn and CN both
                        // fill CommonName.
                        if( e.getValue().equalsIgnoreCase( rdn.getType() ) )
                        {
                            // String.valueOf turns the RDN value, which need not be a String, into
                            // text.
                            this.values.put( e.getKey().name(), String.valueOf( rdn.getValue() ) );
                        }
                    }
                }
            }
        }
        catch( Exception e )
        {
            // an entry without a readable certificate shows only its alias
        }
    }

    String alias()
    {
        return this.values.get( IKeypair.PROP_ALIAS.name() );
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // Every property, value property or not, gets a value binding over the map, keyed by the
        // property's name; writes change only this map, not the keystore.
        final String key = property.name();
        return new ValuePropertyBinding()
        {
            public String read()
            {
                return KeypairResource.this.values.get( key );
            }

            public void write( final String value )
            {
                KeypairResource.this.values.put( key, value );
            }
        };
    }
}
