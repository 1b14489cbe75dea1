package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.document.IDocumentService;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * 
 * <code>IDocumentBinder.java</code>
 * 
 * <p>
 * The binder interface provides infrastructure to allow a client to bind a target observable to the 
 * in-memory representation of a document's content, in a manner that is chosen as most appropriate  
 * within the document's context. This service is considered to be provided by via a document service.
 * </p>
 * 
 * <p>
 * The rationale is to provide a way to bind observables to in-memory data without the need for knowing 
 * client is aware of the in-memory data/model structure. This is particularly relevant as the in-memory 
 * model is a MOF model, which the client may or may not know about when performing data binding. While 
 * onus on the client is to pick the binding service most appropriate to the source of binding, the service
 * provider will apply the best binding to the documents in-memory model.
 * </p>
 * 
 * 
 * 
 */
public interface IDocumentBinder extends IDocumentService {
  /**
   * Identifies which kind of binder this is. Callers can use it to tell binder implementations
   * apart.
   */
  public String getPluginType();

  /**
   * Test if this binder supports the given target and model data.
   * 
   * @param target the target observable
   * @param model the model to bind from
   * @return true if support is provided on the target and model
   */
  public boolean canBind(IObservableValue target, IObservableValue model);
  
  /**
   * Call this only after canBind has returned true for the same target and model. The binding is
   * created within the given DataBindingContext.
   */
  public Binding createBinding(DataBindingContext dbc, IObservableValue target, IObservableValue model);
}
