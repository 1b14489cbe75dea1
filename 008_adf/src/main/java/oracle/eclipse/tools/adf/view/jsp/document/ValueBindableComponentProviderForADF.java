/*
 * Maps each generic component type to an ADF rich tag name and the attribute that carries its
 * bound value, creating unbound tag objects through the document's EStoreFactory adapter. The
 * inner Factory builds the tag and resolves its value and id attributes. Link, MultiLineTextbox
 * and PasswordField also get one preset attribute before they are returned.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import oracle.eclipse.tools.adf.view.internal.Messages;
import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo.ComponentType;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Node;

public class ValueBindableComponentProviderForADF extends AbstractDocumentService implements
    IValueBindableComponentProvider {

  /**
   * Wraps the EStoreFactory taken from the document adapter once, when the provider is
   * constructed.
   */
  private Factory _factory;

  public ValueBindableComponentProviderForADF(IDocument doc) {
    super(doc);
    _factory = new Factory((EStoreFactory<Node>)doc.getAdapter(EStoreFactory.class));
  }

  @Override
  public IValueBindableComponent getValueBindableComponent(ComponentGenerationInfo.ComponentType type) {
    IValueBindableComponent comp = null;
    if (ComponentType.Checkbox == type) {
      return _factory.getValueBindingComponent("selectBooleanCheckbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.CheckboxGroup == type) {
      return _factory.getValueBindingComponent("selectManyCheckbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Image == type) {
      return _factory.getValueBindingComponent("image", "source"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Label == type) {
      return _factory.getValueBindingComponent("outputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Link == type) {
      // For a link the bound attribute is destination, not value, and the visible text is preset
      // from a localized message.
      comp = _factory.getValueBindingComponent("goLink", "destination"); //$NON-NLS-1$ //$NON-NLS-2$
      setTagFeature((AbstractBaseTag)comp.getComponent(), "text", //$NON-NLS-1$
          Messages.ValueBindableComponentProviderForADF_GoLink_Text);
    } else if (ComponentType.MultiLineTextbox == type) {
      comp = _factory.getValueBindingComponent("inputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
      // Same inputText tag as Textbox; rows set to the string "3" is what makes it multi-line.
      setTagFeature((AbstractBaseTag)comp.getComponent(), "rows", "3"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.MultiSelectList == type) {
      return _factory.getValueBindingComponent("selectManyListbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.MultiSelectMenu == type) {
      return _factory.getValueBindingComponent("selectManyChoice", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.PasswordField == type) {
      comp = _factory.getValueBindingComponent("inputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$
      // Same inputText tag as Textbox, with secret set to TRUE so the entered value is masked.
      setTagFeature((AbstractBaseTag)comp.getComponent(), "secret", Boolean.TRUE); //$NON-NLS-1$
    } else if (ComponentType.RadioButtonGroup == type) {
      return _factory.getValueBindingComponent("selectOneRadio", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.SingleSelectList == type) {
      return _factory.getValueBindingComponent("selectOneListbox", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.SingleSelectMenu == type) {
      return _factory.getValueBindingComponent("selectOneChoice", "value"); //$NON-NLS-1$ //$NON-NLS-2$
    } else if (ComponentType.Textbox == type) {
      return _factory.getValueBindingComponent("inputText", "value"); //$NON-NLS-1$ //$NON-NLS-2$      
    }

    return comp;
  }

  /**
   * Creates a component and pairs it with its value and id attributes.
   */
  private class Factory {
    EStoreFactory<Node> _esFactory;

    public Factory(EStoreFactory<Node> esFactory) {
      _esFactory = esFactory;
    }

    /**
     * Returns null when the factory creates no object for the name. The value or id attribute may
     * be null if the tag's class has no feature of that name.
     */
    public IValueBindableComponent getValueBindingComponent(String compName, String attributeName) {
      EObject comp = _esFactory.createUnboundEObject("http://xmlns.oracle.com/adf/faces/rich", compName); //$NON-NLS-1$
      if (comp == null) {
        return null;
      }
      EStructuralFeature valueAttr = comp.eClass().getEStructuralFeature(attributeName);
      EStructuralFeature idAttr = comp.eClass().getEStructuralFeature("id"); //$NON-NLS-1$
      return new ValueBindableComponent(comp, valueAttr, idAttr);
    }
  }

  /**
   * Same lookup-then-set rule as in TableGenerator: missing attributes are skipped, and the result
   * is false.
   */
  private boolean setTagFeature(AbstractBaseTag tag, String featureName, Object featureValue) {
    EStructuralFeature feature = tag.eClass().getEStructuralFeature(featureName);
    if (feature != null) {
      tag.eSet(feature, featureValue);
      return true;
    }
    return false;
  }
}
