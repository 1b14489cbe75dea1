/*
 * Immutable pair of user name and password, set once by the constructor and only read back
 * afterwards.
 */
package oracle.eclipse.tools.weblogic.server;

/**
 * A user name and password for a WebLogic domain.
 */
public final class CredentialInfo
{
    private final String username;
    private final String password;

    public CredentialInfo( final String username, final String password )
    {
        this.username = username;
        this.password = password;
    }

    public String getUsername()
    {
        return this.username;
    }

    public String getPassword()
    {
        return this.password;
    }
}
