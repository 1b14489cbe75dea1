package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

/**
 * An object of the structure of a data control (bean, type, attribute, accessor, method ...).
 */
public interface IStructureObject extends IStructuredTypeObject<IStructureChild>, IAdaptable {

	@Override
	IStructureObject getParent();

	/**
	 * @return the descriptor of the source type (Java type ...).
	 */
	IDescriptor getSourceTypeDescriptor();

	boolean canCustomize();

	boolean isCustomized();

	/**
	 * @return <code>true</code> if the file holds the customization of this object.
	 */
	boolean isCustomizationFile(IFile file);
}
