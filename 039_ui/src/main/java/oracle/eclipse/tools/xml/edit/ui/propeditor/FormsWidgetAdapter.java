/*
 * Builds SWT controls through one shared FormToolkit on the default Display, so every control made
 * by INSTANCE gets the toolkit's forms look. The static block sets the toolkit's hyperlink colours
 * to black and only then creates INSTANCE, so the singleton is built on an already configured
 * toolkit. Composites are also passed to paintBordersFor so the toolkit draws borders around their
 * children. Sections always get a title bar holding a help button, which shows the section's help
 * context or forwards a help event to the focused control.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Extension of {@link AbstractWidgetAdapter} which adapts Controls based on the
 * {@link FormToolkit}.
 */
public class FormsWidgetAdapter extends AbstractWidgetAdapter {
	/**
	 * Created at class load from Display.getDefault(); it must come before the static block, since
	 * static initializers run in text order and the block and INSTANCE both use it.
	 */
	private static final FormToolkit FORM_TOOLKIT = new FormToolkit(Display
			.getDefault());

	/**
	 * Singleton instance.
	 */
	public static final FormsWidgetAdapter INSTANCE;

	static {
		FORM_TOOLKIT.getHyperlinkGroup()
				.setForeground(
						Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		FORM_TOOLKIT.getHyperlinkGroup().setActiveForeground(
				Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		// Assigned last, so the no-arg constructor picks up the toolkit with its hyperlink colours
		// already set.
		INSTANCE = new FormsWidgetAdapter();
	}

	/**
	 * Constructor using a {@link FormToolkit} based on the default
	 * {@link Display}.
	 */
	protected FormsWidgetAdapter() {
		// Subclasses can share the static toolkit through this constructor or pass their own to
		// the other one.
		this(FORM_TOOLKIT);
	}

	/**
	 * @param formToolkit
	 */
	protected FormsWidgetAdapter(FormToolkit formToolkit) {
		super(formToolkit);
	}

	/**
	 * @see WidgetAdapter#adaptParent(Composite)
	 */
	public void adaptParent(Composite parent) {
		// Draws the toolkit borders around those children of parent that the toolkit has marked
		// for bordering.
		getToolkit().paintBordersFor(parent);
	}

	/**
	 * @see WidgetAdapter#createButton(Composite, String, int)
	 */
	public Button createButton(final Composite parent, String text, int style) {
		return getToolkit().createButton(parent, text, style);
	}

	/**
	 * @see WidgetAdapter#createCombo(Composite, int)
	 */
	@Override
	public Combo createCombo(final Composite parent, int style) {
		//create the combo directly and only adapt it with the toolkit
		Combo combo = new Combo(parent, style);
		// Both flags true make the toolkit track the combo's focus and keyboard events as well as
		// applying its colours.
		getToolkit().adapt(combo, true, true);
		return combo;
		
		
	}
	
	/**
	 * @see WidgetAdapter#createComposite(Composite)
	 */
	public Composite createComposite(final Composite parent) {
		Composite composite = getToolkit().createComposite(parent);
		// Same border painting as adaptParent, applied to the new composite.
		getToolkit().paintBordersFor(composite);
		return composite;
	}

	/**
	 * @see WidgetAdapter#createComposite(Composite, int)
	 */
	public Composite createComposite(Composite parent, int style) {
		Composite composite = getToolkit().createComposite(parent, style);
		getToolkit().paintBordersFor(composite);
		return composite;
	}
	
	

	/**
	 * @see WidgetAdapter#createCompositeSeparator(Composite)
	 */
	public Composite createCompositeSeparator(Composite parent) {
		return null;
	}
	
	@Override
	public Section createSection(Composite parent, int sectionStyle) {
		// TITLE_BAR is OR'ed into the caller's style so the title area always exists to hold the
		// help toolbar added below.
		final Section section = super.createSection(parent, sectionStyle
				| ExpandableComposite.TITLE_BAR);

		ToolBar toolBar = new ToolBar(section, SWT.HORIZONTAL | SWT.FLAT);
		ToolItem helpItem = new ToolItem(toolBar, SWT.NULL);
		helpItem.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(
				ISharedImages.IMG_LCL_LINKTO_HELP));
		helpItem.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Default selection (e.g. Enter) is handled exactly like a click.
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				// The help context id is read from the section's data under the workbench help
				// key; when it is set, that context is shown directly.
				String contextId = (String)section
						.getData("org.eclipse.ui.help"); //$NON-NLS-1$
				if (contextId != null) {
					PlatformUI.getWorkbench().getHelpSystem().displayHelp(
							contextId);
				} else if (e.display != null) {
					// Forward a help event to the nearest focused control
					// (or ancestor) that listens for help.
					final Control focusControl = e.display.getFocusControl();
					// Walks from the focused control up through its parents; the first one
					// listening for SWT.Help gets a fresh Event and the search stops. If no
					// ancestor listens, the click does nothing.
					for (Control c = focusControl; c != null; c = c
							.getParent()) {
						if (c.isListening(SWT.Help)) {
							c.notifyListeners(SWT.Help, new Event());
							return;
						}
					}
				}
			}
		});
		// Puts the help toolbar into the section's title bar.
		section.setTextClient(toolBar);
		return section;
	}

	/**
	 * @see WidgetAdapter#createText(Composite, String)
	 */
	public Text createText(final Composite parent, final String value) {
		return getToolkit().createText(parent, value);
	}

	/**
	 * @see WidgetAdapter#createText(Composite, String, int)
	 */
	public Text createText(final Composite parent, final String value,
			final int style) {
		return getToolkit().createText(parent, value, style);
	}
	
	
}
