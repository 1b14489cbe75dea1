/*
 * Builds the chart options editor on top of the shared graph options composite. It picks the
 * attribute selection composite from the model's chart type: bubble, pie, scatter and funnel
 * charts each get their own composite, and every other type falls back to the axis chart
 * composite. For funnel charts the attribute label viewer is fed the series item contexts instead
 * of the base class's default input.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.BaseGraphOptionsComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ChartOptionsComposite<O extends IChartOptionsModel>
  extends BaseGraphOptionsComposite<O> {


  public ChartOptionsComposite(Composite parent, int style, O model) {
    super(parent, style, model);
  }
  
  @Override
  protected ModelChangeComposite<?> createAttributeSelectionComposite(Composite parent) {
    ChartType graphType = getModel().getType();
    // Checks the types in order and takes the first match, so a LINE or BAR type reaches the final
    // branch and gets AxisChartAttributeSelectionComposite.
    return ChartType.BUBBLE == graphType ? new BubbleChartAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
           ChartType.PIE == graphType ? new PieChartAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
           ChartType.SCATTER == graphType ? new ScatterChartAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
           ChartType.FUNNEL == graphType ? new FunnelChartAttributeSelectionComposite(parent, SWT.NONE, getModel()) :
             new AxisChartAttributeSelectionComposite(parent, SWT.NONE, getModel());
  }

  @Override
  protected void updateAttributeLabelViewerInput(){
    ChartType graphType = getModel().getType();
    // for funnel chart display the series item contexts in the Edge Compose Editor (not the groups)
    if ( ChartType.FUNNEL == graphType ){
      // Copies the series contexts into a new list, so the viewer's input is a separate list
      // object from the one the model returned.
      List<EdgeItemContext> labelsInput = new ArrayList<EdgeItemContext>();
      labelsInput.addAll(getModel().getSeriesItemContexts());
      _attrLabelsViewer.setInput(labelsInput);
    }
    else
      super.updateAttributeLabelViewerInput();
  }
}
