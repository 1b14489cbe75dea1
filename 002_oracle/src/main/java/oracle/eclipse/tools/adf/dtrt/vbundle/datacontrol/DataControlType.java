package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adf.model.adapter.bean.BeanDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.ejb.EjbDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.osgi.util.NLS;

/**
 * Enumeration of data control types
 */
public enum DataControlType implements IDescribable {
    
    /**
     * Each constant carries its own ResourceVisitor subclass; createResourceVisitor instantiates
     * it reflectively, so the subclass must keep a no-argument constructor reachable from this
     * enum.
     */
    JAVA_BEAN( Messages.javaBeanLabel, Messages.javaBeanToolTipText, DTRTBundleIcon.DATA_CONTROL_JAVA_BEAN, JavaBeanResourceVisitor.class ),
    EJB_SESSION_BEAN( Messages.ejbSessionLabel, Messages.ejbSessionToolTipText, DTRTBundleIcon.DATA_CONTROL_EJB_BEAN, EJBSessionBeanResourceVisitor.class );

    /**
     * Ignores the resource it is given and adds every session bean type of the project, so one
     * visit call collects the whole result; returning false keeps it from descending into
     * children.
     */
    private static class EJBSessionBeanResourceVisitor extends ResourceVisitor {
        private EJBSessionBeanResourceVisitor() {
        }
        @Override
        public boolean visit( IResource resource ) throws CoreException {
            Collection<? extends IType> types = DTRTvCommonUtil.getSessionBeanTypes( this.project );
            if ( !types.isEmpty() ) {
                for ( IType type : types ) {
                    this.matchingResources.add( StructureSourceFactory.createTypeSource( type ) );
                }
                return false;
            }
            return false;
        }
    }
    /**
     * Adds a type source for every resource that JavaCore maps to a type root, with no data
     * control validation, and keeps descending into all children.
     */
    private static class JavaBeanResourceVisitor extends ResourceVisitor {
        
        private JavaBeanResourceVisitor() {}

        @Override
        public boolean visit( IResource resource ) throws CoreException {
            IJavaElement element = JavaCore.create( resource );
            if ( element instanceof ITypeRoot ) {
                this.matchingResources.add( StructureSourceFactory.createTypeSource( (ITypeRoot)element ) );
            }
            return true;
        }
    }

    /**
     * Field names must match the keys of the properties bundle named after DataControlType, or the
     * labels stay unset.
     */
    private static class Messages extends NLS {
        public static String ejbSessionLabel;
        public static String ejbSessionToolTipText;
        public static String javaBeanLabel;
        public static String javaBeanToolTipText;
        static {
            // initialize resource bundle
            NLS.initializeMessages( DataControlType.class.getName(), Messages.class );
        }
    }

    /**
     * Both setters must be called before the visitor is used; visit writes into matchingResources
     * and the session bean variant reads project.
     */
    private static abstract class ResourceVisitor implements IResourceVisitor {
        protected IProject project;
        protected Set<IStructure.IStructureSource> matchingResources;
        
        public void setMatchingResources( Set<IStructure.IStructureSource> matchingResources ) {
            this.matchingResources = matchingResources;
        }

        public void setProject( IProject project ) {
            this.project = project;
        }

    }

    /**
     * Get types that are applicable for the source represented by the
     * data control context. If there is no project, or the project is not
     * an EJB project, only the Java bean type will be returned.
     * Otherwise, all types will be returned.
     * 
     * @param context the data control context
     * @return the list of data control types
     */
    public static List<DataControlType> getTypes( IDataControlContext context ) {
        // A project that is not an EJB project can only offer JAVA_BEAN; an EJB project offers
        // every constant, in declaration order.
        return context.getProject() != null && JavaEEProjectUtilities.isEJBProject( context.getProject() )
                ? Arrays.asList( DataControlType.values() )
                : Collections.singletonList( JAVA_BEAN );
    }

