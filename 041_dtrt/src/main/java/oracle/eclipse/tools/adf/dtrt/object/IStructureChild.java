package oracle.eclipse.tools.adf.dtrt.object;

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
}
