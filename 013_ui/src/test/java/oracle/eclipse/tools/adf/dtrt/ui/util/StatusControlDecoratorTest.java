/*
 * Checks that a StatusControlDecorator reports the error held by a provider's status value, both
 * after the provider is first set and after the same provider is set a second time. The whole body
 * runs inside a default realm so the observable value can be created and read.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;

/**
 * A decorated control shows the status of its validation status provider, also when the provider
 * is set again.
 */
class StatusControlDecoratorTest
{
    @Test
    void providerErrorIsShownWhenTheProviderIsSetAgain()
    {
        // The realm answers that it is current on any thread, so observables can be built and read
        // without a display loop.
        Realm.runWithDefault(new Realm()
        {
            @Override
            public boolean isCurrent()
            {
                return true;
            }
        }, () -> {
            IStatus error = new Status(IStatus.ERROR, "test", "bad value");
            // A writable value typed as IStatus, created with the error as its first value.
            WritableValue status = new WritableValue(error, IStatus.class);
            ValidationStatusProvider provider = new ValidationStatusProvider()
            {
                @Override
                public IObservableValue getValidationStatus()
                {
                    return status;
                }

                @Override
                public IObservableList getTargets()
                {
                    // Targets and models are left null because the test reads only the validation
                    // status.
                    return null;
                }

                @Override
                public IObservableList getModels()
                {
                    return null;
                }
            };
            StatusControlDecorator decorator = new StatusControlDecorator();

            decorator.setValidationStatusProvider(provider);
            assertSame(error, decorator.getStatus());
            // Setting the same provider again must not drop the status. assertSame demands the
            // very same instance, not an equal one.
            decorator.setValidationStatusProvider(provider);
            assertSame(error, decorator.getStatus());
        });
    }
}
