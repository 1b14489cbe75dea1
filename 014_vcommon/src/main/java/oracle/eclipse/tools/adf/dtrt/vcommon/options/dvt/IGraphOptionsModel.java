package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Options of a DVT graph of a known type.
 */
public interface IGraphOptionsModel extends IBaseGraphOptionsModel
{
  GraphType getType();

  boolean isRowSelection();

  void setRowSelection(boolean rowSelection);
}
