package oracle.eclipse.tools.weblogic.ejb.apt;

import com.bea.wls.ejbgen.GeneratedFileInfo;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.Messager;
import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.AnnotationType;
import com.sun.mirror.util.SourcePosition;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import weblogic.ejbgen.CmpField;
import weblogic.ejbgen.Constants;
import weblogic.ejbgen.Entity;
import weblogic.ejbgen.FileGeneration;
import weblogic.ejbgen.JarSettings;
import weblogic.ejbgen.JndiName;
import weblogic.ejbgen.LocalMethod;
import weblogic.ejbgen.MessageDriven;
import weblogic.ejbgen.RemoteMethod;
import weblogic.ejbgen.Session;

/**
 * Checks various WLS-isms that leads to bad results.
 * 
 * 
 */
public class EJBChecker {

    private GeneratedFileInfo m_fileInfo;

	public enum CheckResult {
			CLEAN,
	        WARNINGS,
	        ERRORS
	}
	/**
	 * @return the fileInfo
	 */
	public GeneratedFileInfo getFileInfo() {
		return m_fileInfo;
	}

	private CheckResult m_result;
	/**
	 * Check for possible configuration errors.
	 * 
	 * @param td the declaration to check
	 * @param env the processor environment used for reporting
	 * @return the worst result recorded during the check
	 */
	public CheckResult check( TypeDeclaration td, AnnotationProcessorEnvironment env  ) {
		// The result is reset before each check, so one instance can be reused across
		// declarations, but not concurrently.
		m_result = CheckResult.CLEAN;
		checkForDiagnosticErrors(td, env);
		return m_result;
	}
	
	private void checkForDiagnosticErrors(TypeDeclaration td, AnnotationProcessorEnvironment env)
	{
		Messager m = env.getMessager();
		// Interface exposure is checked for every declaration before the bean-kind specific
		// checks. A type carrying more than one bean annotation runs each matching validation.
		validateMethodInterfaceExposure(td, m);
		
		Annotation ejbTypeAnn = td.getAnnotation(Entity.class);
		if (ejbTypeAnn != null) 
			validateEntityBean(td, m);

		ejbTypeAnn = td.getAnnotation(Session.class);
		if (ejbTypeAnn != null) 
			validateSessionBean(td, m);

		ejbTypeAnn = td.getAnnotation(MessageDriven.class);
		if (ejbTypeAnn != null) 
			validateMessageDrivenBean(td, m);
	}
		
	private void validateEJBCreate(TypeDeclaration td, Messager m, boolean requirePostCreate) 
	{
		// check that ejbCreate() is defined
		boolean hasEJBCreate = false;
		// When post-create is not required, it counts as already found, so only ejbCreate decides
		// the warning.
		boolean hasEJBPostCreate = !requirePostCreate;
		for (MethodDeclaration method : td.getMethods()) 
		{
			if (!hasEJBCreate && method.getSimpleName().equals("ejbCreate"))
				hasEJBCreate = true;
			if (!hasEJBPostCreate && method.getSimpleName().equals("ejbPostCreate"))
				hasEJBPostCreate = true;
			// The scan stops early once both names are seen. Matching is by simple name only, so
			// any overload counts.
			if (hasEJBCreate && hasEJBPostCreate)
				break;
		}
		// This warning does not change m_result, so check still returns CLEAN if nothing else was
		// recorded.
		if (!hasEJBCreate || !hasEJBPostCreate) {
			m.printWarning(td.getPosition(), 
					requirePostCreate ? EJBCheckerResources.ejbCreateAndPostCreate : EJBCheckerResources.ejbCreate);
		}
	}

