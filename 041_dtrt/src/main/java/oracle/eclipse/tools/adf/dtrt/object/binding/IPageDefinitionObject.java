package oracle.eclipse.tools.adf.dtrt.object.binding;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * An object of a page definition tree.
 */
public interface IPageDefinitionObject extends IStructuredTypeObject<IPageDefinitionChild> {

	@Override
	IPageDefinitionObject getParent();
}
