/*
 * Lets the user pick a method to bind to an attribute by browsing a tree of the document's
 * variables, and can also start creation of a new bean method when signatures are given. The
 * constructor resolves the accepted signature strings into MethodReferences. createEditingArea
 * builds a filtered, sorted tree viewer and, only with signatures, a new-method toolbar. bindData
 * then links the tree selection to an intermediate MethodReference observable checked by
 * WrappedValidator, mirrors that check into the dialog status, and links the intermediate value to
 * the model through the document's binders provider. bindData needs _viewer and _newMethodToolBar,
 * so it must run after createEditingArea; the OK button is enabled only while the status is OK.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.method.MethodBodyCreator;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.MethodReferenceObservableValue;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.MethodReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.MethodViewFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesModel;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideNoneScopedBeansFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.CustomEditDialog;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditorDialog;
import oracle.eclipse.tools.xml.edit.ui.util.MethodExprUtil;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 *  Dialog shown to choose a method binding for an attribute
 */
public class MethodBindDialog extends PropertyEditorDialog
{
  /**
   * The raw signature strings are resolved against the project of baseDoc's file. A null or empty
   * list changes the instruction label, hides every Object method instead of only toString, and
   * creates no new-method toolbar.
   */
  public MethodBindDialog(Shell parentShell,
                        IObservableValue modelObservable,
                        IValidator validator,
                        IDocument baseDoc,
                        List<String> acceptedSignatures,
                        String attributeName,
                        String userMethodBodyTemplateId,
                        String defaultMethodBodyTemplateId)
  {
    // The static overload is used because the super constructor runs before
    // _originalAcceptedSignatures is assigned.
    super(parentShell, Messages.MethodBindDialog_Title,
          hasMethodSignatures(acceptedSignatures) ? Messages.MethodBindDialog_InstructionsLabel : Messages.MethodBindDialog_InstructionsNoSigsLabel, modelObservable, validator);

    // Checked before any field is derived from the document, because _project and later the tree
    // model both come from baseDoc.getFile().
    Assert.isNotNull(baseDoc, Messages.MethodBindDialog_BaseDocNullError);
    _project = getProject(baseDoc.getFile());
    _originalAcceptedSignatures = acceptedSignatures;
    // The resolved references drive MethodViewFilter and the signature match in WrappedValidator;
    // the raw strings are kept separately for hasMethodSignatures() and the new-method advisor.
    _acceptedSignatures = MethodExprUtil.getMethodReferences(acceptedSignatures,
                                                _project,
                                                Messages.MethodBindDialog_MethodName);
    _attributeName = attributeName;
    // Built once here, so the type error message in WrappedValidator does not rebuild it on every
    // validation.
    _supportedSignaturesString = getSupportedSignaturesString(_acceptedSignatures);
    _document = baseDoc;

    _userMethodbodyTemplateId = userMethodBodyTemplateId;
    _defaultMethodBodyTemplateId = defaultMethodBodyTemplateId;

    setStatusLineAboveButtons(true);
  }

  /**
   * Passes an empty signature list, so any method that passes the binder check validates as OK,
   * and no method body template ids are given.
   */
  public MethodBindDialog(Shell parentShell,
      IObservableValue modelObservable,
      IValidator validator,
      IDocument baseDoc,
      String attributeName)
  {
    this(parentShell,
         modelObservable,
         validator,
         baseDoc,
         new ArrayList<String>(),
         attributeName,
         null,
         null);
  }

  /**
   * True only for a non-null list with at least one entry.
   */
  protected static boolean hasMethodSignatures (List<String> signatures)
  {
    if (signatures != null && signatures.size() > 0)
      return true;
    else
      return false;
  }

