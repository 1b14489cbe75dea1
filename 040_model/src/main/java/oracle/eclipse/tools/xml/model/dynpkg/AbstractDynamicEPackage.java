package oracle.eclipse.tools.xml.model.dynpkg;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Abstract base class for extending the EMF EPackageImpl class. Provides
 * support for lazy, dynamic creation of EMF definitions (EClasses).
 */
public abstract class AbstractDynamicEPackage extends EPackageImpl implements
        EPackage
{

    /**
     * Leaves the package name unset, unlike the three-argument constructor.
     */
    protected AbstractDynamicEPackage(final String packageURI,
            final String prefix)
    {
        super(packageURI);
        this.setNsURI(packageURI);
        this.setNsPrefix(prefix);
    }
    
    protected AbstractDynamicEPackage(final String name, final String packageURI,
            final String prefix)
    {
        super(packageURI);
        this.setNsURI(packageURI);
        this.setNsPrefix(prefix);
        this.setName(name);
    }

    /**
     * Returns the EClassGenerator used to create EClasses for this package.
     * 
     * @return the EClass generator
     */
    public abstract EClassGenerator getEClassGenerator();

    /**
     * Generates the EClass instance for the specified tag name and file
     * combination.
     * 
     * @param tagName
     * @param file
     * @return the generated EClass
     */
    public synchronized EClass generateEClass(final String tagName,
            final IFile file)
    {
        // The enclosing method is synchronized, so only one EClass generation runs at a time on
        // this package. Generated classes get this package's own namespace URI.
        final EClassGenerator generator = this.getEClassGenerator();
        final EClass generatedClass =
                generator.generateEClass(this, file, this.getNsURI(), tagName);
        return generatedClass;
    }
}
