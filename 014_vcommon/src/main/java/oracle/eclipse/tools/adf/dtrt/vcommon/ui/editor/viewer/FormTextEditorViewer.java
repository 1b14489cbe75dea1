/*
 * Shows a model value read-only as FormText hypertext, optionally as a hyperlink, with the value's
 * icon beside its label. createControl must run before bind: it builds the link colour and
 * settings, and the base class builds the editor that bind then reads. bind attaches three paths
 * to that control: a one-way model-to-UI binding through DescribableToHypertextConverter, a
 * listener that registers the value's image under IMAGE_ID_KEY, and a hyperlink listener that
 * resolves the current value and forwards it to handleHyperlinkActivated. String values are
 * resolved to describables by id through lookupById.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.IControlDecorationUpdateFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.FormTextControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.FormTextPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Builds a viewer that uses the FormText control to customize the rendering of
 * the contained description, if there is one. The text can bind to a string,
 * in which case it will attempt to find the item and create a hypertext
 * container. If no item is found, the string itself is shown.
 */
public class FormTextEditorViewer
        extends PropertyEditorViewer<FormTextPropertyEditor>
{
    /**
     * bind registers the value's image under this key, and the converter's img tag refers to it,
     * so the two must use the same key for the tag to find the image.
     */
    private final static String IMAGE_ID_KEY = "d1";
    /**
     * bind and the converter share this provider, so the label, the icon registered on the
     * FormText and the icon tag all come from one source.
     */
    private final DescribableLabelProvider labelProvider =
            new DescribableLabelProvider();
    /**
     * Passed to the converter, where it decides whether the label is wrapped in an anchor.
     */
    private final boolean hyperlinkText;
    /**
     * lookupById searches this context when the model value is a string id, both for display and
     * when a link is activated.
     */
    private final IPageDefinitionContext pageDefContext;
    private IObservableValue uiObservable;
    /**
     * createControl sets these and bind applies them to the FormText, so they stay null until
     * createControl has run.
     */
    private Color hyperlinkTextColor;
    private HyperlinkSettings hyperlinkSettings;

    /**
     * If hyperlinkText is true, the text in this viewer will be hyperlinked.
     *
     * @param factory The factory
     * @param hyperlinkText If true, text will be hyperlinked
     */
    public FormTextEditorViewer(PropertyEditorFactory.FormTextPropertyEditorFactory factory,
                                IPageDefinitionContext pageDefContext,
                                boolean hyperlinkText)
    {
        super(factory);
        this.hyperlinkText = hyperlinkText;
        this.pageDefContext = pageDefContext;
    }

    @Override
    protected FormTextPropertyEditor createEditor(Composite composite)
    {
        FormTextPropertyEditor editor = super.createEditor(composite);
        return editor;
    }

    @Override
    public Control createControl(FormToolkit toolkit, Composite parent, boolean supportsBrowse,
                                 boolean supportsCreation)
    {
        // The colour is created through the toolkit's colours under the same key that bind later
        // registers on the FormText. It is made before the base class builds the editor.
        hyperlinkTextColor = toolkit.getColors().createColor("hyperlinkColor", new RGB(0, 102, 204));
        hyperlinkSettings = new HyperlinkSettings(parent.getDisplay());
        hyperlinkSettings.setForeground(hyperlinkTextColor);
        hyperlinkSettings.setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_HOVER);

        return super.createControl(toolkit, parent, supportsBrowse, supportsCreation);
    }

    public Binding bind(DataBindingContext context,
                        final IObservableValue modelObservable,
                        FormToolkit toolkit)
    {
        // createControl must have run first. The cast assumes the editor's binding control is a
        // FormText and fails otherwise.
        final FormText text =
            (FormText)getPropertyEditor().getBindingControl();

        text.setColor("hyperlinkColor", hyperlinkTextColor);
        text.setHyperlinkSettings(hyperlinkSettings);

        text.addHyperlinkListener(new HyperlinkAdapter()
        {
            @Override
            public void linkActivated(HyperlinkEvent e)
            {
                // The model value is read when the link is clicked, not when bind runs, so the
                // click acts on the latest value. A string id that resolves to nothing ends the
                // click without firing an event.
                Object value = modelObservable.getValue();
                if (value instanceof String)
                {
                    value = lookupById(pageDefContext, (String)value);
                    if (value == null) return;
                }

                // A new event is built with the FormText's parent as its source and the resolved
                // model object as its href, so handlers get the object and not the markup's href.
                HyperlinkEvent event = new HyperlinkEvent(text.getParent(), value, e.getLabel(), e.getStateMask());
                handleHyperlinkActivated(event);
            }
        });

        modelObservable.addValueChangeListener(new IValueChangeListener()
        {
            @Override
            public void handleValueChange(ValueChangeEvent event)
            {
                // An image is registered only when it is non-null. Otherwise the image already
                // stored under the key stays in place.
                Image image = labelProvider.getImage(event.getObservableValue().getValue());
                if (image != null) text.setImage(IMAGE_ID_KEY, image);
            }
        });
        // Registers the image for the value present at bind time, because the listener only fires
        // on later changes.
        Image initialImage = labelProvider.getImage(modelObservable.getValue());
        if (initialImage != null) text.setImage(IMAGE_ID_KEY, initialImage);


        // The UI never writes back to the model; the model is converted to hypertext for display
        uiObservable = getPropertyEditor().getObservableValue(0);
        // The model-to-target strategy carries the converter, so each model change is turned into
        // markup before the UI observable is set.
        return context.bindValue(uiObservable, modelObservable,
                                 new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                                 new UpdateValueStrategy().setConverter(new DescribableToHypertextConverter(labelProvider, hyperlinkText, pageDefContext)));


    }

    /**
     * Overrides the default control decoration updater with one that can
     * be used for form text.
     */
    public IControlDecorationUpdateFactory createFormTextControlValidationDecorator(final DataBindingContext context,
                                                                                    final FormToolkit toolkit,
                                                                                    final FormTextPropertyEditor propertyEditor)
    {
        // The binding control is read when create is called, not when this factory is built, so
        // the editor must exist by then. Any control other than a FormText gets the default
        // updater.
        return new IControlDecorationUpdateFactory()
        {
            @Override
            public ControlDecorationUpdater create(ValidationStatusProvider validationStatus)
            {
                Control bindingControl = propertyEditor.getBindingControl();
                if (bindingControl instanceof FormText)
                    return new FormTextControlDecorationUpdater(context, toolkit, (FormText)bindingControl, validationStatus.getValidationStatus());
                else
                    return new ControlDecorationUpdater();
            }
        };
    }

    /**
     * Converts a model value to FormText markup. A string is first resolved by id and kept as
     * plain text if nothing matches. A describable or descriptor is labelled by the provider, and
     * any other type, null included, yields null. For example, with hyperlinkText true and the
     * unresolved string a<b, the result is <form><p vspace="false"><a
     * href="l1">a&lt;b</a></p></form>.
     */
    private static class DescribableToHypertextConverter extends Converter
    {
        private final ILabelProvider labelProvider;
        private final boolean hyperlinkText;
        private final IPageDefinitionContext pageDefContext;

        public DescribableToHypertextConverter(ILabelProvider labelProvider,
                                               boolean hyperlinkText,
                                               IPageDefinitionContext pageDefContext)
        {
            // Declares Object as the from type and String as the to type.
            super(Object.class, String.class);
            this.labelProvider = labelProvider;
            this.hyperlinkText = hyperlinkText;
            this.pageDefContext = pageDefContext;
        }

        @Override
        public Object convert(Object fromObject)
        {
            Image image = null;
            String label;

            Object sourceObject = fromObject;
            if (sourceObject instanceof String)
            {
                    sourceObject = lookupById(pageDefContext, (String)sourceObject);
                    // An unresolved id falls back to the original string, which is then shown as
                    // plain text.
                    if (sourceObject == null) sourceObject = fromObject;
            }

            // Only describables and descriptors get an image; a plain string never does.
            if ((sourceObject instanceof IDescribable) || (sourceObject instanceof IDescriptor))
            {
                label = labelProvider.getText(sourceObject);
                image = labelProvider.getImage(sourceObject);
            }
            else if (sourceObject instanceof String)
                label = (String)sourceObject;
            else
            {
                // do we need to support this object type?
                return null;
            }

            // A null label, for example from the label provider, renders as an empty string. The
            // label is escaped before it is appended, so markup characters in it are shown as
            // text.
            if (label != null)
            {
                // the vspace=false is important, otherwise a <br/> will be
                // generated
                StringBuilder sb = new StringBuilder("<form><p vspace=\"false\">");
                if (hyperlinkText) sb.append("<a href=\"l1\">");
                sb.append(escapeMarkup(label));
                if (hyperlinkText) sb.append("</a>");

                // The image tag follows the label inside the same paragraph and refers to the
                // image that bind registered under IMAGE_ID_KEY.
                if (image != null)
                    sb.append("<img align=\"middle\" href=\"" + IMAGE_ID_KEY + "\"/> ");

                return sb.append("</p></form>").toString();
            }

            return "";
        }
    }

    /**
     * Data controls are searched first, so they win over a binding object with the same id. A null
     * result means neither list holds the id.
     */
    private static IDescribable lookupById(IPageDefinitionContext pageDefContext, String sourceObjectId)
    {
        IDescribable describable = DTRTObjectUtil.find(DTRTObjectUtil.getDataControls(pageDefContext), sourceObjectId);
        if (describable != null) return describable;

        describable = DTRTObjectUtil.find(DTRTObjectUtil.getBindingObjects(pageDefContext.getPageDefinition()), sourceObjectId);
        if (describable != null) return describable;

        return null;
    }

    private static String escapeMarkup(String text)
    {
        // The ampersand must be replaced first. Replacing it later would turn the entities made
        // for the angle brackets into &amp;lt; and &amp;gt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
