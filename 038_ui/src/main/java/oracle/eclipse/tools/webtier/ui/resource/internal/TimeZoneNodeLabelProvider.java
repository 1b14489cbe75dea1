/*
 * Labels time zone nodes for a viewer, using the node's name as text and choosing the image by
 * leaf status. Elements that are not TimeZoneNode get null for both text and image.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.common.ui.CommonImages;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * {@link ILabelProvider} for time zone nodes.
 */
public class TimeZoneNodeLabelProvider
  extends BaseLabelProvider
  implements ILabelProvider
{
  public Image getImage( Object element )
  {
    if ( element instanceof TimeZoneNode )
    {
      final TimeZoneNode timeZoneNode = (TimeZoneNode)element;
      // A leaf is the last segment of an ID, such as Berlin under Europe, or an ID with no slash.
      if ( timeZoneNode.isLeaf() )
        return TIME_ZONE;  
      return FOLDER;
    }
    return null;    
  }

  public String getText( Object element )
  {
    if ( element instanceof TimeZoneNode )
      return ( (TimeZoneNode) element ).getName();
    return null;
  }
  
  /**
   * Both images are created once when the class loads and are shared by every instance.
   */
  private static final Image FOLDER = CommonImages.createImage( CommonImages.DESC_OBJECT_FOLDER );
  private static final Image TIME_ZONE = CommonImages.createImage( CommonImages.DESC_OBJECT_TIME_ZONE );
}
