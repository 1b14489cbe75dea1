/*
 * Builds a JSTL core "out" tag as an unbound EMF object for a document and fills its value from
 * the first field-generation info. The tag's namespace URI comes from the project's "jstl"
 * technology extension. A one-shot data binding copies the info's value reference into the tag's
 * default bindable feature, and the binding is then discarded.
 */
package oracle.eclipse.tools.webtier.jstl.document;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jstl.JSTLTechnologyExtension;
import oracle.eclipse.tools.webtier.jstl.Messages;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("restriction")
public class OutTagFieldGenerator extends FieldsGenerator
{
	private ValueBindableComponentProviderForJSTL _valueBindableComponentProvider;
	
	public OutTagFieldGenerator( IDocument document )
	{
		this( document, Messages.OutTagFieldGenerator_displayName );
	}

	
	protected OutTagFieldGenerator( IDocument document, String displayName )
	{
		super( document, displayName );
		// Created once per generator and returned by getValueBindableComponentProvider.
		_valueBindableComponentProvider = new ValueBindableComponentProviderForJSTL(getDocument());
	}
	
    @SuppressWarnings("unchecked")
    @Override
    public EObject getFragment()
    {
        AbstractBaseTag outType = (AbstractBaseTag)getEStoreFactory()
	        .createUnboundEObject( getCoreUri(), "out" );
        
        // Hook up the value property of the component to the field info, and make the component update its value
        // to the field info on its very creation.
		IObservableValue target = EMFObservables.observeValue( outType, 
				getDefaultBindableFeature( outType.eClass() ));

		// Only the first field-generation info is used, so at least one must be present.
		Binding binder = getDocumentBinderProvider().
			createBinding(null, target, 
			new ValueReferenceObservableValue( getFieldsGenerationInfos().get(0).getValueReference()));

        if( binder != null )
        {        	
        	// Pushes the value reference into the tag once; disposing right after leaves no live
        	// link between the tag and the field info.
        	binder.updateModelToTarget();
            binder.dispose();
            return outType;
        }
        
        // getting here means that the data binding failed.
        return null;
    }
    
    private String getCoreUri()
    {
            // Expects the project to carry a "jstl" extension of type JSTLTechnologyExtension; its
            // core tag library URI is the namespace of the created tag.
            JSTLTechnologyExtension ext = (JSTLTechnologyExtension)getDocument().getProject()
                    .getTechnologyExtensionById("jstl"); //$NON-NLS-1$
            return ext.getCoreTagLib().getUri();
        }

    @Override
    protected IValueBindableComponentProvider getValueBindableComponentProvider()
    {
        return _valueBindableComponentProvider;
    }
}
