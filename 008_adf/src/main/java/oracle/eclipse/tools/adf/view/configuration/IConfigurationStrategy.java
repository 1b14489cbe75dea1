package oracle.eclipse.tools.adf.view.configuration;

import com.bea.wlw.template.ITemplateBean;

import oracle.eclipse.tools.adf.view.configuration.template.VelocityTemplateContext;

/**
 * IConfigurationStrategy is the interface to be implemented by the specific configuration strategies. A
 * strategy handles the specific XML merge operations necessary to perform a given modification to a
 * supported configuration file.
 * 
*/
public interface IConfigurationStrategy
{
  /**
   * Creates a variable bean with the necessary contextual information to support file and project
   * name variable resolution.
   * 
   * @param context
   *        the template context being populated by this bean
   */
  public ITemplateBean createTemplateBean(VelocityTemplateContext context);

}
