package oracle.eclipse.tools.xml.model.tagdoc;

/**
 * Identifies a tag whose documentation is asked for: the namespace of its tag library, its local
 * name and the version of the documentation.
 */
public final class TagInfo
{
    private final String namespace;
    private final String name;
    private final String version;

    public TagInfo( final String namespace,
                    final String name,
                    final String version )
    {
        this.namespace = namespace;
        this.name = name;
        this.version = version;
    }

    public String getNamespace()
    {
        return this.namespace;
    }

    public String getName()
    {
        return this.name;
    }

    public String getVersion()
    {
        return this.version;
    }
}
