/*
 * Wraps an arbitrary tree-node object as a palette entry. The drop data and label go to
 * PaletteItem, and the node is kept so that toString, equals and hashCode are driven by it. Two
 * items are equal when both their nodes and their labels are equal, with null matching null.
 * hashCode mixes the same two fields, so equal items hash alike.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;

public class PaletteTreeItem extends PaletteItem {

    private Object treeNodeModel = null;

    public PaletteTreeItem(Object treeNode, ITagDropSourceData tagDropData,
            String label) {
        super(tagDropData, label, null, null, null);
        treeNodeModel = treeNode;
    }

    public Object getModel() {
        return treeNodeModel;
    }

    @Override
    public String toString() {
        if (treeNodeModel != null) {
            return treeNodeModel.toString();
        }
        // A null node prints as an empty string instead of throwing.
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PaletteTreeItem))
            return false;

        PaletteTreeItem modelItem = (PaletteTreeItem) obj;

        // check for NPE
        boolean objectsAreEqual = treeNodeModel == null ? modelItem.treeNodeModel == null
                : treeNodeModel.equals(modelItem.treeNodeModel);
        if (!objectsAreEqual) {
            return false;
        }
        return getLabel() == null ? modelItem.getLabel() == null
                : getLabel().equals(modelItem.getLabel());

    }

    @Override
    public int hashCode() {
        int result = 17;
        // Uses the usual 17/31 accumulation, and a null node contributes 0, so items with null
        // nodes and equal labels get the same hash, as equals requires.
        result = 31 * result + (treeNodeModel == null ? 0 : treeNodeModel.hashCode());
        result = 31 * result
                + (getLabel() == null ? "".hashCode() : getLabel().hashCode());
        return result;
    }
}
