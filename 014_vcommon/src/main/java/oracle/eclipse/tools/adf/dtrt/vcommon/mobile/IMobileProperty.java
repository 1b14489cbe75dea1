/*
 * Node in a tree of describable, disposable properties, each with an id, full name, value type,
 * parent and child list.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

public interface IMobileProperty extends IDescribable, IDisposable {

    String getId();

    String getFullName();

    Class<?> getPropertyType();

    IMobileProperty getParent();

    List<? extends IMobileProperty> getChildren();

}