  /**
   * Tests the raw strings, not the resolved references, so it agrees with the label chosen in the
   * constructor.
   */
  protected boolean hasMethodSignatures ()
  {
    if (_originalAcceptedSignatures != null &&
        _originalAcceptedSignatures.size() > 0)
      return true;
    else
      return false;
  }

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);

    PlatformUI.
    getWorkbench().
    getHelpSystem().
    setHelp(shell, HELPID);
  }

  /**
   * Yields null when the file cannot be adapted to an IDocument.
   */
  protected static Project getProject (IFile baseFile)
  {
    IDocument document = baseFile.getAdapter(IDocument.class);
    return  (document == null) ? null : document.getProject();
  }

  /**
   * Labels come from a NullModelContext label provider because no file position is involved. Zero
   * signatures give an empty string, and one gives its label. Two labels A and B give
   * bind(MultipleDataTypes, A, B). Three labels A, B and C give bind(MultipleDataTypes, "A<sep>
   * B<sep> ", C).
   */
  protected static String
  getSupportedSignaturesString (List<MethodReference> signatures)
  {
    ILabelProvider labelProvider = new VariablesTreeLabelProvider(DataType.NullModelContext.getInstance());

    int numSigs = signatures.size();
    switch (numSigs)
    {
      case 0:
          return ""; //$NON-NLS-1$
      case 1:
          return labelProvider.getText(signatures.get(0));
      case 2:
        return Messages.bind(Messages.MethodBindDialog_MultipleDataTypes,
                                     labelProvider.getText(signatures.get(0)),
                                     labelProvider.getText(signatures.get(1)));
      default:
          {
            StringBuilder builder = new StringBuilder();
            // Stops one short of the end so that the last label fills the second slot of the
            // message, and each earlier label is followed by the separator and a space.
            for (int i = 0; i < numSigs - 1; i++)
            {
              builder.append(labelProvider.getText(signatures.get(i)));
              builder.append(Messages.MethodBindDialog_SignatureSeparator);
              builder.append(" "); //$NON-NLS-1$
            }
            return Messages.bind(Messages.MethodBindDialog_MultipleDataTypes,
                                         builder.toString(),
                                         labelProvider.getText(signatures.get(numSigs - 1)));
          }
    }
  }

  @Override
  protected Control createEditingArea(final Composite parent)
  {
    // Two columns: the tree in the first and, when signatures exist, the new-method toolbar in the
    // second, aligned to the top.
    Composite localParent = new Composite(parent, SWT.NONE);
    final GridLayout layout = new GridLayout(2, false);
    localParent.setLayout(layout);

    GridData data = new GridData();
    // Chained assignment sets both grab flags to true.
    data.grabExcessHorizontalSpace =
    data.grabExcessVerticalSpace = true;
    data.horizontalAlignment = SWT.FILL;
    data.verticalAlignment = SWT.FILL;
    localParent.setLayoutData(data);

    VariablesModel model = createVariablesModel(_document.getFile());
    Tree tree = new Tree(localParent, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
    _viewer = new TreeViewer(tree);
    _viewer.setLabelProvider(new VariablesTreeLabelProvider(new FilePositionContext(_document.getFile())));
    // lets the content provider push the current selection back into the viewer
    _contentProvider = new MethodReferenceTreeContentProvider();
    // validationBinding is assigned only in bindData, so until then the callback does nothing.
    // After that it pushes the intermediate value back into the tree selection.
    _contentProvider.setSelectionUpdater(new MethodReferenceTreeContentProvider.ISelectionUpdater()
    {
      public void update()
      {
        if (validationBinding != null)
          validationBinding.updateModelToTarget();
      }
    });
    _viewer.setContentProvider(_contentProvider);

    ColumnViewerToolTipSupport.enableFor(_viewer);
    addFilters();
    addSorting();

    // Level 2 shows the top-level groups already expanded to their direct children.
    _viewer.setAutoExpandLevel(2);
    _viewer.setInput(model);
    GridData data1 = new GridData();
    data1.grabExcessHorizontalSpace =
    data1.grabExcessVerticalSpace = true;
    data1.horizontalAlignment = SWT.FILL;
    data1.verticalAlignment   = SWT.FILL;
    // Sizes are in pixels; the hints give the initial size and the minimums stop the tree from
    // shrinking below them.
    data1.minimumWidth        = DEFAULT_MIN_WIDTH;
    data1.minimumHeight       = DEFAULT_MIN_HEIGHT;
    data1.widthHint           = DEFAULT_WIDTH_HINT;
    data1.heightHint          = DEFAULT_HEIGHT_HINT;

    _viewer.getControl().setLayoutData(data1);

    // Double click on a valid MethodReference accepts the dialog; on any
    // other node it expands or collapses that node.
    _viewer.addDoubleClickListener(new IDoubleClickListener()
    {

      public void doubleClick(DoubleClickEvent event)
      {
        ISelection selection = event.getSelection();
        if (selection instanceof IStructuredSelection)
        {
          IStructuredSelection ssel = (IStructuredSelection) selection;
          Object item = ssel.getFirstElement();
          if (item instanceof MethodReference)
          {
            // The dialog is accepted only when the latest selection validated as OK. A method that
            // fails the signature check, or an INFO status, leaves the dialog open.
            if (validationBinding != null)
            {
              Object validationStatus = validationBinding.getValidationStatus().getValue();
              if (validationStatus instanceof IStatus)
              {
                IStatus status = (IStatus) validationStatus;
                if (status.isOK())
                  okPressed();
                }
            }
          }
          else
          {
            // Any node other than a method toggles its expansion by one level.
            if (_viewer.getExpandedState(item))
              _viewer.collapseToLevel(item, 1);
            else
              _viewer.expandToLevel(item, 1);
          }
        }
      }
    });

    // bindNewMethodButton is called under the same condition in bindData and dereferences these
    // widgets.
    if (hasMethodSignatures())
    {
      _newMethodToolBar = new ToolBar(localParent, SWT.FLAT);
      _newMethodToolItem = new ToolItem(_newMethodToolBar, SWT.PUSH);
      _newMethodToolItem.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_ADD));
      String messageName = getAttributeNameForMessage();
      String tooltip = Messages.bind(Messages.MethodBindDialog_NewMethodTooltip,
          messageName);
      _newMethodToolItem.setToolTipText(tooltip);

      GridData data2 = new GridData();
      data2.verticalAlignment = SWT.TOP;
      _newMethodToolBar.setLayoutData(data2);
    }

    return localParent;
  }

  /**
   * Protected factory so a subclass can supply a different tree model; createMethodViewFilter
   * plays the same role for the method filter.
   */
  protected VariablesModel createVariablesModel(IFile file)
  {
    return new VariablesModel(file);
  }

  protected MethodViewFilter createMethodViewFilter()
  {
    return new MethodViewFilter(_acceptedSignatures);
  }

  /**
   * All filters stack, so an element is shown only if every filter selects it. With signatures
   * only toString is hidden; without them every name in ObjectMethodFilter is hidden.
   */
  private void addFilters()
  {
    _viewer.addFilter(createMethodViewFilter());
    _viewer.addFilter(new HideNoneScopedBeansFilter());
    if (hasMethodSignatures())
      _viewer.addFilter(new ToStringFilter());
    else
      _viewer.addFilter(new ObjectMethodFilter());
    _viewer.addFilter(new HideStringFieldsFilter(new FilePositionContext(_document.getFile())));
  }

  /**
   * Hides any method named toString, whatever its parameters or owner; every other element passes.
   */
  private static final class ToStringFilter extends ViewerFilter
  {
    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
      if (element instanceof MethodReference)
      {
        MethodReference ref = (MethodReference) element;
        if (ref.getMethodName().equals("toString")) //$NON-NLS-1$
        {
          return false;
        }
      }
      return true;
    }
  }

  /**
   * Matches by name only, so a bean's own method named equals or wait is hidden as well as the
   * inherited one.
   */
  private static final class ObjectMethodFilter extends ViewerFilter
  {
    private static final Set <String> OBJECT_METHOD_NAMES;

    static
    {
      Set <String> objectMethodNames = new HashSet <String>();

      objectMethodNames.add("wait"); //$NON-NLS-1$
      objectMethodNames.add("hashCode"); //$NON-NLS-1$
      objectMethodNames.add("getClass"); //$NON-NLS-1$
      objectMethodNames.add("equals"); //$NON-NLS-1$
      objectMethodNames.add("notify"); //$NON-NLS-1$
      objectMethodNames.add("notifyAll"); //$NON-NLS-1$
      objectMethodNames.add("toString"); //$NON-NLS-1$

      // Wrapped as unmodifiable because the set is shared by every filter instance.
      OBJECT_METHOD_NAMES = Collections.unmodifiableSet(objectMethodNames);
    }

    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
      if (element instanceof MethodReference)
      {
        MethodReference ref = (MethodReference) element;
        if (OBJECT_METHOD_NAMES.contains(ref.getMethodName()))
        {
          return false;
        }
      }

      return true;
    }
  }

  private void addSorting()
  {
    _viewer.setComparator(new VariableComparator());
  }

  /**
   * Turns a camel-case attribute name into spaced words with a capital first letter:
   * "actionListener" becomes "Action Listener". Each capital after the first gets its own space,
   * so "URLAction" becomes "U R L Action". The name must be non-empty because charAt(0) is read.
   */
  private String getAttributeNameForMessage()
  {
    String capAttributeName = String.format("%s%s", //$NON-NLS-1$
                                            Character.toUpperCase(_attributeName.charAt(0)),
                                            _attributeName.substring(1));
    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < capAttributeName.length(); i++)
    {
      char c = capAttributeName.charAt(i);
      if (Character.isUpperCase(c) && i > 0)
        builder.append(' ');
      builder.append(c);
    }

    return builder.toString();
  }

  /**
   * Created on first use and then reused.
   */
  protected IValidator getWrappedValidator()
  {
    if (_wrappedValidator == null)
      _wrappedValidator = new WrappedValidator();

    return _wrappedValidator;
  }

  /**
   * Has side effects: it stores methodRef in _intermediateValue and replaces updateModelBinding.
   * The check passes when the binders provider returns a binding for it.
   */
  private boolean passBinderCheck(MethodReference methodRef)
  {
    createUpdateModelBinding(methodRef);
    if (updateModelBinding != null)
      return true;
    else
      return false;
  }

  /**
   * False when no toolbar was created. Otherwise it follows the enabled state that
   * bindNewMethodButton ties to BeanValidator.
   */
  private boolean isAddMethodButtonEnabled()
  {
    if (_newMethodToolBar == null)
      return false;
    else
      return _newMethodToolBar.isEnabled();
  }

  /**
   * Group nodes are errors. A bean gives INFO only when a new method can be created on it. A
   * method gives OK when the binder check passes and either no signatures were given or it matches
   * any accepted one. Everything else falls through to the type error listing the supported
   * signatures.
   */
  private final class WrappedValidator implements IValidator
  {
    public IStatus validate (Object value)
    {
      if (value instanceof VariableGroup)
      {
        return new Status(IStatus.ERROR,
                          "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
                          Messages.MethodBindDialog_InvalidSelection);
      }
      else if (value instanceof ValueReference)
      {
        if (hasMethodSignatures() && isAddMethodButtonEnabled())
        {
          // a bean is selected on which a new method can be created
          return new Status(IStatus.INFO,
                            "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
                            Messages.MethodBindDialog_MethodCreationInfo);
        }
        else
        {
          return new Status(IStatus.ERROR,
                            "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
                            Messages.MethodBindDialog_InvalidSelection);
        }
      }
      else if (value instanceof MethodReference)
      {
        MethodReference methodRef = (MethodReference) value;

        if (passBinderCheck(methodRef))
        {
          if (hasMethodSignatures())
          {
            for (MethodReference acceptedMethodRef : _acceptedSignatures)
            {
              if (methodRef.matchesSignature(acceptedMethodRef))
                return Status.OK_STATUS;
            }
          }
          else
          {
            return Status.OK_STATUS;
          }
        }
      }

      // Also reached for methods that fail the binder check or match no accepted signature, and
      // for any other element type.
      return new Status(IStatus.ERROR,
                        "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
                        Messages.bind(Messages.MethodBindDialog_TypeErrorLabel,
                                      _supportedSignaturesString));
    }
  }

  /**
   * Prefers the user template, then the default one, each only if MethodBodyCreator knows it. It
   * returns null when neither exists.
   */
  protected String getMethodBodyTemplateId()
  {
    MethodBodyCreator creator = MethodBodyCreator.getInstance();

    if (_userMethodbodyTemplateId != null &&
        creator.doesTemplateExist(_userMethodbodyTemplateId))
      return _userMethodbodyTemplateId;
    else if (_defaultMethodBodyTemplateId != null &&
             creator.doesTemplateExist(_defaultMethodBodyTemplateId))
      return _defaultMethodBodyTemplateId;
    else
      return null;
  }

  /**
   * Mirrors the tree selection into _beanForNewMethod, checked by BeanValidator and never written
   * back. The toolbar is enabled unless that check returned CANCEL. A click creates a method
   * observable for the selected bean, links it into _intermediateValue for as long as the nested
   * dialog is open, and then disposes that link.
   */
  protected void bindNewMethodButton()
  {
    _beanForNewMethod = new ValueReferenceObservableValue(null);
    final Binding newMethodValidation =
    context.bindValue(ViewersObservables.
                      observeSingleSelection(_viewer),
                      _beanForNewMethod,
                      new UpdateValueStrategy().
                        setAfterGetValidator(getBeanValidator()),
                      new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));

    context.bindValue(SWTObservables.observeEnabled(_newMethodToolBar),
        new ComputedValue(context.getValidationRealm(),
                          Boolean.class)
                          {
          @Override
          protected Object calculate()
          {
            Object value = newMethodValidation.getValidationStatus().getValue();
            if (value instanceof IStatus)
            {
              IStatus status = (IStatus)value;
              // OK enables the toolbar and CANCEL from BeanValidator disables it. With no status
              // the value is null.
              return !status.matches(IStatus.CANCEL);
            }
            else
            {
              return null;
            }
          }
      },
      new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
      null);

    _newMethodToolItem.addSelectionListener(
      new SelectionAdapter()
      {
        public void widgetDefaultSelected(SelectionEvent e)
        {
          widgetSelected(e);
        }

        public void widgetSelected(SelectionEvent e)
        {
          Binding binding = null;
          try
          {
            // The cast assumes the toolbar was enabled, which BeanValidator allows only for a
            // ValueReference selection.
            BeanMethodObservableValue beanMethodObservableValue =
            new BeanMethodObservableValue(
                (ValueReference)_beanForNewMethod.getValue(),
                getMethodBodyTemplateId(),
                _project,
                _document.getFile());
            // _intermediateValue is assigned in bindData after this method runs, but this listener
            // fires only on a click, after bindData has finished. Values flow only from the new
            // method observable into _intermediateValue.
            binding = context.bindValue(beanMethodObservableValue,
                                        _intermediateValue,
                                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
                                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));

            // The advisor gets a fresh DataBindingContext of its own, and the signatures are
            // resolved again with the new-method name template instead of the one used for the
            // filters.
            NewMethodCustomEditorAdvisor advisor =
            NewMethodCustomEditorAdvisor.getAdvisor(new DataBindingContext(),
                                                    _project,
                                                    _originalAcceptedSignatures,
                                                    MethodExprUtil.getMethodReferences(_originalAcceptedSignatures,
                                                        _project,
                                                        Messages.NewMethodDialog_MethodNameTemplate),
                                                    beanMethodObservableValue);

            CustomEditDialog dialog = new CustomEditDialog(new IShellProvider()
            {
              public Shell getShell()
              {
                // Resolved at call time, so the nested dialog is parented to this dialog's current
                // shell.
                return MethodBindDialog.this.getShell();
              }
            }, advisor);

            dialog.open();
          }
          finally
          {
            if (binding != null)
              binding.dispose();
          }
        }
      });
  }

  /**
   * Created on first use, bound to the position context of the document's file.
   */
  protected IValidator getBeanValidator()
  {
    if (_beanValidator == null)
      _beanValidator = new BeanValidator(new FilePositionContext(_document.getFile()));

    return _beanValidator;
  }

  /**
   * Returns CANCEL for anything that is not a bean able to take a new method: non-ValueReference
   * values, and primitive, array, enumerable, non-JDT or non-updatable types. It returns OK
   * otherwise.
   */
  public static final class BeanValidator implements IValidator
  {
    private IFilePositionContext _context;

    public BeanValidator(IFilePositionContext filePositionContext)
    {
      _context = filePositionContext;
    }

    private IStatus validate (ValueReference valueRef)
    {
      DataType type = valueRef.getType(_context);

      if (type.isPrimitiveType()  ||
          type.isArray()          ||
          type.isEnumerable())
        return Status.CANCEL_STATUS;

      if (type instanceof JDTDataType == false)
        return Status.CANCEL_STATUS;

      if (type.isUpdatable() == false)
        return Status.CANCEL_STATUS;

      return Status.OK_STATUS;
    }

    public IStatus validate(Object value)
    {
      if (value instanceof ValueReference)
      {
        ValueReference valueRef = (ValueReference)value;
        return validate(valueRef);
      }

      return Status.CANCEL_STATUS;
    }

  }

  /**
   * Order matters here. The new-method bindings come first, then the intermediate value and its
   * validation binding, the status mirror and the model binding. Last comes the initial sync that
   * selects the current value in the tree.
   */
  @Override
  protected void bindData()
  {
    if (hasMethodSignatures())
      bindNewMethodButton();

    // need intermediate IObservableValue so we can add multiple validators
    _intermediateValue = new MethodReferenceObservableValue(null);
    // Target-to-model updates run on every selection change through WrappedValidator.
    // POLICY_ON_REQUEST means model-to-target runs only on an explicit updateModelToTarget call,
    // such as the selection updater or the end of this method.
    validationBinding = context.bindValue(ViewersObservables.observeSingleSelection(_viewer),
                                          _intermediateValue,
                                          new UpdateValueStrategy().setAfterGetValidator(getWrappedValidator()),
                                          new MyTreeViewerUpdateStrategy(UpdateValueStrategy.POLICY_ON_REQUEST, _viewer, _document));

    // bind the validation status to the status IObservableValue created in the super class
    context.bindValue(getStatusObservableValue(),
      new ComputedValue(context.getValidationRealm(), IStatus.class)
      {

        @Override
        protected Object calculate()
        {
          return validationBinding.getValidationStatus().getValue();
        }
      },
      new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
      null);

    createUpdateModelBinding(_intermediateValue);
    // Without a model binding an error status is shown and the initial selection sync is skipped.
    if (updateModelBinding == null)
    {
      getStatusObservableValue().setValue(new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.BindDialog_NullUpdateModelBindingErrorLabel)); //$NON-NLS-1$
      return;
    }
    updateModelBinding.updateTargetToModel();

    // Before this call, the modelObservable was initially empty until Bindings
    // were setup.  We initialize the validation results here by setting up a
    // validationBinding to a temporary Observable and validate()'ing the
    // selection.
    validationBinding.updateModelToTarget();
  }

  /**
   * Storing the reference first makes the new binding start from this method rather than from the
   * previous selection.
   */
  private void createUpdateModelBinding(MethodReference methodRef)
  {
    _intermediateValue.setValue(methodRef);
    createUpdateModelBinding(_intermediateValue);
  }

  /**
   * The previous binding is disposed first, so at most one binding links the document model and
   * the intermediate value. Nothing happens when _document is null.
   */
  private void createUpdateModelBinding(IObservableValue intermediateObservableValue)
  {
    // use internal IObservableValue to update the document
    if (_document != null)
    {
      if (updateModelBinding != null)
      {
        if (!updateModelBinding.isDisposed())
          updateModelBinding.dispose();
      }

      IDocumentBindersProvider bindersProvider = _document.getAdapter(IDocumentBindersProvider.class);
      updateModelBinding = bindersProvider.createBinding(context, (IObservableValue)modelObservable, intermediateObservableValue);
    }
  }

  @Override
  protected void bindOkButton(Button button)
  {
    // enabled through updateButtonsEnableState
  }

  /**
   * Only OK severity enables the button; INFO for a bean selection and any error keep it disabled.
   */
  @Override
  protected void updateButtonsEnableState(IStatus status)
  {
    Button okButton = getOkButton();

    if (okButton != null && !okButton.isDisposed())
      okButton.setEnabled(status.isOK());
  }


  /**
   * Pushes the intermediate value into the model through the binding last built by
   * createUpdateModelBinding.
   */
  @Override
  protected void performModelBindingUpdate()
  {
    updateModelBinding.updateModelToTarget();
    triggerUnsetBindings();
  }

  /**
   * Turns a MethodReference into a tree selection by expanding the path to it. Null clears the
   * selection. Groups and beans are accepted without changing the selection. Any other type throws
   * IllegalArgumentException.
   */
  private static final class MyTreeViewerUpdateStrategy extends UpdateValueStrategy
  {
    private final TreeViewer _treeViewer;
    private final IDocument _document;

    public MyTreeViewerUpdateStrategy(int updatePolicy, TreeViewer treeViewer, IDocument document)
    {
      super(updatePolicy);
      _treeViewer = treeViewer;
      _document = document;
    }

    @Override
    protected IStatus doSet(IObservableValue observableValue, Object value)
    {
      if (value == null)
        return super.doSet(observableValue, null);

      if (value instanceof VariableGroup || value instanceof ValueReference)
        // works fine as is
        return Status.OK_STATUS;

      if (value instanceof MethodReference == false)
        throw new IllegalArgumentException(Messages.MethodBindDialog_MethodRefRequiredError);

      MethodReference methodReference = (MethodReference)value;

      // top-level elements of the tree
      Object[] elements = ((VariablesTreeContentProvider)_treeViewer.getContentProvider()).getElements(_treeViewer.getInput());

      List<VariableGroup> possiblePaths = new ArrayList<VariableGroup>();
      for (Object element : elements)
      {
        if (element instanceof VariableGroup)
          if (((VariableGroup)element).mayContain(methodReference.getValueReference()))
            possiblePaths.add((VariableGroup) element);
      }

      // More than one candidate top-level group throws. With none, OK is returned and no selection
      // is made.
      if (possiblePaths.size() > 0)
      {
        if (possiblePaths.size() > 1)
          throw new IllegalStateException(Messages.MethodBindDialog_OneMatchingVarError);

        // find the VariableGroup
        VariableGroup selectionRoot = possiblePaths.get(0);

        // find the path to the MethodReference
        List<Object> path = selectionRoot.getPath(methodReference, new FilePositionContext(_document.getFile()));

        // expand the path and select the MethodReference
        if (path != selectionRoot.getNoPath())
        {
          // The input is prepended so expansion starts at the root. Each expandToLevel(..., 1)
          // creates the children of that node, so the next element on the path exists in the tree
          // before super.doSet selects it.
          path.add(0, _treeViewer.getInput());

          for (Object selection : path)
          {
            _treeViewer.expandToLevel(selection, 1);
          }

          // the MethodReference should now be in the selection
          return super.doSet(observableValue, value);
        }
      }

      return Status.OK_STATUS;
    }
  }
  /**
   * The content provider is disposed here because this class created it; it is null if the editing
   * area was never built.
   */
  @Override
  public boolean close()
  {
      if (_contentProvider!=null)
        _contentProvider.dispose();
      return super.close();
  }

  /**
   * Non-null after construction because the constructor asserts it; _project may be null when the
   * file does not adapt to an IDocument.
   */
  protected final IDocument  _document;
  protected final Project    _project;

  // viewer onto the data
  protected TreeViewer _viewer;

  // Filters:
  protected final List <String>    _originalAcceptedSignatures;
  /**
   * Resolved form of _originalAcceptedSignatures; it is used by MethodViewFilter and
   * WrappedValidator.
   */
  protected final List<MethodReference>     _acceptedSignatures;
  /**
   * Empty when no signatures were given.
   */
  protected final String _supportedSignaturesString;
  protected final String _attributeName;

  // Validation support
  protected IValidator _wrappedValidator;
  protected IValidator _beanValidator;
  protected IConverter _beanConverter;

  protected ToolBar _newMethodToolBar;
  protected ToolItem _newMethodToolItem;
  /**
   * Holds the bean last selected in the tree for new-method creation; it is set only when bindData
   * runs with signatures.
   */
  protected ValueReferenceObservableValue _beanForNewMethod;

  protected final String _userMethodbodyTemplateId;
  protected final String _defaultMethodBodyTemplateId;

  // holds computed expression binding
  protected MethodReferenceObservableValue _intermediateValue;

  /**
   * Kept so close() can dispose it.
   */
  private MethodReferenceTreeContentProvider _contentProvider;


  private static final int DEFAULT_WIDTH_HINT  = 425;
  private static final int DEFAULT_HEIGHT_HINT = 250;
  private static final int DEFAULT_MIN_WIDTH   = 200;
  private static final int DEFAULT_MIN_HEIGHT  = 150;

  private static final String HELPID = "oracle.eclipse.tools.webtier.ui.ChooseMethodBindingDialog"; //$NON-NLS-1$
}
