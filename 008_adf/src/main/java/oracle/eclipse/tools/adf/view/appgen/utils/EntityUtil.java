package oracle.eclipse.tools.adf.view.appgen.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.services.util.JPAUtils;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jpt.jpa.core.context.Entity;

public class EntityUtil
{
  /**
   * Method to find matching entity names for a given classname;
   * The classname represents a class declaration of either a facade
   * that contains methods decorated with the @Generated annotation,
   * or, an entity.
   * The list returned may be empty if no matches are found
   * @param classname
   * @return List<String> of entity names for the classname specified
   */
  public static List<String> getClassEntityNames(IProject project,String classname)
  {
    /** Initialize "value to return" **/
    List<String> entities=new ArrayList<String>();
    
    /** Get the list of entities defined in the java project provided **/
    List<Entity> projectEntities =JPAUtils.getEntities(project);
    
    /** There are no entity(ies) in the project provided - just return **/
    if (projectEntities.isEmpty())
    {
      return entities;
    }    
    
    List<String> potentialMatches=new ArrayList<String>();
    List<String> projectEntityNames=new ArrayList<String>();
    
    String pkg=ClassUtil.getPackageName(classname); 
    
    if (pkg==null)
    {
      pkg=DEFAULT_PKG;
    }
    
    /** Place entities and their package names into an arraylist to simplify searching **/
    for( Entity e : projectEntities)
    {
      String entityName=e.getPersistentType().getName();
      projectEntityNames.add(entityName);
      String entityPkg= ClassUtil.getPackageName(entityName);
      
      if (entityPkg==null)
      {
        entityPkg=DEFAULT_PKG;
      }
      
      if (pkg.equals(entityPkg))
      {
        /** Store this name as a potential match **/
        potentialMatches.add(entityName);
      }
    }
    
    /** Get an IJavaProject for the project **/
    IJavaProject jProject=JavaUtil.getJavaProject(project);
    
    if (jProject!=null)
    {
      IType type = null;
      ICompilationUnit cu=null;
      
      try
      {
        /** Use the IJavaProject - JavaModel model to find the type to look into **/
        type = jProject.findType(classname);
        
        /** If the type is non-null, determine the needed information to establish a match
         *  between a classname and a matching array of entity names; this
         *  (currently) can be done in one of two ways, using either @Generated
         *  annotation as a part of the match criteria; or by looking at imports,
         *  or both.
         **/
        if (type!=null)
        {
          cu=type.getCompilationUnit();
          
          /** Which entities are being imported? only get imports of those; regardless of the
           ** package falling in a package that belongs to the project, we should only take
           ** imports and assume that they are mapped; this is safer than truly looking up 
           ** mapped entities based on the package prefix
           **/
          if (cu!=null)
          {
            IImportDeclaration[] imports = cu.getImports();
          
            if (imports!=null)
            { 
              int i=0;
              
              while(i<imports.length)
              {
                if (projectEntityNames.contains(imports[i].getElementName()))
                {
                  /** Since there is a match here, store this entity name **/
                  potentialMatches.add(imports[i].getElementName());
                }
                i++;
              }
            }
          }
          
          /** Now we have a complete list of potential entity name matches; 1 more step is
           ** nescessary to establish matches.
           ** 
           ** The 2nd step, is to look inside methods with a @generated annotation; there
           ** should only be 1 persist and 1 merge method (it is a bad data model if there are
           ** more than 1 of these as they purpose is to persist/unpersist an instance of an entity,
           ** so it is reasonable to search case sensitively for any methods that are preceded case
           ** sensitively with persist or merge.
           ** 
           ** All that said, it is only nescessary to strip out the entity name and figure out if it
           ** is contained within the potential names matched..
           **/
          IMethod[] methods = type.getMethods();
          
          if (methods!=null)
          {
            methodLoop : for(int i=0;i<methods.length;i++)
            {
              IMethod m=methods[i];
              IAnnotation anno = m.getAnnotation("generated");
              if (anno!=null)
              {
                String methodName=m.getElementName();
                String entityName=null;
                
                if (methodName.startsWith("persist"))
                {
                 entityName=methodName.substring(7);
                }
                else if (methodName.startsWith("merge"))
                {
                  entityName=methodName.substring(5);
                }
                
                if (entityName!=null)
                {
                  for (String name:potentialMatches)
                  {
                    if(entityName.equals(ClassUtil.getClassName(name)))
                    {
                      if (!(entities.contains(name)))
                      {
                        entities.add(name);
                      }
                      continue methodLoop;
                    }
                  }
                }
              }
            }
          }         
        }
      }
      catch(JavaModelException jme)
      {
        LoggingService.logException("oracle.eclipse.tools.adf.view", jme);    
      }
    }
    return entities;
  }

  //
  // Constants
  //
  private static final String DEFAULT_PKG="";
}
