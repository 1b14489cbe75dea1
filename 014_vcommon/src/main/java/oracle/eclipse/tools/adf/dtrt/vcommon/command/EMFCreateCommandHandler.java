package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectDecoratorContentHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.osgi.util.NLS;

/**
 * The implementation of {@link IContextCommandHandler} for EMF-based objects.
 *
 */
public class EMFCreateCommandHandler extends BaseCreateCommandHandler {

  private EObjectDecoratorContentHelper contentHelper;

  /**
   * 
   */
  public EMFCreateCommandHandler() {
  }

  /**
   * @param parent the parent
   * @param element the element
   * @return whether the command has the given configuration
   */
  public static boolean appliesTo(IObject parent, ITypedDescribable element) {
    if (getContentHelper(parent, element) != null)
      return true;

    return false;
  }

  /**
   * @param parent
   * @param element
   * @return the content helper for the given configuration
   */
  private static EObjectDecoratorContentHelper getContentHelper(IObject parent, ITypedDescribable element) {

    // A non-creatable element accepts any helper whose child type is IObject or a supertype of it.
    final Class<? extends IObject> childType =
      element instanceof ICreatableType ? ((ICreatableType) element).getType() : IObject.class;
    return getContentHelper(parent, childType);
  }

  /**
   * 
   * @param object
   * @param childType
   * @return the content helper of the object, or of one of its container children, that accepts the child type
   */
  private static EObjectDecoratorContentHelper getContentHelper(IObject object,
                                                                Class<? extends IObject> childType) {
    // The object's own helper is tried first, then its CONTAINER children in depth-first order.
    // The first match wins, and an inaccessible object yields null.
    if (DTRTObjectUtil.isAccessible(object)) {
      if (object instanceof EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) {
        final EObjectDecoratorContentHelper contentHelper =
          ((EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) object).getContentHelper();
        // The helper's child type must be the requested type or one of its supertypes, so a helper
        // for a broader type also accepts more specific requests.
        if (contentHelper != null && contentHelper.getChildType().isAssignableFrom(childType)) {
          return contentHelper;
        }
      }

      if (object instanceof IStructuredTypeObject) {
        for (final IStructuredTypeChild<?> child : ((IStructuredTypeObject<?>) object).getChildren())
          if (child.getKind() == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER) {
            final EObjectDecoratorContentHelper contentHelper = getContentHelper(child, childType);
            if (contentHelper != null)
              return contentHelper;
          }
      }
    }

    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseCreateCommandHandler#assertExecution(org.eclipse.core.runtime.MultiStatus,
   * oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl,
   * oracle.eclipse.tools.adf.dtrt.object.IObject)
   */
  @Override
  protected void assertExecution(MultiStatus multiStatus, CreateObjectCommandImpl command,
                                 IObject parent) {
    // The helper is cached on the handler between assertion and creation, so this handler instance
    // is tied to a single parent and type.
    this.contentHelper = getContentHelper(parent, command.getType());
    DTRTUtil.assertTrue(this.contentHelper != null, NLS.bind(Messages.invalidParentType,
                                                             DTRTUtil.toString(parent)));
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseCreateCommandHandler#create(oracle.eclipse.tools.adf.dtrt.vcommon.command.
   * CreateObjectCommandImpl, java.net.URI, org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  protected IObject create(CreateObjectCommandImpl command, URI parentUri, IProgressMonitor progressMonitor) throws Exception {
    // The parent is looked up again by URI because its instance may have been replaced since the
    // assertion ran.
    assert this.contentHelper == getContentHelper(command.getCommandStack().<IObject> find(parentUri), command.getType());

    // A null EClass is passed when the type does not say which concrete EClass to create.
    final EClass type = command.getType() instanceof ICreatableType ? ((ICreatableType) command.getType()).getEType() : null;
    final IObject result = (IObject) this.contentHelper.createChild(type);
    // Initialization runs after the child has been added through the helper, so the initializer
    // sees an attached object.
    if (command.getType() instanceof ICreatableType2) {
      ((ICreatableType2) command.getType()).initialize(result);
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseCreateCommandHandler#delete(oracle.eclipse.tools.adf.dtrt.vcommon.command.
   * CreateObjectCommandImpl, java.net.URI, org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  protected IObject delete(CreateObjectCommandImpl command, URI createdObjectUri,
                           IProgressMonitor progressMonitor) throws Exception {
    final IObject createdObject = command.getCommandStack().<IObject> find(createdObjectUri);
    // The created object must still sit under the same helper that created it, or the deletion
    // would go through the wrong containment.
    assert this.contentHelper == ((EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) createdObject.getParent()).
      getContentHelper();

    this.contentHelper.deleteChild(createdObject);
    return createdObject;
  }

  /**
   * This interface is the base one for interfaces describing the type of object that the {@link EMFCreateCommandHandler}
   * supports.
   *
   */
  public static interface ICreatableType extends ITypedDescribable {

    /**
     * @return the type of object supported by the command handler whose
     *         elements implement {@link IObject}
     */
    Class<? extends IObject> getType();

    /**
     * @return the {@link EClass} for the new element
     */
    EClass getEType();
  }

  /**
   * A {@link ICreatableType} that initializes the objects created for it.
   * 
   */
  public static interface ICreatableType2 extends ICreatableType {
    /**
     * @param iObject the newly created object
     */
    void initialize(final IObject iObject) throws Exception;
  }
}
