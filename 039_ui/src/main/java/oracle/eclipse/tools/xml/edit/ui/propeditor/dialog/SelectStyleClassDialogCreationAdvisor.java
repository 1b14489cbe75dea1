/*
 * Supplies the style-class dialog with its title, read-only message, choices and three list
 * models, and writes the chosen classes back to a string-valued user model. The user model's
 * space-separated string is split into a WritableList once, at construction. A computed value
 * joins that list back into a string, and a binding pushes that string to the user model whenever
 * the list changes. The dialog calls getPossibleValues for its choices and setUiInitialized once
 * its filtered list exists. The editing area adds no controls beyond the composite it is given.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A data binding driven dialog creation advisor.
 */
public class SelectStyleClassDialogCreationAdvisor extends
        AbstractDialogEditorListCreationAdvisor<IObservableList, UpdateListStrategy>
{

    private final IDocument _iDocument;
    private final EObjectObservableValue _userModel;

    /**
     * Constructor.
     */
    public SelectStyleClassDialogCreationAdvisor(@SuppressWarnings("hiding") final DataBindingContext context,
                                                 final IDocument iDocument,
                                                 final EObjectObservableValue userModel)
    {
        // createUserListModel runs while the arguments are evaluated, so its binding is registered
        // on the context before this advisor finishes construction.
        super(context, Messages.SelectStyleClassDialog_Title, new ReadOnlyMessageObservable(
                        Messages.SelectStyleClassDialog_Msg),
              new UserDataMediator(createUserListModel(userModel, context)), new IntermediateDataMediator(),
              new SelectionDataMediator());
        this._iDocument = iDocument;
        this._userModel = userModel;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected Control doCreateEditingArea(Composite parent)
    {
        return parent;
    }

    /**
     * Gets the style classes that can be selected.
     */
    public String[] getPossibleValues()
    {
        // A new content provider is built on each call; the cast holds only if its getElements
        // returns a String[] for the user model.
        IStructuredContentProvider cp = new StyleClassValuesContentProvider(this._iDocument);

        return (String[]) cp.getElements(_userModel);
    }


    /**
     * Whether several style classes may be selected.
     */
    public boolean getAllowMultipleSelection()
    {
        return true;
    }

    /**
     * Splits on single whitespace characters, so runs of spaces yield empty tokens, which are
     * skipped; for example " a  b " gives [a, b]. Null gives an empty list, and repeated names are
     * kept.
     */
    private final static List<String> stringToList(final String spacedSeparatedStrings)
    {
        List<String> styleClasses = new ArrayList<String>();
        if (spacedSeparatedStrings != null)
        {
            for (final String styleClass : spacedSeparatedStrings.split("\\s"))
            {
                if (!styleClass.trim().equals(""))
                {
                    styleClasses.add(styleClass.trim());
                }
            }
        }

        return styleClasses;
    }

    /** 
     * The UI has been initialized, we can set the state.
     *
     */
    public void setUiInitialized()
    {
        setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);
    }

    private final static IObservableList createUserListModel(final IObservableValue userModel,
                                                             final DataBindingContext context)
    {
        // Initialized the list with initial values.
        IObservableList userListModel = new WritableList(stringToList((String) userModel.getValue()), String.class);

        // Create a proxy to compute the state model from the list.
        IObservableValue userValueModel = new ComputedValueUserModel(userListModel);
        // userModel is the target and the computed string is the model. Target-to-model NEVER
        // means edits to userModel are never read back into the list, while model-to-target UPDATE
        // writes each new joined string into userModel.
        context
               .bindValue(userModel, userValueModel,
                          new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                          new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));

        return userListModel;
    }

    /**
     * Read-only string view of the list; reading the list inside calculate makes the value
     * recompute when the list changes.
     */
    private final static class ComputedValueUserModel extends ComputedValue
    {

        private final IObservableList _list;

        public ComputedValueUserModel(final IObservableList list)
        {
            super(String.class);
            this._list = list;
        }


        @Override
        protected Object calculate()
        {
            String[] styleClasses = (String[]) _list.toArray(new String[_list.size()]);
            StringBuilder buffer = new StringBuilder();
            for (Object styleClass : styleClasses)
            {
                buffer.append(styleClass);
                buffer.append(" ");
            }
            // Each name is followed by a space and the result is trimmed, so [a, b] gives "a b "
            // and then "a b", and an empty list gives an empty string.
            return buffer.toString().trim();
        }

    }

    private final static class UserDataMediator extends DefaultListBindingMediator<IObservableList, UpdateListStrategy>
    {

        public UserDataMediator(IObservableList userModel)
        {
            // One strategy updates only on explicit request and the other never does, so this
            // binding does not follow the user list on its own.
            super(userModel, new UpdateListStrategy(UpdateValueStrategy.POLICY_ON_REQUEST),
                  new UpdateListStrategy(UpdateValueStrategy.POLICY_NEVER));
        }

    }

    private final static class IntermediateDataMediator
            extends DefaultListBindingMediator<IObservableList, UpdateListStrategy>
    {
        @SuppressWarnings("unchecked")
        public IntermediateDataMediator()
        {
            // Owns a fresh, empty String list that both strategies update only on request.
            super(new WritableList(new ArrayList(), String.class), new UpdateListStrategy(
                            UpdateValueStrategy.POLICY_ON_REQUEST), new UpdateListStrategy(
                            UpdateValueStrategy.POLICY_ON_REQUEST));
        }

    }

    private final static class SelectionDataMediator
            extends DefaultDeferredListBindingMediator<IObservableList, UpdateListStrategy>
    {
        public SelectionDataMediator()
        {
            // Built from the two strategies alone, with no list of its own: one direction never
            // updates and the other updates on every change.
            super(new UpdateListStrategy(UpdateListStrategy.POLICY_NEVER), new UpdateListStrategy(
                            UpdateListStrategy.POLICY_UPDATE));
        }

    }
}
