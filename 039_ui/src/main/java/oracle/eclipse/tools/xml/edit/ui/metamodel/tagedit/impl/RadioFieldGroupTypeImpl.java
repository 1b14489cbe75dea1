package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Radio Field Group Type</b></em>'.
 */
public class RadioFieldGroupTypeImpl extends FieldGroupTypeImpl implements RadioFieldGroupType
{
  /**
   * Adds no features of its own to FieldGroupTypeImpl; it changes only the metaclass and the
   * exclusivity rule.
   */
  protected RadioFieldGroupTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TageditPackage.Literals.RADIO_FIELD_GROUP_TYPE;
  }

  /**
   * Radio buttons in a group always exclude each other.
   */
  @Override
  public boolean isContentMutuallyExclusive()
  {
    return true;
  }

} // RadioFieldGroupTypeImpl
