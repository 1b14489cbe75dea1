/*
 * Backs the Uri Type element of the descriptor model with EMF accessors. They hand storage to the
 * _adapter inherited from BoundEObjectImpl, keyed by the structural feature eClass() reports for
 * each URI_TYPE ID. Id is read and written directly through the adapter, and Mixed is the feature
 * map of the element's content. Value is a derived string taken from the text entries of Mixed and
 * written back by replacing them. The reflective switch methods map feature IDs onto these
 * accessors, so a change made through eSet or eUnset is visible through the typed getters, and the
 * other way round.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collections;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.UriType;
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
 * An implementation of the model object '<em><b>Uri Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.UriTypeImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.UriTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.UriTypeImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class UriTypeImpl extends BoundEObjectImpl implements UriType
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

  protected UriTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.URI_TYPE;
  }

  public FeatureMap getMixed()
  {
    // The adapter, not a field, owns the stored state.
    return (FeatureMap)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.URI_TYPE__MIXED));
  }

  public String getId()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.URI_TYPE__ID));
  }

  public void setId(String newId)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.URI_TYPE__ID), newId);
  }

  public String getValue()
  {
    // Rebuilt on every call by IBindingAdapter.UTIL.compressTextContent over the Mixed feature's
    // XML text entries, so there is no cached copy to keep in sync.
    String retValue = IBindingAdapter.UTIL.compressTextContent(this, eClass().getEStructuralFeature(DescriptorPackage.URI_TYPE__MIXED), XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT);    
    return retValue;
  }

  public void setValue(String newValue)
  {
    // Collections.singletonList leaves exactly one text entry; for example, after setValue("a/b")
    // the map holds one text entry "a/b", whatever text it held before.
    getMixed().set(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, Collections.singletonList(newValue));    
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case DescriptorPackage.URI_TYPE__MIXED:
        // Only the mixed map contains children, so only URI_TYPE__MIXED is handled here.
        return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case DescriptorPackage.URI_TYPE__MIXED:
        // coreType asks for the raw map; otherwise the caller receives the map's
        // FeatureMap.Internal wrapper over the same content.
        if (coreType) return getMixed();
        return ((FeatureMap.Internal)getMixed()).getWrapper();
      case DescriptorPackage.URI_TYPE__ID:
        return getId();
      case DescriptorPackage.URI_TYPE__VALUE:
        return getValue();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case DescriptorPackage.URI_TYPE__MIXED:
        ((FeatureMap.Internal)getMixed()).set(newValue);
        return;
      case DescriptorPackage.URI_TYPE__ID:
        setId((String)newValue);
        return;
      case DescriptorPackage.URI_TYPE__VALUE:
        setValue((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.URI_TYPE__MIXED:
        // Clearing removes the text too, so Value no longer reflects any earlier text.
        getMixed().clear();
        return;
      case DescriptorPackage.URI_TYPE__ID:
        setId(ID_EDEFAULT);
        return;
      case DescriptorPackage.URI_TYPE__VALUE:
        // Resetting Value writes VALUE_EDEFAULT through setValue instead of clearing Mixed, so
        // non-text entries are kept.
        setValue(VALUE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.URI_TYPE__MIXED:
        return !getMixed().isEmpty();
      case DescriptorPackage.URI_TYPE__ID:
        // ID_EDEFAULT is null, so only a null Id counts as unset.
        return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
      case DescriptorPackage.URI_TYPE__VALUE:
        return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
    }
    // Any ID not matched above is answered by the superclass.
    return super.eIsSet(featureID);
  }
} //UriTypeImpl
