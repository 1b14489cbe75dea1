/*
 * A labeled folder node in the data control tree that has no backing structure child and a
 * settable sort category. Its URI segment is derived from its id and the identities of its current
 * children.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder;

import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.StructuredTypeChildFolder;

class DataControlChildFolder extends StructuredTypeChildFolder<IDataControlObject, IDataControlChild> implements IDataControlChild {
    /**
     * Sort category, 100 unless setCompareCategory changes it; getCompareCategory is final, so the
     * setter is the only way to change ordering.
     */
    private int compareCategory = 100;

    public DataControlChildFolder(final IDataControlObject parent, final String label) {
        super((IStructuredTypeObject) parent, label, false);
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild#getStructureObject()
     */
    @Override
    public IStructureChild getStructureObject() {
        // A folder is not backed by a structure child, so this is always null.
        return null;
    }

    public final void setCompareCategory(int compareCategory) {
        this.compareCategory = compareCategory;
    }

    @Override
    protected final int getCompareCategory() {
        return compareCategory;
    }

    /**
     * Builds the segment as the id, then "children", then a combined hash of each child's hash in
     * list order. With id "x" and no children, Arrays.hashCode of the empty array is 1, giving
     * "xchildren1".
     */
    protected String computeNotEncodedURISegment() {
        List<? extends IDataControlChild> dataControlChildren = getChildren();
        int[] hashCodes = new int[dataControlChildren.size()];
        for (int i = 0; i < hashCodes.length; i++) {
            IDataControlChild child = dataControlChildren.get(i);
            // DataControlChild entries hash their decorated object's URI segment; every other
            // child hashes its class simple name, an underscore and its id.
            if (child instanceof DataControlChild) {
                hashCodes[i] = DTRTvUtil.getNotEncodedURISegment(((DataControlChild) child).getDecoratedObject())
                        .hashCode();
            } else {
                hashCodes[i] = (child.getClass().getSimpleName() + '_' + child.getId())
                        .hashCode();
            }
        }
        return getId() + "children" + Arrays.hashCode(hashCodes); //$NON-NLS-1$
    }
}
