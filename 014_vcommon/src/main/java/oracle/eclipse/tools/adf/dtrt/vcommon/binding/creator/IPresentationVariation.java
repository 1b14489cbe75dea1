package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

import java.util.List;
import java.util.Map;

/**
 * This interface provides abstraction over the 
 * adf metadata extension points/nodes that provided 
 * information about valid layout choices for UI on the page
 * in the creator metadata parsing
 */
public interface IPresentationVariation {
  /**
   * Key that may appear in the map returned by getProperties.
   */
  public static final String PROPERTY_SHOW_CHILD_VARIATION_DESC = "showChildVariationDesc";
  
  /**
   *  The name to display for this option
   */
  public String getName();

  /**
   * The description of this option
   */
  public String getDescription();
 
  /**
   * The help Text for this option
   */
  public String getHelpText();
  
  /**
   * The path of the image to display
   */
  public String getImagePath();

  /**
   * properties for this variation
   */
  public Map<String, String> getProperties();

  /**
   * Return the set of children for this variation
   */
  public List<IPresentationVariation> getChildren();
  

  
}
