/*
 * Adds O1 and Y1 axis title setters to the common graph options, so axis graph mappers can set
 * both titles through one type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;

//-----------------------------------------------------------------------------
/**
 * <B>Warning:</B> This is an internal, unsupported class
 */
interface ICommonAxisGraphOptions extends ICommonGraphOptions
{
  void setO1Title(O1Title o1Title);
  void setY1Title(Y1Title y1Title);
}
