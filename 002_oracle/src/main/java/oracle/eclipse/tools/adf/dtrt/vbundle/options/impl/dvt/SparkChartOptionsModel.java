/*
 * Holds the choices for a spark chart binding: the names of the numeric attributes offered for
 * selection, the chosen value attribute and a float value. The chart kind is not stored here. It
 * is read on each call from the presentation layout's variation type, so the kind checks follow
 * whatever layout the base model holds at that moment.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.util.BindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ISparkChartOptionsModel;

class SparkChartOptionsModel extends PresentationOptionsModel implements
        ISparkChartOptionsModel {

    /**
     * Each constant is compared with the layout's variation type by one of isLine, isArea, isBar
     * or isFloatingBar; the strings all differ, so at most one check is true at a time.
     */
    static final String VARIATION_TYPE_LINE  = "LINE_VERT_ABS";

    static final String VARIATION_TYPE_AREA  = "AREA_VERT_ABS";

    static final String VARIATION_TYPE_BAR   = "BAR_VERT_CLUST";

    static final String VARIATION_TYPE_FLOAT_BAR   = "BAR_VERT_FLOAT_STACK";

    /**
     * Holds only numeric attribute names, in the order given to the constructor, and cannot be
     * modified after construction.
     */
    private final List<String> _attributes;
    private String             _value;
    private String             _floatValue;

    public SparkChartOptionsModel(final ICreatorPresentation creatorPresentation,
                                  final List<AttributeDefinition> attributes) {
        super("graphType", creatorPresentation);

        // A null list fails at once; an empty list is accepted and yields no selectable
        // attributes.
        if (attributes == null) {
            throw new IllegalArgumentException(
                    "Programming Error: Attribute definitions cannot be null");
        }

        List<String> names = new ArrayList<String>();
        for (AttributeDefinition attrDef : attributes) {
            // Non-numeric attributes are dropped. For example, attributes [name (text), price
            // (number), qty (number)] give the list [price, qty].
            if (BindingUtil.isNumericAttribute(attrDef)) {
                names.add(attrDef.getName());
            }
        }

        _attributes = Collections.unmodifiableList(names);
    }

    /**
     * Clears both selections but keeps the attribute list, which cannot change after construction.
     */
    public void resetData() {
        setValue(null);
        setFloatValue(null);
    }

    public List<String> getAllAttributes() {
        return _attributes;
    }

    @Override
    public String getValue() {
        return _value;
    }

    public void setValue(final String value) {
        _value = value;
    }

    @Override
    public boolean isArea() {
        // A missing layout counts as no match, so all four kind checks return false until a layout
        // is set.
        return getPresentationLayout() != null &&
               VARIATION_TYPE_AREA.equals(getPresentationLayout().getVariationType());
    }

    @Override
    public boolean isBar() {
        return getPresentationLayout() != null &&
               VARIATION_TYPE_BAR.equals(getPresentationLayout().getVariationType());
    }

    @Override
    public boolean isFloatingBar() {
        return getPresentationLayout() != null &&
               VARIATION_TYPE_FLOAT_BAR.equals(getPresentationLayout().getVariationType());
    }

    public boolean isLine() {
        return getPresentationLayout() != null &&
               VARIATION_TYPE_LINE.equals(getPresentationLayout().getVariationType());
    }

    @Override
    public String getFloatValue() {
        return _floatValue;
    }

    public void setFloatValue(final String floatValue) {
        _floatValue = floatValue;
    }

}
