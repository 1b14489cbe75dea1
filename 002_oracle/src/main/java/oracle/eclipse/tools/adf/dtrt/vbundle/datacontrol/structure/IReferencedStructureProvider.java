package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.List;

import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;

/**
 * This interface is implemented by {@link IStructureChild structure children},
 * which may reference one or more {@link StructureDefinition} objects.
 * 
 */
interface IReferencedStructureProvider extends IStructureChild {

	/**
	 * Returns a list of all the {@link StructureDefinition} objects referenced
	 * by this object.
	 * 
	 * @return a non-null list.
	 */
	List<? extends StructureDefinition> getReferencedStructureDefinitions();

	/**
	 * Checks if this object has been initialized with a list of referenced
	 * structures.
	 * 
	 * @return <code>true</code> if the {@link #getReferencedStructures() list
	 *         of referenced structures} has been initialized.
	 */
	boolean isReferencedStructuresInitialzed();
}
