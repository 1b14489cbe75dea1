/*
 * Checks workspace files by running a list of configuration validation delegates on each file and
 * sending the messages they return to a WST reporter. Two entry points serve the two WST validator
 * APIs: the resource-based validate handles one file and returns a ValidationResult, while the
 * IValidationContext-based validate resolves each URI to a workspace file. Both funnel into
 * validateFile, which runs each delegate through SafeRunner so that one failing delegate is only
 * logged and the rest still run. The delegate list is fixed at construction and shared by every
 * validation.
 */
package oracle.eclipse.tools.adf.view.internal.validation;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.confvalidation.AbstractConfigValidationDelegate;
import oracle.eclipse.tools.common.services.confvalidation.ValidationContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/**
 * A validator that validates all ADF configuration file changes.
 * 
 */
@SuppressWarnings("restriction")
public class ADFValidator extends AbstractValidator implements IValidator
{
   /**
    * List of validation delegates
    */
   private final List<? extends AbstractConfigValidationDelegate> _delegates;

   /**
    * Creates a validator with default delegates
    */
   public ADFValidator()
   {
      // Each validator instance gets its own new delegate instances from the factory.
      _delegates = ADFValidationFactory.getValidators();
   }

   /**
    * Creates a validator with the given delegates
    * @param delegates
    */
   public ADFValidator(List<? extends AbstractConfigValidationDelegate> delegates)
   {
      // The list is stored by reference, so later changes the caller makes to it change which
      // delegates run.
      _delegates = delegates;
   }

   /**
    * Validate the given file
    * 
    * @param resource
    * @param kind
    * @param state
    * @param monitor
    * @return the validation result
    */
   public ValidationResult validate(final IResource resource, int kind, ValidationState state, IProgressMonitor monitor)
   {
      // create a new validation result and reporter
      final ValidationResult vr = new ValidationResult();

      // meld into IValidator framework
      if (resource != null && resource instanceof IFile)
      {
         // The reporter comes from vr, so the messages that validateFile reports are attached to
         // the result returned below.
         IReporter reporter = vr.getReporter(monitor);
         validateFile((IFile) resource, reporter);
      }
      // A null resource or a non-file resource such as a folder or project gets an empty result.
      return vr;
   }

   /**
    * validate a file
    * 
    * @param resource
    * @param reporter
    */
   private void validateFile(final IFile resource, final IReporter reporter)
   {
      // All messages are gathered first and reported only after every delegate has run, so a
      // delegate that throws does not stop earlier messages from being reported.
      final List<CataloguedMessage> messages = new ArrayList<CataloguedMessage>();
      for (final AbstractConfigValidationDelegate delegate : _delegates)
      {
         SafeRunner.run(new ISafeRunnable()
         {
            public void run()
               throws Exception
            {
               // A new context is created for each delegate, so delegates never share context
               // state.
               ValidationContext context = new ValidationContext(resource);
               // Each delegate decides for itself whether the file applies to it. A disabled
               // delegate adds nothing.
               if (delegate.isEnabled(context))
               {
                  messages.addAll(delegate.validate(context));
               }
            }

            // An exception from isEnabled or validate ends up here. It is logged as an error under
            // the services plug-in id, and the loop goes on to the next delegate.
            public void handleException(Throwable exception)
            {
               Activator.getDefault().getLog().log(
                  new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services", "Validator failed", exception));
            }
         });
      }

      for (final CataloguedMessage message : messages)
      {
         // Every message names this validator as its source.
         reporter.addMessage(this, message);
      }
   }

   /**
    * There is nothing to release because no state is kept between runs apart from the fixed
    * delegate list.
    */
   @Override
   public void cleanup(IReporter reporter)
   {
   // nothing to do
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.wst.validation.internal.provisional.core.IValidator#validate(org.eclipse.wst.validation.internal.provisional.core.IValidationContext,
    *      org.eclipse.wst.validation.internal.provisional.core.IReporter)
    */
   public void validate(IValidationContext helper, IReporter reporter)
      throws ValidationException
   {
      // Each URI is treated as a path relative to the workspace root.
      String[] uris = helper.getURIs();
      IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();

      IFile currentFile = null;
      // Cancellation is checked before each file, so a cancel stops the run after the current
      // file. An empty URI array does nothing.
      if (uris.length > 0)
         for (int i = 0; i < uris.length && !reporter.isCancelled(); i++)
         {
            currentFile = wsRoot.getFile(new Path(uris[i]));
            // URIs that do not resolve to an existing workspace file are skipped without any
            // message.
            if (currentFile != null && currentFile.exists())
            {
               validateFile(currentFile, reporter);
            }
         }
   }
}
