package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;

/**
 * A member of a structure (attribute, accessor, operation ...).
 */
public interface IStructureChild extends IStructureObject, IStructuredTypeChild<IStructureChild> {

	/**
	 * @return the structures this member refers to (the type of an accessor ...).
	 */
	List<? extends IStructure> getReferencedStructures();
}
