/*
 * Resolves a generic component type to a new ADF Mobile AMX tag. The tag comes with the structural
 * feature that receives the bound value and with its "id" feature. getValueBindableComponent picks
 * the tag name and value attribute for each type. create builds the tag through the document's
 * EStore factory and looks up both features on its EClass. For links, multi-line boxes and
 * password fields, setFeature then presets one extra attribute. The result is null for types
 * without a branch, and whenever create returns null.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import oracle.eclipse.tools.adf.view.internal.Messages;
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
 * Maps generic component types to ADF Mobile AMX tags, each returned together with the feature
 * that takes the bound value and its id feature.
 */
public class ValueBindableComponentProviderForAdfMobile extends AbstractDocumentService implements
    IValueBindableComponentProvider {

  private static final String AMX_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx"; //$NON-NLS-1$

  /**
   * Null when the document is null or does not adapt to an EStoreFactory; in that case every
   * create call returns null.
   */
  private final EStoreFactory<Node> _esFactory;

  @SuppressWarnings("unchecked")
  public ValueBindableComponentProviderForAdfMobile(IDocument doc) {
    super(doc);
    _esFactory = doc == null ? null : (EStoreFactory<Node>) doc.getAdapter(EStoreFactory.class);
  }

  @Override
  public IValueBindableComponent getValueBindableComponent(ComponentType type) {
    // Stays null for unmapped types; only the branches that must preset an extra attribute assign
    // it instead of returning at once.
    IValueBindableComponent comp = null;
    if (ComponentType.Checkbox == type) {
      return create("selectBooleanCheckbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.CheckboxGroup == type) {
      return create("selectManyCheckbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Image == type) {
      return create("image", "source"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Label == type) {
      return create("outputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Link == type) {
      // The link's url takes the bound value, and its text is preset to a localized caption.
      comp = create("goLink", "url"); //$NON-NLS-1$ //$NON-NLS-2$
      setFeature(comp, "text", Messages.ValueBindableComponentProviderForADF_GoLink_Text); //$NON-NLS-1$
    } else if (ComponentType.MultiLineTextbox == type) {
      comp = create("inputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
      // The rows attribute is set from the string "3", not a number.
      setFeature(comp, "rows", "3"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.MultiSelectList == type || ComponentType.MultiSelectMenu == type) {
      return create("selectManyChoice", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.PasswordField == type) {
      comp = create("inputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
      // Same inputText as a plain Textbox, with secret set to true.
      setFeature(comp, "secret", Boolean.TRUE); //$NON-NLS-1$
    } else if (ComponentType.RadioButtonGroup == type) {
      return create("selectOneRadio", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.SingleSelectList == type || ComponentType.SingleSelectMenu == type) {
      return create("selectOneChoice", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Textbox == type) {
      return create("inputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return comp;
  }

  /**
   * @return the AMX tag with its value and id features, or null when the tag cannot be created.
   */
  private IValueBindableComponent create(String compName, String attributeName) {
    // Every tag is created in the AMX namespace; without a factory nothing is created and the
    // method returns null.
    EObject comp = _esFactory == null ? null : _esFactory.createUnboundEObject(AMX_NAMESPACE, compName);
    if (comp == null) {
      return null;
    }
    // getEStructuralFeature gives null when the EClass has no such attribute, so either feature in
    // the wrapper may be null.
    EStructuralFeature valueAttr = comp.eClass().getEStructuralFeature(attributeName);
    EStructuralFeature idAttr = comp.eClass().getEStructuralFeature("id"); //$NON-NLS-1$
    return new ValueBindableComponent(comp, valueAttr, idAttr);
  }

  /**
   * Does nothing when create failed (comp is null) or when the tag's class has no feature by that
   * name, so a missing attribute is skipped quietly.
   */
  private static void setFeature(IValueBindableComponent comp, String featureName, Object featureValue) {
    if (comp != null) {
      EObject tag = comp.getComponent();
      EStructuralFeature feature = tag.eClass().getEStructuralFeature(featureName);
      if (feature != null) {
        tag.eSet(feature, featureValue);
      }
    }
  }
}
