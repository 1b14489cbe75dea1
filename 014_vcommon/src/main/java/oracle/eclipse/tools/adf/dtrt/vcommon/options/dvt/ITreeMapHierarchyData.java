package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;

/**
 * Model representation of the tree map wizard's hierarchy tree data.
 */
public interface ITreeMapHierarchyData extends IAttributeGroupModelData
{
    /**
     * @return All the data attributes that can be used as a tree map's
     * value property. This list is dynamically populated depending on the
     * state of the polymorphic tree data source. For non-polymorphic data
     * sources, the list is static. If there are no valid value attributes,
     * this will return null.
     */
    public List<String> getValueItems();

    /**
     * @return The data attribute name of the tree map's 'value' property.
     * This can be cleared to 'null' when using a polymorphic data source.
     */
    public String getSelectedValue();

    /**
     * @param value The selected data attribute name to use as the 'value'
     * property of the tree map data item.
     */
    public void setSelectedValue(String value);

    /**
     * @return All the data attributes that can be used as a tree map's
     * label property. This list is dynamically populated depending on the
     * state of the polymorphic tree data source. For non-polymorphic data
     * sources, the list is static.
     */
    public List<String> getLabelItems();

    /**
     * @return The data attribute name of the tree map's 'label' property.
     * This can be cleared to 'null' when using a polymorphic data source.
     */
    public String getSelectedLabel();

    /**
     * @param label The selected data attribute name to use as the 'label'
     * property of the tree map data item.
     */
    public void setSelectedLabel(String label);

    /**
     * @return The data model representation of the attributes that are
     * associated with the tree map data item. This represents all the
     * attributes of a data object (similar to a row) that make up the data
     * item itself.
     */
    public AttributeGroupManager getAttributeGroupManager();

    /**
     * @return 'true' if this catalog of data participates in the newly
     * created tree map, else 'false'.
     */
    public boolean isActive();

    /**
     * @param active Set 'true' to indicate whether this catalog
     * participates in the newly created tree map data, else 'false'.
     */
    public void setActive(boolean active);

    /**
     * @return All children of this data node, which is represented
     * by the view object associated with it.
     */
    public List<ITreeMapHierarchyData> getChildren();

    /**
     * @return The parent hierarchy data node, or 'null' if the node
     * represents the root of the data tree.
     */
    public ITreeMapHierarchyData getParent();

    /**
     * @return The model object representation of the data tree node,
     * which is a collection item (either an iterator or the collection
     * itself). This will never be 'null'.
     */
    public IDataControlObject getDataControlObject();
}
