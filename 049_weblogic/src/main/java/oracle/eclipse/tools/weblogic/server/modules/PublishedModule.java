package oracle.eclipse.tools.weblogic.server.modules;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree of what is deployed on a server: a target, a module, a shared library or a
 * web service. Children are kept in the order they were added.
 */
public class PublishedModule
{
    private final String name;
    private final String type;
    private final Object parent;
    private final List<PublishedModule> children = new ArrayList<PublishedModule>();

    protected PublishedModule( final String name, final String type, final Object parent )
    {
        this.name = name;
        this.type = type;
        this.parent = parent;
    }

    public String getName()
    {
        return this.name;
    }

    public String getType()
    {
        return this.type;
    }

    public String label()
    {
        return this.name;
    }

    public Object getParent()
    {
        return this.parent;
    }

    public void addChild( final PublishedModule child )
    {
        this.children.add( child );
    }

    public boolean removeChild( final PublishedModule child )
    {
        return this.children.remove( child );
    }

    public Object[] getChildren()
    {
        return this.children.toArray();
    }

    public boolean hasChildren()
    {
        return !this.children.isEmpty();
    }

    /**
     * Whether the node cannot be undeployed (libraries that applications use, nodes without a
     * module).
     */
    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * Forgets what was read from the server so it is read again.
     */
    public void refresh()
    {
    }

    @Override
    public String toString()
    {
        return label();
    }
}
