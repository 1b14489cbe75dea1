package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;

/**
 * A data control object of the executable model over a structure child: it decorates the named
 * definition of the child and holds the children built for it.
 */
public interface IDataControlStructureObject extends IBaseObject, IDataControlChild {
    String getFullName();

    IStructureChild getStructureObject();

    void setStructureObject(IStructureChild structureObject);

    void setChildren(Collection<? extends IDataControlChild> children);
}
