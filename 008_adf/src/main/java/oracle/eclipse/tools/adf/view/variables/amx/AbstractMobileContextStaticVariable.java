package oracle.eclipse.tools.adf.view.variables.amx;

import oracle.eclipse.tools.common.services.project.Project;

/**
 * The static context variables of mobile pages: deviceScope, securityContext and featureScope,
 * whose fields come from the EL metadata of the mobile application of the project.
 */
public abstract class AbstractMobileContextStaticVariable extends AbstractMobileDeviceAndSecurityContextVariable
{
  private static final long serialVersionUID = 1L;

  public static final String SECURITY_CONTEXT = "securityContext"; //$NON-NLS-1$
  public static final String FEATURE_SCOPE = "featureScope"; //$NON-NLS-1$

  protected AbstractMobileContextStaticVariable(String variableName, Project project)
  {
    super(variableName, new MobileContextVariableDataType(variableName, project));
  }

  /**
   * The data type of a mobile context variable, named like the variable.
   */
  public static class MobileContextVariableDataType extends DeviceAndSecurityContextVariableDataType
  {
    private static final long serialVersionUID = 1L;

    MobileContextVariableDataType(String variableName, Project project)
    {
      super(variableName, project);
    }
  }

  public static class MobileDeviceScopeVariable extends AbstractMobileContextStaticVariable
  {
    private static final long serialVersionUID = 1L;

    public MobileDeviceScopeVariable(Project project)
    {
      super(DEVICE_SCOPE, project);
    }
  }

  public static class MobileSecurityContextVariable extends AbstractMobileContextStaticVariable
  {
    private static final long serialVersionUID = 1L;

    public MobileSecurityContextVariable(Project project)
    {
      super(SECURITY_CONTEXT, project);
    }
  }

  public static class MobileFeatureScopeVariable extends AbstractMobileContextStaticVariable
  {
    private static final long serialVersionUID = 1L;

    public MobileFeatureScopeVariable(Project project)
    {
      super(FEATURE_SCOPE, project);
    }
  }
}
