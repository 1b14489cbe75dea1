package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.emf.ecore.EObject;

/**
 * Abstract base class for generators that create raw element forms.
 */
public abstract class FormsGenerator extends AbstractDocumentContentGenerator {
  /**
   * The fields generator and action string are not set here and stay null until their setters are
   * called.
   */
  protected FormsGenerator(final IDocument document, final String displayName) {
    super(document, displayName);
  }

  /**
   * Sets the generator which will provide the fields object.
   * 
   * @param fieldsGenerator
   *          the generator which will provide the fields object
   */
  public void setFieldsGenerator(final FieldsGenerator fieldsGenerator) {
    _fieldsGenerator = fieldsGenerator;
  }

  /**
   * Retrieves the fields generator for the form. This is used by subclasses to
   * get a place-holder for where generated variables may be bound.
   * 
   * @return the fields generator for the form
   */
  protected FieldsGenerator getFieldsGenerator() {
    return _fieldsGenerator;
  }

  private FieldsGenerator _fieldsGenerator;

  /**
   * Sets the action string for the associated raw element form.
   * 
   * @param action
   *          the action string for the associated raw element form
   */
  public void setActionString(final String action) {
    _action = action;
  }

  /**
   * Retrieves the action string for the associated raw element form.
   * 
   * @return the action string for the associated raw element form
   */
  public String getActionString() {
    return _action;
  }

  private String _action;

  /**
   * Retrieves the fragment representing where generated variables may be bound.
   * 
   * @return the fragment representing where generated variables may be bound
   */
  protected EObject getFieldsFragment() {
    // Needs setFieldsGenerator to have been called first.
    return _fieldsGenerator.getFragment();
  }

  /**
   * Retrieves the fragment representing where the raw element's form will be
   * generated.
   * 
   * @return the fragment representing where the raw element's form will be
   *         generated
   */
  protected abstract EObject getNavigationFragment();

  /**
   * Currently unimplemented.
   */
  @Override
  protected IValueBindableComponentProvider getValueBindableComponentProvider() {
    // Forms expose no value-bindable components; callers must accept null.
    return null;
  }

}
