/*
 * A List whose applyChanges hook strategies call after each structural change.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.List;

public interface IAdaptingList<T> extends List<T> {
    void applyChanges();
}