	private void validateMethodInterfaceExposure(TypeDeclaration td, Messager m) 
	{
		// verify that if remote or local methods are defined, 
		// the associated interface is made available.
		boolean generateRemote = hasAnnotationAttributeValue(td, 
				FileGeneration.class.getName(), 
				"remoteClass", 
				Constants.Bool.TRUE.toString(),
				m);
		boolean generateLocal = hasAnnotationAttributeValue(td, 
				FileGeneration.class.getName(), 
				"localClass", 
				Constants.Bool.TRUE.toString(),
				m);
		Collection<? extends MethodDeclaration> methods = td.getMethods();
		boolean hasRemoteMethod = false, hasLocalMethod = false;
		for (MethodDeclaration method : methods) {
			// Once a flag is set it is not recomputed, so one annotated method is enough for each
			// kind.
			if (!hasRemoteMethod) {
				hasRemoteMethod = (getAnnotation(RemoteMethod.class.getName(), method) != null);
			}
			if (!hasLocalMethod) {
				hasLocalMethod = (getAnnotation(LocalMethod.class.getName(), method) != null);
			}
		}
		// Warn when remote methods exist but no remote JNDI name is set explicitly.
		if (hasRemoteMethod && null == getAnnotationAttributeValue(getAnnotation(
				JndiName.class.getName(), td), 
				"remote", 
				m)) 
		{
			setResult(CheckResult.WARNINGS);
			m.printWarning(td.getPosition(), EJBCheckerResources.noRemoteJNDI);
		}
		// A missing or non-TRUE remoteClass setting counts as not generating the interface.
		if (!generateRemote && hasRemoteMethod) {
			// remote methods (@RemoteMethod) defined but no Remote interface
			setResult(CheckResult.WARNINGS);
			m.printWarning(td.getPosition(), EJBCheckerResources.noRemoteIface);
		}
		if (hasLocalMethod && null == getAnnotationAttributeValue(getAnnotation(
				JndiName.class.getName(), td), 
				"local", 
				m)) 
		{
			setResult(CheckResult.WARNINGS);
			m.printWarning(td.getPosition(), EJBCheckerResources.noLocalJNDI);
		}
		if (!generateLocal && hasLocalMethod) {
			// local methods (@LocalMethod) defined but no Local interface
			setResult(CheckResult.WARNINGS);
			m.printWarning(td.getPosition(), EJBCheckerResources.noLocalIface);
		}
	}
	
	/**
	 * Any JarSettings annotation causes the warning, whatever its attributes are.
	 */
	private void validateJarSettings(TypeDeclaration td, Messager m) 
	{
		// issue a warning only if JarSettings defined
		if (null != td.getAnnotation(JarSettings.class))
			m.printWarning(td.getPosition(), EJBCheckerResources.jarSettings);
	}

	private void validateFileGenerationSettings(TypeDeclaration td, Messager m) 
	{
		// first check for a valid configuration
		boolean generateRemote = hasAnnotationAttributeValue(td, 
				FileGeneration.class.getName(), 
				"remoteClass", 
				Constants.Bool.TRUE.toString(),
				m);
		boolean generateRemoteHome = hasAnnotationAttributeValue(td, 
				FileGeneration.class.getName(), 
				"remoteHome", 
				Constants.Bool.TRUE.toString(),
				m);
		// A remote interface without a remote home is reported as an error.
		if (generateRemote && !generateRemoteHome) {
			setResult(CheckResult.ERRORS);
			m.printError(td.getPosition(), EJBCheckerResources.remoteMustMatch);

		}
	}
	
	/**
	 * Once the result is ERRORS it stays there unless CLEAN is passed, so a later WARNINGS cannot
	 * downgrade it; CLEAN always resets, which is how check starts each run. Passing ERRORS over
	 * WARNINGS or CLEAN always takes effect.
	 */
	private void setResult( CheckResult result ) {
		if (m_result != CheckResult.ERRORS || result == CheckResult.CLEAN)
			m_result = result;
	}
	private void validateMessageDrivenBean(TypeDeclaration td, Messager m) 
	{
		validateJarSettings(td, m);
		validateFileGenerationSettings(td, m);
	}
	
	private void validateSessionBean(TypeDeclaration td, Messager m) 
	{
		validateJarSettings(td, m);
		validateFileGenerationSettings(td, m);
		validateEJBCreate(td, m, false);
	}
	
