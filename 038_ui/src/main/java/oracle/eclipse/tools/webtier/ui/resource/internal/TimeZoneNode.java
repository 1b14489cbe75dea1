/*
 * A mutable tree node for one slash-separated segment of a time zone ID. Each node keeps its
 * parent and creates its child set only on the first addChild. Equality compares the name and
 * then, recursively, the whole parent chain, while the hash uses the name alone.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * Represents a time zone identifier that can be displayed in a hierarchical
 * tree viewer.
 */

public class TimeZoneNode
{
  public TimeZoneNode( final String name )
  {
    Assert.isNotNull( name );
    _name = name;
  }
  
  public String getName()
  {
    return _name;
  }

  /**
   * Private, so the only way a node gains a parent is by being passed to addChild on another node.
   */
  private void setParent( final TimeZoneNode parent )
  {
    _parent = parent;
  }

  public boolean hasParent()
  {
    if ( _parent != null )
      return true;
    return false;
  }

  public TimeZoneNode getParent()
  {
    return _parent;
  }
  
  private void ensureChildrenInitialized()
  {
    if ( _children == null )
      _children = new HashSet<TimeZoneNode>();
  }
  
  /**
   * Children can only be added, never removed, and the set is created only inside addChild, so
   * isLeaf is always the opposite of hasChildren.
   */
  public boolean isLeaf()
  {
    if ( _children == null )
      return true;
    return false;
  }

  public boolean hasChildren()
  {
    if ( _children != null )
      return true;
    return false;
  }
  
  public boolean addChild( final TimeZoneNode child )
  {
    ensureChildrenInitialized();
    
    // The parent is set after the add, on the passed child, whether or not the set accepted it.
    final boolean added = _children.add( child );
    child.setParent( this );
    return added;
  }
  
  /**
   * A leaf returns a shared empty set and an inner node returns a read-only view, so callers
   * cannot add children through the result.
   */
  public Set<TimeZoneNode> getChildren()
  {
    if ( _children == null )
      return Collections.emptySet();
    
    return Collections.unmodifiableSet( _children );
  }
  
  public TimeZoneNode getChild( String name )
  {
    if ( _children == null )
      return null;
    
    for ( TimeZoneNode timeZoneNode : _children )
    {
      if ( timeZoneNode.getName().equals( name ) )
        return timeZoneNode;
    }
    return null;
  }

  @Override
  public boolean equals( final Object obj )
  {
    if ( this == obj )
    {
      return true;
    }
    else if ( ! ( obj instanceof TimeZoneNode ) )
    {
      return false;
    }
    else
    {
      final TimeZoneNode other = (TimeZoneNode) obj;
      if ( getName().equals( other.getName() ) )
      {
        // Two root nodes with the same name are equal; otherwise the check recurses up both parent
        // chains until they end or a name differs.
        if ( hasParent() == other.hasParent() )
        {
          if ( hasParent() )
            return getParent().equals( other.getParent() );
          else
            return true;
        }
        else
          return false;
      }
      else
        return false;
    }
  }
  
  /**
   * Nodes that are equal always share a name, so hashing on the name alone keeps hashCode
   * consistent with equals.
   */
  @Override
  public int hashCode()
  {
    return getName().hashCode();
  }

  @Override
  public String toString()
  {
    final StringBuilder sb = new StringBuilder();
    
    sb.append( getClass().getSimpleName() );
    sb.append( "(name=" ); //$NON-NLS-1$
    sb.append( getName() );
    if ( hasParent() )
    {
      sb.append( ", parent=" ); //$NON-NLS-1$
      sb.append( getParent().getName() );
    }
    sb.append( ")" ); //$NON-NLS-1$
    
    // Each child is printed through its own toString, so the whole subtree is shown, with every
    // line indented by one tab per ancestor. For example, Europe with child Berlin prints Berlin
    // on the next line after one tab, with parent=Europe.
    for ( TimeZoneNode child : getChildren() )
    {
      sb.append( "\n" ); //$NON-NLS-1$
      
      // indent by the child's depth
      TimeZoneNode parent = child;
      while ( parent.hasParent() )
      {
        sb.append( "\t" ); //$NON-NLS-1$
        parent = parent.getParent();
      }
      
      sb.append( child );
    }
    
    return sb.toString();
  }

  private final String _name;
  private TimeZoneNode _parent;
  private Set<TimeZoneNode> _children;
}
