package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;

/**
 * Options of a graph: the attributes placed on its series and groups edges.
 */
public interface IBaseGraphOptionsModel extends IPresentationOptionsModel, IDocumentProviderOptionsModel
{
  List<EdgeItemContext> getAllEdgeItemContexts();

  /**
   * @return the edge item of the attribute name, <code>null</code> when there is none.
   */
  EdgeItemContext findEdgeItemContext(String name);

  List<EdgeItemContext> getSeriesItemContexts();

  void setSeriesItemContexts(List<EdgeItemContext> itemContexts);

  List<EdgeItemContext> getGroupsItemContexts();

  void setGroupsItemContexts(List<EdgeItemContext> itemContexts);

  boolean isSwappingEdgeDataSupported();

  boolean isDataOnSeries();

  void setDataOnSeries(boolean dataOnSeries);

  boolean isNameValuePair();

  void setNameValuePair(boolean nameValuePair);
}
