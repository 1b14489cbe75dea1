/*
 * Keeps the former name usable and narrows the parent, children and structure object to the
 * former-name interfaces of this package.
 */
package oracle.eclipse.tools.adf.dtrt.object;

import java.util.List;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild}.
 */
public interface IDataControlChild extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild, IDataControlObject {

	@Override
	IDataControlObject getParent();

	@Override
	List<? extends IDataControlChild> getChildren();

	@Override
	IStructureChild getStructureObject();
}
