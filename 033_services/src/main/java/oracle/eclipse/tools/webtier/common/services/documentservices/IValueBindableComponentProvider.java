/*
 * Declares a document service that maps a component type to an IValueBindableComponent. It also
 * supplies ValueBindableComponent, a holder that pairs an EMF object with two of its structural
 * features: the one that takes the bound value and the one that holds the id.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices;

import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.webtier.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.webtier.common.services.variables.ComponentGenerationInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides value bindable components for a given component type.
 * 
 */
public interface IValueBindableComponentProvider  extends IDocumentService{

	IValueBindableComponent getValueBindableComponent(
			ComponentGenerationInfo.ComponentType componentType);
	
	
	/**
	 * The three fields are set only in the constructor and have no setters, so each getter returns
	 * the matching constructor argument.
	 */
	public class ValueBindableComponent implements IValueBindableComponent {

		private EObject _comp;
		private EStructuralFeature _valueAttr;
		private EStructuralFeature _idAttr;
		
		/**
		 * @param comp
		 * @param valueAttr
		 * @param idAttr
		 */
		public ValueBindableComponent(EObject comp, EStructuralFeature valueAttr, EStructuralFeature idAttr)
		{
			// These checks run only when assertions are enabled; without them, null arguments are
			// stored and later returned as they are.
			assert (comp != null);
			assert (valueAttr != null);
			assert (idAttr != null);

			this._comp = comp;
			this._valueAttr = valueAttr;
			this._idAttr = idAttr;
		}

		@Override
		public EStructuralFeature getBindableValueAttribute() {
			return this._valueAttr;
		}

		@Override
		public EObject getComponent() {
			return this._comp;
		}

		@Override
		public EStructuralFeature getIdAttribute() {
			return this._idAttr;
		}
		
		
	}
}
