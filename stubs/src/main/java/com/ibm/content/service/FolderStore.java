// Part of the stand-in for the content manager (com.ibm.content): the store is a folder on disk,
// named by the system property com.ibm.content.root (default: "content" in the temp folder).
// An item's path is its folder below that root; its settings are in the file .item.properties
// there. A new store starts with the library "Document Manager", as a new server does.
package com.ibm.content.service;

import com.ibm.content.exception.ItemNotFoundException;
import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.DocumentLibrary;
import com.ibm.content.model.Folder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class FolderStore {

    private static final String ITEM_FILE = ".item.properties";
    private static final String DEFAULT_LIBRARY = "Document Manager";

    private FolderStore() {
    }

    private static synchronized File root() throws ServiceException {
        File root = new File(System.getProperty("com.ibm.content.root",
            new File(System.getProperty("java.io.tmpdir"), "content").getPath()));
        if (!root.exists()) {
            root.mkdirs();
            DocumentLibrary library = new DocumentLibrary("/" + DEFAULT_LIBRARY);
            library.setTitle(DEFAULT_LIBRARY);
            library.setLabel(DEFAULT_LIBRARY);
            library.getCategories().add(LibraryService.DOCUMENT_CATEGORY);
            write(library);
        }
        return root;
    }

    private static File dir(String path) throws ServiceException {
        return new File(root(), path);
    }

    public static Folder read(String path) throws ServiceException {
        File file = new File(dir(path), ITEM_FILE);
        if (!file.isFile()) {
            throw new ItemNotFoundException("No item at " + path);
        }
        Properties p = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ServiceException("Cannot read " + file, e);
        }
        Folder item;
        if ("library".equals(p.getProperty("type"))) {
            DocumentLibrary library = new DocumentLibrary(path);
            library.getCategories().addAll(split(p.getProperty("categories")));
            item = library;
        } else {
            item = new Folder(path);
        }
        item.setTitle(p.getProperty("title"));
        item.setLabel(p.getProperty("label"));
        item.setDescription(p.getProperty("description"));
        item.getCapabilities().addAll(split(p.getProperty("capabilities")));
        return item;
    }

    public static void write(Folder item) throws ServiceException {
        File dir = dir(item.getPath());
        dir.mkdirs();
        Properties p = new Properties();
        p.setProperty("type", item instanceof DocumentLibrary ? "library" : "folder");
        put(p, "title", item.getTitle());
        put(p, "label", item.getLabel());
        put(p, "description", item.getDescription());
        p.setProperty("capabilities", join(item.getCapabilities()));
        if (item instanceof DocumentLibrary) {
            p.setProperty("categories", join(((DocumentLibrary) item).getCategories()));
        }
        try {
            OutputStream out = new FileOutputStream(new File(dir, ITEM_FILE));
            try {
                p.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new ServiceException("Cannot write " + dir, e);
        }
    }

    /** The libraries, the top folders of the store, in name order. */
    public static List libraries() throws ServiceException {
        List result = new ArrayList();
        String[] names = root().list();
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            if (new File(dir("/" + names[i]), ITEM_FILE).isFile()) {
                Folder item = read("/" + names[i]);
                if (item instanceof DocumentLibrary) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Deletes the item with all below it, or when not recursive only an item with nothing below. */
    public static void delete(String path, boolean recursive) throws ServiceException {
        File dir = dir(path);
        if (!new File(dir, ITEM_FILE).isFile()) {
            throw new ItemNotFoundException("No item at " + path);
        }
        if (!recursive && dir.list().length > 1) {
            throw new ServiceException("The item " + path + " is not empty");
        }
        deleteTree(dir);
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteTree(children[i]);
        }
        file.delete();
    }

    private static void put(Properties p, String key, String value) {
        if (value != null) {
            p.setProperty(key, value);
        }
    }

    private static String join(List values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            sb.append(i == 0 ? "" : ";").append(values.get(i));
        }
        return sb.toString();
    }

    private static List split(String value) {
        return value == null || value.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(value.split(";")));
    }
}
