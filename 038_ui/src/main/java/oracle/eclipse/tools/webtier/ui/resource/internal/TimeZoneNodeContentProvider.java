/*
 * Builds, once when the class loads, a forest of TimeZoneNode trees from every ID that TimeZone
 * reports, splitting each ID on '/' so that America/Argentina/Buenos_Aires becomes three nested
 * nodes. All instances share the resulting array of roots. A JFace tree viewer whose input is the
 * RootElement singleton gets those roots as its top-level elements and walks down through
 * getChildren and hasChildren. Any other input yields null.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * {@link ITreeContentProvider} for time zone nodes.
 * <p>
 * Note that the root of the tree is not a {@link TimeZoneNode}, but
 * the {@link RootElement} input.
 */
public class TimeZoneNodeContentProvider
  implements ITreeContentProvider
{
  static
  {
    // An ID with no slash, such as UTC, becomes a root with no children and is therefore a leaf.
    final String[] timeZoneIds = TimeZone.getAvailableIDs();
    final Map<String, TimeZoneNode> commonRoots = new HashMap<String, TimeZoneNode>();
    for ( String timeZoneId : timeZoneIds )
    {
      final String[] splittedTimeZoneId = timeZoneId.split( "/" ); //$NON-NLS-1$
      // split returns an empty array only for an ID made of slashes alone, and such an ID is
      // skipped.
      if ( splittedTimeZoneId.length != 0 )
      {
        // The map merges IDs that share a first segment into one root, and getChild below does the
        // same at deeper levels, so Europe/Berlin and Europe/Paris share one Europe node.
        TimeZoneNode timeZoneNode = commonRoots.get( splittedTimeZoneId[ 0 ] );
        if ( timeZoneNode == null )
        {
          timeZoneNode = new TimeZoneNode( splittedTimeZoneId[ 0 ] );
          commonRoots.put( splittedTimeZoneId[ 0 ], timeZoneNode );
        }
        
        for ( int i = 1; i < splittedTimeZoneId.length; i++ )
        {
          TimeZoneNode child = timeZoneNode.getChild( splittedTimeZoneId[ i ] );
          if ( child == null )
          {
            child = new TimeZoneNode( splittedTimeZoneId[ i ] );
            timeZoneNode.addChild( child );
          }
          
          timeZoneNode = child;
        }
      }
    }
    
    // The order of the roots follows HashMap iteration and is therefore unspecified.
    TIME_ZONES = commonRoots.values().toArray( new TimeZoneNode[ commonRoots.size() ] );
  }
  
  public static RootElement getRootElement()
  {
    return ROOT_ELEMENT;
  }
  
  /**
   * Identity comparison with the singleton; any other input, including null, gives null.
   */
  public Object[] getElements( Object inputElement )
  {
    if ( inputElement == getRootElement() )
      return TIME_ZONES;
    return null;
  }

  public Object[] getChildren( Object parentElement )
  {
    // The shared static array itself is returned, so a caller that changes it changes it for every
    // instance.
    if ( parentElement == getRootElement() )
      return TIME_ZONES;
    // A leaf gives null rather than an empty array.
    if ( parentElement instanceof TimeZoneNode && ( (TimeZoneNode) parentElement ).hasChildren() )
    {
      final Set<TimeZoneNode> children = ( (TimeZoneNode) parentElement ).getChildren();
      return children.toArray( new TimeZoneNode[ children.size() ] );
    }
    return null;
  }

  public boolean hasChildren( Object element )
  {
    if ( element == getRootElement() )
    {
      // True whenever TimeZone reported at least one usable ID.
      if ( TIME_ZONES.length > 0 )
        return true;
      return false;
    }
    else if ( element instanceof TimeZoneNode )
      return ( (TimeZoneNode) element ).hasChildren();
    
    return false;
  }

  public Object getParent( Object element )
  {
    // Roots and the RootElement give null, so a viewer treats the roots as top-level items.
    if ( element instanceof TimeZoneNode && ( (TimeZoneNode) element ).hasParent() )
      return ( (TimeZoneNode) element ).getParent();
    return null;
  }

  public void dispose()
  {
  }

  public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
  {
  }
  
  private static final TimeZoneNode[] TIME_ZONES;
  
  private static final RootElement ROOT_ELEMENT = new RootElement();
  
  /**
   * Represents the invisible virtual root of this content provider
   * for which this content provider can provide inner nodes.
   */
  public static class RootElement
  {
    /**
     * The private constructor keeps ROOT_ELEMENT the only instance, which the identity checks
     * above depend on.
     */
    private RootElement()
    {
    }
  }
}
