/*
 * Builds configured Ecore packages, classes, attributes and references, one call each, through the
 * single shared INSTANCE. Callers pass the names, bounds and flags. Each method creates the
 * object, sets those values and returns it unattached, so adding it to a package or class is the
 * caller's job.
 */
package oracle.eclipse.tools.webtier.jsp.tools;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;

public class ExtendedEcoreFactory
{
  private final EcoreFactory _factory;
  /**
   * The only instance, built on EMF's default EcoreFactory; the constructor is private.
   */
  public static final ExtendedEcoreFactory INSTANCE = new ExtendedEcoreFactory(EcoreFactory.eINSTANCE);

  private ExtendedEcoreFactory(EcoreFactory factory)
  {
    _factory = factory;
  }

  public final EPackage createPackage(String nsName,
                                String nsPrefix,
                                String nsURI)
  {
    EPackage epackage = EcoreFactory.eINSTANCE.createEPackage();

    epackage.setName(nsName);
    epackage.setNsPrefix(nsPrefix);
    epackage.setNsURI(nsURI);
    return epackage;
  }

  public final EClass createEClass(String name,
                             boolean isAbstr,
                             boolean isInt)
  {
    EClass eClass = EcoreFactory.eINSTANCE.createEClass();

    eClass.setAbstract(isAbstr);
    eClass.setInterface(isInt);
    eClass.setName(name);
    return eClass;
  }

  public final EAttribute createEAttributeFeature(String name,
                                                  EClassifier type,
                                                  int minOccurs,
                                                  int maxOccurs,
                                                  boolean isDerived,
                                                  boolean isTransient,
                                                  boolean isVolatile)
  {
    EAttribute eAttribute = _factory.createEAttribute();
    // Lower-cases the first letter, so MaxLength becomes maxLength; an empty name throws
    // StringIndexOutOfBoundsException from charAt.
    eAttribute.setName(Character.toLowerCase(name.charAt(0)) + name.substring(1));
    // Any upper bound other than 1, such as -1 for unbounded, lets the list hold repeated values;
    // with 1 the Ecore default of unique stays.
    if (maxOccurs != 1)
    {
      eAttribute.setUnique(false);
    }
    eAttribute.setEType(type);
    eAttribute.setLowerBound(minOccurs);
    eAttribute.setUpperBound(maxOccurs);
    eAttribute.setDerived(isDerived);
    eAttribute.setOrdered(true);
    eAttribute.setTransient(isTransient);
    // Not unsettable, so an attribute that was never set cannot be told apart from one holding its
    // default.
    eAttribute.setUnsettable(false);
    eAttribute.setVolatile(isVolatile);
    return eAttribute;
  }

  public final EReference createEReference(String name,
                                     EClassifier type,
                                     int lower,
                                     int upper)
  {

    // Defaults to a containment reference that does not resolve proxies and is neither transient
    // nor volatile, so the target is owned and saved with its container.
    return this.createEReference(name, type, lower, upper, true, false, false, false);
  }

  public final EReference createEReference(String name,
                                     EClassifier type,
                                     int lower,
                                     int upper,
                                     boolean isContained,
                                     boolean resolveProxies,
                                     boolean isTransient,
                                     boolean isVolatile)
  {
    EReference eReference = EcoreFactory.eINSTANCE.createEReference();

    eReference.setName(name);
    eReference.setEType(type);
    eReference.setLowerBound(lower);
    eReference.setUpperBound(upper);
    eReference.setContainment(isContained);
    eReference.setResolveProxies(resolveProxies);
    eReference.setTransient(isTransient);
    eReference.setVolatile(isVolatile);
    return eReference;
  }

}
