/*
 * Builds the three scope variables (application, view and page flow) from a parsed config
 * document. Each variable is backed by its own data type, and that type's fields are the managed
 * beans declared for the scope. fromBeanElement creates all three variables first. It then scans
 * only the direct children of the root element. For each managed-bean with exactly one name, class
 * and scope element, it resolves the class through the project's datatype provider and adds a
 * field to the matching scope's data type. The returned list holds the three variables in the
 * order application, view, page flow, even when no beans are found.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.variables.AdfControllerExternalVariable;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Scope variables (applicationScope, viewScope, pageFlowScope) whose fields are the declared managed beans.
 * 
 */
public class MobileAdfcConfigScopeVariable extends ExternalVariable {
  private static final long serialVersionUID = 1;

  /**
   * These strings serve both as the variable names and as the type names of the per-scope data
   * types built in fromBeanElement.
   */
  static final String APPLICATION_SCOPE_VAR_NAME = "applicationScope";
  static final String VIEW_SCOPE_VAR_NAME = "viewScope";
  static final String PAGEFLOW_SCOPE_VAR_NAME = "pageFlowScope";
  
  protected MobileAdfcConfigScopeVariable(String name, DataType type, SCOPE scope, ResolutionTime resolutionTime,
                                          ResourceLocation location) {
    super(name, type, scope, resolutionTime, location);
  }

  /**
   * Create the scope variables and add a field to them for each &lt;managed-bean&gt; declared in the provided IDOMElement
   * 
   * @param project
   * @param rootElement
   * @param file
   * @return the application, view and page flow scope variables
   */
  public static List<MobileAdfcConfigScopeVariable> fromBeanElement(Project project, IDOMElement rootElement, IFile file) {

    NodeList rootChildren = rootElement.getChildNodes();

    List<MobileAdfcConfigScopeVariable> vars = new ArrayList<MobileAdfcConfigScopeVariable>();

    // Each scope gets a fresh data type on every call, so a field added below shows up only under
    // its own scope variable.
    MobileAdfcConfigScopeVariableDataType appScopeVarDt = new MobileAdfcConfigScopeVariableDataType(null, APPLICATION_SCOPE_VAR_NAME, project);
    MobileAdfcConfigScopeVariableDataType viewScopeVarDt = new MobileAdfcConfigScopeVariableDataType(null, VIEW_SCOPE_VAR_NAME, project);
    MobileAdfcConfigScopeVariableDataType pageFlowScopeVarDt = new MobileAdfcConfigScopeVariableDataType(null, PAGEFLOW_SCOPE_VAR_NAME, project);
    MobileAdfcConfigScopeVariable appScopeVar = new MobileAdfcConfigScopeVariable(APPLICATION_SCOPE_VAR_NAME, appScopeVarDt, SCOPE.APPLICATION_SCOPE,
                                                                                  ResolutionTime.PAGE_RUN_OR_COMPILE, new ResourceLocation(file, null));
    MobileAdfcConfigScopeVariable viewScopeVar = new MobileAdfcConfigScopeVariable(VIEW_SCOPE_VAR_NAME, viewScopeVarDt, SCOPE.VIEW_SCOPE,
                                                                                   ResolutionTime.PAGE_RUN_OR_COMPILE, new ResourceLocation(file, null));
    // pageFlowScope is registered under SCOPE.ADF_PAGE_SCOPE. All three locations point at the
    // whole file with a null range, not at any bean element.
    MobileAdfcConfigScopeVariable pageFlowScopeVar = new MobileAdfcConfigScopeVariable(PAGEFLOW_SCOPE_VAR_NAME, pageFlowScopeVarDt,
                                                                                       SCOPE.ADF_PAGE_SCOPE, ResolutionTime.PAGE_RUN_OR_COMPILE,
                                                                                       new ResourceLocation(file, null));
    vars.add(appScopeVar);
    vars.add(viewScopeVar);
    vars.add(pageFlowScopeVar);
    // With no child list, the three variables are still returned, just without fields.
    if (rootChildren != null) {
      int size = rootChildren.getLength();
      for (int i = 0; i < size; i++) {
        Node child = rootChildren.item(i);
        // Only direct children of the root are examined, so managed-bean elements nested deeper
        // are not picked up.
        if (child instanceof IDOMElement && child.getLocalName().equals("managed-bean")) {

          IDOMElement beanElement = (IDOMElement)child;
          // getElementsByTagName searches all descendants. A bean with zero name elements, or with
          // more than one, is skipped entirely.
          NodeList nameNodes = beanElement.getElementsByTagName("managed-bean-name");
          if (nameNodes.getLength() == 1) {
            String name = AdfControllerExternalVariable.getNodeText(nameNodes.item(0));
            NodeList classNodes = beanElement.getElementsByTagName("managed-bean-class");
            if (classNodes.getLength() == 1) {
              String className = AdfControllerExternalVariable.getNodeText(classNodes.item(0));
              // Falls back to the unspecified type when the project has no datatype provider.
              // project is dereferenced unconditionally here, so it must be non-null whenever a
              // bean reaches this point.
              DataType dt = DataType.getUnspecifiedType();
              IDatatypeProvider dtp = project.getAppService(IDatatypeProvider.class);
              if (dtp != null) {
                dt = dtp.getDataType(className, null);
              }
              // A bean without exactly one scope element, or whose scope text is not exactly
              // application, pageFlow or view (for example request), has its class resolved but is
              // added to no variable.
              NodeList scopeNodes = beanElement.getElementsByTagName("managed-bean-scope");
              if (scopeNodes.getLength() == 1) {
                String scope = AdfControllerExternalVariable.getNodeText(scopeNodes.item(0));
                if ("application".equals(scope)) {
                  appScopeVarDt.addNewField(name, dt);
                }
                else if ("pageFlow".equals(scope)) {
                  pageFlowScopeVarDt.addNewField(name, dt);
                }
                else if ("view".equals(scope)) {
                  viewScopeVarDt.addNewField(name, dt);
                }
              }
            }
          }
        }
      }
      return vars;
    }
    else {
      return vars;
    }
  }

  /**
   * Data type whose fields are filled in by fromBeanElement. It declares no superclasses or
   * superinterfaces, so its signature sets stay empty.
   */
  private static class MobileAdfcConfigScopeVariableDataType extends DataType {
    private static final long serialVersionUID = 1;

    public MobileAdfcConfigScopeVariableDataType(IDataTypeIntrospector introspector, String typeName, Project project) {
      super(introspector, typeName, project);
    }
    
    /**
     * Reports that instances of this type never need unloading.
     */
    @Override
    public boolean isNecessaryToUnload() {
      return false;
    }
    
    private void addNewField(String fieldName, DataType dt) {
      addField(new Field(fieldName, dt));
    }

    @Override
    protected void addSuperClassSignatures(Set<String> superClasses) { }

    @Override
    protected void addSuperInterfaceSignatures(Set<String> superClasses) { }
  }
}
