/*
 * Extends the field record with a parameter list and the owning project; the inherited type field
 * holds the return type. Ordering and the cached string both take the parameters into account, so
 * overloads that share a name and return type stay distinct under equals and hashCode.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.List;

/**
 * Information about a class method.
 */
class MethodInfo extends FieldInfo {

  private Project project;
  public List<?> parameters;

  public int compareTo(Object o) {
    int s = super.compareTo(o);
    if (s == 0) {
      if (o instanceof MethodInfo) {
        MethodInfo other = (MethodInfo) o;
        // Only reached when name and type tie. Equal lists give 0; otherwise the result is the
        // difference in size, so three parameters against one gives 2, and two different lists of
        // the same size give 0.
        return this.parameters.equals(other.parameters) ? 0
                                                        : this.parameters.size() -
                                                          other.parameters.size();
      } else {
        return -1;
      }
    }
    return s;
  }

  protected String computeToString() {
    StringBuilder sb = new StringBuilder(super.computeToString());
    // Null or empty parameters add nothing; parameters a and b yield the base string followed by "
    // :  - a - b".
    if (this.parameters != null && !this.parameters.isEmpty()) {
      sb.append(" : ");
      for (Object parameter : parameters)
        sb.append(" - ").append(parameter);
    }
    return sb.toString();
  }

  MethodInfo(Project project, Object javaMember,
             String declaringTypeName, String name,
             String returnTypeName, int modifiers,
             List<?> parameterList) {
    super(javaMember, declaringTypeName, name, returnTypeName, modifiers);
    this.project = project;
    this.parameters = parameterList;
  }

  /**
   * The copy shares the same parameters list object rather than building a new one.
   */
  MethodInfo(MethodInfo methodInfo) {
    super(methodInfo.getJavaMember(), methodInfo.declaringClassName,
          methodInfo.name, methodInfo.type, methodInfo.modifiers);
    this.project = methodInfo.project;
    this.parameters = methodInfo.parameters;
  }

  final Project getProject() {
    return this.project;
  }

}
