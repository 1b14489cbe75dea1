package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

/**
 * A data control of the executable model: it decorates the data control of the application's
 * configuration and exposes the structure of its definition.
 */
public interface DataControl extends IBaseElementObject, IDataControl {
    oracle.adfdt.model.objects.DataControl getDecoratedObject();

    /**
     * @return the structure of the data control's definition, or <code>null</code>
     */
    StructureDefinition getStructureDefinition();

    IDTRTManager getManager();
}
