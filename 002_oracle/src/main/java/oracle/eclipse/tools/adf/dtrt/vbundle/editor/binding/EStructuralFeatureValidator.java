/*
 * Checks one value against the constraints of a single EMF structural feature and reports the
 * result as an Eclipse status for data binding. The constructor builds a validation context
 * limited to that feature once, and each validate call reuses it with the shared executable
 * validator, turning the first child diagnostic into the returned status.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class EStructuralFeatureValidator
  implements IValidator
{
  private Map<Object, Object> context;        
  
  public EStructuralFeatureValidator(EStructuralFeature modelProperty)
  {
    this.context = ExecutableValidator.createFeatureOnlyValidationContext(modelProperty, null);
  }

  public IStatus validate(Object value)
  {
    IStatus status = Status.OK_STATUS;
    BasicDiagnostic diagnostics = new BasicDiagnostic("oracle.eclipse.tools.adf.dtrt.v120102", Diagnostic.OK, "", null);
    // The value is cast to EObject, so any other argument throws ClassCastException. If validation
    // fails without child diagnostics, OK is still returned.
    if (!ExecutableValidator.INSTANCE.validate((EObject) value, diagnostics, context)) {
      if (!diagnostics.getChildren().isEmpty()) {
        // Only consider the first message.
        Diagnostic message = diagnostics.getChildren().get(0);
        status = BasicDiagnostic.toIStatus(message);
      }
    }
    return status;
  }
}
