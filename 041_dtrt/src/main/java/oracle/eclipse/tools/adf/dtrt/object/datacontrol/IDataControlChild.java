package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;

/**
 * A child of a data control (attribute, collection, operation ...).
 */
public interface IDataControlChild extends IDataControlObject, IStructuredTypeChild<IDataControlChild> {

	@Override
	IStructureChild getStructureObject();
}
