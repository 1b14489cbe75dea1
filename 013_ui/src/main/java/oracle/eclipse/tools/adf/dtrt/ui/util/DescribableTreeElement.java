/*
 * Wraps a describable as a node of a viewer tree, holding its parent object, a lazily created
 * child list, a sort category, a container flag and arbitrary attached data. The static factories
 * create nodes and link each new node into a DescribableTreeElement parent. They also memoize
 * nodes in a caller-supplied map, keyed by the describable alone for roots and by a (parent,
 * describable) pair otherwise, so one describable under two parents gets two nodes. Equality and
 * hashing use the describable and the parent, matching that key. compareTo orders nodes by
 * category, then parent, then describable. dispose releases the describable, the parent, the data
 * and the children.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IAdaptable;

public final class DescribableTreeElement implements IDescribable, Comparable<IDescribable>, IDisposable, IAdaptable
{
    
    /**
     * A null describable gives null. Without a parent the node is a root. When the parent is a
     * DescribableTreeElement, the new node is also appended to that parent's children; any other
     * kind of parent is only recorded.
     */
    public static DescribableTreeElement createDescribableTreeElement( final Object parentElement, final IDescribable describable )
    {
        if (describable != null)
        {
            if (parentElement == null)
            {
                return new DescribableTreeElement(describable);
            }
            
            final DescribableTreeElement element = new DescribableTreeElement(parentElement, describable);
            if (parentElement instanceof DescribableTreeElement)
            {
                ((DescribableTreeElement)parentElement).addChild( element );
            }
            return element;
        }
        return null;
    }
    
    /**
     * Returns the cached node for this parent and describable. On a miss it creates and stores a
     * node only when create is true, which also appends the node to a DescribableTreeElement
     * parent; otherwise a miss returns null. A null cache or describable always gives null. For a
     * later lookup to find the node, the pair key must compare by value.
     */
    public static DescribableTreeElement getDescribableTreeElement( final Map<Object, DescribableTreeElement> cache, final Object parentElement, final IDescribable describable, final boolean create )
    {
        if (cache != null && describable != null)
        {
            final Object key;
            if (parentElement == null)
            {
                key = describable;
            }
            else
            {
                key = new Pair<Object, IDescribable>(parentElement, describable);
            }
            
            DescribableTreeElement element = cache.get( key );
            if (element == null && create == true)
            {
                element = createDescribableTreeElement( parentElement, describable );
                cache.put( key, element );
            }
            return element;
        }
        return null;
    }
    
    /**
     * Unwraps a node to its describable and passes any other object through unchanged, so callers
     * can treat nodes and raw model objects alike.
     */
    public static Object toRawElement(final Object object)
    {
        return object instanceof DescribableTreeElement? ((DescribableTreeElement)object).getDescribable(): object;
    }

    private IDescribable describable;
    private Object parent;
    /**
     * The default comes from the describable's type: IObject instances start as leaves and
     * everything else as containers. setContainer overrides this default.
     */
    private boolean container = true;
    private int category;
    /**
     * Stays null until a child is added. childrenWasComputed reports whether it is non-null.
     * Removing the last child, or calling clearChildren, sets it back to null.
     */
    private ObjectList<Object> children;
    private Map<String, Object> dataMap;
    private Object data;
    private boolean adaptable = true;
    
    public DescribableTreeElement(final IDescribable describable)
    {
        super();
        assert describable != null;
        this.describable = describable;
        this.container = !(describable instanceof IObject);
    }
	
	public DescribableTreeElement(final Object parent, final IDescribable describable)
    {
        this(describable);
        assert parent != null;
        this.parent = parent;
    }
    
    public void dispose()
    {
        parent = null;
        describable = null;
        data = null;
        if (children != null)
        {
            children.clear();
            children = null;
        }
        if (dataMap != null)
        {
            dataMap.clear();
            dataMap = null;
        }
    }
    
    public IDescribable getDescribable()
    {
        return describable;
    }
    
    @Override
    public IDescriptor getDescriptor()
    {
        IDescribable descrbl = getDescribable();
        return descrbl != null?
               descrbl.getDescriptor() : null;
    }
    
    public Object getParent()
    {
        return parent;
    }
    
    public void setData( final Object data )
    {
        this.data = data;
    }
    
    public Object getData()
    {
        return data;
    }
    
    public void setCategory( final int category )
    {
        this.category = category;
    }
    
    public int getCategory()
    {
        return this.category;
    }
    
    public DescribableTreeElement setContainer( final boolean container )
    {
        this.container = container;
        return this;
    }
    
    public boolean isContainer()
    {
        return this.container;
    }
    
    public boolean childrenWasComputed()
    {
        if (children != null)
        {
            return true;
        }
        
        return false;
    }
    
    public void addChild(final Object child)
    {
        if (children == null)
        {
            children = new ObjectList<Object>();
        }
        children.add( child );
    }
    
    /**
     * The first call builds the list from the given collection. An empty collection still creates
     * the list, so childrenWasComputed becomes true even though there are no children.
     */
    public void addChildren(final Collection<?> children)
    {
        if (this.children == null)
        {
            this.children = new ObjectList<Object>((Collection<Object>)children);
        }
        else
        {
            this.children.add( children );
        }
    }
    
    /**
     * Removing the last child drops the list, so childrenWasComputed returns false again. Removing
     * a child that is absent, or removing before any children exist, returns false.
     */
    public boolean removeChild(final Object child)
    {
        if (children != null && children.remove( child ))
        {
            if (children.isEmpty())
            {
                children.clear();
                children = null;
            }
            return true;
        }
        return false;
    }
    
    public void clearChildren()
    {
        if (children != null)
        {
            children.clear();
            children = null;
        }
    }
    
    /**
     * Callers get a read-only view, or an empty list before any children exist. Changes must go
     * through addChild, addChildren, removeChild or clearChildren.
     */
    public List<?> getChildren()
    {
        return children != null ? children.getUnmodifiableView(): Collections.emptyList();
    }
    
    /**
     * A null value removes the key, and the map itself is dropped once its last entry is gone. A
     * non-null value creates the map when needed.
     */
    public void setData(final String key, final Object data)
    {
        if (data != null)
        {
            if (dataMap == null)
            {
                dataMap = new HashMap<String, Object>();
            }
            dataMap.put( key, data );
        }
        else
        {
            if (dataMap != null)
            {
                if (dataMap.remove( key ) != null && dataMap.isEmpty())
                {
                    dataMap = null;
                }
            }
        }
    }
    
    public Object getData(final String key)
    {
        return dataMap != null? dataMap.get( key) : null;
    }
    
    public void setAdaptable( final boolean adaptable )
    {
        this.adaptable = adaptable;
    }
    
    public boolean isAdaptable()
    {
        return this.adaptable;
    }
    
    /**
     * Returns null when adaptation is switched off or the adapter class is null. Otherwise the
     * describable's own adapter is asked first. If that gives nothing, the describable itself is
     * returned when it is an instance of the requested class.
     */
    public Object getAdapter(@SuppressWarnings ( "rawtypes" ) final Class adapter)
    {
        if (adapter != null && isAdaptable())
        {
            if (this.describable instanceof IAdaptable)
            {
                final Object adaptable = ((IAdaptable)describable).getAdapter( adapter );
                if (adaptable != null)
                {
                    return adaptable;
                }
            }
            if (adapter.isInstance( describable ))
            {
                return describable;
            }
        }
        return null;
    }

    /**
     * Only the describable and the parent feed hashing and equality. Category, container flag,
     * children and attached data do not affect node identity.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( describable == null ) ? 0 : describable.hashCode() );
        result = prime * result + ( ( parent == null ) ? 0 : parent.hashCode() );
        return result;
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        if( !( obj instanceof DescribableTreeElement ) )
        {
            return false;
        }
        final DescribableTreeElement other = (DescribableTreeElement) obj;
        if( DTRTUtil.equals( describable, other.describable ) && DTRTUtil.equals( parent, other.parent ))
        {
            return true;
        }
        return false;
    }

    /**
     * Higher categories sort first. Between two nodes, equal categories fall back to comparing the
     * parents and then the describables. Against any other describable, this node's category is
     * compared with zero, and the descriptors decide on a tie. Example: categories 2 and 1 give
     * -1, so the category 2 node comes first. A null argument sorts after this node.
     */
    @Override
    public int compareTo( final IDescribable o )
    {
        if (o instanceof DescribableTreeElement)
        {
            final DescribableTreeElement element = (DescribableTreeElement)o;
            int parentCompare;
            return getCategory() > element.getCategory() ? -1
                                                        : getCategory() < element.getCategory() ? 1 
                                                                                               : ( parentCompare = DTRTUtil.compare( getParent()
                                                                                                       , element.getParent() ) ) != 0 ? parentCompare
                                                                                                                                     : DTRTUtil.compare( getDescribable(), element.getDescribable() ); 
        }
        return o == null ? -1 : getCategory() > 0 ? -1 : getCategory() < 0 ? 1 : DTRTUtil.compare( getDescriptor(), o.getDescriptor() );
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append( "DescribableTreeElement [parent=" ); //$NON-NLS-1$
        builder.append( parent );
        builder.append( ", describable=" ); //$NON-NLS-1$
        builder.append( describable );
        builder.append( "]" ); //$NON-NLS-1$
        return builder.toString();
    }

}
