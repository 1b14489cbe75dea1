package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * This class provides the base functionality for a property viewer.
 * @see org.eclipse.ui.forms.widgets.FormToolkit
 * @see org.eclipse.ui.forms.events.IHyperlinkListener
 * @see org.eclipse.ui.forms.events.HyperlinkEvent
 */
public abstract class AbstractPropertyViewer {

  /**
   * Stays null until the first listener is added and goes back to null when the last one is
   * removed, so null means no listeners.
   */
  private List<IHyperlinkListener> hyperlinkListeners;


  /**
   * Add an instance of {@link IHyperlinkListener} to listen to 
   * the hyperlinks in the section.
   * @param listener an instance of IHyperlinkListener
   */
  public void addHyperlinkListener(IHyperlinkListener listener) {
    // The null check runs only when assertions are enabled; otherwise a null listener is added to
    // the list.
    assert listener != null;
    boolean firstListener = hyperlinkListeners == null;
    if (firstListener) {
      hyperlinkListeners = new ArrayList<IHyperlinkListener>(3);
    }
    hyperlinkListeners.add(listener);
    // The hook runs after the listener has been added, so a subclass that wires its widgets here
    // already sees a non-empty list.
    if (firstListener)
      handleFirstHyperlinkListener();
  }


  /**
   * Handles when the first IHyperlinkListener is added.
   */
  protected abstract void handleFirstHyperlinkListener();


  /**
   * Creates the viewer's control (widget).
   * @param toolkit the {@link org.eclipse.ui.forms.widgets.FormToolkit} to use to create the control
   * @param parent the parent containing the control
   * @param expand a flag indicating whether we can expand the control to fill parent
   * @param flatLook a value indicating whether the section control is simple and just shows the viewer
   * @return a Control
   */
  protected abstract Control createControl(FormToolkit toolkit, Composite parent,
                               boolean expand, boolean flatLook);


  /**
   * Remove a listener for hyperlinks.
   * @param listener the listener to remove
   */
  public void removeHyperlinkListener(IHyperlinkListener listener) {
    if (hyperlinkListeners != null) {
      boolean listenerRemoved = hyperlinkListeners.remove(listener);
      // Going back to null when the list empties means the next add counts as a first listener and
      // calls handleFirstHyperlinkListener again.
      if (listenerRemoved && hyperlinkListeners.isEmpty())
        hyperlinkListeners = null;
    }
  }


  /**
   * Disposes the viewer including any resources/widgets/etc it has created.
   */
  public void dispose() {
    if (hyperlinkListeners != null) {
      hyperlinkListeners.clear();
      hyperlinkListeners = null;
    }
  }


  /**
   * Notifies all IHyperlinkListeners that a hyperlink was activated.
   * @param event the Hyperlink event
   */
  protected void handleHyperlinkActivated(HyperlinkEvent event) {
    if (hyperlinkListeners != null) {
      // Iterating over a copy lets a listener add or remove listeners during notification without
      // a ConcurrentModificationException.
      IHyperlinkListener[] listenersCopy =
        hyperlinkListeners.toArray(new IHyperlinkListener[hyperlinkListeners.size()]);
      for (IHyperlinkListener listener : listenersCopy) {
        try {
          // Each listener is isolated, so one that throws is logged and the rest are still
          // notified.
          listener.linkActivated(event);
        } catch (Exception e) {
          DTRTUIBundle.log(e);
        }
      }
    }
  }


  /**
   * Access all hyperlink listeners in an unmodifiable list.
   * @return all hyperlink listeners
   */
  public List<IHyperlinkListener> getHyperlinkListeners() {
    // Callers get a read-only view, never the internal list; with no listeners it is an empty
    // list.
    return hyperlinkListeners == null ? 
           Collections.<IHyperlinkListener>emptyList() : 
           Collections.unmodifiableList(hyperlinkListeners);
  }


  /**
   * Creates a Hyperlink with the "Create" glyph embedded.
   * @param toolkit the FormToolkit to create the control
   * @param parent the parent of the control
   * @return an instance of a Hyperlink
   */
  protected ImageHyperlink createCreationHyperlink(FormToolkit toolkit, Composite parent) {
    ImageHyperlink imageHyperlink = DTRTUIUtil.createImageHyperlink(toolkit, parent, DTRTViewer.ACTION_CREATE);
    imageHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
      @Override
      public void linkActivated(HyperlinkEvent e) {
        // Subclasses react by overriding handleEvent, which does nothing by default.
        handleEvent(IDescribableViewerListener.ActionType.CREATE);
      }
    });
    return imageHyperlink;
  }


  /**
   * Creates a Hyperlink with the "Browse" glyph embedded.
   * @param toolkit the FormToolkit to create the control
   * @param parent the parent of the control
   * @return an instance of a Hyperlink
   */
  protected ImageHyperlink createBrowseHyperlink(FormToolkit toolkit, Composite parent) {
    ImageHyperlink imageHyperlink = DTRTUIUtil.createImageHyperlink(toolkit, parent, DTRTViewer.ACTION_BROWSE);
    imageHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
      @Override
      public void linkActivated(HyperlinkEvent e) {
        handleEvent(IDescribableViewerListener.ActionType.BROWSE);
      }
    });
    return imageHyperlink;
  }


  /**
   * Handles a File browse or create button/hyperlink call
   * @param actionType a value indicating whether it is a File browse or create action
   */
   protected void handleEvent(IDescribableViewerListener.ActionType actionType) {
  }


  /**
   * Refreshes the viewer from its input.
   */
  public abstract void refresh();

}
