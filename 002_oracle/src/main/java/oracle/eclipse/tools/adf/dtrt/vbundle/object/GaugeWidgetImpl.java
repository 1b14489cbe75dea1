/*
 * Represents one gauge variant of a single DVT gauge widget. The factory builds four of these from
 * the same underlying Widget, one per GaugeType. The label and icon are picked by gauge type from
 * two static maps, except that DIAL reuses the inherited widget image. The icon is built on first
 * use and cached. Equality and hashing add the gauge type to WidgetImpl's, so the four variants of
 * one widget stay distinct in sets and maps.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeType;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.w3c.dom.Node;

public final class GaugeWidgetImpl extends WidgetImpl {

    /**
     * DIAL, LED, STATUS_METER and VERT_STATUS_METER each have a label. Any other type gets a null
     * label.
     */
    private static final Map<GaugeType, String> WIDGET_LABEL_MAP;
    private static final Map<GaugeType, String> WIDGET_ICON_PATH_MAP;
    
    static {
        Map<GaugeType, String> tempMap = new HashMap<GaugeType, String>();

        tempMap.put(GaugeType.DIAL, Messages.WidgetLabel_dialGauge);
        tempMap.put(GaugeType.LED, Messages.WidgetLabel_ledGauge);
        tempMap.put(GaugeType.STATUS_METER, Messages.WidgetLabel_statusMeterGauge);
        tempMap.put(GaugeType.VERT_STATUS_METER, Messages.WidgetLabel_vertStatusMeterGauge);
        WIDGET_LABEL_MAP = Collections.unmodifiableMap(tempMap);
        
        // the dial gauge uses the widget's own image
        Map<GaugeType, String> tempMap1 = new HashMap<GaugeType, String>();
        
        // The icon map has no DIAL entry, so getImageData must keep its DIAL branch ahead of the
        // lookup.
        tempMap1.put(GaugeType.LED, 
                "icons/oracle/adfdtinternal/dvt/datapresdt/patterns/images/led.png"); //$NON-NLS-1$
        tempMap1.put(GaugeType.STATUS_METER, 
                "icons/oracle/adfdtinternal/dvt/datapresdt/patterns/images/statusmeter.png"); //$NON-NLS-1$
        tempMap1.put(GaugeType.VERT_STATUS_METER, 
                "icons/oracle/adfdtinternal/dvt/datapresdt/patterns/images/verstatusmeter.png"); //$NON-NLS-1$
        WIDGET_ICON_PATH_MAP = Collections.unmodifiableMap(tempMap1);        
    }

    private final GaugeType gaugeType;
            
    private ImageManager.IImageData gaugeImageData;

    public GaugeWidgetImpl(Widget<?> decoratedObject, GaugeType type, IDataControlObject dataControlObject, 
            BindOperationType bindOpType, Node nodeToBind) {
        
        // The gauge type's string form is passed to the superclass as the second argument, where
        // the factory passes null for non-gauge widgets.
        super(decoratedObject, type.toString(), dataControlObject, bindOpType, nodeToBind);

        this.gaugeType = type;
    }

    public GaugeWidgetImpl(Widget<?> decoratedObject, GaugeType type, IDataControlObject dataControlObject,
            IViewPageContext.IBindPosition bindLocation) {

        super(decoratedObject, type.toString(), dataControlObject, bindLocation);

        this.gaugeType = type;
    }

    public GaugeType getGaugeType() {
        return gaugeType;
    }
    
    @Override
    public String getLabel() {
        return WIDGET_LABEL_MAP.get(getGaugeType());
    }
            
    @Override
    public ImageManager.IImageData getImageData() {
        // The image is created on first call and then reused. The check is not synchronized, so
        // concurrent first calls may each create one.
        if (gaugeImageData == null) {
            if (GaugeType.DIAL == getGaugeType()) {
                gaugeImageData = super.getImageData();
            } else {
                gaugeImageData = DTRTvCommonUtil.createImageData(WIDGET_ICON_PATH_MAP.get(getGaugeType()));
            }
        }
        return gaugeImageData;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // The standard 31-multiplier combination. A null gauge type contributes 0, keeping
        // hashCode consistent with the equals check below.
        result = prime * result + ((getGaugeType() == null) ? 0 : getGaugeType().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The superclass comparison runs first. The exact-class check after it keeps a
        // GaugeWidgetImpl from equalling a plain WidgetImpl that wraps the same widget.
        if (!super.equals(obj)) {
            return false;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GaugeWidgetImpl other = (GaugeWidgetImpl) obj;

        // Identity comparison is enough because GaugeType values are enum constants.
        if (getGaugeType() != other.getGaugeType()) {
            return false;
        }
        return true;
    }
}
