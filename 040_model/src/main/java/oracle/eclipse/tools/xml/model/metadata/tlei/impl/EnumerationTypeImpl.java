/*
 * Models the allowed values of an attribute as an EMF object. It holds a feature map grouping the
 * entries, created on first use, and a loose flag that defaults to false. The literal strings are
 * not stored in a field of their own; they are a filtered view onto that map. Edits made through
 * getEnumLiterals therefore land in the group, and clearing the group removes the literals too.
 * The reflective eGet, eSet, eUnset and eIsSet dispatch on the package's feature IDs to these
 * accessors and pass other IDs to the superclass.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import java.util.Collection;

import oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object for the allowed values of an attribute; the literals are kept in the possible values group.
 */
public class EnumerationTypeImpl extends EObjectImpl implements EnumerationType
{
  /**
   * Null until getPossibleValues or getEnumLiterals first runs.
   */
  protected FeatureMap possibleValues;

  protected static final boolean LOOSE_EDEFAULT = false;

  protected boolean loose = LOOSE_EDEFAULT;

  protected EnumerationTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.ENUMERATION_TYPE;
  }

  public FeatureMap getPossibleValues()
  {
    if (possibleValues == null)
    {
      possibleValues = new BasicFeatureMap(this, TleiPackage.ENUMERATION_TYPE__POSSIBLE_VALUES);
    }
    return possibleValues;
  }

  public boolean isLoose()
  {
    return loose;
  }

  public void setLoose(boolean newLoose)
  {
    boolean oldLoose = loose;
    loose = newLoose;
    // No comparison with the old value is made, so setting the same value still notifies any
    // listener.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ENUMERATION_TYPE__LOOSE, oldLoose, loose));
  }

  /**
   * A live view of the literals inside the possibleValues group; adding to it adds to the group.
   */
  public EList<String> getEnumLiterals()
  {
    return getPossibleValues().list(TleiPackage.Literals.ENUMERATION_TYPE__ENUM_LITERALS);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case TleiPackage.ENUMERATION_TYPE__POSSIBLE_VALUES:
        // Removes the object from the group without another inverse step, chaining its
        // notification into msgs.
        return ((InternalEList<?>)getPossibleValues()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.ENUMERATION_TYPE__POSSIBLE_VALUES:
        if (coreType) return getPossibleValues();
        // Non-core callers get the wrapper view of the group instead of the raw map.
        return ((FeatureMap.Internal)getPossibleValues()).getWrapper();
      case TleiPackage.ENUMERATION_TYPE__LOOSE:
        return isLoose();
      case TleiPackage.ENUMERATION_TYPE__ENUM_LITERALS:
        return getEnumLiterals();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.ENUMERATION_TYPE__POSSIBLE_VALUES:
        ((FeatureMap.Internal)getPossibleValues()).set(newValue);
        return;
      case TleiPackage.ENUMERATION_TYPE__LOOSE:
        // Unboxing means a null value throws NullPointerException here.
        setLoose((Boolean)newValue);
        return;
      case TleiPackage.ENUMERATION_TYPE__ENUM_LITERALS:
        // Replaces rather than appends: the literals are cleared, then every element of the given
        // collection is added; a value that is not a collection fails the cast.
        getEnumLiterals().clear();
        getEnumLiterals().addAll((Collection<? extends String>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.ENUMERATION_TYPE__POSSIBLE_VALUES:
        // Empties the whole group, literals included.
        getPossibleValues().clear();
        return;
      case TleiPackage.ENUMERATION_TYPE__LOOSE:
        setLoose(LOOSE_EDEFAULT);
        return;
      case TleiPackage.ENUMERATION_TYPE__ENUM_LITERALS:
        // Removes only the literal entries from the group, creating the map first if it did not
        // exist.
        getEnumLiterals().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.ENUMERATION_TYPE__POSSIBLE_VALUES:
        return possibleValues != null && !possibleValues.isEmpty();
      case TleiPackage.ENUMERATION_TYPE__LOOSE:
        // Since the default is false, this is true only while loose is true.
        return loose != LOOSE_EDEFAULT;
      case TleiPackage.ENUMERATION_TYPE__ENUM_LITERALS:
        // Unlike the group check, this goes through the getter and so creates the map on first
        // call.
        return !getEnumLiterals().isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    // Only the loose flag is printed, for example " (loose: true)"; the literals are left out.
    result.append(" (loose: ");
    result.append(loose);
    result.append(')');
    return result.toString();
  }

} // EnumerationTypeImpl
