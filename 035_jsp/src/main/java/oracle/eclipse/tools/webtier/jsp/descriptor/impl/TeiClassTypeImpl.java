/*
 * Implements the Tei Class Type model object of an EMF descriptor model on top of
 * BoundEObjectImpl. Every accessor passes the structural feature that eClass() returns for a
 * DescriptorPackage ID to the inherited _adapter. Id is an attribute read and written through that
 * adapter, and Mixed is a FeatureMap of interleaved content. Value has no storage of its own: it
 * is derived from, and written into, the text entries of Mixed. The reflective eGet, eSet, eUnset
 * and eIsSet switches route each feature ID to these typed accessors and pass any other ID to the
 * superclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collections;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.TeiClassType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Tei Class Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TeiClassTypeImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TeiClassTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TeiClassTypeImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class TeiClassTypeImpl extends BoundEObjectImpl implements TeiClassType
{
  /**
   * The default value of the '{@link #getId() <em>Id</em>}' attribute.
   * @see #getId()
   */
  protected static final String ID_EDEFAULT = null;

  /**
   * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
   * @see #getValue()
   */
  protected static final String VALUE_EDEFAULT = null;

  protected TeiClassTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.TEI_CLASS_TYPE;
  }

  public FeatureMap getMixed()
  {
    // All state is read through the binding adapter, not stored in fields.
    return (FeatureMap)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TEI_CLASS_TYPE__MIXED));
  }

  public String getId()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TEI_CLASS_TYPE__ID));
  }

  public void setId(String newId)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TEI_CLASS_TYPE__ID), newId);
  }

  /**
   * Computed on each call by IBindingAdapter.UTIL.compressTextContent from the Mixed feature and
   * the XML text feature, so text added or removed through getMixed() shows up here without any
   * separate update.
   */
  public String getValue()
  {
    String retValue = IBindingAdapter.UTIL.compressTextContent(this, eClass().getEStructuralFeature(DescriptorPackage.TEI_CLASS_TYPE__MIXED), XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT);    
    return retValue;
  }

  /**
   * Replaces all text entries of the mixed map with one entry and leaves non-text entries in
   * place; for example, text entries "a" and "b" become a single entry "c" after setValue("c").
   */
  public void setValue(String newValue)
  {
    getMixed().set(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, Collections.singletonList(newValue));    
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case DescriptorPackage.TEI_CLASS_TYPE__MIXED:
        // Only the mixed map holds contained children, so only TEI_CLASS_TYPE__MIXED needs
        // inverse removal.
        return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case DescriptorPackage.TEI_CLASS_TYPE__MIXED:
        // Both branches expose the same adapter-held map: coreType callers get it directly, and
        // others get it through its FeatureMap.Internal wrapper.
        if (coreType) return getMixed();
        return ((FeatureMap.Internal)getMixed()).getWrapper();
      case DescriptorPackage.TEI_CLASS_TYPE__ID:
        return getId();
      case DescriptorPackage.TEI_CLASS_TYPE__VALUE:
        return getValue();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case DescriptorPackage.TEI_CLASS_TYPE__MIXED:
        ((FeatureMap.Internal)getMixed()).set(newValue);
        return;
      case DescriptorPackage.TEI_CLASS_TYPE__ID:
        setId((String)newValue);
        return;
      case DescriptorPackage.TEI_CLASS_TYPE__VALUE:
        setValue((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.TEI_CLASS_TYPE__MIXED:
        getMixed().clear();
        return;
      case DescriptorPackage.TEI_CLASS_TYPE__ID:
        setId(ID_EDEFAULT);
        return;
      // Value is reset through setValue, so its text entries are replaced by a single entry for
      // VALUE_EDEFAULT rather than cleared, and non-text entries of Mixed survive.
      case DescriptorPackage.TEI_CLASS_TYPE__VALUE:
        setValue(VALUE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.TEI_CLASS_TYPE__MIXED:
        return !getMixed().isEmpty();
      case DescriptorPackage.TEI_CLASS_TYPE__ID:
        // ID_EDEFAULT is null, so this is just a non-null test: an Id set to the empty string
        // still reports as set.
        return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
      case DescriptorPackage.TEI_CLASS_TYPE__VALUE:
        return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
    }
    return super.eIsSet(featureID);
  }
} //TeiClassTypeImpl
