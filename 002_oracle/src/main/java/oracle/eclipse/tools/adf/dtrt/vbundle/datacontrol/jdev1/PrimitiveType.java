package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collection;

/**
 * Implementation of a primitive class: boolean, byte, char, short, int, long,
 * float, double, and void. This class also represents the
 * <code>null type</code>.
 * 
 *
 */
enum PrimitiveType implements JavaClass {
	
	BOOLEAN("boolean"), //$NON-NLS-1$
	BYTE("byte"), //$NON-NLS-1$
	CHAR("char"), //$NON-NLS-1$
	SHORT("short"), //$NON-NLS-1$
	INT("int"), //$NON-NLS-1$
	LONG("long"), //$NON-NLS-1$
	FLOAT("float"), //$NON-NLS-1$
	DOUBLE("double"), //$NON-NLS-1$
	/**
	 * NULL stands for the null type, so lookups by the name "null" resolve as primitive too.
	 */
	NULL("null"), //$NON-NLS-1$
	VOID("void"); //$NON-NLS-1$


	/**
	 * If the given type name is a primitive type, returns the corresponding
	 * type object. Note that this method is case sensitive, i.e. type names
	 * should be the lower case names as used in Java language definition.
	 * 
	 * @param type type name to test
	 * @return primitive type or <code>null</code> if the type is not primitive
	 */
	static PrimitiveType getPrimitiveType(String type) {
		// Matching is an exact, case-sensitive name comparison over all constants, VOID and NULL
		// included.
		for (PrimitiveType primitiveType : values()) {
			if (primitiveType.getName().equals(type)) {
				return primitiveType;
			}
		}
		return null;
	}
	
	private String name;

	PrimitiveType(String name) {
		this.name = name;
	}

	String getName() {
		return this.name;
	}

	/**
	 * Does this class represent and interface? This method always returns
	 * <code>false</code> since a primitive class is not an interface.
	 */
	public boolean isInterface() {
		return false;
	}

	/**
	 * @return null
	 */
	public Object getTypeParameter(String name) {
		return null;
	}

	/**
	 * @return false
	 */
	public boolean isEnum() {
		return false;
	}
	
	/**
	 * @return null
	 */
	public JavaAnnotation getAnnotation(JavaClass classModel) {
		return null;
	}

	/**
	 * @return null
	 */
	public Collection<JavaAnnotation> getAnnotations() {
		// This returns null rather than an empty collection, so callers must check before
		// iterating.
		return null;
	}

}
