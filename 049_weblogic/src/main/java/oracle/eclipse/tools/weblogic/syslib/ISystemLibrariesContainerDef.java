/*
 * Root Sapphire element of the system libraries definition file, bound to a system-libraries XML
 * element. Its children form one polymorphic list: each library child becomes an
 * IPathBasedSystemLibrary and each module child an IModuleReferenceSystemLibrary.
 * SystemLibrariesContainer.resolve tells them apart with instanceof.
 */
package oracle.eclipse.tools.weblogic.syslib;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * The WebLogic jars a project puts on its class path through the system libraries container,
 * kept in the project's .settings folder.
 */
@RootXmlBinding( elementName = "system-libraries" )
public interface ISystemLibrariesContainerDef extends Element
{
    ElementType TYPE = new ElementType( ISystemLibrariesContainerDef.class );

    /**
     * The list keeps the order of the XML children. resolve keeps that order when it builds the
     * container's class path entries.
     */
    @Label( standard = "system libraries" )
    @Type( base = ISystemLibrary.class, possible = { IPathBasedSystemLibrary.class, IModuleReferenceSystemLibrary.class } )
    @XmlListBinding( mappings = { @XmlListBinding.Mapping( element = "library", type = IPathBasedSystemLibrary.class ),
                                  @XmlListBinding.Mapping( element = "module", type = IModuleReferenceSystemLibrary.class ) } )
    ListProperty PROP_SYSTEM_LIBRARIES = new ListProperty( TYPE, "SystemLibraries" ); //$NON-NLS-1$

    /**
     * A live list over the XML. Adding an element of one of the two possible types adds the
     * matching child element to the resource.
     */
    ElementList<ISystemLibrary> getSystemLibraries();
}
