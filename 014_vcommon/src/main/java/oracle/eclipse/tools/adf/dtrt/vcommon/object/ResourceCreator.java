/*
 * Base class for creators that build a ResourceValue's resource with an IContentCreator placed in
 * the value's root container. createResource sets the container, calls the beforeCreation hook,
 * runs the content creator with the given scope, and passes the resulting status to afterCreation.
 * It returns the subclass's resource when the status is OK, throws a CoreException when the
 * severity is ERROR, and returns null for any other severity. Both hooks do nothing by default,
 * and getResource is read only after a successful create.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreator;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public abstract class ResourceCreator implements ResourceValue.IResourceCreator {

  private IContentCreator contentCreator;

  protected ResourceCreator(IContentCreator contentCreator) {
    this.contentCreator = contentCreator;
  }

  public final IContentCreator getContentCreator() {
    return contentCreator;
  }

  @Override
  public final IResource createResource(IOEPEContext context, IObject object, IObjectProperty objectProperty,
      ResourceValue resourceValue, Object scope) throws Exception {
    contentCreator.setContainer(resourceValue.getRoot());
    beforeCreation(context, object, objectProperty, resourceValue);
    IStatus status = contentCreator.create(scope);
    // A content creator that returns no status is treated as having failed with an error.
    if (status == null) {
      status = DTRTUtil.createErrorStatus(Messages.unableToCreateContent);
    }
    afterCreation(context, object, objectProperty, resourceValue, status);
    if (status.isOK()) {
      return getResource();
    }
    // Warning, info or cancel statuses are not thrown; they make the method return null.
    if (status.getSeverity() == IStatus.ERROR) {
      throw new CoreException(status);
    }
    return null;
  }

  protected void beforeCreation(IOEPEContext context, IObject object, IObjectProperty objectProperty,
      ResourceValue resourceValue) {
    // Nothing
  }

  protected void afterCreation(IOEPEContext context, IObject object, IObjectProperty objectProperty,
      ResourceValue resourceValue, IStatus status) {
    // Nothing
  }

  protected abstract IResource getResource();
}
