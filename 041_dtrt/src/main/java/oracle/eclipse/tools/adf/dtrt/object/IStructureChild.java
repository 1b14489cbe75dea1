/*
 * Keeps the former name usable and narrows the parent, children and referenced structures to the
 * former-name interfaces. StructureChildKind exposes the StructuredTypeChildKind values under
 * former names; each constant is the same enum value, so comparisons with == still hold.
 */
package oracle.eclipse.tools.adf.dtrt.object;

import java.util.List;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild}.
 */
public interface IStructureChild extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild, IStructureObject {

	/**
	 * Former names of the {@link IStructuredTypeChild.StructuredTypeChildKind} values.
	 */
	interface StructureChildKind {
		StructuredTypeChildKind INTRINSIC = StructuredTypeChildKind.INTRINSIC;
		StructuredTypeChildKind EXTRINSIC = StructuredTypeChildKind.EXTRINSIC;
		StructuredTypeChildKind IMPLICIT = StructuredTypeChildKind.IMPLICIT;
		StructuredTypeChildKind CONTAINER = StructuredTypeChildKind.CONTAINER;
	}

	@Override
	IStructureObject getParent();

	@Override
	List<? extends IStructureChild> getChildren();

	@Override
	List<? extends IStructure> getReferencedStructures();
}
