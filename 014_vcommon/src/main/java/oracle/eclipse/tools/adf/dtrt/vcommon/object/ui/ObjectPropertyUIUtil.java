/*
 * Builds Eclipse Forms editor rows for the properties of an IObject and supplies the action logic
 * behind them. createRow picks the widget from the property's value type and whether it is
 * required, read-only or multi-valued, then binds the widget to an
 * ObjectSimplePropertyObservableValue through a binding helper. Each viewer row stores a
 * ViewerData on its viewer, and the executor and enablement handler classes read it back to get
 * the value, the default value and the means to convert raw input. Browse-style actions stage
 * candidate values in an ISetCommand so dialogs can check whether the command stack would accept
 * them; the chosen value becomes the viewer input. A cancelled dialog is reported by throwing
 * InterruptedException, which executeAction passes on unchanged while it reports every other
 * exception.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ACTION_BROWSE;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ACTION_CLEAR;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ACTION_CREATE;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ACTION_DELETE;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ACTION_REMOVE;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.EMPTY_VIEWER_ACTION_ARRAY;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.areEquivalentActions;
import static oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.observeInput;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ELContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTResourceSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FileURIDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog.ILocationSelectionDialogValidator;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog.LocationType;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog.Options;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableURI;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerActionEnablementHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerActionExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.ViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.ImageViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.TextViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ExpressionValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ImageFileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyObservableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ResourceValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TranslatableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TypeValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.URIValue;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser2;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.actions.OpenNewClassWizardAction;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A holder of static factories and nested helper classes; the private constructor keeps it from
 * being instantiated.
 */
public final class ObjectPropertyUIUtil
{
    private ObjectPropertyUIUtil()
    {
        // Nothing to do.
    }

    /**
     * An extra viewer action that opens the expression builder. DynamicBindingViewerActionExecutor
     * handles it, createRow offers it for ExpressionValue properties, and the enablement handler
     * turns it on for any writable property.
     */
    public static final IViewerAction ACTION_DYNAMIC_BIND = new ViewerAction("ObjectPropertyUIUtil::DYNAMIC_BIND",
                                                                             Messages.dynamicBinding,
                                                                             DTRTBundleIcon.ACTION_DYNAMIC_BIND);


    /**
     * An extra viewer action that opens the properties dialog for a TranslatableValue. createRow
     * offers it for translatable properties, and the enablement handler enables it only while the
     * current value is non-null.
     */
    public static final IViewerAction ACTION_EXTERNALIZE = new ViewerAction("ObjectPropertyUIUtil::EXTERNALIZE",
                                                                            Messages.externalize,
                                                                            DTRTBundleIcon.ACTION_EXTERNALIZE);

    /**
     * Widget data key used by setCompositeToDecorate and getCompositeToDecorate to record which
     * composite stands for a widget.
     */
    private static final String KEY_COMPOSITE_TO_DECORATE = "ObjectPropertyUIUtil::COMPOSITE_TO_DECORATE";

    /**
     * The three hyperlink listeners are created lazily by their getters and then reused, so every
     * row that opens files, types or URIs shares one instance of each.
     */
    private static IHyperlinkListener fileOpenHyperlinkListener;
    private static IHyperlinkListener typeOpenHyperlinkListener;
    private static IHyperlinkListener uriOpenHyperlinkListener;

    /**
     * Turns raw property values into descriptors, and so into labels, by asking the owning
     * property to describe each value. createRow uses it for text viewer rows.
     */
    public static class ObjectPropertyValueLabelProvider extends DescribableLabelProvider
    {
        private IObjectProperty objectProperty;

        public ObjectPropertyValueLabelProvider(IObjectProperty objectProperty)
        {
            assert objectProperty != null;
            this.objectProperty = objectProperty;
        }

        
        /**
         * Drops the property reference before the parent class disposes, so the provider stops
         * holding the property once the viewer is gone.
         */
        @Override
        public void dispose()
        {
            this.objectProperty = null;
            super.dispose();
        }

        public IObjectProperty getObjectProperty()
        {
            return this.objectProperty;
        }

        /**
         * The property decides how each value is shown, so two providers for different properties
         * can show the same object differently.
         */
        @Override
        protected IDescriptor getDescriptor(Object object)
        {
            return getObjectProperty().toValueDescriptor(object);
        }
    }

    /**
     * The context, object and property that a viewer edits, stored on the viewer under KEY. The
     * executors and enablement handler find it with getViewerData, so a row must attach it before
     * any action runs.
     */
    public static class ViewerData
    {
        private static final String KEY = "ViewerData::Key";

        /**
         * Stores nothing if either argument is null, so any data already on the viewer stays in
         * place.
         */
        public static void setViewerData(DTRTViewer viewer,
                                         ViewerData viewerData)
        {
            if ((viewer != null) && (viewerData != null))
            {
                viewer.setData(KEY,
                               viewerData);
            }
        }

        /**
         * Returns null for a null viewer and for a viewer that never received data. A cast failure
         * would follow if something else were stored under this key.
         */
        public static ViewerData getViewerData(DTRTViewer viewer)
        {
            return viewer != null ? (ViewerData)viewer.getData(KEY) : null;
        }

        /**
         * Reads the live model value, which can differ from the viewer's input while an edit has
         * not yet reached the model.
         */
        public static final Object getValue(ViewerData data)
        {
            return data.getObjectProperty().getValue(data.getContext(),
                                                     data.getObject());
        }

        /**
         * The value the clear, delete and remove actions put back into the viewer.
         */
        public static final Object getDefaultValue(ViewerData data)
        {
            return data.getObjectProperty().getDefaultValue(data.getContext(),
                                                            data.getObject());
        }

        private IOEPEExecutableContext context;
        private IObject object;
        private IObjectProperty objectProperty;

        public ViewerData(IOEPEExecutableContext context,
                          IObject object,
                          IObjectProperty objectProperty)
        {
            assert context != null;
            assert object != null;
            assert objectProperty != null;

            this.context = context;
            this.object = object;
            this.objectProperty = objectProperty;
        }

        public IOEPEExecutableContext getContext()
        {
            return context;
        }

        public IObject getObject()
        {
            return object;
        }

        public IObjectProperty getObjectProperty()
        {
            return objectProperty;
        }

        /**
         * Converts raw widget input, such as typed text or an expression string, into the
         * property's value type through ObjectPropertyUtil, using this row's context, object and
         * property.
         */
        public Object toValue(Object externalValue)
        {
            return ObjectPropertyUtil.toValue(getContext(),
                                              getObject(),
                                              getObjectProperty(),
                                              externalValue);
        }
    }

    /**
     * The base of the executor chain. Subclasses handle their own actions and send the rest to
     * super.doExecuteAction, which handles modify, selection and check and rejects anything else.
     */
    public static class BasicViewerActionExecutor implements IViewerActionExecutor
    {
        protected ViewerData getViewerData(DTRTViewer viewer)
        {
            return ViewerData.getViewerData(viewer);
        }

        protected Object getValue(ViewerData data)
        {
            return ViewerData.getValue(data);
        }

        /**
         * A fresh command is built on each call, with the object and property set but no value.
         * The chooser methods fill in the value later, and the caller reads it back with getValue.
         */
        protected final ISetCommand createSetCommand(ViewerData data)
        {
            ISetCommand command = data.getContext().createCommand(ISetCommand.class);
            command.setObject(data.getObject());
            command.setProperty(data.getObjectProperty());
            return command;
        }

        /**
         * The single entry point used by the viewer. It is final so every subclass shares one way
         * of reporting errors.
         */
        @Override
        public final boolean executeAction(DTRTViewer viewer,
                                           IViewerAction action)
        throws InterruptedException
        {
            try
            {
                return doExecuteAction(viewer,
                                       action);
            }
            catch (InterruptedException e)
            {
                // InterruptedException means the user cancelled a dialog, so it is passed on to
                // the viewer instead of being shown as an error.
                throw e;
            }
            catch (Exception e)
            {
                // Any other failure, including the IllegalArgumentException for an unknown action,
                // is reported here, and the action counts as not performed.
                UIExceptionHandler.DEFAULT.handleException(e);
            }

            return false;
        }

        /**
         * Returns true when the viewer input was changed. The result comes from setViewerInput, or
         * from the check branch, which has nothing further to do.
         */
        protected boolean doExecuteAction(DTRTViewer viewer,
                                          IViewerAction action)
        throws Exception
        {
            ViewerData data = getViewerData(viewer);

            // A modify carries free text, so it is converted to the property type. For example,
            // typed text becomes whatever ObjectPropertyUtil.toValue makes of it for this
            // property.
            if (areEquivalentActions(TextViewer.ACTION_MODIFY,
                                     action))
            {
                return setViewerInput(viewer,
                                      data.toValue(((TextViewer)viewer).getTextValue()));
            }
            else if (areEquivalentActions(TextViewer.ACTION_SELECTION,
                                          action))
            {
                // A selection picks one of the viewer's values, so it is set as it is, without
                // conversion.
                return setViewerInput(viewer,
                                      ((TextViewer)viewer).getValue());
            }
            else if (areEquivalentActions(DescribableViewer2.ACTION_CHECK,
                                          action))
            {
                // Nothing else to do for a check.
                return true;
            }

            // Reached only when no class in the chain recognised the action. executeAction turns
            // this into a reported error and a false result.
            throw new IllegalArgumentException("Unknown action type: " + action);
        }

