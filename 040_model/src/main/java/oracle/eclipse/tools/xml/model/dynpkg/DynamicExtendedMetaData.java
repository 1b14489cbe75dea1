/*
 * Extends EMF's extended metadata so that looking up a type by namespace and name can create a
 * missing EClass on demand. The outer getType finds the package and passes the lookup to metadata
 * made for that package. When a name is not yet known there, that metadata asks the owning
 * AbstractDynamicEPackage to generate the class for the held file, then repeats the lookup. Trace
 * output is written only when TraceOptions.ESTORE is set.
 */
package oracle.eclipse.tools.xml.model.dynpkg;

import java.util.HashMap;

import oracle.eclipse.tools.xml.model.TraceOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;

public class DynamicExtendedMetaData extends BasicExtendedMetaData
{
    private IFile _file;

    public DynamicExtendedMetaData(final IFile file)
    {
        super();
        
        // Gives this instance its own map for the metadata holders, which include the per-package
        // metadata created below.
        this.extendedMetaDataHolderCache = new HashMap<>();

        // The file passed to generateEClass; when null, unknown names are never generated and
        // simply resolve through the superclass.
        this._file = file;
    }

    @Override
    public EClassifier getType(final String namespace, final String name)
    {
        final EPackage ePackage = this.getPackage(namespace);

        if((ePackage == null) && (TraceOptions.ESTORE))
         TraceOptions.log("DynamicExtendedMetaData.getType(" + namespace + 
                 ", " + name + "): ePackage was null");

        // An unknown namespace returns null without any attempt at generation.
        return (ePackage == null) ? null : this.getType(ePackage, name);
    }

    @Override
    protected EPackageExtendedMetaData createEPackageExtendedMetaData(
            final EPackage ePackage)
    {
        return new EPackageExtendedMetaDataImpl(ePackage)
        {
            private static final String METHOD_NAME = "DynamicExtendedMetaData$EPackageExtendedMetaDataImpl.getType(";

            @Override
            public EClassifier getType(final String name)
            {
                // The first superclass lookup fills nameToClassifierMap; a name it already finds
                // is returned at once.
                if (this.nameToClassifierMap == null)
                {
                    // make initial call even if nameToClassifierMap is still
                    // null
                    final EClassifier classifier = super.getType(name);
                    if (classifier != null)
                    {
                        if (TraceOptions.ESTORE)
                            TraceOptions.log(this.generateMethodName(name) + 
                                    ": Found EClassifier on first calls to super.getType: " +
                                    classifier);

                        return classifier;
                    }
                }

                // check to ensure Type exists
                if (this.nameToClassifierMap.get(name) == null)
                {
                    if (TraceOptions.ESTORE)
                          TraceOptions.log(this.generateMethodName(name) +
                             ": attempting to create dynamically-generated EClass");

                    // These three checks only log why generation will be skipped; they do not
                    // change the flow.
                    if((_file == null) && (TraceOptions.ESTORE))
                            TraceOptions.log(this.generateMethodName(name) +
                                    ": _file is null");

                    if((this.ePackage == null) && (TraceOptions.ESTORE))
                        TraceOptions.log(this.generateMethodName(name) +
                                ": ePackage is null");
                    
                    // Generation needs both a non-null file and an AbstractDynamicEPackage;
                    // otherwise the result comes from the superclass lookup alone.
                    if(!(this.ePackage instanceof AbstractDynamicEPackage)
                            && (TraceOptions.ESTORE))
                        TraceOptions.log(this.generateMethodName(name) +
                                ": ePackage is not an AbstractDynamicEPackage");
                    
                    // generate the missing EClass on demand
                    if ((_file != null) &&
                         (this.ePackage instanceof AbstractDynamicEPackage))
                    {
                        (( AbstractDynamicEPackage ) this.ePackage).generateEClass(
                                 name, _file);
                    }
                }

                // Looks the name up again so that a class generated above can be returned; it is
                // null if nothing was added under that name.
                final EClassifier classifier = super.getType(name);

                if (TraceOptions.ESTORE)
                    TraceOptions.log(this.generateMethodName(name) + 
                            ": Found EClassifier in call to super.getType: " +
                                    classifier);
                
                return classifier;
            }

            // Builds the trace prefix; for the name "button" it yields METHOD_NAME followed by
            // "button)".
            private String generateMethodName(final String nameParam)
            {
                return METHOD_NAME + nameParam + ")";
            }
        };
    }
}
