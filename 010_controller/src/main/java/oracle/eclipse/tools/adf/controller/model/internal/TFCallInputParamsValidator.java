/*
 * Validates the input parameters of a task flow call against the definitions in the task flow it
 * refers to. compute resolves and loads the referenced task flow, then reports required
 * definitions that have no matching call parameter. Only if none are missing does it report call
 * parameters whose names match no definition; names are compared ignoring case.
 * initValidationService attaches listeners that call refresh when parameter names, values or the
 * reference change, and when the reference property's TaskFlowCallService fires. dispose detaches
 * those listeners.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IInputParameter;
import oracle.eclipse.tools.adf.controller.model.IInputParameterDefinition;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Used for validation of TaskFlowCall's Input Parameters
 * 1. Reference targets need to exist
 * 2. Required input parameters need to be defined
 */
public class TFCallInputParamsValidator extends ValidationService
{
	@Text( "Parameter(s) \"{0}\" are required by task flow \"{1}\" but are not specified here" )
	private static LocalizableText missingRequiredParams;

	@Text( "Reference(s) \"{0}\" not found" )
	private static LocalizableText referencesNotFound;

	static
	{
		// Populates the @Text fields, which must happen before format is called on them.
		LocalizableText.init( TFCallInputParamsValidator.class );
	}

	private Listener listener;
	private Listener tfCallServiceListener;
	private TaskFlowCallService tfCallService;

	public TFCallInputParamsValidator()
	{
		super();
	}

	@Override
	protected void initValidationService()
	{
		super.initValidationService();

		// One listener instance serves all three paths, so dispose can detach it with the same
		// reference.
		listener = new FilteredListener<PropertyContentEvent>()
		{
			@Override
			protected void handleTypedEvent( PropertyContentEvent event )
			{
				refresh();
			}
		};
		ITaskFlowCall tfCall = context( ITaskFlowCall.class );

		tfCall.attach( listener, "InputParameters/Name" ); //$NON-NLS-1$
		tfCall.attach( listener, "InputParameters/Value" ); //$NON-NLS-1$
		tfCall.attach( listener, "TaskFlowReference" ); //$NON-NLS-1$

		// The service may be absent; then no second listener is created and dispose skips it.
		tfCallService = tfCall.getTaskFlowReference().service( TaskFlowCallService.class );
		if( tfCallService != null )
		{
			tfCallServiceListener = new Listener()
			{
				@Override
				public void handle( Event event )
				{
					refresh();
				}
			};

			tfCallService.attach( tfCallServiceListener );
		}
	}

	@Override
	protected Status compute()
	{
		ITaskFlowCall tfCall = context( ITaskFlowCall.class );
		IFile referedTFFile = TaskFlowUtil.getReferencedTaskFlowFile( tfCall );

		// When the reference doesn't resolve to a file, neither check runs and compute falls
		// through to the final return.
		if( referedTFFile != null )
		{
			ITaskFlow referedTf = TaskFlowFactory.createTaskFlow( referedTFFile );

			ElementList<IInputParameter> inputParams = tfCall.getInputParameters();

			// Check if required input parameters are all defined
			ElementList<IInputParameterDefinition> inputParamDefs = referedTf.getInputParameters();

			List<String> missingParams = new ArrayList<String>();

			for( IInputParameterDefinition inputParamDef : inputParamDefs )
			{
				if( inputParamDef.isRequired().content() )
				{
					String nameInDef = inputParamDef.getName().content();

					IInputParameter inputParam = null;
					for( IInputParameter param : inputParams )
					{
						String name = param.getName().content();

						// A parameter or definition with a null name never matches, and a required
						// definition with a null name is never reported as missing.
						if( name != null && nameInDef != null )
						{
							if( name.equalsIgnoreCase( nameInDef ) )
							{
								inputParam = param;
								break;
							}
						}
					}

					if( inputParam == null )
					{
						if( nameInDef != null )
						{
							missingParams.add( nameInDef );
						}
					}
				}
			}

			// Example: required definitions id and mode with a single call parameter ID give
			// missingParams [mode]; for orders.xml the message says "mode" is required by task
			// flow "orders".
			if( missingParams.size() > 0 )
			{
				StringBuilder paramBuf = new StringBuilder();
				boolean first = true;
				for( String missingParam : missingParams )
				{
					if( first )
					{
						first = false;
					}
					else
					{
						paramBuf.append( "," ); //$NON-NLS-1$
					}
					paramBuf.append( missingParam );
				}

				String referredName = referedTFFile.getName();
				if( referredName.endsWith( ".xml" ) ) //$NON-NLS-1$
				{
					// Drops the four characters of the .xml suffix so the message shows the bare
					// file name.
					referredName = referredName.substring( 0, referredName.length() - 4 );
				}

				String msg = missingRequiredParams.format( new Object[] { paramBuf.toString(), referredName } );

				// Returning here means unknown references are reported only after every required
				// parameter is present.
				return Status.createErrorStatus( msg );
			}

			// Check if defined parameters references exist in task flow
			List<String> unfoundRefs = new ArrayList<String>();

			for( IInputParameter param : inputParams )
			{
				// Check if reference is valid
				String name = param.getName().content();

				IInputParameterDefinition paramDef = null;
				// There is no break, so the last matching definition is kept; only whether any
				// definition matched is used.
				for( IInputParameterDefinition inputParamDef : inputParamDefs )
				{
					String nameInDef = inputParamDef.getName().content();

					if( name != null && nameInDef != null )
					{
						if( name.equalsIgnoreCase( nameInDef ) )
						{
							paramDef = inputParamDef;
						}
					}
				}

				// Unnamed call parameters are skipped. Example: call parameters id and extra
				// against a single definition id give Reference(s) "extra" not found.
				if( name != null && paramDef == null )
				{
					// No such flow input parameter found
					unfoundRefs.add( name );
				}
			}

			if( unfoundRefs.size() > 0 )
			{
				StringBuilder paramBuf = new StringBuilder();
				boolean first = true;
				for( String unfoundRef : unfoundRefs )
				{
					if( first )
					{
						first = false;
					}
					else
					{
						paramBuf.append( "," ); //$NON-NLS-1$
					}
					paramBuf.append( unfoundRef );
				}

				String msg = referencesNotFound.format( new Object[] { paramBuf.toString() } );
				return Status.createErrorStatus( msg );
			}
		}

		// Both a passing validation and an unresolved reference end here.
		return null;
	}

	@Override
	public void dispose()
	{
		if( listener != null )
		{
			ITaskFlowCall tfCall = context( ITaskFlowCall.class );

			// If the call element is already disposed, the paths are not detached and listener
			// keeps its value.
			if( !tfCall.disposed() )
			{
				tfCall.detach( listener, "InputParameters/Name" ); //$NON-NLS-1$
				tfCall.detach( listener, "InputParameters/Value" ); //$NON-NLS-1$
				tfCall.detach( listener, "TaskFlowReference" ); //$NON-NLS-1$

				listener = null;
			}
		}

		if( tfCallService != null && tfCallServiceListener != null )
		{
			tfCallService.detach( tfCallServiceListener );
			tfCallServiceListener = null;
		}

		// super.dispose runs last, after both listeners have been handled.
		super.dispose();
	}
}
