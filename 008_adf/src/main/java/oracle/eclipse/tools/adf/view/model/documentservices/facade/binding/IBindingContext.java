package oracle.eclipse.tools.adf.view.model.documentservices.facade.binding;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A binding context describes different ways or stages of integrating a
 * component model into the document so that a part of the edited document ends
 * up being bound to a model.
 * 
 */
public interface IBindingContext extends IAdaptable {
	/** constants describing standard binding context types */
	public enum TYPE {
		/**
		 * The four constants name the stages at which a component model is tied to the document:
		 * creating, binding, editing and rebinding.
		 */
		CREATE,
		BIND,
		EDIT,
		REBIND
	}
}
