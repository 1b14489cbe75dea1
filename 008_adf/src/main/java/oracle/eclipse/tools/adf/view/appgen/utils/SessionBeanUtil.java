/*
 * Helpers that read the EJB deployment model of an Eclipse project to list its session beans and
 * to pick out those whose source file carries a generated design-time id marker. For such a bean,
 * getServiceDefinition rebuilds a service definition from the bean's project and entity names.
 * reconstructDataModel parses the bean class through the APT environment into a SessionBeanElement
 * and copies its session type, transaction type and concurrency into data model properties.
 * Invalid input is logged and answered with null or an early return rather than an exception.
 */
package oracle.eclipse.tools.adf.view.appgen.utils;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.TypeDeclaration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.ServiceDefinitionFactory;
import oracle.eclipse.tools.adf.view.appgen.datamodel.ConcurrencyType;
import oracle.eclipse.tools.adf.view.appgen.datamodel.TransactionType;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.ConcurrencyAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.TransactionAttributeAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.TransactionManagementAnnotation;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.apt.core.env.EnvironmentFactory;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This {@code SessionBeanUtil} class provides various utility helpers dealing with
 * Java EE session beans attributes.
 *
 */
public class SessionBeanUtil {
	
	/**
	 * Applied to a trimmed line: "generated", in any case, must appear somewhere before DT_ID=,
	 * and group 2 captures everything after the last DT_ID= to the end. For example, "// Generated
	 * code DT_ID=abc1" yields group 2 "abc1".
	 */
	private static final Pattern DT_ID_PATTERN = Pattern.compile(".*((?i)generated).*DT_ID=(.*)\\s*$");
	
	/**
	 * True means the name is free. A null project gives false, as does any session bean that
	 * already has exactly this EJB name (case-sensitive); a non-EJB project has no beans, so every
	 * name passes.
	 */
	public static boolean validateBeanName(IProject project, String name) {
		  if (project == null) {
			  return false;
		  }

	      for (SessionBean sessionBean : getSessionBeans(project)) {
	          if (sessionBean.getEjbName().equals(name)) {
	              return false;
	          }
	      }
	      return true;
	}
	
	/**
	 * A null project, a non-EJB project, a model that is not an EJBJar, or one without an
	 * enterprise-beans section each give an empty list.
	 */
	public static List<SessionBean> getSessionBeans(IProject project) {
        if (project != null && JavaEEProjectUtilities.isEJBProject(project)) {
            IModelProvider provider = ModelProviderManager.getModelProvider(project);
            Object modelObject = provider.getModelObject();
            if (modelObject instanceof EJBJar) {
                EJBJar ejbJar = (EJBJar) modelObject;
                EnterpriseBeans enterpriseBeans = ejbJar.getEnterpriseBeans();
                if (enterpriseBeans != null) {
                	return enterpriseBeans.getSessionBeans();
                }
            }
        } 
        return Collections.emptyList();
	}
	
	/**
	 * The bean's EJB class must equal the given classname exactly; the first match is returned, or
	 * null when either argument is null or nothing matches.
	 */
	public static SessionBean getSessionBean(IProject project, String classname) {
	     if (project != null && classname != null) {
	         for (SessionBean sb : getSessionBeans(project)) {
	             if (classname.equals(sb.getEjbClass())) {
	            	 return sb;
	             }
	    	 }
	     }
	     return null;
	}
	
	/**
	 * Keeps only beans whose class source file exists and contains a DT_ID marker line, so each
	 * bean costs one file read; beans whose source cannot be found give a null id and are skipped.
	 */
	public static List<GeneratedSessionBean> getGeneratedSessionBeans(IProject project) {
        List<GeneratedSessionBean> generatedBeans = new ArrayList<GeneratedSessionBean>();
        for (SessionBean sessionBean : getSessionBeans(project)) {
            IFile beanFile = JavaUtil.getExistingJavaFile(project, sessionBean.getEjbClass());
            String sdId = findServiceDefinitionId(beanFile);
            if (sdId != null) {
            	// Generated application definition... 
            	generatedBeans.add(new GeneratedSessionBean(sessionBean));
            }
        }
        return generatedBeans;		
	}
	
	public static GeneratedSessionBean getGeneratedSessionBean(IFile file) {
		// A file that JavaCore cannot map to a Java element ends the lookup early.
		IJavaElement javaElement = JavaCore.create(file);
		if (javaElement == null) {
			return null;
		}
        IProject project = file.getProject();
        IPath filePath = file.getFullPath();
        // Finds the bean whose class resolves to this very file by comparing workspace paths; that
        // bean alone decides the answer, so a matching file without a marker returns null without
        // checking further beans.
        for (SessionBean sb : getSessionBeans(project)) {
            IFile beanFile = JavaUtil.getExistingJavaFile(project, sb.getEjbClass());
            if (beanFile != null && beanFile.getFullPath().equals(filePath)) {
                String sdId = findServiceDefinitionId(beanFile);
                if (sdId != null) {
                	// Generated application definition... 
                	return new GeneratedSessionBean(sb);                	
                }
                return null;
            }
        }
		return null;
	}
	