        /**
         * Every action that changes the value ends here, so subclasses can override this one
         * method to change how new input is applied. The true result marks the action as
         * performed.
         */
        protected boolean setViewerInput(DTRTViewer viewer,
                                         Object newInput)
        {
            viewer.setInput(newInput);
            return true;
        }
    }

    /**
     * Adds the dynamic binding action, which edits an ExpressionValue in the expression builder
     * dialog and sets the built expression as the new input.
     */
    public static class DynamicBindingViewerActionExecutor extends BasicViewerActionExecutor
    {
        public DynamicBindingViewerActionExecutor()
        {
            super();
        }

        @Override
        protected boolean doExecuteAction(DTRTViewer viewer,
                                          IViewerAction action)
        throws Exception
        {
            if (areEquivalentActions(ACTION_DYNAMIC_BIND,
                                     action))
            {
                ViewerData data = this.getViewerData(viewer);
                Object value = this.getValue(data);

                // The cast assumes the property holds an ExpressionValue, which holds for the rows
                // createRow builds for ExpressionValue properties.
                ExpressionValue expressionValue = (ExpressionValue)value;
                // The dialog's starting text is the trimmed current value, or an empty string when
                // the value is null.
                String initialTextValue = (expressionValue.getValue() != null) ? expressionValue.getValue().toString().trim() : "";

                ExpressionBuilderDialog.InitializationData initializationData = new ExpressionBuilderDialog.InitializationData();
                
                ELContentProvider elContentProvider = new ELContentProvider();
                initializationData.setElGenerator(elContentProvider);
                initializationData.setTreeContentProvider(elContentProvider);
                initializationData.setLabelProvider(new DescribableLabelProvider());
                // The tree the dialog browses comes from the expression value and the context, and
                // one ELContentProvider serves as both the tree content and the EL generator.
                initializationData.setInput(ExpressionValue.getELRoots((ExpressionValue)value,
                                                                       data.getContext()));
                initializationData.setInitialTextValue(initialTextValue);
                // Only select the existing text on open if the initial text value isn't an EL expression.
                initializationData.setSelectExpressionTextOnOpen(ValueReferenceELParser2.INSTANCE.getELExpression(initialTextValue) == null);

                ExpressionBuilderDialog expressionBuilder = new ExpressionBuilderDialog(viewer.getShell(),
                                                                                        initializationData);

                // Only OK produces a value; the expression text the user built is converted like
                // typed text.
                if (expressionBuilder.open() == Dialog.OK)
                {
                    return setViewerInput(viewer,
                                          data.toValue(expressionBuilder.getELExpression()));
                }
                else
                {
                    // Cancel leaves the input as it was, and executeAction passes this on to
                    // signal the cancellation.
                    throw new InterruptedException();
                }
            }
            else
            {
                // Actions other than dynamic binding go through the base dispatch, so modify and
                // selection still work on expression rows.
                return super.doExecuteAction(viewer,
                                             action);
            }
        }
    }

    /**
     * Adds the externalize action, which opens PropertiesElementDialog so the user can pick or
     * define a key for a TranslatableValue.
     */
    public static class TraslatableValueActionExecutor extends BasicViewerActionExecutor
    {
        public TraslatableValueActionExecutor()
        {
            super();
        }

        @Override
        protected boolean doExecuteAction(DTRTViewer viewer,
                                          IViewerAction action)
        throws Exception
        {
            if (areEquivalentActions(ACTION_EXTERNALIZE,
                                     action))
            {
                ViewerData data = this.getViewerData(viewer);
                Object value = this.getValue(data);
                TranslatableValue translatableValue = (TranslatableValue)value;

                // A null value leaves the dialog with nothing to start from, so the user gets a
                // warning that names the property instead.
                if (translatableValue != null)
                {
                    PropertiesElementDialog dialog = new PropertiesElementDialog(data.getContext(),
                                                                                 data.getObject(),
                                                                                 viewer.getShell(),
                                                                                 Messages.externalizeStringTitle,
                                                                                 translatableValue);

                    DTRTUIUtil.centerDialog(viewer.getShell(),
                                            dialog);

                    if (dialog.open() == Window.OK)
                    {
                        // After OK the dialog's selected value replaces the starting one. It can
                        // be null when the user closed with OK but picked no key.
                        translatableValue = dialog.getSelectedTranslatableValue();

                        if (translatableValue != null)
                        {
                            // A key was selected or defined.
                            return setViewerInput(viewer,
                                                  data.toValue(translatableValue));
                        }
                        else
                        {
                            // No key was selected.
                            if (dialog.isPropertiesEdited())
                            {
                                // Nothing new was selected, but the properties content may have
                                // changed, so the viewer is refreshed and the action reports no
                                // change to its input.
                                viewer.refresh();
                            }

                            return false;
                        }
                    }
                    else
                    {
                        // Edits made in the properties dialog stay even when it is cancelled, so
                        // the viewer is refreshed before the cancellation is passed on.
                        if (dialog.isPropertiesEdited())
                        {
                            viewer.refresh();
                        }

                        // Signals the cancellation to the viewer; executeAction passes it on
                        // unchanged.
                        throw new InterruptedException();
                    }
                }
                else
                {
                    // The warning text binds the property label into
                    // Messages.externalizeStringError.
                    MessageDialog.openWarning(viewer.getShell(),
                                              Messages.externalizeStringTitle,
                                              NLS.bind(Messages.externalizeStringError,
                                                       DTRTUtil.getLabel(data.getObjectProperty())));
                }
            }

            // Externalize with a null value comes here after the warning, as does every other
            // action, such as modify and clear.
            return super.doExecuteAction(viewer,
                                         action);
        }
    }

    /**
     * Handles browse, create and clear-style actions for TypeValue properties through the JDT type
     * dialog and the new class wizard.
     */
    public static class BasicTypeViewerActionExecutor extends BasicViewerActionExecutor
    {
        /**
         * Optional project to search. When it is not given to the constructor, it is taken from
         * the first TypeValue seen and then kept for later actions on this executor.
         */
        private IJavaProject javaProject;

        public BasicTypeViewerActionExecutor()
        {
            super();
        }

        public BasicTypeViewerActionExecutor(IJavaProject javaProject)
        {
            super();

            this.javaProject = javaProject;
        }

        public IJavaProject getJavaProject()
        {
            return javaProject;
        }

        /**
         * The TypeValue itself serves as the converter from a chosen IType to the stored value.
         * Any other value gives null, which makes toValue pass the raw type through.
         */
        protected IConverter getValueConverter(DTRTViewer viewer,
                                               Object value)
        {
            return value instanceof TypeValue ? (TypeValue)value : null;
        }

        @Override
        protected boolean doExecuteAction(DTRTViewer viewer,
                                          IViewerAction action)
        throws Exception
        {
            ViewerData data = this.getViewerData(viewer);

            if (areEquivalentActions(ACTION_BROWSE,
                                     action))
            {
                Object value = getValue(data);

                if (value instanceof TypeValue)
                {
                    TypeValue typeValue = (TypeValue)value;

                    // Fills the project lazily from the value; an explicit project given to the
                    // constructor takes precedence.
                    if (this.getJavaProject() == null)
                    {
                        this.javaProject = typeValue.getJavaProject();
                    }

                    if (this.getJavaProject() != null)
                    {
                        ISetCommand command = createSetCommand(data);
                        Shell shell = viewer.getShell();

                        // chooseType puts the selected type on the command and returns true only
                        // on OK. The viewer input then comes from the command's value.
                        if (chooseType(command,
                                       shell,
                                       typeValue,
                                       this.getJavaProject()))
                        {
                            return setViewerInput(viewer,
                                                  command.getValue());
                        }
                        else
                        {
                            throw new InterruptedException();
                        }
                    }
                    else
                    {
                        // Without a project there is nowhere to search. executeAction reports this
                        // message and the action returns false.
                        throw new IllegalStateException(Messages.noJavaProject);
                    }
                }
                else
                {
                    // Browse does nothing for values that are not TypeValues; false tells the
                    // viewer the input did not change.
                    return false;
                }
            }
            else if (areEquivalentActions(ACTION_CREATE,
                                          action))
            {
                Object value = getValue(data);

                if (value instanceof TypeValue)
                {
                    TypeValue typeValue = (TypeValue)value;

                    if (this.getJavaProject() == null)
                    {
                        this.javaProject = typeValue.getJavaProject();
                    }

                    // The wizard runs with a preconfigured page, so the page can be given the
                    // package root and supertype before it opens.
                    OpenNewClassWizardAction createTypeAction = new OpenNewClassWizardAction();
                    NewClassWizardPage page = new NewClassWizardPage();

                    try
                    {
                        // The new class goes into the first package fragment root of the project.
                        IPackageFragmentRoot packageRoot = this.getJavaProject().getPackageFragmentRoots()[0];
                        page.setPackageFragmentRoot(packageRoot,
                                                    true);

                        // A supertype narrows the wizard. A class becomes the superclass, set with
                        // false as the second argument, and an interface becomes the only entry in
                        // the super-interface list, set with true.
                        IType superType = typeValue.getSuperType();

                        if (superType != null)
                        {
                            if (superType.isClass())
                            {
                                page.setSuperClass(superType.getFullyQualifiedName(),
                                                   false);
                            }
                            else if (superType.isInterface())
                            {
                                page.setSuperInterfaces(Arrays.asList(superType.getFullyQualifiedName()),
                                                        true);
                            }
                        }

                        createTypeAction.setConfiguredWizardPage(page);
                        createTypeAction.run();

                        // The page reports the created type after the wizard closes. It is null
                        // when the user cancelled, which is handled as a cancellation.
                        IType createdType = page.getCreatedType();

                        if (createdType != null)
                        {
                            return setViewerInput(viewer,
                                                  toValue(getValueConverter(viewer,
                                                                            value),
                                                          createdType));
                        }
                        else
                        {
                            // Signals that the wizard was cancelled, so no input is set.
                            throw new InterruptedException();
                        }
                    }
                    catch (JavaModelException e)
                    {
                        // Problems reading the project or the supertype are reported here; control
                        // then reaches the false return below.
                        UIExceptionHandler.DEFAULT.handleException(e);
                    }
                }

                return false;
            }
            else if (areEquivalentActions(ACTION_DELETE,
                                          action) ||
                     areEquivalentActions(ACTION_CLEAR,
                                          action) ||
                     areEquivalentActions(ACTION_REMOVE,
                                          action))
            {
                // Clear, delete and remove all reset to the property's default value instead of
                // null.
                return setViewerInput(viewer,
                                      ViewerData.getDefaultValue(data));
            }
            else
            {
                return super.doExecuteAction(viewer,
                                             action);
            }
        }
    }

