/*
 * Models the weblogic-application root element as a Sapphire element interface. Each property
 * constant and its binding annotations tell the framework which child XML element to read and
 * write, and the getters return views onto that XML. Two properties are implied children, which
 * the model always holds; one is an optional single child; three are lists. The two methods at the
 * end have no binding and are routed to static methods of WebLogicDescriptorUtil that take this
 * descriptor as their first argument. Library references come from the inherited
 * ILibraryRefDescriptorPart.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * The WebLogic enterprise application descriptor (META-INF/weblogic-application.xml).
 */
@RootXmlBinding( namespace = "http://xmlns.oracle.com/weblogic/weblogic-application", elementName = "weblogic-application" )

public interface IWebLogicAppDescriptor

    extends IWebLogicDescriptor, ILibraryRefDescriptorPart

{
    /**
     * Metadata handle that the property constants below are registered against;
     * WebLogicDescriptorFactory passes it to open to instantiate the model.
     */
    ElementType TYPE = new ElementType( IWebLogicAppDescriptor.class );

    // *** XmlProcessingConfiguration ***

    @Type( base = IXmlProcessingConfiguration.class )
    @XmlBinding( path = "xml" )

    ImpliedElementProperty PROP_XML_PROCESSING_CONFIGURATION = new ImpliedElementProperty( TYPE, "XmlProcessingConfiguration" ); //$NON-NLS-1$

    /**
     * An implied element, so the xml child is modelled even when the file lacks it.
     */
    IXmlProcessingConfiguration getXmlProcessingConfiguration();

    // *** FastSwapSettings ***

    @Type( base = IFastSwapSettings.class )
    @XmlBinding( path = "fast-swap" )

    ImpliedElementProperty PROP_FAST_SWAP_SETTINGS = new ImpliedElementProperty( TYPE, "FastSwapSettings" ); //$NON-NLS-1$

    IFastSwapSettings getFastSwapSettings();

    // *** LifecycleListeners ***

    @Label( standard = "lifecycle listeners" )
    @Type( base = IApplicationLifecycleListenerDefinition.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "listener", type = IApplicationLifecycleListenerDefinition.class ) )

    ListProperty PROP_LIFECYCLE_LISTENERS = new ListProperty( TYPE, "LifecycleListeners" ); //$NON-NLS-1$

    /**
     * One entry per listener element, kept in document order.
     */
    ElementList<IApplicationLifecycleListenerDefinition> getLifecycleListeners();

    // *** ClassLoaderStructure ***

    @Label( standard = "class loader structure" )
    @Type( base = IClassLoaderStructure.class )
    @XmlElementBinding( mappings = @XmlElementBinding.Mapping( element = "classloader-structure", type = IClassLoaderStructure.class ) )

    ElementProperty PROP_CLASS_LOADER_STRUCTURE = new ElementProperty( TYPE, "ClassLoaderStructure" ); //$NON-NLS-1$

    /**
     * Returns a handle rather than the element because the classloader-structure child is
     * optional; the handle's content is null until one exists.
     */
    ElementHandle<IClassLoaderStructure> getClassLoaderStructure();

    // *** Modules ***

    @Label( standard = "modules" )
    @Type( base = IModuleDefinition.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "module", type = IModuleDefinition.class ) )

    ListProperty PROP_MODULES = new ListProperty( TYPE, "Modules" ); //$NON-NLS-1$

    /**
     * One entry per module element, in document order.
     */
    ElementList<IModuleDefinition> getModules();

    // *** CommonSchedulingGuidelines ***

    @Label( standard = "scheduling guidelines" )
    @Type( base = ISchedulingGuideline.class, possible = { IFairShareRequestClass.class, IResponseTimeRequestClass.class, IContextRequestClass.class, IMaximumThreadsConstraint.class, IMinimumThreadsConstraint.class, ICapacityConstraint.class } )
    @XmlListBinding
    (
        mappings =
        {
            @XmlListBinding.Mapping( element = "fair-share-request-class", type = IFairShareRequestClass.class ),
            @XmlListBinding.Mapping( element = "response-time-request-class", type = IResponseTimeRequestClass.class ),
            @XmlListBinding.Mapping( element = "context-request-class", type = IContextRequestClass.class ),
            @XmlListBinding.Mapping( element = "max-threads-constraint", type = IMaximumThreadsConstraint.class ),
            @XmlListBinding.Mapping( element = "min-threads-constraint", type = IMinimumThreadsConstraint.class ),
            @XmlListBinding.Mapping( element = "capacity", type = ICapacityConstraint.class )
        }
    )

    ListProperty PROP_COMMON_SCHEDULING_GUIDELINES = new ListProperty( TYPE, "CommonSchedulingGuidelines" ); //$NON-NLS-1$

    /**
     * Reading maps each of the six element names to its own type, so callers test an entry's type
     * to tell, for example, a capacity element from a max-threads-constraint. All six are possible
     * types of the ISchedulingGuideline base, so each carries its required name.
     */
    ElementList<ISchedulingGuideline> getCommonSchedulingGuidelines();

    /**
     * The class loader structure; with createIfNecessary an absent one is created.
     */
    @DelegateImplementation( WebLogicDescriptorUtil.class )

    IClassLoaderStructure getClassLoaderStructure( boolean createIfNecessary );

    /**
     * The library reference with the given name, or null.
     */
    @DelegateImplementation( WebLogicDescriptorUtil.class )

    ILibraryRef getLibraryRef( String libraryName );
}
