/*
 * Wraps one palette widget as a bindable item for a data control object, for either a new creation
 * at a bind position or a rebind of an existing DOM node. Static namespace and local-name tables
 * answer which page elements can be bound, edited or created by a tag drop. RebindFilter and
 * CreationFilter decide which creators are offered in each case, and the two comparators order
 * widget lists so that preferred widgets with options come first. Each instance lazily derives its
 * label, icon and type descriptor from the wrapped Widget. createOptionsMapper turns an instance
 * into an IOptionsMapper, using creator params for CREATE and binder params otherwise.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.standalone.WidgetFactory;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.OptionsMapperFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("X11002N")
public class WidgetImpl extends BaseDescribableDecorator<Widget<?>> implements IInternalWidget {

    /**
     * Matched against Widget.getId(): supportsOptions adds the ellipsis to a label for these ids,
     * and both comparators sort them ahead of other widgets. PATTERNS_TO_DROP, below, is matched
     * against CreatorInfo.getName() and only by CreationFilter, which rejects its names before any
     * other check; the three thematic map layer ids appear in both sets.
     */
    public static final Set<String> PREFERRED_PATTERNS_WITH_OPTIONS =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("oracle.adf.view.rich.patterns.Table",
                                                                          "oracle.adf.view.rich.patterns.Form",
                                                                          "oracle.adf.view.rich.patterns.Query",
                                                                          "oracle.adf.view.rich.patterns.QuickQuery",
                                                                          "oracle.eclipse.tools.adf.faces.patterns.SelectBooleanCheckBox",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneList",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyListbox",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyShuttle",
                                                                          "oracle.adf.view.dvt.patterns.AreaGraph",
                                                                          "oracle.adf.view.dvt.patterns.BarGraph",
                                                                          "oracle.adf.view.dvt.patterns.LineGraph",
                                                                          "oracle.adf.view.dvt.patterns.PieGraph",
                                                                          "oracle.adf.view.dvt.patterns.BubbleGraph",
                                                                          "oracle.adf.view.dvt.patterns.ComboGraph",
                                                                          "oracle.adf.view.dvt.patterns.FunnelGraph",
                                                                          "oracle.adf.view.dvt.patterns.HorizontalBarGraph",
                                                                          "oracle.adf.view.dvt.patterns.RadarGraph",
                                                                          "oracle.adf.view.dvt.patterns.ParetoGraph",
                                                                          "oracle.adf.view.dvt.patterns.ScatterGraph",
                                                                          "oracle.adf.view.dvt.patterns.StockGraph",
                                                                          "oracle.adf.view.dvt.patterns.Sparkchart",
                                                                          "oracle.adf.view.dvt.patterns.Gauge",
                                                                          "adf_faces_thematic_map",
                                                                          "adf_faces_thematic_map_area_data_layer",
                                                                          "adf_faces_thematic_map_point_layer",
                                                                          "adf_faces_thematic_map_custom_layer")));

    // false => SUPPRESS!
    public static final Set<String> PATTERNS_TO_DROP =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("creation_form_adf_faces",
                                                                          "empty_form_adf_faces",
                                                                          "form_adf_faces",
                                                                          "form_with_navigation_adf_faces",
                                                                          "read_only_form_adf_faces",
                                                                          "read_only_form_with_navigation_adf_faces",
                                                                          "editable_table_adf_faces",
                                                                          "read_only_table_adf_faces",
                                                                          "readonly_filtered_table_adf_faces",
                                                                          "dynamic_table_adf_faces",
                                                                          "nocolumn_table_adf_faces",
                                                                          "navigation_list_adf_faces",
                                                                          "master_detail_table_adf_faces",
                                                                          "inputdate_column_filter_adf_faces",
                                                                          "oracle.adf.view.rich.patterns.GoLink",
                                                                          "oracle.adf.view.rich.patterns.DynamicComponent",
                                                                          "oracle.adf.view.rich.patterns.DynamicComponentIterator",
                                                                          "oracle.adf.view.rich.patterns.DynamicHierarchy",
                                                                          "oracle.adf.view.rich.patterns.DynamicHierarchyIterator",
                                                                          "convert_number_adf_faces",
                                                                          "convert_datetime_adf_faces",
                                                                          "oracle.jsf.core.Form",
                                                                          "oracle.jsf.core.Table",
                                                                          "readonly_inputtext_with_label_adf_faces",
                                                                          "image_adf_faces",
                                                                          "listView_adf_faces",
                                                                          "oracle.adf.view.dvt.patterns.StampedDialGauge",
                                                                          "oracle.adf.view.dvt.patterns.StampedLEDGauge",
                                                                          "oracle.adf.view.dvt.patterns.StampedSMGauge",
                                                                          "oracle.adf.view.dvt.patterns.StampedVerticalSMGauge",
                                                                          "oracle.adf.view.dvt.patterns.map.PointTheme",
                                                                          "oracle.adf.view.dvt.patterns.map.ColorTheme",
                                                                          "oracle.adf.view.dvt.patterns.map.BarGraphTheme",
                                                                          "oracle.adf.view.dvt.patterns.map.PieGraphTheme",
                                                                          "oracle.adf.view.dvt.patterns.Marker",
                                                                          "oracle.adf.view.dvt.patterns.TimeAxis",
                                                                          "oracle.adf.view.dvt.patterns.TimelineItem",
                                                                          "oracle.adf.view.dvt.patterns.TimelineOverview",
                                                                          "oracle.adf.view.dvt.patterns.TimelineSeries",
                                                                          "oracle.adf.view.rich.patterns.SelectOneChoice",
                                                                          "oracle.adf.view.rich.patterns.SelectOneList",
                                                                          "oracle.adf.view.rich.patterns.SelectOneRadio",
                                                                          "oracle.adf.view.dvt.patterns.map.Map",
                                                                          "oracle.adf.view.dvt.patterns.PivotTable",
                                                                          "oracle.adf.view.dvt.patterns.Timeline",
                                                                          "oracle.adf.view.dvt.patterns.Treemap",
                                                                          "query_adf_faces","query_adf_faces_panel",
                                                                          "query_adf_faces_table","query_adf_faces_treeTable",
                                                                          "quick_query_adf_faces","quick_query_adf_faces_panel",
                                                                          "quick_query_adf_faces_table","quick_query_adf_faces_treeTable",
                                                                          "adf_faces_thematic_map_area_data_layer",
                                                                          "adf_faces_thematic_map_point_layer",
                                                                          "adf_faces_thematic_map_custom_layer")));

    /**
     * RebindFilter checks this before asking the creator about rebind support, so these creators
     * are never offered for an existing node; the same names are in PATTERNS_TO_DROP, so
     * CreationFilter hides them on creation too.
     */
    private static final Set<String> PATTERNS_TO_SUPPRESS_REBIND =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("oracle.adf.view.dvt.patterns.StampedDialGauge",
                                                                          "oracle.adf.view.dvt.patterns.StampedLEDGauge",
                                                                          "oracle.adf.view.dvt.patterns.StampedSMGauge",
                                                                          "oracle.adf.view.dvt.patterns.StampedVerticalSMGauge")));

    /**
     * CreationFilter consults this only when the dropped definition is a collection accessor or a
     * singular accessor with no resolvable LOVs; for any other definition these select widgets
     * stay available.
     */
    private static final Set<String> PATTERNS_TO_SUPPRESS_IF_DROPPING_A_COLLECTION =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneList",
                                                                          "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio",
                                                                          "oracle.eclipse.tools.adf.faces.patterns.SelectBooleanCheckBox")));

    /**
     * Graph tags in the DVT_NS_URI namespace; the set is merged into both the bind and the edit
     * tables below, so adding a graph here makes it bindable and editable at once.
     */
    private static final Set<Pair<String, String>> DVT_GRAPH_ELEMENTS;
    /**
     * Namespace and local-name pairs read by canBeBound.
     */
    private static final Set<Pair<String, String>> ELEMENTS_SUPPORTING_BIND;
    /**
     * Pairs read by canEditBinding; every entry is also in ELEMENTS_SUPPORTING_BIND.
     */
    private static final Set<Pair<String, String>> ELEMENTS_SUPPORTING_EDIT_COMP_DEF;
    /**
     * Pairs read by canBindOnCreation; the same pairs are the keys of WIDGETS_SUPPORTING_TAG_DROP.
     */
    private static final Set<Pair<String, String>> ELEMENTS_SUPPORTING_TAG_DROP;
    /**
     * Maps each tag-drop element to the widget id to use for it; read by getTagDropWidgetId.
     */
    private static final Map<Pair<String, String>, String> WIDGETS_SUPPORTING_TAG_DROP;
    /**
     * The two namespace URIs form the first half of every element pair and also pick the icon
     * folder in getImageData.
     */
    private static final String ADF_RICH_FACES_NS_URI = "http://xmlns.oracle.com/adf/faces/rich";
    private static final String DVT_NS_URI = "http://xmlns.oracle.com/dss/adf/faces";
    static {
        // Each table is built in a mutable local and then wrapped unmodifiable, so the shared
        // static sets can't be changed through the public query methods.
        Set<Pair<String, String>> dvtGraphElements = new HashSet<Pair<String, String>>(8);
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "areaGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "barGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "lineGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "pieGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "bubbleGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "comboGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "funnelGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "horizontalBarGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "paretoGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "radarGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "scatterGraph"));
        dvtGraphElements.add(new Pair<String, String>(DVT_NS_URI, "stockGraph"));
        DVT_GRAPH_ELEMENTS = Collections.unmodifiableSet(dvtGraphElements);

        Set<Pair<String, String>> bindElements = new HashSet<Pair<String, String>>(20);
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "button"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "column"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "commandMenuItem"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "inputDate"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "inputText"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "link"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "outputText"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "outputLabel"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "outputFormatted"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectBooleanCheckbox"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyCheckbox"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyChoice"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyListbox"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyShuttle"));
        bindElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "table"));
        // With the 12 graph pairs and the three DVT tags that follow, the bind set holds 30
        // entries.
        bindElements.addAll(DVT_GRAPH_ELEMENTS);
        bindElements.add(new Pair<String, String>(DVT_NS_URI, "sparkChart"));
        bindElements.add(new Pair<String, String>(DVT_NS_URI, "pointDataLayer"));
        bindElements.add(new Pair<String, String>(DVT_NS_URI, "areaDataLayer"));
        ELEMENTS_SUPPORTING_BIND = Collections.unmodifiableSet(bindElements);

        // The 20 edit entries are a subset of the bind set; plain inputs, outputs, button, link,
        // column, menu item and sparkChart can be bound but have no editable binding.
        Set<Pair<String, String>> editElements = new HashSet<Pair<String, String>>();
        editElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectBooleanCheckbox"));
        editElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyCheckbox"));
        editElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyChoice"));
        editElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyListbox"));
        editElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "selectManyShuttle"));
        editElements.add(new Pair<String, String>(ADF_RICH_FACES_NS_URI, "table"));
        editElements.addAll(DVT_GRAPH_ELEMENTS);
        editElements.add(new Pair<String, String>(DVT_NS_URI, "pointDataLayer"));
        editElements.add(new Pair<String, String>(DVT_NS_URI, "areaDataLayer"));
        ELEMENTS_SUPPORTING_EDIT_COMP_DEF = Collections.unmodifiableSet(editElements);

        Set<Pair<String, String>> tagDropElements = new HashSet<Pair<String, String>>();
        Map<Pair<String, String>, String> widgetIdMap = new HashMap<Pair<String, String>, String>();
        // The same Pair object is added to the set and used as the map key, keeping the two tables
        // in step; panelFormLayout is in the tag-drop tables but not in the bind set.
        Pair<String, String> table = new Pair<String, String>(ADF_RICH_FACES_NS_URI, "table");
        tagDropElements.add(table);
        widgetIdMap.put(table, "oracle.adf.view.rich.patterns.Table");
        Pair<String, String> form = new Pair<String, String>(ADF_RICH_FACES_NS_URI, "panelFormLayout");
        tagDropElements.add(form);
        widgetIdMap.put(form, "oracle.adf.view.rich.patterns.Form");
        ELEMENTS_SUPPORTING_TAG_DROP = Collections.unmodifiableSet(tagDropElements);
        WIDGETS_SUPPORTING_TAG_DROP = Collections.unmodifiableMap(widgetIdMap);
    }

    /**
     * True only for the table and panelFormLayout tags of ADF_RICH_FACES_NS_URI; each query builds
     * a fresh Pair, so matching relies on Pair's equals and hashCode.
     */
    public static boolean canBindOnCreation(String nsURI, String localName) {
        return ELEMENTS_SUPPORTING_TAG_DROP.contains(new Pair<String, String>(nsURI, localName));
    }

    /**
     * Returns null for any element not in the tag-drop table; for (ADF_RICH_FACES_NS_URI, "table")
     * it returns the Table pattern id.
     */
    public static String getTagDropWidgetId(String nsURI, String localName) {
        return WIDGETS_SUPPORTING_TAG_DROP.get(new Pair<String, String>(nsURI, localName));
    }

    /**
     * True for the 30 pairs in ELEMENTS_SUPPORTING_BIND, e.g. a DVT sparkChart.
     */
    public static boolean canBeBound(String nsURI, String localName) {
        return ELEMENTS_SUPPORTING_BIND.contains(new Pair<String, String>(nsURI, localName));
    }

    /**
     * True for the 20 pairs in ELEMENTS_SUPPORTING_EDIT_COMP_DEF; a sparkChart gives false here
     * though canBeBound gives true.
     */
    public static boolean canEditBinding(String nsURI, String localName) {
        return ELEMENTS_SUPPORTING_EDIT_COMP_DEF.contains(new Pair<String, String>(nsURI, localName));
    }

    /**
     * Creator filter used when an existing element is rebound rather than created.
     */
    public static final class RebindFilter implements WidgetFactory.WidgetFilter {

        /**
         * The element being rebound; accept passes both it and its parent node to the creator.
         */
        private Element nodeToBind;

        public RebindFilter(Element nodeToBind) {
            super();
            this.nodeToBind = nodeToBind;
        }

        /**
         * The suppress-set check runs first, so supportsRebind is not called for the stamped
         * gauges; any other creator is accepted only if it reports rebind support for this node
         * under its current parent.
         */
        public boolean accept(CreatorInfo creatorInfo) {
            if ((!PATTERNS_TO_SUPPRESS_REBIND.contains(creatorInfo.getName())) &&
                creatorInfo.supportsRebind(this.nodeToBind.getParentNode(), this.nodeToBind)) {
                return true;
            }
            return false;
        }

    }

    /**
     * Creator filter used when a data control object is dropped to create new content; both flags
     * are computed once in the constructor, so each accept call is only set lookups.
     */
    public static final class CreationFilter implements WidgetFactory.WidgetFilter {

        /**
         * True only when the definition is an AccessorDefinition whose isCollection() is true.
         */
        private final boolean namedDefinitionIsCollection;
        /**
         * True only for a singular AccessorDefinition with no resolvable LOVs.
         */
        private final boolean namedDefinitionIsNonLOVSingularAccessorAttr;

        public CreationFilter(IDataControlObject dataControlObject, NamedDefinition namedDefinition) {
            super();
            this.namedDefinitionIsCollection =
                    (namedDefinition instanceof AccessorDefinition) && ((AccessorDefinition)namedDefinition).isCollection();
            // LOVs are computed only for an IDataControlChild; any other object leaves lovs null,
            // which counts the same as an empty LOV list.
            List<? extends StructureObjectCustomization.LOV> lovs = null;
            if (dataControlObject instanceof IDataControlChild) {
                lovs = StructureUtil.computeResolvableLOVs((IDataControlChild)dataControlObject);
            }
            // Example: a singular accessor with one resolvable LOV gives false, so select widgets
            // stay offered; the same accessor with no LOVs gives true and they are hidden. A
            // definition that is not an AccessorDefinition gives false for both flags.
            this.namedDefinitionIsNonLOVSingularAccessorAttr =
                (namedDefinition instanceof AccessorDefinition) &&
                (!((AccessorDefinition)namedDefinition).isCollection()) &&
                (lovs == null || lovs.isEmpty());
        }

        /**
         * Order matters: a name in PATTERNS_TO_DROP is rejected whatever was dropped; only then
         * are the select widgets rejected for a collection or LOV-less singular accessor. Example:
         * dropping a collection accessor rejects the dtrt SelectOneChoice pattern but accepts the
         * Table pattern.
         */
        public boolean accept(CreatorInfo creatorInfo) {
            // OOTB WidgetDef suppression?
            if (PATTERNS_TO_DROP.contains(creatorInfo.getName())) {
                return false;
            }

            // Suppress if a collection (or a singular accessor without LOVs) is dropped on a widget
            // that selects from possible values.
            if (this.namedDefinitionIsCollection || (this.namedDefinitionIsNonLOVSingularAccessorAttr)) {
                if (PATTERNS_TO_SUPPRESS_IF_DROPPING_A_COLLECTION.contains(creatorInfo.getName())) {
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Non-static inner class, so it reads the enclosing widget's decorated object; its label is
     * the widget category shown through CATEGORY_LABEL_MAP.
     */
    private class TypeDescriptor extends BaseDescriptor {

        @Override
        public String getLabel() {
            String category = ((Widget)getDecoratedObject()).getCategory();
            // An unmapped category id is shown as is; a null category yields a null label, because
            // the HashMap lookup finds no null key.
            return ((CATEGORY_LABEL_MAP.containsKey(category)) ? CATEGORY_LABEL_MAP.get(category) : category);
        }
    }

    /**
     * Cached by getTypeDescriptor and cleared by dispose; a later call then builds a new one.
     */
    private IDescriptor typeDescriptor;
    /**
     * Returned by forObject and compared in equals and hashCode.
     */
    private IDataControlObject dataControlObject;
    /**
     * Always CREATE from the bind-position constructor; from the node constructor it is whatever
     * the caller passed.
     */
    private BindOperationType operationType;
    /**
     * Set only by the node constructor; createOptionsMapper reads it for every operation type
     * other than CREATE.
     */
    private Node nodeToBind;
    /**
     * Set only by the bind-position constructor; createOptionsMapper reads its parent node for
     * CREATE.
     */
    private IViewPageContext.IBindPosition bindPosition;
    /**
     * Only returned by getSubType and handed on to OptionsMapperFactory.
     */
    private String subType;
    /**
     * Filled lazily by getImageData and kept across dispose.
     */
    private ImageManager.IImageData imageData;

    /**
     * Returns null when the widget is null or the wrapped Widget yields no params. For CREATE the
     * params are built from the bind position's parent node, so the widget needs a bind position;
     * for any other type the binder params take the node to bind and its parent, so nodeToBind
     * must be set.
     */
    public static IOptionsMapper createOptionsMapper(WidgetImpl widget, BindCommand bindCommand) {
        if (widget != null) {
            Widget<?> adfWidget = (Widget<?>)widget.getDecoratedObject();
            CreatorParams creatorParams = null;
            if (widget.getBindOperationType() == BindOperationType.CREATE) {
                creatorParams = adfWidget.createBaseCreatorParams(widget.getBindPosition().getParentNode());
            } else {
                // BIND operation, widget.getNodeToBind() must be non-null!
                Node node = widget.getNodeToBind();
                creatorParams = adfWidget.createBaseBinderParams(node.getParentNode(), node);
            }
            if (creatorParams != null) {
                return OptionsMapperFactory.getOptionsMapper(widget.getBindOperationType(), adfWidget, widget.getSubType(), creatorParams,
                                                              bindCommand);
            }
        }
        return null;
    }

    /**
     * Shared by both public constructors; each of them then sets exactly one of bindPosition and
     * nodeToBind, leaving the other null.
     */
    private WidgetImpl(Widget<?> decoratedObject, String subType, IDataControlObject dataControlObject,
                       BindOperationType operationType) {
        super(decoratedObject);
        this.subType = subType;
        this.dataControlObject = dataControlObject;
        this.operationType = operationType;
    }

    /**
     * Pairs a caller-chosen operation type with the existing node to bind; bindPosition stays
     * null.
     */
    public WidgetImpl(Widget<?> decoratedObject, String subType, IDataControlObject dataControlObject,
                          BindOperationType operationType, Node nodeToBind) {
        this(decoratedObject, subType, dataControlObject, operationType);
        this.nodeToBind = nodeToBind;
    }

    /**
     * Fixes the operation type to CREATE and records where the new content goes; nodeToBind stays
     * null.
     */
    public WidgetImpl(Widget<?> decoratedObject, String subType, IDataControlObject dataControlObject,
                      IViewPageContext.IBindPosition bindPosition) {
        this(decoratedObject, subType, dataControlObject, BindOperationType.CREATE);
        this.bindPosition = bindPosition;
    }

    /**
     * @return the subType
     */
    public String getSubType() {
        return this.subType;
    }

    /**
     * Clears the references to page and data-control objects before the base dispose; subType,
     * operationType and imageData are kept, and the getters that read cleared fields then return
     * null.
     */
    @Override
    public void dispose() {
        this.typeDescriptor = null;
        this.dataControlObject = null;
        this.bindPosition = null;
        this.nodeToBind = null;
        super.dispose();
    }

    @Override
    public IViewPageContext.IBindPosition getBindPosition() {
        return this.bindPosition;
    }

    @Override
    public Node getNodeToBind() {
        return this.nodeToBind;
    }

    /**
     * Creates the descriptor on first call and reuses it; because equals and hashCode call this,
     * comparing or hashing a widget also creates it.
     */
    public IDescriptor getTypeDescriptor() {
        IDescriptor descriptor = (this.typeDescriptor == null) ? new TypeDescriptor() : this.typeDescriptor;
        if (this.typeDescriptor == null) {
            this.typeDescriptor = descriptor;
        }

        return descriptor;
    }

    /**
     * The id comes from the wrapped Widget on each call; it is the key used for
     * PREFERRED_PATTERNS_WITH_OPTIONS.
     */
    @Override
    public String getId() {
        return ((Widget<?>)getDecoratedObject()).getId();
    }

    /**
     * Computed once and stored with setLabel; later calls return the stored base label, so the
     * name and options check are read only on the first call.
     */
    @Override
    public String getLabel() {
        if (super.getLabel() == null) {
            String label = ((Widget<?>)getDecoratedObject()).getName();

            // Remove the first mnemonic ampersand from the label; doubled ampersands are skipped.
            int index = label.indexOf('&');
            // The loop stops when '&' is the last character, so a trailing single ampersand is
            // kept. Trace of "Save && &Close": index 5 is followed by '&', so index moves to 7,
            // the next '&' is at 8, followed by 'C', giving "Save && Close".
            while ((index >= 0) && (index < (label.length() - 1))) {
                // A single ampersand is removed and the loop ends, so only the first mnemonic
                // marker is stripped.
                if (label.charAt(index + 1) != '&') {
                    label = label.substring(0, index) + label.substring(index + 1);
                    break;
                } else {
                    // Skips the doubled pair, which is left in the label as two characters.
                    index += 2; // Increment to get to the next character;
                }

                // Covers a label ending in "&&", where indexOf would otherwise start searching
                // past the end.
                if (index == label.length()) { // If the double ampersand is the end of the String, then break out.
                    break;
                }

                index = label.indexOf('&', index);
            }
            // Widgets with options get their label wrapped by Messages.labelWithEllipsis through
            // NLS.bind, which fills the label into the message's argument.
            if (supportsOptions()) {
                label = NLS.bind(Messages.labelWithEllipsis, label);
            }
            setLabel(label);
        }
        return super.getLabel();
    }

    /**
     * The tooltip is the same cached label, ellipsis form included.
     */
    protected String getToolTipText() {
        return this.getLabel();
    }

    @Override
    public IDataControlObject forObject() {
        return this.dataControlObject;
    }

    @Override
    public BindOperationType getBindOperationType() {
        return this.operationType;
    }

    /**
     * Builds the icon path from the creator's namespace and local name, e.g. local name "table" in
     * ADF_RICH_FACES_NS_URI gives "icons/widgets/rich/table.png". If the creator, either name, or
     * a known namespace is missing, imageData stays null and the lookup runs again on the next
     * call.
     */
    public ImageManager.IImageData getImageData() {
        if (this.imageData == null) {
            CreatorInfo creatorInfo = ((Widget<?>)getDecoratedObject()).getCreator();
            if (creatorInfo != null) {
                String localName = creatorInfo.getLocalName();
                if (localName != null) {
                    String namespace = creatorInfo.getNamespace();
                    if (namespace != null) {
                        String bundlePath = null;
                        if (namespace.equals(ADF_RICH_FACES_NS_URI)) {
                            bundlePath = "icons/widgets/rich/";
                        } else if (namespace.equals(DVT_NS_URI)) {
                            bundlePath = "icons/widgets/dvt/";
                        }
                        if (bundlePath != null) {
                            bundlePath += getImageFileName(localName);
                            this.imageData = DTRTvCommonUtil.createImageData(bundlePath);
                        }
                    }
                }
            }
        }
        return this.imageData;
    }

    /**
     * The file name is the creator's local name plus ".png", so an icon file must carry the exact
     * tag name.
     */
    private String getImageFileName(String localName) {
        return localName + ".png";
    }

    /**
     * Declared after TypeDescriptor and the comparators but only read when they run, after class
     * initialization has filled it.
     */
    private static final Map<String, String> CATEGORY_LABEL_MAP;

    static {
        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("dtrtGauge", Messages.WidgetCategory_gauge);
        tempMap.put("dtrtGraph", Messages.WidgetCategory_graph);
        tempMap.put("dtrtMap", Messages.WidgetCategory_map);
        tempMap.put("dtrtPivotTable", Messages.WidgetCategory_pivotTable);
        tempMap.put("dtrtSparkchart", Messages.WidgetCategory_sparkchart);
        tempMap.put("dtrtTimeline", Messages.WidgetCategory_timeline);
        tempMap.put("dtrtTreemap", Messages.WidgetCategory_treemap);
        // The key keeps its ampersand because it must equal the category id exactly as the widget
        // reports it.
        tempMap.put("&Table/List View", Messages.WidgetCategory_table);
        CATEGORY_LABEL_MAP = Collections.unmodifiableMap(tempMap);
    }

    /**
     * Sorts by category label between categories, and within one category puts preferred widgets
     * with options first, then orders by name.
     */
    public static final Comparator<Widget<?>> ALPHA_CREATOR_COMPARATOR = new Comparator<Widget<?>>() {
        // A null category on either side falls into the same-category branch, so such widgets are
        // compared by preference and name only.
        public int compare(Widget<?> w1, Widget<?> w2) {
            String cat1 = w1.getCategory();
            String cat2 = w2.getCategory();
            // if the category is the same, sort by name
            if ((cat1 == null) || (cat2 == null) || (cat1.equals(cat2))) {
                // Puts the popular widgets with options at the top
                boolean w1HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(w1.getId());
                boolean w2HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(w2.getId());
                // Preference alone decides when exactly one of the two ids is preferred; two
                // preferred or two plain widgets fall through to the name order.
                if (w1HasOptions && (!w2HasOptions)) {
                    return -1;
                } else if ((!w1HasOptions) && w2HasOptions) {
                    return 1;
                }

                String name1 = w1.getName();
                String name2 = w2.getName();
                // A null name on either side makes the pair compare equal.
                if ((name1 == null) || (name2 == null)) {
                    return 0;
                }
                // Just in case the name contains & characters, remove them
                int index = name1.indexOf('&');
                // Only the first '&' is removed, unlike getLabel which skips doubled ones:
                // "&&Save" becomes "&Save".
                if (index >= 0) {
                    name1 = name1.substring(0, index) + name1.substring(index + 1);
                }
                index = name2.indexOf('&');
                if (index >= 0) {
                    name2 = name2.substring(0, index) + name2.substring(index + 1);
                }

                // Names compare ignoring case, so "bar Graph" and "Bar Graph" compare equal.
                return name1.compareToIgnoreCase(name2);
            } else {
                // attempt to get the label for the category, if not just use
                // the category Id
                cat1 = (CATEGORY_LABEL_MAP.containsKey(cat1) ? CATEGORY_LABEL_MAP.get(cat1) : cat1);
                // Both categories are non-null here; each is replaced by its message label when it
                // has one, else kept as its id.
                cat2 = (CATEGORY_LABEL_MAP.containsKey(cat2) ? CATEGORY_LABEL_MAP.get(cat2) : cat2);
                // If the categories contain & characters, remove them
                int index = cat1.indexOf('&');
                // Again only the first ampersand is removed, so the "&Table/List View" id, if not
                // mapped, sorts as "Table/List View".
                if (index >= 0) {
                    cat1 = cat1.substring(0, index) + cat1.substring(index + 1);
                }
                index = cat2.indexOf('&');
                if (index >= 0) {
                    cat2 = cat2.substring(0, index) + cat2.substring(index + 1);
                }

                // Categories compare case-sensitively, so a label starting with a lowercase letter
                // sorts after every label starting with an uppercase one.
                return cat1.compareTo(cat2);
            }
        }
    };

    /**
     * Puts preferred widgets with options first, then sorts by creator rank from highest to
     * lowest, ignoring category and name.
     */
    public static final Comparator<Widget<?>> RANK_COMPARATOR = new Comparator<Widget<?>>() {
        public int compare(Widget<?> w1, Widget<?> w2) {
            // Puts the popular widgets with options at the top
            boolean w1HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(w1.getId());
            boolean w2HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(w2.getId());
            if (w1HasOptions && (!w2HasOptions)) {
                return -1;
            } else if ((!w1HasOptions) && w2HasOptions) {
                return 1;
            }

            // Subtracting w1 from w2 gives descending order: rank 5 for w1 and 3 for w2 gives -2,
            // so w1 sorts first.
            float result = w2.getCreator().getRank() - w1.getCreator().getRank();
            // The float difference is mapped to -1, 0 or 1 by its sign rather than cast, so a
            // difference like 0.5 still orders the pair instead of truncating to 0.
            return result == 0 ? 0 : (result > 0 ? 1 : -1);
        }
    };

    /**
     * Membership of the wrapped widget's id, read by getLabel to decide on the ellipsis form.
     */
    private boolean supportsOptions() {
        return PREFERRED_PATTERNS_WITH_OPTIONS.contains(((Widget<?>)getDecoratedObject()).getId());
    }

    /**
     * Uses the same four values as equals, with each null counted as 0, so equal widgets hash
     * equally; subType, operation type and the bind target are not part of either.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getDescriptor() == null) ? 0 : getDescriptor().hashCode());
        result = prime * result + ((getTypeDescriptor() == null) ? 0 : getTypeDescriptor().hashCode());
        result = prime * result + ((dataControlObject == null) ? 0 : dataControlObject.hashCode());
        return result;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a WidgetImpl.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        WidgetImpl other = (WidgetImpl)obj;
        // DTRTUtil.equals is used for each pair of values, so nulls on either side are passed to
        // it rather than dereferenced here.
        if (!DTRTUtil.equals(getId(), other.getId()) || !DTRTUtil.equals(getDescriptor(), other.getDescriptor()) ||
            !DTRTUtil.equals(getTypeDescriptor(), other.getTypeDescriptor()) ||
            !DTRTUtil.equals(dataControlObject, other.dataControlObject)) {
            return false;
        }
        return true;
    }
}
