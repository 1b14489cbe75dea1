package oracle.eclipse.tools.adf.dtrt.object;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;

/**
 * Former name of {@link IPageDefinitionChild}.
 */
public interface IBindingObject extends IPageDefinitionChild {
}