    /**
     * Handles browse, create, clear-style and image drop actions for file properties, keeping the
     * files under an optional root container.
     */
    public static class BasicFileViewerActionExecutor extends BasicViewerActionExecutor
    {
        /**
         * The container that browse and drop work within. It is set by the constructor or filled
         * lazily from the first FileValue, and a null root falls back to the whole workspace in
         * createResourceSelectionDialog.
         */
        private IContainer root;

        public BasicFileViewerActionExecutor()
        {
            super();
        }

        public BasicFileViewerActionExecutor(IContainer root)
        {
            super();

            this.root = root;
        }

        public IContainer getRoot()
        {
            return root;
        }

        /**
         * The FileValue itself converts a chosen resource into the stored value; any other value
         * yields null and the raw resource is kept.
         */
        protected IConverter getValueConverter(DTRTViewer viewer,
                                               Object value)
        {
            return value instanceof FileValue ? (FileValue)value : null;
        }

        @Override
        protected boolean doExecuteAction(DTRTViewer viewer,
                                          IViewerAction action)
        throws Exception
        {
            ViewerData data = this.getViewerData(viewer);

            if (areEquivalentActions(ACTION_BROWSE,
                                     action))
            {
                Object value = getValue(data);
                IFile file;

                // The current file is read from the value, whether it is a bare IFile or the
                // resource of a FileValue, and it is passed to the dialog as its invalid files.
                if (value instanceof IFile)
                {
                    file = (IFile)value;
                }
                else if (value instanceof FileValue)
                {
                    FileValue fileValue = (FileValue)value;

                    // Only a FileValue can supply a root, and an existing root is not replaced.
                    if (this.getRoot() == null)
                    {
                        this.root = fileValue.getRoot();
                    }

                    file = fileValue.getResource();
                }
                else
                {
                    file = null;
                }

                ISetCommand command = createSetCommand(data);
                Shell shell = viewer.getShell();

                // The dialog stages each selection on the command, and chooseFile sets the final
                // value on OK. Cancel becomes an InterruptedException below.
                if (chooseFile(command,
                               shell,
                               this.getRoot(),
                               getValueConverter(viewer,
                                                 value),
                               file))
                {
                    return setViewerInput(viewer,
                                          command.getValue());
                }
                else
                {
                    throw new InterruptedException();
                }
            }
            else if (areEquivalentActions(ACTION_DELETE,
                                          action) ||
                     areEquivalentActions(ACTION_CLEAR,
                                          action) ||
                     areEquivalentActions(ACTION_REMOVE,
                                          action))
            {
                // As with types, clearing puts back the property's default value.
                return setViewerInput(viewer,
                                      ViewerData.getDefaultValue(data));
            }
            else if (areEquivalentActions(ACTION_CREATE,
                                          action))
            {
                Object value = getValue(data);

                if (value instanceof FileValue)
                {
                    FileValue fileValue = (FileValue)value;

                    // Creation goes through the creator that the FileValue supplies. Without one
                    // an error dialog is shown and nothing is created.
                    ResourceValue.IResourceCreator resourceCreator = fileValue.getResourceCreator();

                    if (resourceCreator != null)
                    {
                        try
                        {
                            IResource resource = resourceCreator.createResource(data.getContext(),
                                                                                data.getObject(),
                                                                                data.getObjectProperty(),
                                                                                fileValue,
                                                                                viewer.getShell());

                            // A null resource means the creator made nothing, typically because
                            // its own UI was cancelled, so the input stays as it was.
                            if (resource == null)
                            {
                                return false;
                            }

                            // Short pause before the new resource is set as the input.
                            Thread.sleep(500);

                            // The new resource is converted through the FileValue, the same way a
                            // browsed file is.
                            return setViewerInput(viewer,
                                                  fileValue.convert(resource));
                        }
                        catch (Exception e)
                        {
                            // Any creation failure, including an interrupt during the pause, is
                            // shown to the user here and the action returns false.
                            DTRTUIUtil.handleError(viewer.getShell(),
                                                   e);
                        }
                    }
                    else
                    {
                        // No creator was available, so the user gets an error dialog and the
                        // action returns false.
                        MessageDialog.openError(viewer.getShell(),
                                                Messages.artifactCreation,
                                                Messages.unableToCreateArtifact);
                    }
                }

                return false;
            }
            else if (areEquivalentActions(ImageViewer.ACTION_DROP,
                                          action))
            {
                // The drop data comes from the ImageViewer, so this branch assumes the action came
                // from an ImageViewer row.
                Object value = getValue(data);
                ImageViewer imageViewer = (ImageViewer)viewer;
                ImageViewer.ImageViewerDropData dropData = imageViewer.getDropData();

                if (value instanceof FileValue)
                {
                    FileValue fileValue = (FileValue)value;

                    if (this.getRoot() == null)
                    {
                        this.root = fileValue.getRoot();
                    }

                    // A workspace file is preferred over an external one when the drop data holds
                    // both.
                    if (dropData.getFile() != null)
                    {
                        IFile file = dropData.getFile();

                        // A workspace file outside the root is copied into it first. For example,
                        // a file dropped from another project becomes its copy under the root, and
                        // the original is kept only when the copy returns an empty list.
                        if ((getRoot() != null) &&
                            !DTRTUtil.isAncestor(getRoot(),
                                                 file))
                        {
                            List<? extends IFile> ret = DTRTUIUtil.copyResources(viewer.getShell(),
                                                                                 Collections.singleton(file),
                                                                                 getRoot(),
                                                                                 true);

                            if (!ret.isEmpty())
                            {
                                file = ret.get(0);
                            }
                        }

                        return setViewerInput(viewer,
                                              fileValue.convert(file));
                    }
                    else if (dropData.getExternalFile() != null)
                    {
                        // An external file always goes through copyFiles into the root. An empty
                        // result, such as a declined copy, leaves the input unchanged and the
                        // action returns false.
                        List<? extends IResource> ret = DTRTUIUtil.copyFiles(viewer.getShell(),
                                                                             Collections.singleton(dropData.getExternalFile()),
                                                                             getRoot(),
                                                                             true);

                        if (!ret.isEmpty())
                        {
                            return setViewerInput(viewer,
                                                  fileValue.convert(ret.get(0)));
                        }
                    }
                }

                return false;
            }
            else
            {
                return super.doExecuteAction(viewer,
                                             action);
            }
        }
    }


    /**
     * Handles browse, create and clear-style actions for URIValue properties through
     * FileURIDialog. An optional prefix URI shapes the converter built for values that are not yet
     * URIValues.
     */
    public static class BasicURIViewerActionExecutor extends BasicViewerActionExecutor
    {
        private URI prefixURI;

        public BasicURIViewerActionExecutor()
        {
            super();
        }

        public BasicURIViewerActionExecutor(URI prefixURI)
        {
            super();

            // A non-null prefix passes URIValue.validatePrefixURI before it is stored; a null
            // prefix leaves the field null.
            if (prefixURI != null)
            {
                URIValue.validatePrefixURI(prefixURI);

                this.prefixURI = prefixURI;
            }
        }

        public URI getPrefixURI()
        {
            return prefixURI;
        }

        /**
         * An existing URIValue is its own converter. Otherwise a new URIValue is built, holding
         * the prefix when one was given, so the converter is never null and doExecuteAction can
         * call it directly.
         */
        protected URIValue getValueConverter(DTRTViewer viewer,
                                             Object value)
        {
            return value instanceof URIValue ? (URIValue)value : (this.getPrefixURI() != null) ? new URIValue(this.getPrefixURI(),
                                                                                                              null): new URIValue();
        }

