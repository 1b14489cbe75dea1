package oracle.eclipse.tools.adf.view.ui.quickfix;

import oracle.eclipse.tools.common.services.ui.quickfix.QuickFixCatalogue;
import oracle.eclipse.tools.common.services.ui.quickfix.QuickFixCatalogueIndex;
import oracle.eclipse.tools.common.services.ui.quickfix.QuickFixCatalogueInstance;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

/**
 * Manager class to generate the appropriate {@link IMarkerResolution} for a given {@link IMarker}
 */
public class ADFMarkerResolutionGenerator implements IMarkerResolutionGenerator2
{
  private final QuickFixCatalogue _catalogue;

  public ADFMarkerResolutionGenerator()
  {
    _catalogue = QuickFixCatalogueInstance.getInstance();
  }

  /**
   * Lets a caller supply its own catalogue in place of the shared instance from
   * QuickFixCatalogueInstance.
   */
  public ADFMarkerResolutionGenerator(QuickFixCatalogue catalogue)
  {
    _catalogue = catalogue;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IMarkerResolutionGenerator#getResolutions(org.eclipse.core.resources.IMarker)
   */
  @Override
  public IMarkerResolution[] getResolutions(final IMarker marker)
  {
    // use the marker attribute which signals the catalogued index
    final String key = getCatalogueIndexKey(marker);
    final QuickFixCatalogueIndex index = _catalogue.findByKey(key);
    // Returns a new array; an index with no resolutions is treated like a missing one and yields
    // an empty array.
    if (index != null && index.getResolutions().size() > 0)
    {
      return index.getResolutions().toArray(new IMarkerResolution[0]);
    }

    return new IMarkerResolution[]
    {};
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IMarkerResolutionGenerator2#hasResolutions(org.eclipse.core.resources.IMarker)
   */
  @Override
  public boolean hasResolutions(IMarker marker)
  {
    // We don't care what the value is, just the presence of it
    String index = getCatalogueIndexKey(marker);
    // True whenever the marker carries the key attribute, even if the catalogue has no entry for
    // it. In that case getResolutions still returns an empty array.
    if (index != null)
      return true;

    return false;
  }

  private String getCatalogueIndexKey(IMarker marker)
  {
    try
    {
      final Object value = marker.getAttribute("oracle.eclipse.tools.KEY_CATALOGUED_INDEX"); //$NON-NLS-1$
      if (value == null)
      {
        return null;
      }
      // Any attribute value type is accepted and turned into its string form.
      return value.toString();
    }
    catch (CoreException ce)
    {
      // A failed attribute read is treated as a missing key after the trace is printed.
      ce.printStackTrace();
    }
    return null;
  }
}
