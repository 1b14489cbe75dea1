/*
 * Lets a diagnostic report the EObject and structural feature it concerns, and its source.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface IFeatureDiagnostic 
{
    EObject getOwner();
    EStructuralFeature getFeature();
    String getSource();
}
