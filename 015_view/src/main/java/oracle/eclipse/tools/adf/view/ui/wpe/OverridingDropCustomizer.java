/*
 * Supplies the wizard shown when a tag is dropped in the page editor, seeded with preset attribute
 * values. For a "train" tag, createInitialSetting asks getFeature for its "value" attribute in the
 * file's EMF tag model, and getInitialValue then reads a default from that attribute's annotation.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.tagdrop.ElementEditDecorator;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.w3c.dom.Node;

public class OverridingDropCustomizer extends ElementEditDecorator.MyDropCustomizer
{

  public OverridingDropCustomizer(TagIdentifier id)
  {
	super(id);
  }

  /**
   * The wizard is built for newTag, the dropped tag, with presets chosen by newTag's name.
   */
  protected TagDropWizard getTagDropWizard(IFile file, TagIdentifier id, TagIdentifier newTag, IDOMPosition position)
  {
    List<TagDropWizard.InitialSetting> initialSetting= createInitialSetting(file, id, newTag);
    
    return new TagDropWizard(newTag, file, initialSetting, position);
  }

  private static List<TagDropWizard.InitialSetting> createInitialSetting(IFile file, TagIdentifier id, TagIdentifier newTag)
  {
	// Stays the immutable empty list for every tag other than "train", and for a train whose
	// "value" attribute cannot be resolved; a mutable list is created only when a setting is
	// added.
	List<TagDropWizard.InitialSetting> initialSetting= Collections.emptyList();
	if ("train".equals(newTag.getTagName()))
	{
	  EAttribute attr= getFeature(file, newTag, "value");
	  if (attr != null)
	  {
		initialSetting= new ArrayList<TagDropWizard.InitialSetting>();
		// May be null when the annotation or its "initial-value" detail is absent; the setting is
		// still added.
		Object initialValue= getInitialValue(attr);
		initialSetting.add(new TagDropWizard.InitialSetting(attr, initialValue));
	  }
	}
	return initialSetting;
  }

  private static Object getInitialValue(EAttribute attr)
  {
	Object initialValue= null;
	EAnnotation anno= attr.getEAnnotation("http://com.oracle/jsptagbase");
	if (anno != null)
	{
	  initialValue= anno.getDetails().get("initial-value");
	}
	return initialValue;
  }

  private static EAttribute getFeature(IFile file, TagIdentifier tagIdentifier, String name)
  {
	// Resolves the attribute through the file's IDocument adapter and its EStoreFactory.
	IDocument doc= file.getAdapter(IDocument.class);
	if (doc != null)
	{
	  EStoreFactory<Node> factory= (EStoreFactory<Node>)doc.getAdapter(EStoreFactory.class);
	  if (factory != null)
	  {
	    EClass tag= factory.getEClass(tagIdentifier.getUri(), tagIdentifier.getTagName());
		EAttribute feature= null;
		// Scans all attributes, inherited ones included, and returns the first exact,
		// case-sensitive name match.
		for (int i= 0; i < tag.getEAllAttributes().size(); i++)
		{
	      feature= tag.getEAllAttributes().get(i);
	      if (feature.getName().equals(name))
	      {
	    	return feature;
	      }
		}
		// not found
	    return null;
	  }
	}
	// AdapterFactory didn't find anything
	return null;
  }
  
  public String testingOnlyGetInitialValue(IFile file, TagIdentifier tagIdentifier, String name)
  {
    // Runs the same lookup chain as the wizard presets; the cast expects the detail value to be a
    // String.
    return (String)getInitialValue(getFeature(file, tagIdentifier, name));
  }
}