    /**
     * Get types that are applicable for the supplied structure source.
     * <p>
     * Where an applicable data control type is not immediately obvious,
     * for instance when the structure source associated with a Java class selection,
     * and thence structure, is a general superclass but whose specific implementations
     * are expected to be data controls, the type list returned will be empty.
     * @param forLoading <code>true</code> to return types for loading purposes,
     * <code>false</code> to return types for any sort of creation consumption
     * @param source the structure source
     * @return the list of applicable types
     * @throws CoreException if a failure occurs
     */
    public static List<DataControlType> getTypes( boolean forLoading, IStructure.IStructureSource source ) throws CoreException {
        IDataControlSourceInfo sourceInfo = DataControlUtil.computeInfo( source );
        return getTypes( forLoading, sourceInfo );
    }

    /**
     * @param forLoading <code>true</code> if for loading
     * @param sourceInfo the source info
     * @return the types
     * @throws CoreException if a failure occurs
     */
    private static List<DataControlType> getTypes( boolean forLoading, IDataControlSourceInfo sourceInfo ) throws CoreException  {
        // A bean source counts only if validation returns null (no error message); otherwise the
        // list is empty, as for unknown source info.
        if ( sourceInfo instanceof BeanSourceInfo ) {
            BeanSourceInfo bsi = (BeanSourceInfo)sourceInfo;
            IType type = bsi.getType();
            // we will do some checking on the java class here before we say that it is definitively a java bean
            if ( JavaHandler.validateTypeAsDataControl( forLoading, type ) == null ) {
                return Collections.singletonList( DataControlType.JAVA_BEAN );
            }
        } else if ( sourceInfo instanceof EJBSessionBeanSourceInfo ) {
            return Collections.singletonList( DataControlType.EJB_SESSION_BEAN );
        } 
        return Collections.emptyList();
    }

    /**
     * @param dataControl the data control
     * @param structureSource the structure source
     * @return creates handler for loading if possible
     * @throws CoreException if a failure occurs
     */
    public static ISourceHandler createHandlerForLoading( DataControl dataControl, IStructure.IStructureSource structureSource ) throws CoreException {
        // A session bean data control may point at its local interface, which computeInfo would
        // treat as a plain bean, so that case builds the session bean info directly from the
        // interface.
        DataControlType dataControlType = getType( dataControl );
        if ( dataControlType == EJB_SESSION_BEAN && structureSource instanceof IStructure.ITypeSource ) {
            IType type = ((IStructure.ITypeSource)structureSource).getType();
            if ( type.isInterface() ) {
                // the type is a local interface: create a source info from the interface
                return new EJBSessionBeanHandler( new EJBSessionBeanSourceInfo( type ) );
            }
        } 
        // general case
        IDataControlSourceInfo sourceInfo = DataControlUtil.computeInfo( structureSource );
        // getTypes yields at most one type, so this loop returns that type's handler or null.
        for ( DataControlType type : DataControlType.getTypes( true, sourceInfo ) ) {
            ISourceHandler handler = type.createHandler( sourceInfo );
            if ( handler != null ) {
                return handler;
            }
        }
        return null;
    }

    /**
     * @param dataControl
     * @return get the data control type, or <code>null</code> if unsupported
     */
    public static DataControlType getType( DataControl dataControl ) {
        // Only adapter data controls are classified, and only by their native definition; any
        // other kind yields null.
        if ( dataControl instanceof JUDTAdapterDataControl ) {
            DataControlDefinition definition = ((JUDTAdapterDataControl)dataControl).getNativeDataControlDefinition();
            if ( definition instanceof EjbDefinition ) {
                return EJB_SESSION_BEAN;
            } else if ( definition instanceof BeanDefinition ) {
                return JAVA_BEAN;
            } 
        } 
        return null;
    }

    private final BaseDescriptor descriptor;

    private final Class<? extends ResourceVisitor> resourceVisitor;

    private DataControlType( String label, String toolTipText, ImageManager.IImageData imageData, Class<? extends ResourceVisitor> resourceVisitor ) {
        // Assertions only; with assertions disabled a null label or visitor class passes through.
        assert label != null;
        assert resourceVisitor != null;
        descriptor = new BasicDescriptor( label, toolTipText, imageData );
        this.resourceVisitor = resourceVisitor;
    }

