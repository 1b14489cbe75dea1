package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager;

/**
 * Tracks the tag libraries of a merged JSP document.  The merged text holds the
 * includes, preludes and codas of a page, so taglib references are always resolved
 * against the location of the page the merged model was built for.
 */
public class MergedTLDCMDocumentManager extends TLDCMDocumentManager
{
  private final IPath _location;

  /**
   * @param location  the location of the page whose merged document is tracked
   */
  public MergedTLDCMDocumentManager(IPath location)
  {
    _location = location;
    setBaseLocation(location);
  }

  @Override
  public IPath getCurrentBaseLocation()
  {
    return _location;
  }
}
