/*
 * Orders the resource tree by category. Sources whose name does not end in ".jar" come first (0),
 * then jar sources (1), then packages (2), then everything else (3). Within one category,
 * ViewerComparator's default label-based comparison applies.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.jface.viewers.ViewerComparator;

public class ResourceBaseNameComparator extends ViewerComparator {
    private static final String JAR_SUFFIX = ".jar"; // NLS-1$
    /**
     * Returning true means a change to any property makes the viewer sort again.
     */
    @Override
    public boolean isSorterProperty(Object element_, String property_) { return true; }
    @Override
    public int category(Object element_) {
        if(element_ instanceof Source) {
            if (((Source) element_).getSourceName().endsWith(JAR_SUFFIX)) {
                return 1;
            }
            else {
                return 0;
            }
        }
        else if(element_ instanceof Package) {
            return 2;
        }
        else {
            return 3;
        }
    }
}
