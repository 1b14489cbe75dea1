/*
 * Builds a collapsible section for the WebLogic server editor. The section tells the user where
 * additional server settings live and links to the server's property dialog. A three-column grid
 * holds a vendor-prefixed label, a hyperlink and a second label on one row, then a closing label
 * that spans the full width. The vendor prefix depends on the WebLogic version reported by the
 * server's runtime.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * The Class AdditionalConfigEditorSection.
 */
public class AdditionalConfigEditorSection extends ServerEditorSection
{
	
	/** The composite. */
	private Composite composite;

	/** The section. */
	private Section section;

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.wst.server.ui.editor.ServerEditorPart#createSection(org.eclipse
	 * .swt.widgets.Composite)
	 */
	@Override
	public void createSection(Composite parent)
	{
		// The superclass setup runs first, before anything below reads the inherited server field.
		super.createSection(parent);
		FormToolkit toolkit = getFormToolkit(parent.getDisplay());

		// TWISTIE lets the user collapse the section, and DESCRIPTION and TITLE_BAR give it a
		// header area.
		int flags = Section.TWISTIE | Section.FOCUS_TITLE | Section.DESCRIPTION | Section.TITLE_BAR;

		section = toolkit.createSection(parent, flags);
		section.setText(Resources.getString("editorPage.title"));
		section.setLayoutData(new GridData(GridData.FILL_BOTH));

		composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		// Three columns fit label1, the hyperlink and label2 on one row, so the sentence reads
		// across them in order.
		layout.numColumns = 3;
		composite.setLayout(layout);
		GridData data = new GridData();
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		// The section starts open, so the text is visible without the user clicking the twistie.
		section.setExpanded(true);
		GridData labelStyle = new GridData(SWT.NONE);

		// This assumes the server's runtime adapts to WeblogicServerRuntime, because the install
		// version is read straight from the adapter.
		IRuntime rt = server.getRuntime();
		WeblogicServerRuntime r = (WeblogicServerRuntime) rt
				.loadAdapter(WeblogicServerRuntime.class, null);

		WebLogicServerVersion version = r.getWebLogicServerInstall().getVersion();

		String text = "";

		// Only versions 9.2 and 10.0 get the "BEA" prefix, and every other version gets "Oracle".
		// For example, a 10.3 install produces "Oracle " followed by the label1 text.
		if (version == WebLogicServerVersion.VERSION_9_2
				|| version == WebLogicServerVersion.VERSION_10_0)
		{
			text = "BEA";
		}
		else
		{
			text = "Oracle";
		}
		text += " " + Resources.getString("editorPage.addtionalProperties.label1");

		Label label1 = toolkit.createLabel(composite, text, SWT.WRAP);

		label1.setLayoutData(labelStyle);

		text = Resources.getString("editorPage.addtionalProperties.label2");

		final Hyperlink linkToPropertyLabel = toolkit.createHyperlink(composite, text,
				SWT.WRAP);
		labelStyle = new GridData(SWT.NONE);
		labelStyle.horizontalAlignment = SWT.BEGINNING;
		labelStyle.grabExcessHorizontalSpace = false;
		linkToPropertyLabel.setLayoutData(labelStyle);

		// Only activation does anything here, and the entered and exited callbacks are empty
		// because the interface requires them.
		linkToPropertyLabel.addHyperlinkListener(new IHyperlinkListener()
		{
			@Override
			public void linkExited(HyperlinkEvent e)
			{
			}

			@Override
			public void linkEntered(HyperlinkEvent e)
			{
			}

			@Override
			public void linkActivated(HyperlinkEvent e)
			{
				Shell shell = Display.getDefault().getActiveShell();

				String propertyPageId = "org.eclipse.wst.server.ui.properties";

				// Opens the standard server property pages for server.getOriginal(), which is the
				// underlying server rather than the editor's working copy.
				PropertyDialog dlg = PropertyDialog.createDialogOn(shell, propertyPageId,
						server.getOriginal());
				dlg.open();
			}
		});

		text = Resources.getString("editorPage.addtionalProperties.label3");

		Label label2 = toolkit.createLabel(composite, text, SWT.WRAP);
		labelStyle = new GridData(SWT.NONE);
		labelStyle.horizontalAlignment = SWT.BEGINNING;
		label2.setLayoutData(labelStyle);

		text = Resources.getString("editorPage.addtionalProperties.label4");

		Label label3 = toolkit.createLabel(composite, text, SWT.WRAP);
		labelStyle = new GridData(SWT.NONE);
		// A span of 3 fills a whole row, which pushes this label below the other three controls.
		labelStyle.horizontalSpan = 3;
		labelStyle.horizontalAlignment = SWT.BEGINNING;
		label3.setLayoutData(labelStyle);
	}

}
