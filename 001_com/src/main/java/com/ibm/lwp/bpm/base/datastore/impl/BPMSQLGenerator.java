/*
 * Generates SQL script files by running one XSLT stylesheet over XML source files, as directed by
 * an XML configuration file. The constructor parses the configuration, checks the input and output
 * directories, and then calls readConfiguration. readConfiguration builds configData: for each
 * source file's absolute path, it holds a table of TargetConfig entries produced by readSource and
 * readSimilarTargets. generateSQL then walks that table and skips any target that is at least as
 * new as both its source and the stylesheet. Every other source is transformed with the dbms,
 * action and dbname parameters. main feeds the three command-line arguments into this sequence.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

  public class BPMSQLGenerator {
    static private final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - " +
      "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
                                   
    /**
     * Parsed configuration, which only readConfiguration reads.
     */
    private Document configDoc;
    /**
     * Maps each absolute source path to a Hashtable of TargetConfig keyed by "dbms#targetFile". It
     * is null until readConfiguration fills it, so generateSQL depends on the constructor having
     * completed.
     */
    private Hashtable configData;
    /**
     * Absolute stylesheet path, resolved against the input directory.
     */
    private String styleSheet;
    private String inputDir;
    private String outputDir;
    
    /**
     * One output to produce: the DBMS name passed to the stylesheet, the absolute target path and
     * its directory, and the param values. The params table is shared by every target built from
     * the same target element.
     */
    class TargetConfig {
      String dbms = null;
      String targetFile = null;
      String outputDirectory = null;
      Hashtable params = null;
    }
    
    /**
     * An invalid input directory, or an output directory that can neither be created nor already
     * exists, prints usage and exits with status -1 before any configuration is read.
     */
    public BPMSQLGenerator(String configFile, String inputDir, String outputDir) {
      this.configDoc = parse(configFile);
      if (new File(inputDir).isDirectory())
        this.inputDir = inputDir;
      else {
        System.err.println("Specified input directory "+inputDir+" is not valid.");
        printUsage();
        System.exit(-1);
      }
      // mkdirs returns false when the directory already exists, so the isDirectory check keeps an
      // existing directory acceptable. This aborts only when creation fails and no directory is
      // present.
      if (!new File(outputDir).mkdirs() && !new File(outputDir).isDirectory()) {
        System.err.println("Specified output directory "+outputDir+" is not valid.");
        printUsage();
        System.exit(-1);
      }
      this.outputDir = outputDir;
      this.configData = null;
      readConfiguration();
    }
  
    /**
     * Parse and I/O failures print the stack trace and exit with -1. Because exit does not return,
     * the final return null only completes the method.
     */
    private Document parse(String fileName) {
      DOMParser parser = new DOMParser();
      try {
        parser.parse(fileName);
        return parser.getDocument();
      } catch (SAXException e) {
        e.printStackTrace();
        System.exit(-1);
      } catch (IOException e) {
        e.printStackTrace();
        System.exit(-1);
      }
      return null;
    }
    
    /**
     * Turns one target element into one TargetConfig per name in its space-separated dbms
     * attribute. The filename and dbms attributes are required; outputdir is optional. Example:
     * with output root out, dbms "DB2 ORACLE", filename x.sql and no outputdir, the entries are
     * out/DB2/x.sql and out/ORACLE/x.sql, made absolute and keyed by DBMS plus path.
     */
    private Hashtable readSimilarTargets(Node targetNode) {
      int i = 0;
      String fileName = null;
      // This local holds the outputdir attribute and shadows the field, which is why the path
      // below reads this.outputDir explicitly.
      String outputDir = null;
      TargetConfig target = null;
      StringTokenizer tokenizer = null;
      Hashtable params = null;
      Hashtable targets = new Hashtable();
      NodeList childNodes = null;
      
      fileName = targetNode.getAttributes().getNamedItem("filename").getNodeValue();
      if (targetNode.getAttributes().getNamedItem("outputdir") != null)
        outputDir = targetNode.getAttributes().getNamedItem("outputdir").getNodeValue();
      childNodes = targetNode.getChildNodes();
      params = new Hashtable();
      // Collects param children as name to text, taking the first child node's value, so each
      // param needs content. A repeated name keeps its last value.
      for (i = 0; i < childNodes.getLength(); i++) {
        if (childNodes.item(i).getNodeName().equals("param")) {
          params.put(
            childNodes.item(i).getAttributes().getNamedItem("name").getNodeValue(), 
            childNodes.item(i).getChildNodes().item(0).getNodeValue()
          );
        }
      }
      tokenizer = new StringTokenizer(
        targetNode.getAttributes().getNamedItem("dbms").getNodeValue(), " ");
      while (tokenizer.hasMoreTokens()) {
        target = new TargetConfig();
        target.params = params;
        target.dbms = tokenizer.nextToken();
        // When given, the outputdir attribute replaces the per-DBMS subdirectory, so every DBMS of
        // this element then writes into the same folder.
        target.outputDirectory = new File(this.outputDir).getAbsolutePath()+File.separator+((outputDir!=null)?outputDir:target.dbms);
        target.targetFile = target.outputDirectory+File.separator+fileName;
        // Because the key joins DBMS and path, entries stay distinct per DBMS even when their
        // paths coincide.
        targets.put(target.dbms+"#"+target.targetFile, target);
      }
      
      return targets;
    }
    
    /**
     * Merges the targets of all target children of one source element. A key that appears twice
     * keeps the later TargetConfig.
     */
    private Hashtable readSource(Node sourceNode) {
      int i=0;
      Node childNode = null;
      Hashtable targets = new Hashtable();
      NodeList childNodes = null;
      
      childNodes = sourceNode.getChildNodes();
      
      for (i=0; i < childNodes.getLength(); i++) {
        childNode = childNodes.item(i);
        if (childNode.getNodeName().equals("target")) {
          targets.putAll(readSimilarTargets(childNode));
        }
      }

      return targets;
    }
    
    private void readConfiguration() {
      int i = 0;
      Node sourceNode = null;
      NodeList sourceNodes = null;
      Hashtable targets = null;
      String inputFile = null;
      
      // Only the stylesheet attribute of the first conversion element is read.
      styleSheet = new File(this.inputDir).getAbsolutePath()+File.separator +
        configDoc.getElementsByTagName("conversion").item(0).
        getAttributes().getNamedItem("stylesheet").getNodeValue();
      // read all configuration data
      this.configData = new Hashtable();
      sourceNodes = configDoc.getElementsByTagName("source");
      // Each source element adds one configData entry. Two sources with the same filename leave
      // only the later one.
      for (i = 0; i < sourceNodes.getLength(); i++) {
        sourceNode = sourceNodes.item(i);
        targets = readSource(sourceNode);
        inputFile = new File(this.inputDir).getAbsolutePath()+File.separator +
          sourceNode.getAttributes().getNamedItem("filename").getNodeValue();
        configData.put(inputFile, targets);
      }
    }
  
    /**
     * Processes each configured source and target pair. Hashtable enumeration order is
     * unspecified, so the processing order can vary. The first failure stops all remaining
     * targets.
     */
    public void generateSQL() throws Exception {
      File inputFile = null;
      File styleSheetFile = null;
      Transformer transformer = null;
      FileWriter writer = null;
      StreamSource styleSource = null;
      StreamSource document = null;
      StreamResult result = null;
      TargetConfig targetConfig = null;
      
      for (Enumeration e = configData.keys(); e.hasMoreElements();) {
        String sourceFile = (String)e.nextElement();
        for (Enumeration ee = ((Hashtable)configData.get(sourceFile)).elements(); ee.hasMoreElements();) {
          targetConfig = (TargetConfig)ee.nextElement();
          
          File target = new File(targetConfig.targetFile);
          styleSheetFile = new File(this.styleSheet);
          inputFile = new File(sourceFile);
          
          // A target is up to date when it exists and its timestamp is at least that of both the
          // source and the stylesheet. A newer source or stylesheet forces regeneration.
          if (target.exists() && 
            target.lastModified() >= inputFile.lastModified() &&
            target.lastModified() >= styleSheetFile.lastModified()) {
            System.err.println("Current version already exists: ...processing skipped!");
            System.err.println("  Target file:   "+target.getName());
            System.err.println("  Target DBMS:   "+targetConfig.dbms);
            // A missing param prints as null.
            System.err.println("  Actions:       "+targetConfig.params.get("action"));
            System.err.println("  DB name:       "+targetConfig.params.get("dbname"));
            System.err.println("  Source file:   "+inputFile.getName());
            continue;
          } else {
            // The target directory is created first because FileWriter cannot create missing
            // parent directories.
            new File(targetConfig.outputDirectory).mkdirs();
            // Opening the writer creates or truncates the target file before the transformation
            // starts.
            writer = new FileWriter(target);
            try {
            styleSource = new StreamSource(styleSheetFile);
            document = new StreamSource(inputFile);
            result = new StreamResult(target);
            
            transformer = TransformerFactory.newInstance().newTransformer(styleSource);
            transformer.setParameter("dbms", targetConfig.dbms);

            // action is required. Without it an exception is thrown inside the try, so the target
            // just created is deleted.
            if (targetConfig.params.get("action") != null)
              transformer.setParameter("action", targetConfig.params.get("action"));
            else 
              throw new Exception("Action must be specified for conversion of "+
                inputFile.getName() + " to " + target.getName()+
                ". Any combination of \'create\', \'drop\', and \'insert\' is valid.");
              
            if (targetConfig.params.get("dbname") != null)
              transformer.setParameter("dbname", targetConfig.params.get("dbname"));
              
            System.err.println("Transforming:");
            System.err.println("  Target file:   "+target.getName());
            System.err.println("  Target DBMS:   "+targetConfig.dbms);
            System.err.println("  Actions:       "+targetConfig.params.get("action"));
            System.err.println("  DB name:       "+targetConfig.params.get("dbname"));
            System.err.println("  Source file:   "+inputFile.getName());
  
            transformer.transform(document, result);
            } catch (Exception ex) {
              // Deleting the target on failure keeps the timestamp check from treating an empty or
              // partial file as current on the next run; the exception is then rethrown.
              writer.close();
              target.delete();
              throw ex;
            }
  
            writer.flush();
            writer.close();
          }
        }
      }

    }

    public static void printUsage() {
      System.err.println("USAGE:");
      System.err.println("java com.ibm.lwp.bpm.base.datastore.impl.BPMSQLGenerator <config filename> <input dir> <output dir>");
      System.err.println("config filename - name of the configuration file, that maps");
      System.err.println("                  XML input files to SQL output files and target");
      System.err.println("                  database management systems");
      System.err.println("input dir       - path of directory, where input files are stored,");
      System.err.println("                  like XML files and the XSL stylesheet");
      System.err.println("output dir      - path of directory, where generated SQL files");
      System.err.println("                  will be stored");
    }
  
    /**
     * Exactly three arguments are needed: configuration file, input directory and output
     * directory. Any other count prints usage and exits with -1.
     */
    public static void main(String[] args) throws Exception {
      if (args.length == 3) {
        new BPMSQLGenerator(args[0], args[1], args[2]).generateSQL();
      } else {
        printUsage();
        System.exit(-1);
      }
    }
  }