        @Override
        protected boolean doExecuteAction(DTRTViewer viewer,
                                          IViewerAction action)
        throws Exception
        {
            ViewerData data = this.getViewerData(viewer);

            if (areEquivalentActions(ACTION_BROWSE,
                                     action) ||
                areEquivalentActions(ACTION_CREATE,
                                     action))
            {
                Object value = this.getValue(data);
                URIValue converter = getValueConverter(viewer,
                                                       value);
                // The current value is run through the converter to get a URIValue, which may be
                // null when there is no usable current value.
                URIValue uriValue = converter.convert(value);
                URI currentURI = null;
                
                if (uriValue != null)
                {
                    URI uri = uriValue.getURI();
                    
                    if (uri != null)
                    {
                        URI absoluteURI = uriValue.getAbsoluteURI();
    
                        // The absolute form is preferred because the dialog needs a full location;
                        // the raw URI is used only when no absolute form exists.
                        currentURI = absoluteURI != null ? absoluteURI : uri;
                    }
                }
        
                ISetCommand command = createSetCommand(data);
                Shell shell = viewer.getShell();
        
                // Browse and create share one dialog. The current URI is passed as the dialog's
                // starting URI, and OK leaves the chosen value on the command.
                if (chooseURI(command,
                              shell,
                              converter,
                              currentURI))
                {
                    return setViewerInput(viewer,
                                          command.getValue());
                }
                else
                {
                    throw new InterruptedException();
                }
            }
            else if (areEquivalentActions(ACTION_DELETE,
                                          action) ||
                     areEquivalentActions(ACTION_CLEAR,
                                          action) ||
                     areEquivalentActions(ACTION_REMOVE,
                                          action))
            {
                return setViewerInput(viewer,
                                      ViewerData.getDefaultValue(data));
            }
            else
            {
                return super.doExecuteAction(viewer,
                                             action);
            }
        }
    }

    /**
     * Sets which of the seven shared actions are enabled from the ViewerData on the viewer.
     * Actions a viewer does not carry are set too, which is how one handler serves every row kind.
     */
    public static class BasicViewerActionEnablementHandler implements IViewerActionEnablementHandler
    {
        protected ViewerData getViewerData(DTRTViewer viewer)
        {
            return ViewerData.getViewerData(viewer);
        }

        @Override
        public void handleActionEnablement(DTRTViewer viewer)
        {
            ViewerData data = this.getViewerData(viewer);
            IObjectProperty objectProperty = (data != null) ? data.getObjectProperty() : null;

            // Without data or a property, or when the property is read-only, every action is
            // turned off.
            if ((data == null) ||
                (objectProperty == null) ||
                objectProperty.isReadOnly(data.getContext(),
                                          data.getObject()))
            {
                viewer.setActionEnabled(ACTION_BROWSE,
                                        false);
                viewer.setActionEnabled(ACTION_CREATE,
                                        false);
                viewer.setActionEnabled(ACTION_DELETE,
                                        false);
                viewer.setActionEnabled(ACTION_CLEAR,
                                        false);
                viewer.setActionEnabled(ACTION_REMOVE,
                                        false);
                viewer.setActionEnabled(ACTION_EXTERNALIZE,
                                        false);
                viewer.setActionEnabled(ACTION_DYNAMIC_BIND,
                                        false);
            }
            else
            {
                // Tracks whether the file rules below already decided browse and create, so the
                // general rule later does not override them.
                boolean handledBrowseAndCreate = false;

                if (FileValue.class.isAssignableFrom(objectProperty.getType()))
                {
                    FileValue fileValue = (FileValue)objectProperty.getValue(data.getContext(),
                                                                             data.getObject());

                    // A file value with no root gives nothing to browse or create in. An
                    // inaccessible root still allows create but not browse, and an accessible root
                    // allows both.
                    if ((fileValue == null) || (fileValue.getRoot() == null))
                    {
                        viewer.setActionEnabled(ACTION_BROWSE,
                                                false);
                        viewer.setActionEnabled(ACTION_CREATE,
                                                false);
                    }
                    else if (!fileValue.getRoot().isAccessible())
                    {
                        viewer.setActionEnabled(ACTION_BROWSE,
                                                false);
                        viewer.setActionEnabled(ACTION_CREATE,
                                                true);
                    }
                    else
                    {
                        viewer.setActionEnabled(ACTION_BROWSE,
                                                true);
                        viewer.setActionEnabled(ACTION_CREATE,
                                                true);
                    }

                    handledBrowseAndCreate = true;
                }
                // Externalize needs a value to start from, so it follows whether the current model
                // value is non-null.
                if (TranslatableValue.class.isAssignableFrom(objectProperty.getType()))
                {
                    TranslatableValue traslatableValue = (TranslatableValue)objectProperty.getValue(data.getContext(),
                                                                                                    data.getObject());
                    viewer.setActionEnabled(ACTION_EXTERNALIZE,
                                            traslatableValue != null);
                }

                // Dynamic binding is enabled for every writable property; it only has an effect on
                // viewers that carry the action.
                viewer.setActionEnabled(ACTION_DYNAMIC_BIND,
                                        true);

                // Properties that are not file properties always get browse and create enabled.
                if (!handledBrowseAndCreate)
                {
                    viewer.setActionEnabled(ACTION_BROWSE,
                                            true);
                    viewer.setActionEnabled(ACTION_CREATE,
                                            true);
                }

                // This compares the viewer's current input, converted with a null context, not the
                // model value. So clearing is offered as soon as a new value has been set into the
                // viewer.
                boolean isDefaultValue = objectProperty.isDefaultValue(data.getContext(),
                                                                       data.getObject(),
                                                                       objectProperty.toValue(null,
                                                                                              viewer.getInput()));

                viewer.setActionEnabled(ACTION_DELETE,
                                        !isDefaultValue);
                viewer.setActionEnabled(ACTION_CLEAR,
                                        !isDefaultValue);
                viewer.setActionEnabled(ACTION_REMOVE,
                                        !isDefaultValue);
            }
        }
    }

    /**
     * The shared listener resolves the link target to a workspace file and opens it in an editor.
     * Targets that cannot be resolved do nothing.
     */
    public static IHyperlinkListener getFileOpenHyperlinkListener()
    {
        if (fileOpenHyperlinkListener == null)
        {
            IHyperlinkListener hyperlinkListener = new HyperlinkAdapter()
            {
                @Override
                public void linkActivated(HyperlinkEvent e)
                {
                    // IFile is tested before IAdaptable because a file is itself adaptable. A
                    // FileValue gives its resource, and any other adaptable is asked for an IFile
                    // adapter.
                    IFile file = e.getHref() instanceof IFile ? (IFile)e.getHref() :
                              e.getHref() instanceof FileValue ? ((FileValue)e.getHref()).getResource() :
                              e.getHref() instanceof IAdaptable ? DTRTUtil.getAdapter((IAdaptable)e.getHref(),
                                                                                             IFile.class) : null;

                    if (file != null)
                    {
                        try
                        {
                            DTRTUIUtil.openEditor(file);
                        }
                        catch (CoreException exception)
                        {
                            UIExceptionHandler.DEFAULT.handleException(exception);
                        }
                    }
                }
            };

            fileOpenHyperlinkListener = hyperlinkListener;
        }

        return fileOpenHyperlinkListener;
    }

    /**
     * The shared listener opens the Java type behind a link in the JDT editor, in the same way as
     * the file listener.
     */
    public static IHyperlinkListener getTypeOpenHyperlinkListener()
    {
        if (typeOpenHyperlinkListener == null)
        {
            IHyperlinkListener hyperlinkListener = new HyperlinkAdapter()
            {
                @Override
                public void linkActivated(HyperlinkEvent e)
                {
                    // IType is checked before the IAdaptable fallback because Java elements are
                    // adaptable too. A TypeValue contributes its type.
                    IType type = e.getHref() instanceof IType ? (IType)e.getHref() :
                              e.getHref() instanceof TypeValue ? ((TypeValue)e.getHref()).getType() :
                              e.getHref() instanceof IAdaptable ? DTRTUtil.getAdapter((IAdaptable)e.getHref(),
                                                                                             IType.class) : null;

                    if (type != null)
                    {
                        try
                        {
                            JavaUI.openInEditor(type);
                        }
                        catch (CoreException exception)
                        {
                            UIExceptionHandler.DEFAULT.handleException(exception);
                        }
                    }
                }
            };

            typeOpenHyperlinkListener = hyperlinkListener;
        }

        return typeOpenHyperlinkListener;
    }

    /**
     * The shared listener opens the location behind a link. It accepts a URI, a URIValue, or
     * anything a plain URIValue can convert.
     */
    public static IHyperlinkListener getURIOpenHyperlinkListener()
    {
        if (uriOpenHyperlinkListener == null)
        {
            IHyperlinkListener hyperlinkListener = new HyperlinkAdapter()
            {
                @Override
                public void linkActivated(HyperlinkEvent e)
                {
                    // Links without a target are ignored.
                    Object href = e.getHref();

                    if (href != null)
                    {
                        URI uri;

                        if (href instanceof URI)
                        {
                            uri = (URI)href;
                        }
                        else if (href instanceof URIValue)
                        {
                            uri = ((URIValue)href).getAbsoluteURI();
                        }
                        else
                        {
                            // Other targets are converted by a URIValue with no prefix, and the
                            // absolute URI is used. A failed conversion gives null, and nothing is
                            // opened.
                            URIValue uriValue = new URIValue().convert(href);

                            if (uriValue != null)
                            {
                                uri = uriValue.getAbsoluteURI();
                            }
                            else
                            {
                                uri = null;
                            }
                        }

                        if (uri != null)
                        {
                            try
                            {
                                DTRTUIUtil.open(new OpenableURI(uri));
                            }
                            catch (Exception exception)
                            {
                                UIExceptionHandler.DEFAULT.handleException(exception);
                            }
                        }
                    }
                }
            };

            uriOpenHyperlinkListener = hyperlinkListener;
        }

        return uriOpenHyperlinkListener;
    }

