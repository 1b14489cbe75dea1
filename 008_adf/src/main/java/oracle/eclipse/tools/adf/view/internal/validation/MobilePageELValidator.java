/*
 * Checks EL variable references in mobile pages and reports unknown variables or unresolvable
 * members as normal-severity messages. validate skips non-files and projects whose preferences
 * disable validation, ensures the file's artifact in the dependency model, syncs pending events
 * and then walks every reference VariablesController yields for the file. Unknown variables are
 * reported by name. References to mobile device, feature or preference scope variables, bindings
 * or nested variables have their field path checked by validateFieldsInVar against the variable's
 * data type, using getDataTypeField and getMethodInfo. In AMX fragment files, nested variables and
 * an unknown bindings variable are not reported.
 */
package oracle.eclipse.tools.adf.view.internal.validation;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable;
import oracle.eclipse.tools.adf.view.variables.amx.MobilePreferenceScopeVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.MethodInfo;
import oracle.eclipse.tools.application.common.services.variables.NestedVariableWithLocation;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableReferenceIterator;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.resources.internal.SequentialEventManager;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.wst.common.project.facet.core.util.internal.ProgressMonitorUtil;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

public class MobilePageELValidator extends AbstractValidator implements IValidator
{
  
  /**
   * Separator between segments of a field path, for example the dots in a.b.c.
   */
  public static final char COMPLEX_FIELD_SEP = '.';

  public ValidationResult validate(
    IResource resource, 
    int kind, 
    ValidationState state, 
    IProgressMonitor monitor)
  {
    if (resource == null || resource.getType() != IResource.FILE)
      return null;
    
    final IFile f = (IFile) resource;
    
    final Activator services = Activator.getDefault();
    if (services == null)
      return null;
    
    // check preferences
    // Check if the project is disabled for this type of validator
    if (services.getPreferences().getProjectPreferences(resource.getProject()).isDisabled())
      return null;
        
    SequentialEventManager manager = services.getSequentialEventManager();
    if (manager == null)
      return null;

    /* sync all project data (the project's model is discovered the first time) */
    DependencyModelManager.getInstance().getModel().ensureResourceArtifact(f);
    int event = manager.getCurrentEvent();
    manager.executeCommands(ProgressMonitorUtil.submon(monitor, 1), event);
    
    ValidationResult result = new ValidationResult();
    final IReporter reporter = result.getReporter(monitor);
    
    VariableReferenceIterator iter = VariablesController.getInstance().referenceIterator(f, false);
    // Computed once before the loop because it depends only on the resource.
    boolean isAmxFragment = isAMXFragmentFile(resource);
    while (iter.hasNext())
    {
      // Cancelling discards every message collected so far: null is returned instead of the
      // partial result.
      if(monitor != null && monitor.isCanceled()) {
        return null;
      }
      ValueReference ref = iter.next();
      Variable var = ref.getVariable();
      Range range = ref.getLocation();
      // In fragment files nested variables are skipped before any check, so the nested-variable
      // case further down applies only to other files.
      if(isAmxFragment && (Object) var instanceof NestedVariableWithLocation)
        continue;
      if (ref.isUnknownVar()) 
      {
        // Only in fragment files is an unknown variable named bindings let through; elsewhere it
        // is reported like any other.
        if (isAmxFragment && var.getName().equals("bindings")) {
          continue;
        }
        // The message text is the localized prefix, then the variable name, then a closing quote.
        addMessage(reporter, range, f,  Messages.MobilePageELValidator_invalidVariable + var.getName() + "'"); 
      }
      else if(var instanceof AbstractMobileContextStaticVariable.MobileDeviceScopeVariable 
              || var instanceof AbstractMobileContextStaticVariable.MobileFeatureScopeVariable
              || var instanceof BindingsVariable
              || var instanceof MobilePreferenceScopeVariable
              || (Object) var instanceof NestedVariableWithLocation)
      {
        // A reference with no field path needs no member check.
        String fldName = ref.getFieldName();
        if(fldName != null) 
        {
          // A non-null result is the first segment that failed to resolve, placed in quotes before
          // the localized suffix.
          String fieldName = validateFieldsInVar(fldName, null, var);
          if(fieldName != null) {
            addMessage(reporter, range, f,  "'" + fieldName + Messages.MobilePageELValidator_memberNotFound);
          }
        }
      }
    }
    return result;
  }

