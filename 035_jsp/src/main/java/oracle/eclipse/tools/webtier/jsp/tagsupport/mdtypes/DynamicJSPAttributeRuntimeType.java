package oracle.eclipse.tools.webtier.jsp.tagsupport.mdtypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.features.ELIsNotValidException;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidELValues;

/**
 * Translates metadata information for JSP component attribute into IValidELValues
 * information.
 */
public class DynamicJSPAttributeRuntimeType extends StaticJSPAttributeRuntimeType implements IValidELValues
{
    /**
     * Returns null when any of the descriptor, namespace context, structural feature or data type
     * is missing, or when no signature can be derived.
     */
    public CompositeType getExpectedRuntimeType() throws ELIsNotValidException
    {
        final AttributeDescriptor attrDesc = getAttributeDescriptor();
        if (attrDesc != null)
        {

            final INamespaceContext namespaceContext = getNamespaceContext();
            if (namespaceContext != null)
            {
                final EStructuralFeature feature = getStructuralFeature(attrDesc);
                if (feature != null && feature.getEType() instanceof EDataType)
                {
                    final EDataType eDataType = (EDataType) feature.getEType();

                    if (eDataType != null)
                    {
                        // A type delegate, when present, fully decides the expected type and the
                        // local signature lookup is skipped.
                        final CompositeType delegatedComp = maybeDelegateGetExpectedRuntimeType(eDataType);
                        if (delegatedComp != null)
                        {
                            return delegatedComp;
                        }
                        final String signature = getSignature(eDataType);
                        if (signature != null)
                        {
                            // The mask is 2 for read-only, or 3 when the metadata trait demands a
                            // setter.
                            final int assignmentMask = getAssignmentType();
                            return new CompositeType(signature, assignmentMask);
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * @return EL Composite type assignment mask
     */
    private int getAssignmentType()
    {
        // 2: value may be read; 1: a setter is also required
        int assignmentType = 2;
        String value = getTraitValueAsString("runtime-type-setter-required"); //$NON-NLS-1$
        if ("true".equals(value)) //$NON-NLS-1$
        {
            // Only the exact string "true" adds the setter bit; any other value or a missing trait
            // leaves the mask at 2.
            assignmentType |= 1;
        }
        return assignmentType;
    }


    /**
     * @param eDataType
     * @return the delegated composite type signature or null if delegation not done
     * @throws ELIsNotValidException
     */
    private CompositeType maybeDelegateGetExpectedRuntimeType(
            final EDataType eDataType) throws ELIsNotValidException
    {
        // With a delegate, the signatures of every feature adapter are concatenated and their
        // masks OR-ed; for example masks 2 and 3 give 3.
        final ITypeDescriptor typeDelegate = _emfMdAdapter.getTypeDelegate(eDataType);
        if (typeDelegate != null)
        {
            final List<IMetaDataEnabledFeature> featureAdapters = typeDelegate.getFeatureAdapters(IValidELValues.class);
            List<String> signatures = new ArrayList<String>();
            int assignmentMask = 0;
            for (IMetaDataEnabledFeature feature : featureAdapters)
            {
                // Adapters must be given this descriptor's metadata and document context before
                // they are queried.
                feature.setMetaDataContext(getMetaDataContext());
                feature.setStructuredDocumentContext(getStructuredDocumentContext());
                if (feature instanceof IValidELValues)
                {
                    final CompositeType expectedRuntimeType = ((IValidELValues) feature).getExpectedRuntimeType();
                    if (expectedRuntimeType != null)
                    {
                        signatures.addAll(Arrays.asList(expectedRuntimeType.getSignatures()));
                        assignmentMask |= expectedRuntimeType.getAssignmentTypeMask();
                    }
                }
            }
            
            // Even when no adapter contributes, a composite type with an empty signature array and
            // mask 0 is returned, so delegation still counts as done.
            return new CompositeType(signatures.toArray(new String[0]), assignmentMask);
        }
        return null;
    }


    /**
     * @param eDataType
     * @return the signature of the java type most likely to contain the return value for the component
     */
    private String getSignature(final EDataType eDataType)
    {
        final String signature = mapToTypeSignature(eDataType);
        if (signature != null)
        {
            // The name is passed with the resolved flag set, so a simple name like "String"
            // becomes "QString;"-style? No: it becomes the resolved form "Ljava.lang.String;" only
            // if the name is already qualified; a simple name yields "LString;".
            return Signature.createTypeSignature(signature, true);
        }
        return null;
    }

    /**
     * @param eDataType
     * @return the signature of the java type most likely to contain the return value for this component
     */
    private String mapToTypeSignature(EDataType eDataType)
    {
        // An explicit, non-blank trait overrides the Ecore type; surrounding whitespace is removed
        // first.
        String typeSignature = getTraitValueAsString("runtime-return-type"); //$NON-NLS-1$
        if (typeSignature != null)
        {
            typeSignature = typeSignature.trim();
            if (typeSignature.length() > 0)
            {
                return typeSignature;
            }
        }
        final Class<?> instanceClass = eDataType.getInstanceClass();
        if (instanceClass != null)
        {
            // The fully qualified class name is used, so the package is kept; for example
            // java.lang.Integer gives "java.lang.Integer".
            return instanceClass.getCanonicalName();
        }
        return null;
    }
}
