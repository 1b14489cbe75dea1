/*
 * Builds an ADF rich panelFormLayout with one labelled row per field-generation info, plus
 * optional header and footer facets. getFragment fixes a single column and derives ids from the
 * first entry's variable name. For each field it obtains a bindable component, binds its value
 * attribute once, gives it an id, and wraps it in a panelLabelAndMessage. A message tag pointing
 * at that id is added when validation messages are enabled. The header, footer and validation
 * flags come from inherited settings that FormTagGenerator forwards.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import oracle.eclipse.tools.adf.view.internal.Messages;
import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class PanelFormLayoutFieldsGenerator extends FieldsGenerator 
{
	
	private IValueBindableComponentProvider _valueBindableComponentProvider = new ValueBindableComponentProviderForADF(
				this.getDocument());
	
	/**
	 * @param document - document
	 */
	public PanelFormLayoutFieldsGenerator(IDocument document) 
	{
		this(document, Messages.PanelFormLayoutFieldGenerator_generator_name);
	}
	
	/**
	 * @param document - document
	 * @param name - name
	 */
	public PanelFormLayoutFieldsGenerator(IDocument document, String name) 
	{
		super(document, name);
	}

	public EObject getFragment() 
	{
		AbstractBaseTag panel = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
				"panelFormLayout");
		// The value is set as the string "1", not an integer.
		this.setTagFeature(panel, "maxColumns", "1");	// force a single column
		// For a variable named "customer" the panel id is "panel_customer"; this needs a non-empty
		// info list.
		this.setTagFeature(panel, "id", "panel_" + getHeaderText());
		
		// create header
		createHeaderIfNecessary(panel);
		// Children end up in order: header facet, one row per field in list order, then footer
		// facet.
		for(FieldGenerationInfo field: getFieldsGenerationInfos())
		{
			addField(panel, field);
		}
		
		// create footer
		createFooterIfNecessary(panel);
		
		return panel;
	}
	
	/**
	 * @param panel - facet parent container
	 */
	private void createHeaderIfNecessary(AbstractBaseTag panel)
	{
		if(doHeader())
		{
			createFacet(panel, "header", getHeaderText());
		}
	}
	
	/**
	 * @param panel - facet parent container.
	 */
	private void createFooterIfNecessary(AbstractBaseTag panel) 
	{
		if(doFooter())
		{
			createFacet(panel, "footer",getFooterText());
		}
	}
	
	/**
	 * @param panel - parent container.
	 * @param facetName - a name of a facet.
	 * @param facetText - a facet's text.
	 */
	private void createFacet(AbstractBaseTag panel, String facetName, String facetText)
	{
		// Each facet holds one outputText whose id is the facet name plus "_out", for example
		// "header_out".
		FacetType facet = (FacetType) getEStoreFactory().createUnboundEObject("http://java.sun.com/jsf/core", "facet");
		facet.setName(facetName);
		
		AbstractBaseTag label = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
				 "outputText");
		setTagFeature(label, "id", facetName + "_out");
		setTagFeature(label, "value", facetText);
		
		facet.getChildTags().add(label);
		panel.getChildTags().add(facet);
	}
	
	/**
	 * @return fragment header text - here it is a variable name.
	 */
	private String getHeaderText()
	{
		// Always reads the first entry, so an empty info list fails here.
		FieldGenerationInfo fgi = getFieldsGenerationInfos().get(0);
		return fgi.getValueReference().getVariable().getName();
	}
	
	/**
	 * @return fragment footer section text
	 */
	private String getFooterText()
	{
		return "Footer Text";
	}
	
	/**
	 * @param panel - panel parent container.
	 * @param fieldGenInfo - field information.
	 */
	private void addField(AbstractBaseTag panel, FieldGenerationInfo fieldGenInfo)
	{
		// Without a binder provider the field is skipped and no row is added.
		if (getDocumentBinderProvider() != null) 
		{
			// The cast assumes the component supplied for the field is an AbstractBaseTag.
			IValueBindableComponent bc = getValueBindableComponent(fieldGenInfo);
			AbstractBaseTag bindableTag = (AbstractBaseTag) bc.getComponent();
			
			IObservableValue target = EMFObservables.observeValue(bindableTag, bc
						.getBindableValueAttribute());

			Binding binder = getDocumentBinderProvider().createBinding(null, target,
					new ValueReferenceObservableValue(fieldGenInfo
							.getValueReference()));
			
			// When no binding is created the bindable tag is discarded, so that field gets no row.
			if (binder != null) 
			{
				binder.updateModelToTarget();
				binder.dispose();
				
				// The id is the header text, an underscore, then the result of generateId, for
				// example "customer_" followed by that result. The message tag reuses it as its
				// "for" target.
				String id = getHeaderText() + "_"
						+ generateId(fieldGenInfo);
				
				bindableTag.eSet(bc.getIdAttribute(), id);
				
				// a component generated in a disabled state gets the 'disabled' attribute set
				if (!fieldGenInfo
						.getComponentGenerationInfo().isEnabled())
				{
					// "disabled" is set to the string "true", and only when the tag's class
					// defines that feature.
					if(bindableTag.eClass()
								.getEStructuralFeature("disabled") != null) 
					{
						bindableTag.eSet(bindableTag.eClass()
								.getEStructuralFeature("disabled"),
								Boolean.TRUE.toString());
					}
				}
				
				// "simple" is set to a Boolean rather than a string, and again only when the
				// feature exists.
				if(bindableTag.eClass().getEStructuralFeature("simple") != null)
				{
					bindableTag.eSet(bindableTag.eClass().getEStructuralFeature("simple"),
							Boolean.TRUE);
				}
				
				// create a label and message
				AbstractBaseTag container = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
						 "panelLabelAndMessage");
				
				// add text to add the label
				String fieldLabel = fieldGenInfo.getLabel() + ":";
				// The label gets a trailing colon, so "Name" becomes "Name:". A null label becomes
				// "null:" by string concatenation.
				setTagFeature(container, "label", fieldLabel);
				
				container.getChildTags().add(bindableTag);
				panel.getChildTags().add(container);
				
				if(doValidationMessage())
				{
					// The message follows the field inside the same container.
					container.getChildTags().add(getValidationMessageTag(id));
				}
			}
		}
	}

	/**
	 * @return message tag setup
	 */
	private AbstractBaseTag getValidationMessageTag(String id)
	{
		AbstractBaseTag msgTag = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
				 "message");
		setTagFeature(msgTag, "for", id);
		// styleClass is set only when a class name was configured.
		if(getValidationStyleClassName() != null)
		{
			setTagFeature(msgTag, "styleClass", getValidationStyleClassName());
		}
		return msgTag;
	}
	
	protected AbstractBaseTag getBindableTag() 
	{
		return (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
				"outputText");
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator#getValueBindableComponentProvider()
	 */
	protected IValueBindableComponentProvider getValueBindableComponentProvider() 
	{
		return _valueBindableComponentProvider;
	}
	
	/**
	 * @param tag - base tag
	 * @param featureName - feature name
	 * @param featureValue - feature value
	 * @return true if the tag has the feature and it was set
	 */
	private boolean setTagFeature(AbstractBaseTag tag, String featureName, Object featureValue) 
	{
		// Features absent from the tag's EClass are skipped, and false is returned.
		EStructuralFeature feature = tag.eClass().getEStructuralFeature(featureName);
		if (feature != null) 
		{
			tag.eSet(feature, featureValue);
			return true;
		}
		
		return false;
	}
}
