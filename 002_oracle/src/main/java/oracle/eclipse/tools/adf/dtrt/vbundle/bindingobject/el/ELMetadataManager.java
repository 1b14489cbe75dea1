/*
 * Builds EL metadata for an ADF control binding by first mapping the binding's XML element tag and
 * namespace to a short static metadata id, then choosing how to describe it. Tree (205), graph
 * (204) and range (218) ids get a DynamicMetadata whose fields are filled by collectors reading
 * the binding's page definition or structure definition. Any other id falls back to the static
 * metadata registered in a shared ELMetadataPackage. That metadata is wrapped in dynamic fields
 * only when it declares property 53 or 55.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AbstractProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AddChildrenPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.DynamicMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELType;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ExtensibleProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IStaticMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.SingletonPropertyProvider;

/**
 * Manages creation of metadata for Binding Objects. 
 */
public class ELMetadataManager {
    /**
     * Single shared instance; the private constructor means all callers share one lazily built
     * metadata package.
     */
    public final static ELMetadataManager INSTANCE = new ELMetadataManager();

    /**
     * Created on first use by getMetadataPackage and then reused, so every metadata object built
     * here refers to the same package.
     */
    private ELMetadataPackage metadataPackage;

    private ELMetadataManager() {

    }

    /**
     * Returns the cached package, constructing and storing it on the first call only.
     */
    private ELMetadataPackage getMetadataPackage() {
        if (metadataPackage == null) {
            return (metadataPackage = new ELMetadataPackage());
        }
        return metadataPackage;
    }

