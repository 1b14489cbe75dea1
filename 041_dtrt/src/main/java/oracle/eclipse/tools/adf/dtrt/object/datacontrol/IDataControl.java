package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

/**
 * A data control, the root of a data control tree.
 */
public interface IDataControl extends IDataControlObject {

	@Override
	IStructure getStructureObject();
}
