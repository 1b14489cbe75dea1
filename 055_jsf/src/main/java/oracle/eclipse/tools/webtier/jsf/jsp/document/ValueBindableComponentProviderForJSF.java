/*
 * Maps each kind of form component to a JSF HTML tag. It creates that tag as an unbound model
 * object through the document's EStoreFactory and wraps it with the attributes that hold its value
 * and its id. The constants and setTagFeature are shared with the form and panel grid generators
 * in the same package, which build their tags on the same namespaces.
 */
package oracle.eclipse.tools.webtier.jsf.jsp.document;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo.ComponentType;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Node;

/**
 * The JSF HTML tags that show or edit a value of each kind of component: h:inputText for a text
 * field, h:selectBooleanCheckbox for a check box, h:outputText for a label ...
 */
public class ValueBindableComponentProviderForJSF extends AbstractDocumentService implements IValueBindableComponentProvider {
    /**
     * The older JSF HTML namespace. The tags made here and by the form and panel grid generators
     * use it, not the xmlns.jcp.org form.
     */
    static final String HTML_URI = "http://java.sun.com/jsf/html"; //$NON-NLS-1$

    static final String CORE_URI = "http://java.sun.com/jsf/core"; //$NON-NLS-1$

    private final EStoreFactory<Node> factory;

    @SuppressWarnings("unchecked")
    public ValueBindableComponentProviderForJSF(final IDocument doc) {
        super(doc);
        // Taken from the document's adapters. When the document offers none, the factory is null
        // and every component lookup returns null.
        this.factory = (EStoreFactory<Node>) doc.getAdapter(EStoreFactory.class);
    }

    public IValueBindableComponent getValueBindableComponent(final ComponentType type) {
        // Every kind binds its value attribute, and any kind not listed falls back to display-only
        // h:outputText. The type must not be null, since switching on a null enum throws.
        switch (type) {
        case Checkbox:
            return create("selectBooleanCheckbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case CheckboxGroup:
            return create("selectManyCheckbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case Image:
            return create("graphicImage", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case Link:
            return create("outputLink", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case MultiLineTextbox:
            return create("inputTextarea", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case MultiSelectList:
            return create("selectManyListbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case MultiSelectMenu:
            return create("selectManyMenu", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case PasswordField:
            return create("inputSecret", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case RadioButtonGroup:
            return create("selectOneRadio", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case SingleSelectList:
            return create("selectOneListbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case SingleSelectMenu:
            return create("selectOneMenu", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        case Textbox:
            return create("inputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        default:
            return create("outputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private IValueBindableComponent create(final String tagName, final String attributeName) {
        // Null when there is no factory or it cannot make the tag; the panel grid generator then
        // skips the field.
        final EObject comp = this.factory == null ? null : this.factory.createUnboundEObject(HTML_URI, tagName);
        if (comp == null) {
            return null;
        }
        // Either feature is null when the tag's class has no attribute of that name, and both are
        // passed on unchecked.
        final EStructuralFeature valueAttr = comp.eClass().getEStructuralFeature(attributeName);
        final EStructuralFeature idAttr = comp.eClass().getEStructuralFeature("id"); //$NON-NLS-1$
        return new ValueBindableComponent(comp, valueAttr, idAttr);
    }

    /**
     * Sets the attribute of the tag when its class has it.
     */
    static boolean setTagFeature(final EObject tag, final String featureName, final Object featureValue) {
        // The attribute is looked up by name on the tag's class, so a name the class lacks is
        // ignored and false is returned instead of an exception. The generators ignore this
        // result.
        final EStructuralFeature feature = tag.eClass().getEStructuralFeature(featureName);
        if (feature != null) {
            tag.eSet(feature, featureValue);
            return true;
        }
        return false;
    }
}
