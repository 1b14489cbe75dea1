package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * Utility methods on engine data structures; they are shared by multiple
 * engines but not part of Java reflection API.
 */
final class EngineUtils implements EngineConstants {

    /**
     * Is given type a complex type? A complex type is any Java class that is
     * not a primitive type and does not belong to these packages:
     * <ul>
     * <li><code>java.lang</code></li>
     * <li><code>java.sql</code></li>
     * <li><code>java.math</code></li>
     * <li><code>java.util</code></li>
     * </ul>
     * 
     * @param type
     *            fully qualified name of a type
     * @return true if the class is a complex type else false
     */
    public static boolean isComplex(String type) {
        if (type == null) {
            return false;
        }

        if (DTRTUtil.isEmpty(type)) {
            return false;
        }
                
        else {

            // Types that are not primitive and not in one of the "simple"
            // packages are complex.
            if(!Project.isPrimitive(type)) {
                String pack = getPackage(type);
            
                if (pack == null
                    || "java.lang".equals(pack) 
                    || "java.math".equals(pack) 
                    || "java.sql".equals(pack)
                    || "java.util".equals(pack)) {
                    return false;
                }
                else {
                    return true;
                }

            } else {
                return false; // Type is primitive
            }
        }
    }

    /**
     * Is the given type a collection type? Array types are not reported as
     * collection types.
     * 
     * @param jm
     *            Java node manager (IDE object)
     * @param type
     *            type to be tested
     * @return true if the type is a collection type else false
     */
    public static boolean isCollection(JavaManager jm, String type) {
        // The cast requires the manager to be a Project; any other JavaManager subclass fails here
        // with ClassCastException.
        Project project = (Project) jm;

        if (!project.isArray(type) && project.isCollection(type)) {
            return true;
        }

        return false;
    }

    /**
     * Is the given type an array type?
     * 
     * @param type
     *            type to be tested
     * @return true if the type is an array else false
     */
    public static boolean isArray(String type) {
        // Index zero is excluded, so a name starting with '[' is not reported as an array; "int[]"
        // is.
        if (type.indexOf('[') > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets short name of a Java class name. If the given class name contains a
     * package, returns just the name. This method also handles generic types by
     * ensuring they are returned in their short format.
     * 
     * @param name
     *            class name (possibly with generic types)
     * @return short form of the input name
     */
    public static String getShortName(String name) {

        // Check null
        if (name == null) {
            return null;
        }

        String genericsType = null;

        // Find generic type.
        // Assuming that there is not more than one level of generics
        int genericsIndex = name.indexOf('<');

        // Strip the package from the generic type
        if (genericsIndex > 0) {
            // Extract generic type name.
            String genericsClass = name.substring(genericsIndex + 1, name
                .length() - 1);

            // Get short name of each generic component
            StringBuilder genericsBuilder = new StringBuilder();
            int depth = 0;
            int start = 0;
            for (int i = 0; i <= genericsClass.length(); i++) {
                char c = i < genericsClass.length() ? genericsClass.charAt(i) : ',';
                if (c == '<') {
                    depth++;
                } else if (c == '>') {
                    depth--;
                } else if (c == ',' && depth == 0) {
                    if (start > 0) {
                        genericsBuilder.append(',');
                    }
                    genericsBuilder.append(getShortName(genericsClass.substring(start, i)));
                    start = i + 1;
                }
            }
            genericsType = genericsBuilder.toString();

            // Get main type part from generic type
            name = name.substring(0, genericsIndex);
        }

        // Strip the package from the name
        String shortName = name;
        // A name with no dot is already short and is returned unchanged.
        int onLast = name.lastIndexOf('.');
        if (onLast >= 0) {
            shortName = name.substring(onLast + 1);
        }

        // Add short generic part to the type name if present
        if (genericsIndex >= 0) {
            shortName = shortName + '<' + genericsType + '>';
        }

        return shortName;
    }

    /**
     * Extracts generic component class name from a collection type
     * (<code>Collection&lt;Integer&gt;</code> becomes <code>Integer</code>).
     * Returns <code>null</code> if the type does not have generics information,
     * and the input string if the generic part is not closed.
     * 
     * @param type
     *            possibly generic type
     * @return generic component type, the input, or <code>null</code>
     */
    public static String getGenericCollectionType(String type) {
        int genIndex = type.indexOf('<');
        // With no '<' past index zero the result is null; with '<' but no later '>' the whole
        // input comes back.
        if (genIndex > 0) {
            int lastGen = type.lastIndexOf('>');
            if (lastGen > genIndex) {
                // For "Map<K,V>" this returns "K,V", since only the outermost brackets are
                // removed.
                return type.substring(genIndex + 1, lastGen);
            } else {
                return type;
            }
        } else {
            return null;
        }
    }

    /**
     * Get Java node by name.
     * 
     * @param project
     *            used to find bean classes
     * @param beanName
     *            (qualified) name of the bean
     * @return node for the Java class if it is available in the project
     */
    public static Object getJavaNode(Project project, String beanName) {
        return project.getClass(beanName);
    }

    private EngineUtils() {
        // nop
    }

    /**
     * Gets package containing the given class.
     * 
     * @param type
     *            class name (possibly with generic types)
     * @return package name; empty string if the class is in the default package
     */
    private static String getPackage(String type) {

        // Check null
        if (type == null) {
            return "";
        }

        // Find generic type.
        // Assuming that there is not more than one level of generics
        int genericsIndex = type.indexOf('<');

        // Strip the generic part from the type
        String pack = type;
        if (genericsIndex > 0) {
            // Trim the generic part.
            pack = type.substring(0, genericsIndex - 1);
        }

        // Get package name
        int onLast = pack.lastIndexOf('.');
        if (onLast >= 0) {
            pack = pack.substring(0, onLast);
        } else {
            // A name with no dot gives the empty package; isComplex treats that as not simple, so
            // default-package classes count as complex.
            pack = "";
        }

        return pack;
    }

}
