package oracle.eclipse.tools.adf.dtrt.object;

import java.util.List;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject}, with
 * the parent and children of the former names.
 */
public interface IStructureObject extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject {

	@Override
	IStructureObject getParent();

	@Override
	List<? extends IStructureChild> getChildren();
}
