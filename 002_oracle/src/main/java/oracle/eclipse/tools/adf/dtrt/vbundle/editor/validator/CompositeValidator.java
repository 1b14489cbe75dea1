/*
 * Runs each validator in the list on the same value and merges the non-OK results into one
 * MultiStatus. If every validator returns OK, the result is an OK container with no children.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import java.util.List;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public class CompositeValidator implements IValidator {
    private List<IValidator> composeThese;

    public CompositeValidator(List<IValidator> composeThese) {
        this.composeThese = composeThese;
    }

    public IStatus validate(Object value) {
        MultiStatus status =
            new MultiStatus("oracle.eclipse.tools.adf.dtrt.v120102", 0, "This is a container and should not be shown to the user", null);

        for (IValidator validator : composeThese) {
            IStatus result = validator.validate(value);
            // OK results are dropped, so they add no children.
            if(!result.isOK()) {
                if(result.isMultiStatus()) {
                    // Only one level is flattened, and the child statuses are added directly
                    // without the wrapping multi-status.
                    for (IStatus child : result.getChildren()) {
                        status.add(child);
                    }
                } else {
                    status.add(result);
                }
            }
        }
        return status;
    }
}
