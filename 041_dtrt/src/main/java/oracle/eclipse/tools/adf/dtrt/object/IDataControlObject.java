package oracle.eclipse.tools.adf.dtrt.object;

import java.util.List;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject}, with
 * the parent, children and structure object of the former names.
 */
public interface IDataControlObject extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject {

	@Override
	IDataControlObject getParent();

	@Override
	List<? extends IDataControlChild> getChildren();

	@Override
	IStructureObject getStructureObject();
}
