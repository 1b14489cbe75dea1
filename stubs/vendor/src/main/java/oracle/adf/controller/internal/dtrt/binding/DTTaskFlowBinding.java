/* Stand-in for the vendor's ADF model library (DTTaskFlowBinding): only what the project's callers use. */
package oracle.adf.controller.internal.dtrt.binding;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;

public class DTTaskFlowBinding extends TaskFlowBinding {
}
