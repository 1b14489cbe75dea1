/*
 * Builds an unbound AMX outputText tag and fills its default bindable feature once from the first
 * field-generation info's value reference. getFragment wraps that feature as an EMF observable and
 * asks the document binder provider for a binding to the value reference. The binding copies the
 * model value into the tag and is then disposed. The binder context given to setContext is passed
 * into that binding. If setContext has not been called first, the context passed is null.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import oracle.eclipse.tools.adf.view.internal.Messages;
import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IFieldsGeneratorContextSetter;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;

public class AmxOutputTextFieldGenerator extends FieldsGenerator implements IFieldsGeneratorContextSetter 
{
	/**
	 * Instance initializers run after the superclass constructor and before the constructor bodies
	 * here, so getDocument() is called during construction. getValueBindableComponentProvider
	 * hands this provider to the inherited generator code.
	 */
	private ValueBindableComponentProviderForAdfMobile _valueBindableComponentProvider = new ValueBindableComponentProviderForAdfMobile(
			this.getDocument()); 
	
	/**
	 * Stays null until setContext is called, and is passed unchanged as the last argument of
	 * createBinding in getFragment.
	 */
	private IDocumentBinderContext _docBinderContext;

	public AmxOutputTextFieldGenerator(IDocument document) 
	{
		this(document, Messages.OutputTextFieldGenerator_generator_name);
	}

	protected AmxOutputTextFieldGenerator(IDocument document,	String displayName) 
	{
		super(document, displayName);
	}

	/**
	 * Uses only the first entry of getFieldsGenerationInfos, so that list must hold at least one
	 * entry before this is called.
	 */
	public EObject getFragment() 
	{
		// create the tag
		AbstractBaseTag textType = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/mf/amx",
				"outputText");
		
		final EObject obj = textType;
		
		// be sure to use an ObservableValue that is based on the component's model element, this
		// ensures that the binding knows the model element and tag file, etc...
		IObservableValue target = EMFObservables.observeValue(obj,
				this.getDefaultBindableFeature(obj.eClass()));
		// select the first Field Gen Info
		Binding binder = getDocumentBinderProvider().createBinding(null, target,
				new ValueReferenceObservableValue(this.getFieldsGenerationInfos().get(0).getValueReference()), _docBinderContext);
		
		// When no binding can be created, the tag is returned with its bindable feature left
		// unset.
		if (binder != null) 
		{
			// Copying model to target once and then disposing leaves the generated tag with a
			// fixed value and no live binding.
			binder.updateModelToTarget();
			binder.dispose();
		}

		return textType;
	}

	protected IValueBindableComponentProvider getValueBindableComponentProvider() 
	{
		return _valueBindableComponentProvider;
	}
	
	public void setContext(IDocumentBinderContext cntx) 
	{
		_docBinderContext = cntx;	
	}
}
