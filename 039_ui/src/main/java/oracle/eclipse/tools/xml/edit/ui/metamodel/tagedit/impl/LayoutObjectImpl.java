/*
 * Base EMF model object with no features of its own; it only binds to the LAYOUT_OBJECT metaclass,
 * so feature IDs that subclasses like FieldTypeImpl pass up reach EObjectImpl directly.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Layout Object</b></em>'.
 */
public class LayoutObjectImpl extends EObjectImpl implements LayoutObject
{
  protected LayoutObjectImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // Each subclass overrides this with its own metaclass literal.
    return TageditPackage.Literals.LAYOUT_OBJECT;
  }

} // LayoutObjectImpl
