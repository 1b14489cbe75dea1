package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;
import java.util.HashSet;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.JavaCodeManipulationHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandExecutor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * The command executor for obtaining CreationInfo from the associated command
 */
public class CreationInfoProviderCommandExecutor extends CommandExecutor<ICreateDataControlCommand> {

  /**
   * A context adapter which generates the necessary Java code fixes and data control artifacts.
   */
  private static class ContextAdapter extends ExecutableContextAdapter {
    private CreationInfo creationInfo;
    private ITypeHelper typeHelper;

    /**
     * Creates the adapter.
     * 
     * @param creationInfo
     *          The creation info object
     * @param typeHelper
     *          The type helper
     */
    public ContextAdapter( CreationInfo creationInfo, ITypeHelper typeHelper ) {
      this.creationInfo = creationInfo;
      this.typeHelper = typeHelper;

    }

    /**
     * Returns a save participant only for type-based sources, and null otherwise, so no Java
     * changes happen for other sources. Checked exceptions from creating it are wrapped in an
     * unchecked exception because this override cannot declare them.
     */
    @Override
    public IOEPEExecutableContext.IContextSaveParticipant handlePreSave( IOEPEExecutableContext context ) {
      assert context instanceof IDataControlContext;

      // Obtain the class creation parameters from the command
      IDataControlContext hContext = (IDataControlContext) context;
      ICreateDataControlCommand command = (ICreateDataControlCommand) hContext.getMostRecentCommand();

      if( command.getStructureSource() instanceof IStructure.ITypeSource ) {
        try {
          return new DataControlCreationSaveParticipant( typeHelper, creationInfo,
            ( (IStructure.ITypeSource) command.getStructureSource() ).getType() );
        } catch( Exception e ) {
          throw new RuntimeException( e );
        }
      }
      return null;
    }

    /**
     * Removes this adapter from the context and releases its references.
     */
    @Override
    public void handleSave( IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary ) {
      // Runs once per save. The adapter detaches itself and drops its references, so a later save
      // does not apply the same fixes again.
      context.removeListener( this );
      creationInfo = null;
      typeHelper = null;
    }
  }

  private static class DataControlCreationSaveParticipant implements IOEPEExecutableContext.IContextSaveParticipant, IWorkspaceRunnable {

    /**
     * Classpath container entry that is added when JRF is not already on the project classpath.
     */
    private static final String JRF_SHARED_LIBRARY = "oracle.eclipse.tools.weblogic.lib.shared/adf.oracle.domain/exact/1.0";

    /** The global type helper */
    private ITypeHelper typeHelper;
    /** The creation info */
    private CreationInfo creationInfo;
    /** The type being modified */
    private IType type;
    /** The set of affected resources */
    private Collection<IResource> affectedResources;

    /**
     * Creates a save participant based on the creation info.
     * 
     * @param typeHelper
     *          The global type helper
     * @param creationInfo
     *          The creation info used when applying fixes to the type
     * @param type
     *          The type
     */

    public DataControlCreationSaveParticipant( ITypeHelper typeHelper, CreationInfo creationInfo, IType type ) {
      assert typeHelper != null;
      assert creationInfo != null;
      assert type != null;

      this.typeHelper = typeHelper;
      this.creationInfo = creationInfo;
      this.type = type;
    }

    /**
     * Initializes the collection of affected resources.
     */
    private void initializeAffectedResources() {
      if( affectedResources == null ) {
        affectedResources = new HashSet<IResource>();

        // Check to see if a bean creation info has been created
        if( creationInfo instanceof BeanCreationInfo ) {
          BeanCreationInfo beanCreationInfo = (BeanCreationInfo) creationInfo;
          // Check if a wrapper class was created and make sure to add it to the set
          if( !DTRTUtil.isEmpty( beanCreationInfo.getWrapperClassname() ) ) {
            affectedResources.add( beanCreationInfo.getWrapperClassFile() );
          }

          // Check whether methods were added to the bean class
          else if( ( beanCreationInfo.canSetManagedDCSupported() )
                   && ( beanCreationInfo.isManagedDCSupported() )
                   || ( ( beanCreationInfo.canSetTransactionalDCSupported() ) && beanCreationInfo.isTransactionalDCSupported() ) ) {
            Collection<IResource> resources = affectedResources;
            IResource resource = type.getResource();
            resources.add( resource );
          }

          if( ( beanCreationInfo.canSetUpdateableDCSupported() ) && beanCreationInfo.isUpdateableDCSupported() ) {
            try {
              // A failed JRF check is only logged. The bean source is still added below, even if
              // the project is not.
              if( !DTRTUtil.hasJRFOnTheClasspath( type.getResource()
                .getProject() ) ) {
                affectedResources.add( type.getResource()
                  .getProject() );
              }
            } catch( Exception e ) {
              DTRTvBundle.log( e );
            }

            affectedResources.add( type.getResource() );
          }
        }
        else {
          boolean isSessionBean = ( creationInfo instanceof EJBSessionBeanCreationInfo );
          if( isSessionBean || creationInfo.isGenerateMetadata() ) {
            // No metadata resources are tracked for session beans
          }
        }
        if( creationInfo.isGenerateMetadata() ) {
          // No metadata resources are tracked
        }
      }

    }

