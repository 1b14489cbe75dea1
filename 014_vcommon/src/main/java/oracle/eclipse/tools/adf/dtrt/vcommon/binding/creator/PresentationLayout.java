package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

/**
 * This class provides abstraction over the 
 * adf metadata extension points/nodes that provided 
 * information about valid layout choices for UI on the page
 * in the creator metadata parsing
 */
public class PresentationLayout implements IPresentationLayout {
 
  private final String _variationType;
  private final String _quickLayout;
  
  public PresentationLayout(final String type, final String quickLayout) {
    this._variationType = type;
    // A null quick layout is stored as "", so a null argument and an empty string give equal
    // layouts.
    this._quickLayout = quickLayout == null? "": quickLayout;
  } 

  /**
   * @return the variationType
   */
  @Override
  public String getVariationType() {
    return _variationType;
  }

  /**
   * @return the quickLayout
   */
  @Override
  public String getQuickLayout() {
    return _quickLayout;
  }

  /**
   * Hash and equality both use the two fields, so instances can serve as map keys; a null
   * variation type counts as 0 and equals only another null.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((_variationType == null) ? 0 : _variationType.hashCode());
    result = prime * result + ((_quickLayout == null) ? 0 : _quickLayout.hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof PresentationLayout))
      return false;
    PresentationLayout other = (PresentationLayout)obj;
    if (_variationType == null) {
      if (other._variationType != null)
        return false;
    } else if (!_variationType.equals(other._variationType))
      return false;
    if (_quickLayout == null) {
      if (other._quickLayout != null)
        return false;
    } else if (!_quickLayout.equals(other._quickLayout))
      return false;
    return true;
  }

}
