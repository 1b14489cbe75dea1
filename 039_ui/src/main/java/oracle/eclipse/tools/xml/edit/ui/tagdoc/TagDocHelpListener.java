/*
 * Shows Eclipse context help for a tag when SWT raises a help request: the TagInfo, given at
 * construction or supplied by a getTagInfo override, is turned into a help context by TagDocSystem
 * and displayed at the mouse cursor.
 */
package oracle.eclipse.tools.xml.edit.ui.tagdoc;

import oracle.eclipse.tools.xml.model.tagdoc.TagDocSystem;
import oracle.eclipse.tools.xml.model.tagdoc.TagInfo;

import org.eclipse.help.IContext;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.PlatformUI;

public class TagDocHelpListener implements HelpListener
{
	private final TagInfo taginfo;
	
	public TagDocHelpListener()
	{
		this(null);
	}
	
	public TagDocHelpListener(TagInfo taginfo)
	{
		this.taginfo = taginfo;
	}
	
	
	@Override
	public final void helpRequested(HelpEvent e) 
	{
		final TagInfo tagInfo = getTagInfo();
		
		if (tagInfo != null)
		{
			final IContext help = TagDocSystem.getTagContextHelp(getTagInfo());
			// Nothing is shown when the tag has no help context.
			if (help != null)
			{
				Point p = e.widget.getDisplay().getCursorLocation();
				PlatformUI.getWorkbench().
					getHelpSystem().displayContext(help, p.x, p.y);
			}
		}
	}
	
	protected TagInfo getTagInfo()
	{
		return taginfo;
	}
}
