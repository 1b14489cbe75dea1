/*
 * Converts a ValueReference into a ResourceBundleKeyPair by checking four things in turn: that the
 * reference has a variable, that the variable's type is a JavaResourceBundleDataType, that the
 * factory can build an IResourceBundleExt for it, and that the reference names a field to use as
 * the key. The first check that fails logs a debug message under the plug-in ID and returns null.
 * Input that is not a ValueReference also gives null, without logging.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleExtFactory;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.conversion.Converter;

public class ValueReferenceToResourceBundleKeyPairConverter
  extends Converter
{
  /**
   * The stored context is passed to every factory call, so one converter serves one file position.
   */
  public ValueReferenceToResourceBundleKeyPairConverter
    (
      final IFilePositionContext context
    )
  {
    super( ValueReference.class, ResourceBundleKeyPair.class );
    _context = context;
  }

  @Override
  public Object convert( Object fromObject )
  {
    if ( fromObject instanceof ValueReference )
    {
      final ValueReference valRef = (ValueReference) fromObject;
      final Variable variable = valRef.getVariable();
      
      if ( variable == null )
      {
        LoggingService.logDebug
        (
          "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
          Messages.Converter_ValRefVariable_NullError
        );

        return null;
      }
      
      // A null type fails the instanceof test and takes the logged error branch.
      final DataType dataType = variable.getType();
      if( !( (Object) dataType instanceof JavaResourceBundleDataType ) )
      {
        LoggingService.logDebug
        (
          "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
          Messages.Converter_WrongDataTypeError
        );

        return null;
      }      
      
      // The bundle is created before the key is checked, so a reference with no field name still
      // reaches the factory.
      final IResourceBundleExt resourceBundleExt = ResourceBundleExtFactory.INSTANCE.create
      (
        _context,
        (JavaResourceBundleDataType) (Object) dataType,
        variable
      );

      if ( resourceBundleExt == null )
      {
        LoggingService.logDebug
        (
          "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
          Messages.Converter_CouldNotCreate_IResourceBundleExt_Error
        );
        
        return null;
      }
      
      // The field name becomes the bundle key; for example, a reference with field greeting yields
      // a pair of the created bundle and greeting.
      final String key = valRef.getFieldName();
      if ( key == null )
      {
        LoggingService.logDebug
        (
          "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
          Messages.Converter_ValueRefKey_NullError
        );
        
        return null;
      }
      
      // A new pair is built on each call, holding the bundle created for that call.
      return new ResourceBundleKeyPair
      (
        resourceBundleExt,
        key
      );
    }
    else
      return null;
  }

  private final IFilePositionContext _context;
}
