package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Map;

/**
 * Java element annotation.
 *
 */
class JavaAnnotation {
	
	private Project project;
	private Object annotationObject;
	
	JavaAnnotation(Project project, Object annotationObject) {
		this.project = project;
		this.annotationObject = annotationObject;
	}
	
	/**
	 * Get annotation type's qualified name.
	 * 
	 * @return fully qualifed name of this annotation's type
	 */
	String getQualifiedName() {
		// Each call is handed to the project with the wrapped annotation object; this class stores
		// no results itself.
		return project.getAnnotationFullyQualifiedName(annotationObject);
	}
	
	/**
	 * Get value of the annotation attribute.
	 * 
	 * @param attrName attribute name
	 * @return value of the attribute
	 */
	Object getValue(String attrName) {
		return project.getAnnotationAttributeValue(
			this.annotationObject, attrName);
	}

	/**
	 * Get value map of every attribute in the annotation.
	 * 
	 * @return annotation valu map
	 */
	public Map<String,?> getComponents() {
		return project.getJavaAnnotationAttributeValueMap(annotationObject);
	}

}
