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
	public Object applyChanges(BinderParams params, Element element) { return null; }
	public String getSubType() { return subType; }
	public void setGraphFootnote(GraphFootnote value) { graphFootnote = value; }
	public void setGraphSubtitle(GraphSubtitle value) { graphSubtitle = value; }
	public void setGraphTitle(GraphTitle value) { graphTitle = value; }
	public void setLegendArea(LegendArea value) { legendArea = value; }
	public void setLegendTitle(LegendTitle value) { legendTitle = value; }
	public void setMarkerColorAttribute(String value) { markerColorAttribute = value; }
	public void setMarkerShapeAttribute(String value) { markerShapeAttribute = value; }
	public void setO1Title(O1Title value) { o1Title = value; }
	public void setPieLabel(PieLabel value) { pieLabel = value; }
	public void setSliceLabel(SliceLabel value) { sliceLabel = value; }
	public void setSubType(String value) { subType = value; }
	public void setX1Title(X1Title value) { x1Title = value; }
	public void setY1MajorTick(Y1MajorTick value) { y1MajorTick = value; }
	public void setY1Title(Y1Title value) { y1Title = value; }
	public void setY2Title(Y2Title value) { y2Title = value; }
}
