/*
 * Builds Eclipse help table-of-contents nodes in memory. Callers set a label and an optional
 * BundleResourceRef, then nest nodes with addSubtopic. The href given to the help system is
 * derived from the reference's context root and path and leaves out the bundle id. Every node
 * reports itself as enabled and unsorted, with no icon and no criteria.
 */
package oracle.eclipse.tools.xml.model.tagdoc;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.help.ICriteria;
import org.eclipse.help.ITopic;
import org.eclipse.help.ITopic2;
import org.eclipse.help.IUAElement;

/**
 * Mutable implementation of the ITopic2 interface. Intended for use in code that
 * needs to build instances of the interface.
 */

public final class HelpTopic implements ITopic2
{

    private String label;
    private BundleResourceRef href;
    private final List<ITopic> children = new ArrayList<ITopic>();

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel( final String label )
    {
        // Null is rejected, but the field starts out null, so getLabel returns null until this
        // setter has been called.
        if( label == null )
        {
            throw new IllegalArgumentException();
        }
        
        this.label = label;
    }

    /**
     * Returns null when no reference is set. Root "tags" with path "a/b.html" gives
     * "tags/a/b.html", while a null or empty root returns just the path.
     */
    public String getHref()
    {
        String res = null;
        
        if( this.href != null )
        {
            res = this.href.getPath();

            final String contextRoot = this.href.getContextRoot();
            
            if( contextRoot != null && contextRoot.length() > 0 )
            {
                res = contextRoot + "/" + res;
            }
        }
        
        return res;
    }

    public BundleResourceRef getResourceRef()
    {
        return this.href;
    }
    
    public void setResourceRef( final BundleResourceRef href )
    {
        this.href = href;
    }

    public ITopic[] getSubtopics()
    {
        // Copies the children into a new array each call, so changes to the returned array do not
        // reach the children list.
        return this.children.toArray(new ITopic[this.children.size()]);
    }

    public void addSubtopic( final ITopic topic )
    {
        this.children.add(topic);
    }

    public boolean isEnabled(final IEvaluationContext context)
    {
        return true;
    }

    public IUAElement[] getChildren()
    {
        // The array built by getSubtopics has runtime type ITopic[], and casting through Object
        // lets it be returned as IUAElement[].
        return (IUAElement[]) (Object) getSubtopics();
    }

    public ICriteria[] getCriteria()
    {
        return new ICriteria[0];
    }

    public String getIcon()
    {
        return null;
    }

    public boolean isSorted()
    {
        return false;
    }

}
