/*
 * Composite that shows a bold note heading beside a wrapping notice message about runtime
 * migration; both texts come from a message bundle that is loaded into static fields when the
 * nested class is first initialized.
 */
package oracle.eclipse.tools.weblogic.ui.migration.internal;

import oracle.eclipse.tools.common.ui.systemresources.FontKey;
import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public final class RuntimeMigrationNoticePanel extends Composite
{
	private final Label noticeLabel;
	private final Label noticeText;

	public RuntimeMigrationNoticePanel( final Composite parent,
		final int style )
	{
		super( parent, style );
		// Two columns: the heading goes in the first and the message in the second.
		this.setLayout( new GridLayout( 2, false ));
		this.setLayoutData( SwtUtil.gdhfill() );

		this.noticeLabel = new Label( this, SWT.NONE );
		final FontData labelFontData =
			new FontData( "Arial", 10, SWT.BOLD );
		this.noticeLabel.setFont( new FontKey( labelFontData ).getFont() );
		this.noticeLabel.setText( Resources.noteLabel );
		// Top alignment keeps the heading level with the first line of a message that spans
		// several lines.
		this.noticeLabel.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_BEGINNING ));

		this.noticeText = new Label( this, SWT.WRAP );
		// A width hint of 300 gives the wrapping label a preferred width, so long text wraps
		// instead of widening the panel.
		this.noticeText.setLayoutData( SwtUtil.gdwhint(SwtUtil.gdhfill(), 300) );
		this.noticeText.setText( Resources.noteText );
	}

	private static final class Resources extends NLS
	{
		public static String noteLabel;
		public static String noteText;

		static
		{
			// NLS fills each public static String field from the bundle named after the panel's
			// class, matching keys to field names.
			initializeMessages( RuntimeMigrationNoticePanel.class.getName(),
				Resources.class );
		}
	}
}
