package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.ADFArtifactsPathService;
import oracle.eclipse.tools.adf.controller.model.internal.ViewPageValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;
import org.eclipse.sapphire.workspace.ProjectRelativePath;

/**
 * Interface IViewComponent 
 */
public interface IViewComponent extends Element {
  /**
   * Interface fields initialize in textual order, so TYPE must stay above every property
   * declaration that passes it in; moved below them, those properties would be built with a null
   * type.
   */
  ElementType TYPE = new ElementType(IViewComponent.class);

  
  // *** Page ***

  
  /**
   * Property Page.
   * 
   * Filename of a physical JSF page or page fragment. 
   */
  
  @Type(base=Path.class)
  @XmlBinding(path="page")  
  @Label(standard="page")
  @ProjectRelativePath
  @ValidFileSystemResourceType( FileSystemResourceType.FILE )
  @Services(
      value={
        @Service(impl=ViewPageValidator.class),
        @Service(impl=ADFArtifactsPathService.class)
      }
    )
  @FileExtensions( expr="jsp, jspx, jsf" )
  @Documentation
  (
    content = 
    "Filename of a physical JSF page or page fragment. " +
    ""
  )
  ValueProperty PROP_PAGE = new ValueProperty(TYPE, "Page");

  /**
   * The value is a project-relative Path, stored in the page element. It must name a file ending
   * in jsp, jspx or jsf. It is checked by ViewPageValidator, and path handling comes from
   * ADFArtifactsPathService.
   */
  Value<Path> getPage();
  /**
   * This form takes the path as text, and the Path overload below takes it already parsed; both
   * set the same page value.
   */
  void setPage(String value);
  void setPage(Path value);  
  
  
  // *** InputPageParameters ***

  /**
   * Property InputPageParameters.
   * 
   * <p>[b]From Value[/b][pbr/]An EL expression that when evaluated, specifies where the input page parameter value will 
   * be passed from, for example, #{pageFlowScope.EmployeeID}.[pbr/]
   * [b]To Value[/b][pbr/]An EL expression that when evaluated, specifies where the page associated 
   * with the view activity can retrieve the value of the input page parameter, for example, #{pageFlowScope.EmployeeNo}.</p>
   */

  @Type(base=IPageParameter.class)
  @XmlListBinding
  (
    mappings = 
    {
      @XmlListBinding.Mapping(element="input-page-parameter", type=IPageParameter.class)
    }
  ) 
  @Enablement(expr="${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template' || root().TaskFlowType == 'Unbounded'}")
  @Documentation
  (
    content = 
    "[b]From Value[/b][pbr/]An EL expression that when evaluated, specifies where the input page parameter value will be passed from, for example, #{pageFlowScope.EmployeeID}.[pbr/]" +
    "[b]To Value[/b][pbr/]An EL expression that when evaluated, specifies where the page associated with the view activity can retrieve the value of the input page parameter, for example, #{pageFlowScope.EmployeeNo}." 
  )
  ListProperty PROP_INPUT_PAGE_PARAMETERS = new ListProperty( TYPE, "InputPageParameters" );

  /**
   * Each input-page-parameter child element becomes one IPageParameter. The list is enabled only
   * for Bounded, Template and Unbounded task flows, so it is disabled for BoundedMobile and
   * UnboundedMobile.
   */
  ElementList<IPageParameter> getInputPageParameters();

}