	/**
	 * 
	 * @param genSessionBean - {@link GeneratedSessionBean}
	 * @return {@link IServiceDefinition}
	 */
	public static IServiceDefinition getServiceDefinition(IProject project, GeneratedSessionBean genSessionBean) {
		// A missing wrapper or wrapped bean is a caller bug: it is logged and null is returned
		// instead of throwing.
		if (genSessionBean == null || genSessionBean.getSessionBean() == null) {
			// Program Error!
			IllegalArgumentException iae = new IllegalArgumentException("Program Error: Invalid session bean");
			LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
			return null;
		}
		SessionBean sessionBean = genSessionBean.getSessionBean();

		return reconstructServiceDefinition(project, sessionBean);
	}
	
	/**
	 * Fills dataModel in place. When the type, its compilation unit or its mirror declaration
	 * cannot be found, the model is left unchanged, and Java model failures are logged, not
	 * rethrown.
	 */
	public static void reconstructDataModel(IProject project, GeneratedSessionBean genSessionBean, IDataModel dataModel) {
		if (genSessionBean == null || genSessionBean.getSessionBean() == null) {
			// Program Error!
			IllegalArgumentException iae = new IllegalArgumentException("Program Error: Invalid session bean");
			LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
			return;
		}
		String classname = genSessionBean.getSessionBean().getEjbClass();
		
        IJavaProject javaProject = JavaUtil.getJavaProject(project);
        if (javaProject != null) {
			 try {
				 IType type = javaProject.findType(classname);
				 if (type != null) {
					 ICompilationUnit cu = type.getCompilationUnit();
					 if (cu != null) {
						AnnotationProcessorEnvironment ape = EnvironmentFactory.getEnvironment(cu, javaProject);
				          TypeDeclaration td = ape.getTypeDeclaration(classname);
				          if (td != null) {
				            	// Constructing the element reads all annotations at once; the
				            	// three determine calls below only consult these cached holders.
				            	SessionBeanElement te = new SessionBeanElement(td);
				            	
				            	determineSessionType(dataModel, te);
				            	determineTransactionType(dataModel, te);
				            	determineConcurrency(dataModel, te);
				          }
					 }
				 }
			} catch (JavaModelException e) {
				LoggingService.logException("oracle.eclipse.tools.adf.view", e);
			}
         }					
	}
	
	/**
	 * Only the project is checked here, since getServiceDefinition has already rejected a null
	 * bean. Returns null when the bean's source file cannot be found.
	 */
	private static IServiceDefinition reconstructServiceDefinition(IProject project, SessionBean sessionBean) {
		if (project == null) {
			// Program Error!
			IllegalArgumentException iae = new IllegalArgumentException("Program Error: Invalid session bean");
			LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
			return null;
		}
		
		String classname = sessionBean.getEjbClass();
		IFile beanFile = JavaUtil.getExistingJavaFile(project, classname);
        if (beanFile != null) {
        	IServiceDefinition serviceDefn = ServiceDefinitionFactory.createServiceDefinition();
        	
        	// JPA project name is the name of the project holding the bean file
    		serviceDefn.setJpaProjectName(beanFile.getProject().getName());
    		
    		for (String entityName : EntityUtil.getClassEntityNames(project, classname)) {
            	serviceDefn.addEntityName(entityName);
    		}
    		
    		return serviceDefn;
        } 
        
        return null;
	}
	
	/**
	 * Checks Stateless, then Stateful, then Singleton, and the first one present wins: its flag is
	 * set true and the other two false. With none present, all three properties keep their
	 * previous values.
	 */
	private static void determineSessionType(IDataModel dataModel, SessionBeanElement typeElement) {
		if (typeElement.getStatelessAnnotation().hasAnnotation()) {
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATELESS", true);
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATEFUL", false);
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON", false);
		} else if (typeElement.getStatefulAnnotation().hasAnnotation()) {
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATELESS", false);
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATEFUL", true);
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON", false);
		} else if (typeElement.getSingletonAnnotation().hasAnnotation()) {
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATELESS", false);
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATEFUL", false);
			dataModel.setBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON", true);
		}
	}
	
	/**
	 * Sets the property only when the annotation value equals the BEAN or CONTAINER name exactly;
	 * any other or missing value leaves the property as it was.
	 */
	private static void determineConcurrency(IDataModel dataModel, SessionBeanElement typeElement) {
		ConcurrencyAnnotation ca = typeElement.getConcurrencyAnnotation();
		if (ca.hasAnnotation()) {
			
			if (ca.getValue() != null && ca.getValue().equals(ConcurrencyType.BEAN.toString())) {
				dataModel.setStringProperty("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE", ConcurrencyType.BEAN.toString());
			} 
			if (ca.getValue() != null && ca.getValue().equals(ConcurrencyType.CONTAINER.toString())) {
				dataModel.setStringProperty("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE", ConcurrencyType.CONTAINER.toString());
			}
		}
	}
	
