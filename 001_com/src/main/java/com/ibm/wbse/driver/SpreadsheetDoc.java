/*
 * Loads an ODS spreadsheet by unzipping its content.xml entry and parsing it with SAX into an
 * ODSDocElement tree, then hands out Sheet wrappers for the tree's table:table elements. A
 * document opened from a path, or from the bundled blank template, remembers its source. save
 * reads that source again, copies every other zip entry and writes the current tree in place of
 * content.xml. A document opened from a stream is read-only, and save writes nothing for it.
 */
package com.ibm.wbse.driver;

import com.ibm.wbse.driver.elements.ODSDocElement;
import com.ibm.wbse.driver.handler.ODSDocHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class SpreadsheetDoc {
	/**
	 * Element whose table:table children are the sheets. It stays null if parsing fails, which
	 * makes getSize return 0.
	 */
	private ODSDocElement element = null;
	private ODSDocElement root = null;
	/**
	 * Style tree passed to every Sheet that getSheet creates.
	 */
	private ODSDocElement styleRoot = null;
	private boolean readOnly = true;
	/**
	 * Source that save reopens. It is read through the class loader when it equals EMPTY_ODS_FILE
	 * and from the file system otherwise.
	 */
	private String originalDocName = null;
	private static final String EMPTY_ODS_FILE = "com/ibm/wbse/driver/templates/emptysheet.ods";
	static Class spreadsheetDocClass;

	
	/**
	 * Reads the rest of the current zip entry and decodes it as UTF-8. A read error is printed,
	 * and the bytes read up to that point are still decoded.
	 */
	private static StringBuffer getEntryContent(ZipInputStream ins)
	{
		StringBuffer contentBuffer = new StringBuffer();
		byte[] buffer = new byte[2048];
		int size = 0;
		
		ByteArrayOutputStream ous = new ByteArrayOutputStream();

		
		try
		{
			while((size = ins.read(buffer, 0, 2000)) != -1)
			{
				ous.write(buffer, 0, size);
			}
		}
		catch(IOException ioex)
		{
			ioex.printStackTrace();
		}

		try
		{
			contentBuffer = new StringBuffer(new String(ous.toByteArray(), "UTF-8"));
		}
		catch(UnsupportedEncodingException ueex)
		{
			ueex.printStackTrace();
			return null;
		}
		
		return contentBuffer;
	}


	/**
	 * Return the content of the named zip entry as a stream, or null if the entry is not found.
	 */
	private static InputStream parseContent(InputStream ins, String entryName)
	{
		InputStream ret = null;
		try
		{
			ZipInputStream inf = new ZipInputStream(ins);	
			ZipEntry entry = null;
			
		while( (entry = inf.getNextEntry()) != null)
		{
			if(entryName.equals(entry.getName()))
			{
				StringBuffer buffer = getEntryContent(inf);
				// Only the first entry with the matching name is used, and its text is encoded
				// back to UTF-8 for the parser. Any error while scanning is printed and leaves
				// null.
				ret = new ByteArrayInputStream(buffer.toString().getBytes("UTF-8"));
				break;
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return ret;
	}
	
	protected SpreadsheetDoc(ODSDocElement element, ODSDocElement root)
	{
		this.element = element;
		this.root = root;
	}
	
	private static void getInstanceFromContentStream(InputStream content, SpreadsheetDoc doc)
	{
		if(content == null || doc == null) return;
		try
		{

			XMLReader reader = XMLReaderFactory.createXMLReader();
			ODSDocHandler handler = new ODSDocHandler();

			reader.setContentHandler(handler);
			reader.setErrorHandler(handler);
			// With namespace processing off, qualified names keep their prefixes, such as
			// table:table-row, which is the form that getQName() is compared against in SheetUtil.
			reader.setFeature("http://xml.org/sax/features/namespaces", false);
			// do not resolve external entities
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.parse(new InputSource(content));
			
			doc.element = handler.getRootElement();
			doc.root = handler.getRoot();
			doc.styleRoot = handler.getStyleRoot();

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Returns null if the file cannot be opened. If content.xml is missing or cannot be parsed, it
	 * returns a writable document whose trees are null.
	 */
	public static SpreadsheetDoc getInstance(String docName)
	{
		SpreadsheetDoc ret = null;
		InputStream content = null;
		
		try{
			InputStream docIns = new FileInputStream(docName);
			if(docIns != null){
				ret = new SpreadsheetDoc(null, null);
				ret.readOnly = false;
				ret.originalDocName = docName;
				content = parseContent(docIns, "content.xml");
				docIns.close();
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}

		getInstanceFromContentStream(content, ret);
		
		return ret;
	}
	
	/**
	 * The stream is read only as far as the content.xml entry and is not closed here. With no path
	 * to read again, the document is read-only.
	 */
	public static SpreadsheetDoc getInstance(InputStream ins)
	{
		if(ins == null)
		{
			return null;
		}
		SpreadsheetDoc ret = null;
		InputStream content = null;
		
		try{
			ret = new SpreadsheetDoc(null, null);
			ret.readOnly = true;
			ret.originalDocName = null;
			
			content = parseContent(ins, "content.xml");
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		getInstanceFromContentStream(content, ret);
		
		return ret;
	}
	
	/**
	 * Get a new SpreadsheetDoc instance intended for write operations only.  Once 
	 * the modifications have been made call the save method to write the modified
	 * contents to an output stream.
	 * 
	 * @return SpreadsheetDoc 	A blank spreadsheet.
	 */
	public static SpreadsheetDoc getInstance()
	{
		SpreadsheetDoc ret = null;
		InputStream content = null;

		try{
			Class cls = spreadsheetDocClass;
			if(cls == null){
				cls = loadClass("com.ibm.wbse.driver.SpreadsheetDoc");
				spreadsheetDocClass = cls;
			}
			// The template must be on the class path of this class's loader. If it is absent, the
			// result is null.
			InputStream emptyDocIns = cls.getClassLoader().getResourceAsStream(EMPTY_ODS_FILE);
			if(emptyDocIns != null){
				ret = new SpreadsheetDoc(null, null);
				ret.readOnly = false;
				ret.originalDocName = EMPTY_ODS_FILE;
				content = parseContent(emptyDocIns, "content.xml");
				emptyDocIns.close();
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}

		getInstanceFromContentStream(content, ret);
		
		return ret;
	}
	
	/**
	 * Creates or truncates the file. Open and close errors are printed, while a RuntimeException
	 * from save(OutputStream) propagates to the caller.
	 */
	public void save(String docName)
	{
		try
		{
			OutputStream ous = new FileOutputStream(docName, false);
			save(ous);
			ous.flush();
			ous.close();
		}
		catch(FileNotFoundException ex)
		{
			ex.printStackTrace();
		}
		catch(IOException ioex)
		{
			ioex.printStackTrace();
		}
	}
	
	/**
	 * Write a modified ODS spreadsheet document to the OutputStream.
	 * A failure while writing is thrown as a RuntimeException, since out may hold only part of
	 * the document.
	 * 
	 * @param out		OutputStream to receive the spreadsheet document data.
	 */
	public void save(OutputStream out)
	{
		// Read-only documents and documents without a source write nothing, and out is left
		// untouched.
		if(readOnly) return;
		if(originalDocName == null) return;
		
		InputStream docIns = null;
		ZipInputStream inZip = null;
		try
		{
			ZipOutputStream outZip = new ZipOutputStream(out);
			ZipEntry outEntry = null;
			
			if(EMPTY_ODS_FILE.equals(originalDocName)){
				Class cls = spreadsheetDocClass;
				if(cls == null){
					cls = loadClass("com.ibm.wbse.driver.SpreadsheetDoc");
					spreadsheetDocClass = cls;
				}
				docIns = cls.getClassLoader().getResourceAsStream(originalDocName);
			}
			else{
				docIns = new FileInputStream(originalDocName);
			}
		
			if(docIns != null){
				inZip = new ZipInputStream(docIns);
				
				if(inZip != null){
					ZipEntry inEntry = null;

					while( (inEntry = inZip.getNextEntry()) != null)
					{
					if(inEntry.getName().equals("content.xml")){
						// content.xml gets a fresh entry built from its name alone, so its sizes
						// and checksum come from the new bytes.
						outEntry = new ZipEntry(inEntry.getName());
						outZip.putNextEntry(outEntry);
						outZip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + root.toString()).getBytes("UTF-8"));
					}
					else{
						outEntry = new ZipEntry(inEntry);
						// The copy keeps the source entry's metadata but is compressed again, so
						// its compressed size is cleared. Otherwise ZipOutputStream rejects a
						// deflated entry whose new compressed size differs.
						outEntry.setCompressedSize(-1);
						outZip.putNextEntry(outEntry);
						transferBytes(inZip, outZip);
					}
					
					outZip.closeEntry();		
					}
					
					outZip.flush();
					// finish writes the zip's central directory. The close that follows also
					// closes out.
					outZip.finish();
				}
			inZip.close();
			outZip.close();
			}
			docIns.close();
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}
		finally
		{
			try
			{
				if(inZip != null) inZip.close();
				if(docIns != null) docIns.close();
			}
			catch(IOException ioex)
			{
				ioex.printStackTrace();
			}
		}
	}
	
	/**
	 * Copies the rest of the current entry. An I/O error becomes a RuntimeException, which save
	 * wraps again.
	 */
	private static void transferBytes(ZipInputStream ins, ZipOutputStream ous)
	{
		byte[] buffer = new byte[2048];
		int size = 0;
		
		try
		{
			while((size = ins.read(buffer, 0, 2000)) != -1)
			{
				ous.write(buffer, 0, size);
			}
		}	
		catch(IOException ioex)
		{
			throw new RuntimeException(ioex);
		}
	}

	public int getSize()
	{
		int size = 0;
		if(element != null)
		{
			List sheets = element.getChildren("table:table");
			if(sheets != null)
				size = sheets.size();
		}

		return size;		
	}
	
	/**
	 * Returns null when index is not below getSize(). Each call wraps the sheet element in a new
	 * Sheet that shares styleRoot.
	 */
	public Sheet getSheet(int index) throws Exception
	{
		Sheet ret = null;
		if(getSize() > index)
		{
			List sheets = element.getChildren("table:table");
			ODSDocElement sheetElement = (ODSDocElement)sheets.get(index);
			ret = new Sheet(sheetElement, styleRoot);	
		}
		
		return ret;
	}

    /**
     * A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException as its
     * cause.
     */
    static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	} catch(ClassNotFoundException cnfex) {
    		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfex);
    	}
    }	
}
