package oracle.eclipse.tools.weblogic.server.internal.util;

/**
 * A WebLogic domain template: name, version, description and the archive it comes from.
 */
public final class TemplateInfo
{
    public final String name;
    public final String version;
    public final String description;
    public final String location;

    public TemplateInfo( final String name, final String version, final String description, final String location )
    {
        this.name = name;
        this.version = version;
        this.description = description;
        this.location = location;
    }

    /**
     * "name:version", the key templates are listed by.
     */
    public String getFullName()
    {
        return this.version == null || this.version.length() == 0 ? this.name : this.name + ":" + this.version; //$NON-NLS-1$
    }

    @Override
    public String toString()
    {
        return getFullName();
    }
}
