package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

/**
 * Information about a class field.
 */
class FieldInfo implements Comparable<Object> {

    /** Field or method name */
    public String name;
    /** Field type; defaults to string */
    public String type = "java.lang.String";
    /** The class that declares or inherits this field */
    public String declaringClassName;
    /**
     * Modifiers for a field or a method. Zero value is the default.
     * 
     * @see java.lang.reflect.Modifier
     */
    public int modifiers = 0;

    private Object javaMember;
    private String toString;

    public final String getName() {
        return this.name;
    }

    /**
     * Ordering uses name then type joined by a space; a non-FieldInfo argument always sorts after
     * this one.
     */
    public int compareTo(Object o) {
        if (o instanceof FieldInfo) {
            FieldInfo other = (FieldInfo) o;
            return (this.name + ' ' + this.type).compareTo( other.name + ' '
                + other.type);
        } else {
            return -1;
        }
    }

    public final String toString() {
        // The string is computed once and cached, so later changes to name or type affect neither
        // equality nor hashing.
        if (this.toString == null) {
            return this.toString = computeToString();
        } else {
            return this.toString;
        }
    }

    /**
     * Computes the string that is cached and returned by toString().
     */
    protected String computeToString() {
        return getClass().getName() + " - " + this.name + " : " + this.type;
    }

    public final boolean equals(Object o) {
        // Equality and hashing both go through toString, so the runtime class name takes part and
        // a MethodInfo never equals a plain FieldInfo with the same name.
        return (o instanceof FieldInfo && toString().equals(o.toString()));
    }

    public final int hashCode() {
        return toString().hashCode();
    }

    /**
     * Creates a field data structure.
     * 
     * @param javaMember
     *            Java element for the field
     * @param type
     *            field type
     * @param declaringClassName
     *            name of the declaring class (this class may be a sub class)
     * @param name
     *            field name
     * @param modifiers
     *            field modifiers
     */
    FieldInfo(Object javaMember, String declaringClassName, String name,
        String type, int modifiers) {
        this.javaMember = javaMember;
        this.declaringClassName = declaringClassName;
        this.name = name;
        this.type = type;
        this.modifiers = modifiers;
    }

    Object getJavaMember() {
        return this.javaMember;
    }
}
