/*
 * Builds a tree-based picker for space-separated style class attributes, grouping candidate
 * classes by the stylesheet source they come from. getAdvisor first collects candidates from the
 * document's possible-values lookup and from built-in stylesheets into a sorted map from source to
 * classes. The private constructor then parses the attribute's current string into a list of
 * candidates, filing unmatched tokens under an unknown-source entry in that same map before the
 * content provider wraps it. The tree shows sources as roots and classes as children, and the
 * validator accepts only class nodes. computeResult binds the edited list back to the attribute
 * through a computed string that joins the values with spaces.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.eclipse.tools.common.services.css.BuiltInStyleSheetContentProvider;
import oracle.eclipse.tools.common.services.css.ExtStyleClassPossibleValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ExtStyleClassDialogCreationAdvisor extends
        AbstractDialogEditorListCreationAdvisor<IObservableList, UpdateListStrategy>
{
    /**
     * Document whose file drives the possible-value lookup; exposed through getDocument.
     */
    private final IDocument _document;
    /**
     * Shares the map built in getAdvisor, including any unknown-source entry added while the
     * initial list was parsed.
     */
    private final ExtStyleSheetContentProvider _contentProvider;
    private final ExtStyleSheetLabelProvider _labelProvider;
    private final IValidator _selectionValidator;
    /**
     * Attribute being edited; it is read once to seed the list and is written by the binding made
     * in computeResult.
     */
    private final EObjectObservableValue _userModel;

    public static ExtStyleClassDialogCreationAdvisor getAdvisor(
            DataBindingContext context, IDocument iDocument,
            EObjectObservableValue userModel)
    {
        // The map is built before the constructor runs because the constructor hands it both to
        // the user list model and to the content provider.
        return new ExtStyleClassDialogCreationAdvisor(context, iDocument, userModel,
                generateExtStyleSheetData(iDocument, userModel));
    }

    private static Map<String, Set<ExtStyleClassPossibleValue>> generateExtStyleSheetData(
            IDocument iDoc, EObjectObservableValue model)
    {
        // TreeMap keeps sources in key order, which fixes both the root order in the tree and the
        // search order in stringToList; each TreeSet orders the classes within one source.
        final Map<String, Set<ExtStyleClassPossibleValue>> styleSheets = new TreeMap<String, Set<ExtStyleClassPossibleValue>>();
        final Object[] userElements = new ExtStyleClassValuesContentProvider(
                iDoc).getElements(model);
        // The values provider returns null when there is no document, no possible values or an
        // input of another type; in that case only built-in classes are listed.
        if (userElements != null)
        {
            for (ExtStyleClassPossibleValue value : (ExtStyleClassPossibleValue[]) userElements)
            {
                final Set<ExtStyleClassPossibleValue> values = getExtStyleSheetData(
                        styleSheets, value.getSource());
                values.add(value);
            }
        }
        // Built-in classes are merged after the document's; one with an existing source lands in
        // that source's set, and one that compares equal to an entry already there is not added
        // twice.
        final Object[] builtInElements = new BuiltInStyleSheetContentProvider(
                iDoc).getElements(model);
        for (ExtStyleClassPossibleValue value : (ExtStyleClassPossibleValue[]) builtInElements)
        {
            final Set<ExtStyleClassPossibleValue> values = getExtStyleSheetData(
                    styleSheets, value.getSource());
            values.add(value);
        }
        return styleSheets;
    }

    private static Set<ExtStyleClassPossibleValue> getExtStyleSheetData(
            final Map<String, Set<ExtStyleClassPossibleValue>> styleSheets,
            final String source)
    {
        // Get-or-create: a new set is stored in the map before it is returned, so the caller's add
        // goes straight into the map.
        Set<ExtStyleClassPossibleValue> values = styleSheets.get(source);
        if (values == null)
        {
            values = new TreeSet<ExtStyleClassPossibleValue>();
            styleSheets.put(source, values);
        }
        return values;
    }

    private ExtStyleClassDialogCreationAdvisor(DataBindingContext context,
            IDocument iDoc, EObjectObservableValue model,
            Map<String, Set<ExtStyleClassPossibleValue>> styleSheets)
    {
        // The user list model is created inside this super call, so any unknown classes are
        // already in styleSheets when the content provider is built below.
        super(context, Messages.ExtStyleClassDialog_Msg,
                new ReadOnlyMessageObservable(Messages.ExtStyleClassDialog_Msg),
                new UserDataMediator(createUserListModel(model, context,
                        styleSheets)), new IntermediateDataMediator(),
                new SelectionDataMediator());

        this._document = iDoc;
        this._userModel = model;
        this._contentProvider = new ExtStyleSheetContentProvider(
                styleSheets);
        this._labelProvider = new ExtStyleSheetLabelProvider();
        this._selectionValidator = new SelectionValidator();
    }

    public IDocument getDocument()
    {
        return _document;
    }

    public ITreeContentProvider getContentProvider()
    {
        return this._contentProvider;
    }

    public ILabelProvider getLabelProvider()
    {
        return this._labelProvider;
    }

    /**
     * Several classes can be picked at once, matching an attribute that holds several classes.
     */
    public boolean getMultipleSelection()
    {
        return true;
    }

    public IValidator getSelectionValidator()
    {
        return _selectionValidator;
    }

    @Override
    protected Control doCreateEditingArea(Composite parent)
    {
        // No extra control is built; the parent composite itself serves as the editing area.
        return parent;
    }

    /**
     * Parses the attribute value into candidate objects in token order. For "a  b" where only "a"
     * exists in a stylesheet, splitting on single whitespace gives "a", "" and "b"; the empty
     * token is skipped, "a" maps to its stylesheet value and "b" becomes a new unknown value. A
     * null string gives an empty list.
     */
    private static final List<ExtStyleClassPossibleValue> stringToList(
            final String spacedSeparatedStrings,
            final Map<String, Set<ExtStyleClassPossibleValue>> styleSheets)
    {
        final List<ExtStyleClassPossibleValue> styleClasses = new ArrayList<ExtStyleClassPossibleValue>();
        if (spacedSeparatedStrings != null)
        {
            for (String styleClass : spacedSeparatedStrings.split("\\s")) //$NON-NLS-1$
            {
                if (!styleClass.trim().equals(""))
                {
                    boolean found = false;
                    // the first matching value of any style sheet wins
                    sources: for (String source : styleSheets.keySet())
                    {
                        for (ExtStyleClassPossibleValue value : styleSheets
                                .get(source))
                        {
                            if (styleClass.trim().equals(value.getValue()))
                            {
                                styleClasses.add(value);
                                found = true;
                                break sources;
                            }
                        }
                    }
                    // Unmatched tokens are kept rather than dropped, so classes no stylesheet
                    // defines still appear in the list and are written back by the computed value;
                    // they are filed under the unknown source so the tree can show them.
                    if (!found)
                    {
                        final ExtStyleClassPossibleValue unknown = new ExtStyleClassPossibleValue(
                                styleClass.trim(),
                                Messages.ExtStyleClassDialogCreationAdvisor_UnknownDescription,
                                Messages.ExtStyleClassDialogCreationAdvisor_UnknownSource);
                        styleClasses.add(unknown);
                        final Set<ExtStyleClassPossibleValue> unknowns = getUnknownSourceSet(styleSheets);
                        unknowns.add(unknown);
                        // The put is needed because getUnknownSourceSet does not store a newly
                        // created set; putting an already stored set again changes nothing.
                        styleSheets
                                .put(Messages.ExtStyleClassDialogCreationAdvisor_UnknownSource,
                                        unknowns);
                    }
                }
            }
        }
        return styleClasses;
    }

    /**
     * Returns the stored unknown-source set, or a new one that is not yet in the map; the caller
     * registers it.
     */
    private static final Set<ExtStyleClassPossibleValue> getUnknownSourceSet(
            Map<String, Set<ExtStyleClassPossibleValue>> styleSheets)
    {
        Set<ExtStyleClassPossibleValue> unknowns = styleSheets
                .get(Messages.ExtStyleClassDialogCreationAdvisor_UnknownSource);
        if (unknowns == null)
        {
            unknowns = new TreeSet<ExtStyleClassPossibleValue>();
        }
        return unknowns;
    }

    private static final IObservableList createUserListModel(
            IObservableValue userModel, DataBindingContext context,
            Map<String, Set<ExtStyleClassPossibleValue>> styleSheets)
    {
        // A null attribute value gives an empty list; the value is cast to String, so the observed
        // feature must hold a String.
        final IObservableList userListModel = new WritableList(stringToList(
                (String) userModel.getValue(), styleSheets),
                ExtStyleClassPossibleValue.class);
        return userListModel;
    }

    /**
     * Computed value that builds the space separated String value from the
     * list model
     */
    private final static class ComputedValueUserModel extends ComputedValue
    {
        private final IObservableList _list;

        public ComputedValueUserModel(IObservableList list)
        {
            super(String.class);

            this._list = list;
        }

        @Override
        protected Object calculate()
        {
            // Reading the list inside calculate lets ComputedValue track it, so the string is
            // recomputed whenever the list changes.
            final ExtStyleClassPossibleValue[] styleClasses = (ExtStyleClassPossibleValue[]) this._list
                    .toArray(new ExtStyleClassPossibleValue[this._list.size()]);
            // Joins values with single spaces and trims the trailing one: values a and b give "a
            // b". An empty list yields null instead of "", so removing every class writes null to
            // the attribute rather than an empty string.
            final StringBuilder buffer = new StringBuilder();
            for (ExtStyleClassPossibleValue styleClass : styleClasses)
            {
                buffer.append(styleClass.getValue());
                buffer.append(" "); //$NON-NLS-1$
            }
            final String result = buffer.toString().trim();
            return result.length() == 0 ? null : result;
        }
    }

    private static final class UserDataMediator extends
            DefaultListBindingMediator<IObservableList, UpdateListStrategy>
    {
        public UserDataMediator(IObservableList userModel)
        {
            // Wraps the list parsed from the attribute; one strategy updates only on explicit
            // request and the other never does, so list edits are not pushed through this mediator
            // automatically.
            super(userModel, new UpdateListStrategy(
                    UpdateValueStrategy.POLICY_ON_REQUEST),
                    new UpdateListStrategy(UpdateValueStrategy.POLICY_NEVER));
        }
    }

    private static final class IntermediateDataMediator
            extends
            DefaultListBindingMediator<IObservableList, UpdateListStrategy>
    {
        public IntermediateDataMediator()
        {
            // Working list of the same element type, starting empty and synchronised in both
            // directions only on request.
            super(new WritableList(new ArrayList(),
                    ExtStyleClassPossibleValue.class),
                    new UpdateListStrategy(
                            UpdateValueStrategy.POLICY_ON_REQUEST),
                    new UpdateListStrategy(
                            UpdateValueStrategy.POLICY_ON_REQUEST));
        }
    }

    static final class SelectionDataMediator
            extends
            DefaultDeferredListBindingMediator<IObservableList, UpdateListStrategy>
    {
        public SelectionDataMediator()
        {
            // Deferred mediator for the tree selection; one direction never updates and the other
            // updates automatically.
            super(new UpdateListStrategy(UpdateListStrategy.POLICY_NEVER),
                    new UpdateListStrategy(UpdateListStrategy.POLICY_UPDATE));
        }

        @Override
        protected IConverter getTargetUpdateConverter()
        {
            // Keeps class values and turns anything else, such as a stylesheet source node, into
            // null.
            return new IConverter()
            {

                public Object getFromType()
                {
                    return Object.class;
                }

                public Object getToType()
                {
                    return ExtStyleClassPossibleValue.class;
                }

                public Object convert(final Object fromObject)
                {
                    return fromObject instanceof ExtStyleClassPossibleValue ? fromObject
                            : null;
                }
            };
        }
    }

    /**
     * Roots are source names (the map keys) and children are that source's classes in set order;
     * getParent maps a class back to its source string so it matches a root element.
     */
    private static class ExtStyleSheetContentProvider implements
            ITreeContentProvider
    {
        private final Map<String, Set<ExtStyleClassPossibleValue>> _styleSheets;
        private String[] _relPaths;

        ExtStyleSheetContentProvider(Map<String, Set<ExtStyleClassPossibleValue>> styleSheets)
        {
            this._styleSheets = styleSheets;
        }

        public void dispose()
        {
            // nop
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
            // does nothing
        }

        public Object[] getElements(Object inputElement)
        {
            // The root array is built on the first call and cached, so sources added to the map
            // afterwards are not shown; the unknown source is added during construction, before
            // any call can happen.
            if (this._relPaths == null)
            {
                final Set<String> sheets = _styleSheets.keySet();
                this._relPaths = new String[sheets.size()];
                sheets.toArray(this._relPaths);
            }
            return this._relPaths;
        }

        public Object[] getChildren(Object parentElement)
        {
            if (parentElement instanceof String)
            {
                final String relPath = (String) parentElement;
                final Set<ExtStyleClassPossibleValue> values = this._styleSheets
                        .get(relPath);
                final ExtStyleClassPossibleValue[] classes = new ExtStyleClassPossibleValue[values
                        .size()];
                return values.toArray(classes);
            }
            return null;
        }

        public Object getParent(Object element)
        {
            if (element instanceof ExtStyleClassPossibleValue)
            {
                final ExtStyleClassPossibleValue value = (ExtStyleClassPossibleValue) element;
                return value.getSource();
            }
            return null;
        }

        public boolean hasChildren(Object element)
        {
            if (element instanceof String)
            {
                final String relPath = (String) element;
                // A source counts as having children whenever it is in the map, since sets are
                // only created when a value is about to be added.
                return this._styleSheets.get(relPath) != null;
            }
            return false;
        }
    }

    private static class ExtStyleSheetLabelProvider extends
            ColumnLabelProvider implements ILabelProvider
    {
        /**
         * Both images are created once per class load and shared by every instance.
         */
        private static final Image FILE_IMAGE = CommonImages
                .createImage(CommonImages.DESC_OBJECT_FILE);
        private static final Image SELECTOR_IMAGE = CommonImages
                .createImage(CommonImages.DESC_OBJECT_STYLE_CLASS_SELECTOR);

        public ExtStyleSheetLabelProvider()
        {
            super();
        }

        @Override
        public Image getImage(Object element)
        {
            if (element instanceof String)
            {
                return FILE_IMAGE;
            }
            if (element instanceof ExtStyleClassPossibleValue)
            {
                return SELECTOR_IMAGE;
            }
            return null;
        }

        @Override
        public String getText(Object element)
        {
            if (element instanceof String)
            {
                return (String) element;
            }
            if (element instanceof ExtStyleClassPossibleValue)
            {
                return ((ExtStyleClassPossibleValue) element).getValue();
            }
            return null;
        }

        @Override
        public String getToolTipText(Object element)
        {
            if (element instanceof ExtStyleClassPossibleValue)
            {
                final ExtStyleClassPossibleValue possibleValue = (ExtStyleClassPossibleValue) element;
                if (possibleValue.hasDescription())
                {
                    return possibleValue.getDescription();
                }
            }
            // Source nodes and classes without a description fall back to the default tooltip.
            return super.getToolTipText(element);
        }
    }

    private static class SelectionValidator implements IValidator
    {
        public IStatus validate(Object value)
        {
            // Rejects any selection that is not a class, for example a stylesheet source root.
            return !(value instanceof ExtStyleClassPossibleValue) ? ValidationStatus
                    .error(Messages.ExtStyleClassDialogCreationAdvisor_validation)
                    : Status.OK_STATUS;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void computeResult()
    {
        final IObservableList userListModel = getUserModel()
                .getStateModel();
        // The write-back binding is only made when the dialog produced a state list and an
        // attribute to write to.
        if (userListModel != null && this._userModel != null)
        {
            final IObservableValue userValueModel = new ComputedValueUserModel(
                    userListModel);

            // _userModel is the target and the computed string the model; with target-to-model
            // NEVER and model-to-target UPDATE, the joined string is written into the attribute
            // when the binding is created and again whenever the list changes, while attribute
            // changes never flow back into the list.
            getContext()
                    .bindValue(
                            this._userModel,
                            userValueModel,
                            new UpdateValueStrategy(
                                    UpdateValueStrategy.POLICY_NEVER),
                            new UpdateValueStrategy(
                                    UpdateValueStrategy.POLICY_UPDATE));
        }
        super.computeResult();
    }
}
