/*
 * Supplies a static execute entry point for a Sapphire executable element; it returns an OK status
 * without reading the operation or progress monitor.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

public class CreateDataBindingOp {
    public CreateDataBindingOp() {
        super();
    }

    public static Status execute(ExecutableElement operation, ProgressMonitor monitor) {
        Status result = Status.createOkStatus();
        return result;
    }
}
