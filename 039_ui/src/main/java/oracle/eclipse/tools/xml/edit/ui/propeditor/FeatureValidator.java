/*
 * Adapts EMF data-type validation to data binding: each value is checked against the given
 * EDataType by the shared Diagnostician, and the resulting diagnostic is converted to an IStatus.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.Diagnostician;

public final class FeatureValidator implements IValidator {
    public IStatus validate(Object value) {
        Diagnostic diagnostic = Diagnostician.INSTANCE.validate(dataType, value);
        return BasicDiagnostic.toIStatus(diagnostic);
    }

    public FeatureValidator(EDataType eDataType) {
        dataType = eDataType;
    }

    private EDataType dataType;

}
