package oracle.eclipse.tools.webtier.jsp.tools;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.xml.model.util.AbstractECoreUtil;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A command line tool that merges a number of common
 * attributes up into a new abstract superclass.
 */
public class MergeCommonAttributes extends AbstractECoreUtil
{
  private final Resource _res;
  private final EPackage _ePackage;
  private final List<String> _attrNames;

  /**
   * Loads the model at the URI and keeps the first root object as the package to edit; fails when
   * the resource is empty.
   */
  public MergeCommonAttributes(URI uri, List<String> attrNames)  throws IOException
  {
    ResourceSet resSet=createInitializedResourceSet();
    _res = getNewResource(resSet, uri);
    if (!_res.getContents().isEmpty())
    {
      // Throws ClassCastException if the first root is not an EPackage.
      _ePackage = (EPackage)_res.getContents().get(0);    
    }
    else
    {
      throw new IllegalStateException("Could not find package");
    }
    _attrNames = attrNames;
  }

  /**
   * Copies each duplicated attribute into one abstract interface class named NewSuperClass,
   * removes those attributes from every class that holds all of them, adds that class as a
   * supertype, and saves the resource.
   */
  protected  final void  generate()
                 throws IOException
  {
    // Find all the attributes.  Copy them into the new super class
    // and remove the attributes from the classes that have all of them.
    
    EClass newSuperClass = (EClass)_ePackage.getEClassifier("NewSuperClass");
    if (null==newSuperClass)
    {
      // Reuses an existing NewSuperClass so a second run does not create another one.
      newSuperClass = ExtendedEcoreFactory.INSTANCE.createEClass("NewSuperClass", true, true);
    }
    
    TLDEcoreAdvisor advisor = new BoundTLDEcoreAdvisor();
    Map<String, List<TLDEcoreAdvisor.PossibleDuplicate>> foundAttrs = new HashMap<String, List<TLDEcoreAdvisor.PossibleDuplicate>>();

    // find all the attributes
    for (String attrName : _attrNames)
    {
      // find all the atributes that have the attrName.
      for (EClassifier entry : _ePackage.getEClassifiers())
      {
        if (entry instanceof EClass)
        {
          EClass eClass = (EClass)entry;
          EStructuralFeature feature = eClass.getEStructuralFeature(attrName);
          if (feature instanceof EAttribute)
          {
            // Collects attributes sharing name, type, extended name and feature kind into one
            // entry per distinct attribute.
            advisor.findOrAddToMap((EAttribute)feature, foundAttrs);
          }
        }
      }
    }

    // Now find classes that have the duplicate attributes.
    // Only merge those attibutes in the classes that have all the attributes.

    Set<EClass> classesThatHaveAll = new HashSet<EClass>();
    // Starts from every class in the package and narrows down to those holding every duplicated
    // attribute.
    classesThatHaveAll.addAll(EcoreUtil.getObjectsByType(_ePackage.getEClassifiers(), EcorePackage.Literals.ECLASS));
    
    // if there is a duplicate attribute in a class but the class is not in the list of
    // class names found for any of the duplicates then we do not want to merge that class
    // because we only want to merge if there are duplicates in all the attributes.
    for (Map.Entry<String, List<TLDEcoreAdvisor.PossibleDuplicate>> entry : foundAttrs.entrySet())
    {
      for (TLDEcoreAdvisor.PossibleDuplicate possDup : entry.getValue())
      {
        if (possDup.isDuplicate())
        {
          EAttribute newEAttr = EcoreUtil.copy(possDup.getAttribute());
          newSuperClass.getEStructuralFeatures().add(newEAttr);
          
          // remove the class that is not in the list of possible duplicates
          // from the list of classes to merge 

          Iterator<EClass> classIt =  classesThatHaveAll.iterator();
          while (classIt.hasNext())
          {
            EClass eClass = classIt.next();
            // The first class seen is stored as the attribute's owner, not in the duplicate list,
            // so it must be kept explicitly.
            if ( ! possDup.getDuplicateClasses().contains(eClass) &&                  
                 possDup.getAttribute().getEContainingClass() != eClass)
            {
              classIt.remove();
            }
          }
        }
      }
    }
    
    // Adds the super class only when it was newly created; an existing one is already contained by
    // the package.
    if (null==newSuperClass.eContainer())
    {
      _ePackage.getEClassifiers().add(newSuperClass);
    }

    // Remove the old attributes and add the new class as a super class.
    for (EClass superClassable : classesThatHaveAll)
    {
      for (String attrName : _attrNames)
      {
        EStructuralFeature eAttr = newSuperClass.getEStructuralFeature(attrName);
        if (null==eAttr)
        {
          // Fails when a requested name was not duplicated in any two classes, because no copy was
          // added for it.
          throw new IllegalStateException("Could not find attribute: " + attrName);
        }
        
        // remove the old attribute
        superClassable.getEStructuralFeatures().remove(superClassable.getEStructuralFeature(attrName));
      }
      // Added after the removals: with the super class in place, a name lookup would find its copy
      // of the attribute instead of the class's own.
      superClassable.getESuperTypes().add(newSuperClass);
    }
    _res.save(Collections.emptyMap());
  }

  public static void main(String[] args)
  {
    if ( args.length < 2 )
    {
      error(CmdLineError.NOT_ENOUGH_ARGUMENTS, String.format("Usage: %s <ecore-file> attrName1 [attrName2, ...]%n", MergeCommonAttributes.class.getName()));
    }

    InputStream inStream = null;
    String fileName = args[0];
    
    try
    {
      URI uri = URI.createFileURI(fileName);
      // Every argument after the ecore file is an attribute name to merge.
      String[] attrNames = new String[(args.length - 1)];
      System.arraycopy(args, 1, attrNames, 0, args.length - 1);
      
      new MergeCommonAttributes(uri, Arrays.asList(attrNames)).generate();
    }
    catch (FileNotFoundException e)
    {
      error(CmdLineError.FILE_NOT_FOUND, e.getLocalizedMessage());
    }
    catch (IOException e)
    {
      error(CmdLineError.GENERAL_IO_FAILURE, e.getLocalizedMessage());
    }
    finally
    {
      if (inStream != null)
      {
        try
        {
          inStream.close();
        }
        catch (IOException ignore)
        {
          // ignore best effort
        }
      }
    }
    System.exit(0);
  }

  /**
   * Prints the error code and optional detail to stderr, then exits with the code's return value.
   */
  private static void error(CmdLineError code, String additionalInformation)
  {
    System.err.println(code.toString());
    if (additionalInformation != null)
    {
      System.err.println(additionalInformation);
    }
    System.exit(code.toReturnCode());
  }
}
