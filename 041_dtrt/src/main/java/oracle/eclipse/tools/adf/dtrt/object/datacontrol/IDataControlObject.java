package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * An object of a data control tree.
 */
public interface IDataControlObject extends IStructuredTypeObject<IDataControlChild> {

	@Override
	IDataControlObject getParent();

	/**
	 * @return the structure object this object shows.
	 */
	IStructureObject getStructureObject();
}
