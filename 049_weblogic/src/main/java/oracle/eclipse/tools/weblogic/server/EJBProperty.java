/*
 * Immutable description of one bean. The constructor takes all eight values in field order, and
 * each getter returns one of them as stored, with no checks or conversion.
 */
package oracle.eclipse.tools.weblogic.server;

/**
 * One enterprise bean of an application: its name, interfaces, JNDI name, client jar and kind.
 */
public final class EJBProperty
{
    private final String ejbName;
    private final String home;
    private final String remote;
    private final String local;
    private final String jndiName;
    private final String clientJar;
    /**
     * The session and entity flags are independent, and nothing checks them against each other, so
     * both or neither may be set.
     */
    private final boolean session;
    private final boolean entity;

    /**
     * Stores every argument as given, so any string may be null.
     */
    public EJBProperty( final String ejbName, final String home, final String remote, final String local,
                        final String jndiName, final String clientJar, final boolean session, final boolean entity )
    {
        this.ejbName = ejbName;
        this.home = home;
        this.remote = remote;
        this.local = local;
        this.jndiName = jndiName;
        this.clientJar = clientJar;
        this.session = session;
        this.entity = entity;
    }

    public String getEjbName()
    {
        return this.ejbName;
    }

    public String getHome()
    {
        return this.home;
    }

    public String getRemote()
    {
        return this.remote;
    }

    public String getLocal()
    {
        return this.local;
    }

    public String getJndiName()
    {
        return this.jndiName;
    }

    public String getClientJar()
    {
        return this.clientJar;
    }

    public boolean isSession()
    {
        return this.session;
    }

    public boolean isEntity()
    {
        return this.entity;
    }
}
