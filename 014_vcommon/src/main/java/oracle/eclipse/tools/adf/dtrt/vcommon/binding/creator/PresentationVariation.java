package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

import java.util.List;
import java.util.Map;

/**
 * This class provides abstraction over the 
 * adf metadata extension points/nodes that provided 
 * information about valid layout choices for UI on the page
 * in the creator metadata parsing
 */
public class PresentationVariation implements IPresentationVariation{ 

  private final String _name;
  private final String _description;
  private final String _helpText;
  private final String _imagePath;
  /**
   * Either of these may be null if the caller passed null; getters return them unchanged.
   */
  private final Map<String,String> _properties;
  private final List<IPresentationVariation> _childVariations;

  public PresentationVariation(final String name, final String description,
                               final String helpText, final String imagePath,
                               final Map<String,String> properties,
                               final List<IPresentationVariation> childVariations) {
    this._name = name;
    this._description = description;
    this._helpText = helpText;
    this._imagePath = imagePath;
    // The map and list are kept as given, not copied, so later changes to them by the caller show
    // through the getters.
    this._properties = properties;
    this._childVariations = childVariations;
    
  }

  /**
   * @return the name
   */
  public String getName() {
    return _name;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return _description;
  }

  /**
   * @return the helpText
   */
  public String getHelpText() {
    return _helpText;
  }

  /**
   * @return the imagePath
   */
  public String getImagePath() {
    return _imagePath;
  }

  public Map<String, String> getProperties() {
    return this._properties;
  }

  public List<IPresentationVariation> getChildren() {
    return _childVariations;
  }


}
