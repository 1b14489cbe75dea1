/*
 * Adjusts related task flow settings after a transaction change: a new transaction turns the
 * no-save-point flag off, and requiring an existing transaction turns the shared data control
 * scope on. Other values, including null, change nothing.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.TransactionType;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

public class TransactionListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent( PropertyContentEvent event ) {
		ITaskFlow taskFlow = event.property().element().nearest( ITaskFlow.class );
		TransactionType transaction = taskFlow.getTransaction().content();
		if( transaction != null ) {
			if( transaction == TransactionType.NEW_TRANSACTION ) {
				taskFlow.setNoSavePoint( false );
			} else if( transaction == TransactionType.REQUIRES_EXISTING_TRANSACTION ) {
				taskFlow.setSharedDataControlScope( true );
			}
		}
	}

}
