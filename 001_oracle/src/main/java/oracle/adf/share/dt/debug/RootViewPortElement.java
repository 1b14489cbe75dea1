/*
 * The top view port element in the debugger tree. It answers getRootViewPortElement with itself,
 * which ends any walk up to the root. It also carries the page-wide JspViewContext and RegionList
 * that other view ports reach through it.
 */
package oracle.adf.share.dt.debug;

import java.text.MessageFormat;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;

import org.eclipse.swt.graphics.Image;

public class RootViewPortElement extends ViewPortElement
{
  public RootViewPortElement()
  {
    super();
  }

  public String getShortLabel()
  {
    return SHORT_LABEL;
  }

  public String getLongLabel()
  {
    return getShortLabel();
  }

  /**
   * Picks one of two localized templates depending on whether this is the current view port, then
   * formats it with MessageFormat using the view port id as the only argument.
   */
  public String getToolTipText()
  {
    return isCurrentViewPort() ? MessageFormat.format(TOOL_TIP_TEXT_WHEN_CURRENT,
                                                      getViewPortId()) :
           MessageFormat.format(TOOL_TIP_TEXT, getViewPortId());
  }

  public Image getIcon()
  {
    return OracleIcons.getIcon("ROOT_VIEW_PORT");
  }

  public RootViewPortElement getRootViewPortElement()
  {
    return this;
  }

  public JspViewContext getJspViewContext()
  {
    return mJspViewContext;
  }

  public void setJspViewContext(JspViewContext jspViewContext)
  {
    mJspViewContext = jspViewContext;
  }

  public RegionList getRegionList()
  {
    return mRegionList;
  }

  public void setRegionList(RegionList regionList)
  {
    mRegionList = regionList;
  }

  private JspViewContext mJspViewContext;
  private RegionList mRegionList;
  private static final String SHORT_LABEL = AdfcDebugArb.ROOT_VIEW_PORT_SHORT_LABEL;
  private static final String TOOL_TIP_TEXT = AdfcDebugArb.ROOT_VIEW_PORT_TOOL_TIP_TEXT;
  private static final String TOOL_TIP_TEXT_WHEN_CURRENT = AdfcDebugArb.ROOT_VIEW_PORT_TOOL_TIP_TEXT_WHEN_CURRENT;
}