	// Determines transaction type from bean
	private static void determineTransactionType(IDataModel dataModel, SessionBeanElement typeElement) {
		TransactionManagementAnnotation tma = typeElement.getTransactionMgmtAnnotation();
		// The explicit variants apply only to a stateful bean whose methods include
		// commitTransaction, rollbackTransaction and isTransactionDirty. Bean-managed transaction
		// management then gives BEAN_EXPLICIT; otherwise a class-level NotSupported attribute
		// gives CONTAINER_EXPLICIT. A stateful explicit bean matching neither falls through to the
		// implicit choice.
		if (typeElement.getStatefulAnnotation().hasAnnotation() && typeElement.hasExplicitCommit()) {
			// Stateful bean with explicit commits
			if (tma != null && tma.isBean()) {
				dataModel.setStringProperty(
						"IServiceDefinitionDataModelProperties.TRANSACTION_TYPE",
						TransactionType.BEAN_EXPLICIT.toString());
				return;
			}
			TransactionAttributeAnnotation taa = typeElement.getTransactionAttrAnnotation();
			if (taa.isNotSupported()) {
				dataModel.setStringProperty(
						"IServiceDefinitionDataModelProperties.TRANSACTION_TYPE",
						TransactionType.CONTAINER_EXPLICIT.toString());
				return;
			}
		}
		// Example: a stateless bean with bean-managed transaction management gets BEAN_IMPLICIT;
		// one without it gets CONTAINER_IMPLICIT.
		if (tma.isBean()) {
			// Assume TYPE_BEAN_MANAGED_TRANSACTION regardless it is
			// declared in TransactionAttribute
			dataModel.setStringProperty(
					"IServiceDefinitionDataModelProperties.TRANSACTION_TYPE",
					TransactionType.BEAN_IMPLICIT.toString());
		} else {
			// Assume TYPE_CONTAINER_MANAGED_TRANSACTION regardless it is
			// declared in TransactionAttribute
			dataModel.setStringProperty(
					"IServiceDefinitionDataModelProperties.TRANSACTION_TYPE",
					TransactionType.CONTAINER_IMPLICIT.toString());				
		}
	}
	
	   
    /**
     * Marks a session bean found to be generated. Equality and hash code follow the wrapped
     * SessionBean, so two wrappers of the same bean collapse in sets and maps, and wrappers of
     * null are equal to each other.
     */
    public static class GeneratedSessionBean
    {
        public GeneratedSessionBean(final SessionBean sessionBean)
        {
            _sessionBean = sessionBean;
        }

        public SessionBean getSessionBean()
        {
            return _sessionBean;
        }

        private final SessionBean _sessionBean;

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // With a null bean the hash is 31 * 1 + 0 = 31.
            result = prime * result + ((_sessionBean == null) ? 0 : _sessionBean.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            if (!(obj instanceof GeneratedSessionBean))
            {
                return false;
            }
            GeneratedSessionBean other = (GeneratedSessionBean)obj;
            if (_sessionBean == null)
            {
                if (other._sessionBean != null)
                {
                    return false;
                }
            }
            else if (!_sessionBean.equals(other._sessionBean))
            {
                return false;
            }
            return true;
        }

        @Override
        public String toString()
        {
        	if (_sessionBean != null) {
        		return _sessionBean.getEjbClass();
        	}
        	return "<null SessionBean>";
        }
    }
    
    /**
     * Returns the first non-empty design-time id in the file, reading it with the file's own
     * charset. A null or missing file gives null; so does a read failure, after it is logged.
     */
    private static String findServiceDefinitionId(final IFile file)
    {
    	if (file == null || !file.exists()) {
    		return null;
    	}
    	
    	InputStreamReader isReader = null;
    	BufferedReader bufferedReader = null;
    	try {
    		isReader = new InputStreamReader(file.getContents(), file.getCharset());
    		bufferedReader = new BufferedReader(isReader);

    		String line = null;
        	while ( (line = bufferedReader.readLine()) != null) {
        		String id =  extractDesignTimeId(line);
        		if (id != null && !id.isEmpty()) {
        			return id;
        		}
        	}
    	} catch (CoreException ce) {
    		LoggingService.logException("oracle.eclipse.tools.adf.view", ce);
    	} catch (IOException ioe) {
    		LoggingService.logException("oracle.eclipse.tools.adf.view", ioe);
    	} finally {
    		// Closing the BufferedReader already closes the reader it wraps, so the second close
    		// does nothing. Close failures are ignored so they cannot replace the result.
    		try {	
    			if (bufferedReader != null) {
    				bufferedReader.close();
    			}
    			if (isReader != null) {
    				isReader.close();
    			}
    		} catch (IOException e) {
    			// Ignore...
    		}
    	}
        return null;
    }
    
    private static String extractDesignTimeId(String text) {
    	// matches() needs the whole trimmed line to fit the pattern, and group 2 is trimmed again,
    	// so "generated DT_ID=   " yields an empty string, which the caller skips.
    	Matcher matcher = DT_ID_PATTERN.matcher(text.trim());
    	if (matcher.matches()) {
    		// Design time Id is group 2 of the matcher
    		String s = matcher.group(2);
    		if (s != null) {
    			return s.trim();
    		}
    	}
    	return null;
    }
}
