/*
 * Turns parsed TLD descriptor objects into Ecore names, bounds, types and XML metadata, and can
 * fold identical attributes of a package into shared abstract super classes. The name getters walk
 * fixed two-step feature paths with safeGetNDeepFeature and clean the result with safeGetString.
 * The per-attribute hooks are overridable, so a subclass can change one decision and keep the
 * rest. findOrAddToMap groups attributes by name into PossibleDuplicate entries, matching with
 * isDuplicate, and compressDuplicateAttributes acts on that map.
 */
package oracle.eclipse.tools.webtier.jsp.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TaglibType;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public abstract class TLDEcoreAdvisor
{
  /**
   * Shared EMF extended-metadata registry, used to write and compare the XML name and feature kind
   * of attributes and classes.
   */
  protected static final ExtendedMetaData ExtMD = ExtendedMetaData.INSTANCE;

  protected static final List<EStructuralFeature> URI_FEATURE_PATH;
  protected static final List<EStructuralFeature> SHORT_NAME_FEATURE_PATH;
  protected static final List<EStructuralFeature> TAG_NAME_FEATURE_PATH;
  protected static final List<EStructuralFeature> ATTR_NAME_FEATURE_PATH;

  /**
   * Each path starts at a descriptor object and ends at the value feature of the nested type it
   * holds; URI_FEATURE_PATH, for example, reads the taglib's uri object, then that object's value.
   */
  static
  {
    List<EStructuralFeature> featurePath = new ArrayList<EStructuralFeature>(2);

    featurePath.add(DescriptorPackage.Literals.TAGLIB_TYPE__URI);
    featurePath.add(DescriptorPackage.Literals.URI_TYPE__VALUE);
    URI_FEATURE_PATH = Collections.unmodifiableList(featurePath);
    
    featurePath = new ArrayList<EStructuralFeature>(2);

    featurePath.add(DescriptorPackage.Literals.TAGLIB_TYPE__SHORT_NAME);
    featurePath.add(DescriptorPackage.Literals.SHORT_NAME_TYPE__VALUE);
    SHORT_NAME_FEATURE_PATH = Collections.unmodifiableList(featurePath);
    
    featurePath = new ArrayList<EStructuralFeature>(2);

    featurePath.add(DescriptorPackage.Literals.TAG_TYPE__NAME);
    featurePath.add(DescriptorPackage.Literals.NAME_TYPE__VALUE);
    TAG_NAME_FEATURE_PATH = Collections.unmodifiableList(featurePath);
    
    featurePath = new ArrayList<EStructuralFeature>(2);

    featurePath.add(DescriptorPackage.Literals.ATTRIBUTE_TYPE__NAME);
    featurePath.add(DescriptorPackage.Literals.NAME_TYPE__VALUE);
    ATTR_NAME_FEATURE_PATH = Collections.unmodifiableList(featurePath);
  }  

  public String getPackageName(TaglibType taglibType)
  {
    final Object packageValue = safeGetNDeepFeature(taglibType,URI_FEATURE_PATH);
    if (null==packageValue)
    {
      throw new IllegalArgumentException("taglib must have a uri");
    }
    String strValue = safeGetString(packageValue, null, "", "");
    // Keeps the text after the last slash: a/b/mytags gives mytags, a uri with no slash gives
    // defaultPackageName, and one ending in a slash gives an empty string. The empty patterns
    // leave whitespace untouched.
    return  (strValue.indexOf('/') != -1) ? strValue.substring(strValue.lastIndexOf('/')+1) : "defaultPackageName";
  }
  
  public String getNsPrefixName(TaglibType taglibType, String defaultValue)
  {
    Object value = safeGetNDeepFeature(taglibType,SHORT_NAME_FEATURE_PATH);
    // Whitespace inside the short name becomes underscores, so my tags gives my_tags; a missing or
    // blank short name gives defaultValue.
    return  safeGetString(value, defaultValue, "[\\s]", "_");
  }

  public String getUri(TaglibType taglibType, String defaultValue)
  {
    Object value = safeGetNDeepFeature(taglibType,URI_FEATURE_PATH);
    return  safeGetString(value, defaultValue, "[\\s]", "_");
  }

  public String getTagName(TagType tag)
  {
    Object value = safeGetNDeepFeature(tag, TAG_NAME_FEATURE_PATH);
    // Returns null when the tag has no name or only a blank one.
    return  safeGetString(value, null, "[\\s]", "_");
  }
  
  public String getEClassName(TagType tag)
  {
    String tagName = getTagName(tag);
    // Upper-cases only the first character, so inputText becomes InputText, while a one-letter or
    // empty name is upper-cased whole. The tag must have a name, because getTagName returns null
    // otherwise.
    if (tagName.length() > 1)
    {
      tagName = tagName.substring(0, 1).toUpperCase(Locale.getDefault()).concat(tagName.substring(1));
    }
    else
    {
      tagName = tagName.toUpperCase(Locale.getDefault());
    }
    return tagName;
  }

  public String getAttributeName(AttributeType attribute)
  {
    Object value = safeGetNDeepFeature(attribute, ATTR_NAME_FEATURE_PATH);
    return  safeGetString(value, null, "[\\s]", "_");
  }

  public int getMinOccurs(AttributeType attribute)
  {
    // Required is a Boolean that may be unset; unset counts as optional, giving a lower bound of
    // 0.
    boolean isRequired = (null==attribute.getRequired()) ?false :attribute.getRequired();
    return isRequired ? 1 : 0;
  }

  public int getMaxOccurs(AttributeType attribute)
  {
    // attributes always have a multiplicity of 1
    return 1;
  }
  
  /**
   * This hook and the two after it return false here; a subclass can override each one on its own.
   */
  public boolean isDerived(AttributeType attribute)
  {
    return false;
  }
  
  public boolean isTransient(AttributeType attribute)
  {
    return false;
  }
  
  public boolean isVolatile(AttributeType attribute)
  {
    return false;
  }

  public void setExtendedMetaData(EAttribute attribute, String attribName, AttributeType attribType)
  {
     // Record the attribute name, not the prefixed name
     ExtMD.setName(attribute, attribName);
     // Feature kind ATTRIBUTE makes the feature map to an XML attribute rather than an element.
     ExtMD.setFeatureKind(attribute, ExtendedMetaData.ATTRIBUTE_FEATURE);

     final DescriptionType description = attribType.getDescription();
     if (null != description)
     {
       String value = description.getValue();
       if (null != value)
       {
         value = value.trim();
         // A missing or blank description adds no annotation, so only real text becomes
         // documentation.
         if (!"".equals(value))
         {
           final EAnnotation docAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();

           // A GenModel annotation with a documentation key is what EMF code generation copies
           // into the generated Javadoc.
           docAnnotation.setSource("http://www.eclipse.org/emf/2002/GenModel");
           docAnnotation.setEModelElement(attribute);
           docAnnotation.getDetails().put("documentation", value);

           attribute.getEAnnotations().add(docAnnotation);
         }
       }
     }
  }

  public void setExtendedMetaData(EClass eclass, TagType tagType)
  {
    // The XML name is the tag name run through getAnnotationName, and mixed content allows text
    // between child elements.
    ExtMD.setName(eclass, ExtendedEcoreUtil.INSTANCE.getAnnotationName(getTagName(tagType)));
    ExtMD.setContentKind(eclass, ExtendedMetaData.MIXED_CONTENT);
  }

  public EClassifier getEType(AttributeType attribute)
  {
    // Passes on the declared type, but doETypeSwitch as written maps every type to the XML string
    // type.
    return doETypeSwitch(attribute.getType());
  }
  
  /**
   * Gathers every attribute of every class in the package. For each name shared identically by
   * several classes, it moves the attribute into a new abstract class and makes those classes
   * extend it. A name with two or more differing variants throws IllegalStateException, possibly
   * after other names were already moved.
   */
  public void compressDuplicateAttributes(EPackage ePackage)
  {
    Map<String, List<PossibleDuplicate>> foundAttrs = new HashMap<String, List<PossibleDuplicate>>();

    // find all the attributes
    for (EClassifier entry : ePackage.getEClassifiers())
    {
      if (entry instanceof EClass)
      {
        EClass eClass = (EClass)entry;
        Iterator<EStructuralFeature> eAttributeIt = eClass.getEStructuralFeatures().listIterator();
        while (eAttributeIt.hasNext())
        {
          EStructuralFeature feature = eAttributeIt.next();
          if (feature instanceof EAttribute)
          {

            findOrAddToMap((EAttribute)feature, foundAttrs);
          }
        }
      }
    }

    // now for all the found duplicates there should only be one
    // Move the duplicates to a common super class and assign new super class
    // remove the attributes from the their orginal EClasses
    // add the new EClass as a EType in their ESupertypes.

    List<EClass> newEClasses = new ArrayList<EClass>();
    // Numbers the new classes CommonSuperClass0, CommonSuperClass1 and so on in HashMap iteration
    // order, so which name gets which number is not fixed.
    int counter = 0;
    for (Map.Entry<String, List<PossibleDuplicate>> entry : foundAttrs.entrySet())
    {
      if (entry.getValue().size() > 0)
      {

        if (entry.getValue().size() > 1)
        {
          throw new IllegalStateException("Cannot found duplicates."  + 
                                          "  Run with foldDuplicates set to false.  Due to attribute name: " + entry.getKey());
        }

        EClass newEClass = null;
        PossibleDuplicate possDup = entry.getValue().get(0);
          // A variant seen in only one class has no duplicates and stays where it is.
          if (possDup.isDuplicate())
          {
            EAttribute attr = possDup.getAttribute();
            newEClass = ExtendedEcoreFactory.INSTANCE.createEClass("CommonSuperClass" + counter++, true, false);
            newEClasses.add(newEClass);
            // The owning class gets the super type before the attribute moves, while
            // getEContainingClass still names that class.
            attr.getEContainingClass().getESuperTypes().add(newEClass);

            // move the attribute to the new parent class
            newEClass.getEStructuralFeatures().add(attr);

            // now go through each container add the class and remove the attribute

            for (EClass dupEClass : possDup.getDuplicateClasses())
            {
              if (dupEClass != possDup.getAttribute().getEContainingClass())
              {
                // Each class's own attribute is found by name and removed before the super type is
                // added, so the lookup cannot return the inherited, moved attribute.
                EAttribute me = (EAttribute)dupEClass.getEStructuralFeature(attr.getName());
                dupEClass.getEStructuralFeatures().remove(me);
                dupEClass.getESuperTypes().add(newEClass);
              }
            }
          }
      }
    }
    // New classes join the package only after every name is handled, so a throw above leaves them
    // out of it.
    for (EClass eClass : newEClasses)
    {
      ePackage.getEClassifiers().add(eClass);
    }
  }

  /**
   * Finds a matching attribute in the map or adds a new entry for it.
   * @return  true if an existing element is found that matches.
   *          false is returned if a new element is added to the map
   */
  boolean findOrAddToMap(EAttribute eAttribute, Map<String, List<PossibleDuplicate>> foundAttrs)
  {
    // Attributes are bucketed by name; within a bucket, isDuplicate decides whether this one
    // matches an earlier variant or starts a new one. Two classes with an identical size attribute
    // give one entry whose duplicate list holds only the second class, while a size of another
    // type adds a second entry.
    List<PossibleDuplicate> attributes = foundAttrs.get(eAttribute.getName());
    if (null == attributes)
    {
      attributes = new ArrayList<PossibleDuplicate>();
      foundAttrs.put(eAttribute.getName(), attributes);
    }

    for (PossibleDuplicate possibleDup : attributes)
    {
      if (isDuplicate(eAttribute, possibleDup.getAttribute()))
      {

        // record the found class in the list of duplicates
        possibleDup.addDuplicate(eAttribute.getEContainingClass());
        return true;
      }
    }

    attributes.add(new PossibleDuplicate(eAttribute));
    return false;
  }

  /**
   * One attribute variant: the first attribute seen, plus the class of each later attribute that
   * matched it; isDuplicate() is true once any match was recorded.
   */
  static class PossibleDuplicate
  {
    private final EAttribute _attribute;
    private final List<EClass> _duplicates;
    
    public PossibleDuplicate(EAttribute attribute)
    {
      _attribute = attribute;
      _duplicates = new ArrayList<EClass>();
    }
    
    public boolean isDuplicate()
    {
      return ! _duplicates.isEmpty();
    }
    
    public void addDuplicate(EClass eClass)
    {
      _duplicates.add(eClass);
    }
    
    public List<EClass> getDuplicateClasses()
    {
      return Collections.unmodifiableList(_duplicates);
    }

    public EAttribute getAttribute()
    {
      return _attribute;
    }
  }

  /**
   * @return true if attr1 is a duplicate of attr2
   */
  boolean isDuplicate(EAttribute attr1, EAttribute attr2)
  {
    // Identity counts as a match; otherwise the name, attribute type, XML name and feature kind
    // must all be equal.
    if (attr1 == attr2)
    {
      return true;
    }
    if (attr1.getName().equals(attr2.getName()))
    {
      if (attr1.getEAttributeType().equals(attr2.getEAttributeType()))
      {
        if (ExtMD.getName(attr1).equals(ExtMD.getName(attr2)))
        {
          if (ExtMD.getFeatureKind(attr1) == ExtMD.getFeatureKind(attr2))
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Ignores type and always answers the XML schema string type; it is protected so a subclass can
   * map type names differently.
   */
  protected EClassifier doETypeSwitch(String type)
  {
      return XMLTypePackage.eINSTANCE.getString();
  }
  
  /**
   * Follows the features in order and returns the value of the last one; each intermediate value
   * must be an EObject. An empty path returns null, and a null intermediate returns null.
   */
  protected final Object safeGetNDeepFeature(EObject owner, List<EStructuralFeature> features)
  {
    EObject curOwner = owner;
    Iterator<EStructuralFeature> it = features.iterator();
    Object foundValue=null;
    
    while(it.hasNext())
    {
      Object value = curOwner.eGet(it.next());
      // The last feature's value is returned whatever its type; each earlier value is cast to
      // EObject, so a non-EObject there throws ClassCastException.
      if (false==it.hasNext())
      {
        foundValue = value;
        break;
      }
      else
      {
        curOwner = (EObject)value;
        if (null == curOwner)
        {
          break;
        }
      }
    }
    return foundValue;
  }

  protected final String safeGetString(Object object,
                        String defaultValue,
                        String replacePattern,
                        String withPattern)
  {
    if (null == object)
      return defaultValue;
    // Trims before replacing, so outer whitespace is dropped, not turned into underscores: " a b "
    // with [\s] and _ gives a_b. replacePattern is a regular expression.
    String str = object.toString().trim();
    if ("".equals(str))
    {
      return defaultValue;
    }
    return str.replaceAll(replacePattern, withPattern);
  }
}
