/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.editor.views.masterdetails;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.PropertyDef;

/** A node of the older master-details outline, over an older-style element. */
public class MasterDetailsContentNode
{
    private final MasterDetailsContentNode parent;
    private final IModelElement element;
    private final ContentTree contentTree;

    /** The outline the nodes are shown in; told when a node's children change. */
    public static class ContentTree
    {
        public void notifyOfNodeStructureChange( final MasterDetailsContentNode node )
        {
        }
    }

    public MasterDetailsContentNode( final MasterDetailsContentNode parent, final IModelElement element, final ContentTree contentTree )
    {
        this.parent = parent;
        this.element = element;
        this.contentTree = contentTree;
    }

    public MasterDetailsContentNode getParentNode()
    {
        return this.parent;
    }

    public IModelElement getModelElement()
    {
        return this.element;
    }

    public ContentTree getContentTree()
    {
        return this.contentTree;
    }

    public List<MasterDetailsContentNode> getChildNodes()
    {
        final List<MasterDetailsContentNode> result = new ArrayList<MasterDetailsContentNode>();
        if( this.element == null ) return result;
        // Makes a fresh child for each element held in any list or element property, on every
        // call; Sapphire builds child nodes from the outline's node definitions instead.
        for( PropertyDef p : this.element.getModelElementType().properties() )
        {
            final Object v = this.element.read( p );
            if( v instanceof ModelElementList ) for( Object e : (ModelElementList<?>) v ) result.add( new MasterDetailsContentNode( this, (IModelElement) e, this.contentTree ) );
            else if( v instanceof IModelElement ) result.add( new MasterDetailsContentNode( this, (IModelElement) v, this.contentTree ) );
        }
        return result;
    }

    public void select()
    {
    }
}
