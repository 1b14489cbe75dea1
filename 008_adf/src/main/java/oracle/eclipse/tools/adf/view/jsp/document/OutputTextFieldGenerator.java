/*
 * Creates an unbound ADF rich outputText tag and fills its default bindable feature once from the
 * first field-generation info's value reference. The tag feature is observed through EMF, the
 * document binder provider binds it to the value reference, and the model value is copied into the
 * tag. The binding is disposed right after, so the returned tag holds a fixed value.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import oracle.eclipse.tools.adf.view.internal.Messages;
import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;

public class OutputTextFieldGenerator extends FieldsGenerator 
{
	/**
	 * Initialized after the superclass constructor and before the constructor bodies run;
	 * getValueBindableComponentProvider returns it.
	 */
	private ValueBindableComponentProviderForADF _valueBindableComponentProvider = new ValueBindableComponentProviderForADF(
			this.getDocument()); 

	public OutputTextFieldGenerator(IDocument document) 
	{
		this(document, Messages.OutputTextFieldGenerator_generator_name);
	}

	protected OutputTextFieldGenerator(IDocument document,
			String displayName) 
	{
		super(document, displayName);
	}

	/**
	 * Only the first entry of getFieldsGenerationInfos is read, so it must exist.
	 */
	public EObject getFragment() 
	{
		
		
		// create the tag
		AbstractBaseTag textType = (AbstractBaseTag) getEStoreFactory()
				.createUnboundEObject(
						"http://xmlns.oracle.com/adf/faces/rich",
						"outputText");
		
		final EObject obj = textType;
		
		
		// be sure to use an ObservableValue that is based on the component's model element, this
		// ensures that the binding knows the model element and tag file, etc...
		IObservableValue target = EMFObservables.observeValue(obj,
				this.getDefaultBindableFeature(obj.eClass()));

		// select the first Field Gen Info
		Binding binder = getDocumentBinderProvider().createBinding(null, target,
				new ValueReferenceObservableValue(this
						.getFieldsGenerationInfos().get(0)
						.getValueReference()));
		
		// A null binding leaves the tag's value unset. Otherwise the value is copied once, and the
		// binding is disposed so nothing stays attached to the generated tag.
		if (binder != null) {
			binder.updateModelToTarget();
			binder.dispose();
		}

		return textType;
	}
	
	protected IValueBindableComponentProvider getValueBindableComponentProvider() {
		return _valueBindableComponentProvider;
	}
	
}
