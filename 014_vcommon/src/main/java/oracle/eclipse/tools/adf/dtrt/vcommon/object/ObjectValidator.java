/*
 * Base class for validators that check objects of a context and cache one status per object URI.
 * validate(IObject) handles only live objects the subclass accepts, then runs the basic check. If
 * that check passes, it returns a cached status when there is one. Otherwise it collects the
 * subclass's findings in a MultiStatus and caches the outcome. A listener on the context clears
 * the whole cache on dispose, command, internal change, save and reset events, so a cached result
 * lasts only until the context next changes. Subclasses fill the MultiStatus, and can use
 * validateChildren and validateObjectProperties to recurse into children and check properties.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.PreferenceAwareValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Object validator.
 */
public abstract class ObjectValidator extends PreferenceAwareValidator {

  private IOEPEContext context;
  /**
   * Keyed by object URI. Every read, write and clear locks on the map itself.
   */
  private Map<URI, IStatus> validationMap = new HashMap<URI, IStatus>();
  private IOEPEExecutableContext.IExecutableContextListener contextListener;

  protected ObjectValidator(IOEPEContext context) {
    this.context = context;
    validationMap = new HashMap<URI, IStatus>();
    contextListener = new ExecutableContextAdapter() {

      @Override
      public void handleDispose(IOEPEContext context) {
        remove(context);
      }

      @Override
      public void handleCommandOperation(IOEPEExecutableContext context, ICommand command) {
        remove(context);
      }

      @Override
      public void handleInternalChange(IOEPEContext context) {
        remove(context);
      }

      @Override
      public void handleSave(IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary) {
        remove(context);
      }

      @Override
      public void handleReset(IOEPEContext context) {
        remove(context);
      }

      // The context argument is ignored: every event clears all entries.
      private void remove(IOEPEContext context) {
        synchronized (validationMap) {
          validationMap.clear();
        }
      }
    };
    context.addListener(contextListener);
    if (context instanceof OEPEContextImpl) {
      ((OEPEContextImpl) context).prependContextListener(contextListener);
    }
  }

  @Override
  public void dispose() {
    // After dispose the listener is detached, the cache is empty and getContext returns null, so
    // no object is in scope any more.
    if (contextListener != null) {
      if (context != null) {
        context.removeListener(contextListener);
      }
      contextListener = null;
    }
    synchronized (validationMap) {
      validationMap.clear();
    }
    context = null;
    super.dispose();
  }

  public IOEPEContext getContext() {
    return context;
  }

  /**
   * An object is in scope only while both the context and the object are not disposed.
   */
  private boolean isValidScope(IObject object) {
    if (DTRTUtil.isNotDisposed(getContext()) && DTRTObjectUtil.isNotDisposed(object)) {
      return true;
    }
    return false;
  }

  /**
   * Null statuses and out-of-scope objects are not cached, but the status is returned in either
   * case.
   */
  private IStatus cacheStatus(IObject object, IStatus status) {
    if (status != null && isValidScope(object)) {
      synchronized (validationMap) {
        validationMap.put(object.getURI(), status);
      }
    }
    return status;
  }

  private IStatus getCachedStatus(IObject object) {
    synchronized (validationMap) {
      assert isValidScope(object);
      IStatus status = validationMap.get(object.getURI());
      return status;
    }
  }

  public final IStatus validate(IObject object) {
    // Example: the first call for an accepted object whose basic check passes builds a
    // MultiStatus. If nothing is added, Status.OK_STATUS is cached. Later calls return that cached
    // status until a context event clears the map.
    if (isValidScope(object) && isObjectToValidate(object)) {
      IStatus status = basicValidate(object);
      // A failing basic result is returned as it is and never cached, so it is computed again on
      // every call.
      if (!status.isOK()) {
        return status;
      }
      status = getCachedStatus(object);
      if (status != null) {
        return status;
      }
      MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.vcommon", 0,
          NLS.bind(Messages.objectBeingValidated, DTRTUtil.getLabel(object.getTypeDescriptor()), object.getId()), null);
      validate(multiStatus, object);
      // An OK multi-status is replaced by the shared OK_STATUS, so only problem reports keep their
      // message and children.
      status = !multiStatus.isOK() ? multiStatus : Status.OK_STATUS;
      return cacheStatus(object, status);
    }
    // Disposed or unaccepted objects count as valid.
    return Status.OK_STATUS;
  }

  protected abstract boolean isObjectToValidate(IObject object);
  
  protected abstract void validate(MultiStatus multiStatus, IObject object);

  /**
   * Each child goes through the public validate, so children both use and fill the cache. Only
   * children with problems are added.
   */
  protected final void validateChildren(MultiStatus multiStatus, IStructuredTypeObject<?> object) {
    assert isValidScope(object);
    for (IStructuredTypeChild<?> child : object.getChildren()) {
      IStatus status = validate(child);
      if (!status.isOK()) {
        multiStatus.add(status);
      }
    }
  }

  protected final void validateObjectProperties(MultiStatus multiStatus, IObject object,
      Collection<? extends IObjectProperty> objectProperties) {
    assert isValidScope(object);
    ObjectPropertyUtil.validate(multiStatus, getContext(), object, objectProperties);
  }
}
