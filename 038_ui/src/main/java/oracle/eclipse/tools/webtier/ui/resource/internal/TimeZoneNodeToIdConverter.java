/*
 * Rebuilds the full time zone ID from a node by prepending each ancestor's name followed by a
 * slash, the reverse of the split used to build the tree.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.databinding.conversion.Converter;

public class TimeZoneNodeToIdConverter
  extends Converter
{
  public TimeZoneNodeToIdConverter()
  {
    super( TimeZoneNode.class, String.class );
  }
  
  @Override
  public Object convert( Object fromObject )
  {
    if ( fromObject instanceof TimeZoneNode )
    {
      TimeZoneNode node = (TimeZoneNode)fromObject;
      
      final StringBuilder sb = new StringBuilder( node.getName() );
      
      // For Berlin under Europe, the builder goes from Berlin to /Berlin to Europe/Berlin, and the
      // loop stops at the root.
      while ( node.hasParent() )
      {
        node = node.getParent();
        sb.insert( 0, "/" ); //$NON-NLS-1$
        sb.insert( 0, node.getName() );
      }
      
      return sb.toString();
    }
    return null;
  }
}