    /**
     * Adds one label-and-editor row to the parent for the property and returns the binding helper,
     * or null when the context or object is disposed, the property is null, or no branch matches.
     * The checks run in order and the first match wins, so a type assignable to more than one of
     * these classes gets the earlier row kind.
     */
    public static ObjectSimplePropertyBindingHelper<?> createRow(IOEPEExecutableContext context,
                                                                 IObject object,
                                                                 IObjectProperty objectProperty,
                                                                 FormToolkit toolkit,
                                                                 Composite parent,
                                                                 boolean supportFileHyperlink)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null))
        {
            // A required property never gets a clear action, because clearing would leave it
            // without a value.
            boolean isRequiredProperty = objectProperty.isRequired(context,
                                                                   object);

            if (ImageFileValue.class.isAssignableFrom(objectProperty.getType()))
            {
                // For example, a required image gets only browse and drop, while an optional one
                // also gets clear.
                IViewerAction[] actions = isRequiredProperty ? new IViewerAction[] {
                        DTRTViewer.ACTION_BROWSE, ImageViewer.ACTION_DROP }: new IViewerAction[] {
                        DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_CLEAR, ImageViewer.ACTION_DROP };

                return createImageViewerRow(context,
                                            object,
                                            objectProperty,
                                            toolkit,
                                            parent,
                                            new BasicFileViewerActionExecutor(),
                                            new BasicViewerActionEnablementHandler(),
                                            actions);
            }
            else if (TranslatableValue.class.isAssignableFrom(objectProperty.getType()))
            {
                IViewerAction[] actions = isRequiredProperty ?
                                              new IViewerAction[]{TextViewer.ACTION_MODIFY,
                                                                  ACTION_EXTERNALIZE}
                                              : new IViewerAction[]{TextViewer.ACTION_MODIFY,
                                                                    ACTION_EXTERNALIZE,
                                                                    DTRTViewer.ACTION_CLEAR};

                return createTextViewerRow(context,
                                           object,
                                           objectProperty,
                                           toolkit,
                                           parent,
                                           new ObjectPropertyValueLabelProvider(objectProperty),
                                           new TraslatableValueActionExecutor(),
                                           new BasicViewerActionEnablementHandler(),
                                           actions);
            }
            else if (FileValue.class.isAssignableFrom(objectProperty.getType()))
            {
                IViewerAction[] actions = isRequiredProperty ? new IViewerAction[] { DTRTViewer.ACTION_BROWSE,
                                                                                      DTRTViewer.ACTION_CREATE }: new IViewerAction[] {
                                                                DTRTViewer.ACTION_BROWSE,
                                                                DTRTViewer.ACTION_CREATE,
                                                                DTRTViewer.ACTION_CLEAR };

                return createDescribableViewerRow(context,
                                                  object,
                                                  objectProperty,
                                                  toolkit,
                                                  parent,
                                                  supportFileHyperlink ? getFileOpenHyperlinkListener() : null,
                                                  new BasicFileViewerActionExecutor(),
                                                  new BasicViewerActionEnablementHandler(),
                                                  actions);
            }
            else if (URIValue.class.isAssignableFrom(objectProperty.getType()))
            {
                IViewerAction[] actions = isRequiredProperty ? new IViewerAction[] { DTRTViewer.ACTION_BROWSE }
                                                              : new IViewerAction[] { DTRTViewer.ACTION_BROWSE,
                                                                                      DTRTViewer.ACTION_CLEAR };

                return createDescribableViewerRow(context,
                                                  object,
                                                  objectProperty,
                                                  toolkit,
                                                  parent,
                                                  getURIOpenHyperlinkListener(),
                                                  new BasicURIViewerActionExecutor(),
                                                  new BasicViewerActionEnablementHandler(),
                                                  actions);
            }
            else if (TypeValue.class.isAssignableFrom(objectProperty.getType()))
            {
                IViewerAction[] actions = isRequiredProperty ? new IViewerAction[] { DTRTViewer.ACTION_BROWSE,
                                                                                     DTRTViewer.ACTION_CREATE }: new IViewerAction[] {
                                                                DTRTViewer.ACTION_BROWSE,
                                                                DTRTViewer.ACTION_CREATE,
                                                                DTRTViewer.ACTION_CLEAR };

                return createDescribableViewerRow(context,
                                                  object,
                                                  objectProperty,
                                                  toolkit,
                                                  parent,
                                                  supportFileHyperlink ? getTypeOpenHyperlinkListener() : null,
                                                  new BasicTypeViewerActionExecutor(),
                                                  new BasicViewerActionEnablementHandler(),
                                                  actions);
            }
            else if (ExpressionValue.class.isAssignableFrom(objectProperty.getType()))
            {
                // Expression rows offer no clear action whether or not the property is required.
                IViewerAction[] actions = new IViewerAction[] { TextViewer.ACTION_SELECTION,
                    TextViewer.ACTION_MODIFY,
                    ACTION_DYNAMIC_BIND };

                return createTextViewerRow(context,
                                           object,
                                           objectProperty,
                                           toolkit,
                                           parent,
                                           new ObjectPropertyValueLabelProvider(objectProperty),
                                           new DynamicBindingViewerActionExecutor(),
                                           new BasicViewerActionEnablementHandler(),
                                           actions);
            }
            else if ((Boolean.class == objectProperty.getType()) ||
                     (boolean.class == objectProperty.getType()))
            {
                // Both the boxed and the primitive boolean types get a check box.
                return createCheckRow(context,
                                      object,
                                      objectProperty,
                                      toolkit,
                                      parent);
            }
            else if (!objectProperty.getPossibleValues(context,
                                                       object).isEmpty())
            {
                // A property with possible values gets a text viewer limited to selection and
                // typing. No enablement handler is passed for these rows.
                IViewerAction[] actions = new IViewerAction[] { TextViewer.ACTION_SELECTION,
                    TextViewer.ACTION_MODIFY };

                return createTextViewerRow(context,
                                           object,
                                           objectProperty,
                                           toolkit,
                                           parent,
                                           new ObjectPropertyValueLabelProvider(objectProperty),
                                           new BasicViewerActionExecutor(),
                                           null,
                                           actions);
            }
            else if (objectProperty.isReadOnly(context,
                                               object) &&
                     IDescribable.class.isAssignableFrom(objectProperty.getType()))
            {
                // Read-only describable values are shown without a hyperlink listener, enablement
                // handler or actions; the empty varargs gives an empty action array.
                return createDescribableViewerRow(context,
                                                  object,
                                                  objectProperty,
                                                  toolkit,
                                                  parent,
                                                  null,
                                                  new BasicURIViewerActionExecutor(),
                                                  null);
            }
            else if (!objectProperty.isMultiValued())
            {
                // Anything still single-valued falls back to a plain text field. Multi-valued
                // properties that matched no earlier branch get no row, and the method returns
                // null.
                return createTextRow(context,
                                     object,
                                     objectProperty,
                                     toolkit,
                                     parent);
            }
        }

        // Null tells the caller that no row was created.
        return null;
    }

    /**
     * Adds the label and a bound Text for a property. In a grid, a multi-line text's label is
     * aligned to the top of the field.
     */
    public static ObjectSimplePropertyBindingHelper<ISWTObservableValue> createTextRow(IOEPEExecutableContext context,
                                                                                       IObject object,
                                                                                       IObjectProperty objectProperty,
                                                                                       FormToolkit toolkit,
                                                                                       Composite parent)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null))
        {
            // This style is only used to decide the label alignment; createText works out its own
            // style for the widget.
            int style = 0x0;

            if (objectProperty.isMultilineWidget())
            {
                style |= SWT.MULTI | SWT.V_SCROLL;
            }

            Label label = createSectionLabel(toolkit,
                                             parent,
                                             objectProperty);

            // Top alignment is applied only in a grid, and layout data is created for the label
            // when it has none.
            if (((style & SWT.MULTI) != 0) &&
                (parent.getLayout() instanceof GridLayout))
            {
                GridData data = (GridData)label.getLayoutData();

                if (data == null)
                {
                    data = GridDataFactory.fillDefaults().create();
                    label.setLayoutData(data);
                }

                data.verticalAlignment = SWT.TOP;
            }

            return createText(context,
                              object,
                              objectProperty,
                              toolkit,
                              parent);
        }

        return null;
    }

    /**
     * Creates a Text bound to the property, without a label. Multi-line properties get a wrapping,
     * vertically scrolling field.
     */
    public static ObjectSimplePropertyBindingHelper<ISWTObservableValue> createText(IOEPEExecutableContext context,
                                                                                    IObject object,
                                                                                    IObjectProperty objectProperty,
                                                                                    FormToolkit toolkit,
                                                                                    Composite parent)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null))
        {
            int style = 0x0;

            if (objectProperty.isMultilineWidget())
            {
                style |= SWT.MULTI | SWT.WRAP | SWT.V_SCROLL;
            }

            Text text = DTRTUIUtil.createText(toolkit,
                                              parent,
                                              style);

            // The field is given room for three lines. For example, a font height of 15 gives a
            // height hint of 45. This assumes DTRTUIUtil.createText gave the control GridData.
            if ((parent.getLayout() instanceof GridLayout) && objectProperty.isMultilineWidget())
            {
                ((GridData)text.getLayoutData()).heightHint = 3 * DTRTUIUtil.getFontHeight(text);
            }

            if (objectProperty.isReadOnly(context,
                                          object))
            {
                text.setEditable(false);
            }

            // Text changes reach the model only after typing has paused for 200 milliseconds, so
            // each keystroke does not write to the model.
            ObjectSimplePropertyBindingUIHelper<ISWTObservableValue> bindingHelper = new ObjectSimplePropertyBindingUIHelper<>(
                    WidgetProperties.text(SWT.Modify).observeDelayed(200,
                                                                     text),
                    new ObjectSimplePropertyObservableValue(context,
                                                            object,
                                                            objectProperty));

            bindingHelper.setModelToTargetConverter(new ObjectSimplePropertyBindingHelper.ModelToStringConverter(objectProperty));

            // Model values always show as strings, but text is converted back only for String
            // properties. For other types the helper's own conversion applies.
            if (objectProperty.getType() == String.class)
            {
                bindingHelper.setTargetToModelConverter(new ObjectSimplePropertyBindingHelper.TargetToModelConverter(objectProperty));
            }

            return bindingHelper;
        }

        return null;
    }

    /**
     * Adds a label and a check box bound to a boolean property through the button's selection.
     */
    public static ObjectSimplePropertyBindingHelper<ISWTObservableValue> createCheckRow(IOEPEExecutableContext context,
                                                                                        IObject object,
                                                                                        IObjectProperty objectProperty,
                                                                                        FormToolkit toolkit,
                                                                                        Composite parent)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null))
        {
            Label label = createSectionLabel(toolkit,
                                             parent,
                                             objectProperty);
            
            // The label text is rewritten through the Messages.spacer pattern, with the original
            // text as its argument.
            label.setText(NLS.bind(Messages.spacer,
                                   label.getText()));

            Button checkButton = toolkit.createButton(parent,
                                                      null,
                                                      SWT.CHECK);

            if (objectProperty.isReadOnly(context,
                                          object))
            {
                checkButton.setEnabled(false);
            }

            // The button is adjusted by DTRTUIUtil so that it takes focus properly in the form.
            DTRTUIUtil.adjustCheckButtonForFocus(checkButton);

            ObjectSimplePropertyBindingUIHelper<ISWTObservableValue> bindingHelper = new ObjectSimplePropertyBindingUIHelper<ISWTObservableValue>(
                    WidgetProperties.selection().observe(checkButton),
                    new ObjectSimplePropertyObservableValue(context,
                                                            object,
                                                            objectProperty));

            return bindingHelper;
        }

        return null;
    }

    /**
     * Adds a label and an ImageViewer for an image file property. It returns null when the context
     * or object is disposed, or when the property or executor is null.
     */
    public static ObjectSimplePropertyBindingHelper<IObservableValue> createImageViewerRow(IOEPEExecutableContext context,
                                                                                           IObject object,
                                                                                           IObjectProperty objectProperty,
                                                                                           FormToolkit toolkit,
                                                                                           Composite parent,
                                                                                           IViewerActionExecutor actionExecutor,
                                                                                           IViewerActionEnablementHandler actionEnablementHandler,
                                                                                           IViewerAction... actions)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null) &&
            (actionExecutor != null))
        {
            Label label = createSectionLabel(toolkit,
                                             parent,
                                             objectProperty);

            // The label gets fresh GridData aligned to the top, replacing any layout data it had,
            // so it lines up with the top of the taller image.
            if (parent.getLayout() instanceof GridLayout)
            {
                GridData gridData = new GridData();
                label.setLayoutData(gridData);

                gridData.verticalAlignment = SWT.TOP;
            }

            if (objectProperty.isReadOnly(context,
                                          object))
            {
                // A read-only property gets a viewer with no actions at all, whatever the caller
                // asked for.
                actions = EMPTY_VIEWER_ACTION_ARRAY;
            }

            ImageViewer viewer = createImageViewer(toolkit,
                                                   parent,
                                                   actions);
            // ViewerData is attached before the enablement handler and the binding, because both
            // the handler and the executor read it from the viewer.
            ViewerData.setViewerData(viewer,
                                     new ViewerData(context,
                                                    object,
                                                    objectProperty));

            viewer.setActionEnablementHandler(actionEnablementHandler);

            ObjectSimplePropertyBindingUIHelper<IObservableValue> bindingHelper = new ObjectSimplePropertyBindingUIHelper<>(
                    observeInput(viewer,
                                 actionExecutor),
                    new ObjectSimplePropertyObservableValue(context,
                                                            object,
                                                            objectProperty));

            return bindingHelper;
        }

        return null;
    }

    /**
     * Builds the ImageViewer with validation, size display and a bordered 48 by 48 image area,
     * laid out according to how many grid columns the parent has.
     */
    public static ImageViewer createImageViewer(FormToolkit toolkit,
                                                Composite parent,
                                                IViewerAction... actions)
    {
        ImageViewer.ImageViewerCreationOptions options = new ImageViewer.ImageViewerCreationOptions();
        options.setActions(actions);
        options.setSupportValidation(true);
        options.setShowImageSize(true);
        options.setImageControlDrawBorder(true);
        options.setImageControlSize(48,
                                    48);
        ImageViewer viewer = new ImageViewer();
        viewer.setUseFilePathAsDefaultToolTipText(true);

        // With more than two grid columns, the image and the buttons are created directly in the
        // parent as separate controls, and the image is centred. Otherwise the viewer creates one
        // combined control.
        if ((parent.getLayout() instanceof GridLayout) &&
            (((GridLayout)parent.getLayout()).numColumns > 2))
        {
            Control imageControl = viewer.createImageControl(toolkit,
                                                             parent,
                                                             options);

            GridData gridData = new GridData();
            imageControl.setLayoutData(gridData);

            gridData.horizontalAlignment = SWT.CENTER;

            viewer.createButtonControl(toolkit,
                                       parent,
                                       options);
        }
        else
        {
            // This is the path for parents that are not grids and for grids with at most two
            // columns.
            viewer.createControl(toolkit,
                                 parent,
                                 options);
        }

        return viewer;
    }

    /**
     * Wraps the context, object and property in a new observable value and delegates to the
     * overload that takes an observable.
     */
    public static ObjectSimplePropertyBindingHelper<IObservableValue> createDescribableViewerRow(IOEPEExecutableContext context,
                                                                                                 IObject object,
                                                                                                 IObjectProperty objectProperty,
                                                                                                 FormToolkit toolkit,
                                                                                                 Composite parent,
                                                                                                 IHyperlinkListener hyperlinkListener,
                                                                                                 IViewerActionExecutor actionExecutor,
                                                                                                 IViewerActionEnablementHandler actionEnablementHandler,
                                                                                                 IViewerAction... actions)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null) &&
            (actionExecutor != null))
        {
            return createDescribableViewerRow(new ObjectSimplePropertyObservableValue(context,
                                                                                      object,
                                                                                      objectProperty),
                                              toolkit,
                                              parent,
                                              hyperlinkListener,
                                              actionExecutor,
                                              actionEnablementHandler,
                                              actions);
        }

        return null;
    }

    /**
     * Adds a label and a DescribableViewer2 bound to the given observable. The context, object and
     * property are read back from the observable and checked again, so the overload is safe to
     * call directly.
     */
    public static ObjectSimplePropertyBindingHelper<IObservableValue> createDescribableViewerRow(ObjectSimplePropertyObservableValue observableValue,
                                                                                                 FormToolkit toolkit,
                                                                                                 Composite parent,
                                                                                                 IHyperlinkListener hyperlinkListener,
                                                                                                 IViewerActionExecutor actionExecutor,
                                                                                                 IViewerActionEnablementHandler actionEnablementHandler,
                                                                                                 IViewerAction... actions)
    {
        if (observableValue != null)
        {
            IOEPEExecutableContext context = observableValue.getContext();
            IObject object = observableValue.getObject();
            IObjectProperty objectProperty = observableValue.getObjectProperty();

            // The same disposal and null checks as the other row builders. The label created below
            // is not returned to the caller.
            if (DTRTUtil.isNotDisposed(context) &&
                DTRTObjectUtil.isNotDisposed(object) &&
                (objectProperty != null) &&
                (actionExecutor != null))
            {
                createSectionLabel(toolkit,
                                   parent,
                                   objectProperty);
                
                if (objectProperty.isReadOnly(context,
                                              object))
                {
                    actions = EMPTY_VIEWER_ACTION_ARRAY;
                }

                DescribableViewer2 viewer = createDescribableViewer(toolkit,
                                                                    parent,
                                                                    hyperlinkListener,
                                                                    actions);
                ViewerData.setViewerData(viewer,
                                         new ViewerData(context,
                                                        object,
                                                        objectProperty));
                viewer.setActionEnablementHandler(actionEnablementHandler);

                // The caller's observable is used as the model side as it is, so whatever it
                // already observes stays shared.
                ObjectSimplePropertyBindingUIHelper<IObservableValue> bindingHelper = new ObjectSimplePropertyBindingUIHelper<IObservableValue>(
                        observeInput(viewer,
                                     actionExecutor),
                        observableValue);

                return bindingHelper;
            }
        }

        return null;
    }

    /**
     * Builds a TextViewer with validation support; in a grid it stretches horizontally.
     */
    public static TextViewer createTextViewer(FormToolkit toolkit,
                                              Composite parent,
                                              IViewerAction... actions)
    {
        DTRTViewer.ViewerCreationOptions options = new DTRTViewer.ViewerCreationOptions();
        options.setActions(actions);
        options.setSupportValidation(true);
        TextViewer viewer = new TextViewer();

        Control control = viewer.createControl(toolkit,
                                               parent,
                                               options);

        if (parent.getLayout() instanceof GridLayout)
        {
            DTRTUIUtil.applyGrabHorizontallyGridData(control);
        }

        return viewer;
    }

    /**
     * Adds a label and a TextViewer with a label provider, ViewerData, and optional possible
     * values for the property.
     */
    public static ObjectSimplePropertyBindingHelper<IObservableValue> createTextViewerRow(IOEPEExecutableContext context,
                                                                                          IObject object,
                                                                                          IObjectProperty objectProperty,
                                                                                          FormToolkit toolkit,
                                                                                          Composite parent,
                                                                                          ILabelProvider labelProvider,
                                                                                          IViewerActionExecutor actionExecutor,
                                                                                          IViewerActionEnablementHandler actionEnablementHandler,
                                                                                          IViewerAction... actions)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null) &&
            (actionExecutor != null))
        {
            createSectionLabel(toolkit,
                               parent,
                               objectProperty);

            if (objectProperty.isReadOnly(context,
                                          object))
            {
                actions = EMPTY_VIEWER_ACTION_ARRAY;
            }

            TextViewer viewer = createTextViewer(toolkit,
                                                 parent,
                                                 actions);
            ViewerData.setViewerData(viewer,
                                     new ViewerData(context,
                                                    object,
                                                    objectProperty));
            viewer.setActionEnablementHandler(actionEnablementHandler);

            viewer.setLabelProvider(labelProvider);

            // Read-only wins over possible values. Otherwise the possible values fill the viewer,
            // and typing stays allowed only when the property does not restrict values to that
            // list.
            if (objectProperty.isReadOnly(context,
                                          object))
            {
                viewer.setEditable(false);
            }
            else
            {
                List<?> possibleValues = objectProperty.getPossibleValues(context,
                                                                          object);

                if (!possibleValues.isEmpty())
                {
                    viewer.setValues(possibleValues);

                    viewer.setEditable(!objectProperty.isValueRestrictedToPossibleValues());
                }
            }

            ObjectSimplePropertyBindingUIHelper<IObservableValue> bindingHelper = new ObjectSimplePropertyBindingUIHelper<>(
                    observeInput(viewer,
                                 actionExecutor),
                    new ObjectSimplePropertyObservableValue(context,
                                                            object,
                                                            objectProperty));

            return bindingHelper;
        }

        return null;
    }

    /**
     * Builds a DescribableViewer2 with validation, tooltips taken from the describable values, and
     * the given hyperlink listener for opening values.
     */
    public static DescribableViewer2 createDescribableViewer(FormToolkit toolkit,
                                                             Composite parent,
                                                             IHyperlinkListener hyperlinkListener,
                                                             IViewerAction... actions)
    {
        DescribableViewer2.DescribableViewerCreationOptions options = new DescribableViewer2.DescribableViewerCreationOptions();
        options.setActions(actions);
        options.setSupportValidation(true);
        DescribableViewer2 viewer = new DescribableViewer2();

        Control control = viewer.createControl(toolkit,
                                               parent,
                                               options);

        if (parent.getLayout() instanceof GridLayout)
        {
            DTRTUIUtil.applyGrabHorizontallyGridData(control);
        }

        viewer.setUseDescribableToolTipText(true);
        viewer.addHyperlinkListener(hyperlinkListener);

        return viewer;
    }

    /**
     * Opens the JDT type dialog and puts the chosen type, converted through the TypeValue, on the
     * command. It returns true only when the user confirms.
     */
    private static boolean chooseType(ISetCommand command,
                                      Shell shell,
                                      TypeValue typeValue,
                                      IJavaProject javaProject)
    {
        // Works only on a command that has not run an operation yet and when there is a shell;
        // otherwise it returns false without opening a dialog.
        if ((command != null) &&
            (command.getLastOperation() == null) &&
            (shell != null))
        {
            assert javaProject != null;

            // The number passed to JavaUI.createTypeDialog depends on whether the current type is
            // a class, an interface or an enum. It keeps its starting value when there is no
            // current type or the type is none of these.
            int search = 256;

            if (typeValue.getType() == null)
            {
                search = 256;
            }
            else
            {
                try
                {
                    if (typeValue.getType().isClass())
                    {
                        search = 2;
                    }
                    else if (typeValue.getType().isInterface())
                    {
                        search = 4;
                    }
                    else if (typeValue.getType().isEnum())
                    {
                        search = 128;
                    }
                }
                catch (JavaModelException e)
                {
                    UIExceptionHandler.DEFAULT.handleException(e);
                    return false;
                }
            }

            try
            {
                SelectionDialog classBrowserDialog;

                // With a supertype, only its subtypes are offered. The strict hierarchy scope
                // includes subtypes but excludes the supertype itself.
                if (typeValue.getSuperType() != null)
                {
                    WorkingCopyOwner owner = new WorkingCopyOwner()
                    {
                    };

                    IJavaSearchScope scope = SearchEngine.createStrictHierarchyScope(javaProject,
                                                                                     typeValue.getSuperType(),
                                                                                     true,
                                                                                     false,
                                                                                     owner);

                    classBrowserDialog = JavaUI.createTypeDialog(shell,
                                                                 PlatformUI.getWorkbench().getProgressService(),
                                                                 scope,
                                                                 search,
                                                                 false);
                }
                else
                {
                    // Without a supertype, the search covers the whole project.
                    classBrowserDialog = JavaUI.createTypeDialog(shell,
                                                                 PlatformUI.getWorkbench().getProgressService(),
                                                                 javaProject.getProject(),
                                                                 search,
                                                                 false);
                }

                classBrowserDialog.setBlockOnOpen(true);

                // The dialog title depends on whether the value expects a class or a more general
                // type.
                String title = typeValue.getKind() == TypeValue.ElementKind.CLASS ? Messages.selectClass : Messages.selectType;

                classBrowserDialog.setTitle(title);

                classBrowserDialog.setMessage(Messages.selectTypeMessage);

                DTRTUIUtil.centerDialog(shell,
                                        classBrowserDialog);

                if (classBrowserDialog.open() == Window.OK)
                {
                    // Multiple selection is off, so the first result is the only one. It is
                    // converted through the TypeValue when it fits the converter's source type.
                    Object value = toValue(typeValue,
                                           classBrowserDialog.getResult()[0]);
                    command.setValue(value);

                    return true;
                }
            }
            catch (JavaModelException e)
            {
                UIExceptionHandler.DEFAULT.handleException(e);
            }
        }

        return false;
    }

    /**
     * Opens the workspace file dialog and, on OK, puts the converted selection on the command. It
     * returns false when the dialog cannot be created or the user cancels.
     */
    public static boolean chooseFile(ISetCommand command,
                                     Shell shell,
                                     IContainer root,
                                     IConverter resourceValueConverter,
                                     IFile... invalidFiles)
    {
        DTRTResourceSelectionDialog dialog = createResourceSelectionDialog(command,
                                                                           shell,
                                                                           root,
                                                                           resourceValueConverter,
                                                                           invalidFiles);

        if ((dialog != null) &&
            (dialog.open() == Window.OK))
        {
            // Each selection was already checked in doSelect, and the final choice is converted
            // and set again here so the command holds exactly the confirmed file.
            Object value = toValue(resourceValueConverter,
                                   dialog.getResult()[0]);
            command.setValue(value);

            return true;
        }

        return false;
    }

    /**
     * Opens FileURIDialog starting at the given URI. Each candidate is checked by staging it on
     * the command, and on OK the converted final URI is set on the command.
     */
    public static boolean chooseURI(final ISetCommand command,
                                    final Shell shell,
                                    final IConverter uriValueConverter,
                                    URI invalidURI)
    {
        FileURIDialog dialog = new FileURIDialog(shell) {
            @Override
            protected Dialog createWorkspaceFileSelectDialog(Shell parent)
            {
                // The workspace browse inside the URI dialog starts from the file the dialog
                // already holds and searches the whole workspace.
                IFile file = this.getWorkspaceFile();
                IFile[] files = (file != null) ? new IFile[]{file} : new IFile[0];

                return createResourceSelectionDialog(command,
                                                     shell,
                                                     ResourcesPlugin.getWorkspace().getRoot(),
                                                     uriValueConverter,
                                                     files);
            }

            // Validation overwrites the command's value with each candidate URI, so the command
            // always holds the last candidate until OK sets the final one.
            @Override
            protected IStatus validateURI(URI uri)
            {
                Object value = toValue(uriValueConverter,
                                       uri);
                command.setValue(value);

                return command.getCommandStack().setExecuteCommand(command).canExecute();
            }
        };

        // The starting URI is the current location, which may be null.
        dialog.setURI(invalidURI);

        if (dialog.open() == Window.OK)
        {
            Object value = toValue(uriValueConverter,
                                   dialog.getURI());
            command.setValue(value);

            return true;
        }

        return false;
    }

    /**
     * Builds the file selection dialog used by chooseFile and chooseURI. It returns null unless
     * the command exists, has not run an operation, and a shell is given.
     */
    private static DTRTResourceSelectionDialog createResourceSelectionDialog(final ISetCommand command,
                                                                             Shell shell,
                                                                             IContainer root,
                                                                             final IConverter valueConverter,
                                                                             IFile... invalidFiles)
    {
        if ((command != null) && (command.getLastOperation() == null) &&
            (shell != null))
        {
            // A null root means the dialog shows the whole workspace.
            IContainer container = root != null ? root : ResourcesPlugin.getWorkspace().getRoot();

            DTRTResourceSelectionDialog dialog = new DTRTResourceSelectionDialog(shell,
                                                                                 container,
                                                                                 IResource.FILE) {
                // Each candidate file is converted and staged on the command, and it can be picked
                // only when the command stack reports that the command could execute.
                @Override
                protected boolean doSelect(IResource resource)
                {
                    Object value = toValue(valueConverter,
                                           resource);

                    command.setValue(value);

                    return DTRTUtil.canPerformOperation(
                            command.getCommandStack().setExecuteCommand(command).canExecute());
                }
            };

            // The invalid files are handed to the dialog as given, along with the title, a fixed
            // derived-resource setting and blocking open.
            dialog.setInvalidFiles(invalidFiles);

            dialog.setTitle(Messages.selectFile);
            dialog.setAllowUserToToggleDerived(false);

            dialog.setBlockOnOpen(true);

            DTRTUIUtil.centerDialog(shell,
                                    dialog);

            return dialog;
        }

        return null;
    }

    /**
     * Applies a converter only when the raw value fits its source type and returns the raw value
     * in every other case, including a null converter and a failed conversion.
     */
    private static Object toValue(IConverter converter,
                                  Object rawValue)
    {
        if (converter != null)
        {
            Object fromType = converter.getFromType();

            try
            {
                // A converter without a declared source type is given every value.
                if (fromType == null)
                {
                    return converter.convert(rawValue);
                }
                else if (fromType instanceof Class<?>)
                {
                    // For example, if the source type were IResource and the raw value an IType,
                    // the type would come back unchanged.
                    return ((Class<?>)fromType).isInstance(rawValue) ? converter.convert(rawValue) : rawValue;
                }
            }
            catch (Exception e)
            {
                // Fall back to the raw value.
            }
        }

        // Source types that are not Class objects also end here, so they skip conversion.
        return rawValue;
    }

    /**
     * Creates the section label from the property's widget label and gives it the property's
     * tooltip text.
     */
    public static Label createSectionLabel(FormToolkit toolkit,
                                           Composite parent,
                                           IObjectProperty objectProperty)
    {
        Label label = DTRTUIUtil.createSectionLabel(toolkit,
                                                    parent,
                                                    objectProperty.getLabelforWidget());
        label.setToolTipText(DTRTUtil.getToolTipText(objectProperty));
        return label;
    }

    /**
     * Same as the overload below, with no associated project.
     */
    public static boolean useLocationSelectionToHandleURIObjectPropertyBrowse(IOEPEExecutableContext context,
                                                                              IObject object,
                                                                              IObjectProperty objectProperty,
                                                                              DTRTViewer viewer,
                                                                              URI uri,
                                                                              ILocationSelectionDialogValidator validator,
                                                                              String dialogTitle,
                                                                              String dialogMessage,
                                                                              Collection<? extends LocationType> locationTypes,
                                                                              String... fileExtensions)
    {
        return useLocationSelectionToHandleURIObjectPropertyBrowse(context,
                                                                   object,
                                                                   objectProperty,
                                                                   viewer,
                                                                   uri,
                                                                   validator,
                                                                   dialogTitle,
                                                                   dialogMessage,
                                                                   locationTypes,
                                                                   null,
                                                                   fileExtensions);
    }

    /**
     * Opens LocationSelectionDialog for a URI property and, on OK, sets the converted location as
     * the viewer input. It returns true only in that case.
     */
    public static boolean useLocationSelectionToHandleURIObjectPropertyBrowse(IOEPEExecutableContext context,
                                                                              IObject object,
                                                                              IObjectProperty objectProperty,
                                                                              DTRTViewer viewer,
                                                                              URI uri,
                                                                              ILocationSelectionDialogValidator validator,
                                                                              String dialogTitle,
                                                                              String dialogMessage,
                                                                              Collection<? extends LocationType> locationTypes,
                                                                              IProject associatedProject,
                                                                              String... fileExtensions)
    {
        if (DTRTUtil.isNotDisposed(context) &&
            DTRTObjectUtil.isNotDisposed(object) &&
            (objectProperty != null) &&
            (viewer != null))
        {
            // Present the dialog to the user and obtain the selected location.
            Options options = new Options();

            // Options are set only for non-null, non-empty arguments, so the dialog keeps its own
            // defaults for the rest.
            if ((fileExtensions != null) && (fileExtensions.length > 0))
            {
                options.setFileExtensions(fileExtensions);
            }

            if ((locationTypes != null) && !locationTypes.isEmpty())
            {
                options.setLocationTypes(locationTypes.toArray(new LocationType[locationTypes.size()]));
            }

            if (dialogTitle != null)
            {
                options.setTitle(dialogTitle);
            }

            if (dialogMessage != null)
            {
                options.setMessage(dialogMessage);
            }

            if (associatedProject != null)
            {
                options.setAssociatedProject(associatedProject);
            }

            LocationSelectionDialog.setInitialLocation(options,
                                                       uri);

            // Without a caller's validator, each candidate location is checked by building a fresh
            // set command and asking the context whether it could execute.
            if (validator == null)
            {
                validator = new LocationSelectionDialog.ILocationSelectionDialogValidator() {
                    @Override
                    public IStatus validate(LocationSelectionDialog dialog,
                                            LocationType locationType)
                    {
                        URI uri = LocationSelectionDialog.toLocationURI(dialog,
                                                                        locationType);

                        if (uri != null)
                        {
                            // A new command is built for every check, so validation never changes
                            // a command the caller holds.
                            ISetCommand command = context.createCommand(ISetCommand.class);
                            command.setObject(object);
                            command.setProperty(objectProperty);
                            command.setValue(ObjectPropertyUtil.toValue(context,
                                                                        object,
                                                                        objectProperty,
                                                                        uri));

                            return context.setExecuteCommand(command).canExecute();
                        }

                        // No usable location yields an error status, so the dialog will not accept
                        // it.
                        return DTRTUtil.createErrorStatus("  ");
                    }
                };
            }

            LocationSelectionDialog dialog = new LocationSelectionDialog(viewer.getShell(),
                                                                         options);
            dialog.setValidator(validator);

            DTRTUIUtil.centerDialog(viewer.getShell(),
                                    dialog);

            if (dialog.open() == Window.OK)
            {
                // The final location is taken from the type the user selected and is set on the
                // viewer directly; no command runs here.
                uri = LocationSelectionDialog.toLocationURI(dialog,
                                                            dialog.getSelectedLocationType());

                viewer.setInput(ObjectPropertyUtil.toValue(context,
                                                           object,
                                                           objectProperty,
                                                           uri));

                return true;
            }
        }

        return false;
    }

    /**
     * Records the composite that should stand for the widget. Nothing is stored if either side is
     * disposed.
     */
    public static void setCompositeToDecorate(Widget widget,
                                              Composite compositeToDecorate)
    {
        if (DTRTUIUtil.isNotDisposed(widget) &&
            DTRTUIUtil.isNotDisposed(compositeToDecorate))
        {
            widget.setData(KEY_COMPOSITE_TO_DECORATE,
                           compositeToDecorate);
        }
    }

    /**
     * Returns the recorded composite while it is alive. Without a record, a control's parent is
     * returned, and a disposed recorded composite gives null.
     */
    public static Composite getCompositeToDecorate(Widget widget)
    {
        if (DTRTUIUtil.isNotDisposed(widget))
        {
            Object data = widget.getData(KEY_COMPOSITE_TO_DECORATE);

            // A recorded composite that has been disposed does not fall back to the parent; the
            // method returns null.
            if (data instanceof Composite)
            {
                Composite composite = (Composite)data;

                if (DTRTUIUtil.isNotDisposed(composite))
                {
                    return composite;
                }
            }
            else if (widget instanceof Control)
            {
                // A composite sitting directly in a Shell stands for itself, so a top-level
                // composite is not replaced by the shell. Other controls return their parent.
                Composite composite = ((Control)widget).getParent();

                if ((composite instanceof Shell) && (widget instanceof Composite))
                {
                    composite = (Composite)widget;
                }

                return composite;
            }
        }

        return null;
    }
}