    /**
     * Gets the metadata for the specified Binding Object.
     * 
     * @param controlBinding
     *            the imported Binding Object
     * 
     * @return the metadata for the Binding Object, or null if there is none
     */
    public IELMetadata getMetadata(ControlBinding controlBinding) {
        // A null binding yields -1, which matches none of the explicit cases and goes to the
        // static lookup in the default branch.
        short staticMetadataId = getStaticMetadataId(controlBinding);

        switch (staticMetadataId) {
        // Graph bindings. One structure-definition collector is shared by both dynamic fields, so
        // property 53 and property 55 list the same attributes.
        case 204:
            List<AbstractProperty> treeBindingProperties = new ArrayList<AbstractProperty>(4);
            DTRTvELUtil.StructureDefinitionPropertyCollector treeBindingStructureDefCollector =
                new DTRTvELUtil.StructureDefinitionPropertyCollector(controlBinding, getMetadataPackage());
            // structureDefinition
            treeBindingProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 53, new IPropertyProvider[] {
                    new DTRTvELUtil.AttributeProvider(treeBindingStructureDefCollector)}));
            // Gives each structure-definition attribute an OBJECT-typed child that carries the
            // basic hints, static property 55 and an "allows" field.
            IPropertyProvider treeBindingDataProviderPropProvider =
                new AddChildrenPropertyProvider(new DTRTvELUtil.AttributeProvider(treeBindingStructureDefCollector),
                    ELType.OBJECT, new IPropertyProvider[] {
                        DTRTvELUtil.getBasicHintsPropertyProvider(),
                        getMetadataPackage().getStaticProperty((short) 55),
                        new SingletonPropertyProvider(new BasicProperty.BasicField(
                            "allows", null, ELType.OBJECT))});
            treeBindingProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 55,
                new IPropertyProvider[] {treeBindingDataProviderPropProvider}));
            // Id 204 can also come from the package's tag lookup, so the graphModel and
            // pivotFilterBarModel fields are added only when tag and namespace both identify a
            // graph.
            if (isGraph(controlBinding)) {
                // graphModel
                treeBindingProperties.add(new ExtensibleProperty.BasicParentField("graphModel", DTRTvELUtil.getRangeBindingGraphModelPropertyELType(),
                    new IPropertyProvider[] {new SingletonPropertyProvider(new BasicProperty.BasicField(
                        "processClick", null, ELType.OBJECT))}));
                // pivotFilterBarModel
                treeBindingProperties.add(new BasicProperty.BasicField(
                    "pivotFilterBarModel", null,
                    DTRTvELUtil.getRangeBindingPivotFilterModelPropertyELType()));
            }
            // Holds two properties, or four for a real graph, matching the list's initial
            // capacity.
            return new DynamicMetadata(getMetadataPackage(), staticMetadataId, new BasicPropertyProvider(treeBindingProperties));
        // Tree bindings in the uimodel namespace.
        case 205:
            List<ExtensibleProperty> treeProperties = new ArrayList<ExtensibleProperty>(5);
            // The page-definition collector feeds three chained providers. Attributes get static
            // metadata 203 as children. Attribute accessors get the same. Accessors get the
            // attribute provider plus a "bindings" parent over attribute accessors. tableModel,
            // treeModel and children reuse these same provider instances.
            DTRTvELUtil.PageDefinitionPropertyCollector dataCollector =
                new DTRTvELUtil.PageDefinitionPropertyCollector(controlBinding);
            // accessorsAttributes
            IPropertyProvider treeDataAccessorsAttrProvider =
                new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AttributeProvider(dataCollector), new IPropertyProvider[] {getMetadataPackage().getStaticMetadata(
                        (short) 203, false)});
            // accessors.attributes
            IPropertyProvider accessorAttributeProvider =
                new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AttributeAccessorProvider(dataCollector),
                    new IPropertyProvider[] {getMetadataPackage().getStaticMetadata(
                        (short) 203, false)});
            // accessors
            IPropertyProvider treeDataAccessorsProvider =
                new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AccessorProvider(dataCollector), new IPropertyProvider[] {
                        treeDataAccessorsAttrProvider,
                        new SingletonPropertyProvider(new ExtensibleProperty.BasicParentField("bindings", null,
                            new IPropertyProvider[] {accessorAttributeProvider}))});
            // tableModel
            treeProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 129, DTRTvELUtil.getControlHierarchyBindingModelPropertyELType(),
                new IPropertyProvider[] {
                    DTRTvELUtil.getBasicCollectionModelPropertyProvider(),
                    treeDataAccessorsAttrProvider,
                    treeDataAccessorsProvider, new SingletonPropertyProvider(
                        new ExtensibleProperty.BasicParentField("bindings", null, new IPropertyProvider[] {
                            treeDataAccessorsAttrProvider, treeDataAccessorsProvider}))}));
            // treeModel
            treeProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 90, DTRTvELUtil.getControlHierarchyBindingModelPropertyELType(),
                new IPropertyProvider[] {
                    DTRTvELUtil.getBasicTreeModelPropertyProvider(),
                    treeDataAccessorsAttrProvider,
                    treeDataAccessorsProvider, new SingletonPropertyProvider(
                        new ExtensibleProperty.BasicParentField("bindings", null, new IPropertyProvider[] {
                            treeDataAccessorsAttrProvider, treeDataAccessorsProvider}))}));
            // children
            treeProperties.add(new ExtensibleProperty.BasicParentField("children", DTRTvELUtil.getControlHierarchyBindingChildrenPropertyELType(),
                new IPropertyProvider[] {treeDataAccessorsAttrProvider}));
            // structureDefinition
            DTRTvELUtil.StructureDefinitionPropertyCollector strDefCollector =
                new DTRTvELUtil.StructureDefinitionPropertyCollector(controlBinding, getMetadataPackage());
            // Uses a separate structure-definition collector, independent of the page-definition
            // collector above.
            treeProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 53, new IPropertyProvider[] {
                    new DTRTvELUtil.AttributeProvider(strDefCollector)}));
            // Same shape as the graph case's provider, except children come from attribute
            // accessors of the structure definition rather than plain attributes.
            IPropertyProvider dataProviderPropProvider =
                new AddChildrenPropertyProvider(new DTRTvELUtil.AttributeAccessorProvider(strDefCollector),
                    ELType.OBJECT, new IPropertyProvider[] {
                        DTRTvELUtil.getBasicHintsPropertyProvider(),
                        getMetadataPackage().getStaticProperty((short) 55),
                        new SingletonPropertyProvider(new BasicProperty.BasicField(
                            "allows", null, ELType.OBJECT))});
            treeProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 55,
                new IPropertyProvider[] {dataProviderPropProvider}));
            // Five properties in total: tableModel, treeModel, children, 53 and 55.
            return new DynamicMetadata(getMetadataPackage(), staticMetadataId, new BasicPropertyProvider(treeProperties));
        case 218:
            // Range bindings always get both dynamic fields, without first checking the static
            // metadata.
            List<ExtensibleProperty> rangeBindingProperties = new ArrayList<ExtensibleProperty>(2);
            // hints
            rangeBindingProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 55, new IPropertyProvider[] {
                    DTRTvELUtil.getBasicHintsPropertyProvider()}));
            // structureDefinition
            rangeBindingProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                (short) 53, new IPropertyProvider[] {
                    new DTRTvELUtil.AttributeProvider(
                        new DTRTvELUtil.StructureDefinitionPropertyCollector(controlBinding, getMetadataPackage()))}));
            return new DynamicMetadata(getMetadataPackage(), staticMetadataId, new BasicPropertyProvider(rangeBindingProperties));
        default:
            // Any id not handled above, including -1 for a null binding, is resolved against the
            // package's registered static metadata.
            IStaticMetadata staticMetadata = getMetadataPackage().getStaticMetadata(staticMetadataId, true);
            if (staticMetadata != null) {
                List<AbstractProperty> staticMetadataProperties = new ArrayList<AbstractProperty>(2);
                // A dynamic field is added only for properties the static entry actually declares.
                // An entry with only 55 therefore gets a single hints field.
                if (staticMetadata.hasStaticProperty((short) 53)) {
                    // structureDefinition
                    staticMetadataProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                        (short) 53, new IPropertyProvider[] {
                            new DTRTvELUtil.AttributeProvider(
                                new DTRTvELUtil.StructureDefinitionPropertyCollector(controlBinding, getMetadataPackage()))}));
                }
                if (staticMetadata.hasStaticProperty((short) 55)) {
                    // hints
                    staticMetadataProperties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(),
                        (short) 55, new IPropertyProvider[] {
                            DTRTvELUtil.getBasicHintsPropertyProvider()}));
                }
                // With neither property present, the static metadata itself is returned. Otherwise
                // a DynamicMetadata with the same id wraps the one or two dynamic fields.
                return staticMetadataProperties.isEmpty() ? staticMetadata : new DynamicMetadata(getMetadataPackage(), staticMetadataId, new BasicPropertyProvider(staticMetadataProperties));
            }
            else {
                // No static metadata is registered for this id, so the binding has no EL metadata.
                return null;
            }
        }
    }

    /**
     * Check order matters: tree in the uimodel namespace wins, then graph in the dvt namespace,
     * and only then a lookup by tag alone. For example, a "tree" tag in another namespace falls
     * through to that tag lookup.
     */
    private short getStaticMetadataId(ControlBinding controlBinding) {
        if (controlBinding == null) {
            return -1;
        }
        String elementTag = controlBinding.getXMLElementTag();
        String namespace = controlBinding.getNameSpaceUrl();
        // Comparing from the constant side keeps a null tag or namespace from throwing; it simply
        // fails the match.
        if ("tree".equals(elementTag) && "http://xmlns.oracle.com/adfm/uimodel".equals(namespace)) {
            // we have a tree binding page data
            return (short) 205;
        }
        else if (isGraph(controlBinding)) {
            // we have a graph component
            return (short) 204;
        }
        // The namespace is ignored here, so identical tags from different namespaces map to the
        // same id.
        return getMetadataPackage().getMetadataStaticId(elementTag);
    }

    /**
     * Requires a non-null binding. Within getMetadata it is reached only after getStaticMetadataId
     * has already handled null, and only for id 204.
     */
    private boolean isGraph(ControlBinding controlBinding) {
        // we have a graph component
        return "graph".equals(controlBinding.getXMLElementTag()) &&
            "http://xmlns.oracle.com/adfm/dvt".equals(controlBinding.getNameSpaceUrl());
    }
}
