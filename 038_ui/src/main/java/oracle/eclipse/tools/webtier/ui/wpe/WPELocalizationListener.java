/*
 * Refreshes the design panes of every watched editor showing a document whose localization context
 * changed. changeOccurred matches the event's file against each editor in a copy of the update
 * listener's watched map. For each match it builds a WPERangeUpdater on the calling thread. It
 * then queues a RefreshRunnable on the display thread, and that runnable refreshes every range of
 * every change in the event.
 */
package oracle.eclipse.tools.webtier.ui.wpe;

import java.util.Map;

import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.webtier.ui.TraceOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This listener responds to changes in a document's localization context and
 * refreshes the affected ranges of the WPE design pane of the editors showing
 * that document.
 */
final class WPELocalizationListener
  implements IDocumentLocalizationContext.ILocalizationListener
{
  static final private boolean DEBUG = TraceOptions.WEBTIER_UI_DEBUG_WPE_UPDATE_LISTENER;
  private final WPEUpdateListener _wpeUpdateListener;
  private final WPEUtil _wpeUtil;

  /**
   * Holds one event and one updater, so each matching editor gets its own runnable over the same
   * event.
   */
  private final static class RefreshRunnable implements Runnable
  {
    private final IDocumentLocalizationContext.LocalizationChangeEvent _event;
    private WPERangeUpdater  _updater;

    private RefreshRunnable(
      final IDocumentLocalizationContext.LocalizationChangeEvent event,
      WPERangeUpdater updater)
    {
          _event = event;
          _updater = updater;
    }
  
    public void run()
    {
      // An event with no changes, or a change with no ranges, refreshes nothing.
      for ( final IDocumentLocalizationContext.LocalizationChange localizationChange : _event.getChanges()) 
      {
        for ( Range range : localizationChange.getAllRanges())
        {
            _updater.update(range);
        }
      }
    }
  }

  WPELocalizationListener(WPEUpdateListener wpeUpdateListener)
  {
    _wpeUpdateListener = wpeUpdateListener;
    _wpeUtil = new WPEUtil();
  }

  public void changeOccurred(
    final IDocumentLocalizationContext.LocalizationChangeEvent event)
  {
    if ( DEBUG ) {
        System.out.println("Localization Change Event: "+event);
    }

    // this event is only for the file whose localization context was changed.
    final IFile file = event.getSource().getFile();
    
    // see if this editor is being watched
    // clone the editor map
    final Map<HTMLEditor, WPEUpdateListener.EditorEntry> watchCopy =
      _wpeUpdateListener.cloneWatchingParts();
    // Iterating a copy lets partOpened and partClosed change the live map without disturbing this
    // loop.
    for (Map.Entry<HTMLEditor, WPEUpdateListener.EditorEntry> mapEntry : 
         watchCopy.entrySet())
    {
      final HTMLEditor editor = mapEntry.getValue().getEditor();
      // getEditorInput returns null for non-file inputs, and file.equals(null) is false, so such
      // editors are skipped.
      if (file.equals(_wpeUtil.getEditorInput(editor)))
      {
        try 
        { 
          final WPERangeUpdater updater = new WPERangeUpdater(file,editor,DEBUG);
          final Display display = PlatformUI.getWorkbench().getDisplay();
          // asyncExec returns at once, so the edit parts are refreshed later, on the UI thread.
          display.asyncExec(new RefreshRunnable(event, updater));
        } catch (IllegalStateException exception) 
        {
          // The updater throws IllegalStateException when the document, viewer, registry or
          // document edit part is missing. PlatformUI.getWorkbench does the same when no workbench
          // is running. In either case only this editor is skipped.
          continue;
        }
      }
    }
  }
}
