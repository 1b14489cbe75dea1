package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * Options model for the tree map wizard. The hierarchy is built from getBaseDataSource, and each
 * accessor in that tree maps to one ITreeMapHierarchyData.
 */
public interface ITreeMapOptionsModel extends IAttributeGroupOptionsModel
{
    /**
     * @return The base data control element that the provider functions of this
     * element will use to provide a data hierarchy. This will always be a data
     * collection. This is a convenience method allowing you to easily get a
     * reference to the root object of the data hierarchy.
     */
    public IDataControlObject getBaseDataSource();

    /**
     * Returns a list of all valid child property accessors on the
     * base data control object and any of its children. Valid
     * children must resolve to a non-null object.
     *
     * @param baseDataObject a data control object representing the base of a
     *                       data control hierarchy. This will usually be
     *                       the root object.
     * @return list of data control child objects, or null if the given base
     *         object's value is null.
     */
    public List<? extends IDataControlChild> getChildAccessors(IDataControlObject baseDataObject);

    /**
     * @param accessor A data control object instance representing a
     *                 view object in the tree map hierarchy.
     * @return The UI set of representing the tree map data item controlled by
     * the given view object accessor.
     */
    public ITreeMapHierarchyData getTreeMapHierarchyData(IDataControlObject accessor);

    /**
     * @param accessor A data control object instance representing a
     *                 view object in the tree map hierarchy.
     * @param hierarchy The new hierarchy data containing the data model items
     *        modeled by the UI.
     */
    public void setTreeMapHierarchyData(IDataControlObject accessor, ITreeMapHierarchyData hierarchy);

    /**
     * @return The collection of all data items that make up the entire tree map hierarchy
     */
    public Collection<ITreeMapHierarchyData> getTreeMapHierarchyDataList();

    /**
     * @return 'true' if the data source selected is polymorphic and this is not
     * the root of the data tree.
     */
    public boolean isChildDataSourceEnabled();
}
