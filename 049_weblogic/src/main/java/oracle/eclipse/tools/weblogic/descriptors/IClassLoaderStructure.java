/*
 * Models one class loader node of a tree: each node lists the module references it loads and nests
 * child nodes of the same type under classloader-structure elements. Removal and validation are
 * not written here; both are handed to WebLogicDescriptorUtil.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * A class loader of the application's class loader structure: its modules and child loaders (classloader-structure).
 */
public interface IClassLoaderStructure

    extends Element, IRemovable

{
    ElementType TYPE = new ElementType( IClassLoaderStructure.class );

    // *** ModuleRefs ***

    @Label( standard = "module references" )
    @Type( base = IModuleRef.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "module-ref", type = IModuleRef.class ) )

    ListProperty PROP_MODULE_REFS = new ListProperty( TYPE, "ModuleRefs" ); //$NON-NLS-1$

    /**
     * Each module-ref child element becomes one IModuleRef in this node's list.
     */
    ElementList<IModuleRef> getModuleRefs();

    // *** ChildClassLoaderStructures ***

    @Label( standard = "child class loaders" )
    @Type( base = IClassLoaderStructure.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "classloader-structure", type = IClassLoaderStructure.class ) )

    ListProperty PROP_CHILD_CLASS_LOADER_STRUCTURES = new ListProperty( TYPE, "ChildClassLoaderStructures" ); //$NON-NLS-1$

    /**
     * Each child is itself an IClassLoaderStructure, so the tree nests as deep as the XML does.
     */
    ElementList<IClassLoaderStructure> getChildClassLoaderStructures();

    /**
     * Required by IRemovable; the body comes from WebLogicDescriptorUtil.
     */
    @DelegateImplementation( WebLogicDescriptorUtil.class )

    void remove();

    /**
     * Returns the Sapphire modeling Status, written out in full because that Status is not
     * imported.
     */
    @DelegateImplementation( WebLogicDescriptorUtil.class )

    org.eclipse.sapphire.modeling.Status validate();
}
