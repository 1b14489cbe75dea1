/*
 * Loads one .tagedit file through EMF into a TagEditType, and also serves as a command-line check
 * that every .tagedit file in a directory tree loads. The private constructor builds a resource
 * set with extended metadata and a factory for the tagedit extension. The public one then runs
 * init, which loads the resource, takes the tag edit out of its document root, and throws
 * IOException when there is none. main checks the directory, walks it recursively with one loader
 * per file, and ends the process through error with the code from CmdLineError.
 */
package oracle.eclipse.tools.xml.edit.ui.tagedit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.util.TageditResourceFactoryImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class TagEditLoader
{
    private ResourceSet _resSet;
    private TagEditType _tagEdit;

    /**
     * Pairs each command-line failure with the message printed and the exit code used by error.
     */
    private enum CmdLineError
    {
        NOT_ENOUGH_ARGUMENTS, FILE_NOT_FOUND, GENERAL_IO_FAILURE;

        public String toString()
        {
            switch (this)
            {
            case NOT_ENOUGH_ARGUMENTS:
                return "Not enough arguments";
            case FILE_NOT_FOUND:
                return "File not found";
            case GENERAL_IO_FAILURE:
                return "General IO failure";
            default:
                throw new IllegalStateException();
            }
        }

        public int toReturnCode()
        {
            switch (this)
            {
            case NOT_ENOUGH_ARGUMENTS:
                return -2;
            case FILE_NOT_FOUND:
                return -1;
            case GENERAL_IO_FAILURE:
                return -3;
            default:
                throw new IllegalStateException();

            }
        }
    }

    public TagEditLoader(URI uri) throws IOException
    {
        // init needs the resource set that the private constructor prepares, so this() must run
        // first.
        this();
        init(uri);
    }
    
    private TagEditLoader()
    {
        this._resSet = new ResourceSetImpl();
        initResourceSet(this._resSet);
    }

    private void init(URI tleiFile) throws IOException
    {
        // The resource factory is picked by the URI's extension, which is why initResourceSet
        // registers one for tagedit.
        Resource tagEditRes = _resSet.createResource(tleiFile);
        tagEditRes.load(Collections.EMPTY_MAP);

        DocumentRoot root;

        // An empty resource leaves _tagEdit null, and the IOException below then reports it; a
        // root without a tag edit ends the same way.
        if (tagEditRes.getContents().isEmpty())
            ;
        else
        {
            // detach the tag edit from its document root
            root = (DocumentRoot) tagEditRes.getContents().remove(0);
            this._tagEdit = root.getTagEdit();
            root.setTagEdit(null);
        }

        if (this._tagEdit == null)
        {
            throw new IOException("Could not get one or more models");
        }

    }

    private void initResourceSet(final ResourceSet resourceSet)
    {
        ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(resourceSet
                .getPackageRegistry());
        // Extended metadata over the set's package registry is passed as a load option so that XML
        // names are resolved through the registered packages' metadata.
        resourceSet.getLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA,
                extendedMetaData);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                .put("tagedit", new TageditResourceFactoryImpl());
    }

    public TagEditType getTagEdit()
    {
        return this._tagEdit;
    }

    /**
     * Checks that every .tagedit file under a directory loads. A missing or non-directory argument
     * exits with -1, a file that fails to load with -3; 0 when every file loads.
     */
    public static void main(String[] args)
    {
        if (args.length < 1)
        {
            // With no argument the process exits with -2 here, before args[0] is read.
            error(CmdLineError.NOT_ENOUGH_ARGUMENTS, String.format("Usage: %s <tagedit-dir> %n", TagEditLoader.class.getName()));
        }
        String dirName = args[0];
        
        try {
            File dir = new File(dirName);
            if (!dir.exists())
            {
                throw new FileNotFoundException(dirName);
            }
            if (!dir.isDirectory())
            {
                throw new FileNotFoundException(dirName + " must be a directory");
            }
            
            iterateDir(dir);
            
            
            
        }
        catch (FileNotFoundException fnfe)
        {
            // This catch must stay ahead of the IOException one, since FileNotFoundException is a
            // subclass and would otherwise be reported as a general failure.
            error(CmdLineError.FILE_NOT_FOUND, fnfe.getLocalizedMessage());
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            error(CmdLineError.GENERAL_IO_FAILURE, ioe.getLocalizedMessage());
        }
        // Reached only when error has not already ended the process.
        System.exit(0);

    }
    
    private static void iterateDir(final File dir) throws IOException
    {
        System.out.println("Iterating dir: " + dir.getAbsolutePath());
        File[] files = dir.listFiles();
        // listFiles returns null when the path can't be read as a directory, for example on an I/O
        // error.
        if (files == null)
        {
            throw new IOException("Could not list " + dir.getAbsolutePath());
        }
        for (File file : files)
        {
            if (file.isDirectory())
            {
                iterateDir(file);
            }
            else if (file.getName().endsWith(".tagedit"))
            {
             System.out.println("Loading: " + file.getName());
             // The loader itself is discarded, since only whether construction throws matters; the
             // first failure propagates out of every recursion level and ends the walk.
             new TagEditLoader(URI.createFileURI(file.getAbsolutePath()));   
         }
        }
    }

    private static void error(CmdLineError code, String message)
    {
        System.err.println(code.toString());
        if (message != null)
        {
            System.err.println(message);
        }
        System.exit(code.toReturnCode());
    }
}
