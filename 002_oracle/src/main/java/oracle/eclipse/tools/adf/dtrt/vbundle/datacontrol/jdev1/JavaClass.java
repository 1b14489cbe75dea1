package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collection;

/**
 * Representation of Java class items (class, annotation type, and enum) for engines
 * in JDev-facing processing.
 * 
 *
 */
interface JavaClass {
	
	
	/**
	 * Does this class represent and interface?
	 */
	boolean isInterface();
	
	
	/**
	 * Is this class derived from <code>java.lang.Enum</code>.
	 */
	boolean isEnum();
	
	/**
	 * Gets a specified type parameter declared in this class.
	 * 
	 * @param name Name of the type parameter
	 * 
	 * @return Java node for the type parameter
	 */
	Object getTypeParameter(String name);
	
	
	/**
	 * Returns this element's annotation of the given annotation type.
	 * 
	 * @param classModel the model of the annotation type to get
	 * 
	 * @return the annotation
	 */
	JavaAnnotation getAnnotation(JavaClass classModel);
	
	/**
	 * Get annotations on this element.
	 * 
	 * @return annotations of this element
	 */
	Collection<JavaAnnotation> getAnnotations();
	

}
