/*
 * Wraps an app-model Application as the root IApplication of the binding object tree. It has no
 * parent and uses a fixed registry type descriptor. Its URI prefix is built once from the file its
 * manager maps the application to, then cached. It exposes the page definition usage ids read from
 * the live application, and reports itself deleted once its manager stops managing the
 * application.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.core.resources.IResource;

/**
 * Application binding impl, a lightweight wrapper around the App Model Application object.
 */
public final class ApplicationImpl extends BaseObjectDecorator<Application> implements IApplication {

  private static final BasicDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(
      Messages.dataBindingsRegistry, Messages.dataBindingsRegistryToolTipText,
      DTRTvCommonBundleIcon.DATA_BINDINGS_REGISTRY);

  private String uriPrefix;

  public ApplicationImpl(Application application) {
    super(application);
  }

  @Override
  protected final String getURIPrefix() {
    // The prefix is computed only once and then reused. With no manager, a null resource is passed
    // to computeURIPrefix.
    if (uriPrefix == null) {
      IDTRTManager manager = getManager();
      IResource resource = manager != null ? manager.getElementFile(getDecoratedObject()) : null;
      uriPrefix = computeURIPrefix("oepe-application", resource); //$NON-NLS-1$
    }
    return uriPrefix;
  }

  @Override
  protected String computeNotEncodedURISegment() {
    return DTRTvUtil.getNotEncodedURISegment(getDecoratedObject());
  }

  @Override
  public BaseDescriptor getTypeDescriptor() {
    return TYPE_DESCRIPTOR;
  }

  @Override
  public IObject getParent() {
    // Null marks this object as the root of the tree.
    return null;
  }

  public String getId() {
    return getDecoratedObject().getId();
  }

  public IDTRTManager getManager() {
    return DTRTvUtil.getManager((BaseElementObject) getDecoratedObject());
  }

  public Set<String> getPageDefinitionUsageIds() {
    Application app = getDecoratedObject();
    HashMap<String, PageDefinitionUsage> mapPageDefnUsages = app.getPageDefinitionUsages();
    if (mapPageDefnUsages != null) {
      // The set is a read-only view of the live key set. Later additions or removals in the
      // application's map show through it, but callers cannot modify it.
      return Collections.unmodifiableSet(mapPageDefnUsages.keySet());
    }
    return Collections.emptySet();
  }

  @Override
  public boolean isDeleted() {
    // Deletion can only be detected through a manager. Without one, the application is never
    // reported deleted.
    if (getManager() != null && !getManager().isManagedElement(getDecoratedObject())) {
      return true;
    }
    return false;
  }
}
