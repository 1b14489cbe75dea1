package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;


import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemColorProvider;
import org.eclipse.emf.edit.provider.ITableItemFontProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Item provider for RadioFieldGroupType: a field group whose members exclude each other; everything else comes from the field group provider.
 */
public class RadioFieldGroupTypeItemProvider extends FieldGroupTypeItemProvider
        implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
                   IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider,
                   ITableItemFontProvider, IItemColorProvider, IItemFontProvider {

    public RadioFieldGroupTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/RadioFieldGroupType"));
    }

    /**
     * This returns the label text for the adapted class: the type name, followed by the group name when it is set.
     */
    @Override
    public String getText(Object object) {
        String label = ((RadioFieldGroupType)object).getName();
        return label == null || label.length() == 0 ?
            getString("_UI_RadioFieldGroupType_type") :
            getString("_UI_RadioFieldGroupType_type") + " " + label;
    }

}
