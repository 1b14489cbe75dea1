package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.ValueReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesModel;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.NoEmptyFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

/**
 *  Advisor to create the Editor component and provide data mediators
 *  to allow editor component to update the model when the OK button is pressed on
 *  this.
 */
public class ChooseBeanBeanPropertyDialogCreationAdvisor
    extends AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy>
{
    private TreeViewer _viewer;

    private IDocument _doc;

    private VariablesViewFilter.ValueReferenceFilterType _filter;

    /**
     * Create an Advisor for this dialog editor component 
     * @param context The data binding context for the dialog
     * @param title The dialog title
     * @param messageObservableValue The static "info" text to show the default message area of the dialog 
     * @param userModelObservable An observable of the user model.   This observable is updated
     * (via the UserDataMediator) to the latest value of the selection in the composite.
     * @param doc The base bundle document
     * @param filter The filter to use when browsing for the data
     */
    public ChooseBeanBeanPropertyDialogCreationAdvisor(final DataBindingContext context,
        String title,
        AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue messageObservableValue,
        IObservableValue userModelObservable,
        IDocument doc,
        VariablesViewFilter.ValueReferenceFilterType filter)
    {
        // The intermediate mediator reads from the document and the selection mediator resolves
        // paths against the document's file, so a null document fails here before any field is
        // set.
        super.init(
            context,
            title,
            messageObservableValue,
            new UserDataMediator(userModelObservable),
            new IntermediateDataMediator(doc),
            new SelectionDataMediator(filter, new FilePositionContext(doc.getFile())));
        // Kept for the tree viewer, which is built later and needs the document's file for its
        // model, providers and filters.
        _doc = doc;
        _filter = filter;
    }

    protected Control doCreateEditingArea(Composite parent)
    {
        Composite editingArea = new Composite(parent, SWT.NONE);
        GridLayoutFactory.fillDefaults().margins(0, 0).applyTo(editingArea);
        // The 450 by 250 hint sets the dialog's starting size; grab lets the area grow with the
        // dialog.
        GridDataFactory.fillDefaults().grab(true, true).hint(450, 250).applyTo(editingArea);

        return editingArea;
    }

    protected TreeViewer doCreateTreeViewer(Composite parent)
    {
        VariablesModel model = new VariablesModel(_doc.getFile());

        // SWT.SINGLE keeps the selection to one element, matching the single-selection observable
        // bound below.
        Tree tree = new Tree(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);

        _viewer = new TreeViewer(tree);
        _viewer.setLabelProvider(new VariablesTreeLabelProvider(new FilePositionContext(_doc.getFile())));
        _viewer.setContentProvider(
            new ValueReferenceTreeContentProvider(new FilePositionContext(_doc.getFile()),
                new PossibleVariablesMatcher(false, true, false)));
        // Level 2 shows the top-level groups and their direct children when the input is set.
        _viewer.setAutoExpandLevel(2);

        ColumnViewerToolTipSupport.enableFor(_viewer);

        // Filters and the comparator are installed before setInput so the first render is already
        // filtered and sorted.
        addFilters();
        addSorting();

        _viewer.setInput(model);

        GridDataFactory.fillDefaults().grab(true, true).applyTo(_viewer.getControl());

        // The state is marked as UI initialized only once the viewer has its input, before the
        // selection model is bound to it.
        setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);

        // The selection model observes the single selected tree element; the selection mediator
        // validates it before the OK button is enabled.
        getSelectionModel().setStateModel(ViewersObservables.observeSingleSelection(_viewer));

        return _viewer;
    }

    private void addFilters()
    {
        // Filters apply in order and an element is shown only if every filter accepts it.
        _viewer.addFilter(new NoEmptyFieldsFilter());

        FilePositionContext context = new FilePositionContext(_doc.getFile());

        // The filter type chosen by the editor, enumerable or having fields, decides which
        // variables are offered.
        _viewer.addFilter(new VariablesViewFilter(_filter, context));

        // removes the string fields in the viewer
        _viewer.addFilter(new HideStringFieldsFilter(context));
    }

    private void addSorting()
    {
        _viewer.setComparator(new VariableComparator());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose()
    {
        super.dispose();
    }

    /**
     *
     *
     *  Updates the user model with the final value from the composite.    This default
     *  impl assumes a spec and user model of the same type.
     *
     */
    private static final class UserDataMediator
        extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
    {
        public UserDataMediator(IObservableValue userModel)
        {
            super(userModel,
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        }
    }

    /**
     *
     *
     *  Provides the starting value for the composite.   The composite will write to this
     *  value model; the tree viewer is expanded to show the value when it is set.
     *
     */
    private final class IntermediateDataMediator
        extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
    {
        public IntermediateDataMediator(IDocument document)
        {
            super(new ValueReferenceObservableValue(null),
                new MyTreeViewerUpdateStrategy(UpdateValueStrategy.POLICY_UPDATE, document),
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        }
    }

    /**
     *
     *
     *  Provides mediation between the selection state of the tree viewer (selection) and the ok button
     *  state (enabledness).   Also provides validation to make sure only a ValueReference of the correct type
     *  is allowed to be selected
     *
     */
    private static final class SelectionDataMediator
        extends DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy>
    {
        private final IValidator _validator;

        private final IFilePositionContext _context;

        public SelectionDataMediator(VariablesViewFilter.ValueReferenceFilterType filter, IFilePositionContext context)
        {
            // The selection only flows from the tree to the model, never back into the tree.
            super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));

            _context = context;
            _validator = createValidator(filter);
        }

        private IValidator createValidator(VariablesViewFilter.ValueReferenceFilterType filter)
        {
            // Any filter type other than ENUMERABLE is checked by the fields validator.
            if(filter == VariablesViewFilter.ValueReferenceFilterType.ENUMERABLE)
            {
                return new EnumerableValueReferenceValidator();
            }

            // Reads _context, so the constructor must assign _context before calling this method.
            return new FieldsValueReferenceValidator(_context);
        }

        protected List<AbstractValueBindingMediator.ValidatorDescriptor> getTargetUpdateValidators()
        {
            // The same validator guards both directions and runs after the get step.
            return Collections.singletonList(new AbstractValueBindingMediator.ValidatorDescriptor(getValidator(),
                AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
        }

        protected List<AbstractValueBindingMediator.ValidatorDescriptor> getModelUpdateValidators()
        {
            return Collections.singletonList(new AbstractValueBindingMediator.ValidatorDescriptor(getValidator(),
                AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
        }

        private IValidator getValidator()
        {
            return _validator;
        }
    }

    public TreeViewer getTreeViewer()
    {
        return _viewer;
    }

    private final class MyTreeViewerUpdateStrategy
        extends UpdateValueStrategy
    {
        private IDocument _document;

        public MyTreeViewerUpdateStrategy(int updatePolicy, IDocument document)
        {
            super(updatePolicy);
            _document = document;
        }

        /**
         * Expands the tree to show the given value reference before storing it. Null is stored as
         * is; any other non-ValueReference throws.
         */
        @Override
        protected IStatus doSet(IObservableValue observableValue, Object value)
        {
            if(!(value instanceof ValueReference))
            {
                if(value == null)
                {
                    return super.doSet(observableValue, null);
                }
                else
                {
                    throw new IllegalArgumentException("value must be a value reference");
                }
            }

            ValueReference valueReference = (ValueReference)value;

            VariablesTreeContentProvider contentProvider =
                (VariablesTreeContentProvider)getTreeViewer().getContentProvider();
            // Only top-level elements are searched; a value reference must fall under exactly one
            // root group.
            Object[] elements = contentProvider.getElements(getTreeViewer().getInput());

            List<VariableGroup> possiblePaths = new ArrayList<VariableGroup>();

            for(Object element : elements)
            {
                /*
                 * Need to cycle through the elements to determine whether or
                 * not value reference corresponds to a single variable group
                 */

                if(element instanceof VariableGroup)
                {
                    VariableGroup group = (VariableGroup)element;

                    if(group.mayContain(valueReference))
                    {
                        possiblePaths.add(group);
                    }
                }
            }

            // With no matching group, or a group that yields no path, nothing is stored and OK is
            // still returned.
            if(possiblePaths.size() > 0)
            {
                if(possiblePaths.size() > 1)
                {
                    // Two or more roots claiming the same reference means the expansion path is
                    // ambiguous.
                    throw new IllegalStateException(
                        "Should only be one matching variable in the tree"); //$NON-NLS-1$
                }

                VariableGroup selectionRoot = possiblePaths.get(0);

                List<Object> path =
                    selectionRoot.getPath(valueReference, new FilePositionContext(_document.getFile()));

                // getNoPath() is a sentinel compared by identity, not by content.
                if(path != selectionRoot.getNoPath())
                {
                    // expand from the viewer input down to the value
                    path.add(0, getTreeViewer().getInput());
                    // Each step expands one level, so the path must run in order from the input
                    // down to the value.
                    for(Object selection : path)
                    {
                        getTreeViewer().expandToLevel(selection, 1);
                    }

                    return super.doSet(observableValue, value);
                }
            }
            return Status.OK_STATUS;
        }
    }
}
