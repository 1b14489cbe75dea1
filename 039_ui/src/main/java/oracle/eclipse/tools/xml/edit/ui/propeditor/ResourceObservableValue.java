/*
 * Holds a writable observable value declared to carry an IResource, starting from the given
 * initial value.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.resources.IResource;

public class ResourceObservableValue extends WritableValue
{
  public ResourceObservableValue(Object initialValue)
  {
    super(initialValue, IResource.class);
  }
}
