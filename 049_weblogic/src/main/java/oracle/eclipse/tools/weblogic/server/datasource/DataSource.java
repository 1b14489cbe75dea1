/*
 * Immutable pair of a data source name and the DataSourceRoot that listed it; toString gives the
 * bare name, so a viewer printing the object shows just that name.
 */
package oracle.eclipse.tools.weblogic.server.datasource;

/**
 * A JDBC data source configured in a domain.
 */
public final class DataSource
{
    private final String name;
    private final DataSourceRoot parent;

    public DataSource( final String name, final DataSourceRoot parent )
    {
        this.name = name;
        this.parent = parent;
    }

    public String getName()
    {
        return this.name;
    }

    public DataSourceRoot getParent()
    {
        return this.parent;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
