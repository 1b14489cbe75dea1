/* Stand-in for the vendor's ADF design-time library (ComplexExtendedProperties): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.options;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.PieLabel;
import oracle.adfdt.view.dvt.binding.pattern.graph.SliceLabel;
import oracle.adfdt.view.dvt.binding.pattern.graph.X1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1MajorTick;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y2Title;
import org.w3c.dom.Element;

public class ComplexExtendedProperties {
	private GraphFootnote graphFootnote;
	private GraphSubtitle graphSubtitle;
	private GraphTitle graphTitle;
	private LegendArea legendArea;
	private LegendTitle legendTitle;
	private String markerColorAttribute;
	private String markerShapeAttribute;
	private O1Title o1Title;
	private PieLabel pieLabel;
	private SliceLabel sliceLabel;
	private String subType;
	private X1Title x1Title;
	private Y1MajorTick y1MajorTick;
	private Y1Title y1Title;
	private Y2Title y2Title;
	public Object applyChanges(BinderParams a0, Element a1) { return null; }
	public String getSubType() { return subType; }
	public void setGraphFootnote(GraphFootnote a0) { graphFootnote = a0; }
	public void setGraphSubtitle(GraphSubtitle a0) { graphSubtitle = a0; }
	public void setGraphTitle(GraphTitle a0) { graphTitle = a0; }
	public void setLegendArea(LegendArea a0) { legendArea = a0; }
	public void setLegendTitle(LegendTitle a0) { legendTitle = a0; }
	public void setMarkerColorAttribute(String a0) { markerColorAttribute = a0; }
	public void setMarkerShapeAttribute(String a0) { markerShapeAttribute = a0; }
	public void setO1Title(O1Title a0) { o1Title = a0; }
	public void setPieLabel(PieLabel a0) { pieLabel = a0; }
	public void setSliceLabel(SliceLabel a0) { sliceLabel = a0; }
	public void setSubType(String a0) { subType = a0; }
	public void setX1Title(X1Title a0) { x1Title = a0; }
	public void setY1MajorTick(Y1MajorTick a0) { y1MajorTick = a0; }
	public void setY1Title(Y1Title a0) { y1Title = a0; }
	public void setY2Title(Y2Title a0) { y2Title = a0; }
}
