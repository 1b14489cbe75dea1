/*
 * Reports an error on a train-stop element handle when it holds an element but the owning task
 * flow is not marked as a train. It recomputes whenever the content of the task flow's Train
 * property changes. The listener is attached when validation starts and detached in dispose.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class TrainStopValidator extends ValidationService {

	private Listener listener;

	@Override
	protected void initValidationService() {
		super.initValidationService();

		this.listener = new FilteredListener<PropertyContentEvent>() {

			@Override
			protected void handleTypedEvent( PropertyContentEvent event ) {
				refresh();
			}

		};

		final ITaskFlow taskFlow = context( ITaskFlow.class );

		// This listener lets a change to Train on the flow revalidate its stops at once, rather
		// than leaving their old status in place.
		taskFlow.attach( this.listener, "Train" );
	}

	@Override
	protected Status compute() {
		ElementHandle<?> handle = context( ElementHandle.class );
		Status retval = Status.createOkStatus();

		// An empty handle is always ok; only a filled one depends on the Train flag.
		if( handle.content() != null ) {
			ITaskFlow taskFlow = context( ITaskFlow.class );

			if( !taskFlow.isTrain().content() ) {
				retval = Status.createErrorStatus( Resources.invalidTrainStop );
			}
		}

		return retval;
	}

	@Override
	public void dispose() {
		if( this.listener != null ) {
			ITaskFlow taskFlow = context( ITaskFlow.class );
			taskFlow.detach( this.listener, "Train" );
			// Clearing the field makes a second dispose skip the detach.
			this.listener = null;
		}

		super.dispose();
	}

	private static final class Resources extends NLS {
		public static String invalidTrainStop;

		static {
			initializeMessages( TrainStopValidator.class.getName(), Resources.class );
		}
	}
}