	/**
	 * Annotations are matched by qualified type name. Mirrors whose type or declaration cannot be
	 * resolved yield a null name and are skipped. The first match wins.
	 */
	private AnnotationMirror getAnnotation(String annotation, Declaration annotatedElement) {
		AnnotationMirror result = null;
		
		Collection<AnnotationMirror> annotations = annotatedElement.getAnnotationMirrors();
		String qualifiedTypeName;
		for (AnnotationMirror ann : annotations) {
			qualifiedTypeName = getAnnotationQualifiedTypeName(ann);
			if ((null != qualifiedTypeName) && qualifiedTypeName.equals(annotation)) {
				result = ann;
				break;
			}
		}
		return result;
	}

	/**
	 * @param ann
	 * @return the qualified type name corresponding to the specified annotation
	 */
	private String getAnnotationQualifiedTypeName(AnnotationMirror ann) 
	{
		if (null != ann) {
			AnnotationType type = ann.getAnnotationType();
			if (null != type) {
				AnnotationTypeDeclaration decl = type.getDeclaration();	
				if (null != decl) {
					 return decl.getQualifiedName();
				}
			}
		}
		return null;
	}

	/**
	 * @param ann the annotation mirror to check for
	 * @param attribute the name of the attribute returns null if the annotation does not contain that attribute value
	 * @param m the messager used to report errors
	 * @return the value of the corresponding attribute
	 */
	private Object getAnnotationAttributeValue(AnnotationMirror ann, String attribute, Messager m) {
		// Returns null when the mirror is null, when the attribute is not set explicitly, or when
		// reading the values fails.
		Object result = null;
		if (ann != null) {
			Map<AnnotationTypeElementDeclaration, AnnotationValue> annMap = null;
			// A NullPointerException from getElementValues is turned into a reported error at the
			// annotation's position, and the attribute is treated as absent.
			try {
                annMap = ann.getElementValues();
            } 
            catch (NullPointerException npe) {
                m.printError(ann.getPosition(), EJBCheckerResources.errorGettingElementValues);
                return null;
            }
			if (annMap != null) {
				for (Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue> entry : annMap.entrySet()) {
					AnnotationTypeElementDeclaration key = entry.getKey();
					// Matching is by the attribute's simple name. Attributes left at their
					// declared default are not in the element value map, so they read as null
					// here.
					if (attribute.equals(key.getSimpleName())) {
						AnnotationValue annValue = entry.getValue();
						result = annValue.getValue();
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Find the named annotation and the specified attribute in the annotatedElement<br>
	 * and match its value against the given value string; a null value never matches
	 * 
	 * @param annotatedElement
	 * @param annotation
	 * @param attribute
	 * @param value
	 * @param m
	 * @return <code>true</code> if the specified value matches the named annotation and the named attribute
	 */
	private boolean hasAnnotationAttributeValue(
			Declaration annotatedElement, String annotation, String attribute, 
			String value, Messager m) {
		boolean result = false;
		AnnotationMirror ann = getAnnotation(annotation, annotatedElement);
		if (ann != null) {
			Object annValue = getAnnotationAttributeValue(ann, attribute, m);
			// A null expected value never matches, so calling this with null only reports whether
			// the annotation is present, and always yields false.
			if ((value != null) && (annValue != null)) {
				// The match compares the value's toString form, so an enum constant such as
				// Constants.Bool.TRUE matches the string produced by TRUE.toString().
				if (value.equals(annValue.toString())) {
					result = true;
				}
			}
		}
		return result;
	}

	@SuppressWarnings("unused")
    private void validateEntityMethods(SourcePosition classPosition, Collection<? extends MethodDeclaration> methods, Messager m) 
	{
		boolean hasPKField = false;
		// The loop stops at the first method whose CmpField marks it as the primary key. An empty
		// collection always produces the error.
		for (MethodDeclaration method : methods) {
			// check that one of the fields is marked as primkey-field
			if (hasAnnotationAttributeValue(method, 
					CmpField.class.getName(), 
					"primkeyField", 
					Constants.Bool.TRUE.toString(),
					m)) 
			{
				hasPKField = true;
				break;
			}
		}
		if (!hasPKField) {
			setResult(CheckResult.ERRORS);
			m.printError(classPosition, EJBCheckerResources.noPK);
		}
	}
	
	private void validateEntityBean(TypeDeclaration td, Messager m) {
		validateJarSettings(td, m);
		validateFileGenerationSettings(td, m);
		validateEJBCreate(td, m, true);
	}
		
}
