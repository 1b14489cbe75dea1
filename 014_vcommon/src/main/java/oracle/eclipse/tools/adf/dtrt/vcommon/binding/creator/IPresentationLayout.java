package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

/**
 * This interface provides abstraction over the 
 * adf metadata extension points/nodes that provided 
 * information about valid layout choices for UI on the page
 * in the creator metadata parsing
 */
public interface IPresentationLayout {
  
  /**
   * @return the variationType
   */
  public String getVariationType();

  /**
   * @return the quickLayout
   */
  public String getQuickLayout();

  
}
