/*
 * Supplies a toolbar item that opens an expression builder dialog for binding a model feature to a
 * dynamic EL value. The constructor captures the target object and feature, the base document and
 * the rules for which variables and signatures are accepted. When a dialog is requested, getDialog
 * resolves an EL binding context from those settings, adopts the observable it is given as the
 * current model value, and fills the dialog's initialization data from the context's variables
 * tab. The dialog's starting text is read from that model value and trimmed.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser2;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.ElBindingContextFactoryReader;
import oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ExprBuilderDialogCreationStrategy
  extends AbstractBindDialogCreationStrategy
{
  private static final String TOOL_TIP_TEXT = Messages.BindToADynamicValue;

  private EObject _eObject;
  private EStructuralFeature _eFeature;
  private IObservableValue _modelValue;
  private IDocument _baseDoc;
  private boolean _acceptsEarlyBoundVariables;
  private boolean _acceptsLateBoundVariables;
  private List<String> _acceptedSignatures;
  private boolean _acceptsJSPExpression;
  private BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor _tabAdvisor;
  
  public ExprBuilderDialogCreationStrategy(EObject eObject, EStructuralFeature eFeature,
                                           IObservableValue modelValue, IValidator validator,
                                           IDocument baseDoc, boolean acceptsEarlyBoundVariables,
                                           boolean acceptsLateBoundVariables,
                                           List<String> acceptedSignatures, boolean acceptsJSPExpression,
                                           BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor)
  {
    super();
    _eObject = eObject;
    _eFeature = eFeature;
    _modelValue = modelValue;
    _baseDoc = baseDoc;
    _acceptsEarlyBoundVariables = acceptsEarlyBoundVariables;
    _acceptsLateBoundVariables = acceptsLateBoundVariables;
    // Copied so later changes to the caller's list do not reach this strategy; a null list throws
    // NullPointerException here.
    _acceptedSignatures = new ArrayList<String>(acceptedSignatures);
    _acceptsJSPExpression = acceptsJSPExpression;
    _tabAdvisor = tabAdvisor;
  }

  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
  {
    return this.createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
  }

  public Image getToolItemImage()
  {
    return CommonImages.createImage(CommonImages.DESC_BUTTON_DYNAMIC_BINDING);
  }

  public String doGetToolTipText()
  {
    return TOOL_TIP_TEXT;
  }

  @Override
  public IDocument getBaseDocument()
  {
    return _baseDoc;
  }

  @Override
  protected Dialog getDialog(Control parent, IObservableValue modelObservable)
  {
    // The context is looked up by the document's type together with the accept flags, object,
    // feature, signatures and tab advisor.
    IElBindingContext elBindingContext =
      ElBindingContextFactoryReader.getElBindingContext(_baseDoc.getDocumentType(), 
                                                        _baseDoc,
                                                        _acceptsEarlyBoundVariables,
                                                        _acceptsLateBoundVariables,
                                                        _acceptsJSPExpression,
                                                        _eObject,
                                                        _eFeature,
                                                        _acceptedSignatures,
                                                        _tabAdvisor);
    // With no context for this document type, no dialog is produced and null is returned to the
    // caller.
    if (elBindingContext == null)
    {
      return null;
    }
    // A non-null observable replaces the stored one; the old one is disposed first unless it is
    // the same object, and a null argument keeps the stored value.
    if (modelObservable != null)
    {
      if (_modelValue != null && _modelValue != modelObservable)
      {
        _modelValue.dispose();
      }
      _modelValue = modelObservable;
    }
    ExpressionBuilderDialog.InitializationData initData = 
      new ExpressionBuilderDialog.InitializationData();
    
    initData.setInitialTextValue(getInitialText());
    // Whether the text is selected on open depends on the parser finding no EL expression in the
    // initial text.
    initData.setSelectExpressionTextOnOpen(ValueReferenceELParser2.INSTANCE.getELExpression(getInitialText()) == null);
    // The casts require the context's variables-tab providers to be an ILabelProvider and an
    // ITreeContentProvider; anything else throws ClassCastException.
    initData.setLabelProvider((ILabelProvider)elBindingContext.getLabelProvider(IElBindingContext.BindingContextTab.VARIABLES));
    initData.setTreeContentProvider((ITreeContentProvider)elBindingContext.getContentProvider(IElBindingContext.BindingContextTab.VARIABLES));
    initData.setInput(elBindingContext.getModel(IElBindingContext.BindingContextTab.VARIABLES));
    initData.setElGenerator(new ValueRefWithContextElGenerator(_baseDoc));
    initData.setFilters(elBindingContext.getFilters(IElBindingContext.BindingContextTab.VARIABLES));
    initData.setComparator(elBindingContext.getSorter(IElBindingContext.BindingContextTab.VARIABLES));
    // The dialog is bound to _modelValue, which by now holds the observable just passed in if
    // there was one.
    ExpressionBuilderDialog dialog = new ExpressionBuilderDialogUtil.NewExpressionBuilderDialog(parent.getShell(), initData, _modelValue);
    return dialog;
  }
  
  /**
   * Strings are used as they are, other values through toString and null becomes an empty string,
   * then the result is trimmed, so "  abc " gives "abc". _modelValue must be non-null or this
   * throws NullPointerException.
   */
  private String getInitialText()
  {
    String initialText = null;
    // take the initial value from the observable value
    Object initialValue = _modelValue.getValue();
    if (initialValue instanceof String)
    {
      initialText = (String)initialValue;
    }
    else
    {
      initialText = initialValue == null ? null : initialValue.toString();
    }
    initialText = initialText != null ? initialText.trim() : "";
    return initialText;
  }
}
