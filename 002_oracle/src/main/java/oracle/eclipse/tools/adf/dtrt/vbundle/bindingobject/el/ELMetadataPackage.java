/*
 * Maps the XML tag of each binding kind to a short metadata id, and builds on demand the EL
 * property list of each id. The constructor fills two maps through kind(). getMetadataStaticId
 * turns a tag into an id, and getStaticMetadata turns an id into a cached StaticMetadata whose
 * properties are object-typed fields sorted by the generator's comparator. getStaticProperty hands
 * out a one-property provider for each of four shared ids and builds a new one on every call.
 * Tree, graph and table are registered with no property names, so they get an id but never
 * metadata from this class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AbstractProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BaseStaticMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELMetadataPackageGenerator;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELType;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IELMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IStaticMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.SingletonPropertyProvider;

/**
 * The EL metadata of the binding kinds of a page definition. Each kind of binding (by the XML tag
 * of its element) has a static metadata id, whose metadata lists the EL properties of the kind;
 * the properties shared by several kinds have static property ids (53 structureDefinition, 55
 * hints, 90 treeModel, 129 collectionModel). Tree (205), graph (204) and range (218) bindings get
 * their properties from their page definition instead.
 */
public class ELMetadataPackage implements IELMetadataPackage {
    /**
     * Cases of getStaticProperty; these ids (53 to 129) do not overlap the kind ids (203 to 218)
     * passed to kind().
     */
    private static final short STRUCTURE_DEFINITION = 53;
    private static final short HINTS = 55;
    private static final short TREE_MODEL = 90;
    private static final short COLLECTION_MODEL = 129;

    /**
     * One id per tag; a later kind() call with the same tag would replace the earlier id.
     */
    private final Map<String, Short> idsByTag = new HashMap<String, Short>();
    /**
     * Raw property names in registration order; they are sorted only when getStaticMetadata builds
     * the metadata.
     */
    private final Map<Short, String[]> propertiesById = new HashMap<Short, String[]>();
    /**
     * Lazily filled cache, so each id's metadata is built at most once per package instance.
     */
    private final Map<Short, StaticMetadata> metadata = new HashMap<Short, StaticMetadata>();

    public ELMetadataPackage() {
        // For example, id 203 is the tag attributeValues with 13 property names, which become 13
        // sorted fields on first request.
        kind((short) 203, "attributeValues", "inputValue", "attributeValue", "label", "tooltip", "format", "displayHint",
            "mandatory", "updateable", "autoSubmit", "controlType", "name", "path");
        // An empty varargs array is stored here, so getStaticMetadata's length check leaves ids
        // 205, 204 and 218 with no metadata.
        kind((short) 205, "tree");
        kind((short) 204, "graph");
        kind((short) 206, "list", "inputValue", "items", "selectedIndex", "label", "displayData", "attributeValue",
            "mandatory", "path");
        kind((short) 207, "button", "inputValue", "label", "attributeValue", "mandatory", "path");
        kind((short) 208, "action", "execute", "enabled", "enabledString", "operationEnabled", "label", "path");
        kind((short) 209, "methodAction", "execute", "enabled", "operationEnabled", "result", "paramsMap", "label",
            "path");
        kind((short) 210, "navigationlist", "inputValue", "items", "selectedIndex", "label", "displayData", "path");
        kind((short) 218, "table");
    }

    /**
     * The varargs array is stored as given, without a copy.
     */
    private void kind(short id, String tag, String... properties) {
        idsByTag.put(tag, id);
        propertiesById.put(id, properties);
    }

    /**
     * @return the static metadata id of the binding kind with the XML tag, -1 when it is unknown
     */
    public short getMetadataStaticId(String elementTag) {
        // A null tag skips the lookup; a null tag and an unregistered tag such as "panel" both end
        // at -1.
        Short id = elementTag != null ? idsByTag.get(elementTag) : null;
        return id != null ? id.shortValue() : -1;
    }

    public IPropertyProvider getStaticProperty(short staticPropertyId) {
        // Each call returns a fresh provider wrapping one object-typed field named after the
        // shared property.
        switch (staticPropertyId) {
        case STRUCTURE_DEFINITION:
            return new SingletonPropertyProvider(new BasicProperty.BasicField("structureDefinition", null, ELType.OBJECT)); //$NON-NLS-1$
        case HINTS:
            return new SingletonPropertyProvider(new BasicProperty.BasicField("hints", null, ELType.OBJECT)); //$NON-NLS-1$
        case TREE_MODEL:
            return new SingletonPropertyProvider(new BasicProperty.BasicField("treeModel", null, ELType.OBJECT)); //$NON-NLS-1$
        case COLLECTION_MODEL:
            return new SingletonPropertyProvider(new BasicProperty.BasicField("collectionModel", null, ELType.OBJECT)); //$NON-NLS-1$
        // Any other id returns null, kind ids such as 203 included.
        default:
            return null;
        }
    }

    public IStaticMetadata getStaticMetadata(short staticMetadataId, boolean create) {
        // With create false only a cached entry comes back, so before the first create=true call a
        // known id still yields null.
        StaticMetadata result = metadata.get(staticMetadataId);
        String[] properties = propertiesById.get(staticMetadataId);
        // Example: the first getStaticMetadata(206, true) builds 9 fields and caches them; every
        // later call for 206 returns that same object, whatever create is.
        if (result == null && create && properties != null && properties.length > 0) {
            List<AbstractProperty> list = new ArrayList<AbstractProperty>(properties.length);
            for (String property : properties) {
                list.add(new BasicProperty.BasicField(property, null, ELType.OBJECT));
            }
            // The comparator, not registration order, fixes the index order that getProperty(int)
            // and getType(int) expose.
            Collections.sort(list, ELMetadataPackageGenerator.PROPERTIES_COMPARATOR);
            result = new StaticMetadata(new BasicPropertyProvider(list));
            metadata.put(staticMetadataId, result);
        }
        return result;
    }

    /**
     * The metadata of a binding kind: its fixed properties, none of them static properties.
     */
    private static final class StaticMetadata extends BaseStaticMetadata {
        private final IPropertyProvider provider;

        StaticMetadata(IPropertyProvider provider) {
            this.provider = provider;
        }

        /**
         * No kind here carries a shared static property, so every id answers false.
         */
        public boolean hasStaticProperty(short staticPropertyId) {
            return false;
        }

        public List<? extends IELProperty> getProperties() {
            // A new list on each call, so a caller that changes it leaves the provider untouched.
            List<AbstractProperty> properties = new ArrayList<AbstractProperty>(provider.getPropertyCount());
            for (int i = 0; i < provider.getPropertyCount(); i++) {
                properties.add(provider.getProperty(i));
            }
            return properties;
        }

        /**
         * This and the members below delegate to the provider, by index in the sorted order.
         */
        public int getPropertyCount() {
            return provider.getPropertyCount();
        }

        public AbstractProperty getProperty(int index) {
            return provider.getProperty(index);
        }

        public IELProperty getProperty(String propertyId) {
            return provider.getProperty(propertyId);
        }

        public String[] getPropertyIds() {
            return provider.getPropertyIds();
        }

        public Class<? extends IELProperty> getType(int index) {
            return provider.getType(index);
        }

        public int getPropertyCount(Class<? extends IELProperty> type) {
            return provider.getPropertyCount(type);
        }

        public int getIndex(Class<? extends IELProperty> type, int typeIndex) {
            return provider.getIndex(type, typeIndex);
        }
    }
}