    public Collection<? extends IResource> getResources( IOEPEExecutableContext context ) {
      initializeAffectedResources();
      return affectedResources;
    }

    public IWorkspaceRunnable getWorkspaceRunnable( IOEPEExecutableContext context ) {
      return this;
    }

    public void run( IProgressMonitor monitor ) throws CoreException {
      if( creationInfo instanceof BeanCreationInfo ) {
        // Later steps get the wrapper type when a wrapper was created, so generated methods go
        // into the wrapper and not into the bean.
        IType modifiedType = adjustJavaBean( (BeanCreationInfo) creationInfo, this.type, monitor );
        generateMetadata( creationInfo, modifiedType, monitor );
      } else if( creationInfo instanceof EJBSessionBeanCreationInfo ) {
        generateMetadata( creationInfo, this.type, monitor );
      }
    }

    /**
     * Creates the wrapper class in "src" when a wrapper name is set, then adds the requested
     * support methods to whichever type is being modified. Any failure is rethrown as a
     * CoreException with an error status.
     */
    private IType adjustJavaBean( BeanCreationInfo creationInfo, IType type, IProgressMonitor monitor )
                                                                                                       throws CoreException {
      // By default, the modifiable type is set to be the type that was discovered
      IType modifiableType = type;
      JavaCodeManipulationHelper javaCodeHelper = new JavaCodeManipulationHelper();

      // Check if we are dealing with a wrapper class
      if( !DTRTUtil.isEmpty( creationInfo.getWrapperClassname() ) ) {
        String wrapperClass = creationInfo.getWrapperClassname()
          .replace( '.', '/' )
                                          .concat( ".java" );

        IFile javaFile = JavaUtil.getSourceFile( type.getJavaProject()
          .getProject(), wrapperClass, true, "src");

        ICompilationUnit cu = javaCodeHelper.createClass( javaFile, type.getFullyQualifiedName(), monitor );

        modifiableType = cu.findPrimaryType();
      }

      try {
        boolean updated = false;

        // The |= operator, unlike ||, makes all three steps run even after one has already
        // reported a change.
        updated |= ensureSupportsManagedDC( javaCodeHelper, typeHelper, creationInfo, modifiableType, monitor );
        updated |= ensureSupportsTransactions( javaCodeHelper, typeHelper, creationInfo, modifiableType, monitor );
        updated |= ensureSupportsUpdateDC( javaCodeHelper, typeHelper, creationInfo, modifiableType, monitor );
        if( updated ) {
          // Save the java code helper only if something changed
          javaCodeHelper.save( monitor );
        }
        return modifiableType;
      } catch( Exception e ) {
        throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", e.getMessage() ) );
      }
    }

    private boolean ensureSupportsManagedDC( JavaCodeManipulationHelper helper, ITypeHelper typeHelper, BeanCreationInfo creationInfo,
                                             IType modifiableType, IProgressMonitor monitor )
                                                                                             throws Exception {
      if( creationInfo.isManagedDCSupported() ) {
        return DataControlCreationHelper.createManagedDCSupportMethods( typeHelper, helper, modifiableType, monitor );
      }

      return false;
    }

    private boolean ensureSupportsTransactions( JavaCodeManipulationHelper helper, ITypeHelper typeHelper, BeanCreationInfo creationInfo,
                                                IType modifiableType, IProgressMonitor monitor )
                                                                                                throws Exception {
      if( creationInfo.isTransactionalDCSupported() ) {
        return DataControlCreationHelper.createTransactionSupportMethods( typeHelper, helper, modifiableType, monitor );
      }

      return false;
    }

    private boolean ensureSupportsUpdateDC( JavaCodeManipulationHelper helper, ITypeHelper typeHelper, BeanCreationInfo creationInfo,
                                            IType modifiableType, IProgressMonitor monitor )
                                                                                            throws Exception {
      if( creationInfo.isUpdateableDCSupported() ) {
        // The project of the original bean is used here, not the project of the wrapper. JRF is
        // added before the updateable methods are generated, which may rely on its classes.
        ensureJRFSetForProject( type.getJavaProject(), typeHelper );
        return DataControlCreationHelper.createUpdateableDCSupportMethods( typeHelper, helper, modifiableType, monitor );
      }

      return false;
    }

