package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.webtier.common.services.documentservices.IValueBindableComponentProvider;

import org.eclipse.emf.ecore.EObject;

/**
 * An abstract implementation of a forms generator provided by a technology extension service.
 */
public abstract class FormsGenerator extends AbstractDocumentContentGenerator {

  /**
   * Creates a new forms generator.
   * 
   * @param document the document
   * @param displayName the display name
   */
  protected FormsGenerator(IDocument document, String displayName) {
    super(document, displayName);
  }
  
  /**
   * Sets the generator contributing the fields to the form.
   * 
   * @param fieldsGenerator the fields generator
   */
  public void setFieldsGenerator(FieldsGenerator fieldsGenerator) {
    _fieldsGenerator = fieldsGenerator;
  }
  
  /**
   * Returns the fields generator contributing the fields to the form.
   * 
   * @return the fields generator, or <code>null</code> if no fields generator is set
   */
  protected FieldsGenerator getFieldsGenerator() {
    return _fieldsGenerator;
  }
  
  /**
   * Sets the action for the form.
   * 
   * @param action the action string
   */
  public void setActionString(String action) {
    _action = action;
  }
  
  /**
   * Returns the action for the form.
   * 
   * @return the action string
   */
  public String getActionString() {
    return _action;
  }
  
  /**
   * Returns the fields generator fragment contributing the fields to the form.
   * 
   * @return the fields fragment
   */
  protected EObject getFieldsFragment() {
    // A fields generator must be set first. There is no null check here, unlike
    // getFieldsGenerator.
    return _fieldsGenerator.getFragment();
  }
  
  /**
   * Returns the fields' navigation fragment.
   * 
   * @return the navigation fragment
   */
  protected abstract EObject getNavigationFragment();

  @Override
  protected IValueBindableComponentProvider getValueBindableComponentProvider()
  {
    // Forms supply no value-bindable component provider. Callers must handle the null.
    return null;
  }

  /**
   * Set through setFieldsGenerator. It stays null until that is called.
   */
  private FieldsGenerator _fieldsGenerator;
  private String _action;
}
