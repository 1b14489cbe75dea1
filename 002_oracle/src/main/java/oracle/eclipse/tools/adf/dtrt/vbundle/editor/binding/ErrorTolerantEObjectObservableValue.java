package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.DescribableEStructuralFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.IRawReadEStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.ReadResult;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * An EObjectObservableValue that tolerates read errors of a raw-readable store - it sets an error status and returns the raw values.
 * 
 */
public class ErrorTolerantEObjectObservableValue
  extends EObjectObservableValue
{
  private final IRawReadEStore rawReadEstore;
  private IObservableValue validationStatus;
  private IStatus pendingStatus;
  private IOEPEExecutableContext context;

  @SuppressWarnings("restriction")
  public ErrorTolerantEObjectObservableValue(IOEPEExecutableContext context, IBaseObject domain, EStructuralFeature eStructuralFeature)
  {
    super(domain, eStructuralFeature);
    // Raw reads are only possible when the domain is an EStoreEObjectImpl backed by an
    // IRawReadEStore; otherwise read errors propagate unchanged.
    rawReadEstore = ((domain instanceof EStoreEObjectImpl) && (((EStoreEObjectImpl) domain).eStore() instanceof IRawReadEStore)) ? 
      (IRawReadEStore) ((EStoreEObjectImpl) domain).eStore() 
      : null;
    this.context = context;
  }

  public synchronized void dispose()
  {
    // Clearing the context means doSetValue on an IBaseObject fails after dispose.
    context = null;
    super.dispose();
  }

  /**
   * The status observable can be passed by a UI component.
   * @param statusImp the observable that receives validation statuses
   */
  public void setValidationStatusObservable(IObservableValue statusImp)
  {
    this.validationStatus = statusImp;
    // A status buffered before the observable existed is delivered once and then dropped, so only
    // the latest pending status survives.
    if (pendingStatus != null)
    {
      // Status was set before we had any place to send it.
      setValidationStatus(pendingStatus);
      pendingStatus = null;
    }
  }

  protected void setValidationStatus(final IStatus status)
  {
    if (validationStatus != null)
    {
      // The status observable may only be changed inside its own realm, so the update is run
      // through that realm.
      validationStatus.getRealm().exec
        (new Runnable()
          {
            public void run()
            {
              validationStatus.setValue(status);
            }
          }
        );
    }
    else
    {
      // Save it for later
      pendingStatus = status;
    }
  }

  protected Object doGetValue()
  {
    // Features without an affiliation read as null instead of being fetched.
    if (ExtendedMetaData.INSTANCE.getAffiliation(eObject.eClass(), eStructuralFeature) == null) 
    {
      // We can't eGet mixed features if they don't have an affiliation
      return null;
    }
    try {
      return eObject.eGet(eStructuralFeature);
    }
    catch (RuntimeException e)
    {
      if (rawReadEstore != null)
      {
        // An index of -1 asks for the whole feature value rather than one list element.
        ReadResult result = rawReadEstore.getRaw((InternalEObject) eObject, eStructuralFeature, -1);
        if (result.isValid())
        {
          return result.getValue();
        }
        else
        {
          // An invalid read reports its status and still returns the raw value, so the UI can show
          // what is stored.
          setValidationStatus(result.getStatus());
          return result.getRawValue();
        }
      }
      // Without a raw-readable store the original exception is rethrown.
      throw e;
    }
  }
  
  protected void doSetValue(Object value)
  {
    // IBaseObject values are set through a command so the change goes onto the undo stack; other
    // objects are set directly.
    if (eObject instanceof IBaseObject) {
      // Construct a full command and execute that on an OEPE undo stack.
      ISetCommand setCommand = context.createCommand(ISetCommand.class);
      setCommand.setObject((IBaseObject)eObject).setProperty(new DescribableEStructuralFeature(eStructuralFeature)).setValue(value);
      try {
        // A null progress monitor is passed; cancellation surfaces as InterruptedException and
        // leaves the value unchanged.
        context.setExecuteCommand(setCommand).execute(null);
      } catch (InterruptedException e) {
        // ignore exception if command is cancelled.          
      } catch (CoreException coreException) {
        // rethrow unchecked if there is an issue completing the command. 
        throw new RuntimeException(coreException);
      }
    } else {
      super.doSetValue(value);
    }
  }
}
