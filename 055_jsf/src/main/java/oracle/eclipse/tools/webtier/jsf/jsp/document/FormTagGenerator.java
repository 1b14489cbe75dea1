/*
 * Builds an h:form tag tree for the fields of one value. The constructor installs a panel grid
 * fields generator, and the header, footer and validation-message flags are read and written on
 * that generator, so both objects share one set of flags. Call setFieldGenerationInfos before
 * getFragment: it fixes the form id and hands the fields on. getFragment then wraps the fields
 * fragment in the form and adds a submit button when an action string is set.
 */
package oracle.eclipse.tools.webtier.jsf.jsp.document;

import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.HTML_URI;
import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.setTagFeature;

import java.util.List;

import oracle.eclipse.tools.application.common.services.techextservices.FormsGenerator;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.Messages;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.emf.ecore.EObject;

/**
 * Generates a JSF form (h:form) for the fields of a value: the fields in an h:panelGrid and, when
 * an action is given, an h:commandButton that submits to it.
 */
public class FormTagGenerator extends FormsGenerator {
    /**
     * Default form id. It is kept until setFieldGenerationInfos gets a non-empty list, and a later
     * empty list leaves the previous id in place.
     */
    private String formId = "form"; //$NON-NLS-1$

    public FormTagGenerator(final IDocument document) {
        super(document, Messages.FormTagGenerator_name);
        setFieldsGenerator(new PanelGridFieldsGenerator(document));
    }

    @Override
    public void setFieldGenerationInfos(final List<FieldGenerationInfo> fieldGenInfos) {
        if (!fieldGenInfos.isEmpty()) {
            // Only the first field counts: a first field whose variable is customer gives the id
            // customerForm. The list must not be null.
            this.formId = fieldGenInfos.get(0).getValueReference().getVariable().getName() + "Form"; //$NON-NLS-1$
        }
        getFieldsGenerator().setFieldGenerationInfos(fieldGenInfos);
    }

    @Override
    public void setDoFooter(final boolean doFooter) {
        getFieldsGenerator().setDoFooter(doFooter);
    }

    @Override
    public void setDoHeader(final boolean doHeader) {
        getFieldsGenerator().setDoHeader(doHeader);
    }

    @Override
    public void setDoValidationMessage(final boolean doValidationMsg) {
        getFieldsGenerator().setDoValidationMessage(doValidationMsg);
    }

    @Override
    public void setValidationStyleClassName(final String validationStyleClassName) {
        getFieldsGenerator().setValidationStyleClassName(validationStyleClassName);
    }

    @Override
    public boolean doFooter() {
        return getFieldsGenerator().doFooter();
    }

    @Override
    public boolean doHeader() {
        return getFieldsGenerator().doHeader();
    }

    @Override
    public boolean doValidationMessage() {
        return getFieldsGenerator().doValidationMessage();
    }

    @Override
    public String getValidationStyleClassName() {
        return getFieldsGenerator().getValidationStyleClassName();
    }

    @Override
    protected AbstractBaseTag getNavigationFragment() {
        // The action attribute takes the action string as given, and the label is the localized
        // submit text.
        final AbstractBaseTag button = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "commandButton"); //$NON-NLS-1$
        setTagFeature(button, "action", getActionString()); //$NON-NLS-1$
        setTagFeature(button, "value", Messages.Generator_submit); //$NON-NLS-1$
        return button;
    }

    public EObject getFragment() {
        final AbstractBaseTag form = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "form"); //$NON-NLS-1$
        setTagFeature(form, "id", this.formId); //$NON-NLS-1$
        final EObject fields = getFieldsFragment();
        // When the fields fragment is not a tag, for example null, the form is returned empty and
        // gets no button.
        if (fields instanceof AbstractBaseTag) {
            form.getChildTags().add((AbstractBaseTag) fields);
            // The button goes inside the fields tag rather than beside it, so it follows the last
            // field row. Without an action string no button is made.
            if (getActionString() != null) {
                ((AbstractBaseTag) fields).getChildTags().add(getNavigationFragment());
            }
        }
        return form;
    }
}
