/*
 * Writes a thematic map and its data layer into a page DOM and ties them to a hierarchical control
 * binding, and reads an existing map back into options. bind starts either from a data layer,
 * walking up to the enclosing thematicMap, or from the thematicMap itself, finding or creating the
 * data layer below it. On both paths it sets map attributes and rebuilds the control binding with
 * one node-definition rule that lists the attributes in use. It then writes value, var, selection
 * and location attributes on the data layer. generateOptions goes the other way, filling a
 * ThematicMapOptions from basemap, layer names, child order and location expressions; that options
 * object is the only state the two directions share.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.ThematicMapModelProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.ThematicMapEnums.LayerType;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ThematicMapDataLayerPattern extends BasePattern<ThematicMapOptions> {
    private static final String THEMATIC_MAP = "thematicMap";

    /**
     * Returns NO_BINDER when no options are supplied. Otherwise the bind root chooses the path: a
     * root that is not the faces-namespace thematicMap is taken as the data layer itself, while a
     * thematicMap root has its data layer found or created from the options.
     */
    public BinderResult bind(BinderParams<ThematicMapOptions> params) {
        ThematicMapOptions options = params.getOptions();
        if (options == null) {
            return BinderResult.NO_BINDER;
        }

        // The root is read once and used as both the starting element and the search point for its
        // ancestors.
        Element bindRoot = getSingleBindRoot(params.getBindRoots());
        Element thematicMapElement = null;
        Element dataLayer = null;

        // Namespace and local name must both match, so a thematicMap tag in another namespace goes
        // down the data-layer path.
        if (!"http://xmlns.oracle.com/dss/adf/faces".equals(bindRoot.getNamespaceURI()) || !"thematicMap".equals(bindRoot.getLocalName())) {
            dataLayer = bindRoot;
            thematicMapElement = getThematicMapElment(dataLayer);
            // If no thematicMap ancestor is found, the map attributes are skipped but the binding
            // and data layer are still configured.
            if (thematicMapElement != null) {
                configureThematicMapXMLElement(thematicMapElement, params);
            }
            configureBindings(dataLayer, params);
        } else {
            thematicMapElement = bindRoot;
            configureThematicMapXMLElement(thematicMapElement, params);
            // The current data layer is looked up before configureDataLayer can create one, so
            // configureBindings deletes the binding on the element that actually held it; this is
            // null when the map has no data layer yet.
            Element valueElement = getElementHavingValue(thematicMapElement);
            configureBindings(valueElement, params);
            dataLayer = configureDataLayer(thematicMapElement, params);
        }

        // Runs last so the element chosen above gets its value, var and location attributes;
        // CUSTOM and POINT_OR_AREA write nothing here.
        configureDataLayerXMLElement(options.getSelectedLayerType(), dataLayer, params);
        return BinderResult.OK;
    }

    /**
     * Sets basemap from the options and, for AREA and AREA_THEN_POINT only, names an areaLayer
     * child with the option's area layer name; configureDataLayer later relies on this name to
     * find that layer.
     */
    protected void configureThematicMapXMLElement(Element thematicMap, BinderParams<ThematicMapOptions> params) {
        ThematicMapOptions options = params.getOptions();
        thematicMap.setAttributeNS(null, "basemap", options.getBaseName());

        if (options.getSelectedLayerType() == ThematicMapEnums.LayerType.AREA ||
            options.getSelectedLayerType() == ThematicMapEnums.LayerType.AREA_THEN_POINT) {
            Element areaLayer = CommonDVTBinderHelper.findOrCreateElement(thematicMap, "areaLayer");
            areaLayer.setAttributeNS(null, "layer", options.getAreaLayerName());
        }
    }

    /**
     * Places the data layer by layer type. AREA puts areaDataLayer under the areaLayer whose layer
     * attribute matches the option name. POINT and AREA_THEN_POINT put pointDataLayer under the
     * map when applying to all layers, and under the named areaLayer otherwise. CUSTOM adds
     * customAreaLayer or reuses the map element; any other type returns null.
     */
    protected Element configureDataLayer(Element thematicmap, BinderParams<ThematicMapOptions> params) {
        ThematicMapOptions options = params.getOptions();
        Element dataLayer = null;

        if (options.getSelectedLayerType() == LayerType.AREA) {
            // In bind this runs after configureThematicMapXMLElement has named the areaLayer, so
            // the lookup by name can succeed; a null name makes getAreaLayer return null.
            Element areaLayer = getAreaLayer(thematicmap, options.getAreaLayerName());
            dataLayer = CommonDVTBinderHelper.findOrCreateElement(areaLayer, "areaDataLayer");
        } else if (options.getSelectedLayerType() == LayerType.POINT ||
            options.getSelectedLayerType() == LayerType.AREA_THEN_POINT) {
            Element pointDataLayerParent = thematicmap;

            // With applyToAllLayers false the point layer belongs to one area layer, so that
            // areaLayer is found by name or created and named here.
            if (!options.isApplyToAllLayers()) {
                pointDataLayerParent = getAreaLayer(thematicmap, options.getAreaLayerName());
                if (pointDataLayerParent == null) {
                    pointDataLayerParent =
                            CommonDVTBinderHelper.findOrCreateElement(thematicmap, "areaLayer");
                    pointDataLayerParent.setAttributeNS(null, "layer", options.getAreaLayerName());
                }
            }

            dataLayer =
                    CommonDVTBinderHelper.findOrCreateElement(pointDataLayerParent, "pointDataLayer");
            // Runs after the point layer exists. Example: POINT with applyToAllLayers true on a
            // map with no areaLayer gets one created under the map, named from the options.
            findOrAddAtLeastOneAreaLayer(pointDataLayerParent, thematicmap, params);
        } else if (options.getSelectedLayerType() == LayerType.CUSTOM) {
            if (options.getCreateNodeType() == ThematicMapEnums.NodeType.THEMATIC_MAP) {
                dataLayer =
                        CommonDVTBinderHelper.findOrCreateElement(thematicmap, "customAreaLayer");
            } else if (options.getCreateNodeType() == ThematicMapEnums.NodeType.DATA_LAYER) {
                dataLayer = thematicmap;
            }
        }

        return dataLayer;
    }

    private void configureDataLayerXMLElement(ThematicMapEnums.LayerType selectedLayerType, Element dataLayer,
                                              BinderParams<ThematicMapOptions> params) {
        if (selectedLayerType == LayerType.AREA) {
            configureAreaDataLayerXMLElement(dataLayer, params);
        } else if (selectedLayerType == LayerType.POINT || selectedLayerType == LayerType.AREA_THEN_POINT) {
            configurePointDataLayerXMLElement(dataLayer, params);
        }
    }

    /**
     * Acts only when the model provider is a ThematicMapModelProvider. It applies selection
     * attributes, reuses the first areaLocation below the layer or creates one with an area child,
     * sets value and var, and finally writes the location name expression.
     */
    protected void configureAreaDataLayerXMLElement(Element areaDataLayer, BinderParams<ThematicMapOptions> params) {
        ThematicMapOptions options = params.getOptions();
        ModelProvider modelProvider = params.getModelProvider();
        Element areaLocation = null;

        if (modelProvider instanceof ThematicMapModelProvider) {
            ThematicMapModelProvider thematicMapModelProvider = (ThematicMapModelProvider) modelProvider;

            configureMasterRow(params, areaDataLayer, thematicMapModelProvider);

            // getElementsByTagNameNS searches every descendant in document order, so item 0 is the
            // first areaLocation at any depth.
            NodeList areaLocations =
                areaDataLayer.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", "areaLocation");
            if (areaLocations.getLength() > 0) {
                areaLocation = (Element) areaLocations.item(0);
            }

            if (areaLocation == null) {
                areaLocation =
                        CommonDVTBinderHelper.findOrCreateElement(areaDataLayer, "areaLocation");
                // Empty placeholder, overwritten below once var has been set.
                areaLocation.setAttributeNS(null, "name", "");
                CommonDVTBinderHelper.findOrCreateElement(areaLocation, "area");
                configureValue(params, areaDataLayer, thematicMapModelProvider);
                configureVar(params, areaDataLayer, "row");
            } else {
                configureValue(params, areaDataLayer, thematicMapModelProvider);
                configureVar(params, areaDataLayer, "row");
            }

            // Order matters: the expression is built from the element's var attribute, so
            // configureVar must already have run.
            areaLocation.setAttributeNS(null, "name",
                                        CommonDVTBinderHelper.getExpressionAttributeName(options.getAreaLocation(),
                                                                                         areaDataLayer.getAttribute("var")));
        }
    }

    /**
     * Same flow as the area case, but the location is a pointLocation with a marker child, and its
     * attributes depend on city mode.
     */
    protected void configurePointDataLayerXMLElement(Element pointDataLayer, BinderParams<ThematicMapOptions> params) {
        ThematicMapOptions options = params.getOptions();
        Element pointLocation = null;

        ModelProvider modelProvider = params.getModelProvider();
        if (modelProvider instanceof ThematicMapModelProvider) {
            ThematicMapModelProvider thematicMapModelProvider = (ThematicMapModelProvider) modelProvider;
            configureMasterRow(params, pointDataLayer, thematicMapModelProvider);

            NodeList pointLocations =
                pointDataLayer.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", "pointLocation");
            if (pointLocations.getLength() > 0) {
                pointLocation = (Element) pointLocations.item(0);
            }
            if (pointLocation == null) {
                pointLocation =
                        CommonDVTBinderHelper.findOrCreateElement(pointDataLayer, "pointLocation");
                CommonDVTBinderHelper.findOrCreateElement(pointLocation, "marker");
                configureValue(params, pointDataLayer, thematicMapModelProvider);
                configureVar(params, pointDataLayer, "row");
            } else {
                configureValue(params, pointDataLayer, thematicMapModelProvider);
                configureVar(params, pointDataLayer, "row");
            }

            // Read back after configureVar, so it holds the var just written.
            String var = pointDataLayer.getAttribute("var");
            // City mode binds one named point; otherwise longitude goes to pointX and latitude to
            // pointY. Each branch removes the other mode's attributes, so switching modes leaves
            // no stale name or coordinates.
            if (options.isCitySelected()) {
                pointLocation.setAttributeNS(null, "type", "pointName");
                pointLocation.setAttributeNS(null, "pointName",
                                             CommonDVTBinderHelper.getExpressionAttributeName(options.getPointLocation(), var));
                pointLocation.removeAttributeNS(null, "pointX");
                pointLocation.removeAttributeNS(null, "pointY");
            } else {
                pointLocation.setAttributeNS(null, "type", "pointXY");
                pointLocation.setAttributeNS(null, "pointX",
                                             CommonDVTBinderHelper.getExpressionAttributeName(options.getLongitude(), var));
                pointLocation.setAttributeNS(null, "pointY",
                                             CommonDVTBinderHelper.getExpressionAttributeName(options.getLatitude(), var));
                pointLocation.removeAttributeNS(null, "pointName");
            }
        }
    }

    /**
     * With master row on, the layer becomes single-select and gets selectedRowKeys and
     * selectionListener expressions from the provider. With it off, all three are removed, which
     * matches the test populateOptionsFromDataLayer uses when reading them back.
     */
    protected void configureMasterRow(BinderParams<ThematicMapOptions> params, Element dataLayer,
                                      ThematicMapModelProvider modelProvider) {
        ThematicMapOptions options = params.getOptions();
        if (options.isMasterRow()) {
            if (modelProvider != null) {
                dataLayer.setAttributeNS(null, "dataSelection", "single");
                dataLayer.setAttributeNS(null, "selectedRowKeys", modelProvider.getSelectedRowKeysExpression());
                dataLayer.setAttributeNS(null, "selectionListener", modelProvider.getSelectionListenerExpression());
            }
        } else {
            dataLayer.removeAttributeNS(null, "dataSelection");
            dataLayer.removeAttributeNS(null, "selectedRowKeys");
            dataLayer.removeAttributeNS(null, "selectionListener");
        }
    }

    /**
     * Callers in this class always pass row.
     */
    protected void configureVar(BinderParams<ThematicMapOptions> params, Element dataLayer, String var) {
        dataLayer.setAttributeNS(null, "var", var);
    }

    /**
     * A null provider leaves any existing value attribute untouched.
     */
    protected void configureValue(BinderParams<ThematicMapOptions> params, Element dataLayer,
                                  ThematicMapModelProvider modelProvider) {
        if (modelProvider != null) {
            dataLayer.setAttributeNS(null, "value", modelProvider.getValueExpression());
        }
    }

    /**
     * Returns the first faces-namespace areaLayer, at any depth below the map, whose layer
     * attribute equals the name; a null name or no match gives null.
     */
    private Element getAreaLayer(Element thematicMap, String layer) {
        if (layer == null) {
            return null;
        }

        NodeList areaLayers =
            thematicMap.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", "areaLayer");
        for (int i = 0; i < areaLayers.getLength(); i++) {
            Element areaLayer = (Element) areaLayers.item(i);
            if (layer.equals(areaLayer.getAttribute("layer"))) {
                return areaLayer;
            }
        }
        return null;
    }

    //for point data layer atleast one areaLayer must be present
    private void findOrAddAtLeastOneAreaLayer(Element parent, Element thematicMap,
                                              BinderParams<ThematicMapOptions> params) {
        // The count covers the whole map, not only parent, so an areaLayer anywhere is enough;
        // only when there are none is one created under parent.
        ThematicMapOptions options = params.getOptions();
        NodeList areaLayers =
            thematicMap.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", "areaLayer");
        if (areaLayers.getLength() == 0) {
            Element areaLayer =
                CommonDVTBinderHelper.findOrCreateElement(parent, "areaLayer");
            areaLayer.setAttributeNS(null, "layer", options.getAreaLayerName());
        }
    }

    public CreatorResult create(CreatorParams<ThematicMapOptions> params) {
        return null;
    }

    /**
     * Field defaults leave the layer type null and every flag false.
     */
    @Override
    public ThematicMapOptions createOptions(CreatorParams<ThematicMapOptions> params) {
        return new ThematicMapOptions();
    }

    /**
     * The bind root is treated as a data layer and its thematicMap ancestor is found by walking
     * parents. Returns null when no ancestor has that local name.
     */
    @Override
    public ThematicMapOptions generateOptions(BinderParams<ThematicMapOptions> params) {
        Element dataLayerElement = getSingleBindRoot(params.getBindRoots());
        ThematicMapOptions options = createOptions(params);
        Element thematicMapElement = getThematicMapElment(dataLayerElement);

        if (thematicMapElement == null) {
            return null;
        }

        populateOptions(params, options, thematicMapElement);
        return options;
    }

    /**
     * Recurses up parent links until it reaches an element whose local name is thematicMap,
     * ignoring namespace. It stops with null at a null parent or a non-element parent such as the
     * document node.
     */
    private Element getThematicMapElment(Element dataLayerElement) {
        Node parentNode = dataLayerElement.getParentNode();
        if (parentNode == null) {
            return null;
        }
        if (parentNode.getNodeType() == Node.ELEMENT_NODE) {
            if ("thematicMap".equals(parentNode.getLocalName())) {
                return (Element) parentNode;
            } else {
                return getThematicMapElment((Element) parentNode);
            }
        } else {
            return null;
        }
    }

    /**
     * Infers the layer type from the order of the map's child elements. Example: an areaLayer
     * first holding areaDataLayer gives AREA; one holding pointDataLayer gives AREA_THEN_POINT
     * with apply-to-all false. A pointDataLayer first gives POINT with apply-to-all true; an
     * areaLayer followed by a sibling pointDataLayer gives AREA_THEN_POINT with apply-to-all true.
     */
    protected void populateOptions(BinderParams<ThematicMapOptions> params, ThematicMapOptions options,
                                   Element thematicMapElement) {
        String baseMap = thematicMapElement.getAttribute("basemap");
        // DOM getAttribute returns an empty string for a missing attribute, so this check keeps
        // the default name.
        if (baseMap != null && !baseMap.isEmpty()) {
            options.setBaseName(baseMap);
        }
        NodeList nodeList = thematicMapElement.getChildNodes();
        boolean firstElementFound = false;
        boolean areaLayerHoldsData = false;
        // Text and comment children are skipped; only elements move the first-element state.
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node instanceof Element) {
                Element element = (Element) node;
                if (!firstElementFound) {
                    firstElementFound = true;
                    if ("areaLayer".equals(element.getLocalName())) {
                        //only if these elements are found, then populate options here.
                        //else in next iteration we need to check for only pointDataLayer
                        String layer = element.getAttribute("layer");
                        if (layer != null && !layer.isEmpty()) {
                            options.setAreaLayerName(layer);
                        }
                        Element areaDataLayer =
                            CommonDVTBinderHelper.getExistingElement(element, "areaDataLayer");
                        if (areaDataLayer != null) {
                            options.setSelectedLayerType(LayerType.AREA);
                            // Stops later areaLayer siblings from overwriting this layer's name.
                            areaLayerHoldsData = true;
                            populateOptionsFromDataLayer(areaDataLayer, options, LayerType.AREA);
                        }
                        // Checked after areaDataLayer, so an areaLayer holding both ends as
                        // AREA_THEN_POINT, and the master-row flag is taken from the point layer.
                        Element pointDataLayer =
                            CommonDVTBinderHelper.getExistingElement(element, "pointDataLayer");
                        if (pointDataLayer != null) {
                            options.setSelectedLayerType(LayerType.AREA_THEN_POINT);
                            options.setApplyToAllLayers(false);
                            areaLayerHoldsData = true;
                            populateOptionsFromDataLayer(pointDataLayer, options, LayerType.AREA_THEN_POINT);
                        }
                    }
                    // This is a separate check, not an else: a first element named pointDataLayer
                    // gives POINT.
                    if ("pointDataLayer".equals(element.getLocalName())) {
                        options.setSelectedLayerType(LayerType.POINT);
                        options.setApplyToAllLayers(true);
                        populateOptionsFromDataLayer(element, options, LayerType.POINT);
                    }
                } else {
                    if (firstElementFound) {
                        if ("pointDataLayer".equals(element.getLocalName())) {
                            options.setSelectedLayerType(LayerType.AREA_THEN_POINT);
                            options.setApplyToAllLayers(true);
                            populateOptionsFromDataLayer(element, options, LayerType.AREA_THEN_POINT);
                        }
                        if ("areaLayer".equals(element.getLocalName()) && !areaLayerHoldsData) {
                            String layer = element.getAttribute("layer");
                            // Unlike the first-element case, this sets the name even when it is
                            // empty, so a later areaLayer overrides the earlier name unless the
                            // first areaLayer holds a data layer.
                            options.setAreaLayerName(layer);
                        }
                    }
                }
            }
        }
    }

    /**
     * The master row is true only when all three selection attributes are present and
     * dataSelection is exactly single, mirroring configureMasterRow. Location expressions are
     * turned back into attribute names using the layer's var.
     */
    private void populateOptionsFromDataLayer(Element dataLayer, ThematicMapOptions options,
                                              LayerType layerType) {
        //set master
        boolean isRowAsMaster =
            dataLayer.hasAttribute("selectionListener") && dataLayer.hasAttribute("selectedRowKeys") &&
            dataLayer.hasAttribute("dataSelection") && dataLayer.getAttribute("dataSelection").equals("single");
        options.setMasterRow(isRowAsMaster);

        String var = dataLayer.getAttribute("var");
        if (layerType == LayerType.AREA) {
            Element areaLocation =
                CommonDVTBinderHelper.getExistingElement(dataLayer, "areaLocation");
            if (areaLocation != null) {
                populateOptionsFromAreaLocationElement(areaLocation, options, var);
            }
        } else if (layerType == LayerType.POINT || layerType == LayerType.AREA_THEN_POINT) {
            Element pointLocation =
                CommonDVTBinderHelper.getExistingElement(dataLayer, "pointLocation");
            if (pointLocation != null) {
                populateOptionsFromPointLocationElement(pointLocation, options, var);
            }
        }
    }

    /**
     * Type pointName sets city mode and reads pointName. Type pointXY reads pointX as longitude
     * and pointY as latitude. Any other or missing type leaves the options unchanged.
     */
    private void populateOptionsFromPointLocationElement(Element locationElement, ThematicMapOptions options,
                                                         String var) {
        if (locationElement != null) {
            String type = locationElement.getAttribute("type");
            if ("pointName".equals(type)) {
                options.setCitySelected(true);
                String pointName = locationElement.getAttribute("pointName");
                String pointNameValue = CommonDVTBinderHelper.getAttrNameFromEL(pointName, var);
                options.setPointLocation(pointNameValue);
            } else if ("pointXY".equals(type)) {
                options.setCitySelected(false);
                String longitude = locationElement.getAttribute("pointX");
                String longitudeValue = CommonDVTBinderHelper.getAttrNameFromEL(longitude, var);
                options.setLongitude(longitudeValue);
                String latitude = locationElement.getAttribute("pointY");
                String latitudeValue = CommonDVTBinderHelper.getAttrNameFromEL(latitude, var);
                options.setLatitude(latitudeValue);
            }
        }
    }

    private void populateOptionsFromAreaLocationElement(Element locationElement, ThematicMapOptions options,
                                                        String var) {
        String name = locationElement.getAttribute("name");
        String locationValue = CommonDVTBinderHelper.getAttrNameFromEL(name, var);
        options.setAreaLocation(locationValue);
    }

    /**
     * Deletes the binding attached to the current data-layer element, if any. It then takes the
     * provider's control object and, when that is a CtrlHier, appends the rules from getAllRules.
     * The cast to ThematicMapModelProvider is unconditional.
     */
    protected void configureBindings(Element valueElement, BinderParams<ThematicMapOptions> params) {
        CtrlValue ctrlObject = null;
        if (valueElement != null) {
            ctrlObject = CommonBinderHelper.getExistingBinding(valueElement, params);
            if (ctrlObject != null) {
                DvtPatternOptionsUtils.safeDeleteBindingOnly(valueElement, params);
            }
        }
        ctrlObject = ((ThematicMapModelProvider) params.getModelProvider()).getCtrlObject(true);
        if ((Object) ctrlObject instanceof CtrlHier) {
            CtrlHier ctrlHier = (CtrlHier) (Object) ctrlObject;
            CtrlHierTypeBinding[] bindings = getAllRules(ctrlHier, params);
            for (int i = 0; bindings != null && i < bindings.length; i++) {
                ctrlHier.appendChild(bindings[i]);
            }
        }
    }

    /**
     * Finds the element that carries the value binding. Under the areaLayer returned by
     * getExistingElement, areaDataLayer is preferred over pointDataLayer; next comes a
     * pointDataLayer looked up from the map itself. Returns null when none is found.
     */
    public static Element getElementHavingValue(Element thematicMapElement) {
        Element areaLayer =
            CommonDVTBinderHelper.getExistingElement(thematicMapElement, "areaLayer");
        if (areaLayer != null) {
            Element areaDataLayer =
                CommonDVTBinderHelper.getExistingElement(areaLayer, "areaDataLayer");
            if (areaDataLayer != null) {
                return areaDataLayer;
            }
            Element pointDataLayer =
                CommonDVTBinderHelper.getExistingElement(areaLayer, "pointDataLayer");
            if (pointDataLayer != null) {
                return pointDataLayer;
            }
        }
        Element pointDataLayer = CommonDVTBinderHelper.getExistingElement(thematicMapElement, "pointDataLayer");
        if (pointDataLayer != null) {
            return pointDataLayer;
        }
        return null;
    }

    /**
     * Builds one node-definition rule. A new nodeDefinition element in the binding's document
     * initialises it, the view definition comes from the iterator's structure definition, and the
     * attribute names are those the options use.
     */
    protected CtrlHierTypeBinding[] getAllRules(CtrlHier binding, BinderParams<ThematicMapOptions> params) {

        CtrlHierTypeBinding newRule = binding.createJUDTCtrlHierTypeBindingClass();
        Element element =
            binding.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adfm/uimodel", "nodeDefinition");
        newRule.initializeFromElement(binding.getTransactionManager(), element);

        String ctrlBindingId = binding.getId();

        StructureDefinition sd = binding.getIteratorBinding().getDefinition();
        newRule.setViewDefName(sd.getFullName());
        // Binding id plus the digit 0, e.g. id map1 gives map10.
        newRule.setTypebindingName(ctrlBindingId + "0");

        Collection<String> usedAttributes = getAllCurrentlyUsedAttributeNames(params);
        String[] attrNames = new String[usedAttributes.size()];
        newRule.setAttrNames(usedAttributes.toArray(attrNames));

        return new CtrlHierTypeBinding[] { newRule };
    }

    /**
     * Collects names in insertion order and drops duplicates. AREA gives the area location. Point
     * types give the point-name attribute in city mode, else latitude then longitude, so the same
     * attribute named for both appears once. Any other type gives an empty set.
     */
    protected Collection<String> getAllCurrentlyUsedAttributeNames(BinderParams<ThematicMapOptions> params) {
        ThematicMapOptions options = params.getOptions();
        Set<String> attributeUsed = new LinkedHashSet<String>();

        if (options.getSelectedLayerType() == LayerType.AREA) {
            attributeUsed.add(options.getAreaLocation());
        } else if (options.getSelectedLayerType() == LayerType.POINT ||
            options.getSelectedLayerType() == LayerType.AREA_THEN_POINT) {
            if (options.isCitySelected()) {
                attributeUsed.add(options.getPointLocation());
            } else {
                attributeUsed.add(options.getLatitude());
                attributeUsed.add(options.getLongitude());
            }
        }

        return attributeUsed;
    }
}
