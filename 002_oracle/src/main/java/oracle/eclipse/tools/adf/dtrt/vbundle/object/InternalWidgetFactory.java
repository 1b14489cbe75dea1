/*
 * Turns a palette Widget into the internal widget objects the tooling binds with. The gauge
 * pattern id expands into one GaugeWidgetImpl per gauge type. Ids in
 * PatternSpecificWidgetImpl.PATTERN_SET get a PatternSpecificWidgetImpl, and every other id gets a
 * plain WidgetImpl. createWidgets builds the widgets for a bind position. createWidget rebuilds a
 * single widget from a bind operation type and a DOM node, and for gauges reads the gauge type
 * from that node's "gaugeElement" attribute.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InternalWidgetFactory {
    /**
     * Note that For DVT Gauges it always creates all gauge instances. Context of the call does not matter. 
     */
    public static List<? extends IInternalWidget> createWidgets(Widget<?> obj, IDataControlObject dataControlObject, IViewPageContext.IBindPosition position) {

        // A null widget yields this empty, modifiable list rather than null.
        List<IInternalWidget> widgets = new ArrayList<IInternalWidget>();

        if (obj != null) {

            if ("oracle.adf.view.dvt.patterns.Gauge".equals(obj.getId())) { //$NON-NLS-1$
                // Gauges are added in a fixed order (DIAL, STATUS_METER, VERT_STATUS_METER, LED),
                // and callers receive them in that order.
                widgets.add(new GaugeWidgetImpl(obj, GaugeType.DIAL, dataControlObject, position));
                widgets.add(new GaugeWidgetImpl(obj, GaugeType.STATUS_METER, dataControlObject, position));
                widgets.add(new GaugeWidgetImpl(obj, GaugeType.VERT_STATUS_METER, dataControlObject, position));
                widgets.add(new GaugeWidgetImpl(obj, GaugeType.LED, dataControlObject, position));
            } else if (PatternSpecificWidgetImpl.PATTERN_SET.contains(obj.getId())) {
                widgets.add(new PatternSpecificWidgetImpl(obj, null, dataControlObject, position));
            } else {
                widgets.add(new WidgetImpl(obj, null, dataControlObject, position));
            }
        }

        return widgets;
    }

    public static IInternalWidget createWidget(Widget<?> widget, IDataControlObject dataControl, BindOperationType duplicateType, Node duplicateNode) {

        if (widget != null) {
            if (!"oracle.adf.view.dvt.patterns.Gauge".equals(widget.getId())) { //$NON-NLS-1$
                
                if (PatternSpecificWidgetImpl.PATTERN_SET.contains(widget.getId())) {
                    return new PatternSpecificWidgetImpl(widget, null, dataControl, duplicateType, duplicateNode);
                } else {
                    return new WidgetImpl(widget, null, dataControl, duplicateType, duplicateNode);
                }
            } else if (duplicateNode instanceof Element) {
                // A gauge can only be rebuilt from an Element node. A "gaugeElement" value that
                // GaugeType.forType does not recognise gives null and falls through.
                String attribute = ((Element) duplicateNode).getAttribute("gaugeElement");  //$NON-NLS-1$
                GaugeType type = GaugeType.forType(attribute);
                if (type != null) {
                    return new GaugeWidgetImpl(widget, type, dataControl, duplicateType, duplicateNode);
                }
            }
        }
        // Null is returned for a null widget, for a gauge whose node is not an Element, and for an
        // unrecognised gauge type.
        return null;
    }
}
