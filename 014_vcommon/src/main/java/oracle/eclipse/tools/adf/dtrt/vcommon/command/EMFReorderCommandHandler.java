/*
 * Moves an element to a new position among its siblings through an EObjectDecoratorContentHelper.
 * Each step finds the helper again through getContentHelper, using the command's object and
 * element: assertExecution checks that one exists, getSibilingsSizeAndIndexOfObject reports the
 * sibling count and the element's position, and reorder performs the move. The sibling lookup and
 * reorder use the helper without a null check, so they depend on assertExecution having found it.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectDecoratorContentHelper;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * The {@link IContextCommandHandler} that reorders EMF-based objects.
 * 
 */
public class EMFReorderCommandHandler extends BaseReorderCommandHandler {

  /**
   * 
   */
  public EMFReorderCommandHandler() {
  }

  /**
   * 
   * @param object
   * @param element
   * @return whether a content helper is available for the given object and element
   */
  public static boolean appliesTo(IObject object, Object element) {
    if (getContentHelper(object, element) != null)
      return true;
    return false;
  }

  /**
   * 
   * @param object
   * @param element
   * @return the content helper of the object, or of the element's parent, that accepts the element
   */
  private static EObjectDecoratorContentHelper getContentHelper(IObject object, Object element) {
    // The object itself is tried first; its helper qualifies only if the element is an instance of
    // the helper's child type.
    if (object instanceof EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) {
      final EObjectDecoratorContentHelper contentHelper =
        ((EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) object).getContentHelper();
      if (contentHelper != null && contentHelper.getChildType().isInstance(element))
        return contentHelper;
    }

    // Otherwise the element's own parent is tried with the same child-type test, so a request made
    // on some object other than the element's container can still find the list that holds the
    // element.
    if (element instanceof IObject) {
      final IObject parent = ((IObject) element).getParent();
      if (parent instanceof EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) {
        final EObjectDecoratorContentHelper contentHelper =
          ((EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider) parent).getContentHelper();
        if (contentHelper != null && contentHelper.getChildType().isInstance(element))
          return contentHelper;
      }
    }

    // Null when neither candidate offers a helper that accepts the element, for example when the
    // element is not an IObject and the object's helper rejects it.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseReorderCommandHandler#assertExecution(org.eclipse.core.runtime.MultiStatus,
   * oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl)
   */
  @Override
  public void assertExecution(MultiStatus multiStatus, ReorderCommandImpl command) throws Exception {
    // Fails with invalidObject before the base checks run, so those checks only run once a helper
    // is known to exist.
    DTRTUtil.assertTrue(appliesTo(command.getObject(), command.getElement()), NLS.bind(Messages.invalidObject,
                                                                                       DTRTUtil.toString(command.getObject())));
    super.assertExecution(multiStatus, command);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseReorderCommandHandler#getSibilingsSizeAndIndexOfObject(oracle.eclipse.tools.
   * adf.dtrt.vcommon.command.ReorderCommandImpl)
   */
  @Override
  protected int[] getSibilingsSizeAndIndexOfObject(ReorderCommandImpl command) {
    final EObjectDecoratorContentHelper contentHelper = getContentHelper(command.getObject(), command.getElement());
    // Slot 0 holds the sibling count and slot 1 the element's position, which is -1 when indexOf
    // does not find it. For example, the third of five children gives {5, 2}.
    return new int[] { contentHelper.getChildren().size(), contentHelper.getChildren().indexOf(command.getElement()) };
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseReorderCommandHandler#reorder(oracle.eclipse.tools.adf.dtrt.vcommon.command.
   * ReorderCommandImpl, int, int)
   */
  @Override
  protected boolean reorder(ReorderCommandImpl command, int currentIndex, int newIndex) {
    final EObjectDecoratorContentHelper contentHelper = getContentHelper(command.getObject(), command.getElement());
    // Success means the helper's reoder call returned a non-null result; a null result reports
    // failure.
    return contentHelper.reoder(currentIndex, newIndex) != null;
  }
}
