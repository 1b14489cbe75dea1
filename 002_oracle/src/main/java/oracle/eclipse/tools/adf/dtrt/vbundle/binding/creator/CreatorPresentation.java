package oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adfdtinternal.view.common.binding.resource.ADFCommonResources;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;

/**
 * Generic presentation information for a creator.
 *
 */
class CreatorPresentation implements ICreatorPresentation
{

  /**
   * Construct a presentation
   * @param properties properties for the presentation
   * @param variations list of presentation variations for the creator
   */
  public CreatorPresentation(Map<String, String> properties, List<IPresentationVariation> variations)
  {
    // A null list becomes an empty one, so the getters never return null and the child scan below
    // needs no null check.
    if (variations == null)
    {
      _variations = new ArrayList<IPresentationVariation>();
    }
    else
    {
      // A non-null list is kept as given, not copied, so later changes by the caller show through
      // getPresentationVariations.
      _variations = variations;
    }

    // Computed before the headers because it decides whether "header" may stand in for the master
    // label.
    _variationsHaveVariations = hasChildVariations(_variations);

    String masterHeader = properties.get("masterHeader");
    // The plain "header" property is used only when no variation has children; with nested
    // variations only "masterHeader" or the default applies.
    if (masterHeader == null && !_variationsHaveVariations)
    {
      masterHeader = properties.get("header");
    }
    // If no usable header or masterHeader property was found, use a default header.
    if (masterHeader == null)
    {
      masterHeader = ADFCommonResources.getResource("MD_MASTER_HEADER");
    }

    // The detail label does not depend on nesting; it is "detailHeader" or the default.
    String detailHeader = properties.get("detailHeader");
    if (detailHeader == null)
    {
      detailHeader = ADFCommonResources.getResource("MD_DETAIL_HEADER");
    }

    _masterLabel = masterHeader;
    _detailLabel = detailHeader;
  }

  /**
   * Returns true if there is one or more variations with child variations.
   * @param variations the variations to check
   * @return true if there is one or more variations with child variations
   */
  private static boolean hasChildVariations(List<IPresentationVariation> variations)
  {
    for (IPresentationVariation pv : variations)
    {
      // A null or empty child list counts as no children, so the result is true only when some
      // variation has a non-empty list.
      List<IPresentationVariation> children = pv.getChildren();
      if (children != null && !children.isEmpty())
      {
        return true;
      }
    }

    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMasterLabel()
  {
    return _masterLabel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDetailLabel()
  {
    return _detailLabel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDisplayName()
  {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getIcon()
  {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IPresentationVariation> getPresentationVariations()
  {
    // Callers get a read-only view; it still reflects changes made through the list passed to the
    // constructor.
    return Collections.unmodifiableList(_variations);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean variationsHaveVariations()
  {
    return _variationsHaveVariations;
  }

  private final String _masterLabel;
  private final String _detailLabel;
  private final List<IPresentationVariation> _variations;
  private final boolean _variationsHaveVariations;
}