    private void ensureJRFSetForProject( IJavaProject project, ITypeHelper typeHelper )
                                                                                       throws Exception {
      if( !DTRTUtil.hasJRFOnTheClasspath( project.getProject() ) ) {
        JDTUtil.addContainerClasspathEntry( project, JRF_SHARED_LIBRARY );
      }
    }

    private boolean generateMetadata( CreationInfo creationInfo, IType type, IProgressMonitor monitor ) {
      if( creationInfo.isGenerateMetadata() ) {
        // Metadata generation is not performed
      }
      return false;
    }

  }

  /** The shared type helper */
  private ITypeHelper typeHelper;

  /** Holds information for the class creation process */
  private CreationInfo creationInfo;

  public CreationInfoProviderCommandExecutor( IDataControlContext context ) {
    super( context, ICreateDataControlCommand.class );

    IDTRTManager manager = DTRTvContextUtil.getManager( context );
    typeHelper = manager.getTypeHelper();
  }

  /**
   * Dispose the executor
   */
  @Override
  protected void dispose() {
    creationInfo = null;
    typeHelper = null;
    super.dispose();
  }

  /**
   * Returns the data control creation info, recomputing it if it does not match the current command.
   * 
   * @return The data control creation info the command will use to execute. May return <code>null</code> if the source type
   *         or the data control type is not supported.
   */
  public CreationInfo getCreationInfo() throws Exception {
    // Cached info is thrown away and rebuilt when the command's structure source no longer matches
    // it. The result stays null when the data control type label is neither of the two known
    // labels.
    if( ( creationInfo == null ) || !creationInfo.matches( getCommand() ) ) {
      creationInfo = null;
      analyzeDataControlSource();
    }

    return creationInfo;
  }

  /**
   * Sets up the class creation information by analyzing the data control source, taking into account the data control type. The data
   * control source is a representation of the bean class instance.
   * 
   * @exception IllegalStateException
   *              if the command's source is not a type source
   */
  private void analyzeDataControlSource() throws Exception {

    // Determine if the data control based on the source set in the command parameters
    if( getCommand().getStructureSource() instanceof IStructure.ITypeSource ) {
      // Grab the IStructure.ITypeSource and the data control type to obtain a known data control source info
      IDataControlSourceInfo sourceInfo = DataControlUtil.computeInfo( getCommand().getStructureSource() );
      // Compute the type using the source we queried above
      IType type = ( (IStructure.ITypeSource) getCommand().getStructureSource() ).getType();
      // If the type looks good, initialize our creation info using our source info, data control type, and the type
      if( type != null ) {
        // When the type source returns a null type, creationInfo is left as it was.
        // getCreationInfo() clears it first, so it stays null there.
        creationInfo = initializeCreationInfo( sourceInfo, getCommand().getDataControlType(), type );
      }
    } else {
      throw new IllegalStateException( "The command does not have its source set" );
    }
  }

  private CreationInfo initializeCreationInfo( IDataControlSourceInfo sourceInfo, IDescribable dataControlType, IType type )
                                                                                                                            throws Exception {
    if( dataControlType != null ) {
      // The matching depends on the exact display label of the data control type. The source info
      // is cast to the class that matches the label.
      if( "Java Bean".equals( DTRTUtil.getLabel( dataControlType ) ) ) {
        return new BeanCreationInfo(
          (BeanSourceInfo) sourceInfo,
          DataControlCreationHelper.supportsQuery( typeHelper, type ),
          DataControlCreationHelper.supportsManagedDC( typeHelper, type ),
          DataControlCreationHelper.supportsTransaction( typeHelper, type ),
          DataControlCreationHelper.supportsUpdateableDC( typeHelper, type ) );
      } else if( "EJB Session Bean".equals( DTRTUtil.getLabel( dataControlType ) ) ) {
        return new EJBSessionBeanCreationInfo(
          (EJBSessionBeanSourceInfo) sourceInfo,
          DataControlCreationHelper.supportsQuery( typeHelper, type ),
          DataControlCreationHelper.supportsManagedDC( typeHelper, type ),
          DataControlCreationHelper.supportsTransaction( typeHelper, type ),
          DataControlCreationHelper.supportsUpdateableDC( typeHelper, type ) );
      }
    } else {
      throw new IllegalStateException( "The command does not have its dataControlType set" );
    }

    return null;
  }

  protected void aboutToExecute() throws Exception {
    if( getCommand() instanceof CreateDataControlCommand ) {
      // Compute the creation info if it has not been set yet
      if( creationInfo == null ) {
        analyzeDataControlSource();
      }
      // Set the creation info in the command
      ( (CreateDataControlCommand) getCommand() ).setCreationInfo( creationInfo );

      // Add a context adapter that will apply data control fixes to the java type
      if( creationInfo != null ) {
        getCommand().getCommandStack()
          .addListener( new ContextAdapter( this.creationInfo, typeHelper ) );
      }
    }
  }
}
