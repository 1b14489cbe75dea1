package oracle.eclipse.tools.adf.view.variables.amx;

import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;

/**
 * Variable for the attributes declared in AMX fragment files.
 * 
 */
public class FragmentAttributeVariable extends Variable {
  private static final long serialVersionUID = 1;
  
  /**
   * The project argument is accepted but not passed to the superclass; every fragment attribute is
   * page scoped and resolvable at page run or compile time.
   */
  private FragmentAttributeVariable(String name, DataType type, ResourceLocation definitionLocation, Project project) {
    super(name, type, SCOPE.PAGE_SCOPE, ResolutionTime.PAGE_RUN_OR_COMPILE, definitionLocation);
  }
  
  
  /**
   * DataType for an attribute declared in a fragment .amxf file whose type is not a fully qualified Java name.
   *
   */
  private static class NonQualifiedAttributeDatatype extends DataType {
    private static final long serialVersionUID = 1;

    /**
     * The null introspector means this type is described only by its name, with no class lookup
     * behind it.
     */
    public NonQualifiedAttributeDatatype(String typeName, Project project) {
      super(null, typeName, project);
    }
    
    /**
     * Both overrides leave the sets empty, so a non-qualified type reports no supertypes or
     * interfaces.
     */
    @Override
    protected void addSuperClassSignatures(Set<String> superClasses) {}
    @Override
    protected void addSuperInterfaceSignatures(Set<String> superClasses) {}
  }
  
  /**
   * Factory method to create a FragmentAttributeVariable instance.
   * 
   * @param name java variable name
   * @param typeName name/signature of the type
   * @param project
   * @param resourceLocation the resource corresponding to the fragment attributes
   * @return FragmentAttributeVariable instance
   */
  public static FragmentAttributeVariable createFragmentAttributeVariable(String name, String typeName, Project project,
                                                                         ResourceLocation resourceLocation) {
    
    // Is it a fully qualified Java name ?
    if (typeName.indexOf(".") != -1 && typeName.indexOf(" ") == -1) {
      // The type stays unspecified when there is no project or the project offers no datatype
      // provider.
      DataType dt = DataType.getUnspecifiedType();
      if (project != null) {
        IDatatypeProvider dtp = project.getAppService(IDatatypeProvider.class);
        if (dtp != null) {
          dt = dtp.getDataType(typeName, null);
        }
      }
      return new FragmentAttributeVariable(name, dt, resourceLocation, project);
    }
    else {
      // Create a new, uncached data type for the non-qualified type name
      NonQualifiedAttributeDatatype dataType = new NonQualifiedAttributeDatatype(typeName, project);
      // The project is deliberately passed as null here, so this is the only branch where the
      // variable is built without it.
      return new FragmentAttributeVariable(name, dataType, resourceLocation, /* project */null);
    }
  }
}
