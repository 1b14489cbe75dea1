/*
 * Produces an ADF rich form tag that wraps a panelFormLayout built by an inner
 * PanelFormLayoutFieldsGenerator. Header, footer and validation-message settings are read from and
 * written to that inner generator. setFieldGenerationInfos must run before getFragment, because
 * the form id comes from the first entry's variable name. When an action string is present, a
 * submit button is appended inside the layout; which tag it uses depends on the project's ADF web
 * technology version.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import java.util.List;

import oracle.eclipse.tools.application.common.services.techextservices.FormsGenerator;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class FormTagGenerator extends FormsGenerator
{
	/**
	 * Value reference of the first field-generation info. It stays null until
	 * setFieldGenerationInfos runs, and generateFormId dereferences it.
	 */
	private ValueReference _valRef;

	public FormTagGenerator(IDocument document) 
	{
		super(document, "Form");
		setFieldsGenerator(new PanelFormLayoutFieldsGenerator(document));
	}

	/**
	 * The first entry supplies the form id, so the list must be non-empty; the full list is
	 * forwarded to the inner generator.
	 */
	public void setFieldGenerationInfos(List<FieldGenerationInfo> fieldGenInfos) 
	{
		_valRef = fieldGenInfos.get(0).getValueReference();
		this.getFieldsGenerator().setFieldGenerationInfos(fieldGenInfos);
	}

	public void setDoFooter(boolean doFooter) 
	{
		this.getFieldsGenerator().setDoFooter(doFooter);
	}

	public void setDoHeader(boolean doHeader) 
	{
		this.getFieldsGenerator().setDoHeader(doHeader);
	}

	public void setDoValidationMessage(boolean doValidationMsg) 
	{
		this.getFieldsGenerator().setDoValidationMessage(doValidationMsg);
	}

	public void setValidationStyleClassName(String validationStyleClassName) 
	{
		this.getFieldsGenerator().setValidationStyleClassName(validationStyleClassName);
	}

	public boolean doFooter() 
	{
		return this.getFieldsGenerator().doFooter();
	}

	public boolean doHeader() 
	{
		return this.getFieldsGenerator().doHeader();
	}

	public boolean doValidationMessage() 
	{
		return this.getFieldsGenerator().doValidationMessage();
	}

	public String getValidationStyleClassName() 
	{
		return this.getFieldsGenerator().getValidationStyleClassName();
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.application.common.services.techextservices.FormsGenerator#getNavigationFragment()
	 */
	@Override
	protected AbstractBaseTag getNavigationFragment() 
	{
		// Needs the document to have a file whose project adapts to Project.
		IProject project = getDocument().getFile().getProject();
		Project oepeProj = project.getAdapter(Project.class);
		boolean isAdf12 = oepeProj.hasTechnology("adf.web", "12.1.2");
		boolean isAdf11 = oepeProj.hasTechnology("adf.web", "11.1.1");
		
		AbstractBaseTag navButton = null;
		
		// The 12.1.2 check comes first, so a project reporting both versions gets "button". A
		// project reporting neither gets no button, and the method returns null.
		if(isAdf12)
			navButton = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
					"button");
		else if(isAdf11)
			navButton = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
					"commandButton");
		
		if(navButton != null)
		{
			// set action
			setTagFeature(navButton, "action", getActionString());
			// set text
			setTagFeature(navButton, "text", "Submit");

			// The button is wrapped in a panelLabelAndMessage, like each field row the inner
			// generator adds, before it is placed inside the layout.
			AbstractBaseTag container = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
					 "panelLabelAndMessage");
			setTagFeature(container, "label", " ");
			container.getChildTags().add(navButton);

			return container;
		}
		
		return null;
	}
	
	
	public EObject getFragment() 
	{
		AbstractBaseTag form = (AbstractBaseTag) getEStoreFactory().createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich",
				"form");
		// For a variable named "customer" the form id becomes "customerForm".
		setTagFeature(form, "id", this.generateFormId());

		AbstractBaseTag panelFormLayout = (AbstractBaseTag) getFieldsFragment();
		
		// If the fields fragment is null, the form is returned empty and no button is added.
		if(panelFormLayout != null)
		{
			form.getChildTags().add(panelFormLayout);
			
			if(getActionString() != null)
			{
				// getNavigationFragment can return null here, in which case no child is added.
				AbstractBaseTag navFragment = getNavigationFragment();
				if(navFragment != null)
					panelFormLayout.getChildTags().add(navFragment);
			}
		}
		
		return form;
	}
	
	/**
	 * @return form Id
	 */
	protected String generateFormId() 
	{
		return _valRef.getVariable().getName() + "Form";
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
