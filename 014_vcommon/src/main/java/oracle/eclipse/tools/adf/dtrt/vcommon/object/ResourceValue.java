/*
 * Holds a resource confined to a root container and serves as a property value. It can describe
 * itself, adapt to its resource and convert other resources under the same root into new values.
 * Equality and hash code use only the resource, so two values for the same resource under
 * different roots are equal. An optional IResourceCreator can be stored for callers that need to
 * create the resource.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IDTRTAdaptable;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;

public class ResourceValue implements IDisposable, IDTRTAdaptable, IConverter, IDescribable {

  public interface IResourceCreator {

    IResource createResource(IOEPEContext context, IObject object, IObjectProperty objectProperty,
        ResourceValue resourceValue, Object scope) throws Exception;
  }

  private IResource resource;
  private IContainer root;
  private IDescriptor descriptor;
  private IResourceCreator resourceCreator;

  public ResourceValue(IContainer root, IResource resource) {
    super();
    // The resource may be null; when it is set, it must lie under root, though the assert only
    // checks this when assertions are enabled.
    assert resource == null || DTRTUtil.isAncestor(root, resource) : root + " - " + resource;
    this.root = root;
    this.resource = resource;
  }

  @Override
  public void dispose() {
    root = null;
    resource = null;
    descriptor = null;
  }

  public final IContainer getRoot() {
    return root;
  }

  public IResource getResource() {
    return resource;
  }

  @Override
  public IDescriptor getDescriptor() {
    // The descriptor is built once and reused; dispose() clears it. With no resource, a plain
    // string descriptor is used instead of the resource's own.
    if (descriptor == null) {
      descriptor = resource != null ? new DescribableResource(resource).getDescriptor() : new StringDescriptor("");
    }
    return descriptor;
  }

  @Override
  public final boolean isAdaptableTo(Class<?> adapter) {
    // Example: with a file resource, IFile adapts but IFolder does not. With no resource, any
    // IResource subtype adapts, and getAdapter then returns null.
    if (adapter != null && getFromType().isAssignableFrom(adapter)
        && (getResource() == null || adapter.isInstance(getResource()))) {
      return true;
    }
    return false;
  }

  @Override
  public final Object getAdapter(Class adapter) {
    return isAdaptableTo(adapter) ? getResource() : null;
  }

  @Override
  public Class<?> getFromType() {
    return IResource.class;
  }

  @Override
  public Class<?> getToType() {
    return ResourceValue.class;
  }

  @Override
  public ResourceValue convert(Object fromObject) {
    // Input that is not an IResource raises ClassCastException. The new value keeps this root but
    // not the resource creator.
    IResource resource = (IResource) fromObject;
    if (DTRTUtil.isAncestor(getRoot(), resource)) {
      return new ResourceValue(getRoot(), resource);
    }
    throw new IllegalArgumentException(String.format("'%s' must be contained by '%s'", resource, getRoot()));
  }

  public final void setResourceCreator(IResourceCreator resourceCreator) {
    this.resourceCreator = resourceCreator;
  }

  public final IResourceCreator getResourceCreator() {
    return resourceCreator;
  }

  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null resource hashes to 31, since the result starts at 1 and the resource adds 0.
    result = prime * result + (resource == null ? 0 : resource.hashCode());
    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ResourceValue other = (ResourceValue) obj;
    return DTRTUtil.equals(resource, other.resource);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder(getClass().getSimpleName());
    builder.append(" [resource=");
    builder.append(resource);
    builder.append(", root=");
    builder.append(root);
    builder.append("]");
    return builder.toString();
  }
}
