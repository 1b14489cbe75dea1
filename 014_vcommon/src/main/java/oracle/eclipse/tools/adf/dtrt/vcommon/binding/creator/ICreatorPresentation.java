package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

import java.util.List;

/**
 * This interface provides abstraction over
 * the CreatorPresentation class included in
 * the adf binding creator metada
 * This is the root object under which all other metadata is defined
 */
public interface ICreatorPresentation {

  /**
   * Property keys for header values; the constant names are all that is shown of them.
   */
  public static final String PROPERTY_MASTER_HEADER = "masterHeader";
  public static final String PROPERTY_DETAIL_HEADER = "detailHeader";

  public String getDisplayName();
  public String getIcon();
  public String getMasterLabel();
  public String getDetailLabel();
  /**
   * Each variation may have children of its own, as returned by
   * IPresentationVariation.getChildren.
   */
  public List<IPresentationVariation> getPresentationVariations();
  public boolean variationsHaveVariations(); 
 
	
}
