package oracle.eclipse.tools.xml.model.emfbinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Helps us to set and retrieve various diagnostics for a particular object<br>
 * using the base resource diagnostics.
 */
public class DiagnosticAdapter
{
    /**
     * Return the EDataTypeValidator diagnostics for the specified object.
     * 
     * @param object
     * @return List<Diagnostic>
     */
    public static List<Diagnostic> getDiagnostics(Object object)
    {
        if( object instanceof EObject )
        {
            // Only diagnostics from the "EDataTypeValidator" source are returned, for any feature,
            // in a read-only list.
            List<Diagnostic> diagnostics =
                getDiagnostics( "EDataTypeValidator", (EObject)object, null );
            return Collections.unmodifiableList( diagnostics );
        }
        
        return Collections.emptyList();
    }

    /**
     * Adds a diagnostic to the diagnostics collection of a particular object
     * 
     * @param owner
     * @param diagnostic
     */
    public static void addDiagnostic(EObject owner, Resource.Diagnostic diagnostic)
    {
        // Throws NullPointerException if the owner is not in a resource, unlike the other methods
        // here, which treat that case as empty.
        Resource res = owner.eResource();
        res.getErrors().add( diagnostic );
    }

    /**
     * Removes all the diagnostics for the specified source using a filter of
     * source, owner and feature.
     * 
     * @param source
     * @param owner
     * @param feature
     */
    public static void clearDiagnostics(
        final String             source, 
        EObject           owner, 
        EStructuralFeature feature)
    {
        Resource res = owner.eResource();
        if (res == null)
        {
            return;
        }

        Iterator<Resource.Diagnostic> diagIt = res.getErrors().iterator();
        while( diagIt.hasNext() )
        {
            Resource.Diagnostic diag = diagIt.next();

            // Only feature diagnostics can match; any other entry in the error list is kept.
            if( diag instanceof IFeatureDiagnostic )
            {
                IFeatureDiagnostic featureDiag =
                    (IFeatureDiagnostic) diag;

                // The feature must be non-null here, whereas getDiagnostics treats a null feature
                // as matching any feature.
                if (source.equals( featureDiag.getSource() ) &&
                    owner.equals( featureDiag.getOwner() ) &&
                    feature.equals( featureDiag.getFeature() ))
                {
                    diagIt.remove();
                }
            }
        }
    }

    /**
     * Returns a list of diagnostics that correspond to the specified filter.
     */
    public static List<Diagnostic> getDiagnostics(
        final String             source, 
        EObject           owner, 
        EStructuralFeature feature)
    {
        List<Diagnostic> diagnostics = new ArrayList<Diagnostic>();

        Resource resource = owner.eResource();
        if (resource == null)
        {
            return diagnostics;
        }

        for (Resource.Diagnostic diag : resource.getErrors())
        {
            // The entry has to be both an EMF Diagnostic and an IFeatureDiagnostic so it can be
            // filtered and returned as a Diagnostic.
            if( diag instanceof Diagnostic &&
                diag instanceof IFeatureDiagnostic )
            {
                IFeatureDiagnostic featureDiag =
                    (IFeatureDiagnostic) diag;

                if( source.equals( featureDiag.getSource() ) &&
                    owner.equals( featureDiag.getOwner() ) &&
                    ( feature == null || feature.equals( featureDiag.getFeature() ) ) )
                {
                    diagnostics.add( (Diagnostic)diag );
                }
            }
        }

        return diagnostics;
    }
}
