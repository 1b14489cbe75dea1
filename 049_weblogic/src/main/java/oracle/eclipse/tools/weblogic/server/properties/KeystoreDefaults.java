/*
 * Supplies Sapphire default values for the keystore properties by switching on the name of the
 * property in context. The JVM's cacerts path and the two fixed demo pass phrases need nothing
 * else. The trust and identity store paths are built under the runtime home, reached through the
 * element's WebLogicServerModelResource and its working copy. Any other property, or a missing
 * link in that chain, gets null.
 */
package oracle.eclipse.tools.weblogic.server.properties;

import java.io.File;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Property;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * Unset keystores of a server default to its installation's demo stores (with their published
 * demo pass phrases) and the JVM's cacerts.
 */
public final class KeystoreDefaults extends DefaultValueService
{
    @Override
    protected String compute()
    {
        final Property p = context( Property.class );
        // With no property in context the name is empty, matches no constant, and the method ends
        // by returning null.
        final String name = p == null ? "" : p.name(); //$NON-NLS-1$
        if( IKeystoreProperties.PROP_JAVA_STANDARD_TRUST_STORE.name().equals( name ) )
        {
            // For example, java.home /opt/jdk gives /opt/jdk/lib/security/cacerts.
            return new File( System.getProperty( "java.home" ), "lib/security/cacerts" ).getAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if( IKeystoreProperties.PROP_TRUST_STORE_PASSWD.name().equals( name ) )
        {
            return "DemoTrustKeyStorePassPhrase"; //$NON-NLS-1$
        }
        if( IKeystoreProperties.PROP_IDENTITY_STORE_PASSWD.name().equals( name ) )
        {
            return "DemoIdentityKeyStorePassPhrase"; //$NON-NLS-1$
        }
        // Only the store paths need the runtime location, so the lookup happens after the fixed
        // cases. Each step tolerates null, so a model not backed by a WebLogicServerModelResource
        // simply gets no path defaults.
        final Element element = context( Element.class );
        final WebLogicServerModelResource res = element == null ? null : element.resource().adapt( WebLogicServerModelResource.class );
        final IServerWorkingCopy wc = res == null ? null : res.getServerWorkingCopy();
        final File home = wc == null ? null : WlsRuntimeUtil.getWlsRuntimePath( wc.getRuntime() );
        if( home == null )
        {
            return null;
        }
        if( IKeystoreProperties.PROP_TRUST_STORE.name().equals( name ) )
        {
            // For example, runtime home /u01/wlserver gives
            // /u01/wlserver/server/lib/DemoTrust.jks.
            return new File( home, "server/lib/DemoTrust.jks" ).getAbsolutePath(); //$NON-NLS-1$
        }
        if( IKeystoreProperties.PROP_IDENTITY_STORE.name().equals( name ) )
        {
            return new File( home, "server/lib/DemoIdentity.jks" ).getAbsolutePath(); //$NON-NLS-1$
        }
        return null;
    }
}
