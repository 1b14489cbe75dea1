/*
 * Lays out the fields of one value as an h:panelGrid tag tree. getFragment builds the grid, adds
 * an optional header facet, then one row per field through addField, then an optional footer
 * facet. Each field's component comes from the JSF provider made in the constructor. A one-shot
 * binding fills that component's value attribute from the field's value reference, and the
 * component gets an id that its label and message point at. The column count and the cells added
 * per row both follow doValidationMessage, so the rows stay aligned.
 */
package oracle.eclipse.tools.webtier.jsf.jsp.document;

import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.CORE_URI;
import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.HTML_URI;
import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.setTagFeature;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.Messages;
import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.databinding.Binding;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;

/**
 * Generates the fields of a form as an h:panelGrid: a row per field with its label (h:outputLabel)
 * and the component bound to the field's value, plus an h:message for it when validation
 * messages are wanted, and header and footer facets when wanted.
 */
public class PanelGridFieldsGenerator extends FieldsGenerator {
    private final IValueBindableComponentProvider valueBindableComponentProvider;

    public PanelGridFieldsGenerator(final IDocument document) {
        super(document, Messages.PanelGridFieldsGenerator_name);
        this.valueBindableComponentProvider = new ValueBindableComponentProviderForJSF(document);
    }

    public EObject getFragment() {
        final AbstractBaseTag panel = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "panelGrid"); //$NON-NLS-1$
        // Three columns hold label, component and message, and two when no messages are added.
        // addField reads the same flag, so the cells per field match the column count.
        setTagFeature(panel, "columns", doValidationMessage() ? "3" : "2"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Fields of a variable customer give the id panel_customer; with no fields the id is just
        // panel_.
        setTagFeature(panel, "id", "panel_" + getHeaderText()); //$NON-NLS-1$ //$NON-NLS-2$
        if (doHeader()) {
            // Facets are named children of the grid, so the header and footer do not take grid
            // cells.
            panel.getChildTags().add(createFacet("header", getHeaderText())); //$NON-NLS-1$
        }
        for (FieldGenerationInfo field : getFieldsGenerationInfos()) {
            addField(panel, field);
        }
        if (doFooter()) {
            panel.getChildTags().add(createFacet("footer", Messages.Generator_footer)); //$NON-NLS-1$
        }
        return panel;
    }

    private FacetType createFacet(final String facetName, final String text) {
        // The cast expects the factory to return a FacetType for the core facet tag.
        final FacetType facet = (FacetType) getEStoreFactory().createUnboundEObject(CORE_URI, "facet"); //$NON-NLS-1$
        facet.setName(facetName);
        final AbstractBaseTag label = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "outputText"); //$NON-NLS-1$
        // For example, the header facet's text gets the id header_out.
        setTagFeature(label, "id", facetName + "_out"); //$NON-NLS-1$ //$NON-NLS-2$
        setTagFeature(label, "value", text); //$NON-NLS-1$
        facet.getChildTags().add(label);
        return facet;
    }

    private String getHeaderText() {
        // The first field's variable names the whole panel and also prefixes every field id.
        return getFieldsGenerationInfos().isEmpty() ? "" : getFieldsGenerationInfos().get(0).getValueReference().getVariable().getName(); //$NON-NLS-1$
    }

    private void addField(final AbstractBaseTag panel, final FieldGenerationInfo fieldGenInfo) {
        final IValueBindableComponent bc = getValueBindableComponent(fieldGenInfo);
        // A field without a component, or with no binder provider, is skipped entirely, label
        // included.
        if (bc == null || getDocumentBinderProvider() == null) {
            return;
        }
        final AbstractBaseTag bindableTag = (AbstractBaseTag) bc.getComponent();
        final Binding binder = getDocumentBinderProvider().createBinding(null, EMFObservables.observeValue(bindableTag, bc.getBindableValueAttribute()),
            new ValueReferenceObservableValue(fieldGenInfo.getValueReference()));
        if (binder == null) {
            return;
        }
        // Runs the binding once from the value reference side into the tag's value attribute. It
        // is then disposed so nothing stays attached to the tag.
        binder.updateModelToTarget();
        binder.dispose();
        // A variable customer and a generated id of name give customer_name; the label and message
        // point at this id through their for attributes.
        final String id = getHeaderText() + '_' + generateId(fieldGenInfo);
        bindableTag.eSet(bc.getIdAttribute(), id);
        if (!fieldGenInfo.getComponentGenerationInfo().isEnabled()) {
            setTagFeature(bindableTag, "disabled", Boolean.TRUE.toString()); //$NON-NLS-1$
        }
        final AbstractBaseTag label = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "outputLabel"); //$NON-NLS-1$
        setTagFeature(label, "for", id); //$NON-NLS-1$
        // For example, the label Name becomes Name:.
        setTagFeature(label, "value", fieldGenInfo.getLabel() + ':'); //$NON-NLS-1$
        panel.getChildTags().add(label);
        panel.getChildTags().add(bindableTag);
        // The message is added after the component, so it fills the third column set up in
        // getFragment.
        if (doValidationMessage()) {
            final AbstractBaseTag message = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "message"); //$NON-NLS-1$
            setTagFeature(message, "for", id); //$NON-NLS-1$
            if (getValidationStyleClassName() != null) {
                setTagFeature(message, "styleClass", getValidationStyleClassName()); //$NON-NLS-1$
            }
            panel.getChildTags().add(message);
        }
    }

    @Override
    protected IValueBindableComponentProvider getValueBindableComponentProvider() {
        return this.valueBindableComponentProvider;
    }
}
