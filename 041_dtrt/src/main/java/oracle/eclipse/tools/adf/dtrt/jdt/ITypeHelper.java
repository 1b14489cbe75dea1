package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Reads Java types, caching the type hierarchies and the resolved names until it is reset.
 */
public interface ITypeHelper {

	IType findType(IJavaProject javaProject, String className) throws JavaModelException;

	IType findType(IProject project, String className) throws JavaModelException;

	/**
	 * @return the type named in the compilation unit (simple names resolved through its imports).
	 */
	IType findType(ICompilationUnit compilationUnit, String className) throws JavaModelException;

	/**
	 * @return the methods of the type (and of its super types) selected by the filters.
	 */
	List<? extends IMethod> getMethods(IType type, boolean includeSuperTypes, IMemberFilter[] filters)
			throws JavaModelException;

	List<? extends IField> getFields(IType type, boolean includeSuperTypes, IMemberFilter[] filters)
			throws JavaModelException;

	/**
	 * @return the annotation of the element with the qualified name, also looked for on the
	 *         overridden or super elements when inherited is <code>true</code>.
	 */
	IAnnotation getAnnotation(IAnnotatable element, boolean inherited, String annotationName) throws JavaModelException;

	IType getAnnotationType(IAnnotation annotation) throws JavaModelException;

	AnnotationMemberValue getAnnotationMemberValue(IAnnotation annotation, String memberName) throws JavaModelException;

	/**
	 * @return the type of a field, of a local variable, or the return type of a method.
	 */
	TypeInfo getTypeInfo(IJavaElement element) throws JavaModelException;

	/**
	 * @return <code>true</code> if the second type is the first one or a sub type of it.
	 */
	boolean isAssignableFrom(IType type, IType subType) throws JavaModelException;

	boolean isCollectionOrMap(IType type) throws JavaModelException;

	/**
	 * @return the compilation unit of the Java file.
	 */
	ICompilationUnit getCompilationUnit(IFile javaFile, boolean workingCopy) throws JavaModelException;

	/**
	 * Drops the cached information.
	 */
	void reset();

	/**
	 * Drops the cached information of the type.
	 * 
	 * @return <code>true</code> if there was some.
	 */
	boolean reset(IType type);
}
