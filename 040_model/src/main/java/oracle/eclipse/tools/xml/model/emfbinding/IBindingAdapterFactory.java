/*
 * Builds the adapter that binds a BoundEObject to an element within a namespace context.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

public interface IBindingAdapterFactory
{
	public IBindingAdapter create( BoundEObject bno, Object ddElement, INamespaceContext container );
}
