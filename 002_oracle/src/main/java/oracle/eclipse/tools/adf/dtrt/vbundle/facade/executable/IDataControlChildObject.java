package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

/**
 * A child of a data control in the executable model, decorating a design-time definition.
 */
public interface IDataControlChildObject extends DecoratingObject, IDataControlChild {
}
