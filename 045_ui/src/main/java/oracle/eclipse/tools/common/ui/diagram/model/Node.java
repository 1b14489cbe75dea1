/*
 * Models a named diagram box with two lists of relationships: those that start here and those that
 * end here. Each change to either list fires SOURCE_CONNECTIONS or TARGET_CONNECTIONS so listeners
 * can refresh the arrows.
 */
package oracle.eclipse.tools.common.ui.diagram.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A box of the diagram with its outgoing (references) and incoming (referers) relationships.
 */
public class Node extends ModelElement
{
    private final String name;
    private final List<NodeRelationship> references = new ArrayList<NodeRelationship>();
    private final List<NodeRelationship> referers = new ArrayList<NodeRelationship>();

    public Node( final String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    /** The relationships that start here. */
    public List<NodeRelationship> getReferences()
    {
        // Returns a copy, so changes made by callers don't reach the node or fire events; changes
        // go through the add and remove methods.
        return new ArrayList<NodeRelationship>( this.references );
    }

    /** The relationships that end here. */
    public List<NodeRelationship> getReferers()
    {
        return new ArrayList<NodeRelationship>( this.referers );
    }

    void addReference( final NodeRelationship r )
    {
        // Package-private, so only the model package can add a link. A duplicate is added again
        // and fires again.
        this.references.add( r );
        firePropertyChange( SOURCE_CONNECTIONS, null, r );
    }

    void addReferer( final NodeRelationship r )
    {
        this.referers.add( r );
        firePropertyChange( TARGET_CONNECTIONS, null, r );
    }

    public void removeReference( final NodeRelationship r )
    {
        // Fires only when r was present; an unknown relationship changes nothing.
        if( this.references.remove( r ) )
        {
            firePropertyChange( SOURCE_CONNECTIONS, r, null );
        }
    }

    public void removeReferer( final NodeRelationship r )
    {
        if( this.referers.remove( r ) )
        {
            firePropertyChange( TARGET_CONNECTIONS, r, null );
        }
    }

    public void removeAllReferences()
    {
        this.references.clear();
        // Fires with null old and new values, even when the list was already empty, to say the
        // whole list changed.
        firePropertyChange( SOURCE_CONNECTIONS, null, null );
    }

    public void removeAllReferers()
    {
        this.referers.clear();
        firePropertyChange( TARGET_CONNECTIONS, null, null );
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
