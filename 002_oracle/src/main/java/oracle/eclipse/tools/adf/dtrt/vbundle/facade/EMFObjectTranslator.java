/*
 * Wraps ADF design-time model objects (data controls, page definitions, control bindings,
 * definitions, action parameters, variables) in EMF facade objects, and maps facades back to the
 * wrapped ADF object. The generic create(parent, forObj) picks a specific factory method from the
 * runtime type of the ADF object and of the facade parent. Facades come from ExecutableFactory or
 * MetaFactory, get the ADF object set as their decorated object, and get the parent facade where
 * one exists. Page definitions get a DtrtDelegatingEStore built on this translator, and variables
 * reuse their owner's store. The single shared instance is INSTANCE.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade;

import java.util.ArrayList;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlBool;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.MethodIteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtDelegatingEStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.jbo.mom.PropertyNameValueDef;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

@SuppressWarnings("rawtypes")
public final class EMFObjectTranslator {

  /**
   * Private, so INSTANCE is the only instance.
   */
  private EMFObjectTranslator() {
  }

  public static final EMFObjectTranslator INSTANCE = new EMFObjectTranslator();

  /**
   * Returns null when no case matches, including a ControlBinding whose container cannot be
   * resolved and any other object whose parent is not an IControlBinding.
   */
  public EObject create(Object parent, Object forObj) {
    if (forObj instanceof DataControl) {
      return (EObject)createDataControl((DataControl)forObj);
    }
    else if (forObj instanceof PageDefinition) {
      return (EObject)createPageDefinition((PageDefinition)forObj);
    }
    else if (forObj instanceof ControlBinding) {
      if (parent instanceof IPageDefinition) {
        return (EObject)createBinding((IPageDefinition)parent, (ControlBinding)forObj);
      }
      else if (parent instanceof ICtrlHier && forObj instanceof CtrlHierTypeBinding) {
        return createCtrlHierTypeBinding((ICtrlHier)parent, (CtrlHierTypeBinding)forObj);
      }
      else {
        // Some ControlBindings are not descendants of PageDefinition so special-case handle finding pageDef
        IPageDefinition pageDef = (IPageDefinition)create(null, ((ControlBinding)forObj).getBindingContainer());
        if (pageDef != null) {
          return (EObject)createBinding(pageDef, (ControlBinding)forObj);
        }
      }
    }
    else if (parent instanceof IControlBinding) {
      if (forObj instanceof Definition) {
        return create((Definition)forObj);
      }
      else if (parent instanceof ICtrlAction && forObj instanceof PropertyNameValueDef) {
        return create((ICtrlAction)parent, (PropertyNameValueDef)forObj);
      }
    }
    return null;
  }

  public IDataControl createDataControl(DataControl dataControl) {
    return new DTRTDataControl(dataControl);
  }

  /**
   * The store gets this translator, so feature reads on the page definition go through the
   * translator when facades are needed.
   */
  public IPageDefinition createPageDefinition(PageDefinition pageDefinition) {
    oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition pageDef = ExecutableFactory.eINSTANCE.createPageDefinition();
    pageDef.setDecoratedObject(pageDefinition);
    ((EStoreEObjectImpl) pageDef).eSetStore(new DtrtDelegatingEStore(this));
    return pageDef;
  }

  /**
   * The checks run in order and the first match wins, so more specific types must stay above their
   * supertypes. CtrlMethodAction is tested before CtrlAction, and the iterator kinds before
   * IteratorBinding. CtrlList, CtrlHier and CtrlAttrs match only their exact class, so a subclass
   * of them falls through to the later checks, ending at an unsupported executable or control
   * binding.
   */
  public IPageDefinitionChild createBinding(IPageDefinition parent, ControlBinding ctrlBinding) {
    ExecutableFactory factory = ExecutableFactory.eINSTANCE;
    IBaseElementObject newObject = null;
    if (ctrlBinding instanceof CtrlBool) {
      newObject = factory.createICtrlBool();
    }
    else if (ctrlBinding.getClass() == CtrlList.class) {
      newObject = factory.createICtrlList();
    }
    else if (ctrlBinding.getClass() == CtrlHier.class) {
      newObject = factory.createICtrlHier();
    }
    else if (ctrlBinding.getClass() == CtrlAttrs.class) {
      newObject = factory.createICtrlAttrs();
    }
    else if (ctrlBinding instanceof CtrlMethodAction) {
      newObject = factory.createICtrlMethodAction();
    }
    else if (ctrlBinding instanceof CtrlAction) {
      newObject = factory.createICtrlAction();
    }
    else if (ctrlBinding instanceof VariablesIterator) {
      newObject = factory.createIVariablesIterator();
    }
    else if (ctrlBinding instanceof MethodIteratorBinding) {
      newObject = factory.createIMethodIteratorBinding();
    }
    else if (ctrlBinding instanceof AccessorIterator) {
      newObject = factory.createIAccessorIterator();
    }
    else if (ctrlBinding instanceof IteratorBinding) {
      newObject = factory.createIteratorBinding();
    }
    else if (ctrlBinding instanceof TaskFlowBinding) {
      newObject = factory.createDTTaskFlowBinding();
    }
    else if (ctrlBinding instanceof ActionBindingReference) {
      newObject = factory.createIActionBindingReference();
    }
    else if (ctrlBinding instanceof Executable) {
      newObject = factory.createUnsupportedExecutable();
    }
    else {
      newObject = factory.createUnsupportedControlBinding();
    }
    // Every branch above assigns a facade, so the decorated object and parent are set on each
    // result before the cast.
    if (newObject != null) {
      newObject.setDecoratedObject(ctrlBinding);
      newObject.setParent(parent);
    }
    return (IPageDefinitionChild)newObject;
  }

  public ICtrlHierTypeBinding createCtrlHierTypeBinding(ICtrlHier parent, CtrlHierTypeBinding dtrtObj) {
    ICtrlHierTypeBinding iCtrlHierTypeBinding = ExecutableFactory.eINSTANCE.createICtrlHierTypeBinding();
    iCtrlHierTypeBinding.setDecoratedObject(dtrtObj);
    iCtrlHierTypeBinding.setParent(parent);
    return iCtrlHierTypeBinding;
  }

  /**
   * NamedDefinition gets the named facade and anything else gets the plain one; no parent is set
   * on definition facades.
   */
  public IDefinition create(Definition def) {
    MetaFactory factory = MetaFactory.eINSTANCE;
    IDefinition newObject = null;
    if (def instanceof NamedDefinition) {
      newObject = factory.createINamedDefinition();
    }
    else {
      newObject = factory.createIDefinition();
    }
    if (newObject != null) {
      newObject.setDecoratedObject(def);
    }
    return newObject;
  }

  /**
   * Wraps an action parameter and records its position among the action's parameters by name.
   */
  public EObject create(ICtrlAction action, PropertyNameValueDef forObj) {
    NamedData nameData = ExecutableFactory.eINSTANCE.createNamedData();
    nameData.setDecoratedObject(forObj);
    nameData.setOwner(action);
    // Find the index of this parameter in the owning action
    CtrlAction decoratedObject = (CtrlAction)action.getDecoratedObject();
    ArrayList<JboNamedData> parameters = decoratedObject.getParameters();
    // The loop does not stop at a match, so with duplicate names the last one wins: for parameters
    // a, b, a and name a the index is 2. If no name matches, the index is left unset.
    for (int i = 0; i < parameters.size(); i++) {
      if (parameters.get(i).getName().equals(forObj.getName())) {
        nameData.setIndexInOwner(i);
      }
    }
    return nameData;

  }

  public IVariable create(Variable dtrtVariable, IVariablesIterator owner) {
    IVariable iVar = ExecutableFactory.eINSTANCE.createIVariable();
    iVar.setDecoratedObject(dtrtVariable);
    iVar.setParent(owner);
    ((EStoreEObjectImpl)iVar).eSetStore(((EStoreEObjectImpl)owner).eStore());
    return iVar;
  }

  /**
   * Returns null for any other IObject, and for a null argument, because instanceof is false for
   * null.
   */
  public Object getADFObject(IObject object) {
    return object instanceof DecoratingObject ? ((DecoratingObject)object).getDecoratedObject()
        : object instanceof BaseObjectDecorator ? ((BaseObjectDecorator<?>)object).getDecoratedObject()
            : null;
  }
}
