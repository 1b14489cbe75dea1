/*
 * Swaps in a dedicated label and icon for ten pattern widget class IDs, looked up by the decorated
 * widget's ID. Both constructors pass straight through to WidgetImpl. getLabel and getImageData
 * read two static unmodifiable maps filled once in the static initializer, and fall back to the
 * superclass value when the ID has no entry. PATTERN_SET holds the same ten IDs at package
 * visibility.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.w3c.dom.Node;

public final class PatternSpecificWidgetImpl extends WidgetImpl
{

    /**
     * Variant for a known bind operation and target node; all arguments go to WidgetImpl
     * unchanged, and this class adds no state beyond the lazily built image data.
     */
    public PatternSpecificWidgetImpl(final Widget<?> decoratedObject, 
                                     final String subType,
                                     final IDataControlObject dataControlObject,
                                     final BindOperationType operationType, 
                                     final Node nodeToBind)
    {
        super(decoratedObject, subType, dataControlObject, operationType, nodeToBind);
    }

    /**
     * Variant keyed by a bind position instead of an operation type and node; it also delegates
     * everything to WidgetImpl.
     */
    public PatternSpecificWidgetImpl(final Widget<?> decoratedObject, 
                                     final String subType,
                                     final IDataControlObject dataControlObject,
                                     final IViewPageContext.IBindPosition bindPosition)
    {
        super(decoratedObject, subType, dataControlObject, bindPosition);
    }

    @Override
    public String getLabel()
    {
        // The decorated object is cast to Widget to read its ID; an ID missing from
        // WIDGET_LABEL_MAP yields null and so the inherited label.
        final String label = WIDGET_LABEL_MAP.get(((Widget)getDecoratedObject()).getId());
        return label != null ? label : super.getLabel();
    }

    @Override
    public ImageManager.IImageData getImageData()
    {
        // The first non-null result is cached, so the map lookup and image creation run once per
        // instance; a null from super.getImageData is not kept and is recomputed on the next call.
        if (this._imageData == null)
        {
            // For example the ID oracle.adf.view.rich.patterns.Query maps to
            // icons/widgets/rich/query.png, which DTRTvCommonUtil turns into image data; unmapped
            // IDs use the inherited icon.
            final String path = WIDGET_ICON_PATH_MAP.get(((Widget)this.getDecoratedObject()).getId());
            this._imageData =
                path != null
                    ? DTRTvCommonUtil.createImageData(path)
                    : super.getImageData();
        }
        return this._imageData;
    }

    /** Lazily created image data, see {@link #getImageData()} */
    private ImageManager.IImageData _imageData;

    /** {@link String} <code>widgetClass</code> IDs */
    static final Set<String> PATTERN_SET;

    /** {@link Map}s widget class names to label strings */
    private static final Map<String, String> WIDGET_LABEL_MAP;

    /** {@link Map}s widget class names to icon path strings */
    private static final Map<String, String> WIDGET_ICON_PATH_MAP;

    static
    {
        // The set and both maps list the same ten IDs; an ID present in the set but missing from a
        // map still works, because getLabel and getImageData fall back to the superclass.
        final Set<String> set = new HashSet<String>();
        set.add("oracle.adf.view.rich.patterns.Query");
        set.add("oracle.adf.view.rich.patterns.QuickQuery");
        set.add("oracle.eclipse.tools.adf.faces.patterns.SelectBooleanCheckBox");
        set.add("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice");
        set.add("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneList");
        set.add("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio");
        set.add("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox");
        set.add("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice");
        set.add("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyListbox");
        set.add("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyShuttle");
        // Wrapped as unmodifiable so other classes in the package cannot change the
        // package-visible set after class initialization.
        PATTERN_SET = Collections.unmodifiableSet(set);

        Map<String, String> tempMap = new HashMap<String, String>();
        
        tempMap.put("oracle.adf.view.rich.patterns.Query", Messages.WidgetLabel_queryPanel);
        tempMap.put("oracle.adf.view.rich.patterns.QuickQuery", Messages.WidgetLabel_quickQueryPanel);
        tempMap.put("oracle.eclipse.tools.adf.faces.patterns.SelectBooleanCheckBox", Messages.WidgetLabel_selectBooleanCheckbox);
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice", Messages.WidgetLabel_selectOneChoice);
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneList", Messages.WidgetLabel_selectOneList);
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio", Messages.WidgetLabel_selectOneRadio);
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox", Messages.WidgetLabel_selectManyCheckbox);
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice", Messages.WidgetLabel_selectManyChoice);
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyListbox", Messages.WidgetLabel_selectManyListbox);
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyShuttle", Messages.WidgetLabel_selectManyShuttle);

        WIDGET_LABEL_MAP = Collections.unmodifiableMap(tempMap);

        // A fresh map is needed because WIDGET_LABEL_MAP is an unmodifiable view that reads
        // through to the first map; putting icon paths into it would change the labels.
        tempMap = new HashMap<String, String>();

        tempMap.put("oracle.adf.view.rich.patterns.Query", "icons/widgets/rich/query.png");
        tempMap.put("oracle.adf.view.rich.patterns.QuickQuery", "icons/widgets/rich/quickQuery.png");
        tempMap.put("oracle.eclipse.tools.adf.faces.patterns.SelectBooleanCheckBox", "icons/widgets/rich/selectBooleanCheckbox.png");
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice", "icons/widgets/rich/selectOneChoice.png");
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneList", "icons/widgets/rich/selectOneListbox.png");
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio", "icons/widgets/rich/selectOneRadio.png");
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox", "icons/widgets/rich/selectManyCheckbox.png");
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice", "icons/widgets/rich/selectManyChoice.png");
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyListbox", "icons/widgets/rich/selectManyListbox.png");
        tempMap.put("oracle.eclipse.tools.adf.dtrt.patterns.SelectManyShuttle", "icons/widgets/rich/selectManyShuttle.png");
        
        WIDGET_ICON_PATH_MAP = Collections.unmodifiableMap(tempMap);
    }
}
