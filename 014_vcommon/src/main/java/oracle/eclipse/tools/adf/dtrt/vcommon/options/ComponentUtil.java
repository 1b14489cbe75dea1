package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * Static helper for building display names of data control objects.
 */
public class ComponentUtil {

    /**
     * Answer the dot-separated chain of descriptor labels from the root object down to the given object.
     */
    public static String getDataControlObjDisplayName(IStructuredTypeObject<?> dcObject) {
        // Recursion stops at the object with no parent, so the root label comes first. For
        // example, a root labelled "Dept" with a child labelled "Emp" gives "Dept.Emp". A
        // descriptor label of null is concatenated as "null".
        return dcObject.getParent() != null ? getDataControlObjDisplayName(dcObject.getParent()) + "." +
            dcObject.getDescriptor().getLabel() : dcObject.getDescriptor().getLabel();
    }
}