  /**
   * Reopens the model for read to map the range's offset to a one-based line and releases it in
   * finally. If no model manager or model is available, the message is dropped without a report.
   */
  private void addMessage(IReporter reporter, Range range, IFile f, String message)
  {
    IModelManager modelManager = StructuredModelManager.getModelManager();
    if (modelManager != null) 
    {
      IStructuredModel sModel = null;
      try 
      {
        sModel = modelManager.getModelForRead(f);
        if (sModel != null) 
        {
          IStructuredDocument sDoc = sModel.getStructuredDocument();
          IMessage missingReferenceMessage = new LocalizedMessage(IMessage.NORMAL_SEVERITY, message, f);

          // Offset and length are set only below Integer.MAX_VALUE; otherwise the message keeps
          // its defaults.
          if (range.getOffset() < Integer.MAX_VALUE)
            missingReferenceMessage.setOffset(range.getOffset());
          if (range.getLength() < Integer.MAX_VALUE)
            missingReferenceMessage.setLength(range.getLength());
          if (sDoc != null) 
          {
            int lineNumber = sDoc.getLineOfOffset(missingReferenceMessage.getOffset());
            missingReferenceMessage.setLineNo(lineNumber + 1);
          }
          
          // add marker to report
          reporter.addMessage(this, missingReferenceMessage);
        }
      }
      catch (CoreException ce)
      {
        LoggingService.logException(Activator.getDefault(), ce);
      }
      catch (IOException ioe)
      {
        LoggingService.logException(Activator.getDefault(), ioe);
      }
      finally
      {
        if (sModel != null)
          sModel.releaseFromRead();
      }
    }
  }

  @Override
  public void cleanup(IReporter reporter)
  {
    // nothing was allocated during validation
  }

  @Override
  public void validate(IValidationContext helper, IReporter reporter)
    throws ValidationException
  {
    // nothing to do here
  }
  
  /**
   * Resolves the field path against the variable's type and all nested fields.
   * 
   * @return the first field name that could not be resolved, or null if all resolve
   */
  private String validateFieldsInVar(String fieldName, IModelContext context, Variable var) 
  {
    // validate always passes a null context. A path without a dot is checked once: a field or a
    // public method of that name counts as resolved, and otherwise the name itself is returned.
    DataType dt = var.getType();
    if (fieldName.indexOf(COMPLEX_FIELD_SEP) < 0) 
    {
      DataType.Field field = getDataTypeField(dt, fieldName, context);
      if (field != null) {
        return null;
      }
      MethodInfo methodInfo = getMethodInfo(dt, fieldName);
      if (methodInfo == null)
        return fieldName;
      else
        return null;
    }
    // Dotted paths are resolved one segment at a time, each found field moving dt to that field's
    // type. For a.b[0].c, a resolves as a field, b[0] fails directly but is found as b, then c is
    // looked up in b's type. A segment that matches only a method sets dt to null, so later
    // segments are not checked.
    List<String> fieldNames = StringUtil.split(fieldName, COMPLEX_FIELD_SEP);
    int count = fieldNames.size();
    for (int i = 0; i < count; i++) 
    {
      String fldName = fieldNames.get(i);
      DataType.Field field = null;
      if (dt != null) 
      {
        field = getDataTypeField(dt, fldName, context);
        if (field != null) 
        {
          dt = field.getType();
        } 
        else 
        {
          MethodInfo methodInfo = getMethodInfo(dt, fldName);
          if (methodInfo == null)
            return fldName;
          else
            dt = null;
        }
      }
    }
    return null;
  }

  private DataType.Field getDataTypeField(DataType dt, String fieldName, IModelContext modelContext) 
  {
    // When the exact name fails, an index suffix is removed and the lookup retried, so items[2]
    // becomes items. A bracket at index 0 is not stripped.
    DataType.Field field = dt.getField(fieldName, modelContext);
    if (field == null) 
    {
      int index = fieldName.indexOf('[');
      String fixedFieldName = fieldName;
      if (index > 0) 
      {
        fixedFieldName = fixedFieldName.substring(0, index);
        field = dt.getField(fixedFieldName, modelContext);
      }
    }
    return field;
  }

  private MethodInfo getMethodInfo(DataType dt, String fieldName) 
  {
    // Returns the first public method whose name equals fieldName exactly; arguments are not
    // compared, and a null method list means no match.
    List<MethodInfo> methodInfos = dt.getPublicMethods();
    if (methodInfos != null) 
    {
      for (MethodInfo methodInfo : methodInfos) 
      {
        if (methodInfo.getMethodName().equals(fieldName)) 
        {
          return methodInfo;
        }
      }
    }
    return null;
  }
  
  /**
   * Check if it is AMX Fragment File
   */
  private static boolean isAMXFragmentFile(IResource resource) {
    // A new one-entry content-type set is built on each call, and the filter decides whether the
    // resource has that content type.
    Set<String> types = new HashSet<String>();
    types.add("oracle.adf.mobile.amxf"); //$NON-NLS-1$
    ContentTypeCollectionFilter filter = new ContentTypeCollectionFilter(types);
    return filter.match(resource);
  }
}
