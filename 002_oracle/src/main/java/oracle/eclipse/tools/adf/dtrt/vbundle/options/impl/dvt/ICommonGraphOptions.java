/*
 * Declares the graph option operations shared by the mapper wrappers: reading the graph type,
 * reading and setting the subtype, reaching binding options, toggling row selection, and setting
 * footnote, subtitle, title and legend values. The wrappers shown forward each call to their own
 * options class, with the text elements going into extended properties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;

//-----------------------------------------------------------------------------
/**
 * <B>Warning:</B> This is an internal, unsupported class
 */
interface ICommonGraphOptions
{
  String getGraphType();
  String getGraphSubType();
  void setGraphSubType(String graphSubType);
  GraphBindingOptions getBindingOptions();
  void setRowSelection(boolean rowSelection);
  boolean isRowSelection();
  void setGraphFootnote(GraphFootnote graphFootnote);
  void setGraphSubtitle(GraphSubtitle graphSubtitle);
  void setGraphTitle(GraphTitle graphTitle);
  void setLegendArea(LegendArea legendArea);
  void setLegendTitle(LegendTitle legendTitle);
}
