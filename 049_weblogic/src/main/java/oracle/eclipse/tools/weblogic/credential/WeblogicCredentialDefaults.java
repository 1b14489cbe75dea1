/*
 * Supplies default values for credential properties, chosen by the name of the property this
 * service is attached to. The defaults come from the first WebLogic runtime that has a location:
 * its demo trust keystore, its demo identity keystore and that keystore's password. Only the trust
 * keystore falls back to the running JVM's cacerts.
 */
package oracle.eclipse.tools.weblogic.credential;

import java.io.File;

import oracle.eclipse.tools.weblogic.WebLogicServerUtil;
import oracle.eclipse.tools.weblogic.credential.model.ICredentialInfo;
import oracle.eclipse.tools.weblogic.credential.model.IHttpsKeystore;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Property;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Defaults of the credential configuration: the trust keystore and the X.509 server keystore of
 * the first WebLogic installation (its demo stores, with their published demo passwords), else
 * the JVM's trust store.
 */
public final class WeblogicCredentialDefaults extends DefaultValueService
{
    /**
     * Both paths are relative to a WebLogic runtime folder; WeblogicCredentialConfig resolves
     * DEMO_TRUST in the same way.
     */
    static final String DEMO_TRUST = "server/lib/DemoTrust.jks"; //$NON-NLS-1$
    static final String DEMO_IDENTITY = "server/lib/DemoIdentity.jks"; //$NON-NLS-1$

    @Override
    protected String compute()
    {
        final Property p = context( Property.class );
        final String name = p == null ? null : p.name();
        // Looked up on every call, even for properties that get no default.
        final File home = firstInstall();
        if( IHttpsKeystore.PROP_HTTPS_CLIENT_TRUST_KEYSTORE.name().equals( name ) )
        {
            final File demo = home == null ? null : new File( home, DEMO_TRUST );
            return demo != null && demo.isFile() ? demo.getAbsolutePath()
                : new File( System.getProperty( "java.home" ), "lib/security/cacerts" ).getAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if( ICredentialInfo.PROP_X509_SERVER_KEYSTORE.name().equals( name ) )
        {
            // The identity path is returned whether or not the file exists, unlike the trust store
            // path.
            return home == null ? null : new File( home, DEMO_IDENTITY ).getAbsolutePath();
        }
        if( ICredentialInfo.PROP_X509_SERVER_KEYSTORE_PASSWORD.name().equals( name ) )
        {
            return home == null ? null : "DemoIdentityKeyStorePassPhrase"; //$NON-NLS-1$
        }
        return null;
    }

    static File firstInstall()
    {
        // Runtimes are taken in the order getWebLogicRuntimes returns them, and runtimes without a
        // location are skipped.
        for( IRuntime r : WebLogicServerUtil.getWebLogicRuntimes() )
        {
            if( r.getLocation() != null )
            {
                return r.getLocation().toFile();
            }
        }
        return null;
    }

}
