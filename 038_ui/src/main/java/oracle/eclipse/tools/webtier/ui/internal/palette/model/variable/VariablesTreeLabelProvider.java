/*
 * Produces the text, icon and tooltip for each node of the variables palette tree. Holders are
 * unwrapped to their value reference. For groups and references,
 * VariableLabelProviderFactoryReader is first asked for an icon in the current model context, with
 * built-in descriptors as the fallback, chosen by member kind and variable scope. Members that
 * implement ILabeledMember supply their own image and tooltip directly. A reference's text is its
 * field's name, or its variable's name when it has no field in this context.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ILabeledMember;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.MethodInfo;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ScriptingVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.swt.graphics.Image;

public class VariablesTreeLabelProvider extends ColumnLabelProvider 
{
  /**
   * Maps known scope group labels to their tooltip text; a group whose label is not a key gets a
   * null tooltip.
   */
  private static Map<String, String> SCOPE_VAR_GROUP_LABELS =  new HashMap<String, String>();
  static
  {
    SCOPE_VAR_GROUP_LABELS.put(Messages.applicationScope, Messages.applicationScopeToolTip);
    SCOPE_VAR_GROUP_LABELS.put(Messages.pageFlowScope, Messages.pageFlowScopeToolTip);
    SCOPE_VAR_GROUP_LABELS.put(Messages.viewScope, Messages.viewScopeToolTip );    
   
  }
  /**
   * Passed to every field lookup and factory-reader query, so the same reference can resolve to
   * different fields in different contexts.
   */
  private final IModelContext _context;
  private static ImageDescriptor PAGE_VAR_IMG_DESC = null;
  private static ImageDescriptor FIELD_IMG_DESC = null;
  private static ImageDescriptor METHOD_IMG_DESC = null;
  private static ImageDescriptor SCRIPT_VAR_IMG_DESC = null;
  private static ImageDescriptor X_REQUEST_VAR_IMG_DESC = null;
  private static ImageDescriptor X_SESSION_VAR_IMG_DESC = null;
  private static ImageDescriptor X_APP_VAR_IMG_DESC = null;
  private static ImageDescriptor X_VIEW_VAR_IMG_DESC = null;
  private static ImageDescriptor X_BBEAN_VAR_IMG_DESC = null;
  private static ImageDescriptor X_PAGEFLOW_VAR_IMG_DESC = null;
  private static ImageDescriptor PAGE_VARIABLES_IMG_DESC = null;
  
  /**
   * Descriptors are fetched once when the class loads; an Image is produced from one on each
   * getImage call.
   */
  static
  {
    PAGE_VAR_IMG_DESC = Activator.Images.PAGE_VAR_ICON.getImageDescriptor();
    FIELD_IMG_DESC = Activator.Images.FIELD_ICON.getImageDescriptor();
    METHOD_IMG_DESC = Activator.Images.METHOD_ICON.getImageDescriptor();
    SCRIPT_VAR_IMG_DESC =        Activator.Images.SCRIPT_VAR_ICON.getImageDescriptor();
    X_REQUEST_VAR_IMG_DESC   =  Activator.Images.X_REQUEST_VAR_ICON.getImageDescriptor();
    X_SESSION_VAR_IMG_DESC =    Activator.Images.X_SESSION_VAR_ICON.getImageDescriptor();
    X_APP_VAR_IMG_DESC =        Activator.Images.X_APP_VAR_ICON.getImageDescriptor();
    X_VIEW_VAR_IMG_DESC =       Activator.Images.X_VIEW_VAR_ICON.getImageDescriptor();
    X_BBEAN_VAR_IMG_DESC =      Activator.Images.X_BBEAN_VAR_ICON.getImageDescriptor();
    X_PAGEFLOW_VAR_IMG_DESC=    Activator.Images.X_PAGEFLOW_VAR_ICON.getImageDescriptor();
    PAGE_VARIABLES_IMG_DESC =   Activator.Images.PAGE_VARIABLES_ICON.getImageDescriptor();
   
  }

  public VariablesTreeLabelProvider(final IModelContext context)
  {
    super();
    _context = context;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ColumnLabelProvider#getImage(java.lang.Object)
   */
  @Override
  public Image getImage(Object element)
  {
    // Stays null for unrecognised element types, which then fall through to the superclass image.
    ImageDescriptor varImageDescriptor = null;
    if (element instanceof ValueReferenceHolder)
    {
     return getImage( ((ValueReferenceHolder) element).getValueReference());
    }
    else if( element instanceof VariableGroup)
    {
       varImageDescriptor = VariableLabelProviderFactoryReader.getImageDescriptor((VariableGroup)element, _context);
       if (varImageDescriptor==null)
       {
          // Groups without a contributed icon all share the generic page-variables icon.
          varImageDescriptor = PAGE_VARIABLES_IMG_DESC;
       }
    }
    else if (element instanceof MethodReference)
    {
      MethodReference methodRef = (MethodReference) element;
      MethodInfo methodInfo = methodRef.getMethodInfo();
      if( methodInfo instanceof ILabeledMember)
      {
        // A labeled method member returns its own image and skips the descriptor-based path below.
        return (Image) ((ILabeledMember)methodInfo).getImage();
      }
      else
      {
        varImageDescriptor = METHOD_IMG_DESC;
      }
    }
    else if( element instanceof ValueReference)
    {
      
      ValueReference valRef = (ValueReference)element;
      varImageDescriptor = VariableLabelProviderFactoryReader.getImageDescriptor(valRef, _context);      
      
      
      // The built-in fallbacks apply only when no contributed descriptor exists for this reference
      // in this context.
      if ( varImageDescriptor == null)
      {

        // With no field, the reference stands for the variable itself, so the icon depends on the
        // variable's kind and scope; otherwise it depends on the field's kind.
        if (valRef.getField(_context) == null)
        {
          Variable var = valRef.getVariable();

          // Scripting variables take precedence over scope and get the script icon whatever their
          // scope.
          if (var instanceof ScriptingVariable)
          {
            varImageDescriptor = SCRIPT_VAR_IMG_DESC;
          }
          else
          {
            Variable.SCOPE scope = var.getScope();
            // Each listed scope has its own icon, and any other scope value falls to the default
            // page-variable icon.
            switch (scope)
            {

              case REQUEST_SCOPE :

                varImageDescriptor = X_REQUEST_VAR_IMG_DESC;
                break;
              case SESSION_SCOPE :

                varImageDescriptor = X_SESSION_VAR_IMG_DESC;
                break;
              case APPLICATION_SCOPE :

                varImageDescriptor = X_APP_VAR_IMG_DESC;
                break;
              case ADF_VIEW_SCOPE :

                varImageDescriptor = X_VIEW_VAR_IMG_DESC;
                break;
              case ADF_PAGE_SCOPE :

                varImageDescriptor = X_PAGEFLOW_VAR_IMG_DESC;
                break;

              case ADF_BACKING_BEAN_SCOPE :

                varImageDescriptor = X_BBEAN_VAR_IMG_DESC;
                break;

              default :

                varImageDescriptor = PAGE_VAR_IMG_DESC;
            }
          }
        }
        else
        {
          // Looked up again with the same context that the null check above used.
          DataType.Field field = valRef.getField(_context);

          if (field instanceof ILabeledMember)
          {
            return (Image) ((ILabeledMember) field).getImage();
          }
          else if( field instanceof JavaResourceBundleDataType.ResourceBundleField )
          {
            varImageDescriptor = FIELD_IMG_DESC;
          }
          else
          {
            varImageDescriptor = CommonImages.DESC_ATTRIBUTE_ICON;
          }
        }
      }
    }
    // Converts whichever descriptor was chosen into an Image through CommonImages.
    if( varImageDescriptor != null)
    {
    return CommonImages.createImage(varImageDescriptor);
    }
    return super.getImage(element);
  }
  
  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ColumnLabelProvider#getText(java.lang.Object)
   */
  @Override
  public String getText(Object element)
  {
    if (element instanceof ValueReference)
    {
      ValueReference ref = (ValueReference)element;
      DataType.Field field = ref.getField(_context);
      if (field == null)
      {
        // A reference without a field in this context is labelled with its variable's name;
        // otherwise the field's own name is used.
        return ref.getVariable().getName();
      }
      return field.getName();
    }
    else if (element instanceof VariableGroup)
    {
      return ((VariableGroup)element).getLabel();
    }
    else if (element instanceof ValueReferenceHolder)
    {
     return getText(((ValueReferenceHolder)element).getValueReference());
    }
    else if (element instanceof MethodReference)
    {
      return ((MethodReference)element).getLabel();
    }
    return super.getText(element);
  }
  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ColumnLabelProvider#getToolTipText(java.lang.Object)
   */
  @Override
  public String getToolTipText(Object element)
  {
    if (element instanceof ValueReference)
    {
      ValueReference ref = (ValueReference)element;
      DataType.Field field = ref.getField(_context);
      // A labeled field supplies its own tooltip; any other reference uses its description.
      if( field instanceof ILabeledMember)
      {
        return ((ILabeledMember)field).getToolTipText();
      }
      else
      {
        return ref.getDescription();
      }
    }
    else if (element instanceof VariableGroup)
    {
      // Only scope groups listed in SCOPE_VAR_GROUP_LABELS get a tooltip.
      return SCOPE_VAR_GROUP_LABELS.get(((VariableGroup)element).getLabel());
    }
    else if (element instanceof ValueReferenceHolder)
    {
      // Holders get no tooltip, unlike getText and getImage, which unwrap them.
      return null;
    }
    else if (element instanceof MethodReference)
    {
      MethodReference ref = (MethodReference)element;
      MethodInfo methodInfo = ref.getMethodInfo();
      if( methodInfo instanceof ILabeledMember)
      {
        return  ((ILabeledMember)methodInfo).getToolTipText();
      }
      else
      {
        // A method without a labeled member uses its label as its tooltip.
        return ref.getLabel();
      }
    }
    return super.getToolTipText(element);
  }
  
}
