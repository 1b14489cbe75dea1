package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo.ComponentType;
import oracle.eclipse.tools.application.common.services.variables.DataType.Field;
import oracle.eclipse.tools.application.common.services.variables.IComponentGenerationInfoProvider;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.ChooseFieldsAndComponentsPages;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.ChooseFieldsAndComponentsPages.ChooseFieldComponentsPage;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.ChooseFieldsAndComponentsPages.ChooseFieldsPage;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Tag drop wizard advisors that generate content from specified or dynamically
 * selected data structures should subclass this class. In particular, this
 * class will provide services involved with component generation, such as
 * providing a page to select components for data structure fields and asking
 * the content generator to do the work of generation. Subclasses should, in
 * their {@link #addOptionalPages()} method, add any additional pages that are
 * needed (for example, whether or not to generate error messages in the case of
 * an HTMLForm generation).
 */
public abstract class AbstractFieldsCreatingTagDropWizardAdvisor extends AbstractTagDropWizardAdvisor
        implements IComponentGenerationInfoProvider
{

    private ChooseFieldsPage _chooseFieldsPage;
    private ChooseFieldComponentsPage _chooseFieldCompsPage;

    /**
     * Availability of an optional generation setting.
     */
    public enum Option
    {
        /**
         * availableAndSelected means the option is offered and checked at first; unavailable means
         * the option is not offered at all.
         */
        unavailable, available, availableAndSelected;
    };

    /**
     * @param wizard
     */
    public AbstractFieldsCreatingTagDropWizardAdvisor(final TagDropWizard wizard)
    {
        super(wizard);
        // This runs inside the superclass constructor chain, so subclass field initializers have
        // not run yet when doInitialization() is called; subclasses must set up their state inside
        // doInitialization() and not in field declarations.
        init();
    }

    private void init()
    {
        // set up things that derived classes need before initializing
        // pages/etc.
        doInitialization();

        // doInitialization() has already run at this point, so the pages built here can rely on
        // any state the subclass set up in it.
        final ChooseFieldsAndComponentsPages p = new ChooseFieldsAndComponentsPages(this);
        this._chooseFieldsPage = p.getChooseFieldsPage();
        this._chooseFieldCompsPage = p.getChooseFieldComponentsPage();
    }

    /**
     * Provide an opportunity for derived classes to do any initialization they
     * need in advance of when pages are added
     */
    protected abstract void doInitialization();

    /**
     * Derived classes should not override this method (it's final for that
     * reason). Instead, subclasses should use {@link #addStartingPage()} and
     * {@link #addOptionalPages()} to customize which pages get added in the
     * wizard.
     */
    @Override
    public final void addPages()
    {
        // allow derived classes to add the appropriate starting page
        addStartingPage();

        // add the pages common to all derived advisors
        doAddCommonPages();

        // allow derived classes to add whatever additional are appropriate
        addOptionalPages();
    }

    /**
     * @return the page that lets the user choose which data structure fields
     *         for which generation should occur.
     */
    protected IWizardPage getChooseFieldsPage()
    {
        return this._chooseFieldsPage;
    }

    /**
     * @return the page that lets the user choose which component
     *         (representation) the user wants for each selected data structure
     *         field.
     */
    protected IWizardPage getChooseFieldComponentsPage()
    {
        return this._chooseFieldCompsPage;
    }

    /**
     * This method adds the pages that are common to fields-generating tag drop
     * wizards. Derived classes should override it and call
     * {@link #addPage(IWizardPage)} to add any specific pages for a given drop
     * (e.g., add the header component generation option for an HTMLForm
     * wizard)
     */
    protected void doAddCommonPages()
    {
        // Order matters: the first page added becomes the starting page, so the fields page is
        // added before the component page and after any subclass starting page.
        addPage(this._chooseFieldsPage);
        addPage(this._chooseFieldCompsPage);
    }

    /**
     * This method should be overridden by subclasses to specify which page
     * should be used as the starting page for the derived advisor
     */
    protected abstract void addStartingPage();

    /**
     * This method should be overridden to add any data structure-specific
     * optional pages to a given fields-generating wizard.
     */
    protected abstract void addOptionalPages();

    /**
     *  Derived classes should not override this method.
     *  Instead override {@link #getGenerator()} and, optionally,  {@link #setAdditionalGenerationSettings(AbstractDocumentContentGenerator)}
     */
    @Override
    public final void performFinish()
    {
        // apply settings and generate content
        final AbstractDocumentContentGenerator generator = getGenerator();
        // Field infos must be set before the subclass hook runs, so overrides of
        // setAdditionalGenerationSettings can see the selected fields.
        generator.setFieldGenerationInfos(getSelectedFieldsForGeneration());
        setAdditionalGenerationSettings(generator);
        // getFragment() is called only after all settings are applied; a null fragment leaves the
        // wizard's root object null, and the drop customizer treats that as a cancel.
        getWizard().setRootObject(generator.getFragment());
    }

    /**
     * Derived classes can override this method to add in additional information
     * before a tag is generated.
     *
     * @param generator
     */
    protected void setAdditionalGenerationSettings(AbstractDocumentContentGenerator generator)
    {
        // do nothing in base class
    }

    /**
     * @return an observable list containing the fields that were selected for
     *         generation.  These fields have components associated with them
     *         and the components can be queried/obtained from the list.
     */
    public IObservableList getSelectedFieldsForGeneration()
    {
        return this._chooseFieldCompsPage.getSelectedFieldsForGeneration();
    }

    /**
     * @see oracle.eclipse.tools.application.common.services.variables.IComponentGenerationInfoProvider#getAvailableComponentTypes(oracle.eclipse.tools.application.common.services.variables.DataType.Field)
     */
    @Override
    public List<ComponentType> getAvailableComponentTypes(final Field field)
    {
        final List<ComponentType> ret = new ArrayList<ComponentType>();

        // Enumerable fields are offered only multi-value component types, and all other fields are
        // offered only single-value types; each type appears at most once, in enum order.
        final boolean isMulti = field.getType().isEnumerable();
        for (final ComponentType c : ComponentType.values())
        {
            if (isMulti && c.isMultiValueType())
            {
                ret.add(c);
            }
            else if (!isMulti && !c.isMultiValueType())
            {
                ret.add(c);
            }
        }

        return ret;
    }

    /**
     * Basic behavior is to have all components unupdatable by default.
     */
    protected boolean isUpdateableByDefault(final Field field)
    {
        return false;
    }

    /**
     * @return generation info for the given component, or for the field's
     *         default component type if none is given.
     */
    public ComponentGenerationInfo getComponentGenerationInfo(
            final Field field, ComponentType component)
    {
        if (component == null)
        {
            // A null component falls back to the default type, so the generation info always has a
            // component type.
            component = getDefaultComponentType(field);
        }
        final ComponentGenerationInfo cgi = new ComponentGenerationInfo(
                component);

        return cgi;
    }

    public ComponentType getDefaultComponentType(final Field field)
    {
        ComponentType ret = null;

        // Booleans are checked before enumerables, so a field that is both gets a Checkbox; fields
        // that are not updateable always get a Label, whatever their type.
        if (isUpdateableByDefault(field))
        {
            if (field.getType().isBoolean())
            {
                ret = ComponentType.Checkbox;
            }
            else if (field.getType().isEnumerable())
            {
                ret = ComponentType.MultiSelectList;
            }
            else
            {
                ret = ComponentType.Textbox;
            }
        }
        else
        {
            ret = ComponentType.Label;
        }

        return ret;
    }

    /**
     * @return a configured data structure tag content generator that is used to
     *         service content generation for advisors with data structure
     *         fields.
     */
    protected abstract AbstractDocumentContentGenerator getGenerator();

    /**
     * @return the availability of header/title content for this type of data
     *         structure (defaults to 'available').
     */
    protected Option getInitialDoHeaderSetting()
    {
        return Option.available;
    }

    /**
     * @return the availability of footer/button bar content for this type of
     *         data structure (defaults to 'available').
     */
    protected Option getInitialDoFooterSetting()
    {
        return Option.available;
    }

    /**
     * @return the availability of error message (validation) content for this
     *         type of data structure (defaults to 'available').
     */
    protected Option getInitialDoValidationSetting()
    {
        return Option.available;
    }

}