    /**
     * @return the descriptor
     */
    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    ISourceHandler createHandler( IStructure.IStructureSource source ) throws CoreException {
        IDataControlSourceInfo sourceInfo = DataControlUtil.computeInfo( source );
        return createHandler( sourceInfo );
    }

    /**
     * Create a "handler" able to process this source.
     * @param sourceInfo the source info that associates the resource with its type
     * @return a new source handler, or <code>null</code> if one
     * cannot be created for the type of source
     */
    ISourceHandler createHandler( IDataControlSourceInfo sourceInfo ) throws CoreException {
        if ( sourceInfo != null ) {
            switch ( this ) {
                case JAVA_BEAN:
                    if ( sourceInfo instanceof BeanSourceInfo ) {
                        return new BeanHandler( (BeanSourceInfo)sourceInfo );
                    }
                    break;
                // Falls through to default when the info is not session bean info, which simply
                // breaks.
                case EJB_SESSION_BEAN:
                    if ( sourceInfo instanceof EJBSessionBeanSourceInfo ) {
                        return new EJBSessionBeanHandler( (EJBSessionBeanSourceInfo)sourceInfo );    
                    }
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * @param forLoading <code>true</code> if for loading; <code>false</code> if for consumption in general
     * @param project the project to search
     * @return get collection of matching structure sources
     */
    public Collection<? extends IStructure.IStructureSource> getStructureSources( boolean forLoading, IProject project ) {
        if ( project != null ) {
            switch ( this ) {
                // Session bean sources come from the project's session bean types, without
                // validation; an empty result ends in the empty set below.
                case EJB_SESSION_BEAN:
                    Collection<? extends IType> types = DTRTvCommonUtil.getSessionBeanTypes( project );
                    if ( !types.isEmpty() ) {
                        Set<IStructure.ITypeSource> sources = new HashSet<>( types.size() );
                        for ( IType type : types ) {
                            sources.add( StructureSourceFactory.createTypeSource( type ) );
                        }
                        return sources;
                    }    
                    break;
                case JAVA_BEAN:
                    Set<IStructure.ITypeSource> matchingResources = new HashSet<>();
                    IResourceVisitor visitor = new IResourceVisitor() {
                        public boolean visit( IResource resource ) throws CoreException {
                            // Derived resources and everything under them are skipped; containers
                            // are descended into, and files never have children to visit.
                            if ( resource.isDerived() ) {
                                return false;
                            } else if ( resource instanceof IContainer ) {
                                return true;
                            }
                            IJavaElement element = JavaCore.create( resource );
                            if ( element instanceof ITypeRoot ) {
                                // Only the primary type of each compilation unit or class file is
                                // considered.
                                IType type = ((ITypeRoot)element).findPrimaryType();
                                // do some checking on resources that may or may not be a java bean, depending on the case
                                if ( JavaHandler.validateTypeAsDataControl( forLoading, type ) == null ) {
                                    matchingResources.add( StructureSourceFactory.createTypeSource( type ) );
                                }
                            }
                            return false;
                        }
                    };
                    // A failing traversal is logged rather than thrown, so sources found before
                    // the failure are still returned.
                    try {
                        project.accept( visitor );
                    } catch ( CoreException e ) {
                        DTRTvBundle.log( e );
                    }
                    if ( !matchingResources.isEmpty() ) {
                        return matchingResources;
                    }
                    break;
                default:
                    // Reached only if a constant is added without a case here.
                    throw new IllegalStateException( name() );
            }
        } 
        // The returned empty set is immutable; callers must not add to it.
        return Collections.emptySet();
    }

    /**
     * @param project the project to visit
     * @param matchingResources the set that receives the matching structure sources
     * @return a resource visitor
     * @throws Exception if the visitor cannot be instantiated
     */
    public IResourceVisitor createResourceVisitor( IProject project, Set<IStructure.IStructureSource> matchingResources ) throws Exception {
        // Uses the visitor class's no-argument constructor; a private constructor of a nested
        // class is accessible here because the enum encloses it.
        ResourceVisitor visitor = this.resourceVisitor.newInstance();
        visitor.setProject( project );
        visitor.setMatchingResources( matchingResources );
        return visitor;
    }

}
