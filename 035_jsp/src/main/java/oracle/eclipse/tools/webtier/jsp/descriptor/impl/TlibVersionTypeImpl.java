/*
 * Gives the Tlib Version Type element of the descriptor model its EMF behaviour while all values
 * live behind the _adapter inherited from BoundEObjectImpl. Getters call getFeature and setters
 * call setFeature, each with the feature that eClass() returns for a DescriptorPackage ID. The
 * element carries an Id attribute and a Mixed feature map. Its Value is read by compressing the
 * map's text entries and written by replacing them, so Value and Mixed are two views of the same
 * content. Reflective access through eGet, eSet, eUnset and eIsSet dispatches on the feature ID to
 * these methods and defers unmatched IDs to the superclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collections;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.TlibVersionType;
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
 * An implementation of the model object '<em><b>Tlib Version Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TlibVersionTypeImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TlibVersionTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TlibVersionTypeImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class TlibVersionTypeImpl extends BoundEObjectImpl implements TlibVersionType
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

  protected TlibVersionTypeImpl()
  {
    super();
  }

  /**
   * Supplies the EClass for this type; the TLIB_VERSION_TYPE feature IDs below are resolved
   * against eClass() to obtain the features passed to the adapter.
   */
  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.TLIB_VERSION_TYPE;
  }

  public FeatureMap getMixed()
  {
    return (FeatureMap)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TLIB_VERSION_TYPE__MIXED));
  }

  public String getId()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TLIB_VERSION_TYPE__ID));
  }

  public void setId(String newId)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TLIB_VERSION_TYPE__ID), newId);
  }

  public String getValue()
  {
    String retValue = IBindingAdapter.UTIL.compressTextContent(this, eClass().getEStructuralFeature(DescriptorPackage.TLIB_VERSION_TYPE__MIXED), XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT);    
    return retValue;
  }

  /**
   * Writes one text entry holding newValue in place of all earlier text entries; other entries of
   * the map are kept.
   */
  public void setValue(String newValue)
  {
    getMixed().set(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, Collections.singletonList(newValue));    
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case DescriptorPackage.TLIB_VERSION_TYPE__MIXED:
        // TLIB_VERSION_TYPE__MIXED is the only containment here, so it alone has an inverse
        // removal case.
        return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
    }
    // Every other feature ID falls through to the inherited inverse removal.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case DescriptorPackage.TLIB_VERSION_TYPE__MIXED:
        if (coreType) return getMixed();
        return ((FeatureMap.Internal)getMixed()).getWrapper();
      case DescriptorPackage.TLIB_VERSION_TYPE__ID:
        return getId();
      case DescriptorPackage.TLIB_VERSION_TYPE__VALUE:
        return getValue();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      // Replaces the entire mixed content with the collection in newValue; since Value is derived
      // from that content, this also changes what getValue returns.
      case DescriptorPackage.TLIB_VERSION_TYPE__MIXED:
        ((FeatureMap.Internal)getMixed()).set(newValue);
        return;
      case DescriptorPackage.TLIB_VERSION_TYPE__ID:
        setId((String)newValue);
        return;
      case DescriptorPackage.TLIB_VERSION_TYPE__VALUE:
        setValue((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.TLIB_VERSION_TYPE__MIXED:
        // Clearing the map drops every text entry as well, so Value is left with no text to
        // compress.
        getMixed().clear();
        return;
      case DescriptorPackage.TLIB_VERSION_TYPE__ID:
        setId(ID_EDEFAULT);
        return;
      case DescriptorPackage.TLIB_VERSION_TYPE__VALUE:
        setValue(VALUE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.TLIB_VERSION_TYPE__MIXED:
        // True as soon as the map holds any entry of any kind.
        return !getMixed().isEmpty();
      case DescriptorPackage.TLIB_VERSION_TYPE__ID:
        return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
      case DescriptorPackage.TLIB_VERSION_TYPE__VALUE:
        // Value is derived, so this asks compressTextContent for the current text and reports set
        // when the result is non-null; because VALUE_EDEFAULT is null, the equals branch never
        // runs.
        return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
    }
    return super.eIsSet(featureID);
  }
} //TlibVersionTypeImpl
