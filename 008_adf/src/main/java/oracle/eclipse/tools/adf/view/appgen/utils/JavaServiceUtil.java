package oracle.eclipse.tools.adf.view.appgen.utils;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.TypeDeclaration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.ServiceDefinitionFactory;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.apt.core.env.EnvironmentFactory;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JavaServiceUtil
{
  //
  // Constants
  //
  private static final Pattern DT_ID_PATTERN = Pattern.compile(".*((?i)generated).*DT_ID=(.*)\\s*$");

  /**
   * Answers an array of types contained in the passed JAVA source file.
   *
   * NULL will be returned if:
   *  1.  The JAVA source file is null
   *  2.  The JAVA source file is invalid -- see {@link JavaCore#create(IResource)}.
   *  3.  The JAVA source file is not a compilation unit -- see {@link ICompilationUnit#getTypes()}.
   *
   * @param javaSourceFile
   *   The file containing the JAVA source code.
   *
   * @return
   *   An array of {@link IType} objects representing the
   *   top level types declared in this compilation unit.
   *
   * @throws JavaModelException
   *   If the java source file doesn't exist.
   */
  public static IType[] getTypes( IFile javaSourceFile )
                          throws JavaModelException
  {
    IJavaElement elem = JavaCore.create(javaSourceFile);
    if (elem instanceof ICompilationUnit)
        return ((ICompilationUnit)elem).getTypes();

    return null;
  }

  public static  IServiceDefinition reconstructServiceDefinition(IProject project, 
                                                         String classname)
  {
    /** Verify we have a valid project **/
    if (project==null)
    {
      IllegalArgumentException iae=new IllegalArgumentException
        ("Program Error: Invalid java service");
      LoggingService.logException("oracle.eclipse.tools.adf.view",iae);        
      return null;
    }

    /** Get the service bean file (.java) **/
    IFile ibeanFile=JavaUtil.getExistingJavaFile (project, classname);

    /** Construct a Java Service object and populate its fields **/
    if (ibeanFile!=null)
    { 
      /** Construct Java Service  **/
      IServiceDefinition serviceDefn=ServiceDefinitionFactory.createServiceDefinition();  
      
      /** Populate Java Service fields**/
      /** Get ibeanFile's project **/
      serviceDefn.setJpaProjectName(ibeanFile.getProject().getName());

      /** Find any generated entity references **/
      for(String entityName: EntityUtil.getClassEntityNames(project,classname))
      {
        serviceDefn.addEntityName(entityName);
      }
      return serviceDefn;
    }
    return null;
  }
  
  /**
   * Sets the commit behavior properties of the data model from the
   * annotations of the given class.
   */
  public static void reconstructDataModel(IProject project, 
                                          String classname,
                                          IDataModel dataModel)
  { 
    IJavaProject jProject=JavaUtil.getJavaProject(project);
    if (jProject!=null)
    {
      IType type = null;
      ICompilationUnit cu=null;
      
      try
      {
        type = jProject.findType(classname);

        if (type!=null)
        {
          cu=type.getCompilationUnit();
          if(cu!=null)
          {
            AnnotationProcessorEnvironment ape=EnvironmentFactory.getEnvironment(cu, jProject);

            /** Get the type declaration **/
            TypeDeclaration td=ape.getTypeDeclaration(classname);

            if (td!=null)
            {
              TypeElement te=new TypeElement(td);
              
              /** Set the behavior model (behavior model is really on the service definition object, but in the 
               ** context of the UI, it is suffficient (and appropriate) to applies directly to the object that is 
               ** being created with this plugin and then copied into the service definition in a moment.
               **/
              determineCommit(dataModel,te);
              
            }
          }
        }
      }
      catch(JavaModelException e)
      {
        LoggingService.logException("oracle.eclipse.tools.adf.view", e);
      }    
    }
  }
    
  private static void determineCommit(IDataModel dataModel,TypeElement typeElement)
  {
    /** Does the TypeElement declare an explicit commit? **/
    if (typeElement.hasExplicitCommit())
    {
      /** There is =&gt; EXPLICIT commit **/
      dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.IMPLICIT", false);
      dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.EXPLICIT", true);
    }
    else
    {
      dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.EXPLICIT", false);
      dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.COMMIT_BEHAVIOR.IMPLICIT", true);
    }
  }

  /**
   * Parses the contents of the specified file and returns the first service definition ID
   * found.
   * The service definition ID is understood as the value of the
   * DT_ID attribute declared in the @Generated annotation.
   * 
   * @param file The file whose contents will be parsed.
   * 
   * @return A non-empty String if a service definition ID can be located elsewhere null
   * is returned.
   */
  public static String findServiceDefinitionId(IFile file)
  {
    String id = null;
    
    if (file != null && file.exists())
    {
      InputStreamReader isReader = null;
      BufferedReader bufferedReader = null;
      
      try
      {
        isReader = new InputStreamReader(file.getContents(), file.getCharset());
        bufferedReader = new BufferedReader(isReader);
        String line = null;
        
        while ((line = bufferedReader.readLine()) != null)
        {
          String lineId = extractDesignTimeId(line);
          if (lineId != null && !lineId.isEmpty())
          {
            id = lineId;
            break;
          }
        }
      }
      catch (CoreException ce)
      {
        LoggingService.logException("oracle.eclipse.tools.adf.view", ce);
      }
      catch (IOException ioe)
      {
        LoggingService.logException("oracle.eclipse.tools.adf.view", ioe);
      }
      finally {
        try {
          if (bufferedReader != null)
          {
            bufferedReader.close();
          }
          if (isReader != null)
          {
            isReader.close();
          }
        }
        catch (IOException e) {}
      }
    }
    
    return id;
  }
  
  private static String extractDesignTimeId(String text)
  {
    String id = null;
    
    Matcher matcher = DT_ID_PATTERN.matcher(text.trim());
    if (matcher.matches())
    {
      id = matcher.group(2);
      if (id != null)
      {
        id = id.trim();
      }
    }
    
    return id;
  }
}
